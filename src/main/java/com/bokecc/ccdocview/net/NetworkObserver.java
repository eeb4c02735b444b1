/*
 * Callback that ObservableReceiver invokes through onNotify for each registered observer.
 */
package com.bokecc.ccdocview.net;

public interface NetworkObserver {

    void onNotify();

}
