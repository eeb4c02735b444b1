// Plain stand-in for the other classroom's SDK (not available): the local user of the room and its role.
// The stand-in numbers the roles 0 teacher, 2 student (as the app's server gives a learner), 4 auditor,
// 5 parent.
package com.zalnotra.utils;

import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;

public class TKUserUtil {
    public static final int ROLE_TEACHER = 0;
    public static final int ROLE_STUDENT = 2;
    public static final int ROLE_AUDITOR = 4;
    public static final int ROLE_PARENT = 5;

    public static RoomUser mySelf() {
        return TKRoomManager.getInstance().getMySelf();
    }

    public static int mySelf_role() {
        return mySelf().getRole();
    }

    public static boolean mySelf_isTeacher() {
        return mySelf_role() == ROLE_TEACHER;
    }

    public static boolean mySelf_isStudent() {
        return mySelf_role() == ROLE_STUDENT;
    }

    public static boolean mySelf_isAuditors() {
        return mySelf_role() == ROLE_AUDITOR;
    }

    public static boolean mySelf_isParent() {
        return mySelf_role() == ROLE_PARENT;
    }
}
