// Plain stand-in for the other classroom's SDK (not available): the views of a class screen that its
// customised screens reach (the whiteboard and its frame, the divider between board and videos, the
// guide overlay, the unread-chat badge).
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.ui.view.BlackBoardView;

public class TKBaseRootHolder {
    public RelativeLayout rel_wb;
    public RelativeLayout rel_wb_container;
    public RelativeLayout weiqi_rl;
    public RelativeLayout rlyt_black_bord;
    public BlackBoardView black_bord_paint;
    public RelativeLayout tk_rlyt_slide;
    public View rlyt_slide_tips;
    public View view_line_slide;
    public View view_line_slide1;
    public TextView tv_no_read_message_number;
}
