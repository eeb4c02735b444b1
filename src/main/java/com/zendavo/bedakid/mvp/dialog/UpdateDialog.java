/*
 * Shows a shared update prompt whose image, message and cancel button depend on the type set by
 * setMsg before show. Button taps and, when a listener is set, the back key go to the listener. No
 * path in this class dismisses the dialog itself, so closing it is left to the listener or to
 * default back handling. The window wraps its content and is centred and dimmed.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.classroomsdk.tools.ScreenScale;

public class UpdateDialog extends DialogFragment {
    private String title;
    /**
     * 0 or a negative value keeps the layout as inflated; 1 uses the first background with cancel
     * shown; any other positive value uses the second background with cancel hidden.
     */
    private int type;

    private onUpdateInterface updateInterface;
    private static UpdateDialog mInstance;

    public static UpdateDialog getInstance() {
        synchronized (UpdateDialog.class) {
            if (mInstance == null) {
                mInstance = new UpdateDialog();
            }
            return mInstance;
        }
    }

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.iv_update_bg)
    ImageView ivUpdateBg;
    Unbinder unbinder;
    @BindView(R.id.tv_update_msg)
    TextView tvUpdateMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_dialog, container, false);
        ScreenScale.scaleView(view, DialogFragment.class.getSimpleName() + view.getId());
        unbinder = ButterKnife.bind(this, view);
        // Example: setMsg(text, 2) loads the second background, sets the text and hides cancel;
        // setMsg(text, 0) changes nothing.
        if (type > 0) {
            ivUpdateBg.setImageResource(type == 1 ? R.drawable.bd_update_1 : R.drawable.bd_update_2);
            tvUpdateMsg.setText(title);
            tvCancle.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        }
        // The dialog already exists while the view is built, so its key listener can be set here.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // With a listener, back is consumed on both key down and key up, but onDismiss
                // runs only on key up, so one press calls it once. Without a listener it returns
                // false and default back handling applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && updateInterface != null) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        updateInterface.onDismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    /**
     * The title argument is shown as the message text; both values are read only when the view is
     * built.
     */
    public UpdateDialog setMsg(String title,int  type) {
        this.title = title;
        this.type=type;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        this.getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // Width follows the content, unlike the fixed-width dialogs.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;       //显示的位置
        window.setAttributes(params);
    }



    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Without a listener, both taps do nothing and the dialog stays open.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (updateInterface != null) {
                    updateInterface.onDismiss();
                }
                break;
            case R.id.tv_update:
                if (updateInterface != null) {
                    updateInterface.onUpdate();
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
