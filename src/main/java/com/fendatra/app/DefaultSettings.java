/*
 * Holds the session, logging flag and log tag that SettingsBuilder.build passes in, and returns
 * each unchanged through the Settings getters; FendatraApplication keeps the built instance in its
 * static field.
 */
package com.fendatra.app;

import com.fendatra.util.session.SessionInfo;

class DefaultSettings implements Settings {

    SessionInfo session;
    boolean loggingEnabled;
    String logTag;

    public DefaultSettings(SessionInfo session, boolean loggingEnabled, String logTag) {
        this.session = session;
        this.loggingEnabled = loggingEnabled;
        this.logTag = logTag;
    }

    @Override
    public SessionInfo getSession() {
        return session;
    }

    @Override
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }
}
