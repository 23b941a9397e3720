/*
 * Each getter fetches the application's meta-data Bundle afresh through getMetaData and then looks
 * the key up, so nothing is cached and a lookup always reflects the installed manifest.
 */
package com.fendatra.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads library settings from the application's meta-data in the manifest. A missing key, or
 * missing meta-data, gives the default.
 */
public final class AppConfig {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? defaultValue : metaData.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? defaultValue : metaData.getString(key, defaultValue);
    }

    private static Bundle getMetaData(Context context) {
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo carries no meta-data, so
            // every lookup would fall back to its default.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The package looked up is the app's own; if it is not found anyway, null sends both
            // getters to their defaults.
            return null;
        }
    }
}
