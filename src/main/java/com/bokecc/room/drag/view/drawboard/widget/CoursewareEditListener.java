/*
 * Callbacks a courseware view uses to check edit permission and to report changes, selection and
 * the end of an edit.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import com.bokecc.sskt.base.bean.CCCoursewareInfo;

public interface CoursewareEditListener {
    boolean canEdit();

    void onCoursewareChanged(CCCoursewareInfo coursewareInfo);

    void onCoursewareSelected(CCCoursewareInfo coursewareInfo);

    // 确认变化之后
    void onEditFinished(CCCoursewareInfo coursewareInfo);

}
