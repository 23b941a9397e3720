/*
 * Builds the default store lazily and only once, in a "requests" subfolder of the application's
 * cache directory, with an ObjectFileStore doing the file I/O.
 */
package com.fendatra.cache;

import com.fendatra.setup.LibrarySetup;
import com.fendatra.storage.ObjectFileStore;

import java.io.File;

/**
 * The default store lives in the application's cache folder, so LibrarySetup.init must run first.
 */
public final class CacheStoreFactory {

    private static CacheStore defaultStore;

    /**
     * synchronized stops two threads that arrive together from each creating a store.
     */
    public static synchronized CacheStore getDefaultStore() {
        if (defaultStore == null) {
            File folder = new File(LibrarySetup.getContext().getCacheDir(), "requests");
            defaultStore = new CacheStore(folder, ObjectFileStore.create());
        }
        return defaultStore;
    }
}
