/*
 * Checks two parts of the book list's filter on their own, without the full screen. In the first
 * test, three adapter rows are made by hand and rebound after every selection, and the positions
 * the adapter reports are checked after each rebind. In the second, progress values go straight
 * into the Reading slider's listener. The test then checks the activity's readingFilter field and
 * the label text against a list of 27 levels.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.zendavo.bedakid.mvp.ui.adapter.BookFilterLexileAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The book list's filter popup: the Lexile choice toggles, and the Reading slider maps onto the 27 levels. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookFilterRulesTest {

    @Test
    public void lexileChoiceTogglesOffOnTheSecondTap() {
        // Gathers every position the adapter reports, in order; -1 is what it reports once a
        // choice is cleared.
        List<Integer> picked = new ArrayList<>();
        BookFilterLexileAdapter adapter = new BookFilterLexileAdapter(Arrays.asList("≤200L", "190-530L", "420-650L"));
        adapter.setListener(picked::add);
        // The parent is needed only to inflate the rows. No RecyclerView lays them out, so the
        // holders are created and bound directly.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<BaseViewHolder<String>> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add(adapter.onCreateViewHolder(parent, 0));

        adapter.setSelectedPosition(1);
        bindAll(adapter, rows);
        assertEquals(Arrays.asList(1), picked);
        assertTrue(rows.get(1).itemView.isSelected());

        // Choosing the position that is already chosen turns it off. The adapter reports -1 and
        // the row loses its selected state.
        adapter.setSelectedPosition(1);
        bindAll(adapter, rows);
        assertEquals(Arrays.asList(1, -1), picked);
        assertTrue(!rows.get(1).itemView.isSelected());

        // A fresh choice after a clear is reported as its own position, not as a toggle.
        adapter.setSelectedPosition(2);
        bindAll(adapter, rows);
        assertEquals(Arrays.asList(1, -1, 2), picked);
    }

    @Test
    public void readingSliderPicksALevelAndZeroClearsIt() {
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).get();
        ConstraintLayout layout = new ConstraintLayout(RuntimeEnvironment.getApplication());
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        label.setId(android.R.id.text1);
        layout.addView(label);
        List<String> levels = Arrays.asList("aa", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        // The listener writes the chosen level both to the activity's readingFilter and to the
        // label.
        LexileSeekListener listener = new LexileSeekListener(activity, layout, label, levels);
        SeekBar bar = new SeekBar(RuntimeEnvironment.getApplication());

        // Worked values: 50 is expected to land on "M", index 13 of the 27 levels; 100 on "Z", the
        // last; 3 still on "aa", the first.
        listener.onProgressChanged(bar, 50, true);
        assertEquals("M", activity.readingFilter);
        assertEquals("M", label.getText().toString());
        listener.onProgressChanged(bar, 100, true);
        assertEquals("Z", activity.readingFilter);
        listener.onProgressChanged(bar, 3, true);
        assertEquals("aa", activity.readingFilter);
        // Zero empties the filter but leaves the label showing the last level it held.
        listener.onProgressChanged(bar, 0, true);
        assertEquals("", activity.readingFilter);
        assertEquals("aa", label.getText().toString());
    }

    /**
     * Rebinds each row at its own position so each row's selected state follows the adapter's
     * current choice.
     */
    private static void bindAll(BookFilterLexileAdapter adapter, List<BaseViewHolder<String>> rows) {
        for (int i = 0; i < rows.size(); i++) adapter.onBindViewHolder(rows.get(i), i);
    }
}
