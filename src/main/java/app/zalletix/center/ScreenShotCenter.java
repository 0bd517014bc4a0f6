/*
 * Turns a laid-out view into a bitmap and writes bitmaps to JPEG files off the main thread. shot
 * draws at once on the caller's thread. saveShot runs save on the io scheduler and hands the
 * observer the file path on the main thread, with "" standing for every failure.
 */
package app.zalletix.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Pictures of a view (posters) and saving them to the pictures folder. */
public class ScreenShotCenter {

    /** The view drawn on white into a bitmap of its size; null while it has no size. */
    public static Bitmap shot(View view) {
        // A view that has not been measured and laid out has size 0, and createBitmap rejects a
        // zero width or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so without this white fill the transparent areas would come
        // out black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in dirName under the pictures folder (the app's own name when
     * empty) named fileName (a time stamp when empty). With notifyGallery the gallery is told of
     * the new file. The observer gets the file path, or "" when saving failed.
     */
    public static void saveShot(final Bitmap bitmap, final String dirName, final String fileName, final boolean notifyGallery,
                                final BaseObserver<String> observer) {
        // save catches its exceptions, so the observer gets onNext with a path or "" rather than
        // onError.
        Observable.fromCallable(() -> save(bitmap, dirName, fileName, notifyGallery))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static String save(Bitmap bitmap, String dirName, String fileName, boolean notifyGallery) {
        try {
            // This is the app's own pictures folder on external storage; getExternalFilesDir
            // returns null when that storage is unavailable, and the folder then goes under
            // internal files.
            File base = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (base == null) {
                base = new File(App.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            // An empty or null dirName falls back to the folder name poster.
            File dir = new File(base, TextUtils.isEmpty(dirName) ? "poster" : dirName);
            if (!dir.exists() && !dir.mkdirs()) {
                return "";
            }
            // With fileName "a" the file is a.jpg, and with an empty name the current milliseconds
            // are used; a file of the same name is overwritten.
            File file = new File(dir, (TextUtils.isEmpty(fileName) ? String.valueOf(System.currentTimeMillis()) : fileName) + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return "";
                }
            }
            // The stream is already closed here, so the media scanner sees the complete file.
            if (notifyGallery) {
                App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
