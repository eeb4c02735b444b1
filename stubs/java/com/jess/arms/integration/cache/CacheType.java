// Small stand-in for the unserved MVP framework (com.jess.arms): the kinds of cache a screen or the app asks for.
package com.jess.arms.integration.cache;

public enum CacheType {
    ACTIVITY_SCOPE, FRAGMENT_SCOPE, EXTRAS
}
