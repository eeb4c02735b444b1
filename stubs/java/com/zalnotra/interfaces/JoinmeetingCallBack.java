// Plain stand-in for the other classroom's SDK (not available): how a screen hears the result of a join.
package com.zalnotra.interfaces;

public interface JoinmeetingCallBack {

    /** 0: the room check passed and the class opens; any other code is the reason it did not. */
    void callBack(int code);
}
