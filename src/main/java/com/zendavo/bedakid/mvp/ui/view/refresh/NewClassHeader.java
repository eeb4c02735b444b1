/*
 * A plain ClassicsHeader; it has only a Context constructor, so it is created from code and cannot
 * be inflated from XML.
 */
package com.zendavo.bedakid.mvp.ui.view.refresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 课程列表的刷新头
 */
public class NewClassHeader extends ClassicsHeader {

    public NewClassHeader(Context context) {
        super(context);
    }
}
