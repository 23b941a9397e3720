/*
 * Each call makes a new anonymous SessionInfo that answers Typeface.DEFAULT for every view,
 * whatever view it is asked about.
 */
package com.fendatra.util.session;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

/**
 * The session an application gets when it provides none of its own: the platform typeface.
 */
public final class SessionFactory {

    public static SessionInfo create(Context context) {
        return new SessionInfo() {
            @Override
            public Typeface getTypeface(View view) {
                return Typeface.DEFAULT;
            }
        };
    }
}
