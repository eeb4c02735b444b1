/*
 * Listens for Wi-Fi and connectivity broadcasts and logs each change. It notifies registered
 * observers only after the device has had no connection for ten seconds. A loss arms one delayed
 * task on the Handler, and the flag field stops repeated loss broadcasts from arming more. A later
 * connected broadcast sets the flag back to true and removes the pending task. If the task runs
 * while the flag is still false, observers are told the outage timed out.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;

import com.bokecc.common.utils.Tools;

public class NetStatusReceive extends ObservableBroadcastReceiver {
    /**
     * 10 * 1000 ms, which is 10 seconds of unbroken disconnection before observers are notified.
     */
    private static final long NO_NETWORK_TIMEOUT = 10 * 1000;
    private static final String TAG = "NetStatusReceive";
    private Handler mHandler;
    /**
     * true means no timeout is armed. false means one is pending and the network has not come
     * back.
     */
    private boolean flag;
    private TimingRunable mTimingRunable;

    public NetStatusReceive(){
        // The no-argument Handler binds to the constructing thread's Looper, so the timeout task
        // runs on that thread; constructing on a thread without a Looper throws.
        mHandler = new Handler();
        mTimingRunable = new TimingRunable();
        flag = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())){//这个监听wifi的打开与关闭，与wifi的连接无关
            // Wi-Fi states other than disabled and enabled fall through without logging.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Tools.log(TAG,"WiFi不可用");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Tools.log(TAG,"WiFi可用");
                    break;
            }
        }

        if("android.net.wifi.STATE_CHANGE".equals(intent.getAction())){
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                Tools.log(TAG, isConnected?"WiFi连接成功":"WiFi连接失败");
            }
        }

        if("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())){
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as lost.
            if(networkInfo == null || !networkInfo.isConnected()){
                startTiming();
                Tools.log(TAG,"当前没有网络连接，请确保你已经打开网络 ");
            }
            else{
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    Tools.log(TAG, "当前WiFi连接可用 ");
                }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                    Tools.log(TAG,"当前移动网络连接可用 ");
                }
                // Resetting the flag before removing the task means a task already running sees
                // true and returns without notifying.
                flag = true;
                mHandler.removeCallbacks(mTimingRunable);
            }
        }
    }

    public void registerNetStatusReceiver(Observer netStatusReceiver){
        register(netStatusReceiver);
    }

    /**
     * 开始计时
     */
    public synchronized void startTiming() {
        // A second loss broadcast while a timeout is pending returns here, so the ten seconds
        // count from the first loss.
        if(!flag){
            return;
        }
        flag = false;
        mHandler.postDelayed(mTimingRunable, NO_NETWORK_TIMEOUT);
    }

    public void unregisterNetStatusReceiver(Observer netStatusReceiver){
        unregister(netStatusReceiver);
    }

    private class TimingRunable implements Runnable {
        @Override
        public void run() {
            // The network returned before the delay ended, so nothing is notified.
            if(flag)
                return;
            Tools.log(TAG, "网络断开超时");
            notifyObservers();
        }
    }
}
