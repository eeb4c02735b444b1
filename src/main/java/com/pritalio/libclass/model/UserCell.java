package com.pritalio.libclass.model;

/**
 * A user the page puts on the stage or zooms (messages 1013, 1014), by node id.
 */
public class UserCell {
    public int nodeId;
}
