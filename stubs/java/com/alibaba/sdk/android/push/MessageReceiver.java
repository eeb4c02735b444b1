// Plain stand-in for the push cloud SDK (not served): the receiver of pushed messages and
// notifications. Nothing is pushed here; an intent sent to the receiver with the SDK's actions and the
// extras "title", "summary" and "extraMap" (the extras as a JSON object) runs the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Opened and received notifications read a missing extraMap as empty. For a received one, a string
 * that isn't a JSON object only prints a stack trace, and onNotification is still called with the
 * keys read so far. Removal passes the messageId extra. This stub never calls onMessage or the
 * other hooks.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title"), summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extra == null ? "{}" : extra);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            Map<String, String> extras = new HashMap<>();
            try {
                JSONObject json = new JSONObject(extra == null ? "{}" : extra);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extras.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            onNotification(context, title, summary, extras);
        }
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extra) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
