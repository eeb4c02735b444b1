/*
 * Shows BookScoreDialog on a bare FragmentActivity for the scores 10, 11, 60 and 100, and each
 * time checks the score text, its colour and the card background. Each dialog is dismissed and the
 * paused looper idled before the next one is shown.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The score shown after a recording: 0-10 keeps the purple text on the plain card, 11-100 white on the score card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookScoreRulesTest {

    @Test
    public void scoreBandsPickTheCardAndTheText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int purple = activity.getResources().getColor(R.color.purple_8348FF);
        int white = activity.getResources().getColor(R.color.white);
        // 10 and 11 sit on either side of the band edge, and 100 is the top of the range.
        assertBand(activity, 10, purple, false);
        assertBand(activity, 11, white, true);
        assertBand(activity, 60, white, true);
        assertBand(activity, 100, white, true);
    }

    private static void assertBand(FragmentActivity activity, int score, int textColour, boolean scoreCard) {
        BookScoreDialog dialog = BookScoreDialog.newInstance(score);
        dialog.showDialog(activity.getSupportFragmentManager());
        // In PAUSED mode the dialog's show transaction only runs once the looper is idled, so
        // getDialog is read after it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog.getDialog().findViewById(R.id.tvScore);
        assertEquals(activity.getString(R.string.user_score, score), text.getText().toString());
        assertEquals("text colour at " + score, textColour, text.getCurrentTextColor());
        // Backgrounds are compared by ConstantState because two loads of the same drawable
        // resource are different objects that share one constant state.
        assertEquals("score card at " + score, scoreCard,
                dialog.getDialog().findViewById(R.id.clScore).getBackground().getConstantState()
                        .equals(activity.getResources().getDrawable(R.drawable.bg_find_score).getConstantState()));
        // Dismissing and idling leaves no dialog showing when the next band is checked.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
