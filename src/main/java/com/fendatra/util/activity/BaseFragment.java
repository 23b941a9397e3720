/*
 * Fragment base that runs the ScreenHooks in a fixed order: readArguments during onCreate, then
 * getLayoutId, inflation with session styling, bindViews and setupListeners during onCreateView.
 * It keeps the context from onAttach until onDestroy clears it.
 */
package com.fendatra.util.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendatra.app.FendatraApplication;
import com.fendatra.util.session.SessionInfo;
import com.fendatra.util.session.ViewStyler;

/**
 * Base class for all fragments.
 */
public abstract class BaseFragment extends Fragment implements ScreenHooks {

    protected View rootView;

    public Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the inflater's context whenever context is null.
        if (context == null)
            context = inflater.getContext();

        int layoutId = getLayoutId(savedInstanceState);

        if (layoutId != 0) {
            // The view is not attached to the container here, because the fragment manager adds
            // the returned view itself. When the ID is 0, nothing is inflated and rootView is
            // returned as it stands.
            rootView = inflater.inflate(layoutId, container, false);
            try {
                ViewStyler.apply(rootView, getSession());
            } catch (Exception ex) {}
        }

        bindViews(savedInstanceState);
        setupListeners(savedInstanceState);

        return rootView;
    }

    public final View findView(int id) {
        // Needs rootView to be set, so call it from bindViews or later.
        return rootView.findViewById(id);
    }

    protected SessionInfo getSession() {
        return FendatraApplication.requireSettings().getSession();
    }

}
