/*
 * A single query the implementer answers: whether any data is still waiting.
 */
package com.bokecc.ccdocview.listener;

/**
 * 文档视图的回调。
 */
public interface DocDataLoadListener {

    boolean haveWaitingData();
}
