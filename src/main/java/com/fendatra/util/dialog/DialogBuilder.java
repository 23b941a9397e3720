/*
 * Collects dialog settings and turns them into a DialogFragment whose arguments BaseDialogFragment
 * reads. build calls the createFragment and fillArguments hooks, so subclasses can swap the
 * fragment type and add entries while the base entries stay in place.
 */
package com.fendatra.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DialogBuilder {

    boolean fromActivity;
    int requestId;

    String title;
    String neutralText;
    String message;
    int iconResId;

    public DialogBuilder(boolean fromActivity, int requestId) {
        // -1 tells BaseDialogFragment to set no icon.
        iconResId = -1;

        this.fromActivity = fromActivity;
        this.requestId = requestId;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogFragment build() {
        DialogFragment fragment = createFragment();
        fragment.setArguments(fillArguments(new Bundle()));
        return fragment;
    }

    protected DialogFragment createFragment() {
        return new BaseDialogFragment();
    }

    protected Bundle fillArguments(Bundle arguments) {
        // Mode 1 makes the fragment treat text entries as literal strings rather than resource
        // IDs.
        arguments.putInt(BaseDialogFragment.ARG_MODE, 1);
        arguments.putInt(BaseDialogFragment.ARG_REQUEST_ID, requestId);
        arguments.putString(BaseDialogFragment.ARG_TITLE, title);
        arguments.putString(BaseDialogFragment.ARG_NEUTRAL_TEXT, neutralText);
        arguments.putString(BaseDialogFragment.ARG_MESSAGE, message);
        arguments.putInt(BaseDialogFragment.ARG_ICON, iconResId);
        arguments.putBoolean(BaseDialogFragment.ARG_FROM_ACTIVITY, fromActivity);
        return arguments;
    }

}
