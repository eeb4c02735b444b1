package com.bokecc.room.drag.view.drawboard.listener;

/**
 * Told when the courseware area is tapped.
 */
public interface CoursewareClickListener {
    void onClick();
}
