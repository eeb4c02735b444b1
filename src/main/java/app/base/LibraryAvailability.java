/*
 * Decides once, when the class loads, which optional libraries are present by probing one class
 * from each; results are constants.
 */
package app.base;

/**
 * 检测各依赖库是否存在
 */
public class LibraryAvailability {


  public static final boolean HAS_AUTO_LAYOUT = isClassPresent(
      "com.zhy.autolayout.AutoLayoutInfo");

  /**
   * 是否集成了 {@code com.android.support:design}
   */
  public static final boolean HAS_SNACKBAR = isClassPresent("android.support.design.widget.Snackbar");
  public static final boolean HAS_GLIDE = isClassPresent("com.bumptech.glide.Glide");
  public static final boolean HAS_SIMPLE_EVENTBUS = isClassPresent("org.simple.eventbus.EventBus");
  public static final boolean HAS_GREENROBOT_EVENTBUS = isClassPresent(
      "org.greenrobot.eventbus.EventBus");

  /**
   * Class.forName also initialises a class it finds; only ClassNotFoundException counts as absent,
   * and other errors propagate.
   */
  private static boolean isClassPresent(String className) {
    try {
      Class.forName(className);
    } catch (ClassNotFoundException ignored) {
      return false;
    }
    return true;
  }
}
