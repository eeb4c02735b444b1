package app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * 为 {@link BaseActivity} 注入 Presenter
 */
public final class ActivityPresenterInjector<P extends IPresenter> {

  /**
   * 将 presenter 赋给 {@link BaseActivity} 的 presenter 字段
   *
   * @param instance the activity
   */
  public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance,
      P presenter) {
    // Plain assignment that overwrites any existing presenter. Passing null leaves the activity
    // without one.
    instance.presenter = presenter;
  }
}
