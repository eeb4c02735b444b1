// Small stand-in for the unserved RxCache library: a type only (the app obtains no cache service).
package io.rx_cache2.internal;

public final class RxCache {
}
