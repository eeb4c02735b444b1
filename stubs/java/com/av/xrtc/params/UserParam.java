// Plain stand-in for the web classroom's RTC engine (not available): a user of a channel by its id.
package com.av.xrtc.params;

public class UserParam {
    private static final UserParam local = new UserParam(0);
    private int uid;

    public UserParam(int uid) {
        this.uid = uid;
    }

    public static UserParam create(int uid) {
        return new UserParam(uid);
    }

    /** The local user, whose id is set on joining. */
    public static UserParam getLocal() {
        return local;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** How the engine names a user in its callbacks. */
    public static class UUID {
        private final int uid;

        public UUID(int uid) {
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }
    }
}
