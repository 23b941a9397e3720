/*
 * Holds a single static context that init sets and getContext returns.
 */
package com.fendatra.setup;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the parts of the library that have none of their own, such
 * as the default cache store.
 */
public final class LibrarySetup {

    private static Context appContext;

    public static void init(Application application) {
        // The application context lives as long as the process, so the static field holds nothing
        // shorter-lived; calling init again replaces it.
        appContext = application.getApplicationContext();
    }

    /**
     * Null until init is called.
     */
    public static Context getContext() {
        return appContext;
    }
}
