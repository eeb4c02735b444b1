/*
 * Debounces taps using the time and id of the last accepted click, kept in static fields that both
 * checks share. An accepted click plays the touch sound and becomes the new reference point.
 */
package app.common;

/**
 * 点击触发
 */
public class ClickThrottle {

    public static long lastClickTime;
    public static int lastClickId;

    /**
     * 避免重复点击
     *
     * @param id 点击的对象
     * @return true 防止重复点击
     */
    public static boolean isRepeatClick(int id) {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        // A click with the same id within 500 ms of the last accepted click is rejected without
        // updating the state: accepted at 1000, rejected at 1400, accepted at 1600. The diff >= 0
        // test lets a clock that moved backward pass.
        if (lastClickId == id && diff >= 0 && diff < 500) {
            return true;
        } else {
            SoundPlayer.getInstance().playTouchSound();
        }
        lastClickTime = time;
        lastClickId = id;
        return false;
    }

    /**
     * 长防抖
     *
     * @param id 点击的对象
     * @return true 防止快速点击
     */
    public static boolean isRepeatClickLong(int id) {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        if (lastClickId == id && diff >= 0 && diff < 800) {
            return true;
        } else {
            SoundPlayer.getInstance().playTouchSound();
        }
        lastClickTime = time;
        lastClickId = id;
        return false;
    }

}
