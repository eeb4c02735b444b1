/*
 * Supplies reusable ObservableTransformers that are applied with compose. One moves the work to
 * the io scheduler and the results to the main thread. The others tie an IView's loading indicator
 * and the view's lifecycle to a stream. The loading variants call hideLoading in doFinally, which
 * runs on completion, on error and on disposal alike.
 */
package com.jess.arms.http.rx;

import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换、加载框与生命周期绑定
 */
public class RxUtils {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同上，请求期间显示加载框，并随页面销毁而结束
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(IView view) {
        // The second subscribeOn decides where the doOnSubscribe above it runs, so showLoading
        // runs on the main thread, while the source still subscribes on io because the subscribeOn
        // nearest the source wins. The lifecycle binding comes after doFinally, so ending the
        // stream when the page is destroyed also hides the loader.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }

    /**
     * 随页面销毁而结束；请求结束时隐藏加载框 (the presenters show it themselves before a request)
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        // Because doFinally sits upstream of the lifecycle binding, a stream cut off by the page's
        // destruction still hides the loader.
        return observable -> observable.doFinally(view::hideLoading)
                .compose(RxLifecycleUtils.<T>bindToLifecycle(view));
    }

    /**
     * 订阅时显示加载框，结束时隐藏
     */
    public static <T> ObservableTransformer<T, T> bindLoading(IView view) {
        // No scheduler is set, so showLoading runs on the thread that subscribes and hideLoading
        // runs on the thread that ends the stream.
        return observable -> observable.doOnSubscribe(disposable -> view.showLoading())
                .doFinally(view::hideLoading);
    }
}
