package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key of the pen's password step, made from the device secret and the pen's sync number.
 */
public class PenKeyUtils {

    /** The MD5 of secret and sync number, as hex. */
    public static String derive(String secret, String syncNum) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (String.valueOf(secret) + syncNum).getBytes("UTF-8"));
            return HexUtils.toHexString(digest);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
