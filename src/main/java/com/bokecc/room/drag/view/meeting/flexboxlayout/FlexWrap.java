package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds values regarding to the FlexWrap.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FlexWrap {

    /**
     * The flex container is single-line
     */
    int NOWRAP = 0;

    /**
     * The flex container is multi-line.
     */
    int WRAP = 1;

    /**
     * The flex container is multi-line, with lines in the reverse direction.
     */
    int WRAP_REVERSE = 2;
}
