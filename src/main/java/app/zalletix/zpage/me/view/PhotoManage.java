/*
 * Holds one shared instance with two lookups that turn an activity result into a file path. Both
 * return an empty string rather than null when no usable path is found, so callers only need to
 * test for emptiness.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import app.zalletix.zpage.me.view.dialog.PhotoDialog;

/**
 * Turns a camera or gallery result into the local path of the picture to upload.
 */
public class PhotoManage {
    private static final PhotoManage INSTANCE = new PhotoManage();

    public static PhotoManage getInstance() {
        return INSTANCE;
    }

    /** The file the camera wrote (the path PhotoDialog handed it), or "" when there is none. */
    public String getCamera(Activity activity, PhotoDialog photoDialog, Intent data) {
        // Without the dialog there is no record of where the camera was told to write, so there is
        // nothing to return.
        if (photoDialog == null) return "";
        File file = photoDialog.getPath();
        return file != null && file.exists() ? file.getPath() : "";
    }

    /** The path of the picked picture, or "" when nothing was picked. */
    public String getPhoto(Activity activity, Intent data) {
        if (data == null || data.getData() == null) return "";
        Uri uri = data.getData();
        // A file URI already carries the path. Only other schemes go through the content resolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every exit. query may return null, which the
        // next line checks.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return path == null ? "" : path;
            }
        } catch (RuntimeException e) {
            // getColumnIndexOrThrow throws when the result lacks the data column. That and any
            // other runtime failure gives an empty path.
            return "";
        }
        return "";
    }
}
