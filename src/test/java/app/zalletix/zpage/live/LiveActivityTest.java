package app.zalletix.zpage.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * K5: a live link enters the room (anchor, viewers), likes count on the server, the room's goods
 * open their detail. The IM SDK's native library is the device's: instrumented here, its native
 * calls answer nothing, as with no IM connection.
 */
@Config(instrumentedPackages = {"com.tencent.imsdk"})
public class LiveActivityTest extends MarketingTestBase {

    private JsonObject room() {
        return server.state.find("lives", "liveId", "801");
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void aViewerEntersLikesAndOpensAGoodOfTheRoom() {
        LiveActivity live = openByLink(DecorationClickProxy.LINK_LIVE, "801", LiveActivity.class);
        shown(live, "店长小王");
        shown(live, "1观看");
        assertEquals("1", room().get("memberNum").getAsString());

        int likes = room().get("likeNum").getAsInt();
        live.findViewById(R.id.tagIv).performClick();
        settle();
        assertEquals(likes + 1, room().get("likeNum").getAsInt());

        live.findViewById(R.id.iv_shop).performClick();
        settle();
        Dialog goods = ShadowDialog.getLatestDialog();
        click(text(goods.getWindow().getDecorView(), "红富士苹果"));
        settle();
        Intent detail = shadowOf(live).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("storeCommodityId"));
    }

    @Test
    public void leavingTheRoomCountsTheViewerOut() {
        LiveActivity live = openByLink(DecorationClickProxy.LINK_LIVE, "801", LiveActivity.class);
        live.findViewById(R.id.iv_close).performClick();
        settle();
        assertEquals("0", room().get("memberNum").getAsString());
        assertTrue(live.isFinishing());
    }

    @Test
    public void aRoomTheServerDoesNotKnowIsRefused() {
        LiveActivity live = openByLink(DecorationClickProxy.LINK_LIVE, "899", LiveActivity.class);
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_mask).getVisibility());
    }
}
