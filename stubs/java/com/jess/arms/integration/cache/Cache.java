// Small stand-in for the unserved MVP framework (com.jess.arms): a small key-value cache.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class Cache<K, V> {
    private final Map<K, V> map = new HashMap<>();

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public interface Factory {
        Cache build(CacheType type);
    }
}
