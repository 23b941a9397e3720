/*
 * Collects session and logging values, and build wraps them in a DefaultSettings. Values that are
 * never set stay at their defaults: a null session, logging off and a null tag. Each setter
 * returns the builder for chaining.
 */
package com.fendatra.app;

import com.fendatra.util.session.SessionInfo;

public class SettingsBuilder {

    private SessionInfo session = null;
    private boolean loggingEnabled = false;
    private String logTag = null;

    public SettingsBuilder setSession(SessionInfo session) {
        this.session = session;
        return this;
    }

    public SettingsBuilder setLogging(boolean loggingEnabled, String logTag) {
        this.loggingEnabled = loggingEnabled;
        this.logTag = logTag;
        return this;
    }

    public Settings build() {
        return new DefaultSettings(session, loggingEnabled, logTag);
    }
}
