/*
 * Drives the me tab's service entries as a logged-in customer. Each test logs in with PHONE, opens
 * the me tab, taps an entry by its label and takes the activity it starts with next. It then
 * checks either the screen or the server state. Feedback is checked in the server's feedbacks
 * list, the share page by its invite count, invitee name and QR image, and the favourites screen
 * by its stores, its content tab and its manage mode. Taps go by label, so the Chinese strings
 * must match the screens' text exactly.
 */
package app.zalletix.zpage.me;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.zpage.me.adapter.CollectContentAdapter;
import app.zalletix.zpage.me.adapter.CollectStoreAdapter;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.HelpFeedbackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Help and feedback, inviting friends, followed stores. */
public class ServicesTest extends MeTestBase {

    @Test
    public void feedbackIsSentAndThePageCloses() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "帮助与反馈");
        HelpFeedbackActivity help = next(main, HelpFeedbackActivity.class);
        // The submit button starts disabled, so the feedback text set next must enable it.
        // Otherwise the tap on 提交 sends nothing and the feedbacks list read below is empty.
        assertFalse(help.findViewById(R.id.btn_confirm).isEnabled());

        ((EditText) help.findViewById(R.id.et_help)).setText("希望多上些进口水果");
        tap(help, "提交");
        // settleAll lets the submit request reach the server and its answer return before the
        // server state is read.
        settleAll();

        // get(0) takes the first stored feedback, so the test relies on the feedbacks list being
        // empty before this submission.
        JsonObject feedback = server.state.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望多上些进口水果", feedback.get("content").getAsString());
        // 5001 is the customer id the PHONE login is expected to carry; the product page tests
        // count coupons under the same id.
        assertEquals("5001", feedback.get("customerId").getAsString());
        // Closing the page after a successful submission is part of the behaviour under test.
        assertTrue(help.isFinishing());
    }

    @Test
    public void theSharePageCountsTheInvitedPeopleAndShowsTheQrCode() {
        // the seed user has invited 林二满, who registered through the shared link
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "邀请好友");
        AppShareActivity share = next(main, AppShareActivity.class);
        // The share page is laid out before its views are searched by text and its image is read.
        layOut(share);

        // One invitee gives the count text 共邀请1人.
        assertEquals("共邀请1人", text(share, R.id.tv_total_invite));
        assertNotNull(withText(share.getWindow().getDecorView(), "林二满"));
        // A non-null drawable on img shows that the QR image was set.
        assertNotNull(((ImageView) share.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void theFavouritesListTheFollowedStores() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "收藏");
        CollectActivity collect = next(main, CollectActivity.class);

        RecyclerView list = collect.findViewById(R.id.rv_fragment_collect_content_list);
        // The stores tab is the page CollectActivity shows first, and exactly one followed store
        // is expected on it.
        assertEquals(1, list.getAdapter().getItemCount());
        // The item count is read from the list's adapter, but the data comes from
        // getOriginAdapter: the CollectStoreAdapter that the SwipeRecyclerView wraps.
        CollectStoreResult.ListBean store = ((CollectStoreAdapter) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter()).getData().get(0);
        assertEquals("光远生活超市（中山店）", store.getName());
    }

    @Test
    public void theContentTabListsTheCollectedContent() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "收藏");
        CollectActivity collect = next(main, CollectActivity.class);
        // Tapping the 内容 tab switches the pager; settleAll then lets the content fragment load its
        // list.
        tap(collect, "内容");
        settleAll();

        ViewPager pager = collect.findViewById(R.id.vp_activity_collect_details);
        // The list is looked up inside the current page's fragment view. Both tabs use the same
        // list id, so searching the whole activity could find the stores list instead.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        SwipeRecyclerView list = page.findViewById(R.id.rv_fragment_collect_content_list);
        assertTrue(list.getOriginAdapter() instanceof CollectContentAdapter);
        // Six collected content entries are expected on the content tab.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void manageShowsTheSelectionBarOfTheFollowedStoresUntilCancelled() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "收藏");
        CollectActivity collect = next(main, CollectActivity.class);
        ViewPager pager = collect.findViewById(R.id.vp_activity_collect_details);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        // 管理 shows the selection bar on page 0, the followed stores. 取消 hides it again as GONE
        // rather than INVISIBLE, and each tap is settled before the bar is read.
        tap(collect, "管理");
        settleAll();
        assertEquals(View.VISIBLE, pages.getItem(0).getView().findViewById(R.id.ll_fragment_collect_content_bottom).getVisibility());

        tap(collect, "取消");
        settleAll();
        assertEquals(View.GONE, pages.getItem(0).getView().findViewById(R.id.ll_fragment_collect_content_bottom).getVisibility());
    }
}
