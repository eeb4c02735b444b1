package com.bokecc.room.drag.model;

/**
 * An event of the room client handed to the room screen on the main thread: what happened, and up
 * to three values that go with it.
 */
public class MyEBEvent {
    public int what;
    public Object obj;
    public Object obj2;
    public Object obj3;

    public MyEBEvent(int what) {
        this.what = what;
    }

    public MyEBEvent(int what, Object obj) {
        this(what);
        this.obj = obj;
    }

    public MyEBEvent(int what, Object obj, Object obj2) {
        this(what, obj);
        this.obj2 = obj2;
    }

    public MyEBEvent(int what, Object obj, Object obj2, Object obj3) {
        this(what, obj, obj2);
        this.obj3 = obj3;
    }
}
