/*
 * Opens the home screen with its decoration modules and checks what they show and where each click
 * leads. Each test starts from the home screen that the setup method opens after dropping the
 * first home pop-up from server.state. Clicks are checked by the intent they start, and a started
 * page is built with Robolectric from that intent. The countdown tests first add a module to the
 * top of the stored fruit page. They then open that page and show that its timer ticks while the
 * page shows and stops once the page is left and destroyed.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.view.customeview.TimeView;

import app.zalletix.shopserver.MeArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's decoration page shows its modules, and each module click goes where its link says. */
public class DecorationFragmentTest extends HomeTestBase {

    private MainActivity main;

    @Before
    public void home() {
        // This removes the first pop-up entry from server.state before the home screen loads.
        server.state.list("homePopUps").remove(0);
        // The home screen each test acts on, opened anew before every test.
        main = openHome(37.8712, 112.5495);
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the given one and which
     * is shown. Hidden or off-screen copies are skipped, and the search returns null when nothing
     * matches.
     */
    private static TextView text(View root, String text) {
        // Only shown views count, so a label in a collapsed or hidden part of the page doesn't
        // satisfy a test.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickNavigation(String name) {
        TextView item = text(main.getWindow().getDecorView(), name);
        // The click goes to the label's parent, so the label must sit directly inside the view
        // that takes the click.
        assertNotNull(name + " shown", item);
        ((View) item.getParent()).performClick();
    }

    @Test
    public void theHomePageShowsItsModulesAndItsGoods() {
        View root = main.getWindow().getDecorView();
        assertNotNull(text(root, "新鲜水果"));
        assertNotNull(text(root, "水果专题"));
        assertNotNull(text(root, "今日推荐"));
        // the goods module lies further down the page (rice is in no navigation item)
        main.findViewById(R.id.decorationRecyclerView).scrollBy(0, 2000);
        // After the scroll the list must settle and draw before the newly bound rows can be found.
        settleAndDraw();
        TextView name = text(root, "五常大米 5kg");
        // A height above zero shows that the row was laid out, not merely bound.
        assertTrue(name.getHeight() > 0);
        // the card shows the goods' price
        View card = name;
        while (card.getId() != R.id.commodityParent) card = (View) card.getParent();
        // The price is looked for only inside the goods' card, so a price elsewhere on the page
        // can't satisfy the check.
        assertNotNull(withText(card, "¥59.00"));
    }

    @Test
    public void aGoodsCardOpensItsProductPage() {
        main.findViewById(R.id.decorationRecyclerView).scrollBy(0, 2000);
        settleAndDraw();
        // the card the customer sees around the goods' name
        View card = text(main.getWindow().getDecorView(), "五常大米 5kg");
        while (card.getId() != R.id.commodityParent) card = (View) card.getParent();
        // The card itself must be shown and laid out, so the click below reaches a visible card.
        assertTrue(card.isShown() && card.getHeight() > 0);
        card.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("app.zalletix.zpage.prodetails.ProDetailsActivity", started.getComponent().getClassName());
        // The product page receives the goods' id as a string extra.
        assertEquals("3004", started.getStringExtra("storeCommodityId"));
    }

    @Test
    public void aCustomPageLinkOpensThatPage() {
        clickNavigation("水果专题");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DecorationSecondActivity.class.getName(), started.getComponent().getClassName());
        // The link's page id is left in the static Constants after the click, so the second page
        // can read it.
        assertEquals("201", Constants.getPageId());

        // setup() runs the page through create, start, resume and visible before it is searched.
        DecorationSecondActivity page = Robolectric.buildActivity(DecorationSecondActivity.class, started).setup().get();
        settleAndDraw();
        assertNotNull(text(page.getWindow().getDecorView(), "赣南脐橙"));

        // the title bar's back arrow leaves the page
        View back = page.findViewById(R.id.ibt_back);
        assertTrue(back.isShown() && back.getWidth() > 0);
        back.performClick();
        // The back arrow finishes the page rather than starting another one.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSpikeCountdownStopsWhenItsPageIsLeft() {
        // The module is built as a JSON object with the same fields as the page's stored modules.
        // Its one content entry is listed in pmContentList.
        JsonObject spike = new JsonObject();
        spike.addProperty("pageId", 201);
        spike.addProperty("moduleType", 6);
        spike.addProperty("style", 1);
        spike.addProperty("title", "午间秒杀");
        spike.addProperty("extend", "");
        spike.addProperty("linkType", 0);
        spike.addProperty("linkValue", "");
        spike.addProperty("sort", 0);
        JsonObject round = new JsonObject();
        round.addProperty("type", 0);
        round.addProperty("value", "501");
        JsonArray contents = new JsonArray();
        contents.add(round);
        spike.add("pmContentList", contents);
        // a running flash sale at the top of the page, above its goods
        countdownStopsWhenThePageIsLeft(spike, R.id.spikeTime);
    }

