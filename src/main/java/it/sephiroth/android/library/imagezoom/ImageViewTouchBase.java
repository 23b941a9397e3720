/*
 * Both matrices are combined in applyMatrix, which every change ends in. resetMatrix rebuilds the
 * base whenever the drawable or the layout changes, zoomTo changes only the zoom, and ZoomRunnable
 * calls zoomTo on handler until its animation ends.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that zooms its drawable with a matrix: a base matrix places the drawable in the view,
 * a zoom matrix scales it about a point. A double tap animates the zoom through ZoomRunnable.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * The zoom a double tap animates to when the view is not zoomed in.
     */
    static final float MAX_ZOOM = 3f;
    /**
     * Animation length in milliseconds; ZoomRunnable compares it with differences of
     * System.currentTimeMillis.
     */
    static final float ZOOM_DURATION = 200f;

    /**
     * Handler() binds to the looper of the constructing thread, so ZoomRunnable's steps run on
     * that thread.
     */
    protected Handler handler = new Handler();
    protected Matrix baseMatrix = new Matrix();
    protected Matrix zoomMatrix = new Matrix();
    protected boolean fitToScreen = false;
    /**
     * Scratch array for getScale, reused so that each call does not allocate.
     */
    private final float[] values = new float[9];
    private GestureDetector gestureDetector;

    public ImageViewTouchBase(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With the MATRIX scale type, ImageView draws using the matrix given to setImageMatrix
        // instead of scaling by itself.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Any zoom above 1 animates back to 1; otherwise the view animates to MAX_ZOOM.
                float target = scale > 1f ? 1f : MAX_ZOOM;
                // The rate is per millisecond: from 1 to 3 over 200 gives 0.01, so 100 ms in, the
                // scale is 2.
                handler.post(new ZoomRunnable(ImageViewTouchBase.this, ZOOM_DURATION, System.currentTimeMillis(), scale,
                        (target - scale) / ZOOM_DURATION, e.getX(), e.getY()));
                return true;
            }
        });
    }

    /**
     * Only the zoom matrix is read, so the scaling done by a fitted base never counts and 1 means
     * unzoomed.
     */
    public float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms to the given scale about (centerX, centerY); a scale of 1 or less shows the drawable unzoomed.
     */
    void zoomTo(float scale, float centerX, float centerY) {
        if (scale <= 1f) {
            zoomMatrix.reset();
        } else {
            // postScale multiplies the current zoom, so the factor is the ratio of new to current:
            // going from 2 to 3 scales by 1.5.
            float delta = scale / getScale();
            zoomMatrix.postScale(delta, delta, centerX, centerY);
        }
        applyMatrix();
    }

    /**
     * Places the drawable in the view (fitted when fitToScreen is set, else centered) and drops any zoom.
     */
    protected void resetMatrix() {
        // Both are reset first, so a view with no drawable or no size yet ends up showing the
        // identity matrix.
        baseMatrix.reset();
        zoomMatrix.reset();
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Before the first layout, width and height are 0; onLayout calls back here once the size
        // is known.
        if (drawable != null && width > 0 && height > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // getIntrinsicWidth and getIntrinsicHeight give -1 for drawables with no natural size;
            // such drawables stay at identity.
            if (dw > 0 && dh > 0) {
                if (fitToScreen) {
                    // CENTER keeps the aspect ratio: a 200x100 drawable in a 400x400 view is
                    // scaled by 2 to 400x200 and moved down 100.
                    baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
                } else {
                    // Natural size, centered: a 200x100 drawable in a 400x300 view is moved by
                    // (100, 100).
                    baseMatrix.setTranslate((width - dw) / 2f, (height - dh) / 2f);
                }
            }
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Copying leaves baseMatrix untouched, so later zooms always start from the pure
        // placement.
        Matrix matrix = new Matrix(baseMatrix);
        // postConcat applies the zoom after the placement, so zoom centers are in view
        // coordinates, such as the tapped point.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new drawable is placed again and shown unzoomed.
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (baseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change of size or position places the drawable again; other layout passes keep
        // the current zoom.
        if (changed) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view, which the detector needs in order to see a double tap.
        return true;
    }
}
