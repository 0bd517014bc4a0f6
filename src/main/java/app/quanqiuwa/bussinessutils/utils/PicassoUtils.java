/*
 * Every loader goes through the shared Picasso instance and ends with into(imageView), which also
 * cancels any earlier request for that view. The variants differ only in cache policy, circle
 * cropping and placeholder.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Loads pictures by URL into image views; an empty URL just clears the view. */
public class PicassoUtils {

    private static RequestCreator load(String url) {
        // An empty string becomes null because Picasso rejects an empty path with an exception,
        // while a null path loads nothing.
        return Picasso.get().load(TextUtils.isEmpty(url) ? null : url);
    }

    /** path: an image url, as text or as the banner's item. */
    public static void loadImage(Context context, Object path, ImageView imageView) {
        // Any object is loaded by its toString(), so path must print as its URL.
        load(path == null ? null : path.toString()).into(imageView);
    }

    /** For codes that change on every visit (pay codes, QR codes): never served from a cache. */
    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        // NO_CACHE and NO_STORE skip the memory cache for reading and writing;
        // NetworkPolicy.NO_CACHE also skips the disk cache.
        load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        load(url).transform(new CircleTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // The same resource shows while loading and after a failure.
        load(url).transform(new CircleTransform()).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
