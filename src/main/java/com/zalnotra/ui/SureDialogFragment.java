/*
 * Confirm/cancel dialog fragment whose title, button texts, colors, sizes, backgrounds and cancel
 * rules are set through setters before it is shown. onCreateView styles the window, then initView
 * finds the views, and setTextViewAttribute applies only values changed from empty or 0, so the
 * layout keeps its own values otherwise. Button clicks go to an owner implementing
 * MayaDialogFragmentUtilInterface, taken from the constructor or, after the framework re-creates
 * the fragment, from onAttach. All fields are read only while onCreateView runs, so setter calls
 * made after the view exists have no effect until the view is built again.
 */
package com.zalnotra.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;

public class SureDialogFragment extends DialogFragment implements View.OnClickListener {

    private boolean mCancelOutside = true;       // 点击外部是否可取消
    private boolean mCancelBackup = true;        // 返回键是否可取消
    /**
     * At most one owner is set: each constructor sets one, and onAttach fills one only when both
     * are still null. onClick tries mContext first.
     */
    private Context mContext = null;
    private Fragment mFragment = null;

    /**
     * Empty text leaves the layout's text in place, so a blank title cannot be set this way.
     */
    private String mTitleText = "";
    private String mCancelText = "";
    private String mSureText = "";

    /**
     * A value of 0 means unset, so a color whose int value is 0 is never applied.
     */
    private int mTitleColor = 0;
    private int mCancelColor = 0;
    private int mSureColor = 0;

    /**
     * These go to setTextSize(float), which reads them as scaled pixels; 0 leaves the layout size.
     */
    private float mTitleSize = 0;
    private float mCancelSize = 0;
    private float mSureSize = 0;

    /**
     * Despite the names, these hold resource ids for setBackgroundResource, not color values.
     * mTitleBgColor is applied to the whole dialogCl container.
     */
    private int mTitleBgColor = 0;
    private int mCancelBgColor = 0;
    private int mSureBgColor = 0;

    /**
     * Filled by initView from the inflated layout, so they are null before onCreateView.
     */
    private View view;
    private TextView dialogTitleCancel;
    private TextView dialogTitleSure;
    private TextView dialogTitleTv;
    private LinearLayout dialogCl;

    /**
     * Used when the framework re-creates the fragment; the owner is then found in onAttach.
     */
    public SureDialogFragment() {
    }

