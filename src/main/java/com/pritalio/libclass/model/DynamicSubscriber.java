package com.pritalio.libclass.model;

/**
 * A user whose streams may be played (message 1017), by node id.
 */
public class DynamicSubscriber {
    public int nodeId;
}
