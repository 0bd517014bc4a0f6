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
import cn.lorrolor.utils.base.GlobalUtilFactory;
import com.lorrolor.xnchatui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app opens the customer-service chat as its entries do (CustomerServiceChatUtils with the
 * template id and the customer's erp parameter), on the chat-server replacement the SDK is pointed
 * at through its own init setting. The plain Application stands in for App: App.onCreate starts
 * the chat SDK only with a site id (R.string.nt_id, empty in this build), and its other SDKs make a
 * run five times slower. Also: the offline notice when no agent is online, the robot window (chosen by
 * the chat parameters' window type) answering from the server's robot, a video call answered
 * (the media engine is a stand-in), a photo from the camera entry sent when the screen turns while
 * the camera is open, the window's call-state listener taken off when it closes, the visitor
 * trail the SDK uploads giving the screen's width and height, the customer's saved token used
 * again after the app restarts, the visitor logged in after a logout on a phone whose machine
 * id hashes to fewer than six digits, and a new customer logged in in the split account mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceChatTest {
    /** Sites of their own: the test JVM shares one chat server (the shop tests use kf_9001_...). */
    private static final String SITE = "kf_9101";
    /** The SDK keeps its state per site: a new site a test. */
    private static int sites;
    private String site;
    private ChatServer chat;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        site = SITE + "_" + (++sites);
        chat = ChatServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Lorrolor.getInstance().initSDK(app, site, chat.url());
        // Tom's login runs off the main thread; after another customer (the previous test's) it
        // first cuts the IM links, so the chat opens only once it has ended by saving him
        CustomerServiceChatUtils.getInstance().hasLoginUt(12, "Tom");
        waitUntil(() -> "12".equals(savedLogin()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }


    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;

    /**
     * The customer closes the window the test left open, and the app's process ends: the SDK's
     * listeners and IM links are process-wide, and the next test is a new start.
     */
    @After
    public void closeWindow() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.get().finish();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Lorrolor.getInstance().destroySDK();
    }

    private ChatActivity openChat() {
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = site + "_template_9999";
        body.erpparam = "12_1_1.0.6_Android_Shop_13800000000_5";
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        Intent started = shadowOf(host).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ChatActivity> window = Robolectric.buildActivity(ChatActivity.class, started).setup();
        controller = window;
        return window.get();
    }

    /** The window's conversation on the server, once the SDK has joined it. */
    private ChatServer.Conversation joinedConversation() throws InterruptedException {
        waitUntil(() -> conversations().size() == 1);
        final ChatServer.Conversation conversation = conversations().get(0);
        waitUntil(() -> conversation.converId.equals(GlobalUtilFactory.getGlobalUtil().converId));
        return conversation;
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

    // ---- the window's message list: rows while the list is dragged, history kept on the phone ----

    @Test
    public void anAgentsReplyArrivingWhileTheCustomerDragsTheListShows() throws Exception {
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();
        final android.support.v7.widget.RecyclerView list =
                ((cn.lorrolor.uiview.recyclerview.XNPullRecyclerView) window.findViewById(R.id.pull_recyclerview)).getRecyclerView();
        final int rows = list.getAdapter().getItemCount();

        // the customer's finger is on the list, dragging it, when the agent's reply comes in
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 100, 500, 0));
        chat.agentSend(conversation.converId, "您好，马上为您查询");
        waitUntil(() -> list.getAdapter().getItemCount() > rows);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 100, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen(window).contains("您好，马上为您查询"));
    }

    @Test
    public void aStoredMessageWithoutATimeLeavesTheOtherMessagesInTheReopenedWindow() throws Exception {
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();
        send(window, "我的订单还没到");
        waitUntil(() -> !conversation.messages.isEmpty());
        window.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // an older message kept on the phone was stored without its time
        JSONObject old = new JSONObject().put("msgType", "11").put("superMsgType", "1").put("msgId", "old_message")
                .put("toUsers", site + "_template_9999").put("msgContent", new JSONObject().put("message", "上次的问题").toString());
        cn.lorrolor.dbcenter.NDbManger.getInstance().getNDBHelper().saveMsg(old.toString());
        final ChatActivity again = openChat();
        waitUntil(() -> screen(again).contains("我的订单还没到"));
        assertTrue(screen(again).contains("我的订单还没到"));
    }

    // ---- end of the message list cases ----

    @Test
    public void visitorChatsWithTheAgentAndLeavesAMessage() throws Exception {
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();
        assertEquals(site + "_template_9999", conversation.templateId);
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
        waitUntil(() -> screen(again).containsAll(java.util.Arrays.asList("我的订单还没到", "您好，马上为您查询")));
        assertTrue(screen(again).contains("我的订单还没到"));
        assertTrue(screen(again).contains("您好，马上为您查询"));
        assertEquals(1, conversations().size());

        // sending a picture: picked in the album, uploaded to the file server, sent as a message
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity album = Robolectric.buildActivity(cn.lorrolor.album.ShowAlbumActivity.class).setup().get();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        waitUntil(() -> conversation.messages.stream().anyMatch(m -> m.optInt("msgtype") == 12));
        JSONObject pictureMsg = conversation.messages.stream().filter(m -> m.optInt("msgtype") == 12).findFirst().get();
        String uploaded = new JSONObject(pictureMsg.getString("message")).getString("sourceurl");
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(uploaded).openConnection();
        assertEquals(200, file.getResponseCode());
        assertTrue(file.getContentLengthLong() > 0);

        // rating the agent: the site's rating form, the default level changed to "满意"
        again.goValuation();
        Intent rating = shadowOf(again).getNextStartedActivity();
        final Activity rate = Robolectric.buildActivity(cn.lorrolor.evaluation.EvaluationActivity.class, rating).setup().get();
        waitUntil(() -> screen(rate).contains("满意"));
        ViewGroup rateForm = rate.findViewById(R.id.chat_area);
        android.widget.RadioGroup levels = (android.widget.RadioGroup) rateForm.getChildAt(2);
        levels.check(levels.getChildAt(1).getId());
        ((EditText) rateForm.getChildAt(3)).setText("很耐心");
        rate.findViewById(R.id.confirm).performClick();
        waitUntil(() -> !chat.evaluations().isEmpty());
        JSONObject evaluation = chat.evaluations().get(0);
        assertEquals(conversation.converId, evaluation.getString("converid"));
        assertEquals(4, evaluation.getInt("satis"));
        assertEquals("很耐心", evaluation.getString("satis_comment"));

        // leaving a message: the site's form (from its chat settings), every required field filled
        Activity form = Robolectric.buildActivity(cn.lorrolor.leavemsg.LeaveMsgActivity.class).setup().get();
        ViewGroup fields = form.findViewById(R.id.chat_area);
        assertEquals("姓名 *", ((EditText) fields.getChildAt(1)).getHint().toString());
        ((EditText) fields.getChildAt(1)).setText("Tom");
        ((EditText) fields.getChildAt(2)).setText("13800000000");
        form.findViewById(R.id.confirm).performClick();
        assertTrue("a required field is empty", chat.leaveMessages().isEmpty() && !form.isFinishing());

        ((EditText) fields.getChildAt(3)).setText("请尽快联系我");
        form.findViewById(R.id.confirm).performClick();
        waitUntil(() -> !chat.leaveMessages().isEmpty());
        JSONObject left = chat.leaveMessages().get(0);
        assertEquals("Tom", left.getString("姓名"));
        assertEquals("请尽快联系我", left.getString("留言"));
        assertEquals(site, left.getString("siteid"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anAgentsPlainTextNamingBlocksShows() throws Exception {
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();

        chat.agentSend(conversation.converId, "Got your message: the sofa ships in two blocks");
        waitUntil(() -> screen(window).contains("Got your message: the sofa ships in two blocks"));
        assertTrue(screen(window).contains("Got your message: the sofa ships in two blocks"));
    }

    @Test
    public void theTrailOfTheOpenedWindowGivesTheScreensWidthAndHeight() throws Exception {
        final ChatActivity window = openChat();
        joinedConversation();
        waitUntil(() -> !siteTrails().isEmpty());
        android.util.DisplayMetrics screen = window.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels + "*" + screen.heightPixels,
                siteTrails().get(0).getJSONObject("navigation").getJSONObject("Terminal").getString("scs"));
    }

    /** The trails the SDK uploaded for this test's site. */
    private List<JSONObject> siteTrails() {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject trail : chat.trails()) {
            if (site.equals(trail.optJSONObject("other") == null ? null : trail.optJSONObject("other").optString("siteid"))) {
                mine.add(trail);
            }
        }
        return mine;
    }

    @Test
    public void withNoAgentOnlineTheWindowOffersToLeaveAMessage() throws Exception {
        chat.setAgentOnline(site, false);
        final ChatActivity window = openChat();
        waitUntil(() -> screen(window).contains("客服不在线，请留言"));
        TextView notice = find(window.getWindow().getDecorView(), "客服不在线，请留言");
        android.text.Spanned text = (android.text.Spanned) notice.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals("留言", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(notice);
        Intent started = shadowOf(window).getNextStartedActivity();
        assertEquals(cn.lorrolor.leavemsg.LeaveMsgActivity.class.getName(), started.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(cn.lorrolor.leavemsg.LeaveMsgActivity.class, started).setup().get();
        assertEquals("留言 *", ((EditText) ((ViewGroup) form.findViewById(R.id.chat_area)).getChildAt(3)).getHint().toString());
    }

    @Test
    public void theRobotWindowAnswersFromTheRobotsKnowledgeBase() throws Exception {
        java.util.Map<String, String> answers = new java.util.LinkedHashMap<>();
        answers.put("发票", "订单完成后可在“我的-发票中心”申请电子发票");
        chat.setRobot(site + "_template_robot", answers);
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = site + "_template_robot";
        body.windowType = 1;
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(cn.lorrolor.robotwindow.RobotChatActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(cn.lorrolor.robotwindow.RobotChatActivity.class, started).setup();
        final Activity robot = controller.get();
        final ChatServer.Conversation conversation = joinedConversation();

        robot.findViewById(R.id.btn_keyboard).performClick();
        ((EditText) robot.findViewById(R.id.et_input_content)).setText("怎么开发票");
        robot.findViewById(R.id.btn_send).performClick();
        final TextView answer = robot.findViewById(R.id.tv_content);
        waitUntil(() -> answer.getText().toString().equals(answers.get("发票")));
        assertEquals(answers.get("发票"), answer.getText().toString());
        assertEquals("怎么开发票", ((EditText) robot.findViewById(R.id.et_robot_text)).getText().toString());

        ((EditText) robot.findViewById(R.id.et_input_content)).setText("你们几点关门");
        robot.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> answer.getText().toString().equals(ChatServer.ROBOT_UNKNOWN));
        assertEquals(ChatServer.ROBOT_UNKNOWN, answer.getText().toString());
    }

    @Test
    public void aLongQuestionEditedInTheRobotWindowIsSentWhole() throws Exception {
        chat.setRobot(site + "_template_robot", java.util.Collections.singletonMap("发票", "订单完成后可在“我的-发票中心”申请电子发票"));
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = site + "_template_robot";
        body.windowType = 1;
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        controller = Robolectric.buildActivity(cn.lorrolor.robotwindow.RobotChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final Activity robot = controller.get();
        final ChatServer.Conversation conversation = joinedConversation();

        String question = "请问订单完成以后在哪里申请电子发票";
        robot.findViewById(R.id.btn_keyboard).performClick();
        ((EditText) robot.findViewById(R.id.et_input_content)).setText(question);
        robot.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> conversation.messages.size() == 2);
        // the question shows cut short; the customer edits it and is done without a change
        robot.findViewById(R.id.btn_edit_enable).performClick();
        robot.findViewById(R.id.btn_edit_done).performClick();
        waitUntil(() -> conversation.messages.size() == 4);
        assertEquals(question, new JSONObject(conversation.messages.get(2).getString("message")).getString("message"));
    }

    @Test
    public void anAnsweredVideoCallOpensTheCallPageWithoutAMediaEngine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        // the device's media player can play the ring tone
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();

        // the agent's call rings as the chat window's presenter shows it
        cn.lorrolor.chatvideo.VideoWaitingActivity.startActivity(window, 0, conversation.converId, "room-1");
        Activity ringing = Robolectric.buildActivity(cn.lorrolor.chatvideo.VideoWaitingActivity.class, shadowOf(window).getNextStartedActivity()).setup().get();
        ringing.findViewById(R.id.nt_iv_video_waiting_answer).performClick();
        assertTrue(ringing.isFinishing());
        Intent call = shadowOf(ringing).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<cn.lorrolor.chatvideo.ChatVideoActivity> page =
                Robolectric.buildActivity(cn.lorrolor.chatvideo.ChatVideoActivity.class, call).setup();
        page.get().findViewById(R.id.remote_video_view_container).performClick();
        waitUntil(() -> conversation.messages.size() > 0);
        assertEquals("接听", new JSONObject(conversation.messages.get(0).getString("message")).getString("message"));
        assertTrue(screen(page.get()).containsAll(java.util.Arrays.asList(ChatServer.AGENT_NAME, "关闭摄像头", "关闭声音")));
        page.get().finish();
        page.pause().stop().destroy();
    }

    @Test
    public void anotherCustomerOnTheDeviceGetsAConversationOfTheirOwn() throws Exception {
        ChatActivity first = openChat();
        final ChatServer.Conversation tom = joinedConversation();
        send(first, "Tom 的订单");
        waitUntil(() -> !tom.messages.isEmpty());
        first.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Tom logs out of the shop (the SDK logs in an anonymous visitor), Ann logs in on the same
        // phone; each login runs off the main thread and ends by saving its customer
        CustomerServiceChatUtils.getInstance().utLogOut();
        waitUntil(() -> "".equals(savedLogin()));
        CustomerServiceChatUtils.getInstance().hasLoginUt(13, "Ann");
        waitUntil(() -> "13".equals(savedLogin()));
        final ChatActivity second = openChat();
        waitUntil(() -> conversations().size() == 2);
        final ChatServer.Conversation ann = conversations().get(1);
        assertTrue(!ann.visitorId.equals(tom.visitorId));
        waitUntil(() -> ann.converId.equals(GlobalUtilFactory.getGlobalUtil().converId));
        send(second, "Ann 的问题");
        waitUntil(() -> !ann.messages.isEmpty() && screen(second).contains("Ann 的问题"));
        assertEquals(1, tom.messages.size());
        assertTrue(screen(second).contains("Ann 的问题"));
        assertTrue(!screen(second).contains("Tom 的订单"));
    }

    @Test
    public void afterTheAppRestartsTheCustomerKeepsTheTokenTheSdkSaved() throws Exception {
        String token = cn.lorrolor.manager.SDKCoreManager.getInstance().getToken();
        assertTrue(!token.isEmpty());

        // the app's process ends and starts again, and logs Tom in as it starts
        Lorrolor.getInstance().destroySDK();
        Lorrolor.getInstance().initSDK(RuntimeEnvironment.getApplication(), site, chat.url());
        CustomerServiceChatUtils.getInstance().hasLoginUt(12, "Tom");
        waitUntil(() -> Lorrolor.getInstance().hasLogin("12", "Tom"));
        assertEquals(token, cn.lorrolor.manager.SDKCoreManager.getInstance().getToken());
    }

    @Test
    public void onAPhoneWhoseMachineIdHashesToFiveDigitsLoggingOutLogsInTheVisitor() throws Exception {
        // the id the SDK made for this phone hashes to 77871
        cn.lorrolor.manager.SDKCoreManager.getInstance().saveConfig("machineid", "ceddf0a1669c350793dc9e896d5919ce", "NMachineid");
        CustomerServiceChatUtils.getInstance().utLogOut();
        waitUntil(() -> "".equals(savedLogin()));
        assertEquals("", savedLogin());
    }

    @Test
    public void inSplitAccountModeANewCustomerIsLoggedIn() throws Exception {
        Lorrolor.getInstance().setAccountMode(0);
        CustomerServiceChatUtils.getInstance().hasLoginUt(13, "Ann");
        waitUntil(() -> "13".equals(savedLogin()));
        assertEquals("13", savedLogin());
        assertTrue(!cn.lorrolor.manager.SDKCoreManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void afterTheAlbumIsClosedTheHomeKeyLeavesTheChatWindow() throws Exception {
        final ChatActivity window = openChat();
        joinedConversation();
        assertTrue(cn.lorrolor.utils.LifecycleHandler.getInstance().isInChatWindow());

        // the customer opens the album from the chat window's album panel and backs out of the picker
        View decor = window.getWindow().getDecorView();
        shortcut(decor, window.getString(R.string.xn_function_album)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView picture = find(decor, window.getString(R.string.xn_function_picture));
        picture.performClick();
        Intent opened = shadowOf(window).getNextStartedActivity();
        assertEquals(cn.lorrolor.album.ShowAlbumActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause();
        org.robolectric.android.controller.ActivityController<cn.lorrolor.album.ShowAlbumActivity> album =
                Robolectric.buildActivity(cn.lorrolor.album.ShowAlbumActivity.class, opened).setup();
        controller.stop();
        Intent pick = shadowOf(album.get()).getNextStartedActivityForResult().intent;
        shadowOf(album.get()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(album.get().isFinishing());
        album.pause();
        controller.restart().resume();
        album.stop().destroy();
        assertTrue(cn.lorrolor.utils.LifecycleHandler.getInstance().isInChatWindow());

        // then sends the app to the background from the chat window: the SDK knows the chat
        // window is left (an agent's message notifies again)
        controller.pause().stop();
        assertTrue(!cn.lorrolor.utils.LifecycleHandler.getInstance().isInChatWindow());
        window.finish();
        controller.destroy();
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnsIsSentOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device has a camera app
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        final ChatActivity window = openChat();
        final ChatServer.Conversation conversation = joinedConversation();

        // the customer taps the camera in the window's shortcut bar; the app targets the current SDK,
        // and Android stops such an app when it hands another app a file:// address
        shortcut(window.getWindow().getDecorView(), window.getString(R.string.xn_function_camera)).performClick();
        Intent take = shadowOf(window).getNextStartedActivity();
        assertEquals(cn.lorrolor.video.RecordVideoActivity.class.getName(), take.getComponent().getClassName());
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = android.os.Build.VERSION.SDK_INT;
        android.os.StrictMode.VmPolicy device = android.os.StrictMode.getVmPolicy();
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        org.robolectric.android.controller.ActivityController<cn.lorrolor.video.RecordVideoActivity> page;
        try {
            page = Robolectric.buildActivity(cn.lorrolor.video.RecordVideoActivity.class, take).setup();
        } finally {
            android.os.StrictMode.setVmPolicy(device);
        }
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> launches = cameraLaunches(page.get());
        assertEquals(1, launches.size());
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = launches.get(0);
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);

        // the screen turns while the camera app is open; the camera app then saves the photo in the
        // file behind the address it was given
        page.recreate();
        assertEquals(0, cameraLaunches(page.get()).size());
        java.io.File photo = new java.io.File(GlobalUtilFactory.getGlobalUtil().picdir, output.getLastPathSegment());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, new Intent());
        waitUntil(() -> conversation.messages.stream().anyMatch(m -> m.optInt("msgtype") == 12));
        JSONObject pictureMsg = conversation.messages.stream().filter(m -> m.optInt("msgtype") == 12).findFirst().get();
        String uploaded = new JSONObject(pictureMsg.getString("message")).getString("sourceurl");
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(uploaded).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals(photo.length(), file.getContentLengthLong());
        assertTrue(page.get().isFinishing());
    }

    /** The camera launches the app asked for since the last look. */
    private static List<org.robolectric.shadows.ShadowActivity.IntentForResult> cameraLaunches(Activity page) {
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> out = new ArrayList<>();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                out.add(next);
            }
        }
        return out;
    }

    @Test
    public void closingTheWindowStopsTheCallStateListenerItStarted() throws Exception {
        final ChatActivity window = openChat();
        org.robolectric.shadows.ShadowTelephonyManager phone =
                shadowOf((android.telephony.TelephonyManager) window.getSystemService(android.content.Context.TELEPHONY_SERVICE));
        android.telephony.PhoneStateListener started = phone.getListener();
        assertEquals(android.telephony.PhoneStateListener.LISTEN_CALL_STATE, phone.getEventFlags());

        window.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(started, phone.getListener());
        assertEquals(android.telephony.PhoneStateListener.LISTEN_NONE, phone.getEventFlags());
    }

    @Test
    public void backAtAStoreOfAnotherSiteTheMessageReachesThatSitesServer() throws Exception {
        // the first store's site is served by a chat server of its own, the second store's by the platform's
        ChatServer storeServer = new ChatServer();
        String storeSite = site + "_store";
        String secondStore = site + "_store2_template_1";
        chat.hostSite(storeSite, storeServer);
        try {
            // the customer asks the first store, then the second (each template switches the SDK to its site)
            askStore(storeSite + "_template_1");
            waitUntil(() -> storeServer.conversations().size() == 1);
            askStore(secondStore);
            waitUntil(() -> storeServer.conversations().stream().anyMatch(c -> c.templateId.equals(secondStore))
                    || conversations().stream().anyMatch(c -> c.templateId.equals(secondStore)));

            // then, within the hour, the first store again, and leaves it a message
            askStore(storeSite + "_template_1");
            Activity form = Robolectric.buildActivity(cn.lorrolor.leavemsg.LeaveMsgActivity.class).setup().get();
            ViewGroup fields = form.findViewById(R.id.chat_area);
            ((EditText) fields.getChildAt(1)).setText("Tom");
            ((EditText) fields.getChildAt(2)).setText("13800000000");
            ((EditText) fields.getChildAt(3)).setText("请尽快联系我");
            form.findViewById(R.id.confirm).performClick();
            waitUntil(() -> !storeServer.leaveMessages().isEmpty());
            assertEquals(1, storeServer.leaveMessages().size());
            assertEquals(storeSite, storeServer.leaveMessages().get(0).getString("siteid"));
        } finally {
            storeServer.stop();
        }
    }

    /** Opens the chat with the store's template, after closing the window open before. */
    private void askStore(String templateId) {
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = templateId;
        CustomerServiceChatUtils.getInstance().startChat(host, body);
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void aStoreOfASiteWithoutADolphinServerStillChats() throws Exception {
        // the gateway names no dolphin server for the store's site
        String storeSite = site + "_store";
        chat.omitFromGateway(storeSite, "NDolphinServer");
        askStore(storeSite + "_template_1");
        final ChatActivity window = (ChatActivity) controller.get();
        waitUntil(() -> conversations().size() == 1);
        assertEquals(1, conversations().size());
        final ChatServer.Conversation conversation = conversations().get(0);
        assertEquals(storeSite + "_template_1", conversation.templateId);
        waitUntil(() -> conversation.converId.equals(GlobalUtilFactory.getGlobalUtil().converId));
        send(window, "我的订单还没到");
        waitUntil(() -> !conversation.messages.isEmpty());
        assertEquals("我的订单还没到", new JSONObject(conversation.messages.get(0).getString("message")).getString("message"));
    }

    /** The customer the SDK saved as logged in on the site: opening the chat window logs that one in again. */
    private String savedLogin() {
        JSONObject account = cn.lorrolor.manager.SDKCoreManager.getInstance().getLoginUserInfo(site);
        return account == null ? null : account.optString("userId");
    }

    private List<ChatServer.Conversation> conversations() {
        List<ChatServer.Conversation> mine = new ArrayList<>();
        for (ChatServer.Conversation c : chat.conversations()) {
            if (c.siteId.equals(site)) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** The chat window's shortcut bar icon of this function. */
    private static View shortcut(View view, String function) {
        if (view.getTag() instanceof cn.lorrolor.funcplus.FunctionSettingsBody
                && function.equals(((cn.lorrolor.funcplus.FunctionSettingsBody) view.getTag()).functionName)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shortcut(((ViewGroup) view).getChildAt(i), function);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
