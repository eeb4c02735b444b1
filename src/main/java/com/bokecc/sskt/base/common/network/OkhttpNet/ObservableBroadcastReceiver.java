/*
 * Keeps observers grouped under tag objects and calls their update method when notified, for
 * subclasses of this broadcast receiver. A null tag stands for a private default tag, so
 * register(observer) and notifyObservers(null) share one list. Every change and notification holds
 * the lock on this. Each list is a CopyOnWriteArrayList, so a notification walks a snapshot taken
 * when its loop starts.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.content.BroadcastReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableBroadcastReceiver extends BroadcastReceiver {

    private final Map<Object, CopyOnWriteArrayList<Observer>> mObserverMap = new ConcurrentHashMap<>();

    private final Object mDefaultTag = new Object();

    /**
     * 通知所有Observer
     * */
    public void notifyObservers() {
        // Calls every observer of every tag, the default tag included, in the map's key order,
        // which is not fixed. update runs on the calling thread while the lock is held.
        synchronized (this) {
            for (Object tag : mObserverMap.keySet()){
                for (Observer obs : mObserverMap.get(tag)) {
                    obs.update();
                }
            }
        }
    }
    
    public void notifyObservers(Object tag){
        synchronized (this) {
            if (tag == null){
                tag = mDefaultTag;
            }
            CopyOnWriteArrayList<Observer> observers;
            observers = mObserverMap.get(tag);
            if (observers != null && observers.size() > 0) {
                for (Observer obs : observers) {
                    obs.update();
                }
            }
        }
    }

    public void register(Observer observer) {
        register(null, observer);
    }

    public void register(Object tag, Observer observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            boolean exist = false;
            if (tag == null){
                tag = mDefaultTag;
            }
            // Example: registering the same observer twice under one tag leaves one entry, since
            // duplicates are found with equals. A new list is put in the map only when something
            // is added to it.
            CopyOnWriteArrayList<Observer> observers = mObserverMap.get(tag);
            if (observers == null) {
                observers = new CopyOnWriteArrayList<>();
            }
            for (Observer obs : observers) {
                if (obs.equals(observer)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                observers.add(observer);
                mObserverMap.put(tag, observers);
            }
        }
    }

    public void unregister(Observer observer) {
        synchronized (this) {
            // Only the default-tag list is searched, so an observer registered under another tag
            // stays registered.
            CopyOnWriteArrayList<Observer> observers = mObserverMap.get(mDefaultTag);
            if (observers != null && observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }
    
    public void unregister(Object tag){
        synchronized (this) {
            if (tag == null){
                tag = mDefaultTag;
            }
            if (mObserverMap.containsKey(tag)){
                // Drops the tag's whole list at once.
                mObserverMap.remove(tag);
            }
        }
    }
    
    public void unregister(Object tag, Observer observer){
        // A null observer is ignored here, while register throws for it.
        if (observer == null){
            return;
        }
        synchronized (this) {
            if (tag == null){
                tag = mDefaultTag;
            }
            if (mObserverMap.containsKey(tag)){
                CopyOnWriteArrayList<Observer> observers = mObserverMap.get(tag);
                // An emptied list stays in the map; notifyObservers(tag) skips it by its size
                // check.
                if (observers.contains(observer)){
                    observers.remove(observer);
                }
            }
        }
    }
    
    public void unregisterAll(){
        synchronized (this) {
            if (mObserverMap.size() > 0){
                mObserverMap.clear();
            }
        }
    }
}
