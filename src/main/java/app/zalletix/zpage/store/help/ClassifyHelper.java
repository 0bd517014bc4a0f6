/*
 * Singleton of stateless UI helpers for the classification page. It switches the sort buttons'
 * colours and the price arrow, shows or hides the expanded tab panel, builds the first-page
 * commodity query, and turns StorePrimaryClassifyAdapter.getChildTab into the tab row.
 * selectFastLabel copies whatever childTab holds at the moment it is called, so it has to follow
 * the sidebar selection it reflects.
 */
package app.zalletix.zpage.store.help;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.classifybean.StoreThirdClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.store.adapter.StorePrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的排序按钮、页签和空页面状态
 */
public class ClassifyHelper {

    private static ClassifyHelper instance;

    /**
     * Created on first call; synchronized so that two threads cannot create two instances.
     */
    public static synchronized ClassifyHelper getInstance() {
        if (instance == null) {
            instance = new ClassifyHelper();
        }
        return instance;
    }

    /** 销量排序选中（默认） */
    public void showDefaultSales(Context context, TextView tvPrice, TextView tvSales) {
        // The two sort buttons are exclusive: one gets the main colour and the other gray, and
        // showPrice is the mirror image.
        tvSales.setTextColor(context.getResources().getColor(R.color.main_color));
        tvPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
    }

    /** 价格排序选中 */
    public void showPrice(Context context, TextView tvPrice, TextView tvSales) {
        tvPrice.setTextColor(context.getResources().getColor(R.color.main_color));
        tvSales.setTextColor(context.getResources().getColor(R.color.color_666666));
    }

    /** 价格右侧的升降序图标 */
    public void showPriceHand(Context context, int drawableId, TextView tvPrice) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size first; otherwise the bounds stay empty and no arrow appears.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPrice.setCompoundDrawables(null, null, drawable, null);
    }

    /** 收起展开的全部页签 */
    public void getMarkSelect(RelativeLayout rlThird, RelativeLayout rlSale, CheckedTextView rbComprehensive) {
        rlThird.setVisibility(View.GONE);
        rlSale.setVisibility(View.VISIBLE);
        rbComprehensive.setChecked(false);
    }

    /** “综合”按钮：有多个页签时才可展开 */
    public void checkThirdShow(Context context, CheckedTextView rbComprehensive) {
        rbComprehensive.setChecked(false);
        rbComprehensive.setTextColor(context.getResources().getColor(R.color.black_333333));
    }

    /** 展开全部页签 */
    public void showThreeClassify(RelativeLayout rlThird, RelativeLayout rlSale, CheckedTextView rbComprehensive) {
        // Toggles the panel: a visible panel is hidden and a hidden one shown, and the button's
        // checked state follows it.
        boolean show = rlThird.getVisibility() != View.VISIBLE;
        rlThird.setVisibility(show ? View.VISIBLE : View.GONE);
        rbComprehensive.setChecked(show);
    }

    /** 选择排序后收起页签 */
    public void dealThreeClassify(RelativeLayout rlThird, CheckedTextView rbComprehensive) {
        rlThird.setVisibility(View.GONE);
        rbComprehensive.setChecked(false);
    }

    /** 没有门店：显示去选地址的空页面 */
    public void showEmpty(LinearLayout llLoading, LinearLayout llEmpty, LinearLayout llReset) {
        llLoading.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        llReset.setVisibility(View.GONE);
    }

    /** 商品查询条件（第一页） */
    public CategoryCommoditiesModule categoryCommoditiesModule(String categoryCode, String categoryType) {
        CategoryCommoditiesModule module = new CategoryCommoditiesModule();
        // The store id is read from Constants at call time, so the query follows the current
        // store.
        module.setStoreId(Constants.getStoreId());
        module.setCategoryCode(categoryCode);
        module.setCategoryType(categoryType);
        // Always the first page, with pageIndex passed as the string "1" and the page size taken
        // from CommodityRequest.pageSize.
        module.setPageIndex("1");
        module.setPageSize(CommodityRequest.pageSize);
        return module;
    }

    /** 商品出来后收起骨架屏 */
    public void cancelAnim(RecyclerViewSkeletonScreen skeletonScreen, FrameLayout flFragment, CheckedTextView rbComprehensive, RelativeLayout rlSale) {
        // The skeleton may not exist yet; the content and sort controls are shown either way.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        flFragment.setVisibility(View.VISIBLE);
        rbComprehensive.setVisibility(View.VISIBLE);
        rlSale.setVisibility(View.VISIBLE);
    }

    /**
     * 按左侧当前选中的二级分类生成页签并选中当前分类码；isSelect 为 false（用户刚点了页签）时不重建
     */
    public void selectFastLabel(StoreThirdClassifyAdapter thirdAdapter, StorePrimaryClassifyAdapter primaryAdapter, String categoryCode,
                                CheckedTextView rbComprehensive, boolean isSelect, RecyclerView tabRecyclerView, RecyclerView shopRecyclerView) {
        // When isSelect is false, the current tabs and selection are left as they are.
        if (!isSelect) {
            return;
        }
        List<StoreThirdClassificationBean> tabs = new ArrayList<>();
        for (StorePrimaryClassificationBean bean : primaryAdapter.getChildTab()) {
            // Each childTab entry, including the synthetic 全部 entry at the front, becomes one tab
            // with the same name, code and type.
            tabs.add(new StoreThirdClassificationBean(bean.getName(), bean.getCategoryCode(), bean.getCategoryType()));
        }
        thirdAdapter.setNewData(tabs);
        // A null code selects position 0, the 全部 tab; otherwise the int returned by the adapter's
        // setCategoryCode is used as the index to scroll to.
        int position = categoryCode == null ? 0 : thirdAdapter.setCategoryCode(categoryCode);
        thirdAdapter.notifyDataSetChanged();
        // With only the 全部 tab there is nothing to switch between, so the row hides and the 综合
        // button is disabled; a category with three sub-categories gives four tabs and stays
        // visible.
        tabRecyclerView.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        rbComprehensive.setEnabled(tabs.size() > 1);
        // Guards the scroll so that an index past the end of the list is not used.
        if (position < tabs.size()) {
            tabRecyclerView.scrollToPosition(position);
        }
    }
}
