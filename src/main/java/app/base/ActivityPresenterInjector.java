package app.base;

import inject.Injector;

/**
 * 为 {@link BaseActivity} 注入 Presenter
 */
public final class ActivityPresenterInjector<P extends com.jess.arms.mvp.b_2>
    implements Injector<BaseActivity<P>> {

  /**
   * 将 presenter 赋给 {@link BaseActivity} 的 presenter 字段
   *
   * @param instance the activity
   */
  public static <P extends com.jess.arms.mvp.b_2> void injectPresenter(BaseActivity<P> instance,
      P presenter) {
    // Plain assignment that overwrites any existing presenter. Passing null leaves the activity
    // without one.
    instance.presenter = presenter;
  }
}
