/*
 * Wraps one Android SharedPreferences file in a lazily created singleton for typed reads and
 * writes of int, long, String and boolean values. A caller first passes a Context to
 * setCCSharePBaseUtil, which opens the store, and every get and put then goes through that shared
 * mPreferences. Each public method first asks PatchProxy whether a redirect handles the call and,
 * if so, returns its result instead of running the body. Reads reject a null or empty key with
 * NullPointerException, while writes ignore it silently; writes are saved with apply.
 */
package com.bokecc.sskt.base.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.Objects;

public class CCSharePBaseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CCSharePBaseUtil instance;

    /**
     * Null until setCCSharePBaseUtil runs, so any get, or any put with a non-empty key, made
     * before then throws NullPointerException.
     */
    private SharedPreferences mPreferences;

    private CCSharePBaseUtil(){
    }

    public static CCSharePBaseUtil getInstance(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 684, new Class[0], CCSharePBaseUtil.class);
        if(proxy.isSupported) {
            return (CCSharePBaseUtil) proxy.result;
        }
        // The nested holder class is initialized on first access, so the single instance is built
        // once, lazily, with thread safety coming from JVM class initialization.
        return HdSharePBaseUtil.instance;
    }

    private static class HdSharePBaseUtil{
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CCSharePBaseUtil instance = new CCSharePBaseUtil();
    }

    public boolean getBoolean(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 695, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Delegates with false as the default, so a missing key reads as false; getInt and getLong
        // likewise default to 0.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defVal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defVal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 696, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null and empty keys both fail here, before the store is touched; a key that is merely
        // absent returns defVal instead.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // for example a key written with put(key, 5) and then read through getBoolean.
        return mPreferences.getBoolean(key, defVal);
    }

    public int getInt(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 689, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getInt(key, 0);
    }

    public int getInt(String key, int defVal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defVal)}, this, changeQuickRedirect, false, 690, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        return mPreferences.getInt(key, defVal);
    }

    public long getLong(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 691, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return getLong(key, 0);
    }

    public long getLong(String key, long defVal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defVal)}, this, changeQuickRedirect, false, 692, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        return mPreferences.getLong(key, defVal);
    }

    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 693, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A missing key reads as the empty string, not null; pass an explicit default to tell
        // absence apart from a stored empty string.
        return getString(key, "");
    }

    public String getString(String key, String defVal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defVal}, this, changeQuickRedirect, false, 694, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        return mPreferences.getString(key, defVal);
    }

    // 存入
    public void put(String key, int val) {
        // A null or empty key makes the write a silent no-op, unlike the getters, which throw for
        // the same key.
        if (PatchProxy.proxy(new Object[]{key, new Integer(val)}, this, changeQuickRedirect, false, 685, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit().putInt(key, val);
        // apply updates the in-memory map at once and saves to disk in the background, so a read
        // right after sees the new value but a process crash can still lose it.
        editor.apply();
    }

    public void put(String key, long val) {
        if (PatchProxy.proxy(new Object[]{key, new Long(val)}, this, changeQuickRedirect, false, 686, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public void put(String key, String val) {
        if (PatchProxy.proxy(new Object[]{key, val}, this, changeQuickRedirect, false, 687, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public void put(String key, boolean val) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(val ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 688, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public void setCCSharePBaseUtil(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 683, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fails fast on a null context instead of failing later inside getSharedPreferences.
        Objects.requireNonNull(context);
        // Mode 0 is Context.MODE_PRIVATE; calling this again replaces the store reference for
        // every later call, because the instance is shared.
        this.mPreferences = context.getSharedPreferences("com_bokecc_sskt_sp", 0);
    }
}
