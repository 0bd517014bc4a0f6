/*
 * A Banner ImageLoader. createImageView makes each page's ImageView with the chosen scale type,
 * and displayImage passes whatever path the banner holds to Glide, which loads it into that view.
 */
package app.zalletix;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** Loads banner pictures with Glide, in the given scale type (fit-xy by default). */
public class DefaultImageLoader extends ImageLoader {
    private final ImageView.ScaleType scaleType;

    public DefaultImageLoader() {
        this(ImageView.ScaleType.FIT_XY);
    }

    public DefaultImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with ties the load to the given context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
