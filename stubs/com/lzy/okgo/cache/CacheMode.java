/*
 * Stand-in for com.lzy.okgo.cache.CacheMode (the cache policy of the OkGo HTTP library, which no
 * registry reachable here serves). Only the policies the sources name.
 */
package com.lzy.okgo.cache;

/** How a request uses the cached response stored under its cache key. */
public enum CacheMode {
    /** Ask the network only; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Ask the network; when that fails, answer with the cached response. */
    REQUEST_FAILED_READ_CACHE,
    /** Answer with the cached response first, then ask the network and answer again. */
    FIRST_CACHE_THEN_REQUEST
}
