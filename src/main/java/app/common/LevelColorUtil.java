package app.common;

public class LevelColorUtil {

    public static int getLevelColorRes(int levelCode) {
        int color = 2131099723;

        if (levelCode == 4) {
            color = 2131100157;
        } else if (levelCode == 5) {
            color = 2131099950;
        } else if (levelCode == 6) {
            color = 2131099738;
        } else if (levelCode >= 7) {
            color = 2131100065;
        }
        return color;
    }
}
