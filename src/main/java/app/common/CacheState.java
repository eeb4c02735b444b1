/*
 * Process-wide holder for a string value and a key, where changing from one non-empty key to a
 * different key empties the item list if that list exists. getInstance creates the single instance
 * lazily under the class lock.
 */
package app.common;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 暂存
 */
public class CacheState {

    private String key;
    private String value;
    private ArrayList<Object> items;

    private static CacheState instance;

    /**
     * 单例工具
     */
    public static CacheState getInstance() {
        synchronized (CacheState.class) {
            if (instance == null) {
                instance = new CacheState();
            }
            return instance;
        }
    }

    public String getValue() { return value; }

    public void setKey(String key) {
        if (!TextUtils.isEmpty(this.key) && !key.equals(this.key) && items != null) {
            items.clear();
        }
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
