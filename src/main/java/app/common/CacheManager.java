/*
 * Reports and empties Glide's image cache through one lazily created shared instance. getCacheSize
 * sums the photo cache directory recursively and formats the total.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * 图片缓存: Glide 磁盘缓存的大小与清除
 */
public class CacheManager {

    private static CacheManager instance;

    public static CacheManager getInstance() {
        synchronized (CacheManager.class) {
            if (instance == null) {
                instance = new CacheManager();
            }
            return instance;
        }
    }

    /**
     * The size of Glide's disk cache, e.g. "0.0Byte", "12.5KB", "3.2MB".
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * Clears the memory cache at once and the disk cache on a background thread, as Glide requires.
     */
    public void clearCache(Context context) {
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing directory counts as 0 bytes.
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or for an unreadable directory, which counts as
        // 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    static String formatSize(long bytes) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Example: 12800 bytes gives 12800/1024 = 12.5 at unit 1, so "12.5KB". Division stops at
        // GB, so 2048 GB prints "2048.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
