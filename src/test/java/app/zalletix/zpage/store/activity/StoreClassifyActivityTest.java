/*
 * Exercises the store's category screen, both on the main activity's classify tab and as the
 * standalone StoreClassifyActivity opened from the cart's top-up hint. Each test opens the home at
 * one position in @Before and then switches to the tab. The goods are read straight from the shop
 * RecyclerView's adapter, and the categories from the ExpandableListView's adapter. Extra goods
 * are added to the server's products list before the tab opens, so sorting and paging see them on
 * the first request. Category clicks go through the list's own item-click path.
 */
package app.zalletix.zpage.store.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's categories and their goods, sorted and paged, on the main screen's classify tab. */
public class StoreClassifyActivityTest extends HomeTestBase {
    private MainActivity main;

    /** The home tab has matched the store for the device's position. */
    @Before
    public void matchedStore() {
        main = openHome(37.8712, 112.5495);
    }

    /** The main screen's classify tab. */
    private MainActivity open() {
        tap(main, "分类");
        settle();
        return main;
    }

    /**
     * Reads the names in adapter order, which is the order shown, so list comparisons check
     * sorting as well as content; the cast expects every item to be a
     * CategoryCommoditiesResult.ListBean.
     */
    private static List<String> goods(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_store_classify_fragment_shopList);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((CategoryCommoditiesResult.ListBean) o).getCommodityName());
        }
        return names;
    }

    /**
     * Takes the plain View that findViewById returns and casts it, so a view that is not an
     * ExpandableListView fails with ClassCastException.
     */
    private static void clickGroup(View list, int group) {
        clickGroup((ExpandableListView) list, group);
    }

    private static void clickGroup(ExpandableListView list, int group) {
        // Group indexes and flat positions differ once groups are expanded: with group 0 open and
        // showing its two children, group 1 sits at flat position 3, and with group 0 collapsed it
        // sits at 1; the packed position converts one to the other.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // No row view is passed, and the group index doubles as the item id.
        list.performItemClick(null, flat, group);
    }

    @Test
    public void showsTheStoreCategoriesAndTheGoodsOfTheChosenOne() {
        MainActivity activity = open();

        ExpandableListView categories = activity.findViewById(R.id.exl_store_classify_fragment_primary);
        ExpandableListAdapter adapter = categories.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("新鲜水果", ((StorePrimaryClassificationBean) adapter.getGroup(0)).getName());
        // the first category opens with its first sub-category: apples only, best sellers first
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(java.util.Arrays.asList("红富士苹果"), goods(activity));

        clickGroup(categories, 1);
        settle();
        assertEquals(java.util.Arrays.asList("五常大米 5kg", "澳洲进口燕麦片 1kg"), goods(activity));
    }

    @Test
    public void aGoodsRowOpensItsProductPage() {
        MainActivity activity = open();
        layOut(activity);
        // the row the customer sees around the goods' name
        View row = withText(activity.getWindow().getDecorView(), "红富士苹果");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.getHeight() > 0);
        // with its price
        assertNotNull(withText(row, "¥9.90"));
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The product page learns which good to show from the storeCommodityId extra; 3001 is the
        // seeded apples.
        assertEquals("3001", started.getStringExtra("storeCommodityId"));
    }

    /**
     * A row's cart button puts the goods in the cart; the cart's hint of what the store's goods
     * still lack opens the store's categories on a screen of their own, which goes back.
     */
    @Test
    public void aRowsCartButtonFillsTheCartWhoseTopUpHintOpensTheCategoriesOnTheirOwn() {
        MainActivity main = open();
        clickGroup(main.findViewById(R.id.exl_store_classify_fragment_primary), 1);
        settle();
        layOut(main);
        View row = withText(main.getWindow().getDecorView(), "五常大米 5kg");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The cart button is looked up inside this row, so the click adds the rice and not the
        // first row's good; the check before the click makes sure the button is shown and laid
        // out.
        View add = row.findViewById(R.id.addCommodityToCart);
        assertTrue(add.isShown() && add.getHeight() > 0);
        add.performClick();
        settle();
        // The first cart entry on the server now carries commodity 4004, the rice that was just
        // added.
        assertEquals("4004", server.state.list("carts").get(0).getAsJsonObject().get("commodityId").getAsString());

        tap(main, "购物车");
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();   // the new customer's goods
        layOut(main);
        // Read after layout, the hint shows how far the cart total is below the delivery minimum.
        assertNotNull(withText(main.getWindow().getDecorView(), "还差 ¥20.00起送"));
        tap(main, "去凑单");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreClassifyActivity.class.getName(), started.getComponent().getClassName());
        // The standalone activity is built from the recorded intent; like the tab, it shows the
        // same two categories and opens on the first sub-category's apples.
        StoreClassifyActivity classify = org.robolectric.Robolectric.buildActivity(StoreClassifyActivity.class, started).setup().get();
        settle();
        assertEquals(2, ((ExpandableListView) classify.findViewById(R.id.exl_store_classify_fragment_primary)).getExpandableListAdapter().getGroupCount());
        assertEquals(java.util.Arrays.asList("红富士苹果"), goods(classify));
        classify.findViewById(R.id.ibt_back).performClick();
        assertTrue(classify.isFinishing());
    }

    @Test
    public void sortsByPriceBothWaysAndBackBySales() {
        // three apples at different prices and sales
        addApple("3101", "嘎啦苹果", "12.00", 900);
        addApple("3102", "阿克苏苹果", "15.00", 10);
        MainActivity activity = open();
        // The list opens in sales order, highest first: 嘎啦苹果 sold 900 and 阿克苏苹果 sold 10, so the
        // seeded 红富士苹果 lands between them.
        assertEquals(java.util.Arrays.asList("嘎啦苹果", "红富士苹果", "阿克苏苹果"), goods(activity));

        TextView price = activity.findViewById(R.id.tv_price);
        // The first press sorts by price ascending (9.90, 12.00, 15.00), and the second press
        // reverses that order.
        price.performClick();
        settle();
        assertEquals(java.util.Arrays.asList("红富士苹果", "嘎啦苹果", "阿克苏苹果"), goods(activity));
        price.performClick();
        settle();
        assertEquals(java.util.Arrays.asList("阿克苏苹果", "嘎啦苹果", "红富士苹果"), goods(activity));

        activity.findViewById(R.id.tv_sales).performClick();
        settle();
        assertEquals(java.util.Arrays.asList("嘎啦苹果", "红富士苹果", "阿克苏苹果"), goods(activity));
    }

    @Test
    public void aFullPageOffersTheNextOne() {
        // Eleven apples join the seeded one, making twelve goods in the category; the first page
        // shows ten, and one load-more fetches the remaining two.
        for (int i = 0; i < 11; i++) addApple(String.valueOf(3200 + i), "苹果" + i, "5.00", 100 - i);
        MainActivity activity = open();
        assertEquals(10, goods(activity).size());

        // what the refresh layout does when the list is pulled past its end
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = activity.findViewById(R.id.sm_store_classify_fragment_SmartRefreshLayout);
        // The tab's fragment is looked up by its tag "1" to reach onLoadMore.
        StoreClassifyFragment fragment = (StoreClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        fragment.onLoadMore(refresh);
        settle();
        assertEquals(12, goods(activity).size());
        assertTrue(goods(activity).contains("苹果10"));
    }

    @Test
    public void aFailingGoodsRequestShowsTheNetworkHint() {
        MainActivity activity = open();
        // The server stops only after the tab has loaded, so just the next category's goods
        // request fails and the empty view shows the network hint.
        server.stop();
        ExpandableListView categories = activity.findViewById(R.id.exl_store_classify_fragment_primary);
        clickGroup(categories, 1);
        settle();
        View empty = activity.findViewById(R.id.shop_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络异常，请切换网络~", ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
    }

    /**
     * Builds a product for category C1001 of store 1001, priced the same before and after
     * discount, in stock and allowed in the cart; the commodityId is the storeCommodityId with a
     * leading 9, so 3101 gives 93101.
     */
    private void addApple(String storeCommodityId, String name, String price, int sold) {
        JsonObject p = new JsonObject();
        p.addProperty("commodityId", "9" + storeCommodityId);
        p.addProperty("storeCommodityId", storeCommodityId);
        p.addProperty("storeId", "1001");
        p.addProperty("commodityName", name);
        p.addProperty("categoryCode", "C1001");
        p.addProperty("finalPrice", price);
        p.addProperty("sourcePrice", price);
        p.addProperty("soldNum", sold);
        p.addProperty("stock", 10);
        p.addProperty("isAllowedAddCart", true);
        p.addProperty("isAvailable", true);
        server.state.list("products").add(p);
    }
}
