/*
 * Two callbacks: one with no arguments, and one that hands over event data as a string.
 */
package com.bokecc.ccdocview.listener;

/**
 * 文档视图的回调。
 */
public interface DocDataTriggerListener {

    void onDpActionClick();

    void triggerData(String eventData);
}
