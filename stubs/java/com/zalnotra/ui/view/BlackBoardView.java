// Plain stand-in for the other classroom's SDK (not available): the small blackboard a teacher hands
// out; it takes the size it is given.
package com.zalnotra.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BlackBoardView extends View {

    public BlackBoardView(Context context) {
        super(context);
    }

    public void setDrawSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
