/*
 * Small string formatters for grouped numbers, English word counts, masked phone numbers and
 * two-digit padding.
 */
package app.common;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具
 */
public class FormatUtils {

    /**
     * 千位分割
     */
    public static String formatNumber(int value) {
        // Grouping uses the default locale's symbols, for example 1234567 gives 1,234,567.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(value);
    }

    /**
     * 计算文本中英文单词的数量
     */
    public static int countWords(String text) {
        // Counts runs of ASCII letters that sit between word boundaries: "it's" counts 2, and
        // "abc123" counts 0 because digits are word characters.
        Pattern pattern = Pattern.compile("\\b[a-zA-Z]+\\b");
        Matcher matcher = pattern.matcher(text);
        int wordCount = 0;
        while (matcher.find()) {
            wordCount++;
        }
        return wordCount;
    }

    /**
     * 格式化手机号码的显示
     */
    public static String maskPhone(String number) {
        // The number needs at least four characters; "12345678901" gives 123****8901.
        String prefix = number.substring(0, 3);
        String suffix = number.substring(number.length() -4);
        return prefix + "****" + suffix;
    }

    /**
     * 一位数前面补0
     */
    public static String padTwoDigits(int value) {
        // Only single-character results are padded: 7 gives 07, while -5 stays -5.
        String text = String.valueOf(value);
        if (text.length() == 1) {
            text = "0" + text;
        }
        return text;
    }
}
