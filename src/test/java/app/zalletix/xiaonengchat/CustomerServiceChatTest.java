package app.zalletix.xiaonengchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.zalletix.chatserver.ChatServer;
import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.newchatwindow.ChatActivity;
import com.lorrolor.xnchatui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1: the app opens the customer-service chat as its entries do (CustomerServiceChatUtils with the
 * template id and the customer's erp parameter), on the chat-server replacement the SDK is pointed
 * at through its own init setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceChatTest {
    private static final String SITE = "kf_9001";
    private ChatServer chat;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        chat = new ChatServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Lorrolor.getInstance().initSDK(app, SITE, chat.url());
        CustomerServiceChatUtils.getInstance().hasLoginUt("12", "Tom");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    private org.robolectric.android.controller.ActivityController<ChatActivity> controller;

    private ChatActivity openChat() {
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = SITE + "_template_9999";
        body.erpparam = "12_1_1.0.6_Android_Shop_13800000000_5";
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        Intent started = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ChatActivity.class, started).setup();
        return controller.get();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void send(ChatActivity window, String text) {
        EditText input = window.findViewById(R.id.et_sendmessage);
        input.setText(text);
        window.findViewById(R.id.btn_send2).performClick();
    }

    @Test
    public void messageReachesTheAgentTheReplyShowsAndStaysOnReopening() throws Exception {
        final ChatActivity window = openChat();
        waitUntil(() -> chat.conversations().size() == 1);
        final ChatServer.Conversation conversation = chat.conversations().get(0);
        assertEquals(SITE + "_template_9999", conversation.templateId);
        assertEquals("12_1_1.0.6_Android_Shop_13800000000_5", conversation.erpparam);

        send(window, "我的订单还没到");
        waitUntil(() -> !conversation.messages.isEmpty());
        JSONObject sent = conversation.messages.get(0);
        assertEquals("我的订单还没到", new JSONObject(sent.getString("message")).getString("message"));
        waitUntil(() -> screen(window).contains("我的订单还没到"));
        assertTrue(screen(window).contains("我的订单还没到"));

        chat.agentSend(conversation.converId, "您好，马上为您查询");
        waitUntil(() -> screen(window).contains("您好，马上为您查询"));
        assertTrue(screen(window).contains("您好，马上为您查询"));

        window.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        final ChatActivity again = openChat();
        waitUntil(() -> screen(again).contains("您好，马上为您查询"));
        assertTrue(screen(again).contains("我的订单还没到"));
        assertTrue(screen(again).contains("您好，马上为您查询"));
    }
}
