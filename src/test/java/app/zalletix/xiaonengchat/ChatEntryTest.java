/*
 * Opens customer-service chat the way a logged-in customer would and checks the result on the
 * shared ChatServer. The home tab is visited first and given time to load its store data. Then the
 * me tab's "在线客服" entry starts the chat window by action. The window's conversation is found on
 * the server by the SDK's current site id and conversation id. Its template, its erp parameter and
 * the first message sent must all match what the app supplies. destroySDK after each test clears
 * the SDK's process-wide links.
 */
package app.zalletix.xiaonengchat;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.chatserver.ChatServer;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.me.MeTestBase;
import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import static app.zalletix.xiaonengchat.CustomerServiceChatTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat from the app: the home tab fetches the platform's chat template for the matched store, and
 * the me tab's customer-service entry opens the chat window with it; the visitor's conversation
 * and message reach the chat server. (The order, after-sales and H5 entries call the same wrapper,
 * CustomerServiceChatUtils.startChat: with the platform's template, and the reach and
 * store-delivery order details with the store's.)
 */
public class ChatEntryTest extends MeTestBase {

    /**
     * The app's process ends: the SDK's IM links are process-wide, and the next test is a new
     * start.
     */
    @After
    public void endProcess() {
        Lorrolor.getInstance().destroySDK();
    }

    @Test
    public void theMeTabsServiceEntryOpensAConversation() throws Exception {
        // Location lets the home tab match the seed store. The storage permissions are granted as
        // well, so the chat window does not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("13800138000");
        HomeTestBase.deviceAt(37.8712, 112.5495);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab (the main screen opens on the tab last used)
        main.findViewById(R.id.tab_new_home).performClick();
        settleAll();
        // Advances the main looper by 31 seconds of virtual time, so work the home tab delayed has
        // run before the me tab is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        main.findViewById(R.id.tab_me).performClick();
        settleAll();

        tap(main, "在线客服");
        Intent started = shadowOf(main).getNextStartedActivity();
        // The entry starts the chat window by action, not by class, so the test builds
        // ChatActivity with that intent itself.
        assertEquals("app.zalletix.chatwindow", started.getAction());
        ChatActivity window = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        ChatServer chat = ChatServer.shared();
        // The server is shared with other tests, so conversations are filtered by the site the SDK
        // is on now.
        waitUntil(() -> chat.conversations().stream().anyMatch(c -> c.siteId.equals(GlobalUtilFactory.siteId)));
        ChatServer.Conversation conversation = chat.conversations().stream().filter(c -> c.siteId.equals(GlobalUtilFactory.siteId)).findFirst().get();
        // Waits until the SDK has joined this conversation, so the message sent below belongs to
        // it.
        waitUntil(() -> conversation.converId.equals(GlobalUtilFactory.getGlobalUtil().converId));
        assertEquals("kf_9001_platform", conversation.templateId);
        // The erp parameter is joined with underscores from the customer id, fixed parts, the
        // app's name and the logged-in phone number.
        assertEquals("5001_1_1.0.6_Android_" + main.getString(R.string.app_name) + "_13800138000_1", conversation.erpparam);

        ((EditText) window.findViewById(com.lorrolor.xnchatui.R.id.et_sendmessage)).setText("发票怎么开");
        window.findViewById(com.lorrolor.xnchatui.R.id.btn_send2).performClick();
        waitUntil(() -> !conversation.messages.isEmpty());
        assertEquals("发票怎么开", new JSONObject(conversation.messages.get(0).getString("message")).getString("message"));
    }
}
