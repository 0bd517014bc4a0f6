/*
 * Skin packages live in a "skin" folder of the app's files, copied from the assets' "skin" folder.
 */
package solid.ren.skinlibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the ThemeSkinning skin library: where skin packages are kept.
 */
public class SkinFileUtils {

    public static String getSkinDir(Context context) {
        File dir = new File(context.getFilesDir(), "skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String copySkinAssetsToDir(Context context, String name, String toDir) {
        File target = new File(toDir, name);
        try (InputStream in = context.getAssets().open("skin/" + name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target.getAbsolutePath();
    }
}
