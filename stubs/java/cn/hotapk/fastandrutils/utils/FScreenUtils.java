// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class FScreenUtils {
    /** @return {width, height} of the activity's display in pixels. */
    public static int[] getScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
