/*
 * Starts Rong IM's conversation list from a bare activity and checks that the started intent
 * resolves to IMListActivity through the package manager. That activity is opened with the same
 * intent, shows its title, and answers a tap on the online-service entry with a toast saying the
 * store has not opened online service.
 */
package app.zalletix.zpage.imcenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.zpage.MarketingTestBase;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message entry opens the message centre (IM conversations and the online service). */
public class IMListActivityTest extends MarketingTestBase {

    @Test
    public void theMessageEntryOpensTheMessageCentre() {
        // what the me tab's message entry does (the entry shows only in a build with IM, is_open_im 1):
        // Rong's conversation list, the activity registered for its intent
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Boolean> supported = new HashMap<>();
        supported.put(Conversation.ConversationType.PRIVATE.getName(), false);
        RongIM.getInstance().startConversationList(me, supported);
        Intent started = shadowOf(me).getNextStartedActivity();
        // Resolving through the package manager shows which registered activity answers Rong's
        // intent. setComponent then pins that component so open builds exactly that one.
        ComponentName screen = started.resolveActivity(me.getPackageManager());
        IMListActivity list = open(new Intent(started).setComponent(screen), IMListActivity.class);
        shown(list, "消息");
        list.findViewById(R.id.ll_service).performClick();
        // The toast is the only visible result of the tap that the test checks.
        assertEquals("当前门店暂未开通在线客服业务，请联系平台客服", ShadowToast.getTextOfLatestToast());
    }
}
