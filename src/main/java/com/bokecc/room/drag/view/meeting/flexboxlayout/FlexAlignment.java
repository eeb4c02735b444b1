/*
 * Source-retained annotation holding six int constants, START through STRETCH, numbered 0 to 5; it
 * leaves nothing behind at runtime.
 */
package com.bokecc.room.drag.view.meeting.flexboxlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexAlignment {
    int START = 0;
    int END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int STRETCH = 5;
}
