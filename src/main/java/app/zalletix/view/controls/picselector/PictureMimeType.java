/*
 * Holds the constant for picking images, which ofImage returns.
 */
package app.zalletix.view.controls.picselector;

/**
 * What a picture picker shows: images, videos or audio.
 */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
