/*
 * Routes clicks and long clicks on one ImageView to listeners. A click reports the view's centre,
 * for example (150, 100) for a 300x200 view, not the touch point.
 */
package cn.lorrolor.utils.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * Watches taps and long presses on a shown picture.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        // Replaces any click listener already set on the view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoTap(v, v.getWidth() / 2f, v.getHeight() / 2f);
            }
        });
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }
}
