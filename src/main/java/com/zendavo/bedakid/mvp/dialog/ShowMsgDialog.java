/*
 * Shows a centred message or confirmation dialog from one shared instance. Callers fill its texts
 * with setShowTv or setUpdate, may attach a listener, then call show. The texts sit in fields and
 * reach the views only in onCreateView, so they must be set before the view is built. With a
 * listener set, both buttons call it; without one, they just dismiss. Window size, dimming and
 * outside-touch behaviour are applied in onActivityCreated, once the dialog exists.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.classroomsdk.tools.ScreenScale;
import com.jess.arms.utils.ArmsUtils;

public class ShowMsgDialog extends DialogFragment {
    /**
     * An empty or null cancle or commit hides its button, and an empty commit also hides the
     * divider.
     */
    private String title, msg, cancle, commit;
    /**
     * Set only by setUpdate: 0 keeps the layout's colours, any positive value recolours the title
     * and buttons, and 2 also hides the divider.
     */
    private int isShowVline = 0;

    /**
     * When set, button taps go only here and the dialog stays open unless the listener closes it.
     */
    private onUpdateInterface updateInterface;
    /**
     * Because the instance is reused, texts, flag and listener from one use carry into the next
     * unless set again.
     */
    private static ShowMsgDialog mInstance;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same object.
     */
    public static ShowMsgDialog getInstance() {
        synchronized (ShowMsgDialog.class) {
            if (mInstance == null) {
                mInstance = new ShowMsgDialog();
            }
            return mInstance;
        }
    }

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    Unbinder unbinder;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_msg)
    TextView tvDialogMsg;
    @BindView(R.id.v_line)
    View v_line;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_dialog, container, false);
        // Scales the inflated layout, keyed by the DialogFragment class name plus the root view's
        // id.
        ScreenScale.scaleView(view, DialogFragment.class.getSimpleName() + view.getId());
        // Must run before any bound field is used; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // With an empty title no view is touched at all, so the layout's default texts and
        // visibility remain.
        if (!StringUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
            tvCancle.setText(cancle);
            tvCancle.setVisibility(StringUtils.isEmpty(cancle) ? View.GONE : View.VISIBLE);
            tvDialogMsg.setVisibility(StringUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            tvUpdate.setVisibility(StringUtils.isEmpty(commit) ? View.GONE : View.VISIBLE);
            // Example: setUpdate(t, 2) gives commit "立即更新" and an empty cancle, so only the update
            // button shows and the line is hidden; setUpdate(t, 1) shows cancel, update and the
            // line.
            v_line.setVisibility(StringUtils.isEmpty(commit)||isShowVline==2?View.GONE:View.VISIBLE);
            tvDialogMsg.setText(msg);
            tvUpdate.setText(commit);
            // Only setUpdate sets this flag, so setShowTv alone keeps the colours from the layout
            // unless an earlier setUpdate left it positive.
            if (isShowVline>0){
                tvDialogTitle.setTextColor(Color.BLACK);
                tvCancle.setTextColor(Color.BLUE);
                tvUpdate.setTextColor(Color.RED);
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this callback, so the window can be styled here.
        Window window = this.getDialog().getWindow();
        this.getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        // A transparent window background leaves the layout's own background as the only visible
        // one.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // Fixed width of 300 dp, converted to pixels for the current screen density.
        params.width = ArmsUtils.dip2px(getContext(), 300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;       //显示的位置
        window.setAttributes(params);
    }

    /**
     * Does not reset isShowVline, so a flag left by an earlier setUpdate still applies.
     */
    public ShowMsgDialog setShowTv(String title, String msg, String cancle, String commit) {
        this.title = title;
        this.msg = msg;
        this.cancle = cancle;
        this.commit = commit;
        return this;
    }

    /**
     * Fixed button labels; flag 2 leaves cancle empty, giving a dialog with only the update
     * button.
     */
    public ShowMsgDialog setUpdate(String title,int isShowVline) {
        this.title = title;
        this.cancle =isShowVline ==2?"":"取消";
        this.commit ="立即更新";
        this.isShowVline = isShowVline;
        return this;
    }



    /**
     * The shared instance is added at once and not again while it is added: a second show before
     * the first one's dialog is up would add it twice, which the fragment manager refuses.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            showNow(manager, tag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the shared instance outlives its view, so
        // this drops references to the destroyed views.
        unbinder.unbind();
    }




    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (updateInterface != null) {
                    updateInterface.onDismiss();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_update:
                if (updateInterface != null) {
                    updateInterface.onUpdate();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public void setUpdateInterface(onUpdateInterface updateInterface) {
        this.updateInterface = updateInterface;
    }

    public interface onUpdateInterface {
        void onDismiss();

        void onUpdate();
    }


}
