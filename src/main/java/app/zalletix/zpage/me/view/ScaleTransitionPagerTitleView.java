/*
 * Adds scaling to the pager tab title. Every title starts at 85% size, goes to full size when
 * selected and returns to 85% when deselected.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/** A tab title that grows while its page is selected and shrinks back when it leaves. */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Scaling in the constructor makes titles small before any selection callback, so only the
        // selected title is ever shown at full size.
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super is called first so the parent's own selection handling still runs for the same
        // event.
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
