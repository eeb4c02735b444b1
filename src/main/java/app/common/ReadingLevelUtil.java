/*
 * Converts between reading levels, book names, score-range strings and grade words for the
 * WonderSkills series. Two lookups map a numeric level to a book name within a series track.
 * getBookLevelCode and getBookLevelKey translate between book names, small integer codes and
 * lowercase keys. The last two helpers parse a range text ending in L and map a score index to a
 * grade word.
 */
package app.common;

import android.text.TextUtils;

public class ReadingLevelUtil {

    public static String getStarterBookName(int level) {

        // Levels outside 0 to 40, including negatives, keep the Starter 1 default. Example: level
        // 27 falls in 25 to 30 and returns Basic 1.
        String bookName = "WonderSkills Reading Starter 1";
        if (level >= 0 && level <= 8) {
            bookName = "WonderSkills Reading Starter 1";
        } else if (level >= 9 && level <= 16) {
            bookName = "WonderSkills Reading Starter 2";
        } else if (level >= 17 && level <= 24) {
            bookName = "WonderSkills Reading Starter 3";
        } else if (level >= 25 && level <= 30) {
            bookName = "WonderSkills Reading Basic 1";
        } else if (level >= 31 && level <= 36) {
            bookName = "WonderSkills Reading Basic 2";
        } else if (level >= 37 && level <= 40) {
            bookName = "WonderSkills Reading Basic 3";
        }
        return bookName;
    }


    public static String getIntermediateBookName(int level) {

        // Ranges are six levels wide up to 36 and eight wide from 37 to 60; outside 0 to 60 the
        // Intermediate 1 default stays. Example: level 40 falls in 37 to 44 and returns Master 1.
        String bookName = "WonderSkills Reading Intermediate 1";
        if (level >= 0 && level <= 6) {
            bookName = "WonderSkills Reading Intermediate 1";
        } else if (level >= 7 && level <= 12) {
            bookName = "WonderSkills Reading Intermediate 2";
        } else if (level >= 13 && level <= 18) {
            bookName = "WonderSkills Reading Intermediate 3";
        } else if (level >= 19 && level <= 24) {
            bookName = "WonderSkills Reading Advanced 1";
        } else if (level >= 25 && level <= 30) {
            bookName = "WonderSkills Reading Advanced 2";
        } else if (level >= 31 && level <= 36) {
            bookName = "WonderSkills Reading Advanced 3";
        } else if (level >= 37 && level <= 44) {
            bookName = "WonderSkills Reading Master 1";
        } else if (level >= 45 && level <= 52) {
            bookName = "WonderSkills Reading Master 2";
        } else if (level >= 53 && level <= 60) {
            bookName = "WonderSkills Reading Master 3";
        }
        return bookName;
    }



    /**
     * Returns {min, max}. The text ≤200L becomes {0, 200}. Any other value must look like
     * 300L-400L: dropping every L and splitting on the hyphen gives {300, 400}. Text without a
     * hyphen or with non-numeric parts makes parsing throw.
     */
    public static int[] parseScoreRange(String range) {
        int[] arr = new int[2];
        if (TextUtils.equals(range,"≤200L")) {
            arr[0] = Integer.parseInt("0");
            arr[1] = Integer.parseInt("200");
        } else {
            String[] resArr = range.replace("L", "").split("-");
            arr[0] = Integer.parseInt(resArr[0]);
            arr[1] = Integer.parseInt(resArr[1]);
        }
        return arr;
    }

    public static String getScoreGrade(int score) {
        // Scores below 1 count as Perfect; otherwise score n picks the nth word, so 1 is Perfect,
        // 3 is Good and 5 is Fail.
        String[] arr = {"Perfect","Excellent","Good","Pass","Fail"};
        if (score < 1) {
            return arr[0];
        }
        return arr[score - 1];
    }


    public static int getBookLevelCode(String bookName) {
        String lowerBookName = bookName.toLowerCase();
        int code = 0;
        // Checks run in order and the first match wins; master+ is tested before master, since any
        // name containing master+ also contains master. The starter keys have no space, so they
        // only match when the digit follows starter directly; unmatched names give 0.
        if (lowerBookName.contains("basic")) {
            code = 0x01;
        } else if (lowerBookName.contains("starter1")) {
            code = 0x02;
        } else if (lowerBookName.contains("starter2")) {
            code = 0x03;
        } else if (lowerBookName.contains("starter3")) {
            code = 0x04;
        } else if (lowerBookName.contains("intermediate")) {
            code = 0x05;
        }  else if (lowerBookName.contains("advanced")) {
            code = 0x06;
        } else if (lowerBookName.contains("master+")) {
            code = 0x08;
        } else if (lowerBookName.contains("master")) {
            code = 0x07;
        }
        return code;
    }


    public static String getBookLevelKey(int code) {
        String levelKey = "";
        // The inverse of getBookLevelCode for codes 1 to 8, so
        // getBookLevelKey(getBookLevelCode("Master+ 2")) is master+; 0 and any other code give an
        // empty string.
        switch (code) {
            case 0x01:
                levelKey = "basic";
                break;
            case 0x02:
                levelKey = "starter1";
                break;
            case 0x03:
                levelKey = "starter2";
                break;
            case 0x04:
                levelKey = "starter3";
                break;
            case 0x05:
                levelKey = "intermediate";
                break;
            case 0x06:
                levelKey = "advanced";
                break;
            case 0x07:
                levelKey = "master";
                break;
            case 0x08:
                levelKey = "master+";
                break;
            default:
                levelKey = "";

        }
        return levelKey;
    }
}