    /**
     * Puts the module at the top of the fruit page and opens the page: the module's countdown
     * ticks while the page shows and stops once the page is left.
     */
    private void countdownStopsWhenThePageIsLeft(JsonObject module, int countdownId) {
        // The new module is placed ahead of the page's stored modules: it goes first in a fresh
        // array, the old list follows, and the array replaces pageModuleList before the page
        // opens.
        JsonObject fruitPage = server.state.find("pageDecorations", "pageId", "201");
        JsonArray modules = new JsonArray();
        modules.add(module);
        modules.addAll(fruitPage.getAsJsonArray("pageModuleList"));
        fruitPage.add("pageModuleList", modules);

        clickNavigation("水果专题");
        // The controller is kept so that the page can be taken through pause, stop and destroy
        // later.
        ActivityController<DecorationSecondActivity> page = Robolectric.buildActivity(DecorationSecondActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settleAndDraw();
        TimeView countdown = page.get().findViewById(countdownId);
        assertNotNull(countdown);
        // its countdown ticks while the page shows
        String shown = countdown.getSecond().getText().toString();
        // The main looper is idled for 2.5 s of virtual time. The test asserts only that the
        // seconds text changed, not by how much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotEquals(shown, countdown.getSecond().getText().toString());

        // and stops once the page is left
        page.get().findViewById(R.id.ibt_back).performClick();
        // Back alone only finishes the page. Running the remaining lifecycle steps is what has to
        // stop the timer.
        page.pause().stop().destroy();
        shown = countdown.getSecond().getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The view reference outlives the page, so any timer still posting updates would change
        // this text and fail the check.
        assertEquals(shown, countdown.getSecond().getText().toString());
    }

    @Test
    public void aCouponCountdownStopsWhenItsPageIsLeft() {
        // The coupon's start time is moved far ahead so that it isn't given out yet and its module
        // shows a countdown rather than a claim button.
        server.state.find("coupons", "couponNo", "CP100").addProperty("startTime", "2099-01-01 00:00:00");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("pageId", 201);
        coupon.addProperty("moduleType", 5);
        coupon.addProperty("style", 1);
        coupon.addProperty("title", "领券");
        coupon.addProperty("extend", "");
        coupon.addProperty("linkType", 0);
        coupon.addProperty("linkValue", "");
        coupon.addProperty("sort", 0);
        JsonObject content = new JsonObject();
        content.addProperty("type", 0);
        content.addProperty("value", "CP100");
        JsonArray contents = new JsonArray();
        contents.add(content);
        coupon.add("pmContentList", contents);
        // a coupon not given out yet at the top of the page, above its goods
        countdownStopsWhenThePageIsLeft(coupon, R.id.timer);
    }

    @Test
    public void aTitleMoreOpensAllItsGoods() {
        // Scrolling 800 px brings the goods title, with its "more" link, into view.
        main.findViewById(R.id.decorationRecyclerView).scrollBy(0, 800);
        settleAndDraw();
        TextView more = text(main.getWindow().getDecorView(), "更多");
        assertNotNull(more);
        more.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("app.zalletix.more.MoreProductActivity", started.getComponent().getClassName());

        // not drawn: its item offsets ask for a new layout on every layout pass, which a host without frames never ends
        Activity page = Robolectric.buildActivity(MoreProductActivity.class, started).create().start().postCreate(null).resume().get();
        // The rows are never drawn, so the check below reads the adapter's data instead of views.
        settle();
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            names.add(((CategoryCommoditiesResult.ListBean) item).getCommodityName());
        }
        // The list must hold these three goods in this order.
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "五常大米 5kg"), names);
    }

    @Test
    public void theCouponModuleClaimsItsCoupon() {
        TextView claim = text(main.getWindow().getDecorView(), "立即领取");
        assertNotNull(claim);
        claim.performClick();
        // The claim request goes through the server, and settle lets it finish before the stored
        // claims are counted.
        settle();

        // Customer 5001 holds exactly one CP100 afterwards, so a second claim from one tap would
        // fail the check.
        assertEquals(1, MeArea.received(server.state, "5001", "CP100"));
        // The same button relabels itself once the claim succeeds.
        assertEquals("去使用", claim.getText().toString());
    }

    @Test
    public void aCouponListLinkListsTheCouponsForItsGoods() {
        clickNavigation("领券专区");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), started.getComponent().getClassName());

        CouponListActivity page = Robolectric.buildActivity(CouponListActivity.class, started).setup().get();
        settleAndDraw();
        // The text is matched whole, double space included.
        assertNotNull(text(page.getWindow().getDecorView(), "满50减10  满50减10"));
    }

    @Test
    public void aCategoryLinkSwitchesToTheCategoryTab() {
        clickNavigation("新鲜水果");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A category link starts MainActivity again with an extra naming the category tab.
        assertEquals("classification", started.getStringExtra("extra_data"));
        // The category is handed over through App's catageCode field, not through the intent.
        assertEquals("C10", App.getContext().catageCode);
    }

    @Test
    public void aProductLinkOpensTheProduct() {
        clickNavigation("今日推荐");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("app.zalletix.zpage.prodetails.ProDetailsActivity", started.getComponent().getClassName());
        // The link's value becomes the product page's storeCommodityId extra.
        assertEquals("3001", started.getStringExtra("storeCommodityId"));
    }
}
