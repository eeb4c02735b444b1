/*
 * Image display helpers on one lazily created instance. Two methods load through Glide with a
 * listener that turns SSL failures into a single alert dialog. Two others delegate to the
 * framework's ImageLoader, which is taken from the current activity at construction. The dialog
 * and the dismiss callback live on the shared instance, so every SslErrorListener sees the same
 * open-dialog state. setCallback must be given a callback before a user can confirm a dialog.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

/**
 * 图片加载展示
 */
public class ImageLoaderHelper {

    private BDOptionDialog sslDialog;
    private ImageLoader imageLoader;
    private DismissCallback callback;
    private static ImageLoaderHelper instance;
    public interface DismissCallback {
        void onConfirm();
    }

    /**
     * The loader is taken only if an activity is current when getInstance first runs. Otherwise
     * imageLoader stays null for the life of the process, and loadImage and loadErrorImage cannot
     * work.
     */
    private ImageLoaderHelper() {
        // 加载配置
        Activity context = AppManager.getAppManager().getCurrentActivity();
        if (context != null) {
            imageLoader = ArmsUtils.obtainAppComponentFromContext(context).getImageLoader();
        }
    }

    public static ImageLoaderHelper getInstance() {
        synchronized (ImageLoaderHelper.class) {
            if (instance == null) {
                instance = new ImageLoaderHelper();
            }
            return instance;
        }
    }

    /**
     * 检查图片加载的安全链接
     *
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 视图控件
     * @param fragmentManager 管理器
     */
    public void loadWithSslCheck(Context context,
                                 String url,
                                 ImageView imageView,
                                 FragmentManager fragmentManager) {
        // Uses Glide directly rather than the ImageLoader, so it works even when no activity was
        // current at construction.
        Glide.with(context)
                .load(url)
                .listener(new SslErrorListener(fragmentManager))
                .into(imageView);
    }

    public void loadWithOptions(Context context,
                                String url,
                                ImageView imageView,
                                FragmentManager fragmentManager,
                                RequestOptions options) {
        // The options become the default options of the request manager for this context, not just
        // of this one load.
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(url)
                .listener(new SslErrorListener(fragmentManager))
                .into(imageView);
    }

    public void loadErrorImage(Context context,
                               String url,
                               @DrawableRes int resourceId,
                               ImageView imageView) {
        // resourceId is shown in imageView if loading url fails.
        imageLoader.loadImage(context,
                ImageConfigImpl.builder()
                        .url(url)
                        .errorPic(resourceId)
                        .imageView(imageView)
                        .build());

    }

    public void loadImage(Context context, String url, ImageView imageView) {
        imageLoader.loadImage(context,
                ImageConfigImpl.builder()
                        .url(url)
                        .imageView(imageView)
                        .build());

    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    /**
     * 错误链接监听
     */
    public class SslErrorListener implements RequestListener<Drawable> {

        private FragmentManager fragmentManager;

        public SslErrorListener(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * Clearing sslDialog lets the next SSL failure open a new dialog; the callback is then
         * told that the user confirmed.
         */
        private void dismissSslDialog() {
            sslDialog.dismiss();
            sslDialog = null;
            callback.onConfirm();  // 关闭回调
        }

        @Override
        public boolean onResourceReady(Drawable resource,
                                       Object model,
                                       Target<Drawable> target,
                                       DataSource dataSource,
                                       boolean isFirstResource) {
            // 加载成功
            return false;
        }

        /**
         * Returning true marks the failure as handled, so Glide does not pass it on to the target
         * and shows no error placeholder.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {

            if (e != null) {
                String message = e.getRootCauses().toString();
                // Root causes are matched as text, so any cause whose description contains SSL
                // qualifies. While a dialog is open, later failures from this load or any other
                // show nothing.
                if (message.contains("SSL") && sslDialog == null) {
                    // 安全连接错误
                    String description = StringUtils.getString(R.string.text_qr_code_error);
                    sslDialog = BDOptionDialog
                            .newInstanceWithTitle("SSL Error", description);
                    sslDialog.setCancelHidden(true);
                    sslDialog.setListener(this::dismissSslDialog);
                    sslDialog.show(fragmentManager);
                }
            }
            return true;
        }

    }

}
