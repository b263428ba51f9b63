// Stand-in for OkGo (not served on Maven Central): when a cached response may answer a request.
package com.lzy.okgo.cache;

/**
 * Cache policy of OkGo requests.
 */
public enum CacheMode {
    /** Answer from the cache first, then from the network. */
    FIRST_CACHE_THEN_REQUEST
}
