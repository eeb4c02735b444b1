/*
 * Only setters are declared, so other code can fill action, time and value but cannot read them
 * back through this class.
 */
package com.bokecc.room.drag.model;

/**
 * The page-change message a document view replays: {"action":"page_change","time":0,"value":{page}}.
 */
public class DocAddPage {
    private String action;
    private long time;
    private DocPageInfo value;

    public void setAction(String action) {
        this.action = action;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValue(DocPageInfo value) {
        this.value = value;
    }
}
