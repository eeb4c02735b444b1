/*
 * Process-wide Observable that tells registered observers when a change to the audience role
 * happens; callers fetch the single instance and call changeToAudience, which fires
 * notifyObservers with no argument.
 */
package com.bokecc.room.drag.common.observer;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.Observable;

public class AudRemoveObservable extends Observable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AudRemoveObservable INSTANCE = new AudRemoveObservable();
    }

    private AudRemoveObservable() {
    }

    /**
     * Unless PatchProxy supplies a redirected result, returns the holder's instance, which the JVM
     * creates once, on the first access of InstanceHolder.
     */
    public static AudRemoveObservable getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85, new Class[0], AudRemoveObservable.class);
        if (result.isSupported) {
            return (AudRemoveObservable) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public void changeToAudience() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], void.class).isSupported) {
            return;
        }
        setChanged();
        notifyObservers();
    }
}
