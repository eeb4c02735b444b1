package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the alignment along the cross axis, which is the same direction as align items,
 * but only for this individual item.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlignSelf {

    /**
     * Inherit the parent's align items property.
     */
    int AUTO = -1;

    /**
     * The flex item will be positioned at the start of the flex line.
     */
    int FLEX_START = 0;

    /**
     * The flex item will be at the end of the flex line.
     */
    int FLEX_END = 1;

    /**
     * The flex item will be at the center of the flex line.
     */
    int CENTER = 2;

    /**
     * The flex item will be positioned according to the baseline.
     */
    int BASELINE = 3;

    /**
     * The flex item will be stretched to fit the entire length of the flex line.
     */
    int STRETCH = 4;
}
