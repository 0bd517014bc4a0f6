package app.zalletix.xiaonengchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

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

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CustomerServiceChatTest {
    private static final String SITE = "zl_1000";
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        chat = new ChatServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Lorrolor.getInstance().enableDebug(true);
        Lorrolor.getInstance().initSDK(app, SITE, chat.url());
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    private static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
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

    @Test
    public void chatWithCustomerService() throws Exception {
        CustomerServiceChatUtils.getInstance().hasLoginUt(12, "Tom");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = SITE + "_template_9999";
        body.erpparam = "12_1_1.0.6_Android_Shop_13800000000_5";
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("STARTED " + started);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, started).setup();
        final ChatActivity chatActivity = controller.get();
        waitUntil(() -> !chat.conversations().isEmpty(), 15000);
        System.out.println("CONVERSATIONS " + chat.conversations().size());
        EditText input = chatActivity.findViewById(R.id.et_sendmessage);
        input.setText("你好，我的订单还没到");
        shadowOf(Looper.getMainLooper()).idle();
        chatActivity.findViewById(R.id.btn_send2).performClick();
        waitUntil(() -> !chat.conversations().isEmpty() && !chat.conversations().get(0).messages.isEmpty(), 15000);
        System.out.println("SERVER MSGS " + (chat.conversations().isEmpty() ? "-" : chat.conversations().get(0).messages));
        chat.agentSend(chat.conversations().get(0).converId, "您好，马上为您查询");
        waitUntil(() -> texts(chatActivity.getWindow().getDecorView()).contains("您好，马上为您查询"), 15000);
        System.out.println("SCREEN " + texts(chatActivity.getWindow().getDecorView()));
        cn.lorrolor.uiview.recyclerview.XNPullRecyclerView list = chatActivity.findViewById(R.id.pull_recyclerview);
        RecyclerView rv = list.getRecyclerView();
        System.out.println("RV items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " size=" + rv.getWidth() + "x" + rv.getHeight() + " listsize=" + list.getWidth() + "x" + list.getHeight() + " shown=" + rv.isShown());
        ViewGroup col = (ViewGroup) list.getParent().getParent();
        for (int i = 0; i < col.getChildCount(); i++) { View c = col.getChildAt(i); System.out.println("  COL " + c.getClass().getSimpleName() + " id=" + c.getId() + " vis=" + c.getVisibility() + " h=" + c.getHeight()); if (c instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) c).getChildCount(); k++) { View d = ((ViewGroup) c).getChildAt(k); System.out.println("      " + d.getClass().getSimpleName() + " vis=" + d.getVisibility() + " h=" + d.getHeight()); } }
        View v = list;
        while (v != null) { System.out.println("  " + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()); v = v.getParent() instanceof View ? (View) v.getParent() : null; }
    }
}
