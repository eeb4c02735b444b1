/*
 * Maps a level code to a color resource id: 4, 5 and 6 each get their own color, 7 and above share
 * one, and anything below 4 falls back to black.
 */
package app.common;

import com.zendavo.bedakid.R;

public class LevelColorUtil {

    public static int getLevelColorRes(int levelCode) {
        int color = R.color.black_FF000000;

        if (levelCode == 4) {
            color = R.color.yellow_FFFF9240;
        } else if (levelCode == 5) {
            color = R.color.green_FF1CCA89;
        } else if (levelCode == 6) {
            color = R.color.blue_FF3FA5E9;
        } else if (levelCode >= 7) {
            color = R.color.red_FFFF5478;
        }
        return color;
    }
}
