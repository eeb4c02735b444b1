package util;

import java.util.Arrays;

/**
 * Hex text of the pen's frames and commands.
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static String toHexString(byte[] data) {
        return formatHex(data, false);
    }

    /** The bytes as hex digits, two per byte, with a space after each byte when addSpace is set. */
    public static String formatHex(byte[] data, boolean addSpace) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
            if (addSpace) {
                builder.append(' ');
            }
        }
        return builder.toString().trim();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
