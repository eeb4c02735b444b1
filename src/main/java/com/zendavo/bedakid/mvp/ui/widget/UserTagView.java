/*
 * ConstraintLayout that inflates widget_user_tag into itself and applies the text and optional
 * text size from its XML attributes to the tag_text view.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendavo.bedakid.R;

public class UserTagView extends ConstraintLayout {
    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserTagView);
        // Indices 0 and 1 are positions in the R.styleable.UserTagView array, so changing that
        // styleable can shift which attributes they read; a missing text yields null.
        final String text = a.getString(0);
        final float textSize = a.getDimension(1,-1);
        a.recycle();

        // With this as the parent the layout is attached and inflate returns this view, so root is
        // the UserTagView itself.
        final View root = LayoutInflater.from(context).inflate(R.layout.widget_user_tag,this);

        final TextView tagText = (TextView) root.findViewById(R.id.tag_text);
        tagText.setText(text);
        // getDimension already returns pixels, so the size is applied in px. A missing size gives
        // -1 and keeps the layout's size.
        if (textSize >= 0) {
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }
}
