/*
 * Builds an alert-style dialog in code: a vertical layout with a hidden bold title, a centered
 * message and a horizontal button bar. Callers set the title, the message and either one or two
 * buttons, then show the dialog themselves, because nothing here calls show. Every button
 * dismisses the dialog and then calls the matching method of the listener passed to setBtn.
 */
package com.bokecc.sskt.base.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文字提示对话框：标题、内容，以及一个按钮或左右两个按钮，点击按钮后关闭。
 */
public class CustomTextViewDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;

    public CustomTextViewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels using the display density; for example, a density of 2.0 gives
        // 32 px of padding around the dialog and above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // The title stays hidden until setTitle is called, so a dialog without a title reserves no
        // space for it.
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttonBar);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Shows the title view whatever text is passed, including an empty string.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int messageId) {
        // This overload treats the int as a string resource id, not as a number to display.
        messageView.setText(messageId);
    }

    /**
     * 单个按钮
     */
    public void setBtn(String text, final CustomClickListener listener) {
        // Clearing the bar first means that a later setBtn call replaces the buttons instead of
        // adding to them.
        buttonBar.removeAllViews();
        addButton(text, new Runnable() {
            @Override
            public void run() {
                // The listener must not be null, because it is dereferenced on click; only
                // onOneBtnClickListener fires here, but the two side methods must still be
                // implemented.
                listener.onOneBtnClickListener();
            }
        });
    }

    /**
     * 左右两个按钮
     */
    public void setBtn(String left, String right, final CustomClickListener listener) {
        buttonBar.removeAllViews();
        addButton(left, new Runnable() {
            @Override
            public void run() {
                listener.onLeftClickListener();
            }
        });
        addButton(right, new Runnable() {
            @Override
            public void run() {
                listener.onRightClickListener();
            }
        });
    }

    public void setBtn(int left, int right, CustomClickListener listener) {
        // Resolves both string resource ids through the dialog's context, then delegates to the
        // String overload.
        setBtn(getContext().getString(left), getContext().getString(right), listener);
    }

    private void addButton(String text, final Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running the action, so the dialog is already closed when the
                // listener method runs.
                dismiss();
                action.run();
            }
        });
        // Zero width with weight 1 splits the bar evenly, so each of two buttons takes half the
        // width.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public interface CustomClickListener {
        void onLeftClickListener();

        void onRightClickListener();

        void onOneBtnClickListener();
    }
}
