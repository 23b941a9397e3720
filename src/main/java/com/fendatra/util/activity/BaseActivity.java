/*
 * Base activity that reports its lifecycle to FendatraApplication, styles each content view with
 * the current session through ViewStyler, and posts toasts, alerts and progress dialogs to a
 * main-thread Handler. The posted runnables share the activity's progressDialog field, so
 * showProgress replaces a single dialog and hideProgress dismisses it. onCreate must run before
 * any show or hide call, because it creates the handler.
 */
package com.fendatra.util.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fendatra.app.FendatraApplication;
import com.fendatra.util.session.SessionInfo;
import com.fendatra.util.session.ViewStyler;

/**
 * Serves as generic base for all activities in the app.
 */
public abstract class BaseActivity extends FragmentActivity {

    public Context context;

    /**
     * Set by ProgressRunnable, and dismissed by DismissProgressRunnable or onDestroy.
     */
    Dialog progressDialog;

    View contentView;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       ((FendatraApplication)getApplication()).activityCreated();
       this.context = this;

       // Created on the thread that runs onCreate, the main thread, so posted runnables touch the
       // UI there whichever thread calls the show methods.
       handler = new Handler();
    }

    @Override
    protected void onResume() {
       super.onResume();
       ((FendatraApplication)getApplication()).activityResumed();
    }

    @Override
    protected void onPause() {
       ((FendatraApplication)getApplication()).activityPaused();
       super.onPause();
    }

    public void showSoftKeyboard(View view){
        final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus comes first, because the input method shows the keyboard for the focused view.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    public final View inflateView(int layout) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View v = getLayoutInflater().inflate(layout, null);
        // Styling failures are swallowed, so the view is still returned, only unstyled.
        try {
            ViewStyler.apply(v, getSession());
        } catch (Exception ex) {
        }
        return v;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    public void showToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    private void showToastWithDuration(String message, int duration) {
        handler.post(new ToastRunnable(this, message, duration));
    }

    public void showAlert(String title, String message, DialogInterface.OnDismissListener listener) {
        handler.post(new AlertRunnable(this, title, message, listener));
    }

    public void showProgress(String title, String message) {
        handler.post(new ProgressRunnable(this, title, message));
    }

    public void hideProgress() {
        handler.post(new DismissProgressRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // DismissProgressRunnable skips a finishing activity, so its dialog is dismissed here.
        if (progressDialog != null)
            progressDialog.dismiss();
        ((FendatraApplication)getApplication()).activityDestroyed();
        super.onDestroy();
    }

    public SessionInfo getSession() {
        return FendatraApplication.requireSettings().getSession();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Routed through inflateView so content set by layout ID gets the same session styling as
        // a view passed in directly.
        contentView = inflateView(layoutResID);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        try {
            ViewStyler.apply(view, getSession());
        } catch (Exception ex) {
        }
        contentView = view;
        super.setContentView(contentView);
    }

}
