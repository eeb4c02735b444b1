/*
 * Static file helpers for hex encoding, MD5 hashing, zip extraction, copying, deleting, and
 * existence checks over plain paths and content URIs. Every method first calls PatchProxy.proxy
 * with the shared changeQuickRedirect field and returns that result when isSupported, so the body
 * runs only otherwise. Extraction goes from unzipFile to unzip, which filters entries and hands
 * each one to extractEntry; extractEntry uses ensureDirectory and ensureFile to prepare the
 * targets. getFileMd5 passes the digest bytes to bytesToHex, and fileExists falls back to
 * pathExists and then to contentUriExists.
 */
package com.bokecc.ccdocview.utils;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Passed to every PatchProxy.proxy call below; it is the only mutable static field and is
     * shared by all methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chunk size used when extractEntry copies each zip entry.
     */
    private static final int bufferSize = 8192;

    /**
     * Indexed by a 4-bit value from 0 to 15, so each table maps a nibble to its hex digit;
     * bytesToHex picks a table by case.
     */
    private static final char[] HEX_UPPER_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] HEX_LOWER_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * bytes to hexadecimal str
     *
     * @param bytes input bytes
     * @param is_upper if hexadecimal str is upper or not
     * @return hexadecimal str
     */
    public static String bytesToHex(byte[] bytes, boolean is_upper) {
        // When the proxy result is supported, its value replaces the whole method body; the same
        // pattern opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes, new Byte(is_upper ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 552, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (bytes == null) {
            return "";
        }
        char[] hex_chars;
        if (is_upper) {
            hex_chars = HEX_UPPER_CHARS;
        } else {
            hex_chars = HEX_LOWER_CHARS;
        }

        int len = bytes.length;
        if (len <= 0) {
            return "";
        }


        // Two output chars per byte, so a 16-byte MD5 digest yields 32 chars.
        char[] hexChars = new char[len << 1];
        int i, j;
        for (i = 0, j = 0; i < len; i++) {
            // Masking after promotion to int drops the sign extension: byte 0xAB (-85) gives 0xA0
            // >> 4 = 10, which is 'a' or 'A', and then 0x0B gives 'b' or 'B'.
            hexChars[j++] = hex_chars[(0xF0 & bytes[i]) >> 4];
            hexChars[j++] = hex_chars[(0x0F & bytes[i])];
        }
        return new String(hexChars);
    }

    /**
     * 将src文件解压到dest文件夹中去，entryFilter为过滤器，过滤包含此路径的文件
     *
     * @param src         : 待解压的 zip/apk
     * @param dest        ：解压的目标路径
     * @param entryFilter : 解压过滤，仅解压含有该路径的文件，设置null则会解压全部
     * @return 解压出的文件列表
     * @throws IOException
     */
    public static List<File> unzip(File src, File dest,
                                          String entryFilter) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, dest, entryFilter}, null, changeQuickRedirect, true, 542, new Class[]{File.class, File.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Null arguments give null rather than an empty list, so callers must check for null.
        if (src == null || dest == null) {
            return null;
        }
        List<File> dests = new ArrayList<>();
        // Opening the archive can throw IOException before the try; once it is open, the finally
        // closes it on every exit, including the early returns.
        ZipFile zipFile = new ZipFile(src);
        Enumeration<?> enumeration = zipFile.entries();
        try {
            ZipEntry zipEntry = null;
            if (TextUtils.isEmpty(entryFilter)) {
                while (enumeration.hasMoreElements()) {
                    zipEntry = (ZipEntry) enumeration.nextElement();
                    // Backslashes become slashes first, so an entry named with "..\" is caught by
                    // the check below just like "../".
                    String fileName = zipEntry.getName().replace("\\", "/");
                    // Such entries are logged and skipped, not extracted, and the loop goes on to
                    // the next entry.
                    if (fileName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + fileName
                                + " is dangerous!");
                        continue;
                    }
                    // A false result from extractEntry stops the loop and returns what was
                    // collected so far, so the list may be partial.
                    if (!extractEntry(dest, dests, zipFile, zipEntry, fileName)) return dests;
                }
            } else {
                while (enumeration.hasMoreElements()) {
                    zipEntry = (ZipEntry) enumeration.nextElement();
                    String fileName = zipEntry.getName().replace("\\", "/");
                    if (fileName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + fileName
                                + " is dangerous!");
                        continue;
                    }
                    // The filter is a plain substring test on the normalized name, so "res/"
                    // matches both "res/a.png" and "lib/res/b.png".
                    if (!fileName.contains(entryFilter)) continue;
                    if (!extractEntry(dest, dests, zipFile, zipEntry, fileName))
                        return dests;
                }
            }

        } finally {
            zipFile.close();
        }
        return dests;
    }


    private static boolean extractEntry(File dest, List<File> dests, ZipFile zipFile, ZipEntry zipEntry, String fileName) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, dests, zipFile, zipEntry, fileName}, null, changeQuickRedirect, true, 543, new Class[]{File.class, List.class, ZipFile.class, ZipEntry.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        InputStream in = null;
        OutputStream out = null;

        File destFile = new File(dest, fileName);
        // The target is added before it is created, so on a false return or an exception the list
        // already holds this entry.
        dests.add(destFile);
        if (zipEntry.isDirectory()) {
            // Directory entries only create the folder; the result is false if a non-directory
            // already sits there or mkdirs fails.
            return (ensureDirectory(destFile));
        } else if (ensureFile(destFile)) {
            try {
                in = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                // FileOutputStream truncates the file before the entry's bytes are written.
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                byte[] buffer = new byte[bufferSize];
                // read returns -1 at the end of the entry; each chunk of up to 8192 bytes is
                // written as it is read.
                for (int c; (c = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, c);
                }
                return true;
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }

        } else {
            return false;
        }
    }

    /**
     * Returns true if the path is already a directory or if mkdirs creates it along with any
     * missing parents; null or an existing non-directory gives false.
     */
    public static boolean ensureDirectory(File dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 544, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * Succeeds for an existing regular file, or after creating the parent folders and a new empty
     * file; null, an existing directory, a failed parent, or an IOException from createNewFile all
     * give false.
     */
    public static boolean ensureFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 545, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (file == null) {
            return false;
        } else if (file.exists()) {
            if (file.isFile()) {
                return true;
            } else {
                return false;
            }
        } else if (ensureDirectory(file.getParentFile())) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * file must not be null, since exists is called on it without a check; children are removed
     * before their folder because File.delete only removes empty directories, and the delete
     * results are ignored.
     */
    public static void deleteRecursive(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 546, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; in that case, as with an empty folder, only
            // a single delete attempt is made.
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
            file.delete();
        }
    }
    
    /**
     * Checks the local file first, then calls pathExists on the absolute path, which can also test
     * that path as a content URI.
     */
    public static boolean fileExists(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 547, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }

        return pathExists(file.getAbsolutePath());
    }

    public static String getFileMd5(File file) {
        DigestInputStream digestInputStream = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 551, new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (file == null) {
            return null;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            // MD5 gives 16 bytes, rendered by bytesToHex as 32 lowercase hex chars.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(fileInputStream, messageDigest);
            byte[] buffer = new byte[256 * 1024];
            // DigestInputStream updates the digest on each read, so draining the stream in 256 KiB
            // chunks hashes the whole file; the loop ends when read returns -1.
            while (digestInputStream.read(buffer) > 0) {}
            messageDigest = digestInputStream.getMessageDigest();
            byte[] resultByteArray = messageDigest.digest();
            if (resultByteArray != null) {
                return bytesToHex(resultByteArray, false);
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after a missing file, a read error or a missing MD5 provider, so callers get
        // null instead of an exception.
        return null;
    }

    public static void copyFile(String src, String dest) throws IOException {
        if (PatchProxy.proxy(new Object[]{src, dest}, null, changeQuickRedirect, true, 540, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        File srcFile = new File(src);
        // A missing source raises an unchecked RuntimeException, not an IOException.
        if (!srcFile.exists()) {
            throw new RuntimeException("source patch does not exist :  " + src);
        }

        File destFile = new File(dest);
        // Missing parent folders of the destination are created first; the mkdirs result is not
        // checked.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        InputStream in = new FileInputStream(srcFile);
        try {
            // An existing destination is truncated, and the nested finally blocks close both
            // streams even if a read or write fails.
            OutputStream out = new FileOutputStream(destFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Extracts every entry of the archive at fileName into outPutDir, because the filter passed to
     * unzip is null.
     */
    public static List<File> unzipFile(String fileName, String outPutDir) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName, outPutDir}, null, changeQuickRedirect, true, 541, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        File zipFile = new File(fileName);
        File outPutDirFile = new File(outPutDir);
        return unzip(zipFile, outPutDirFile, null);

    }

    public static File toFile(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 548, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A null or empty path gives null, which pathExists treats as not existing.
        if (TextUtils.isEmpty(path)) return null;
        return new File(path);
    }

    public static boolean pathExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 549, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        File file = toFile(path);
        if (file == null) return false;
        if (file.exists()) return true;
        // A path that is not a local file may still be a content URI string.
        return contentUriExists(path);
    }

    private static boolean contentUriExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 550, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The URI is probed only on Android Q or newer and only when the SDK holds a Context;
        // otherwise the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && CCDocInteractSDK.getInstance().getContext() != null) {
            AssetFileDescriptor fd;
            try {
                Uri uri = Uri.parse(path);
                // Opening the URI read-only is the existence test; FileNotFoundException means it
                // is absent.
                fd = CCDocInteractSDK.getInstance().getContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return false;
            }
            if (fd == null) return false;
            try {
                // The descriptor is opened only to probe, so it is closed at once and a failure to
                // close is ignored.
                fd.close();
            } catch (IOException e) {}
            return true;
        } else {
            return false;
        }
    }
}
