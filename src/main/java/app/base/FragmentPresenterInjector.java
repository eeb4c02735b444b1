package app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * 为 {@link BaseFragment} 注入 Presenter
 */

public final class FragmentPresenterInjector<P extends IPresenter> {

    /**
     * 将 presenter 赋给 {@link BaseFragment} 的 presenter 字段
     *
     * @param instance the fragment
     */
    public static <P extends IPresenter> void injectPresenter(BaseFragment<P> instance,
                                                     P presenter) {
        // Plain assignment that overwrites any existing presenter. Passing null leaves the
        // fragment without one, and onDestroy then skips the release.
        instance.presenter = presenter;
    }
}
