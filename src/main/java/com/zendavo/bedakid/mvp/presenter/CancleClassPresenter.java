/*
 * Loads a student's canceled-course pages and avatar images for a fragment view. Each request runs
 * on the IO scheduler and is handled on the Android main thread. It is bound to the view's
 * lifecycle through RxLifecycleUtils, so results arriving after the view ends are not delivered.
 * On code 0 the data goes to the view; any other code shows the server message. Thrown errors go
 * to the ErrorHandleSubscriber built on the injected RxErrorHandler. The injected fields are
 * filled after construction and cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;

import com.zendavo.bedakid.mvp.contract.CancleClassContract;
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
 * Scoped to the fragment component, so one instance is shared within that component.
 */
@FragmentScope
public class CancleClassPresenter extends BasePresenter<CancleClassContract.Model, CancleClassContract.View> {
    /**
     * Field-injected after the constructor returns, so this is still null inside the constructor.
     * Each request captures it when its subscriber is created.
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
    public CancleClassPresenter(CancleClassContract.Model model, CancleClassContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base cleanup first and then nulls every injected field, so no request should be
     * started after this point.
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
     * Looks up the access URL for the icon key and loads that image into the given view.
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
                                // The data is turned back into text and reparsed with org.json to
                                // read the url key. A missing key or unparsable text throws
                                // JSONException, which is only printed, so the image stays
                                // unloaded and no message is shown.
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
     * Paging values go straight to the model. On code 0 the view receives the CourseBean exactly
     * as delivered.
     */
    public void getCancleClass(int pageNum,int pageSize) {
        mModel.getCancleClass(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<CourseBean>>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult<CourseBean> response) {
                        if (response.getCode() == 0) {
                            mRootView.onCourseUi(response.getData());
                        }else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

}
