/*
 * The settings are looked up on every call, so a change to logging takes effect at once.
 */
package com.fendatra.util.log;

import android.util.Log;

import com.fendatra.app.FendatraApplication;
import com.fendatra.app.Settings;

/**
 * Debug log under the application's log tag, written only while logging is enabled in the
 * settings.
 */
public final class Logger {

    public static void debug(String message) {
        Settings settings = FendatraApplication.getSettings();
        // Before the application has settings, messages are dropped rather than logged under an
        // unknown tag.
        if (settings != null && settings.isLoggingEnabled()) {
            Log.d(settings.getLogTag(), message);
        }
    }
}
