/*
 * Shows three privacy entries, and each one opens a PrivacyDialog with its own fixed web page.
 * onCreateView inflates the layout and gives its root a touch listener that consumes every touch.
 * initData then wires the three rows to the dialog methods. Nothing is injected.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.dialog.PrivacyDialog;

import app.component.AppComponent;

public class PrivacyFragment extends BaseFragment {
    @BindView(R.id.clPrivacyAgreement)
    ConstraintLayout clPrivacyAgreement;
    @BindView(R.id.clPersonalInformationList)
    ConstraintLayout clPersonalInformationList;
    @BindView(R.id.clThirdPartySdk)
    ConstraintLayout clThirdPartySdk;

    public static PrivacyFragment newInstance() {
        Bundle args = new Bundle();

        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // Returning true consumes each touch on the root, so taps on empty areas do not reach
        // views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return view;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }

    /**
     * Does no injection, so nothing in this fragment depends on the app component.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each row shows its dialog through getFragmentManager, so the dialog belongs to the
        // host's fragment manager rather than this fragment's children.
        clPrivacyAgreement.setOnClickListener(this::showPrivacyPolicy);
        clPersonalInformationList.setOnClickListener(this::showPersonalInfo);
        clThirdPartySdk.setOnClickListener(this::showSdkInfo);
    }

    /**
     * The three show methods differ only in the page address. The clicked view is not used.
     */
    private void showPrivacyPolicy(View view) {
        PrivacyDialog.newInstance("https://www.school.example/static/protocol/privacy.html").show(getFragmentManager());
    }

    private void showPersonalInfo(View view) {
        PrivacyDialog.newInstance("https://www.school.example/static/protocol/perInfo.html").show(getFragmentManager());
    }

    private void showSdkInfo(View view) {
        PrivacyDialog.newInstance("https://www.school.example/static/protocol/sdkInfo.html").show(getFragmentManager());
    }
}
