/*
 * Drives the finished-courses screen by requesting pages of past courses, avatar images and
 * playback data through the model. Each request runs on the IO scheduler, is handled on the main
 * thread and is bound to the view's lifecycle. On code 0 the payload goes to the view. Any other
 * code shows the server message: through showMessage for lists and images, and through
 * showMessageDialog for playback. Exceptions reach the ErrorHandleSubscriber built on the injected
 * RxErrorHandler. The four injected fields are filled after construction and nulled in onDestroy.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;

import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.ImageLoaderUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment-scoped, so the component hands out a single shared instance.
 */
@FragmentScope
public class HaveClassPresenter extends BasePresenter<HaveClassContract.Model, HaveClassContract.View> {
    /**
     * Set by field injection only after the constructor returns, and read each time a subscriber
     * is created.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public HaveClassPresenter(HaveClassContract.Model model, HaveClassContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Calls the base cleanup before clearing the fields, so later requests would see null
     * dependencies.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Resolves the icon key to a URL and loads that image into the given view.
     */
    public void getUserIcon(String iconKey, ImageView draweeView){
        mModel.getUserIcon(iconKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<JsonObject>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<JsonObject> response) {
                        if (response.getCode() == 0) {
                            try {
                                // The JsonObject is converted to text and reparsed to read the url
                                // key. A JSONException is only printed, which leaves the view
                                // without an image and shows no message.
                                JSONObject json = new JSONObject(response.getData().toString());
                                ImageLoaderUtils.getInstance().onLoadImage(json.getString("url"), draweeView);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Forwards the paging values unchanged. On code 0 the CourseBean goes to onCourseUi exactly as
     * received.
     */
    public void getHaveClassData(int pageNum, int pageSize) {
        mModel.getHaveClassData(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<CourseBean>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<CourseBean> bean) {
                        if (bean.getCode() == 0) {
                            mRootView.onCourseUi(bean.getData());
                        }else {
                            mRootView.showMessage(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The payload is typed only as Object, so the whole HttpResult goes to intoPlayBack rather than
     * just its data.
     */
    public void getPlayBack(int id) {
        mModel.getPlayBack(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<Object> bean) {
                        // On success the view gets the full wrapper and must read the payload
                        // itself. Failure codes use a dialog here, unlike the two other calls.
                        if (bean.getCode() == 0) {
                            mRootView.intoPlayBack(bean);
                        }else {
                            mRootView.showMessageDialog(bean.getMsg());
                        }
                    }

                    // Only delegates to the base handler, so a failed playback request is reported
                    // through RxErrorHandler in the same way as the other calls.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
