/*
 * A single shared instance fronts the stores: put always writes to CacheStoreFactory's default
 * store, so a get finds that value only when handed the default store.
 */
package com.fendatra.cache;

/**
 * Reads from the store it is given and writes to the default store.
 */
public final class CacheManager {

    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public String get(String key, CacheStore store) {
        return store.read(key);
    }

    public void put(String key, String value) {
        CacheStoreFactory.getDefaultStore().write(key, value);
    }
}
