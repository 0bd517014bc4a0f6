/*
 * Scales ViewPager pages by their distance from the centre: the centred page is full size, pages
 * one or more positions away sit at MIN_SCALE, and scale changes linearly in between.
 * ReChargeActivity installs it with the default 0.8.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ReChargePagerTransformer implements ViewPager.PageTransformer {

    private float MIN_SCALE = 0.8f;

    public ReChargePagerTransformer() {

    }

    /**
     * The value becomes the scale for pages one or more positions away; a value above 1 would
     * enlarge them instead.
     */
    public ReChargePagerTransformer(float scale) {
        this.MIN_SCALE = scale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            // [-Infinity,-1)
            // 划出
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position > 1) {
            // (1,+Infinity]
            // 划入
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // [-1,1]: 离中心越远缩放越小, 线性变化
            if (position <= 1) {
                if (position < 0) {
                    // position -0.5 with MIN_SCALE 0.8 gives 0.8 + 0.2 × 0.5 = 0.9; position -1
                    // gives exactly MIN_SCALE.
                    float scallFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
                    page.setScaleX(scallFactor);//x轴缩放
                    page.setScaleY(scallFactor);//y轴缩放
                } else {
                    // position 0.25 gives 0.8 + 0.2 × 0.75 = 0.95, and position 0 gives full size
                    // 1.
                    float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }
            }
        }
    }
}
