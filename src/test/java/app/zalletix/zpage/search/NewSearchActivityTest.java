/*
 * Tests searching the matched store's goods. The home tab's search bar opens NewSearchActivity,
 * and a search there starts SearchResultActivity. Each screen is built by Robolectric from the
 * intent the previous one started. settleDrawn alternates answering requests with advancing the
 * main looper clock, which the paused Choreographer needs before it draws frames. Results are read
 * from adapter data as commodity names. Tests cover card clicks, price sorting, most bought goods,
 * history, the hint word, empty results, the category filter and typed suggestions.
 */
package app.zalletix.zpage.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search the store's goods from the search page; the results page sorts them. */
public class NewSearchActivityTest extends HomeTestBase {
    /**
     * The home activity opened in setup; every search page is started from its search bar.
     */
    private MainActivity main;

    /** The home tab has matched the store for the device's position. */
    @Before
    public void matchedStore() {
        // The results grid's decoration asks for a new layout after each layout: on a phone once a
        // frame; the host would run those frames back to back unless they wait for its clock.
        ShadowChoreographer.setPaused(true);
        // Same fixed position as the product page tests, so the same store is matched.
        main = openHome(37.8712, 112.5495);
    }

    private static List<String> results(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than drawn rows, so every result is listed in adapter
        // order, off-screen ones included, without the header views.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((CategoryCommoditiesResult.ListBean) o).getCommodityName());
        }
        return names;
    }

    /** Answers the network and lets the screens draw (a frame comes once the clock reaches it). */
    private void settleDrawn() {
        // Five rounds of settle plus 20 ms of clock make 100 ms in all. That gives the paused
        // Choreographer frames to reach, and lets requests started during one frame be answered in
        // the next round.
        for (int frame = 0; frame < 5; frame++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The search page as the home tab's search bar opens it. */
    private NewSearchActivity openSearchPage() {
        layOut(main);
        View bar = main.findViewById(R.id.ll_search);
        // The bar must be shown and have height, so the click lands on something a customer could
        // touch.
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        bar.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), opened.getComponent().getClassName());
        // The page is built from the started intent, so it gets whatever the home tab put there,
        // such as the hint word.
        NewSearchActivity page = Robolectric.buildActivity(NewSearchActivity.class, opened).setup().get();
        settleDrawn();
        return page;
    }

    /** The words typed on the search page and searched. */
    private SearchResultActivity search(String words) {
        NewSearchActivity page = openSearchPage();
        ((EditText) page.findViewById(R.id.et_search)).setText(words);
        page.findViewById(R.id.tvSearch).performClick();
        settleDrawn();
        Intent started = shadowOf(page).getNextStartedActivity();
        // tvSearch must start SearchResultActivity, and the result screen is built from that
        // intent with the typed words.
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        settleDrawn();
        return result;
    }

    @Test
    public void findsTheGoodsWhoseNameHoldsTheWordsAndItsCardOpensIt() {
        SearchResultActivity result = search("苹果");
        // Among the store's goods, only 红富士苹果 holds 苹果.
        assertEquals(Arrays.asList("红富士苹果"), results(result));

        // the card the customer sees around the goods' name
        View card = withText(result.getWindow().getDecorView(), "红富士苹果");
        while (card.getId() != R.id.commodityParent) card = (View) card.getParent();
        assertTrue(card.getHeight() > 0);
        card.performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra("storeCommodityId"));
    }

    @Test
    public void sortsTheResultsByPrice() {
        // deepCopy leaves product 3001 unchanged; the copy becomes 3101, named 阿克苏苹果, priced 15.00
        // and with 999 sold.
        JsonObject p = server.state.find("products", "storeCommodityId", "3001").deepCopy();
        p.addProperty("storeCommodityId", "3101");
        p.addProperty("commodityName", "阿克苏苹果");
        p.addProperty("finalPrice", "15.00");
        p.addProperty("soldNum", 999);
        server.state.list("products").add(p);
        SearchResultActivity result = search("苹果");

        result.findViewById(R.id.rb_price).performClick();
        settleDrawn();
        // The first price tap puts 红富士苹果 before the 15.00 copy, ascending by price. The second tap
        // reverses the order.
        assertEquals(Arrays.asList("红富士苹果", "阿克苏苹果"), results(result));
        result.findViewById(R.id.rb_price).performClick();
        settleDrawn();
        assertEquals(Arrays.asList("阿克苏苹果", "红富士苹果"), results(result));
    }

    @Test
    public void theSearchPageOpensTheGoodsBoughtMostOften() {
        NewSearchActivity page = openSearchPage();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        // under the search header the page lists them too, with the times they were bought, then offers all of them
        assertEquals(2, list.getData().size());
        layOut(page);
        assertNotNull(withText(page.getWindow().getDecorView(), "买过4次"));
        list.getHeaderLayout().findViewById(R.id.constraintCommon).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonShopActivity.class.getName(), started.getComponent().getClassName());
        CommonShopActivity common = Robolectric.buildActivity(CommonShopActivity.class, started).setup().get();
        settleDrawn();
        // the seed orders hold six oranges and four apples
        assertEquals(Arrays.asList("赣南脐橙", "红富士苹果"), results(common));
    }

    @Test
    public void aSearchPageLeftIsNotRedrawnWhenGoodsGoIntoTheCart() {
        layOut(main);
        main.findViewById(R.id.ll_search).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<NewSearchActivity> left = Robolectric.buildActivity(NewSearchActivity.class, opened).setup();
        settleDrawn();
        // The counter is an array, so the anonymous observer can change it.
        int[] redrawn = {0};
        ((RecyclerView) left.get().findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        // the page opened from the home tab's search bar, and left again
        left.get().findViewById(R.id.ibt_back).performClick();
        // The first page goes through back, pause, stop and destroy before a second one opens.
        left.pause().stop().destroy();

        // the oranges bought most often go into the cart from the search page opened again
        NewSearchActivity page = openSearchPage();
        layOut(page);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int oranges = 0;
        while (!"赣南脐橙".equals(((CategoryCommoditiesResult.ListBean) goods.getData().get(oranges)).getCommodityName())) oranges++;
        // Adapter positions count the header rows first, so the header count is added to the data
        // index to reach the oranges' row.
        list.findViewHolderForAdapterPosition(oranges + goods.getHeaderLayoutCount()).itemView.findViewById(R.id.addCommodityToCart).performClick();
        settleDrawn();
        assertEquals(1, server.state.list("carts").size());
        // One cart line shows the add worked. No onChanged calls show the destroyed page's adapter
        // was not refreshed by it.
        assertEquals(0, redrawn[0]);
    }

    @Test
    public void aSearchedWordStaysInTheHistoryAndSearchesAgainFromThere() {
        search("苹果");
        NewSearchActivity page = openSearchPage();
        android.view.ViewGroup history = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter())
                .getHeaderLayout().findViewById(R.id.flow_history);
        // One search leaves exactly one word, 苹果, in the header's flow_history.
        assertEquals(1, history.getChildCount());
        android.view.View word = history.getChildAt(0);
        assertEquals("苹果", ((android.widget.TextView) word.findViewById(R.id.tab_text)).getText().toString());

        // Clicking the history word starts the results screen directly, without the search button.
        word.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        settleDrawn();
        assertEquals(Arrays.asList("红富士苹果"), results(result));
    }

    @Test
    public void theWordOnTheHomeSearchBarSearchesAlsoWhenItIsNoLongerAHotWord() {
        // the home tab shows the store's first hot word; the store has taken it off its hot words since
        server.state.list("hotWords").remove(0);
        NewSearchActivity page = openSearchPage();
        // The hint still carries 苹果 from the home tab. Tapping search with nothing typed searches
        // the hint.
        assertEquals("苹果", ((EditText) page.findViewById(R.id.et_search)).getHint().toString());
        page.findViewById(R.id.tvSearch).performClick();
        settleDrawn();
        Intent started = shadowOf(page).getNextStartedActivity();
        // A started intent is required: the search must go ahead even though 苹果 is no longer among
        // hotWords.
        assertNotNull(started);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        settleDrawn();
        assertEquals(Arrays.asList("红富士苹果"), results(result));
    }

    @Test
    public void wordsThatFindNothingShowAllTheStoresGoodsUnderAHint() {
        SearchResultActivity result = search("榴莲");
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter();
        // the "nothing found" header, then the search again without words
        assertEquals(1, list.getHeaderLayoutCount());
        int storeGoods = 0;
        for (com.google.gson.JsonElement e : server.state.list("products")) {
            // Counts store 1001's products in the server state; the fallback list must hold that
            // many goods.
            if ("1001".equals(e.getAsJsonObject().get("storeId").getAsString())) storeGoods++;
        }
        assertEquals(storeGoods, results(result).size());
        // The sort and filter bar sc_goods is hidden for the fallback list.
        assertEquals(View.GONE, result.findViewById(R.id.sc_goods).getVisibility());
    }

    @Test
    public void theFilterKeepsTheResultsOfTheChosenCategory() {
        // A copy of the oranges named 苹果味橙子 matches 苹果 while staying in the oranges' category,
        // giving two results in two categories.
        JsonObject p = server.state.find("products", "storeCommodityId", "3003").deepCopy();
        p.addProperty("storeCommodityId", "3102");
        p.addProperty("commodityName", "苹果味橙子");
        server.state.list("products").add(p);
        SearchResultActivity result = search("苹果");
        assertEquals(2, results(result).size());

        result.findViewById(R.id.sc_goods).findViewById(R.id.tv_filter).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.GridView categories = pop.getContentView().findViewById(R.id.gridView);
        // the categories the found goods are in, the oranges' second
        assertEquals(2, categories.getAdapter().getCount());
        // Position 1 chooses the oranges' category, and tv_filtrate applies the choice.
        categories.performItemClick(null, 1, 1);
        pop.getContentView().findViewById(R.id.tv_filtrate).performClick();
        settleDrawn();
        assertEquals(Arrays.asList("苹果味橙子"), results(result));
    }

    @Test
    public void aNewSearchAfterAChosenCategoryIsNotKeptToThatCategory() {
        SearchResultActivity result = search("苹果");
        result.findViewById(R.id.sc_goods).findViewById(R.id.tv_filter).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.GridView) pop.getContentView().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        pop.getContentView().findViewById(R.id.tv_filtrate).performClick();
        settleDrawn();
        assertEquals(Arrays.asList("红富士苹果"), results(result));

        EditText words = result.findViewById(R.id.et_search);
        words.setText("脐橙");
        // IME_ACTION_SEND searches the new words on the same result screen. Were the apples'
        // category still applied, 赣南脐橙 would be filtered out.
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        settleDrawn();
        assertEquals(Arrays.asList("赣南脐橙"), results(result));
    }

    @Test
    public void typedWordsSuggestTheGoodsNamesAndASuggestionSearches() {
        NewSearchActivity page = openSearchPage();
        ((EditText) page.findViewById(R.id.et_search)).setText("苹果");
        // Typing alone sends the suggestion request; settleDrawn lets it be answered and the
        // header's layout_search_lenovo show.
        settleDrawn();
        android.view.View suggestions = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter())
                .getHeaderLayout().findViewById(R.id.layout_search_lenovo);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        RecyclerView rows = suggestions.findViewById(R.id.rc_lenovo_search);
        BaseQuickAdapter<?, ?> words = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals(1, words.getData().size());

        // The item click listener is called directly with a null view. The suggestion at position
        // 0 passes its name as commodityName to the started screen.
        words.getOnItemClickListener().onItemClick(words, null, 0);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("红富士苹果", started.getStringExtra("commodityName"));
    }
}
