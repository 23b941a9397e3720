/*
 * DialogFragment that builds an AlertDialog from its argument Bundle, with an optional icon,
 * title, message and neutral button, plus a content view and extra builder setup supplied by
 * subclass hooks. Text arguments are literal strings when the mode argument is 1 and string
 * resource IDs otherwise. A neutral click reports the request ID to the hosting activity or the
 * parent fragment, chosen by a boolean argument.
 */
package com.fendatra.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Each key is prefixed with the class name so it does not clash with other Bundle entries.
     */
    protected static final String ARG_REQUEST_ID = BaseDialogFragment.class.getName() + "id";
    protected static final String ARG_MODE = BaseDialogFragment.class.getName() + "p";
    protected static final String ARG_TITLE = BaseDialogFragment.class.getName() + "t";
    protected static final String ARG_NEUTRAL_TEXT = BaseDialogFragment.class.getName() + "c";
    protected static final String ARG_MESSAGE = BaseDialogFragment.class.getName() + "m";
    protected static final String ARG_ICON = BaseDialogFragment.class.getName() + "i";
    protected static final String ARG_FROM_ACTIVITY = BaseDialogFragment.class.getName() + "b";

    protected String getArgumentText(String argId) {
        try {
            String value = null;
            // In mode 1 a present key yields its string, which is null when the builder stored
            // null, for example when no title was set. Otherwise the value is read as a resource
            // ID, with -1 meaning none. Any exception, such as a null Bundle, returns null.
            if (getArguments().getInt(ARG_MODE) == 1 && getArguments().containsKey(argId))
                value = getArguments().getString(argId);
            else
                if (getArguments().getInt(argId) != -1)
                    value = getString(getArguments().getInt(argId));
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        int iconId = getArguments().getInt(ARG_ICON);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View contentView = createContentView();

        // -1 is the no-icon value that DialogBuilder stores by default.
        if (iconId != -1)
            builder.setIcon(iconId);

        String title = getArgumentText(ARG_TITLE);
        String neutralText = getArgumentText(ARG_NEUTRAL_TEXT);
        String message = getArgumentText(ARG_MESSAGE);

        if (contentView != null)
            builder.setView(contentView);
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        if (neutralText != null)
            builder.setNeutralButton(
                    neutralText, new NotifyClickListener(this));

        // This runs after the standard parts, so subclasses such as ConfirmDialogFragment can add
        // buttons.
        configureBuilder(builder);

        return builder.create();
    }

    protected View createContentView() {
        return null;
    }

    protected void configureBuilder(AlertDialog.Builder builder) {
    }

    protected void notifyResult() {
        // The chosen host must implement ResultCallback, or the cast throws.
        if (getArguments().getBoolean(ARG_FROM_ACTIVITY))
            ((ResultCallback) getActivity()).onResult(getArguments().getInt(ARG_REQUEST_ID));
        else
            ((ResultCallback) getParentFragment()).onResult(getArguments().getInt(ARG_REQUEST_ID));
    }

}
