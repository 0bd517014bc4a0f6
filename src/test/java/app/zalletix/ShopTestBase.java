/*
 * Gives every Robolectric test a fresh shop server and a way to wait for the app's network work.
 * Before each test, the RxJava 1 and 2 io schedulers are routed through one counting executor, so
 * settle() knows when requests are still running, and the app's static Retrofit services are
 * rebuilt for the server's URL. After each test, the static state the host keeps between tests is
 * cleared: the screen registry, event buses, address listeners, the server time offset and the
 * scheduler hooks. The other helpers find, lay out and tap views as on a phone, and walk shared
 * flows such as leaving a payment or writing a review.
 */
package app.zalletix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.chatserver.ChatServer;
import app.zalletix.shopserver.CoreArea;
import app.zalletix.shopserver.ShopServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import cn.lorrolor.api.Lorrolor;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import rx.plugins.RxJavaHooks;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;
import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the tests: a fresh shop server a test, the app pointed at it through its own URL
 * setting, the network work counted so that a test can wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * The test's own server, started before and stopped after each test; subclasses seed and
     * inspect its state.
     */
    protected ShopServer server;
    /**
     * The shared chat server; unlike the shop server, teardown never stops it.
     */
    private ChatServer chat;
    /**
     * Static, so the counter only grows across the run and each test gets a new site number for
     * the same SDK singleton.
     */
    private static int chatSites;
    private ExecutorService pool;
    /**
     * io tasks handed to the pool and not yet finished; settle() polls it.
     */
    private final AtomicInteger running = new AtomicInteger();

    @Before
    public void startShopServer() throws Exception {
        // Opened first, before any screen of this test can be built.
        clickGuardOpen();
        // the device starts the app's content providers; Picasso takes its context from its own
        Robolectric.setupContentProvider(PicassoProvider.class, "app.zalletix.com.squareup.picasso");
        server = ShopServer.start();
        // one io thread: requests run in the order the app sends them
        pool = Executors.newSingleThreadExecutor();
        // The count goes up on submit, before the task is queued, so a task waiting behind another
        // already counts; it goes down in finally, so a task that throws still lets settle()
        // finish.
        Executor counted = task -> {
            running.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        };
        // Every io scheduler, in RxJava 2 and RxJava 1 alike, becomes this executor, so all the
        // app's network calls pass through the counter.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(counted));
        RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.from(counted));
        // Each test's server is new, so the services are rebuilt for every test rather than once.
        pointAppAt(server.baseUrl());
        // the main screen logs the customer in to the chat SDK: the SDK is pointed at a local chat server
        startChatServer();
    }

    @After
    public void stopShopServer() {
        server.stop();
        // shutdownNow drops the tasks still queued and interrupts the one running.
        pool.shutdownNow();
        // the host keeps App's static screen registry from test to test, where a real process
        // ends with its screens: the next test must not find this test's screens open
        App.clearAllActivities();
        App.setCurrentActivity(null);
        MainActivity.lastTabCurrent = 0;
        // and with them the event buses' subscribers, which would call this test's screens
        dropStatic(RxBus.class, "defaultInstance");
        dropStatic(EventBus.class, "defaultInstance");
        // and the address proxy's listeners, whose screens an address change would all reload
        clearList(AddressProxy.getInstance(), "listeners");
        // and the server's time the app learned (a test may have moved the server's clock on)
        try {
            Field offset = TimeCenter.class.getDeclaredField("offset");
            offset.setAccessible(true);
            offset.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Clearing the handlers restores the default io schedulers, so the counting executor,
        // whose pool is now shut down, is not used outside a test.
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxJavaHooks.setOnIOScheduler(null);
    }

    /** Empties a list an app-wide object keeps in a private field. */
    private static void clearList(Object owner, String field) {
        // The field is looked up on the owner's runtime class only, so a field declared in a
        // superclass is not found; the list is cleared in place, keeping the object the owner
        // holds.
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.List<?>) f.get(owner)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field to null by reflection; a wrong field name throws IllegalStateException
     * and fails the teardown rather than leaving state behind.
     */
    private static void dropStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For screens that log the customer in to the chat SDK (the main screen): the chat-server
     * replacement the SDK is pointed at, as a new chat site (the SDK keeps its state per site).
     */
    protected void startChatServer() throws Exception {
        chat = ChatServer.shared();
        // The site name gets a new suffix on each call, so the SDK starts this test with fresh
        // per-site state while the chat server itself is reused.
        Lorrolor.getInstance().initSDK(RuntimeEnvironment.getApplication(), "kf_9001_" + (++chatSites), chat.url());
    }

    /** What UrlDevKit does when it switches servers (and the update server with it). */
    protected static void pointAppAt(String url) {
        // Shop and update URLs both go to the same server, so version checks are answered by the
        // test server too.
        Constants.URL = url;
        Constants.UPDATE_URL = url;
        // The three static service fields are recreated after the URLs change, and HttpManager is
        // given the new base URL as well.
        NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
        NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
        NetFactory.UPDATE_API = new NetFactory.ServiceRetrofit().getUpdateINSTANCE().create(ServerApi.class);
        HttpManager.getInstance().initBaseUrl(Constants.URL);
    }

    /** Logs the seed user with this phone in the way the app stores a login; gives the user's record. */
    protected JsonObject logIn(String phone) {
        // The server's own login result is sent through Gson into the app's LoginResult, so the
        // app stores what a real login response would carry.
        JsonObject user = server.state.find("users", "phone", phone);
        Gson gson = new Gson();
        LoginResult result = gson.fromJson(gson.toJson(CoreArea.loginResult(server.state, user, false)), LoginResult.class);
        LoginManager.getInstance().loginIn(result);
        return user;
    }

    /** Waits for the network work to end and runs what it handed to the main thread, until both rest. */
    protected void settle() {
        // One deadline covers the whole call, across every pass.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // While io tasks run, the main looper is not run, so their callbacks wait until the
            // pool is quiet.
            while (running.get() > 0) {
                if (System.currentTimeMillis() > end) throw new AssertionError("network work still running after 10 s");
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // task by task, so a screen that posts work again at once (a running animation) can't hold the test
            for (int task = 0; task < 10_000 && !main.isIdle(); task++) main.runOneTask();
        } while (running.get() > 0);
    }

    /** Waits for the network and lets the screen lay out (pagers make their pages on layout), until both rest. */
    protected void settleAndDraw() {
        // Four rounds of settling and 50 ms of virtual time, so pages made on layout can start
        // their own loads and those loads settle too; the last settle catches the final round.
        for (int i = 0; i < 4; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
    }

    /** The first visible TextView showing exactly this text (its hint while it is empty) under the view, or null. */
    protected static TextView withText(View root, String text) {
        // Only VISIBLE counts: a GONE or INVISIBLE view hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Depth-first in child order, the root before its children; the first match wins.
        if (root instanceof TextView && text.equals(shown((TextView) root))) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The picture the app loaded from the network (through Picasso) into the view, once there:
     * Picasso fetches on its own threads and hands the picture to the main thread.
     */
    protected static Bitmap shownPicture(ImageView view) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each round passes both virtual and real time: Picasso's threads need real time, and
            // the main looper must be idled to deliver their result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Drawable shown = view.getDrawable();
            // a placeholder is set as it is; a loaded picture comes wrapped in Picasso's drawable
            if (shown instanceof BitmapDrawable && "PicassoDrawable".equals(shown.getClass().getSimpleName())) {
                return ((BitmapDrawable) shown).getBitmap();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no picture loaded into the view");
    }

    private static String shown(TextView view) {
        // The hint is used only when the text is empty and a hint exists; an empty view with no
        // hint gives the empty string.
        CharSequence text = view.getText().length() > 0 || view.getHint() == null ? view.getText() : view.getHint();
        return text.toString();
    }

    /** Taps what shows this label as a finger would: the screen laid out as on a phone, then the view that takes the tap there. */
    protected static void tap(Activity screen, String label) {
        // Laid out first, so lists have bound their rows and views have the size the tap check
        // needs.
        layOut(screen);
        tap(screen.getWindow().getDecorView(), label);
    }

    /**
     * Taps the label shown under the view (laid out first when it has no size yet): the label itself
     * or the nearest view around it that takes clicks, which must have a size on screen.
     */
    protected static void tap(View root, String label) {
        // A width of 0 is taken as not yet laid out; a root that already has a size is left as it
        // is.
        if (root.getWidth() == 0) layOut(root);
        View target = withText(root, label);
        assertNotNull("nothing on screen shows \"" + label + "\"", target);
        // Climbs from the label to the first ancestor with a click listener, as a tap on the label
        // would reach it; reaching a parent that is not a View fails the test.
        while (!target.hasOnClickListeners()) {
            assertTrue("nothing around \"" + label + "\" takes a tap", target.getParent() instanceof View);
            target = (View) target.getParent();
        }
        // A target with no size could not be reached by a finger, so the tap is refused.
        assertTrue("\"" + label + "\" has no size to tap", target.getWidth() > 0 && target.getHeight() > 0);
        target.performClick();
    }

    /**
     * Leaves an order's payment for later: back, and the dialog's 确定 opens the order's detail,
     * shown down to its end (the detail's list ends with the order's amounts).
     */
    protected <T extends Activity> T leavePaymentForTheDetail(Activity pay, Class<T> detail) {
        // The payment screen must be running when back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the countdown has started
        pay.onBackPressed();
        TextView sure = null;
        // Every dialog ever shown is scanned; only one still showing the give-up question supplies
        // the 确定 button, and the last such dialog wins.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "您确定放弃支付吗？") != null) sure = withText(dialog.getWindow().getDecorView(), "确定");
        }
        if (sure == null) throw new AssertionError("the payment asks before it is left");
        sure.performClick();
        android.content.Intent next = shadowOf(pay).getNextStartedActivity();
        // The started intent must open the given detail class, and the detail is then built from
        // that same intent, so the screen gets the order it was sent.
        if (next == null || !detail.getName().equals(next.getComponent().getClassName())) throw new AssertionError("opens " + detail.getName());
        T activity = Robolectric.buildActivity(detail, next).setup().get();
        settle();
        layOut(activity);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_order_details);
        // Scrolling to the last item binds the final rows, which hold the amounts; 50 ms lets the
        // scroll's posted work run before the second layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(activity);
        return activity;
    }

    /** A picture picked in the album for the picker the screen opened last, as the album hands it back. */
    protected void pickPicture(Activity screen) throws java.io.IOException {
        java.io.File picture = java.io.File.createTempFile("apple", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The picker must be the last activity started for a result; answering its own request
        // intent makes the request code match what the screen asked for.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        if (pick == null) throw new AssertionError("the album opens");
        // RESULT_OK with the file's URI as data, as an album answers.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(screen);
    }

    /**
     * On the review screen of an order (PublishAssessmentCenterActivity): the first goods' stars,
     * words and a photo from the album, the delivery's five stars, and send.
     */
    protected void review(Activity publish, int stars, String words) throws java.io.IOException {
        // Only the first goods row is reviewed; stars counts from 1, so child stars - 1 of the
        // rating bar is clicked.
        View row = ((android.support.v7.widget.RecyclerView) publish.findViewById(R.id.recyclerViewShop)).getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.rt_activity_publish_shop)).getChildAt(stars - 1).performClick();
        ((android.widget.EditText) row.findViewById(R.id.ed_item_fragment_content)).setText(words);
        tap(row, "添加图片");
        // 添加图片 opens a choice dialog, and its album entry starts the picker that pickPicture
        // answers.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        pickPicture(publish);
        ((ViewGroup) publish.findViewById(R.id.rt_activity_publish_logistics)).getChildAt(4).performClick();
        // The delivery rating's fifth child gives five stars; 发布 sends the review and settle()
        // waits for the upload.
        tap(publish, "发布");
        settle();
    }

    /** Lays the screen out as on a phone, so its lists bind their rows. */
    protected static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /** Lays a view out as on a phone screen (1080 wide, as tall as it needs), so its lists bind their rows. */
    protected static void layOut(View root) {
        // The first pass gives a size before idling, so posted work sees views already measured.
        phoneLayout(root);
        shadowOf(Looper.getMainLooper()).idle();
        // what ran may have been the window's own layout pass, at the host's small default screen
        if (root.getWidth() != 1080) phoneLayout(root);
    }

    private static void phoneLayout(View root) {
        // Exactly 1080 wide and at most 20,000 tall, so a long list can measure most of its rows
        // at once; layout then uses the measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /**
     * Butter Knife's click guard is one static flag that a posted task opens again; a test that
     * ends before its main looper runs leaves it shut for the next test, so each test opens it.
     */
    private static void clickGuardOpen() throws Exception {
        // The field is static, so setting it with a null owner opens the guard for every listener.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
