/*
 * Adds positive and negative buttons to BaseDialogFragment's dialog through configureBuilder, and
 * routes their clicks to the host's ConfirmCallback, which is the activity or the parent fragment
 * according to the from-activity argument.
 */
package com.fendatra.util.dialog;

import android.app.AlertDialog;

public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Prefixed with this subclass's name, so these keys stay distinct from the base keys.
     */
    protected static final String ARG_POSITIVE_TEXT = ConfirmDialogFragment.class.getName() + "y";
    protected static final String ARG_NEGATIVE_TEXT = ConfirmDialogFragment.class.getName() + "n";

    @Override
    protected void configureBuilder(AlertDialog.Builder builder) {
        super.configureBuilder(builder);

        String positiveText = getArgumentText(ARG_POSITIVE_TEXT);
        String negativeText = getArgumentText(ARG_NEGATIVE_TEXT);

        if (positiveText != null)
            builder.setPositiveButton(positiveText, new PositiveClickListener(this));
        if (negativeText != null)
            builder.setNegativeButton(negativeText, new NegativeClickListener(this));

    }

    protected void notifyNegative() {
        // The host must implement ConfirmCallback, which also satisfies the ResultCallback cast
        // used for the neutral button.
        if (getArguments().getBoolean(ARG_FROM_ACTIVITY))
            ((ConfirmCallback) getActivity()).onNegative(getArguments().getInt(ARG_REQUEST_ID));
        else
            ((ConfirmCallback) getParentFragment()).onNegative(getArguments().getInt(ARG_REQUEST_ID));
    }

    protected void notifyPositive() {
        if (getArguments().getBoolean(ARG_FROM_ACTIVITY))
            ((ConfirmCallback) getActivity()).onPositive(getArguments().getInt(ARG_REQUEST_ID));
        else
            ((ConfirmCallback) getParentFragment()).onPositive(getArguments().getInt(ARG_REQUEST_ID));
    }

}
