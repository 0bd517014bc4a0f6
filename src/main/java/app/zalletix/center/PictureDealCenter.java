/*
 * Builds Glide request options for picture styles: one chains any bitmap transformations into a
 * single options object, and the other returns Glide's ready-made circle crop.
 */
package app.zalletix.center;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Glide options for the app's picture styles. */
public class PictureDealCenter {

    /** Options applying the transformations in order (e.g. centre crop, then rounded corners). */
    @SafeVarargs
    public static RequestOptions createRequestOptions(Transformation<Bitmap>... transformations) {
        // The transformations run in the order given, so a crop placed before rounded corners
        // rounds the corners of the cropped frame.
        return new RequestOptions().transforms(transformations);
    }

    /** Options cropping the picture to a circle. */
    public static RequestOptions createCircle() {
        return RequestOptions.circleCropTransform();
    }
}
