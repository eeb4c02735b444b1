/*
 * Builds a menu dialog in code and anchors it to the bottom of the screen. The constructor adds
 * one full-width button for each item, in list order, and optionally a cancel button. It then sets
 * the window to full width at the bottom and shows the dialog itself. Every button dismisses the
 * dialog first. Item buttons then report the item text and its index to the listener. The listener
 * is read at click time, so setting it after construction still takes effect. The cancel button
 * reports nothing.
 */
package com.bokecc.sskt.base.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 底部菜单：每项一个按钮，可带“取消”；点击后关闭并回调所选项。创建后即显示。
 */
public class BottomMenuDialog extends Dialog {
    private OnMenuItemClickListener listener;

    public BottomMenuDialog(Context context, List<String> items, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            // Copies the loop index into a final local so that each anonymous listener captures
            // its own position, for example 2 for the third item.
            final int position = i;
            addItem(root, item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The listener may be null, because it can only be set after the constructor
                    // has already shown the dialog.
                    if (listener != null) {
                        listener.onClick(item, position);
                    }
                }
            });
        }
        if (showCancel) {
            // Uses the platform's cancel string, so the label follows the device language.
            addItem(root, context.getString(android.R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        setContentView(root);
        // The window can be null, so the bottom gravity and the full-width layout are applied only
        // when it exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private void addItem(LinearLayout root, String text, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public BottomMenuDialog setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMenuItemClickListener {
        void onClick(String item, int position);
    }
}
