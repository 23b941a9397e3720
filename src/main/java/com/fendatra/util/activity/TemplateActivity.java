/*
 * Activity base whose final onCreate runs the ScreenHooks in order: readArguments, getLayoutId,
 * setContentView when the ID is not 0, then bindViews and setupListeners.
 */
package com.fendatra.util.activity;

import android.os.Bundle;

public abstract class TemplateActivity extends BaseActivity implements ScreenHooks {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);

        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0)
            setContentView(layoutId);

        bindViews(savedInstanceState);
        setupListeners(savedInstanceState);
    }

}
