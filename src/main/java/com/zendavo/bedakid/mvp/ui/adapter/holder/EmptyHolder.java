/*
 * Fallback holder for title types with no dedicated layout; its onData ignores every argument and
 * leaves the inflated empty layout unchanged.
 */
package com.zendavo.bedakid.mvp.ui.adapter.holder;

import android.view.View;

import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.zendavo.bedakid.mvp.model.entity.TopicBean;

/**
 * 未定义holder
 */
public class EmptyHolder extends BaseTestHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onData(TopicBean item, boolean first, boolean last, TextDetailBean.ItemsBean itemsBean) {

    }
}
