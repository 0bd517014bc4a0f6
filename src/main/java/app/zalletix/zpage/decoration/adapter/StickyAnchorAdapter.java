/*
 * Supplies one sticky row that shows a tab strip of anchor titles inside a virtual-layout
 * RecyclerView page. The constructor parses the three colors and collects each entity name into
 * titles. The first bind then builds a single TabProxy around the holder's MagicIndicator, styles
 * it with those colors and a gradient line indicator, and hands it the titles. The proxy and the
 * entity list are exposed so that package code can map a tab index to its id string or commodity
 * list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.zalletix.R;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StickyAnchorAdapter extends DelegateAdapter.Adapter<StickyAnchorAdapter.StickyAnchorHolder> {

    private int backgroundColor;
    private int normalColor;
    private int selectedColor;
    private TabProxy tabProxy;
    private int width = 0;
    private List<String> titles;

    private LayoutHelper layoutHelper;

    private List<DecorationStickTitleEntity> stickTitleEntityList;

    @SuppressLint("CheckResult")
    public StickyAnchorAdapter(LayoutHelper layoutHelper, List<DecorationStickTitleEntity> stickTitleEntityList, DecorationExtendEntity extendEntity) {
        this.layoutHelper = layoutHelper;
        this.stickTitleEntityList = stickTitleEntityList;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
        // malformed color in extendEntity makes construction fail.
        backgroundColor = Color.parseColor(extendEntity.getAnchorBackgroundColor());
        normalColor = Color.parseColor(extendEntity.getAnchorTextColor());
        selectedColor = Color.parseColor(extendEntity.getAnchorCheckedTextColor());
        titles = new ArrayList<>();
        // fromIterable with no scheduler runs synchronously, so titles holds the names in list
        // order before the constructor returns.
        Observable.fromIterable(stickTitleEntityList).map(DecorationStickTitleEntity::getName).subscribe(s -> {
            if (s != null) {
                titles.add(s);
            }
        });
    }

    @NonNull
    @Override
    public StickyAnchorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickyAnchorHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_stick));
    }

    @Override
    public void onBindViewHolder(@NonNull StickyAnchorHolder holder, int position) {
        // Layout params are reset on every bind so that the row spans the parent width and wraps
        // its height inside VirtualLayoutManager.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        // The tab strip is built only on the first bind. Later binds keep the existing TabProxy,
        // so colors and titles are not applied again.
        if (tabProxy == null) {
            Context context = holder.itemView.getContext();

            holder.indicator.setBackgroundColor(backgroundColor);

            ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
            pagerTitleView.setNormalColor(normalColor);
            pagerTitleView.setSelectedColor(selectedColor);
            // Text size is given in raw pixels, so 16 is not scaled by screen density.
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
            pagerTitleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);

            CustomerLinePagerIndicator pagerIndicator = new CustomerLinePagerIndicator(context);
            pagerIndicator.setMode(2);
            pagerIndicator.setGradientColor(context.getResources().getColor(R.color.tab_commodity_start), context.getResources().getColor(R.color.tab_commodity_end));
            pagerIndicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_2));
            pagerIndicator.setYOffset(Decoration.getDistance(R.dimen.dp_15));
            pagerIndicator.setLineHeight(Decoration.getDistance(R.dimen.dp_4));
            pagerIndicator.setLineWidth(Decoration.getDistance(R.dimen.dp_18));

            tabProxy = new TabProxy.Builder().addContext(context)
                    .addMagicIndicator(holder.indicator)
                    .addIPagerTitleView(pagerTitleView)
                    .addIPagerIndicator(pagerIndicator)
                    .build();

            if (titles != null) {
                tabProxy.setTitleList(titles);
            }
        }
    }

    /**
     * Decides whether the tabs stretch to fill the screen. Each title view gets a one-shot layout
     * listener that adds its measured width to width. The listener at the last index turns adjust
     * mode on when the total is at most the screen width. For example, widths 100, 120 and 140 add
     * up to 360, which fits a 1080-pixel screen.
     */
    private void dealTabAdjustMode() {

        width = 0;

        CommonNavigator commonNavigator = tabProxy.getCommonNavigator();

        for (int k = 0; k < titles.size(); k++) {

            ColorTransitionPagerTitleView titleView = (ColorTransitionPagerTitleView) commonNavigator.getPagerTitleView(k);

            int finalK = k;
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps a width from being added again on later
                    // layout passes.
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    width += titleView.getWidth();

                    if (finalK == titles.size() - 1) {

                        commonNavigator.setAdjustMode(width <= Decoration.screenWidth());
                        commonNavigator.notifyDataSetChanged();

                    }

                }
            });

        }

    }

    List<DecorationStickTitleEntity> getStickTitleEntityList() {
        return stickTitleEntityList;
    }

    TabProxy getTabProxy() {
        return tabProxy;
    }

    /**
     * Returns an empty string when the entity list is null; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    String getIndexIdStrs(int index) {
        return stickTitleEntityList != null ? stickTitleEntityList.get(index).getIdStr() : "";
    }

    /**
     * 根据标签下标获取对应商品列表
     */
    public List<BigPicEntity> getIndexCommodities(int index) {
        // Returns null, not an empty list, when no entity list was given.
        return stickTitleEntityList != null ? stickTitleEntityList.get(index).getCommodities() : null;
    }

    @Override
    public int getItemCount() {
        // Always one item, so this adapter contributes a single row, placed by the LayoutHelper
        // the caller supplied.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    class StickyAnchorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.indicator)
        MagicIndicator indicator;

        public StickyAnchorHolder(@NonNull View itemView) {
            super(itemView);

            // ButterKnife.bind sets indicator through the generated binding class before the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
