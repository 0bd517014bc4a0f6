/*
 * Clips the canvas passed to the decoration's onDraw to a rounded rectangle covering the whole
 * RecyclerView. The corner radii are xRadio and yRadio, 10 each unless a constructor sets them.
 */
package app.zalletix.common;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * 将RecyclerView裁剪为圆角
 */
public class RecycleCorner extends RecyclerView.ItemDecoration {

    private int xRadio = 10;
    private int yRadio = 10;

    public RecycleCorner(){
    }

    public RecycleCorner(int radio) {
        xRadio = radio;
        yRadio = radio;
    }

    public RecycleCorner(int xRadio,int yRadio) {
        this.xRadio = xRadio;
        this.yRadio = yRadio;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RectF rectF = new RectF(0, 0, parent.getWidth(), parent.getHeight());
        Path path = new Path();
        path.addRoundRect(rectF, xRadio, yRadio, Path.Direction.CCW);
        c.clipRect(rectF);
        // API 26 and above use the one-argument clipPath; older levels pass Region.Op.REPLACE,
        // which sets the path as the clip instead of intersecting with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.clipPath(path);
        } else {
            c.clipPath(path, Region.Op.REPLACE);
        }

    }
}
