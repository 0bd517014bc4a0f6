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

/** C3: stores searched by what they sell, one opened on its tabs, followed or no longer followed. */
public class SearchSecondActivityTest extends HomeTestBase {

    @Before
    public void matchedStore() {
        // the store page's home tab locates the device as the main screen's does
        deviceAt(37.8712, 112.5495);
        Constants.cacheStoreId("1001");
        Constants.cacheChannelId("1");
        App.getContext().storeId = "1001";
        App.getContext().channelId = "1";
    }

    private void settleDrawn() {
        for (int frame = 0; frame < 5; frame++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void findsTheStoresThatSellTheWordsAndStopsFollowingOne() {
        // as the decoration coupon's "use" button opens the search (UIHelper.startSearchGoods)
        SearchSecondActivity search = Robolectric.buildActivity(SearchSecondActivity.class,
                new Intent().putExtra(SearchSecondActivity.SEARCH_NAME, "苹果")).setup().get();
        settleDrawn();
        SearchStoresFragment stores = (SearchStoresFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        RecyclerView list = stores.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SearchStoreGoodsBean store = (SearchStoreGoodsBean) adapter.getData().get(0);
        assertEquals("1001", store.getStoreInfoDto().getStoreId());
        assertEquals("红富士苹果", store.getCommodityQueryResultDtos().get(0).getCommodityName());

        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount()).findViewById(R.id.tv_store).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), opened.getComponent().getClassName());
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, opened).setup().get();
        settleDrawn();
        assertEquals("光远生活超市（中山店）", ((TextView) page.findViewById(R.id.tv_storename)).getText().toString());
        // the channel's frame asks for the bar with the home tab: the store's home shows first
        View root = page.getWindow().getDecorView();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof StoreHomeFragment);
        assertEquals("光远生活超市（中山店）", ((TextView) page.findViewById(R.id.storeName)).getText().toString());
        withText(root, "分类").performClick();
        settleDrawn();
        ExpandableListView categories = page.findViewById(R.id.exl_store_classify_fragment_primary);
        assertEquals(2, categories.getExpandableListAdapter().getGroupCount());
        assertEquals("新鲜水果", ((StorePrimaryClassificationBean) categories.getExpandableListAdapter().getGroup(0)).getName());
        assertNotNull(withText(root, "购物车"));
        assertNotNull(withText(root, "客服"));

        page.findViewById(R.id.iv_setting).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the seed customer follows this store
        assertEquals("取消关注", ((TextView) pop.getContentView()).getText().toString());
        pop.getContentView().performClick();
        settleDrawn();
        assertEquals(0, server.state.list("follows").size());
        page.findViewById(R.id.iv_setting).performClick();
        assertEquals("关注店铺", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString());
    }

    @Test
    public void theStorePageFindsOtherStoresByNameAndHandsOneBack() {
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storeId", "1001")).setup().get();
        settleDrawn();
        page.findViewById(R.id.iv_store_logo).performClick();
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(StoreListActivity.class.getName(), opened.getComponent().getClassName());
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, opened).setup().get();
        settleDrawn();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) stores.findViewById(R.id.recyclerView)).getAdapter();
        // the first search is for the chain's default name, which no store here bears
        assertEquals(0, list.getData().size());

        EditText name = stores.findViewById(R.id.et_search);
        name.setText("光远");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settleDrawn();
        assertEquals(1, list.getData().size());
        list.getOnItemClickListener().onItemClick(list, null, 0);
        assertEquals(StoreListActivity.RESULT_CODE, shadowOf(stores).getResultCode());
        assertEquals("1001", shadowOf(stores).getResultIntent().getStringExtra("storeId"));
    }
}
