/*
 * Both public methods pick a folder from GlobalUtil, or the source's own folder when there is no
 * GlobalUtil, and hand off to scale with a size limit and a file name prefix. scale first reads
 * only the picture's bounds and picks a power-of-two sample size. It then decodes at that size and
 * writes a JPEG named by the prefix plus the original file name, returning the new absolute path.
 */
package cn.lorrolor.utils.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Pictures to send: a compressed copy (at most 1280 px, JPEG 80) and a thumbnail (at most 200
 * px), both kept in the SDK's picture folders. A picture that can't be decoded is used as it is.
 */
public class BitmapUtil {

    public String compressImage(String path) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        String dir = util != null ? util.picdir : new File(path).getParent() + "/";
        return scale(path, 1280, dir, "c_");
    }

    public static String getImageThumbnail(String path) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        String dir = util != null ? util.picthumbdir : new File(path).getParent() + "/";
        return scale(path, 200, dir, "t_");
    }

    private static String scale(String path, int max, String dir, String prefix) {
        // GIFs are returned untouched, because a JPEG copy would lose their animation.
        if (path == null || path.endsWith(".gif")) {
            return path;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Halves until the longer side fits. For a 4000x3000 photo with max 1280, the sample
            // goes 1, 2, 4, and 4000/4 = 1000 stops it at 4. Sampling divides only by powers of
            // two, so the result can fall well below max; unreadable bounds leave sample at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > max) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Not a decodable picture, so the original path is returned.
            if (bitmap == null) {
                return path;
            }
            new File(dir).mkdirs();
            // A source with the same file name overwrites the earlier copy in this folder.
            File out = new File(dir, prefix + new File(path).getName());
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
