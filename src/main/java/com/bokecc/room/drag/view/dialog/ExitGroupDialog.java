/*
 * Shows the shared confirm layout with the back-to-main-room question and reports the button
 * pressed to ExitGroupListener.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.room.drag.R;

/**
 * Asks whether to leave the group and go back to the main room.
 */
public class ExitGroupDialog extends Dialog {

    public interface ExitGroupListener {
        void onConfirm();

        void onCancel();
    }

    public ExitGroupDialog(Context context, final ExitGroupListener listener) {
        super(context);
        // The dialog stays cancelable, so back closes it without calling either listener method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses ConfirmDialog's layout, so the left and right button ids are the same as there.
        setContentView(R.layout.cc_dialog_confirm_layout);
        ((TextView) findViewById(R.id.cc_confirm_message)).setText(R.string.enter_main_room);
        Button cancel = findViewById(R.id.cc_confirm_left);
        Button confirm = findViewById(R.id.cc_confirm_right);
        cancel.setText(R.string.cc_saas_cancel);
        confirm.setText(R.string.cc_saas_affirm);
        // Left is cancel and right is confirm. Each dismisses before notifying, and with a null
        // listener a tap only closes the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
