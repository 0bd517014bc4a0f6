/*
 * A ViewPager transformer for a card stack. Pages at or left of the current one keep their normal
 * slide and fade out as they leave. Pages to the right are pulled back over the current page,
 * shrunk and shifted per position, pushed back in z, and faded beyond layerAmount.
 */
package app.zalletix.cardviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cards stacked behind the current one: each later page sits behind the one before it, a little
 * smaller and shifted right; layerAmount pages show, further ones are hidden. The current page
 * leaves to the left as it is swiped. A negative offset means the default.
 */
public class OverlayTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_SCALE_OFFSET = 0.08f;
    private static final float DEFAULT_TRANS_OFFSET_DP = 12f;

    private final int layerAmount;
    private final float scaleOffset;
    private final float transOffset;

    public OverlayTransformer(int layerAmount, float scaleOffset, float transOffset) {
        this.layerAmount = layerAmount;
        this.scaleOffset = scaleOffset < 0 ? DEFAULT_SCALE_OFFSET : scaleOffset;
        this.transOffset = transOffset;
    }

    @Override
    public void transformPage(View page, float position) {
        // A negative transOffset means 12 dp in pixels; for example, 36 px at density 3.
        float trans = transOffset < 0 ? DEFAULT_TRANS_OFFSET_DP * page.getResources().getDisplayMetrics().density : transOffset;
        if (position <= 0) {
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f + Math.max(-1f, position));
            page.setTranslationZ(0f);
        } else {
            // With the default 0.08, position 1 scales to 0.92 and position 2 to 0.84. Scaling is
            // from the left edge because pivotX is 0.
            float scale = 1f - scaleOffset * position;
            page.setPivotX(0f);
            page.setPivotY(page.getHeight() / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Subtracting width × position cancels the pager's own layout offset. The card then
            // sits at the current page's left edge plus trans × position.
            page.setTranslationX(-page.getWidth() * position + trans * position);
            page.setTranslationZ(-position);
            // With layerAmount 3, position 2.5 gives alpha 0.5, and position 3 or more gives 0.
            page.setAlpha(Math.max(0f, Math.min(1f, layerAmount - position)));
        }
    }
}
