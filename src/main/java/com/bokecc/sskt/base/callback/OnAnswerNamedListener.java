/*
 * Single callback passing one user id and the list of answered user ids.
 */
package com.bokecc.sskt.base.callback;

import java.util.ArrayList;

/**
 * 房间事件的回调。
 */
public interface OnAnswerNamedListener {

    void onAnswered(String userId, ArrayList<String> answeredUserIds);
}
