/*
 * Builds a ballot dialog in code: a title, one check box per option labelled A., B. and so on, and
 * an OK button. Check boxes serve both kinds of ballot; for a single-choice ballot, checking one
 * box unchecks the others. Submitting with at least one box checked writes the ballot to the
 * RoomConstants fields, then tells the listener and closes the dialog. With no box checked,
 * submitting does nothing. The constructor shows the dialog itself, so onCreate builds the view on
 * that first show.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.common.config.RoomConstants;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;
import com.bokecc.sskt.base.bean.Ballot;

import java.util.ArrayList;

/**
 * A ballot the teacher started: its title and options, one to pick (type 0) or several. Submitting
 * keeps the ballot in RoomConstants (title in lastKey, options in stringList, type in intCounterB,
 * the picked indices in pendingIntCodes), where the sender and the result dialog read it.
 */
public class BallotDialog extends WrapContentDialog {
    private final Ballot ballot;
    private final BallotListener listener;
    /**
     * One box per option, in option order, so a box's index is its option's index.
     */
    private final ArrayList<CheckBox> optionBoxes = new ArrayList<>();

    public BallotDialog(Context context, Ballot ballot, BallotListener listener) {
        super(context);
        this.ballot = ballot;
        this.listener = listener;
        // The fields are set before show() because onCreate, which reads them, runs during this
        // call on the first show.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels: at a density of 2.0 the padding is 32 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(ballot.getTileName());
        content.addView(title);
        // With no options no boxes are made, and submit then always returns without doing
        // anything.
        ArrayList<String> options = ballot.getOptions() != null ? ballot.getOptions() : new ArrayList<String>();
        for (int i = 0; i < options.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            // The letter comes from the index: index 2 gives "C. " before the option text.
            box.setText((char) ('A' + i) + ". " + options.get(i));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A single-choice ballot keeps one pick.
                    if (isChecked && ballot.getType() == 0) {
                        for (CheckBox other : optionBoxes) {
                            if (other != buttonView) {
                                // Unchecking another box runs that box's listener with isChecked
                                // false, which does nothing, so this loop does not recurse.
                                other.setChecked(false);
                            }
                        }
                    }
                }
            });
            optionBoxes.add(box);
            content.addView(box);
        }
        Button submit = new Button(getContext());
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submit);
        setContentView(content);
        // Called after setContentView so the window is sized to this content; true keeps the room
        // behind it dimmed.
        onCreateWrapContent(savedInstanceState, true);
    }

    private void submit() {
        ArrayList<Integer> picked = new ArrayList<>();
        // Collects the indices of the checked boxes: with B and D checked, picked is [1, 3].
        for (int i = 0; i < optionBoxes.size(); i++) {
            if (optionBoxes.get(i).isChecked()) {
                picked.add(i);
            }
        }
        // An empty choice is ignored and the dialog stays open.
        if (picked.isEmpty()) {
            return;
        }
        // These fields are written before the listener runs, so onSubmit can read the whole ballot
        // from them.
        RoomConstants.lastKey = ballot.getTileName();
        RoomConstants.stringList = ballot.getOptions() != null ? ballot.getOptions() : new ArrayList<String>();
        RoomConstants.intCounterB = ballot.getType();
        RoomConstants.pendingIntCodes = picked;
        if (listener != null) {
            listener.onSubmit();
        }
        dismiss();
    }

    public interface BallotListener {
        void onSubmit();
    }
}
