/*
 * Builds a vertical menu of four text rows in code and shows it at a given screen point. Each row
 * dismisses the dialog, then calls one ToolsDialogListener method chosen by its index. showAt
 * positions the window before showing it.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small menu of the teacher's tools (roll call, rotation, groups, photo), shown beside the tools
 * button; a choice closes it.
 */
public class PopupToolsDialog extends Dialog {

    public PopupToolsDialog(Activity activity, final ToolsDialogListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.parseColor("#E6333333"));
        // Row order fixes the callback: indexes 0 to 3 call onPenSelected, onShapeSelected,
        // onTextSelected and onLaserSelected in turn.
        String[] words = {"Roll call", "Rotation", "Groups", "Photo"};
        for (int i = 0; i < words.length; i++) {
            // Copied into a final local so that each click handler keeps its own index.
            final int tool = i;
            TextView item = new TextView(activity);
            item.setText(words[i]);
            item.setTextColor(Color.WHITE);
            // 10 dp in pixels, for example 20 px at density 2; the vertical padding is half of
            // that.
            int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no listener, a tap only closes the menu.
                    if (listener == null) {
                        return;
                    }
                    if (tool == 0) {
                        listener.onPenSelected();
                    } else if (tool == 1) {
                        listener.onShapeSelected();
                    } else if (tool == 2) {
                        listener.onTextSelected();
                    } else {
                        listener.onLaserSelected();
                    }
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
    }

    /** Shows the menu with its top-left corner at screen position (x, y). */
    public void showAt(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, so only the menu's own dark colour shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Start-top gravity makes x and y offsets from the top-left corner of the screen
            // rather than from its centre.
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        // Calling show() directly instead keeps the dialog's default position.
        show();
    }

    public interface ToolsDialogListener {
        void onPenSelected();

        void onShapeSelected();

        void onTextSelected();

        void onLaserSelected();
    }
}
