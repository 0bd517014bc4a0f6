/*
 * Follows a viewer through a live room on the fake server. The viewer enters from the home tab's
 * link, likes, opens the goods list dialog and then a good's product page, and leaves; a room that
 * no longer exists is also tried. Activities are never started for real: each started intent is
 * captured and built by hand, then settled and drawn. Assertions read the lives record for room
 * 801 afresh through room(), so counts reflect what the screen sent.
 */
package app.zalletix.zpage.live;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's live link enters the room (anchor, viewers, its background picture), likes
 * count on the server, and a good tapped in the room's goods list opens its product page. The IM SDK's native
 * library is the device's: instrumented here, its native calls answer nothing, as with no IM
 * connection.
 */
@Config(instrumentedPackages = {"com.tencent.imsdk"})
public class LiveActivityTest extends HomeTestBase {

    // Looked up on each call, so changes to the record and its removal are both seen.
    private JsonObject room() {
        return server.state.find("lives", "liveId", "801");
    }

    /** The home tab matches the store; its navigation's live link opens the room. */
    private LiveActivity enterFromHome() {
        MainActivity main = openHome(37.8712, 112.5495);
        TextView link = withText(main.getWindow().getDecorView(), "直播间");
        // The click goes to the label's parent, the view that holds the link.
        assertNotNull("the live link is shown", link);
        ((View) link.getParent()).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent, so the room gets the extras the home tab put in it.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        settleAndDraw();
        return live;
    }

    @Test
    public void aViewerEntersLikesAndOpensAGoodOfTheRoom() {
        LiveActivity live = enterFromHome();
        assertNotNull(withText(live.getWindow().getDecorView(), "店长小王"));
        // Entering counts this viewer into memberNum.
        assertEquals("1", room().get("memberNum").getAsString());

        // Read before the tap, so the check is relative to whatever the seed holds.
        int likes = room().get("likeNum").getAsInt();
        live.findViewById(R.id.tagIv).performClick();
        settle();
        assertEquals(likes + 1, room().get("likeNum").getAsInt());

        live.findViewById(R.id.iv_shop).performClick();
        settleAndDraw();
        ShopListDialog goods = null;
        // Found by its type among the fragments; the dialog has no other handle here.
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopListDialog) goods = (ShopListDialog) f;
        }
        assertNotNull("the room's goods are listed", goods);
        View root = ((DialogFragment) goods).getDialog().getWindow().getDecorView();
        // Laid out by hand so that the dialog's rows exist for the text search.
        layOut(root);
        assertNotNull(withText(root, "\u00a59.90"));
        // the good opens as the viewer's store sells it, with the room's stream
        tap(root, "红富士苹果");
        settle();
        Intent started = shadowOf(live).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra("storeCommodityId"));
        // The stream path is passed on made absolute with the server's base address.
        assertEquals(server.baseUrl() + room().get("livePath").getAsString(), started.getStringExtra("livePath"));
        // A second started activity would mean the tap opened the product page twice.
        assertNull("one product page", shadowOf(live).getNextStartedActivity());
        ProDetailsActivity product = Robolectric.buildActivity(ProDetailsActivity.class, started).setup().get();
        settleAndDraw();
        assertNotNull(withText(product.getWindow().getDecorView(), "红富士苹果"));
    }

    @Test
    public void leavingTheRoomCountsTheViewerOut() {
        LiveActivity live = enterFromHome();
        live.findViewById(R.id.iv_close).performClick();
        settle();
        // Closing takes the viewer back out, from 1 to 0, and finishes the activity.
        assertEquals("0", room().get("memberNum").getAsString());
        assertTrue(live.isFinishing());
    }

    @Test
    public void aRoomTheShopHasClosedIsRefused() {
        // Removing the record before entering makes the room unknown to the server, so the screen
        // toasts and keeps its mask shown.
        server.state.list("lives").remove(room());
        LiveActivity live = enterFromHome();
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_mask).getVisibility());
    }
}
