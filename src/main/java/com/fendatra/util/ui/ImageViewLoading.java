/*
 * The three constructors mirror ImageView's, so the view can be created in code or inflated from a
 * layout with or without a default style; loadImage hands the URL to the shared ImageLoader, which
 * sets the image on this view.
 */
package com.fendatra.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that shows the image at a URL through the image loader.
 */
public class ImageViewLoading extends ImageView {

    public ImageViewLoading(Context context) {
        super(context);
    }

    public ImageViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadImage(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }
}
