package com.fendatra.app;

import com.fendatra.util.session.SessionInfo;

/**
 * App-wide configuration. FendatraApplication implements it by delegating to its static instance.
 */
public interface Settings {

    SessionInfo getSession();

    boolean isLoggingEnabled();

    String getLogTag();

}
