/*
 * Holds two long values, t and d, both starting at 0, with plain accessors and a toString that
 * prints them, for example PushDetect{t=5, d=12}.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class PushDetect {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long t;
    private long d;

    public long getD() {
        return d;
    }

    public long getT() {
        return t;
    }

    public void setD(long d) {
        this.d = d;
    }

    public void setT(long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        // A supported redirect result replaces the formatted string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 699, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "PushDetect{t=" + this.t + ", d=" + this.d + '}';
    }
}