    public SureDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the framework re-creates the dialog, the owner comes from the host it is attached to.
        if (mContext == null && mFragment == null) {
            // A parent fragment that implements the interface wins. Otherwise the attached context
            // is stored even if it does not implement the interface, and clicks then do nothing.
            if (getParentFragment() instanceof MayaDialogFragmentUtilInterface) {
                mFragment = getParentFragment();
            } else {
                mContext = context;
            }
        }
    }

    public SureDialogFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is passed only so inflation gets layout parameters; attachToRoot is
        // false, and the view is returned for the fragment to add.
        view = inflater.inflate(R.layout.sure_dialog_fragment, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own background show; the window is
        // centered and full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Cancel rules are applied here, so setCancelOutside and setCancelBackup must be called
        // before the dialog is shown.
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        getDialog().setCancelable(mCancelBackup);
        initView();
        return view;
    }

    /**
     * Views are found first, then styled, then given this fragment as click listener, so
     * setTextViewAttribute never works on null views.
     */
    private void initView() {
        dialogTitleCancel = (TextView) view.findViewById(R.id.dialogTitleCancel);
        dialogTitleSure = (TextView) view.findViewById(R.id.dialogTitleSure);
        dialogTitleTv = (TextView) view.findViewById(R.id.dialogTitleTv);
        dialogCl = (LinearLayout) view.findViewById(R.id.dialogCl);

        setTextViewAttribute();

        dialogTitleCancel.setOnClickListener(this);
        dialogTitleSure.setOnClickListener(this);
    }

    /**
     * Each setting is applied only when it differs from its unset value, empty text or 0. For
     * example, after setSureColor(0xFFFF0000) only the sure button's color changes and everything
     * else keeps the layout values.
     */
    private void setTextViewAttribute() {
        if(!mTitleText.isEmpty()) {
            dialogTitleTv.setText(mTitleText);
        }
        if (!mCancelText.isEmpty()) {
            dialogTitleCancel.setText(mCancelText);
        }
        if (!mSureText.isEmpty()) {
            dialogTitleSure.setText(mSureText);
        }
        
        if (0 != mTitleColor) {
            dialogTitleTv.setTextColor(mTitleColor);
        }
        if (0 != mCancelColor) {
            dialogTitleCancel.setTextColor(mCancelColor);
        }
        if (0 != mSureColor) {
            dialogTitleSure.setTextColor(mSureColor);
        }

        if (0 != mTitleSize) {
            dialogTitleTv.setTextSize(mTitleSize);
        }
        if (0 != mCancelSize) {
            dialogTitleCancel.setTextSize(mCancelSize);
        }
        if (0 != mSureSize) {
            dialogTitleSure.setTextSize(mSureSize);
        }

        if (0 != mTitleBgColor) {
            dialogCl.setBackgroundResource(mTitleBgColor);
        }
        if (0 != mCancelBgColor) {
            dialogTitleCancel.setBackgroundResource(mCancelBgColor);
        }
        if (0 != mSureBgColor) {
            dialogTitleSure.setBackgroundResource(mSureBgColor);
        }
    }

    /**
     * 对话框标题文本
     *
     * @param pTitleText
     */
    public void setTitleText(String pTitleText) {
        mTitleText = pTitleText;
    }

    /**
     * 取消文本
     *
     * @param pCancelText
     */
    public void setCancelText(String pCancelText) {
        mCancelText = pCancelText;
    }

    /**
     * 确定文本
     *
     * @param pSureText
     */
    public void setSureText(String pSureText) {
        mSureText = pSureText;
    }

    /**
     * 对话框标题文本颜色
     * @param pTitleColor
     */
    public void setTitleColor(int pTitleColor) {
        mTitleColor = pTitleColor;
    }

    /**
     * 取消文本颜色
     * @param pCancelColor
     */
    public void setCancelColor(int pCancelColor) {
        mCancelColor = pCancelColor;
    }

    /**
     * 确定文本颜色
     * @param pSureColor
     */
    public void setSureColor(int pSureColor) {
        mSureColor = pSureColor;
    }

    /**
     * 对话框背景资源
     * @param pColor
     */
    public void setDialogBgColor(int pColor) {
        // Stored in mTitleBgColor, which sets the background of the whole dialogCl container, not
        // just the title.
        mTitleBgColor = pColor;
    }

    /**
     * 取消按钮背景资源
     * @param pColor
     */
    public void setCancelBgColor(int pColor) {
        mCancelBgColor = pColor;
    }

    /**
     * 确定按钮背景资源
     * @param pColor
     */
    public void setSureBgColor(int pColor) {
        mSureBgColor = pColor;
    }

    /**
     * 标题文本大小
     * @param Size
     */
    public void setTitleTextSize(float Size) {
        mTitleSize = Size;
    }

    /**
     * 取消文本大小
     * @param Size
     */
    public void setCancelTextSize(float Size) {
        mCancelSize = Size;
    }

    /**
     * 确定文本大小
     * @param Size
     */
    public void setSureTextSize(float Size) {
        mSureSize = Size;
    }

    /**
     * 点击外部是否可取消
     * @param pCancelOutside
     */
    public void setCancelOutside(boolean pCancelOutside) {
        mCancelOutside = pCancelOutside;
    }

    /**
     * 返回键是否可取消
     * @param pCancelBackup
     */
    public void setCancelBackup(boolean pCancelBackup) {
        mCancelBackup = pCancelBackup;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Neither branch dismisses the dialog, so the owner's
        // doNegative or doPositive must close it if needed; if no owner implements the interface,
        // the click is ignored.
        if (v.getId() == R.id.dialogTitleCancel) {
            if (mContext instanceof MayaDialogFragmentUtilInterface) {
                ((MayaDialogFragmentUtilInterface)mContext).doNegative();
            } else if (mFragment instanceof MayaDialogFragmentUtilInterface) {
                ((MayaDialogFragmentUtilInterface)mFragment).doNegative();
            }
        } else if (v.getId() == R.id.dialogTitleSure) {
            if (mContext instanceof MayaDialogFragmentUtilInterface) {
                ((MayaDialogFragmentUtilInterface)mContext).doPositive();
            } else if (mFragment instanceof MayaDialogFragmentUtilInterface) {
                ((MayaDialogFragmentUtilInterface)mFragment).doPositive();
            }
        }
    }

    /**
     * Implemented by the host context or parent fragment to receive the two button clicks.
     */
    public interface MayaDialogFragmentUtilInterface {
        void doPositive(); //***处理点击确定 操作
        void doNegative(); //***处理点击取消 操作
    }

}
