// Plain stand-in for the other classroom's SDK (not available): a class screen's title bar: the room's
// title and the switches for sending a picture, the layout and the file list, and the refresh button.
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;

public class TitleBarView extends LinearLayout {
    public TextView tv_title;
    public CheckBox cb_choose_photo;
    public CheckBox cb_layout;
    public CheckBox cb_file_person_media_list;
    public ImageView ivRefreshRoom;

    public TitleBarView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.WHITE);
        addView(tv_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cb_choose_photo = addSwitch(context, "Photo");
        cb_layout = addSwitch(context, "Layout");
        cb_file_person_media_list = addSwitch(context, "Files");
        ivRefreshRoom = new ImageView(context);
        ivRefreshRoom.setId(R.id.ivRefreshRoom);
        ivRefreshRoom.setImageResource(android.R.drawable.ic_popup_sync);
        ivRefreshRoom.setContentDescription("Refresh");
        ivRefreshRoom.setVisibility(GONE);
        addView(ivRefreshRoom);
    }

    private CheckBox addSwitch(Context context, String text) {
        CheckBox box = new CheckBox(context);
        box.setText(text);
        box.setTextColor(Color.WHITE);
        addView(box);
        return box;
    }
}
