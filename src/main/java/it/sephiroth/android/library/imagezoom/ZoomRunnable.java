/*
 * One step of a double-tap zoom animation, posted on the view's handler: each run sets the scale
 * for the time elapsed since startTime and posts itself again until the duration has passed.
 */
package it.sephiroth.android.library.imagezoom;

class ZoomRunnable implements Runnable {

    final ImageViewTouchBase view;
    private final long startTime;
    private final float durationMs;
    /**
     * Change in scale per millisecond, not the total change.
     */
    private final float deltaValue;
    private final float startValue;
    private final float targetY;
    private final float targetX;

    ZoomRunnable(final ImageViewTouchBase view, final float durationMs, final long startTime, final float startValue, final float deltaValue, final float targetX, final float targetY) {
        this.view = view;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startValue = startValue;
        this.deltaValue = deltaValue;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        // Clamping makes the last step land exactly on the end value, even when a frame runs late.
        final float currentMs = Math.min(durationMs, now - startTime);
        // deltaValue is a per-millisecond rate: start 1, delta 0.002 and duration 500 end at 2.
        final float newValue = startValue + deltaValue * currentMs;
        // Every step scales about the same tapped point, and zoomTo scales by the ratio of the new
        // value to the current one, so the steps add up to the linear value; an end value of 1
        // resets the zoom.
        view.zoomTo(newValue, targetX, targetY);
        // Reposts itself until the clamped time reaches the duration, so the final call always
        // gets the end value.
        if (currentMs < durationMs) view.handler.post(this);
    }
}
