/*
 * Builds the arguments for a one-button or two-button message dialog and renders them. A caller
 * builds a Bundle with one of the createArguments overloads, passes it to setArguments, sets a
 * listener and calls show(activity). onCreateView then reads the bundle, falling back to the
 * cancel and affirm texts, the right-hand highlight and cancelable when a key is absent. Both
 * buttons dismiss the dialog before calling listeners.
 */
package com.bokecc.room.drag.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.room.drag.R;

/**
 * The room's message dialog: a message with one button (OK) or two (left cancels, right confirms).
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * Keys of the argument bundle that onCreateView reads back.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_LEFT = "leftText";
    private static final String KEY_RIGHT = "rightText";
    private static final String KEY_SINGLE = "single";
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_HIGHLIGHT = "highlight";

    /**
     * Two listener slots: the right button calls both if both are set, and the left button calls
     * only this one.
     */
    private ConfirmDialogListener listener;
    private DialogConfirmListener confirmListener;

    /** Two buttons: cancel and confirm. */
    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** One button. */
    public interface DialogConfirmListener {
        void onConfirm();
    }

    /** A message with cancel and confirm buttons. */
    public Bundle createArguments(String message) {
        // Every overload starts here, so cancelable defaults to true unless a later overload
        // overrides it.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_CANCELABLE, true);
        return bundle;
    }

    /** A message with one button. */
    public Bundle createArguments(String message, String buttonText, boolean cancelable) {
        Bundle bundle = createArguments(message);
        bundle.putString(KEY_RIGHT, buttonText);
        // KEY_SINGLE hides the left button, and the given text goes on the right one.
        bundle.putBoolean(KEY_SINGLE, true);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    /** A message with two buttons of the given words. */
    public Bundle createArguments(String message, String leftText, String rightText) {
        Bundle bundle = createArguments(message);
        bundle.putString(KEY_LEFT, leftText);
        bundle.putString(KEY_RIGHT, rightText);
        return bundle;
    }

    /** As above; highlight 1 or 2 marks the left or the right button as the one advised. */
    public Bundle createArguments(String message, String leftText, String rightText, boolean cancelable, int highlight) {
        // For example, ("Leave?", "No", "Yes", false, 1) gives a left "No" in orange, a right
        // "Yes", and a dialog that back cannot close.
        Bundle bundle = createArguments(message, leftText, rightText);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        bundle.putInt(KEY_HIGHLIGHT, highlight);
        return bundle;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(DialogConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void show(FragmentActivity activity) {
        // Skips if the dialog is already added, so a second call while it is shown adds no second
        // copy; it also skips for a finishing activity.
        if (!isAdded() && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), "ConfirmDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments at all, the message is empty and the buttons show the default cancel
        // and affirm strings.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflater.inflate(R.layout.cc_dialog_confirm_layout, container, false);
        ((TextView) view.findViewById(R.id.cc_confirm_message)).setText(args.getString(KEY_MESSAGE));
        Button left = view.findViewById(R.id.cc_confirm_left);
        Button right = view.findViewById(R.id.cc_confirm_right);
        left.setText(args.getString(KEY_LEFT, getString(R.string.cc_saas_cancel)));
        right.setText(args.getString(KEY_RIGHT, getString(R.string.cc_saas_affirm)));
        left.setVisibility(args.getBoolean(KEY_SINGLE) ? View.GONE : View.VISIBLE);
        // Any highlight other than 1, including the default 2 and 0, colours the right button.
        int highlight = args.getInt(KEY_HIGHLIGHT, 2);
        (highlight == 1 ? left : right).setTextColor(Color.parseColor("#FF9502"));
        setCancelable(args.getBoolean(KEY_CANCELABLE, true));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button reports only to ConfirmDialogListener; a DialogConfirmListener
                // never hears of it.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one button shown, this is the only way out besides back, and it notifies
                // whichever listeners are set.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        return view;
    }
}
