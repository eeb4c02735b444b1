/*
 * Single callback passing a success flag and the list of user ids.
 */
package com.bokecc.sskt.base.callback;

import java.util.ArrayList;

/**
 * 房间事件的回调。
 */
public interface OnStartNamedListener {

    void onStartNamedResult(boolean success, ArrayList<String> userIdList);
}
