// Plain stand-in for the other classroom's SDK (not available): the state of the room's session. With no
// teacher in a stand-in room, the class never begins.
package com.zalnotra.room;

public class RoomSession {
    public static boolean isClassBegin = false;
}
