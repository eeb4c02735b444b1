/*
 * Shows the invitation, with the group's name put into the join tip, and reports the student's
 * choice to JoinGroupListener.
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
 * Invites the student into the group the teacher put them in: now, or later from the group button.
 */
public class JoinGroupDialog extends Dialog {

    public interface JoinGroupListener {
        void onImmediateJoin();

        void onLaterJoin();
    }

    public JoinGroupDialog(Context context, String groupName, final JoinGroupListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cc_dialog_confirm_layout);
        // Not cancelable, so back cannot close it; only the two buttons do, and each reports one
        // choice.
        setCancelable(false);
        ((TextView) findViewById(R.id.cc_confirm_message)).setText(
                context.getString(R.string.cc_group_join_tip, groupName));
        Button later = findViewById(R.id.cc_confirm_left);
        Button now = findViewById(R.id.cc_confirm_right);
        later.setText(R.string.cc_group_join_later);
        now.setText(R.string.cc_group_join_now);
        // Left is "later" and right is "now". Each dismisses first, then calls the listener if one
        // was given.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLaterJoin();
                }
            }
        });
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onImmediateJoin();
                }
            }
        });
    }
}
