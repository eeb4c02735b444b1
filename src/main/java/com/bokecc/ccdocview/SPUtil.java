/*
 * Wraps one SharedPreferences file in a lazily created singleton with typed put and get methods.
 * The file is opened from the context held by CCInteractSDK, so that context must exist before
 * getIntsance is first called. Writes with an empty or null key are skipped without error, while
 * reads with such a key throw NullPointerException. Single-argument getters delegate to the
 * two-argument form with a default of 0, 0L, an empty string or false.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.util.Objects;

public class SPUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences preferences;

    /**
     * The SPUtil instance is made on the first getIntsance call, and class initialization ensures
     * only one is created even under concurrent first calls.
     */
    private static final class SPUtilInstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SPUtil instance = new SPUtil();

        private SPUtilInstanceHolder() {
        }
    }

    private SPUtil() {
        // If CCInteractSDK has no context yet, requireNonNull throws inside the holder's static
        // initializer. The first call then fails with ExceptionInInitializerError and later calls
        // fail with NoClassDefFoundError, with no retry in that process.
        Context context = CCInteractSDK.getInstance().getContext();
        Objects.requireNonNull(context);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("com_bokecc_sskt_base_sp", 0);
    }

    public static SPUtil getIntsance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 311, new Class[0], SPUtil.class);
        if (proxy.isSupported) {
            return (SPUtil) proxy.result;
        }
        return SPUtilInstanceHolder.instance;
    }

    public void put(String key, int value) {
        // An empty or null key returns without writing; the proxy check runs first, so a patch can
        // handle even such calls.
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 312, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after put sees the new value, but a crash may lose it.
        edit.apply();
    }

    public void put(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 313, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * A null value removes the key instead of storing a value.
     */
    public void put(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 314, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void put(String key, boolean value) {
        // The boolean is passed to the proxy as a Byte of 1 or 0 instead of a Boolean.
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 315, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public int getInt(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 316, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defValue)}, this, changeQuickRedirect, false, 317, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // throw null raises a NullPointerException, so an empty key fails here instead of
        // returning the default.
        if (TextUtils.isEmpty(key)) {
            throw null;
        }
        // A key stored under another type, for example written by put(key, "5"), makes getInt
        // throw ClassCastException instead of returning defValue.
        return this.preferences.getInt(key, defValue);
    }

    public long getLong(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 318, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defValue)}, this, changeQuickRedirect, false, 319, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (TextUtils.isEmpty(key)) {
            throw null;
        }
        return this.preferences.getLong(key, defValue);
    }

    /**
     * Returns an empty string, not null, for a missing key.
     */
    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 320, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defValue}, this, changeQuickRedirect, false, 321, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(key)) {
            throw null;
        }
        // Because putString with null removes the key, a key written that way comes back as
        // defValue rather than null.
        return this.preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 322, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 323, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(key)) {
            throw null;
        }
        return this.preferences.getBoolean(key, defValue);
    }
}
