/*
 * ViewStyler asks getTypeface once for each TextView, passing that view so the answer can differ
 * per view.
 */
package com.fendatra.util.session;

import android.graphics.Typeface;
import android.view.View;

/**
 * What the app knows about how its views are shown: the typeface each text view takes.
 */
public interface SessionInfo {

    Typeface getTypeface(View view);
}
