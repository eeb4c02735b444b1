/*
 * Shows a list of four text sizes and hands the tapped one to TextSizeListener.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Picks the chat's text size; the listener gets the size chosen, in sp.
 */
public class ChangeTextSizeDialog extends DialogFragment {
    private static final int[] TEXT_SIZES = {12, 14, 16, 18};
    private TextSizeListener textSizeListener;

    public void setTextSizeListener(TextSizeListener listener) {
        textSizeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[TEXT_SIZES.length];
        for (int i = 0; i < TEXT_SIZES.length; i++) {
            // Each label shows the size itself, for example "Aa  14".
            labels[i] = "Aa  " + TEXT_SIZES[i];
        }
        return new AlertDialog.Builder(getActivity()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (textSizeListener != null) {
                    // The value passed is the size, not the row: tapping the third row sends 16.
                    // With no listener set, the tap only closes the dialog.
                    textSizeListener.onTextSizeChanged(TEXT_SIZES[which]);
                }
            }
        }).create();
    }

    public interface TextSizeListener {
        void onTextSizeChanged(int position);
    }
}
