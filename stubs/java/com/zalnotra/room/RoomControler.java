// Plain stand-in for the other classroom's SDK (not available): the room's settings, which its cloud
// gives. A stand-in room has the defaults.
package com.zalnotra.room;

public class RoomControler {

    /** Whether students may send pictures to the class. */
    public static boolean isShowUploadImageCourse() {
        return false;
    }
}
