/*
 * Shows a dialog flagged full screen with a caption and an image fetched by name. The caller's
 * texts travel in the arguments Bundle, initData sets the caption at once and asks
 * StudentApiService for a download URL for the image name, and the reply is loaded into the
 * rounded image view. Tapping the close view plays the touch sound and dismisses.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.net.student.StudentApiService;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import app.base.BaseDialog;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.common.ImageLoaderHelper;
import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;

public class AddWeChatDialog extends BaseDialog {
    @BindView(R.id.ivQRCode)
    RoundedImageView ivQRCode;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Note the order: content is the first parameter, and the second is stored under "url", though
     * initData sends it to getDownloadUrl rather than loading it directly.
     */
    public static AddWeChatDialog newInstance(String content, String iconName) {
        Bundle args = new Bundle();

        args.putString("url",iconName);
        args.putString("content",content);

        AddWeChatDialog fragment =  new AddWeChatDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_wechat;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initData() {

        // getArguments() is dereferenced without a null check, so instances must come from
        // newInstance.
        String url = getArguments().getString("url");
        String content = getArguments().getString("content");

        tvContent.setText(content);

        // The caption is already shown while this request runs; a failed request goes to the app's
        // RxErrorHandler instead of onNext, so no image is loaded.
        ArmsUtils.obtainAppComponentFromContext(getActivity())
                .getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getDownloadUrl(url)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<UrlUploadBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(UrlUploadBean urlUploadBean) {

                        // The URL from the reply is loaded into ivQRCode, with bg_subject_icon
                        // passed as the drawable for a failed load.
                        ImageLoaderHelper.getInstance().loadErrorImage(getContext(),urlUploadBean.getUrl(),R.drawable.bg_subject_icon,ivQRCode);
                    }
                });
    }


    @OnClick({R.id.ivClose})
    public void onClick(@NonNull View view){
        SoundPlayer.getInstance().playTouchSound();
        dismiss();
    }
}
