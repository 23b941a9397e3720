/*
 * Touch listener set on the progress overlay so that no touch passes through it while it is shown.
 */
package mobi.ixtevan.watantv.ui;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the views below the progress overlay stay inactive
class TouchBlocker implements View.OnTouchListener {
    final BaseActivity activity;

    TouchBlocker(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks every event as handled, so no gesture or click reaches the views
        // beneath the overlay.
        return true;
    }
}
