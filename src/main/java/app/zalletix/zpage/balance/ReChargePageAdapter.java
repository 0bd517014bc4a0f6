/*
 * Keeps its own list of ready-made views and serves them to a ViewPager, one page per view, using
 * each view as its page key.
 */
package app.zalletix.zpage.balance;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the recharge amounts, one card view each.
 */
public class ReChargePageAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    /**
     * Copies the given references into its own list; null simply empties the pager.
     */
    public void setData(List<View> viewList) {
        views.clear();
        if (viewList != null) {
            views.addAll(viewList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to a parent must be detached first, or addView throws.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so replaced
        // views actually appear.
        return POSITION_NONE;
    }
}
