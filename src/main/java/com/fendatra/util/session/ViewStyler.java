/*
 * Walks the tree depth-first by recursion, so nested groups at any depth are reached.
 */
package com.fendatra.util.session;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the session's typeface to every TextView in a view tree. Only TextViews are asked, so
 * other views may carry tags of any type.
 */
public final class ViewStyler {

    public static void apply(View view, SessionInfo session) {
        // TextView is tested first, so subclasses such as Button get the typeface; a view that is
        // neither a TextView nor a group is left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(session.getTypeface(view));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), session);
            }
        }
    }
}
