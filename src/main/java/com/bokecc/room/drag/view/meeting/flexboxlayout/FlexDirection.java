package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds values regarding to the FlexDirection.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {

    /**
     * Items are placed horizontally along a line of the flex container.
     */
    int ROW = 0;

    /**
     * The same as {@link FlexDirection#ROW} but the items are placed in the opposite order.
     */
    int ROW_REVERSE = 1;

    /**
     * Items are placed vertically along a column of the flex container.
     */
    int COLUMN = 2;

    /**
     * The same as {@link FlexDirection#COLUMN} but the items are placed in the opposite order.
     */
    int COLUMN_REVERSE = 3;
}
