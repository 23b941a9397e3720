/*
 * Holds the store a cached request reads from, and whether it skips saving results.
 */
package com.fendatra.task.cache;

import com.fendatra.cache.CacheStore;

public final class CacheOptions {

    CacheStore store;
    boolean skipWrite = false;

    CacheOptions(CacheStore store) {
        this.store = store;
    }
}
