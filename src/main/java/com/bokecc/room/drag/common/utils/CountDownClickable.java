/*
 * A countdown timer that only logs on each tick and, when the countdown ends, notifies an optional
 * finish listener and logs. Because the base class's cancel() also calls onFinish, cancelling the
 * timer triggers the listener as well.
 */
package com.bokecc.room.drag.common.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

public class CountDownClickable extends CountDownTimer2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mView;
    private OnFinishListener mListener;
    public interface OnFinishListener{
        void onFinish();
    }

    /**
     * @param millisInFuture    需要倒计时的时间，以毫秒为单位
     * @param countDownInterval 每时间间隔触发onTick方法，以毫秒为单位
     * @param view              关联的 View
     */
    public CountDownClickable(long millisInFuture, long countDownInterval, View view) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
    }

    /**
     * Use this constructor to receive the finish callback; the three-argument constructor leaves
     * the listener null, so onFinish then only logs.
     */
    public CountDownClickable(long millisInFuture, long countDownInterval, View view, OnFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        this.mListener = listener;
    }
    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 110, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CountDownUtil", "不可点击"+ millisUntilFinished);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is optional, so a null check is needed. It runs both when the countdown
        // reaches zero and when cancel() is called.
        if (mListener!=null){
            mListener.onFinish();
        }
        Tools.log("CountDownUtil", "可点击");

    }
}
