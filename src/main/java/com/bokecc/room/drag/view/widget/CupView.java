/*
 * Builds, in code, a vertical centred stack of a cup image above a name label, and starts hidden.
 * showCup shows it, and a delayed runnable hides it again. release cancels that pending hide and
 * hides the view at once.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;

/**
 * The cup the teacher awards: shown over the room for a few seconds with the winner's name (or no
 * name when the whole class is rewarded).
 */
public class CupView extends LinearLayout {
    /**
     * Time from showCup to the automatic hide, in milliseconds, as handed to postDelayed.
     */
    private static final long SHOW_MILLIS = 3000;
    private final TextView nameText;
    /**
     * One shared instance, so removeCallbacks can cancel exactly the runnable that postDelayed
     * queued.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public CupView(Context context) {
        this(context, null);
    }

    public CupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView cupImage = new ImageView(context);
        cupImage.setImageResource(R.mipmap.user_icon_cup);
        addView(cupImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameText = new TextView(context);
        nameText.setTextColor(0xFFFFFFFF);
        nameText.setBackgroundColor(0x99000000);
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void showCup(String userName) {
        // Cancels any pending hide first. A second award within the three seconds then gets its
        // own full three seconds instead of being cut short by the earlier timer.
        removeCallbacks(hideRunnable);
        nameText.setText(userName);
        setVisibility(VISIBLE);
        // Moves it to the top of its parent's drawing order so sibling views don't cover it.
        bringToFront();
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    public void release() {
        // Drops the queued hide so no hide runs on this view after release.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }
}
