package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the alignment along the cross axis of (visually) the flex container for how each flex line
 * will be positioned.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlignContent {

    /**
     * The flex lines are placed at the start of the cross axis.
     */
    int FLEX_START = 0;

    /**
     * The flex lines are placed at the end of the cross axis.
     */
    int FLEX_END = 1;

    /**
     * The flex lines are placed at the center of the cross axis.
     */
    int CENTER = 2;

    /**
     * The free space is distributed evenly between the flex lines.
     */
    int SPACE_BETWEEN = 3;

    /**
     * The free space is distributed evenly around the flex lines.
     */
    int SPACE_AROUND = 4;

    /**
     * The flex lines are stretched along the cross axis.
     */
    int STRETCH = 5;
}
