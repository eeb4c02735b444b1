/*
 * A broadcast receiver that turns each broadcast into one listener call: true when an active
 * network is connected, false otherwise. It reads the current state itself rather than the intent,
 * so any delivered action works as a trigger.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听: tells its listener, on each Wi-Fi or connectivity broadcast, whether the device is
 * connected.
 */
public class NetworkMonitor extends BroadcastReceiver {
    private NetworkListener networkListener;

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped without querying connectivity.
        if (networkListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkListener.onNetworkChanged(info != null && info.isConnected());
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean result);
    }
}
