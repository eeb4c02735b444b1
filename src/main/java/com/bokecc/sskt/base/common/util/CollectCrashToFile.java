/*
 * Appends text lines to a file in the app's files directory, using the global context that
 * CCInteractSDK.init sets.
 */
package com.bokecc.sskt.base.common.util;

import com.bokecc.common.application.ApplicationData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把接口日志追加写入应用私有目录下的文本文件
 */
public class CollectCrashToFile {
    private static final CollectCrashToFile INSTANCE = new CollectCrashToFile();

    public static CollectCrashToFile getInstance() {
        return INSTANCE;
    }

    public synchronized void writeTxtToFile(String fileName, String content) {
        // Before that context exists, the write is silently dropped.
        if (ApplicationData.globalContext == null) {
            return;
        }
        File file = new File(ApplicationData.globalContext.getFilesDir(), fileName);
        // Append mode adds to the existing file. Try-with-resources closes the writer even on
        // error, and synchronized keeps two callers from interleaving lines; an IOException is
        // printed, not rethrown.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
