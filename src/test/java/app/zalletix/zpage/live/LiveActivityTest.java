package app.zalletix.zpage.live;

import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * K5: a live link enters the room (anchor, viewers) and likes count on the server. The IM SDK's native library is the device's: instrumented here, its native
 * calls answer nothing, as with no IM connection.
 */
@Config(instrumentedPackages = {"com.tencent.imsdk"})
public class LiveActivityTest extends MarketingTestBase {

    private JsonObject room() {
        return server.state.find("lives", "liveId", "801");
    }

    @Test
    public void aViewerEntersAndLikes() {
        LiveActivity live = openByLink(DecorationClickProxy.LINK_LIVE, "801", LiveActivity.class);
        shown(live, "店长小王");
        assertEquals("1", room().get("memberNum").getAsString());

        int likes = room().get("likeNum").getAsInt();
        live.findViewById(R.id.tagIv).performClick();
        settle();
        assertEquals(likes + 1, room().get("likeNum").getAsInt());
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
