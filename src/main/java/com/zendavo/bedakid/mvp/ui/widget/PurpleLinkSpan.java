/*
 * An abstract clickable span that keeps the default link styling, then sets a fixed text color and
 * removes the underline; subclasses supply the click action.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 自定义文字样式设置span
 */

public abstract class PurpleLinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#B569F3"));
        ds.setUnderlineText(false);
    }
}
