/*
 * A plain ClassicsFooter; it has only a Context constructor, so it is created from code and cannot
 * be inflated from XML.
 */
package com.zendavo.bedakid.mvp.ui.view.refresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 课程列表的加载更多
 */
public class NewClassFooter extends ClassicsFooter {

    public NewClassFooter(Context context) {
        super(context);
    }
}
