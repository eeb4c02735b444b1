/*
 * A dialog for settings. It lets the user pick one of three video sizes, shows a version line and
 * the image cache size, clears that cache, and logs out. onCreateView inflates and binds the
 * layout, then paints the stored video size. Every size click goes through videoSelectUi, which
 * saves the choice to CourseVideoSizeManager and swaps the three icons. onActivityCreated styles
 * the window once the dialog exists, and onDestroyView releases the bindings made in onCreateView.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.manager.CourseVideoSizeManager;
import com.zendavo.bedakid.mvp.manager.UserManager;
import com.zendavo.bedakid.mvp.tools.GlideCacheUtil;
import com.zendavo.bedakid.mvp.ui.activity.LoginActivity;
import com.classroomsdk.tools.ScreenScale;
import com.jess.arms.utils.ArmsUtils;

public class SettingDialog extends DialogFragment {

    @BindView(R.id.v_close)
    View vClose;
    @BindView(R.id.ic_bg)
    ImageView icBg;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_da)
    ImageView ivDa;
    @BindView(R.id.tv_da)
    TextView tvDa;
    @BindView(R.id._zhong)
    ImageView Zhong;
    @BindView(R.id.tv_zhong)
    TextView tvZhong;
    @BindView(R.id.iv_xiao)
    ImageView ivXiao;
    @BindView(R.id.tv_xiao)
    TextView tvXiao;
    @BindView(R.id.tv_clear_catch)
    TextView tvClearCatch;
    /**
     * Shared instance handed out by getInstance; it is created at most once per process.
     */
    private static SettingDialog mInstance;
    /**
     * Last size picked by a click; 0, 1 and 2 below are the only values videoSelectUi shows as
     * selected.
     */
    private int videoUiType;
    private final int videoUiTypeDA = 0;
    private final int videoUiTypeZHONG = 1;
    private final int videoUiTypeXIAO = 2;
    Unbinder unbinder;

    public SettingDialog() { }

    /**
     * Locks on the class, so concurrent first calls still create exactly one dialog; every later
     * call returns that same object.
     */
    public static SettingDialog getInstance() {
        synchronized (SettingDialog.class) {
            if (mInstance == null) {
                mInstance = new SettingDialog();
            }
            return mInstance;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before onCreateView, so the title-less style and theme apply when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_dialog, container,false);
        ScreenScale.scaleView(root, "DialogFragment" + root.getId());
        // Fills the @BindView fields and wires the clicks; the returned Unbinder must be released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        //设置视频大中小
        videoSelectUi(CourseVideoSizeManager.getmInstance().getVideoSize());
        //当前版本号
        tvVersion.setText(getString(R.string.main_setting_ver, "1.0.6"));
        //获取图片占用空间
        String bytes = GlideCacheUtil.getInstance().getCacheSize(getContext());
        // The cache size string is read once here; it is not refreshed while the dialog stays
        // open, except by the clear action.
        String str = getString(R.string.main_setting_clear_catch, bytes);
        tvClearCatch.setText(str);
        // Only this view and the logout action close the dialog, because outside touches are
        // disabled in onActivityCreated.
        vClose.setOnClickListener(v -> dismiss());

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only after onCreateView, so the window settings are applied
        // here rather than earlier.
        Window dialogWindow = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp =dialogWindow.getAttributes();
        // Dims the content behind the dialog to half, with the dialog sized to its content and
        // centred.
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 按所选视频大小刷新UI并保存
     */
    private void videoSelectUi(int videoSize){
        // Saves first, so the first call from onCreateView writes back the stored size unchanged.
        // Then each icon compares against its own constant: for videoSize 1 only Zhong gets its
        // yes image, and a value outside 0 to 2 leaves all three unselected.
        CourseVideoSizeManager.getmInstance().setVideoSize(videoSize);
        ivDa.setImageResource((videoSize == videoUiTypeDA) ? R.drawable.bd_setting_video_da_yes : R.drawable.bd_setting_video_da_no);
        Zhong.setImageResource((videoSize == videoUiTypeZHONG) ? R.drawable.bd_setting_video_zhong_yes : R.drawable.bd_setting_video_zhong_no);
        ivXiao.setImageResource((videoSize == videoUiTypeXIAO) ? R.drawable.bd_setting_video_xiao_yes : R.drawable.bd_setting_video_xiao_no);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding clears its target on unbind, so a second unbind of the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_da, R.id.tv_da, R.id._zhong, R.id.tv_zhong, R.id.iv_xiao, R.id.tv_xiao,
            R.id.tv_clear_catch, R.id.tv_login_out})
    public void onViewClicked(View view) {
        // Each size has an image and a label, and both ids fall through to the same case, so
        // tapping either selects that size.
        switch (view.getId()) {
            case R.id._zhong:
            case R.id.tv_zhong:
                videoUiType = videoUiTypeZHONG;
                videoSelectUi(videoUiType);
                break;
            case R.id.iv_da:
            case R.id.tv_da:
                videoUiType = videoUiTypeDA;
                videoSelectUi(videoUiType);
                break;
            case R.id.iv_xiao:
            case R.id.tv_xiao:
                videoUiType = videoUiTypeXIAO;
                videoSelectUi(videoUiType);
                break;
            case R.id.tv_clear_catch:
                GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                // Sets the label to "0 MB" directly instead of measuring the cache again after
                // clearing it.
                tvClearCatch.setText(getString(R.string.main_setting_clear_catch, "0 MB"));
                break;
            case R.id.tv_login_out:
                toLoginActivity();
                break;
            default:
                break;
        }
    }

    //跳转到Login界面
    private void toLoginActivity(){
        //标记为已退出登录
        UserManager.getInstance().setOutLogin(true);
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        // setFlags replaces any earlier flags, so it must come before addFlags. CLEAR_TASK empties
        // the task only together with NEW_TASK, which leaves the login screen as the sole
        // activity.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(loginIntent);
        getActivity().finish();
    }
}
