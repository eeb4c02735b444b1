/*
 * Reads and writes a whole text file as UTF-8, turning I/O failures into a null or false return
 * instead of an exception.
 */
package com.bokecc.ccdocview.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读写小文本文件（如dp包的版本号）
 */
public class TextFileUtils {

    /**
     * 文件不存在或读不出时返回null
     */
    public static String readFile(File file) {
        try {
            // trim drops surrounding whitespace, such as a trailing newline.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(File file, String content) {
        try {
            // Creates the file, or replaces its whole content if it already exists.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
