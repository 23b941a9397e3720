/*
 * DialogBuilder that creates a ConfirmDialogFragment and adds the positive and negative button
 * texts to the argument Bundle after the base entries. Without a text, that button is left out.
 */
package com.fendatra.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogBuilder extends DialogBuilder {


    String positiveText;
    String negativeText;

    public ConfirmDialogBuilder(boolean fromActivity, int requestId) {
        super(fromActivity, requestId);
    }

    public ConfirmDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    @Override
    protected DialogFragment createFragment() {
        return new ConfirmDialogFragment();
    }

    @Override
    protected Bundle fillArguments(Bundle arguments) {
        super.fillArguments(arguments);
        // Stored even when null; getArgumentText then returns null and configureBuilder adds no
        // button for that entry.
        arguments.putString(ConfirmDialogFragment.ARG_POSITIVE_TEXT, positiveText);
        arguments.putString(ConfirmDialogFragment.ARG_NEGATIVE_TEXT, negativeText);
        return arguments;
    }
}
