package com.fendatra.util.activity;

import android.os.Bundle;

/**
 * Hooks that TemplateActivity and BaseFragment call in declaration order. Each receives the saved
 * instance state.
 */
public interface ScreenHooks {

    /**
     * Receives savedInstanceState, not the fragment arguments or intent extras. It is null on a
     * fresh start.
     */
    void readArguments(Bundle args);

    /**
     * Returns the layout resource to inflate, or 0 when no layout
     * should be set.
     */
    int getLayoutId(Bundle savedInstanceState);

    /**
     * Here view should ensure layout is setup and retrieve
     * references to needed views.
     */
    void bindViews(Bundle savedInstanceState);

    /**
     * Here view should ensure listeners to various UI components
     * are setup.
     */
    void setupListeners(Bundle savedInstanceState);

}
