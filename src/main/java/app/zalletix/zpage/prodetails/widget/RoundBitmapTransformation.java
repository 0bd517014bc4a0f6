/*
 * Glide transformation that center-crops the incoming picture to the requested size, then paints
 * it through a rounded-rectangle path onto a pooled ARGB_8888 bitmap of the same size. The radii
 * are fixed at construction. updateDiskCacheKey, equals and hashCode all derive from ID and those
 * radii, so Glide treats two instances with equal radii as one transformation and shares cached
 * results between them.
 */
package app.zalletix.zpage.prodetails.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops a picture to its view and rounds each corner by its own radius (top left, top right,
 * bottom right, bottom left).
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    /**
     * Written first into the disk cache key. Changing this string, or the way the radii are
     * encoded, makes results cached earlier unreachable.
     */
    private static final String ID = "app.zalletix.zpage.prodetails.widget.RoundBitmapTransformation";
    private final float[] radii;

    public RoundBitmapTransformation(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // addRoundRect expects an x and a y radius per corner, clockwise from top left, so each
        // value is repeated to give circular corners. For example, new
        // RoundBitmapTransformation(8, 8, 0, 0) rounds only the top two corners.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Filling the path with this shader copies the cropped pixels only inside the rounded
        // outline; the corner areas outside it are not painted.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
        // Eight floats of four bytes each, so 32 bytes follow the ID in the key.
        ByteBuffer buffer = ByteBuffer.allocate(radii.length * 4);
        for (float r : radii) buffer.putFloat(r);
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; apart from the type, only
        // the radii decide equality.
        return o instanceof RoundBitmapTransformation && java.util.Arrays.equals(radii, ((RoundBitmapTransformation) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + java.util.Arrays.hashCode(radii);
    }
}
