/*
 * Orders DomVideoBean entries by the zIndex read through getValue().getData().getPosition(). Any
 * bean whose zIndex cannot be read sorts before those that have one.
 */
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
        Integer z1 = zIndexOf(domVideo1);
        Integer z2 = zIndexOf(domVideo2);
        if (z1 == null || z2 == null) {
            // When only the first zIndex is missing the result is -1, so that bean sorts first;
            // two missing values compare as equal (0), and only the second missing gives 1.
            return z1 == null ? (z2 == null ? 0 : -1) : 1;
        }
        return Integer.compare(z1, z2);
    }

    private static Integer zIndexOf(DomVideoBean domVideo) {
        try {
            // Any exception along this chain, such as a null link, is passed to
            // Tools.handleException and turned into null, so compare never throws.
            return domVideo.getValue().getData().getPosition().getzIndex();
        } catch (Exception e) {
            Tools.handleException(e);
            return null;
        }
    }
}
