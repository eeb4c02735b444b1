/*
 * Shows one of five screens in a single container, chosen by the integer "intent_key" extra read
 * in initData. The values are 0 user info, 1 settings, 2 customer service, 3 conch and 4
 * notifications, and each case sets the title and swaps the matching fragment into frameLayout.
 * getLayoutId hides the navigation bar in immersive mode before returning the layout. Clicks on
 * the back, option icon and option text views all reach onClick, which plays a touch sound first.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.mvp.ui.dialog.AddWeChatDialog;
import com.zendavo.bedakid.mvp.ui.fragment.ConchFragment;
import com.zendavo.bedakid.mvp.ui.fragment.MessageFragment;
import com.zendavo.bedakid.mvp.ui.fragment.ServiceFragment;
import com.zendavo.bedakid.mvp.ui.fragment.SettingFragment;
import com.zendavo.bedakid.mvp.ui.fragment.UserInfoFragment;
import com.zalnotra.R;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.common.SoundPlayer;

import app.component.AppComponent;

public class MainOptionActivity extends BaseActivity {

    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.frameLayout)
     FrameLayout frameLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set once in initData and read again in onClick, so the text button acts only on the
     * notification screen.
     */
    private int optionType;
    /**
     * Assigned only in case 4 so the text click can reach that fragment; on every other screen it
     * stays null.
     */
    private MessageFragment messageFragment;


    /**
     * Gives other code access to the option text view, which initData makes visible only on the
     * notification screen.
     */
    public TextView getTvOption() {
        return tvOption;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to 0, which opens the user info screen.
        optionType = getIntent().getIntExtra("intent_key", 0);

        BaseFragment baseFragment = null;
        // The transaction is started before the switch, so the default branch returns without ever
        // committing it.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (optionType) {
            case 0:
                tvTitle.setText(getString(R.string.user_info));
                baseFragment = UserInfoFragment.newInstance();
                break;
            case 1:
                tvTitle.setText(getString(R.string.setting));
                baseFragment = SettingFragment.newInstance();
                break;
            case 2:
                tvTitle.setText(getString(R.string.custom_service_center));
                baseFragment = ServiceFragment.newInstance();
                break;
            case 3:
                tvTitle.setText(getString(R.string.conch));
                baseFragment = ConchFragment.newInstance();
                break;
            case 4:
                // Only this case shows the option text, labelled with the all_read string;
                // clicking it later triggers a reload of the message fragment.
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setText(R.string.all_read);
                tvOption.setTextColor(getResources().getColor(R.color.msg_read));
                tvTitle.setText(getString(R.string.notification_center));
                // The chained assignment hands the fragment to the shared variable for the
                // transaction and also keeps a typed reference for onClick.
                baseFragment = messageFragment = MessageFragment.newInstance();
                break;
            default:
                // Unknown option type: nothing is shown
                return;
        }
        // replace removes whatever fragment already sits in frameLayout before adding the chosen
        // one.
        transaction.replace(R.id.frameLayout, baseFragment).commit();
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // HIDE_NAVIGATION together with IMMERSIVE keeps the navigation bar hidden until the user
        // swipes it back in.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        return R.layout.activity_main_option;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @OnClick({R.id.iv_back, R.id.iv_option, R.id.tv_option})
    public void onClick(@NonNull View view) {
        // The sound plays on every click, even when the chosen branch does nothing.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.iv_back:
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                // Navigation inside the shown fragment's child back stack is undone one step at a
                // time; the activity finishes only when there is no fragment or its child stack is
                // empty.
                if (fragment != null && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getChildFragmentManager().popBackStack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_option:
                AddWeChatDialog.newInstance(
                        getString(R.string.conch_qrcode),
                        "url"
                ).showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_option:
                // On any screen other than notifications, a click here does nothing beyond playing
                // the sound.
                if (optionType == 4) {
                    if (messageFragment != null) {
                        messageFragment.reload();
                    }
                }
                break;
        }
    }
}
