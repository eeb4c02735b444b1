/*
 * Activity base that reads the default display metrics on create and registers a NetworkMonitor
 * for Wi-Fi state, network state and connectivity broadcasts. Each change the monitor reports is
 * passed to the overridable onNetworkChanged, and the receiver is unregistered in onDestroy.
 * Design width and height are plain stored values for subclasses and are not used here.
 */
package app.core;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import receiver.NetworkMonitor;

public  abstract class BaseNetworkActivity extends AppCompatActivity {
    private   int designWidth;
    private   int designHeight;
    private NetworkMonitor networkMonitor;
    private boolean registered = false;
    /**
     * Filled in onCreate; a new DisplayMetrics has zero fields, so getDensity returns 0 before
     * then.
     */
    protected DisplayMetrics displayMetrics = new DisplayMetrics();
    private void updateDisplayMetrics() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    public float getDensity() {
        return displayMetrics != null ? displayMetrics.density : 0;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    /**
     * Empty default; subclasses override it, and the meaning of result comes from NetworkMonitor.
     */
    public void onNetworkChanged(boolean result){

    }

    public void setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
    }

    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateDisplayMetrics();
        networkMonitor = new NetworkMonitor();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers registered without a handler run on the main thread, after onCreate returns,
        // so the listener set below is in place before any broadcast is handled.
        registerReceiver(networkMonitor, filter);
        registered = true;

        networkMonitor.setNetworkListener(new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean result) {
                BaseNetworkActivity.this.onNetworkChanged(result);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that was
        // never registered.
        if (registered) {
            unregisterReceiver(networkMonitor);
        }
    }






}
