/*
 * Wraps Glide loads into an ImageView in one of three looks: unchanged, centre-cropped with
 * rounded corners, or cropped to a circle. Corner radii are given in dp and converted to pixels
 * through DisplayUtils, so they scale with screen density.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Glide loads in the app's picture styles. */
public class GlideNUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request's lifecycle to the given context, so passing an activity binds
        // the load to that activity.
        Glide.with(context).load(url).into(imageView);
    }

    /** A product picture, centre-cropped with 6dp rounded corners. */
    public static void loadImageForRadius(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dip2px(6))))
                .into(imageView);
    }

    /** An avatar, cropped to a circle. */
    public static void loadIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A small icon, centre-cropped with 4dp rounded corners. */
    public static void loadCornerIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dip2px(4))))
                .into(imageView);
    }
}
