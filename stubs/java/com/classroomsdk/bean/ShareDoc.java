// Plain stand-in for the other classroom's SDK (not available): a document shared in the room.
package com.classroomsdk.bean;

public class ShareDoc {
    private String fileid;
    private String filename;

    public ShareDoc(String fileid, String filename) {
        this.fileid = fileid;
        this.filename = filename;
    }

    public String getFileid() {
        return fileid;
    }

    public String getFilename() {
        return filename;
    }
}
