/*
 * Adds URL loading and a fit setting to the zoomable base view. A listener set before loadImage
 * receives that load's progress; with none set, null is passed on to the loader.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Zoomable ImageView that loads its image from a URL through the image loader.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private ImageLoadingListener listener;

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * resetMatrix applies the new setting at once, placing the current drawable again and dropping
     * any zoom.
     */
    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        resetMatrix();
    }

    public void setListener(ImageLoadingListener listener) {
        // The listener is only read by later loadImage calls.
        this.listener = listener;
    }

    /**
     * Loads the image at url into this view, reporting progress to the listener.
     */
    public void loadImage(String url) {
        ImageLoader.getInstance().displayImage(url, this, listener);
    }
}
