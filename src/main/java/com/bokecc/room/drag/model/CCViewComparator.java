package com.bokecc.room.drag.model;

import com.bokecc.common.utils.Tools;

import java.util.Comparator;

/**
 * Module:   CCViewComparator
 * <p>
 * 视频Z轴排序工具
 */
public class CCViewComparator implements Comparator<DomVideoBean> {

    @Override
    public int compare(DomVideoBean domVideo1, DomVideoBean domVideo2) {
        try {
            // Ascending zIndex: the lower value sorts first and is drawn underneath.
            return domVideo1.getValue().getData().getPosition().getzIndex() - domVideo2.getValue().getData().getPosition().getzIndex();
        } catch (Exception e) {
            Tools.handleException(e);
            return 1;
        }
    }
}
