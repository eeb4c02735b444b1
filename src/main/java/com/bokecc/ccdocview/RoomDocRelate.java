/*
 * Plain value object pairing a document id with a room id; the getters and setters prefixed with m
 * read and write docId and roomId, which stay null until set.
 */
package com.bokecc.ccdocview;

import com.bokecc.robust.ChangeQuickRedirect;

public class RoomDocRelate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String docId;
    private String roomId;

    public String getmDocid() {
        return this.docId;
    }

    public String getmRoomId() {
        return this.roomId;
    }

    public void setmDocid(String docid) {
        this.docId = docid;
    }

    public void setmRoomId(String roomId) {
        this.roomId = roomId;
    }
}
