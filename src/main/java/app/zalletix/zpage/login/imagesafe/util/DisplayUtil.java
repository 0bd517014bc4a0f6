/*
 * Multiplies dp by display density and rounds by adding 0.5 before truncating: 10 dp at density
 * 2.75 gives 28 px.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
