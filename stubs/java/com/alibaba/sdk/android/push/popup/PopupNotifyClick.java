// Plain stand-in for the push cloud SDK (not served): reads a tapped notification's title, summary
// and extras from the launching intent and hands them to the listener.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PopupNotifyClick {
    private final PopupNotifyClickListener listener;

    public interface PopupNotifyClickListener {
        void onSysNoticeOpened(String title, String summary, Map<String, String> extras);
    }

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                extras.put(key, String.valueOf(value));
            }
        }
        listener.onSysNoticeOpened(extras.remove("title"), extras.remove("summary"), extras);
    }
}
