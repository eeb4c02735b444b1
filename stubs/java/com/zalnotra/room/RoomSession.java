// Plain stand-in for the other classroom's SDK (not available): the state of the room's session. A room
// is entered before class; the class begins when the teacher's client signals it.
package com.zalnotra.room;

public class RoomSession {
    public static boolean isClassBegin = false;
}
