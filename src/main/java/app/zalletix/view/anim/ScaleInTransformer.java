package app.zalletix.view.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩小效果
 *
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    /**
     * Pages off screen or at the far edge of a swipe are drawn at 90% size. Values closer to 1
     * make the shrink weaker.
     */
    private static final float DEFAULT_MIN_SCALE = 0.9f;
    /**
     * 默认中心的，居中显示
     */
    public static final float DEFAULT_CENTER = 0.5f;
    /**
     * 设置最小缩放90%
     * */
    private float mMinScale = DEFAULT_MIN_SCALE;
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        //居中显示
        page.setPivotY(pageHeight / 2);
        page.setPivotX(pageWidth / 2);

        //position是界面上的偏移距离与页面宽度比  范围是1~-1（切换页面时）  页面居中时为0
        if (position < -1) {//当卡片切出左边界后  position 是 -1.000x左右
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {//卡片在界面时 position是 1~-1 区间的
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {//卡片向左滑动
                // This goes linearly from mMinScale at position -1 to 1 at position 0. For
                // example, position -0.5 gives 0.5*0.1+0.9 = 0.95.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot slides from the centre toward the right edge as the page leaves to the
                // left. At -0.5 the pivot is at 0.75 of the width, so the page shrinks toward its
                // neighbour.
                page.setPivotX(pageWidth * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));
            } else {//卡片向右滑动
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // This mirrors the left case. At position 0.5 the pivot is at 0.25 of the width,
                // and at position 1 it is at the left edge.
                page.setPivotX(pageWidth * ((DEFAULT_CENTER * (1 - position))));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right/bottom.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }

    }
}
