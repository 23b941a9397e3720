/*
 * ListView that lets touches in the empty gap above its first child fall through to views
 * underneath. It also draws no top fading edge and no overscroll header.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IgnorantListView extends ListView {

    public IgnorantListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IgnorantListView(Context context) {
        super(context);

    }

    /**
     * Set when the last intercept check found the touch above the first child; onTouchEvent then
     * returns false so the event is not consumed. With no children the flag keeps its previous
     * value.
     */
    boolean intercepted = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildAt(0) != null) {
            // Example: with the first child's top at 200, a touch at y 150 is passed through and a
            // touch at y 250 is handled normally.
            if (getChildAt(0).getTop() > 0 && ev.getY() < getChildAt(0).getTop()) {
                intercepted = true;
                return false;
            }
            intercepted = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (intercepted)
            return false;

        return super.onTouchEvent(ev);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }

    @Override
    public Drawable getOverscrollHeader() {
        return null;
    }

}
