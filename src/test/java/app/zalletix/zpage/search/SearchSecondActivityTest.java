/*
 * Drives the store search from start to finish against the simulated server. The home page's
 * coupon is claimed, and its 去使用 opens SearchSecondActivity. Typed words and a chosen suggestion
 * then list the stores that sell them, and a found store's 去逛逛 opens its StoreActivity. Each
 * started activity is read from the shadow of the activity that launched it and built by
 * Robolectric from that intent, so every step depends on the one before. The tests check the
 * store's tabs and categories, and the follow toggle against the server's follows list. They also
 * check the store list reached from the logo, which hands a chosen store id back as its result.
 */
package app.zalletix.zpage.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.search.platform.SearchStoreGoodsBean;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.search.fragment.SearchStoresFragment;
import app.zalletix.zpage.store.StoreActivity;
import app.zalletix.zpage.store.StoreListActivity;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores searched by what they sell, one opened on its tabs, followed or no longer followed. */
public class SearchSecondActivityTest extends HomeTestBase {

    @Before
    public void homeWithoutItsPopUp() {
        // Runs before every test and removes the first seeded home pop-up entry, so the home page
        // opens without its pop-up.
        server.state.list("homePopUps").remove(0);
    }

    /**
     * Five rounds of settle, each followed by idling the main looper for 20 ms, so work posted
     * with a short delay also runs; in all the looper's clock moves 100 ms.
     */
    private void settleDrawn() {
        for (int frame = 0; frame < 5; frame++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The store search as the home page leads there: its coupon claimed, the coupon's 去使用 (good
     * for the whole store) opens the search, where the typed words suggest goods and a suggestion
     * searches the stores that sell them.
     */
    private SearchSecondActivity searchStores(String words, String suggestion) {
        MainActivity main = openHome(37.8712, 112.5495);
        tap(main, "立即领取");
        settleDrawn();
        tap(main, "去使用");
        // Robolectric only records the started intent, so the search activity is built from it and
        // receives the extras the app put there.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchSecondActivity.class.getName(), opened.getComponent().getClassName());
        SearchSecondActivity search = Robolectric.buildActivity(SearchSecondActivity.class, opened).setup().get();
        settleDrawn();
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        settleDrawn();
        tap(search, suggestion);
        settleDrawn();
        return search;
    }

    /** The store page a found store's 去逛逛 opens. */
    private StoreActivity storePage(SearchSecondActivity search) {
        tap(search, "去逛逛");
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), opened.getComponent().getClassName());
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, opened).setup().get();
        settleDrawn();
        return page;
    }

    @Test
    public void findsTheStoresThatSellTheWordsAndStopsFollowingOne() {
        SearchSecondActivity search = searchStores("苹果", "红富士苹果");
        SearchStoresFragment stores = (SearchStoresFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        RecyclerView list = stores.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Each row of the store results is a SearchStoreGoodsBean that pairs a store with its
        // matching goods; store 1001 must come first, with the suggested apples as its first good.
        SearchStoreGoodsBean store = (SearchStoreGoodsBean) adapter.getData().get(0);
        assertEquals("1001", store.getStoreInfoDto().getStoreId());
        assertEquals("红富士苹果", store.getCommodityQueryResultDtos().get(0).getCommodityName());

        StoreActivity page = storePage(search);
        assertEquals("光远生活超市（中山店）", ((TextView) page.findViewById(R.id.tv_storename)).getText().toString());
        // the channel's frame asks for the bar with the home tab: the store's home shows first
        View root = page.getWindow().getDecorView();
        // Checked before 分类 is tapped: the store page opens on its home tab.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof StoreHomeFragment);
        assertEquals("光远生活超市（中山店）", ((TextView) page.findViewById(R.id.storeName)).getText().toString());
        tap(page, "分类");
        settleDrawn();
        ExpandableListView categories = page.findViewById(R.id.exl_store_classify_fragment_primary);
        assertEquals(2, categories.getExpandableListAdapter().getGroupCount());
        assertEquals("新鲜水果", ((StorePrimaryClassificationBean) categories.getExpandableListAdapter().getGroup(0)).getName());
        assertNotNull(withText(root, "购物车"));
        assertNotNull(withText(root, "客服"));

        // The settings button shows a popup window whose content view is a single TextView; its
        // label gives the current follow state, and clicking it flips that state on the server.
        page.findViewById(R.id.iv_setting).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the seed customer follows this store
        assertEquals("取消关注", ((TextView) pop.getContentView()).getText().toString());
        pop.getContentView().performClick();
        settleDrawn();
        // After one unfollow the server's follows list is empty.
        assertEquals(0, server.state.list("follows").size());
        // Opening the popup again and reading the newest window shows the label for the new state.
        page.findViewById(R.id.iv_setting).performClick();
        assertEquals("关注店铺", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString());
    }

    @Test
    public void theStorePageFindsOtherStoresByNameAndHandsOneBack() {
        StoreActivity page = storePage(searchStores("苹果", "红富士苹果"));
        // The page is laid out first so the logo has a real size, and the assertion makes sure the
        // click goes to a visible view.
        layOut(page);
        View logo = page.findViewById(R.id.iv_store_logo);
        assertTrue(logo.isShown() && logo.getHeight() > 0);
        logo.performClick();
        // The logo starts the store list for a result, so its intent comes from
        // getNextStartedActivityForResult and not from the plain started-activity queue.
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(StoreListActivity.class.getName(), opened.getComponent().getClassName());
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, opened).setup().get();
        settleDrawn();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) stores.findViewById(R.id.recyclerView)).getAdapter();
        // the first search has no name filter: the stores near the customer are listed
        assertEquals(1, list.getData().size());

        EditText name = stores.findViewById(R.id.et_search);
        name.setText("光远");
        // The keyboard's search action submits the typed name.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settleDrawn();
        assertEquals(1, list.getData().size());
        tap(stores, "光远生活超市（中山店）");
        // Tapping the store finishes the list with StoreListActivity.RESULT_CODE and puts the
        // chosen store id 1001 in the result intent.
        assertEquals(StoreListActivity.RESULT_CODE, shadowOf(stores).getResultCode());
        assertEquals("1001", shadowOf(stores).getResultIntent().getStringExtra("storeId"));
    }
}
