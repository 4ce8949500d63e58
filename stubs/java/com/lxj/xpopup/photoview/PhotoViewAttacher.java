package com.lxj.xpopup.photoview;

import android.widget.ImageView;

/**
 * Stand-in for XPopup's PhotoViewAttacher: no zooming, only the single tap, reported through the
 * ImageView's click listener with the last touch position.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private float lastX, lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener((v, event) -> {
            lastX = event.getX();
            lastY = event.getY();
            return false;
        });
    }

    /** Nothing to recompute: the image keeps its own scale type. */
    public void update() {
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        imageView.setOnClickListener(v -> listener.onViewTap(v, lastX, lastY));
    }
}
