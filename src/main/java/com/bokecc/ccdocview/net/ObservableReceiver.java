/*
 * Abstract broadcast receiver that keeps NetworkObserver lists grouped under caller-chosen keys
 * and calls onNotify on them when a subclass calls notifyObservers or notifyAllObservers. The
 * keyed methods map a null key to a private default key, so the one-argument add and remove work
 * on that default group. Registration, removal and notification all run under the instance lock,
 * so observers are called synchronously on the notifying thread while that lock is held.
 */
package com.bokecc.ccdocview.net;

import android.content.BroadcastReceiver;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableReceiver extends BroadcastReceiver {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each key has its own list, and a key appears only once an observer is added for it; removing
     * observers one by one leaves an empty list in place rather than dropping the key.
     */
    private final Map<Object, CopyOnWriteArrayList<NetworkObserver>> observerMap = new ConcurrentHashMap<>();
    /**
     * Private sentinel used in place of null keys, because ConcurrentHashMap rejects null keys.
     */
    private final Object defaultKey = new Object();

    public void addObserver(NetworkObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect,
                false, 453, new Class[]{NetworkObserver.class}, void.class).isSupported) {
            return;
        }
        addObserver(null, observer);
    }

    public void addObserver(Object key, NetworkObserver observer) {
        if (PatchProxy.proxy(new Object[]{key, observer}, this, changeQuickRedirect,
                false, 454, new Class[]{Object.class, NetworkObserver.class}, void.class).isSupported) {
            return;
        }
        // Null observers are rejected here, whereas removeObserver with a null observer simply
        // returns.
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }

        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }

            // A new list is put into the map only when an observer is actually added; adding the
            // same observer twice under one key is a no-op, though it may sit under several keys.
            CopyOnWriteArrayList<NetworkObserver> observers = observerMap.get(key);
            if (observers == null) {
                observers = new CopyOnWriteArrayList<>();
            }

            if (!observers.contains(observer)) {
                observers.add(observer);
                observerMap.put(key, observers);
            }
        }
    }

    public void removeObserver(NetworkObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect,
                false, 455, new Class[]{NetworkObserver.class}, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            // Only the default group is searched, so an observer added under any other key is not
            // removed by this overload.
            final CopyOnWriteArrayList<NetworkObserver> observers = observerMap.get(defaultKey);
            if (observers != null && observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    public void removeAllObservers(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false,
                456, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            if (obj == null) {
                obj = defaultKey;
            }
            // Drops the whole group for the key; a null obj clears the default group.
            if (observerMap.containsKey(obj)) {
                observerMap.remove(obj);
            }
        }
    }

    public void removeObserver(Object key, NetworkObserver observer) {
        if (PatchProxy.proxy(new Object[]{key, observer}, this, changeQuickRedirect,
                false, 457, new Class[]{Object.class, NetworkObserver.class}, void.class).isSupported) {
            return;
        }
        if (observer == null) {
            return;
        }
        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }
            if (observerMap.containsKey(key)) {
                final CopyOnWriteArrayList<NetworkObserver> observers = observerMap.get(key);
                if (observers.contains(observer)) {
                    observers.remove(observer);
                }
            }
        }
    }

    public void notifyObservers(Object key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect,
                false, 459, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }
            // Observers run in the order they were added; an exception from one propagates to the
            // caller and skips the rest.
            final CopyOnWriteArrayList<NetworkObserver> observers = observerMap.get(key);
            if (observers != null && observers.size() > 0) {
                for (NetworkObserver observer : observers) {
                    observer.onNotify();
                }
            }
        }
    }

    public void clearObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 458, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            if (observerMap.size() > 0) {
                observerMap.clear();
            }
        }
    }

    public void notifyAllObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 460, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            // Groups are visited in ConcurrentHashMap iteration order, not insertion order, and an
            // observer registered under two keys is notified once per key.
            for (Map.Entry<Object, CopyOnWriteArrayList<NetworkObserver>> entry : observerMap.entrySet()) {
                Object key = entry.getKey();
                final CopyOnWriteArrayList<NetworkObserver> networkObservers = observerMap.get(key);
                for (NetworkObserver observer : networkObservers) {
                    observer.onNotify();
                }
            }
        }
    }
}
