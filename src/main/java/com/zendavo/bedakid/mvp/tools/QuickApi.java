package com.zendavo.bedakid.mvp.tools;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.mvp.model.api.UserService;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls to the API made outside a screen's presenter, such as a list row loading its tutor's picture.
 */
public class QuickApi {
    private static final QuickApi INSTANCE = new QuickApi();

    public static QuickApi ins() {
        return INSTANCE;
    }

    /**
     * Turns a stored file key into its address; the listener hears an answer whose code is 0 on the
     * main thread. Failures are only logged.
     */
    public void getUserIcon(String key, SimpleOnResponseListener listener) {
        ArmsUtils.obtainAppComponentFromContext(BaseApplication.application).getDataManager()
                .obtainRetrofitService(UserService.class).getUserIcon(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        listener.onSuccess(response);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Answers of the quick calls; a caller overrides what it needs.
     */
    public static class SimpleOnResponseListener {
        public void onSuccess(HttpResult response) {
        }
    }
}
