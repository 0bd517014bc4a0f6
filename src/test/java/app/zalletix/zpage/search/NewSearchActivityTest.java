package app.zalletix.zpage.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C2: search the store's goods from the search page; the results page sorts them. */
public class NewSearchActivityTest extends ShopTestBase {

    @Before
    public void matchedStore() {
        logIn("13800138000");
        Constants.cacheStoreId("1001");
        Constants.cacheChannelId("1");
        App.getContext().storeId = "1001";
        App.getContext().channelId = "1";
    }

    private static List<String> results(SearchResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((CategoryCommoditiesResult.ListBean) o).getCommodityName());
        }
        return names;
    }

    private SearchResultActivity search(String words) {
        NewSearchActivity page = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent().putExtra("FORM_CONTEXT", 2).putExtra("name", "")).setup().get();
        settle();
        ((EditText) page.findViewById(R.id.et_search)).setText(words);
        page.findViewById(R.id.tvSearch).performClick();
        settle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        settle();
        return result;
    }

    @Test
    public void findsTheGoodsWhoseNameHoldsTheWords() {
        SearchResultActivity result = search("苹果");
        assertEquals(Arrays.asList("红富士苹果"), results(result));
    }

    @Test
    public void sortsTheResultsByPrice() {
        JsonObject p = server.state.find("products", "storeCommodityId", "3001").deepCopy();
        p.addProperty("storeCommodityId", "3101");
        p.addProperty("commodityName", "阿克苏苹果");
        p.addProperty("finalPrice", "15.00");
        p.addProperty("soldNum", 999);
        server.state.list("products").add(p);
        SearchResultActivity result = search("苹果");

        result.findViewById(R.id.rb_price).performClick();
        settle();
        assertEquals(Arrays.asList("红富士苹果", "阿克苏苹果"), results(result));
        result.findViewById(R.id.rb_price).performClick();
        settle();
        assertEquals(Arrays.asList("阿克苏苹果", "红富士苹果"), results(result));
    }
}
