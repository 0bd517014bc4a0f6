/*
 * Builds a tab row on a MagicIndicator from a list of titles. A CommonNavigator adapter makes one
 * title view per title, cloned by reflection from an optional template view. It gives the
 * navigator the same indicator on every refresh. Clicking a tab either moves the bound ViewPager,
 * whose page listener then reports the index, or, with no pager, moves the indicator itself and
 * reports the index directly. Either way, the observer receives each selected index once. The
 * titles list is the shared state the adapter reads; setTitleList replaces it and then asks the
 * navigator to rebuild. destroy detaches the observer and the page listener.
 */
package app.zalletix.proxy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;

/**
 * A row of tabs on a MagicIndicator: one title view a title, made like the title view given
 * (same class, colours and text size), the indicator given, and the ViewPager (if any) kept in
 * step. The selected index goes to the index observer.
 */
public class TabProxy {
    private final Context context;
    private final MagicIndicator magicIndicator;
    private final ViewPager viewPager;
    private final IPagerTitleView titleTemplate;
    private final IPagerIndicator pagerIndicator;
    private final CommonNavigator commonNavigator;
    /**
     * Owned copy that the adapter reads for count and text; it is changed only in setTitleList,
     * which then refreshes the navigator.
     */
    private final List<String> titles = new ArrayList<>();
    private Observer<Integer> indexObserver;
    /**
     * Kept only so destroy can remove the same listener it added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private TabProxy(Builder builder) {
        context = builder.context;
        magicIndicator = builder.magicIndicator;
        viewPager = builder.viewPager;
        titleTemplate = builder.titleView;
        pagerIndicator = builder.pagerIndicator;
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(builder.isAdjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A fresh view for each index every time the navigator rebuilds; the template
                // itself is never placed in the layout.
                IPagerTitleView titleView = newTitleView(context);
                // Only TextView-based title views get their title text; other view types show
                // nothing from titles.
                if (titleView instanceof TextView) {
                    ((TextView) titleView).setText(titles.get(index));
                }
                if (titleView instanceof View) {
                    ((View) titleView).setOnClickListener(v -> select(index));
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // the one indicator given moves into the navigator's new layout on each refresh
                if (pagerIndicator instanceof View && ((View) pagerIndicator).getParent() instanceof ViewGroup) {
                    ((ViewGroup) ((View) pagerIndicator).getParent()).removeView((View) pagerIndicator);
                }
                // Null when the builder was given no indicator.
                return pagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // With a pager, ViewPagerHelper feeds its scrolling into the indicator, and onPageSelected
        // reports the index. So a click goes select, then setCurrentItem, then onIndex.
        if (viewPager != null) {
            ViewPagerHelper.bind(magicIndicator, viewPager);
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onIndex(position);
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * A template needs a public constructor taking one Context; without one, the reflective call
     * below fails.
     */
    private IPagerTitleView newTitleView(Context context) {
        if (titleTemplate == null) {
            return new SimplePagerTitleView(context);
        }
        try {
            IPagerTitleView view = titleTemplate.getClass().getConstructor(Context.class).newInstance(context);
            // Style is copied only when both template and copy are SimplePagerTitleView; other
            // classes keep their own defaults.
            if (titleTemplate instanceof SimplePagerTitleView && view instanceof SimplePagerTitleView) {
                SimplePagerTitleView from = (SimplePagerTitleView) titleTemplate;
                SimplePagerTitleView to = (SimplePagerTitleView) view;
                to.setNormalColor(from.getNormalColor());
                to.setSelectedColor(from.getSelectedColor());
                // getTextSize returns pixels, so the size is set in PX units to match the template
                // exactly, whatever the screen density.
                to.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
                // A new tab starts in the normal colour; the selected colour is used once the
                // navigator selects it.
                to.setTextColor(from.getNormalColor());
            }
            return view;
        } catch (ReflectiveOperationException e) {
            // Turned into an unchecked exception, which surfaces from getTitleView while the
            // navigator is rebuilding.
            throw new IllegalStateException("title view needs a (Context) constructor", e);
        }
    }

    private void select(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            // With no pager, nothing else drives the indicator: selecting the page and then
            // scrolling to it with a zero offset settles the indicator on the index.
            magicIndicator.onPageSelected(index);
            magicIndicator.onPageScrolled(index, 0, 0);
            onIndex(index);
        }
    }

    /**
     * The observer only ever gets onNext; it never gets onComplete or onError from here.
     */
    private void onIndex(int index) {
        if (indexObserver != null) {
            indexObserver.onNext(index);
        }
    }

    public void setTitleList(List<String> titleList) {
        // Clearing first means a null list leaves zero tabs.
        titles.clear();
        if (titleList != null) {
            titles.addAll(titleList);
        }
        commonNavigator.notifyDataSetChanged();
    }

    public void setTitleList(String[] titleList) {
        // addAll copies the wrapped array into titles, so later changes to the array are not seen.
        setTitleList(titleList == null ? null : Arrays.asList(titleList));
    }

    public void setIndexObserver(Observer<Integer> indexObserver) {
        this.indexObserver = indexObserver;
    }

    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    public void destroy() {
        indexObserver = null;
        // The listener exists only when a pager was given, hence the double check.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * build() calls magicIndicator.setNavigator, so a magic indicator must be added; the pager,
     * template and indicator may be left out.
     */
    public static class Builder {
        private Context context;
        private MagicIndicator magicIndicator;
        private ViewPager viewPager;
        private IPagerTitleView titleView;
        private IPagerIndicator pagerIndicator;
        /**
         * Defaults to false when addIsAdjustMode is never called.
         */
        private boolean isAdjustMode;

        public Builder addContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addMagicIndicator(MagicIndicator magicIndicator) {
            this.magicIndicator = magicIndicator;
            return this;
        }

        public Builder addViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder addIPagerTitleView(IPagerTitleView titleView) {
            this.titleView = titleView;
            return this;
        }

        public Builder addIPagerIndicator(IPagerIndicator pagerIndicator) {
            this.pagerIndicator = pagerIndicator;
            return this;
        }

        public Builder addIsAdjustMode(boolean isAdjustMode) {
            this.isAdjustMode = isAdjustMode;
            return this;
        }

        public TabProxy build() {
            return new TabProxy(this);
        }
    }
}
