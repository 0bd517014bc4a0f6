/*
 * Turns a URL into a Bitmap through the caller's Glide RequestManager, optionally rescaled to a
 * height, and reports through a BaseObserver; getBmp instead renders a view. Results arrive later
 * on Glide's callbacks, and only onNext or onError is ever called.
 */
package app.zalletix.center;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import app.zalletix.common.base.BaseObserver;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Bitmaps from a picture URL or from a view's drawing. */
public class BmpCenter {

    /** Loads the picture at url and hands it to observer.onNext; a failed load calls onError. */
    public static void getBmpByUrl(RequestManager requestManager, String url, final BaseObserver<Bitmap> observer) {
        // SimpleTarget without a size requests the picture at its original size, so scaling
        // happens only afterwards in the height overload.
        requestManager.asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                observer.onNext(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                observer.onError(new IllegalStateException("picture not loaded: " + url));
            }
        });
    }

    /** As getBmpByUrl, with the picture scaled to height pixels high (keeping its proportions). */
    public static void getBmpByUrl(RequestManager requestManager, String url, final BaseObserver<Bitmap> observer, final int height) {
        getBmpByUrl(requestManager, url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                // A non-positive height, or a zero-height bitmap, passes the original through
                // unscaled.
                if (bitmap.getHeight() <= 0 || height <= 0) {
                    observer.onNext(bitmap);
                    return;
                }
                // Keeps the aspect ratio: a 1200×800 picture asked for height 400 gets width 600.
                // Math.max stops a very tall picture from rounding its width to 0.
                int width = Math.max(1, Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight()));
                observer.onNext(Bitmap.createScaledBitmap(bitmap, width, height, true));
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    /** Draws the (laid out) view into a bitmap of its size. */
    public static Bitmap getBmp(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
