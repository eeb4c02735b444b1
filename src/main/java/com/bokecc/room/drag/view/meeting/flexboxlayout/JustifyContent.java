package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the alignment along the main axis of the flex container for each flex line
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JustifyContent {

    /**
     * Flex items are placed at the beginning of the main axis of each line.
     */
    int FLEX_START = 0;

    /**
     * Flex items are placed at the end of the main axis of each line.
     */
    int FLEX_END = 1;

    /**
     * Flex items are placed at the center of each line.
     */
    int CENTER = 2;

    /**
     * Flex items are evenly distributed in each line, with space around them.
     */
    int SPACE_AROUND = 4;

    /**
     * Flex items are evenly distributed in each line, with space between them.
     */
    int SPACE_BETWEEN = 3;
}
