/*
 * Renders the points mall as one row of a vlayout DelegateAdapter page: a strip of text tabs above
 * a ViewPager with one InteGralCommodityFragment per category. setList() rebuilds the category
 * list, with the membership-card category first when one is given, and that list drives both the
 * tab strip and the pager. Tapping a tab moves the pager and a page change recolors the tabs, so
 * the two stay in step.
 */
package app.zalletix.zpage.integral.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.zpage.integral.InteGralCommodityFragment;
import app.zalletix.zpage.integral.IntegralActivity;

/**
 * Points mall block of the points page: a tab a category (the membership cards first, when the
 * channel sells them for points) over the pages of its goods.
 */
public class IntegralMallAdapter extends DelegateAdapter.Adapter<IntegralMallAdapter.MallViewHolder> {
    private final FragmentManager fragmentManager;
    /**
     * Order here is both tab order and page order; index i in each means categories.get(i).
     */
    private final List<IntegralConfigEntity.Category> categories = new ArrayList<>();

    public IntegralMallAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Either argument may be null. Example: a vipCategory plus three others gives four tabs with
     * the card category at index 0; with vipCategory null, the three start at index 0.
     */
    public void setList(List<IntegralConfigEntity.Category> categoryList, IntegralConfigEntity.Category vipCategory) {
        categories.clear();
        if (vipCategory != null) {
            categories.add(vipCategory);
        }
        if (categoryList != null) {
            categories.addAll(categoryList);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public MallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_mall, parent, false);
        // The pager's height comes from the hosting IntegralActivity when one hosts it and reports
        // a positive value; otherwise the layout's own height stays.
        if (parent.getContext() instanceof IntegralActivity) {
            int height = ((IntegralActivity) parent.getContext()).getCalculateHeight();
            if (height > 0) {
                view.findViewById(R.id.vp_integral_mall).getLayoutParams().height = height;
            }
        }
        return new MallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MallViewHolder holder, int position) {
        // The strip is rebuilt from scratch on each bind, so a changed list leaves no stale tabs
        // behind.
        holder.tabs.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_integral_mall_tab, holder.tabs, false);
            tab.setText(categories.get(i).getCategoryName());
            // Copied into a final local so each tab's listener keeps its own index rather than the
            // loop's last.
            final int index = i;
            tab.setOnClickListener(v -> holder.pager.setCurrentItem(index));
            holder.tabs.addView(tab);
        }
        // Fragments are built on demand from the category at the page index, passing its id and
        // type.
        holder.pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int i) {
                IntegralConfigEntity.Category category = categories.get(i);
                return InteGralCommodityFragment.newInstance(category.getCategoryId(), category.getCategoryType());
            }

            @Override
            public int getCount() {
                return categories.size();
            }
        });
        holder.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                select(holder, selected);
            }
        });
        // Colors the tabs once for the page already showing, because no page-change event fires on
        // bind.
        select(holder, holder.pager.getCurrentItem());
    }

    /**
     * Only the tab at the selected index gets the first color; every other tab gets the second.
     */
    private void select(MallViewHolder holder, int selected) {
        for (int i = 0; i < holder.tabs.getChildCount(); i++) {
            ((TextView) holder.tabs.getChildAt(i)).setTextColor(i == selected ? Color.parseColor("#E8382F") : Color.parseColor("#666666"));
        }
    }

    @Override
    public int getItemCount() {
        // At most one row: the whole tab-and-pager block is a single item, and with no categories
        // it is absent.
        return categories.isEmpty() ? 0 : 1;
    }

    static class MallViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout tabs;
        final ViewPager pager;

        MallViewHolder(View itemView) {
            super(itemView);
            tabs = itemView.findViewById(R.id.ll_integral_mall_tabs);
            pager = itemView.findViewById(R.id.vp_integral_mall);
        }
    }
}
