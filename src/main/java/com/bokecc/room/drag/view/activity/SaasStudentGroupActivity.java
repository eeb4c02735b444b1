package com.bokecc.room.drag.view.activity;

/**
 * The student's screen in a group's own room: the student room, opened with the group's room,
 * session and name, and "is_group_start" set, so that leaving the group returns to the class room.
 */
public class SaasStudentGroupActivity extends SaasStudentRoomActivity {
}
