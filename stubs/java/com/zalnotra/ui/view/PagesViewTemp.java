// Plain stand-in for the other classroom's SDK (not available): the page turner under the whiteboard.
// A stand-in room has one page; the turner says whether a student may turn it (0 no, other values yes).
package com.zalnotra.ui.view;

import android.content.Context;
import android.widget.TextView;

public class PagesViewTemp extends TextView {
    public static boolean courseWorkSync;

    public PagesViewTemp(Context context) {
        super(context);
        setText("1 / 1");
    }

    public void initStudentCanPage(int mode) {
        setEnabled(mode != 0);
    }

    public void setFull(boolean full, boolean align) {
    }
}
