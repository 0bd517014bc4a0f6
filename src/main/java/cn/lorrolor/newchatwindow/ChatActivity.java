/*
 * Runs the chat window: it chooses a layout by client type, inflates the view stubs, fills a
 * pull-to-refresh RecyclerView with messages and builds a ChatPresenter that calls back into the
 * public vOnNotify methods. onCreate runs a fixed chain (global state and intent extras, stubs,
 * views, status bar spacing, presenter, then data and listeners), and later steps read fields set
 * by earlier ones. State is split between this class (scroll counters, refresh flags, the animator
 * set), the GlobalUtil object, and the conversation manager from NSDKMsgUtils, whose
 * chatWindowOpen flag is set in onResume and cleared in onPause, onStop and closeChatWindow.
 * Messages from the CHAT_ADAPTER and CHAT_AVATAR observers registered in initData arrive in onNext
 * as numeric type codes. Network callbacks show or hide a disconnect banner and fetch the config
 * again after a reconnect.
 */
package cn.lorrolor.newchatwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatoperator.ChatOperator;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.NotifyCloseChatActivity;
import cn.lorrolor.chatvideo.ChatVideoActivity;
import cn.lorrolor.cockroach.Cockroach;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.emoji.XNEmotion;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.leavemsg.LeaveMsgActivity;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.adapter.ChatRecyclerAdapter;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.newchatwindow.mvp.ChatBuilder;
import cn.lorrolor.newchatwindow.mvp.ChatPresenter;
import cn.lorrolor.picture.ShowPictureActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.uiview.CustomInsetsFrameLayout;
import cn.lorrolor.uiview.recyclerview.ImplOnPullShowViewListener;
import cn.lorrolor.uiview.recyclerview.XNLinearLayoutManager;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNExplorerActivity;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h>聊天页面，控制输入框，用户信息控件，对话内容刷新</h>
 * <h>统一采用recyclerview进行布局</h>
 */
public class ChatActivity extends NBaseActivity implements NBaseActivity.OnNetWorkListener, View.OnClickListener,
        Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, ObserverTools.OnObserverToolListener,
        CustomInsetsFrameLayout.ViewChangeListener, XNPullRecyclerView.OnPullListener, ChatOperator.OnEditClickListener,
        NotifyCloseChatActivity {

    private static final String TAG = "ChatActivity";
    //刷新每次获取消息次数
    private static final int HYPERCOUNT = 20;
    /**
     * Threshold for auto-scrolling in vOnNotifyFreshOneItem: with 30 items, 30 - 8 = 22, so a new
     * message scrolls the list down when the last visible position is 23 or more; at 22 or less
     * the new-message hint is shown instead.
     */
    private static final int NEW_MSG_HINT_COUNT = 8;

    /**
     * Only the first history notification may show the "more history" hint;
     * vOnNotifyFreshHistoryMsg clears this flag after its first call.
     */
    private boolean firstLoadHisMsg = true;
    /**
     * Starts at 1 and grows by one on each pull-to-refresh; showChatContent receives it but only
     * writes it to the log.
     */
    private int showMsgNumCount = 1;
    private String source;
    private String kf_name = "";
    /**
     * Visitor status, where 1 is online, 2 is closed and any other value is away; it comes from
     * the "waiter" bundle or vOnNotifyVistorStatus and is reported by getCloseChatWindowJson.
     */
    private int chatstatus = 1;
    private String goodsId;
    private String templateId;
    private TextView tv_transfer_time;
    private TextView tv_transfer_msg;
    private TextView tv_transfer_cancel;
    private RelativeLayout rl_transfer;
    /**
     * Tick counter for the transfer countdown; each timer run adds one, and the remaining time
     * shown is timeout minus this value.
     */
    private int count;
    private String confirm;
    private String cancel;
    private GlobalUtil globalUtil;
    private ValueAnimator animatorTYS;
    private ValueAnimator animatorTYH;
    private ObjectAnimator animatorAS;
    private ObjectAnimator animatorAH;
    private ObjectAnimator animatorAS2;
    private ObjectAnimator animatorAH2;
    private ObjectAnimator animatorAS3;
    private ObjectAnimator animatorAH3;
    /**
     * Every animator this class creates is added here so onDestroy can cancel all of them; being a
     * set, adding the same instance again has no effect.
     */
    private final Set<ValueAnimator> animationList = new HashSet<>();
    private BubbleTool bubbleTool;
    /**
     * Holds the long passed as the first value of observer code 1004 in onNext.
     */
    private long sendLastTime;
    /**
     * True from creation until the first onERROR network callback sets it to false.
     */
    private boolean hasConnected = true;
    private MsgTools maptool = null;
    private boolean isHideExitButton = false;
    /**
     * Time of the last accepted toggle of the agent detail panel; showtKeFuInfo ignores calls that
     * come within 200 ms of it.
     */
    private long kfInfoTime;
    private boolean inChat = false;
    /**
     * -1 in the normal state and 1 after a disconnect, so only the first WIFI or MOBILE callback
     * after a drop fetches the config again before resetting it to -1.
     */
    private int netFlag = -1;
    /**
     * Together with isManualLoading, this makes only the first refresh pass true to
     * showHistoryMsgForDb; every later refresh passes false.
     */
    private boolean isFirstRefresh = true;
    private TextView userStatus;
    private TextView userAddress;
    private TextView userName;
    private XNPullRecyclerView mXNPullRecyclerView;
    /**
     * Set by onRefresh and cleared by the next vOnNotifyFreshListview, which skips its bottom
     * scroll while the flag is set, so a history pull does not jump to the end.
     */
    private boolean isRefreshing;
    private boolean isManualLoading;

    /**
     * Client type 1 gets the _kf layout; any other value keeps the default chat layout.
     */
    @Override
    protected int initLayout() {
        int layout_id = R.layout.nt_activity_newchatwindow;
        if (GlobalUtilFactory.clientType == 1) {
            layout_id = R.layout.nt_activity_newchatwindow_kf;
        }
        return layout_id;
    }

    /**
     * mContext and inChat are set before the init chain so it can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        inChat = true;
        setOnNetWorkListener(this);
        // initFirst must come first, because initPresenter writes to globalUtil and initSDKData
        // reads the goodsId and templateId it stores.
        initFirst();
        // The stubs are inflated before initView looks up views by id, so that views from the
        // inflated stub layouts can be found.
        initStub();
        initView();
        setNavigationBarShow();
        initStatusBarHeight();
        // The presenter must exist before initData, which hands bubbleTool to it; initData
        // rebuilds it if it is still null.
        initPresenter();
        initData();
    }

    /**
     * 获取全局对象、eva跳转传递参数
     */
    private void initFirst() {
        // Only client type 2 reads intent extras; other types keep the goodsId and templateId
        // fields at null.
        globalUtil = GlobalUtilFactory.getGlobalUtil();

        if (GlobalUtilFactory.clientType == 2) {
            Intent intent = getIntent();
            goodsId = intent.getStringExtra("GOODS_ID");
            templateId = intent.getStringExtra("templateId");
            String waiterId = intent.getStringExtra("touser");
            // The "touser" extra replaces globalUtil.toUser only when it is non-empty, so a
            // missing extra keeps the earlier value.
            if (!TextUtils.isEmpty(waiterId)) {
                globalUtil.toUser = waiterId;
            }
            // goodsId is changed from null or empty to "", so builder.setGoodsID and the
            // conversation manager never receive null from here.
            if (TextUtils.isEmpty(goodsId)) {
                goodsId = "";
            }
            globalUtil.goodsDetailUrl = intent.getStringExtra("goodsDetailURL");
        }
    }

    /**
     * 动态设置布局文件
     */
    private void initStub() {
        // All five stubs are inflated every time, whatever the client type; only the visibility of
        // the message header depends on the type.
        int type = GlobalUtilFactory.clientType;

        ViewStub stub_rightbuble = (ViewStub) $(R.id.stub_all_bubble);
        ViewStub stub_chat_area = (ViewStub) $(R.id.stub_chat_area);
        ViewStub stub_chathead = (ViewStub) $(R.id.stub_chathead);
        ViewStub stub_msg_head = (ViewStub) $(R.id.stub_msg_head);
        stub_rightbuble.inflate();
        stub_chathead.inflate();
        stub_msg_head.inflate();
        stub_chat_area.inflate();

        ViewStub stub_newchatwindow_network_tip = (ViewStub) $(R.id.stub_newchatwindow_network_tip);
        stub_newchatwindow_network_tip.inflate();
        // After inflate, ViewStub.setVisibility is passed on to the inflated view, so this shows
        // the message header only for client type 2.
        if (2 == type) {
            stub_msg_head.setVisibility(View.VISIBLE);
        } else {
            stub_msg_head.setVisibility(View.GONE);
        }
    }

    /**
     * 资源释放后，要重新加载资源才能使用
     */
    private void initStubResume() {
        // Inflates the agent detail panel lazily on the first resume. The null check keeps it from
        // inflating twice, because a ViewStub that has already been inflated is no longer in its
        // parent and inflate would throw. setKeFuInfo, showtKeFuInfo and notifySettingsInfo use
        // views from this panel, so they rely on this having run.
        if (nt_chat_kef_detail == null) {
            ViewStub stub_chat_kef_detail = (ViewStub) $(R.id.stub_chat_kef_detail);
            stub_chat_kef_detail.inflate();
            nt_chat_kef_detail = (ConstraintLayout) $(R.id.nt_chat_kef_detail);
            nt_chat_kef_detail.setOnClickListener(this);
            nt_iv_newchatwindow_kficon_detail = (ImageView) $(R.id.nt_iv_newchatwindow_kficon_detail);
            nt_tv_newchatwindow_kfname_detail = (TextView) $(R.id.nt_tv_newchatwindow_kfname_detail);
            nt_iv_newchatwindow_kfsex_detail = (ImageView) $(R.id.nt_iv_newchatwindow_kfsex_detail);
            nt_tv_newchatwindow_kfsign_detail = (TextView) $(R.id.nt_tv_newchatwindow_kfsign_detail);

            nt_iv_newchatwindow_kficon_detail.setOnClickListener(this);
        }
    }

    private ChatPresenter mPresenter;
    private ChatBuilder builder;

    /**
     * converId is reset to an empty string so an earlier conversation's id does not carry into
     * this window; the builder starts empty and initSDKData fills it before passing it to the
     * presenter.
     */
    private void initPresenter() {
        mPresenter = new ChatPresenter(mContext);
        globalUtil.converId = "";
        builder = new ChatBuilder();
        mPresenter.onCreatView();
    }


    private LeftTextView left_bubble;
    private RightTextView right_bubble;
    private RelativeLayout rl_kf_title;

    private void initView() {
        firstLoadHisMsg = true;
        CustomInsetsFrameLayout nt_base_layout = (CustomInsetsFrameLayout) $(R.id.nt_base_layout);
        nt_base_layout.setViewChaneListener(this);
        // The two text bubbles come from the inflated bubble stub and are later given to the
        // adapter and to the text holders.
        left_bubble = (LeftTextView) $(R.id.left_bubble);
        right_bubble = (RightTextView) $(R.id.right_bubble);

        maptool = new MsgTools(context);

        // The holder objects are not kept; they are created only for what their constructors do
        // with the bubble views and maptool.
        new LeftTextHolder(left_bubble, maptool);
        new RightTextHolder(right_bubble, maptool);

        RelativeLayout all_bubble = (RelativeLayout) $(R.id.all_bubble);
        bubbleTool = new BubbleTool();
        bubbleTool.setContent(context, all_bubble);

        // The network banner is looked up for every client type because updateNetStatus and
        // resumeNetStatus always use it.
        nt_rl_newchatwindow_nettip = (ConstraintLayout) $(R.id.nt_rl_newchatwindow_nettip);
        // Client type 2 gets the agent icon, the panel overlay, the loading spinner and the
        // company name labels; other types get visitor info and transfer views. The fields of the
        // branch not taken stay null.
        if (GlobalUtilFactory.clientType == 2) {
            msg_loading = (ImageView) $(R.id.msg_loading);
            nt_iv_newchatwindow_kficon = (ImageView) $(R.id.nt_iv_newchatwindow_kficon);
            nt_iv_newchatwindow_kficon.setOnClickListener(this);
            nt_tv_newchatwindow_empty = $(R.id.nt_tv_newchatwindow_empty);
            nt_tv_newchatwindow_empty.setOnClickListener(this);
            nt_tv_corporation_name_big = (TextView) $(R.id.nt_tv_corporation_name_big);
            nt_tv_corporation_name_small = (TextView) $(R.id.nt_tv_corporation_name_small);
        } else {
            userName = (TextView) $(R.id.tv_user_name);
            userStatus = (TextView) $(R.id.tv_user_status);
            userAddress = (TextView) $(R.id.tv_user_address);
            rl_kf_title = (RelativeLayout) $(R.id.rl_kf_title);
            rl_transfer = (RelativeLayout) $(R.id.rl_transfer);
            tv_transfer_msg = (TextView) $(R.id.tv_transfer_msg);
            tv_transfer_time = (TextView) $(R.id.tv_transfer_time);
            tv_transfer_cancel = (TextView) $(R.id.tv_transfer_cancel);


        }

        nt_tv_chat_close = (TextView) $(R.id.nt_tv_chat_close);
        custom_button = (ImageButton) $(R.id.custom_button);
        nt_tv_chat_new_msg_hint = (TextView) $(R.id.nt_tv_chat_new_msg_hint);
        nt_tv_chat_new_msg_hint.setOnClickListener(this);
        nt_iv_chat_keyback = (ImageView) $(R.id.nt_iv_chat_keyback);
        msg_refresh_top_hint = (TextView) $(R.id.msg_refresh_top_hint);

        chatOperator = (ChatOperator) $(R.id.nt_chat_operator);
        View chat_area = $(R.id.chat_area);

        // The operator receives this activity and the chat area view; the scroll and touch
        // listeners in initData call its onOutClick.
        chatOperator.init(this, chat_area);//初始化
        chatOperator.setOnEditClickListener(this);

        nt_tv_chat_video_hint = (TextView) $(R.id.nt_tv_chat_video_hint);

        mXNPullRecyclerView = (XNPullRecyclerView) $(R.id.pull_recyclerview);

        // A dedicated pool keeps up to 20 recycled views of view type 0; other view types keep the
        // pool's default limit.
        RecyclerView.RecycledViewPool mRecyclePool = new RecyclerView.RecycledViewPool();
        mRecyclePool.setMaxRecycledViews(0, 20);
        mXNPullRecyclerView.getRecyclerView().setRecycledViewPool(mRecyclePool);

        // Vertical and not reversed, so item 0 is at the top and pullListBottom scrolls forward to
        // reach the last items.
        mXNPullRecyclerView.setLayoutManager(new XNLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        nt_tv_chat_close.setOnClickListener(this);
        nt_iv_chat_keyback.setOnClickListener(this);
        nt_tv_chat_video_hint.setOnClickListener(this);

        wv_bottom = (SafeWebView) $(R.id.wv_bottom);

        //设置自定义右上角按钮
        setCustomButton();
        // Restores a saved snap page. If the global snapHtml is non-empty, it is rendered again
        // through initWV_botom with type 10. A null global util makes requireNonNull throw, and
        // like any other failure here it is only printed.
        try {
            if (!TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapHtml)) {
                initWV_botom(GlobalUtilFactory.getGlobalUtil().snapUrl, GlobalUtilFactory.getGlobalUtil().snapHtml, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag and shows or removes the bottom web view to match it.
     */
    public void isShowSnap(boolean isShowSnap) {
        this.isShowSnap = isShowSnap;
        if (isShowSnap) {
            wv_bottom.setVisibility(View.VISIBLE);
        } else {
            wv_bottom.setVisibility(View.GONE);
        }
    }

    public void initWV_botom(String url, String html, int type) {
        // An empty url does nothing; otherwise the content is bound to wv_bottom, and only type 10
        // stores url and html in the global util so the next initView can restore them.
        if (!TextUtils.isEmpty(url)) {
            new NHyperMsg(wv_bottom, url, html);
            if (type == 10) {
                Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapUrl = url;
                GlobalUtilFactory.getGlobalUtil().snapHtml = html;
            }
        }
    }

    /**
     * 按状态栏高度设置顶部占位控件高度
     */
    private void initStatusBarHeight() {
        // The status bar height is looked up by its platform resource name, and getIdentifier
        // returns 0 when no such resource exists. The spacers are sized only on API levels above
        // JELLY_BEAN_MR2, that is 19 and up, and both get the same pixel height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0 && Build.VERSION.SDK_INT >
                Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int result = context.getResources().getDimensionPixelSize
                    (resourceId);
            View status_bar = $(R.id.status_bar);
            View status_head = $(R.id.status_head);
            status_bar.getLayoutParams().height = result;
            status_head.getLayoutParams().height = result;
        }
    }

    private AnimationDrawable mLoadingConfigAnim;

    /**
     * 设置配置加载显示
     */
    private void loadingConfigAnimStart() {
        //输入框隐藏
        chatOperator.setVisibility(View.GONE);
        // 显示加载动画
        mLoadingConfigAnim = createLoadingConfigAnim();
        // The drawable is cached by createLoadingConfigAnim, so loadingConfigAnimStop later gets
        // the same instance to stop.
        mLoadingConfigAnim.start();
    }

    public void getConfigResult(boolean loadConfigSuccess) {
    }

    /**
     * 停止动画
     *
     * @param loadConfigSuccess 配置加载是否成功
     */
    private void loadingConfigAnimStop(boolean loadConfigSuccess) {
        // The input area comes back only when the config loaded; on failure it stays hidden. If no
        // animation was ever started, a new one is built here only to be stopped.
        chatOperator.setVisibility(loadConfigSuccess ? View.VISIBLE : View.GONE);
        mLoadingConfigAnim = createLoadingConfigAnim();
        mLoadingConfigAnim.stop();

    }

    /**
     * The first call builds the animation and caches it. It has seven 100 ms frames, a 700 ms
     * cycle that loops because setOneShot is false. If a theme drawable is missing, requireNonNull
     * throws and the catch keeps the frames added so far.
     */
    private AnimationDrawable createLoadingConfigAnim() {
        if (mLoadingConfigAnim != null)
            return mLoadingConfigAnim;

        AnimationDrawable loadingConfigAnim = new AnimationDrawable();
        try {
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_1)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_2)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_3)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_4)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_5)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_6)), 100);
            loadingConfigAnim.addFrame(Objects.requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_config_loading_7)), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingConfigAnim.setOneShot(false);
        return loadingConfigAnim;
    }

    /**
     * 刷新聊天窗口下方button
     *
     * @param hyperSrc  配置链接
     * @param hyperHtml 配置HTML
     */
    public void vOnNotifyRreshButtomHyperMedia(String hyperSrc, String hyperHtml) {
        // Does nothing while chatOperator is null; otherwise it passes the bottom navigation
        // source and html on unchanged.
        if (chatOperator != null)
            chatOperator.setNavigationbar(hyperSrc, hyperHtml);
    }

    private void initData() {
        NSDKMsgUtils.getInstance().getConversationManager();
        kf_name = getResources().getString(R.string.xn_sdk_kefuname);   //设置客服名称
        // Rebuilds the presenter if onCreate's initPresenter left it null, because the next line
        // uses it.
        if (mPresenter == null)
            initPresenter();
        mPresenter.setBubbleTool(bubbleTool);
        confirm = getResources().getString(R.string.xn_btn_yes);
        cancel = getResources().getString(R.string.xn_btn_no);

        XNEmotion.getInstance().initEmotionFunction(context);
        // Dragging the list closes the input panel and sends a CHAT_VOICE_RECO message on that
        // observer channel.
        mXNPullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatOperator.onOutClick();
                    ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();
                // Until the first touch on the window (see dispatchTouchEvent), every scroll event
                // pins the list to the bottom again, so layout changes during the first load keep
                // the last message in view.
                if (!globalUtil.initListFinish) {
                    pullListBottom();
                }
                //新消息提醒
                String newMsgId = NSDKMsgUtils.getInstance().getConversationManager().newMsgId;
                // Once the last visible position reaches the adapter position of the stored new
                // message, the hint is hidden and the stored new-message id and time are cleared;
                // for example, with the new message at position 40, scrolling until position 40 is
                // visible hides it.
                if (newMsgId != null && manager.findLastVisibleItemPosition() >= mAdapter.getItemPosition(newMsgId)) {
                    //隐藏新消息提醒
                    nt_tv_chat_new_msg_hint.setVisibility(View.GONE);
                    //新消息提醒初始化
                    NSDKMsgUtils.getInstance().getConversationManager().setUnReadNewMsg(null, null);
                }

            }
        });

        mAdapter = new ChatRecyclerAdapter(ChatActivity.this);
        mAdapter.setXNPullRecyclerView(mXNPullRecyclerView);
        mAdapter.setLeftBubble(left_bubble);
        mAdapter.setRightBubble(right_bubble);
        mXNPullRecyclerView.setAdapter(mAdapter);

        mAdapter.setBubbleTool(bubbleTool);
        // Pins to the bottom only if the new adapter already reports items.
        if (mAdapter.getItemCount() != 0) {
            pullListBottom();
        }
        //下拉刷新
        mXNPullRecyclerView.setOnPullListener(this);
        // The pull listener is kept in a field because onRefresh and loadHistoryHitAnimation later
        // update its has-more state.
        mOnPullShowViewListener = new ImplOnPullShowViewListener(mXNPullRecyclerView);
        mXNPullRecyclerView.setOnPullShowViewListener(mOnPullShowViewListener);

        //点击事件
        mXNPullRecyclerView.setOnTouchRecycleListener(new XNPullRecyclerView.OnTouchRecycleListener() {
            @Override
            public void onTouchRecycleDown() {
                chatOperator.onOutClick();
            }
        });

        // Type 2 sets up the SDK data, type 1 loads the app conversation from the intent, and any
        // other type does neither.
        if (GlobalUtilFactory.clientType == 2) {
            initSDKData();
        } else if (GlobalUtilFactory.clientType == 1) {
            initAppData();
        }

        //移除评价消息
        NSDKMsgUtils.getInstance().removeSameMsg("evaluate");
        // This activity listens on the adapter and avatar channels; onDestroy deletes the
        // observers of these channels and three others.
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).addXNObserver(this, this);
        ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).addXNObserver(this, this);
    }

    /**
     * 接收转接消息的之间的页面初始化加载
     */
    private void initAppData() {
        // Everything depends on the "waiter" bundle; without it the defaults from the fields and
        // initFirst stay. The template id is converId up to its last underscore, so "a_b_c" gives
        // "a_b". A converId with no underscore makes lastIndexOf return -1 and substring throw,
        // and a null converId throws before that.
        if (GlobalUtilFactory.clientType == 1) {
            Intent intent = getIntent();
            Bundle mBundle = intent.getBundleExtra("waiter");
            if (mBundle != null) {
                kf_name = mBundle.getString("userName");
                String user_id = mBundle.getString("userId");
                chatstatus = mBundle.getInt("chatstatus");
                String conver_id = mBundle.getString("converId");
                int user_icon = mBundle.getInt("userIcon");
                source = mBundle.getString("source");
                String user_address = mBundle.getString("address");
                String waiter_icon = mBundle.getString("waiterIcon");
                globalUtil.converId = conver_id;
                globalUtil.toUser = user_id;
                globalUtil.vistorIcon = user_icon;
                globalUtil.waiterIcon4KF = waiter_icon;
                setUserInfo4KF(kf_name, chatstatus, user_address);
                String templateid = conver_id.substring(0, conver_id.lastIndexOf("_"));
                // The operator refreshes its config and robot state before the presenter loads
                // history for the derived template id.
                if (chatOperator != null) {
                    chatOperator.updateConfig();
                    chatOperator.refreshRobotStatus();
                }

                mPresenter.loadHistroyMsg(templateid);
            }
        }
    }

    private void setUserInfo4KF(String user_name, int user_status, String user_address) {
        // Each view is checked for null because these views exist only in the layout used for
        // client types other than 2.
        if (userName != null) {
            userName.setText(user_name);
        }
        if (userStatus != null) {

            // Status 1 shows the online text, 2 the closed text, and any other value the away
            // text; an empty address shows the unknown-region text.
            if (1 == user_status) {
                userStatus.setText("在线");
            } else if (2 == user_status) {
                userStatus.setText("关闭");
            } else {
                userStatus.setText("离开");
            }
            userName.setText(user_name);
        }
        if (userAddress != null) {
            if (TextUtils.isEmpty(user_address)) {
                userAddress.setText("未知地域");
            } else {
                userAddress.setText(user_address);
            }
        }
    }

    private void setUserInfo4KFStatus(int user_status) {

        // Uses the same mapping as setUserInfo4KF but does not check userStatus for null.
        if (1 == user_status) {
            userStatus.setText("在线");
        } else if (2 == user_status) {
            userStatus.setText("关闭");
        } else {
            userStatus.setText("离开");
        }
    }

    private void setRootColor() {
    }

    public void setPlantView() {
    }

    /**
     * 自助详情属性设置
     */
    private void initSDKData() {
        // Pushes goodsId into the conversation manager; a failure there is only printed.
        try {
            NSDKMsgUtils.getInstance().getConversationManager().goodsId = goodsId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers this activity for close requests; onDestroy clears the registration.
        NSDKMsgUtils.getInstance().setOnNotifyCloseChatActivity(this);
        NLogger.t("聊窗设置").i("创建会话 templateId = " + templateId + ";  GOODS_ID = " + goodsId);
        // The builder gets the goods and template ids from initFirst and is then handed to the
        // presenter.
        builder.setGoodsID(goodsId);
        builder.setTemplateID(templateId);
        mPresenter.setBuilder(builder);
    }

    /**
     * 设置网络断开连接是顶部提示变化
     *
     * @param conn_type 0、断开 1、WIFI 2、移动网络
     */
    private void updateNetStatus(final int conn_type) {
        // Traced through a drop and recovery: onERROR passes 0, which shows the banner, records
        // when the network went down and sets netFlag to 1; the next onWIFI passes 1, which hides
        // the banner, calls getConfig and resets netFlag; a later onMOBILE only hides the banner.
        if (conn_type == 0) {
            // 更新断网提示对话框
            netFlag = 1;
            nt_rl_newchatwindow_nettip.setVisibility(View.VISIBLE);
            NBusinessConditionQuerier.setNetInvalidTime(System.currentTimeMillis());
        } else {
            nt_rl_newchatwindow_nettip.setVisibility(View.GONE);
            if (1 == netFlag) {

                if (hasConnected && conn_type != 0) {
                }
                //获取配置信息
                mPresenter.getConfig();
                netFlag = -1;
            }
        }
    }


    /**
     * 本类方法刷新
     */
    public void refreshList() {
        // The item animator is removed before the full notify, so the reload does not animate; it
        // stays removed for later updates too.
        mXNPullRecyclerView.getRecyclerView().setItemAnimator(null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 页面关闭资源回收
     */
    public void closeWindow() {
        // mContext is cleared first, then the same teardown as closeChatWindow runs.
        mContext = null;
        closeChatWindow();
    }

    /**
     * 主动评价
     */
    public void goValuation() {
        // Opens the evaluation screen with evatype 2 and request code 1000; onActivityResult only
        // passes the result to the superclass.
        Intent i = new Intent(context, EvaluationActivity.class);
        i.putExtra("evatype", 2);
        startActivityForResult(i, 1000);
    }

    /**
     * 页面销毁资源统一回收
     */
    public void closeChatWindow() {
        // Any playing voice is stopped and the conversation manager is told the window is closed
        // before finish.
        if (mAdapter != null) {
            //推出聊窗页面，如果有音频，停止播放
            mAdapter.stopVoice();
        }
        NSDKMsgUtils.getInstance().getConversationManager().chatWindowOpen = false;
        finish();
    }


    private TextView nt_tv_corporation_name_big;
    private TextView nt_tv_corporation_name_small;

    /**
     * 客服名字赋值以及客服状态
     *
     * @param name 客服名称
     */
    public void setKeFuInfo(String name) {
        // "more" switches to multi-agent mode with a fixed name. Any other non-empty name
        // different from kf_name replaces it; the same name leaves it unchanged, for example
        // kf_name "A" and name "A". In all non-empty cases setHeadColor runs. An empty or null
        // name only sets the default name, without setHeadColor.
        if (!TextUtils.isEmpty(name)) {
            if ("more".equals(name)) {
                isMoreTalk = true;
                kf_name = getResources().getString(R.string.xn_chatpage_kfname_more);
                nt_tv_newchatwindow_kfname_detail.setText(kf_name);
            } else if (!kf_name.equals(name)) {
                isMoreTalk = false;
                kf_name = name;
            }
            setHeadColor();
        } else {
            kf_name = getResources().getString(R.string.xn_chatpage_kfname);
        }
        nt_tv_newchatwindow_kfname_detail.setText(kf_name);
        //展示签名字段
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // This local globalUtil hides the field and only decides whether the signature is shown.
        if (globalUtil != null) {
            nt_tv_newchatwindow_kfsign_detail.setText(NSDKMsgUtils.getInstance().getConversationManager().waiterSignature);
        }
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // The name finally chosen is written back to the conversation manager as waitername.
        conversationManager.waitername = kf_name;
    }

    /**
     * 展示图片
     *
     * @param iv 显示客服头像的控件
     */
    private void loadWaiterportrait(ImageView iv) {
        // The cache path is picthumbdir plus the MD5 of the icon URL plus ".jpg", and both
        // fallback drawable arguments are nt_cust_serv.
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        ImageShow.getInstance(this).DisplayImage(ImageShow.IMAGE_ICON,
                globalUtil.picthumbdir + MD5Util.encode(conversationManager.waiterIconUrl) + ".jpg",
                conversationManager.waiterIconUrl,
                iv, null, R.drawable.nt_cust_serv, R.drawable.nt_cust_serv, true, null);
    }

    /**
     * 关闭页面  统计相关
     *
     * @return 出参-》函数需要的出参
     */
    public JSONObject getCloseChatWindowJson() {
        // Holds five fields: userid, source, username, converid and chatstatus. The object is
        // created before the puts, so on a JSONException a partly filled object is returned.
        // org.json's put with a null value removes the key, so a null source or converId is simply
        // absent.
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject();
            jsonobject.put("userid", globalUtil.toUser);
            jsonobject.put("source", source);
            jsonobject.put("username", kf_name);
            jsonobject.put("converid", globalUtil.converId);
            jsonobject.put("chatstatus", chatstatus);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonobject;
    }

    private void showtKeFuInfo(boolean show) {
        // Calls within 200 ms are ignored: a tap at 1000 ms is accepted, one at 1150 ms is
        // dropped, and one at 1250 ms is accepted.
        long nowTime = System.currentTimeMillis();
        if (nowTime - kfInfoTime > 200) {
            // The flag must be set before the getters below, which choose the show or hide
            // animators from it.
            isShowtKeFuInfo = show;
            kfInfoTime = nowTime;

            if (show) {
                nt_iv_newchatwindow_kficon.setVisibility(View.GONE);
                nt_chat_kef_detail.setVisibility(View.VISIBLE);
                nt_tv_newchatwindow_empty.setVisibility(View.VISIBLE);
                msg_loading.setVisibility(View.GONE);
            } else {
                nt_iv_newchatwindow_kficon.setVisibility(View.VISIBLE);
            }
            // When the custom button listener asked to hide the exit button, it stays hidden;
            // otherwise it is visible only while the panel is closed.
            if (isHideExitButton) {
                nt_tv_chat_close.setVisibility(View.GONE);
            } else {
                nt_tv_chat_close.setVisibility(show ? View.GONE : View.VISIBLE);
            }
            custom_button.setVisibility(show ? View.GONE : View.VISIBLE);
            // The big company label is used unless its text is empty, in which case the small one
            // is shown or hidden.
            TextView nt_tv_corporation_name = nt_tv_corporation_name_big;
            if (nt_tv_corporation_name_big.getText().toString().isEmpty()) nt_tv_corporation_name = nt_tv_corporation_name_small;
            nt_tv_corporation_name.setVisibility(show ? View.VISIBLE : View.GONE);

            getTranslationYA().start();
            getAlphaA().start();
            getAlphaA2().start();
            getAlphaA3().start();
        }
    }


    private boolean isShowLoadingAnim;
    private ObjectAnimator loadingAimator;
    private ChatOperator chatOperator;

    private void msgLoadingAnimation(boolean isShow) {
        // The flag is stored before any cancel, so a cancel asked for with false skips
        // changeMsgStatus in onAnimationEnd.
        isShowLoadingAnim = isShow;
        if (loadingAimator == null) {
            // A single linear turn of 700 ms repeated 10 * 9 / 2 = 45 times, so 46 turns at most,
            // about 32.2 seconds. When it ends while still flagged to show, the message status is
            // changed.
            loadingAimator = ObjectAnimator.ofFloat(msg_loading, "rotation", 0f, 360f);
            loadingAimator.setInterpolator(new LinearInterpolator()); //匀速插值
            loadingAimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAimator.setRepeatCount(10 * 9 / 2);
            loadingAimator.setDuration(700L);
            animationList.add(loadingAimator);
            loadingAimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    msg_loading.setVisibility(View.GONE);
                    if (isShowLoadingAnim) {
                        //消息loading
                        NSDKMsgUtils.getInstance().changeMsgStatus();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if (isShow) {
            // A running spinner is not restarted, so repeated show requests do not reset its run
            // time.
            if (!loadingAimator.isRunning()) {
                loadingAimator.start();
            }
        } else {
            loadingAimator.cancel();
        }
    }

    /**
     * Both fades are built once. Only the fade-out has this activity as listener, so
     * onAnimationEnd runs after a hide; the current flag picks which fade is returned.
     */
    private ObjectAnimator getAlphaA() {
        if (animatorAS == null) {
            animatorAS = ObjectAnimator.ofFloat(nt_tv_newchatwindow_empty, "alpha", 0, 1).setDuration(200);
            animationList.add(animatorAS);
        }

        if (animatorAH == null) {
            animatorAH = ObjectAnimator.ofFloat(nt_tv_newchatwindow_empty, "alpha", 1, 0).setDuration(200);
            animatorAH.addListener(this);
            animationList.add(animatorAH);
        }

        return isShowtKeFuInfo ? animatorAS : animatorAH;
    }

    /**
     * Works like getAlphaA but fades the detail panel.
     */
    private ObjectAnimator getAlphaA2() {
        if (animatorAS2 == null) {
            animatorAS2 = ObjectAnimator.ofFloat(nt_chat_kef_detail, "alpha", 0, 1).setDuration(200);
            animationList.add(animatorAS2);
        }

        if (animatorAH2 == null) {
            animatorAH2 = ObjectAnimator.ofFloat(nt_chat_kef_detail, "alpha", 1, 0).setDuration(200);
            animatorAH2.addListener(this);
            animationList.add(animatorAH2);
        }

        return isShowtKeFuInfo ? animatorAS2 : animatorAH2;
    }

    /**
     * Reversed compared with the other fades: showing the panel fades the small icon out and
     * hiding fades it back in. Its fade-out listener therefore fires on show, where onAnimationEnd
     * does nothing because the flag is true.
     */
    private ObjectAnimator getAlphaA3() {
        if (animatorAS3 == null) {
            animatorAS3 = ObjectAnimator.ofFloat(nt_iv_newchatwindow_kficon, "alpha", 0, 1).setDuration(200);
            animationList.add(animatorAS3);
        }

        if (animatorAH3 == null) {
            animatorAH3 = ObjectAnimator.ofFloat(nt_iv_newchatwindow_kficon, "alpha", 1, 0).setDuration(200);
            animatorAH3.addListener(this);
            animationList.add(animatorAH3);
        }

        return isShowtKeFuInfo ? animatorAH3 : animatorAS3;
    }

    /**
     * Animates the panel's layout height through onAnimationUpdate rather than a translation. The
     * height is read only when the animators are first built: a 300 px panel opens 0 to 300 and
     * closes 300 to 0 from then on, and a panel still at 0 px at that point animates 0 to 0.
     */
    private ValueAnimator getTranslationYA() {
        if (animatorTYS == null) {
            animatorTYS = ValueAnimator.ofInt(0, nt_chat_kef_detail.getHeight());
            animatorTYS.setDuration(200);
            animatorTYS.addUpdateListener(this);
            animationList.add(animatorTYS);
        }

        if (animatorTYH == null) {
            animatorTYH = ValueAnimator.ofInt(nt_chat_kef_detail.getHeight(), 0);
            animatorTYH.setDuration(200);
            animatorTYH.addUpdateListener(this);
            animatorTYH.addListener(this);
            animationList.add(animatorTYH);
        }

        return isShowtKeFuInfo ? animatorTYS : animatorTYH;
    }

    private boolean isShowtKeFuInfo;

    @Override
    public void onClick(View v) {
        // The external close-button listener is told at once when the close button is tapped,
        // before the user answers the confirmation dialog.
        if (v.getId() == R.id.nt_tv_chat_close) {

            String closewin = getResources().getString(R.string.xn_sdk_closeconver);
            String comform = getResources().getString(R.string.xn_confirm);
            String cancle = getResources().getString(R.string.xn_cancel);
            XNGeneralDialog xngd = new XNGeneralDialog(context, R.style.XNDialog);
            xngd.builder(xngd, closewin, comform, cancle, closeThisConversation).show();
            if (NSDKMsgUtils.getInstance()._closeBtnClickListener != null) {
                NSDKMsgUtils.getInstance()._closeBtnClickListener.OnCloseBtnClick();
            }
        } else if (v.getId() == R.id.iv_chat_keyback) {
            backFunction();
        } else if (v.getId() == R.id.nt_iv_newchatwindow_kficon) {
            showtKeFuInfo(true);
        } else if (v.getId() == R.id.nt_iv_chat_keyback) {
            // The header back key first closes an open detail panel; only when the panel is not
            // shown does it act as back.
            if (nt_chat_kef_detail.isShown()) {
                showtKeFuInfo(false);
            } else {
                backFunction();
            }
        } else if (v.getId() == R.id.nt_tv_newchatwindow_empty) {
            showtKeFuInfo(false);
        } else if (v.getId() == R.id.nt_iv_newchatwindow_kficon_detail) {
            // The full-size viewer opens only when an icon URL exists, with a local path built
            // from the URL's MD5 under picthumbdir.
            String userIcon = NSDKMsgUtils.getInstance().getConversationManager().waiterIconUrl;
            if (!TextUtils.isEmpty(userIcon)) {
                Intent i = new Intent(context, ShowPictureActivity.class);
                i.putExtra("pictureextension", "png");
                String name = MD5Util.encode(userIcon);
                i.putExtra("picName", name);
                i.putExtra("picturesource", userIcon);
                i.putExtra("picturelocal", globalUtil.picthumbdir + MD5Util.encode(userIcon) + ".png");
                context.startActivity(i);
            }
        } else if (v.getId() == R.id.nt_tv_chat_new_msg_hint) {
            // Hides the hint and jumps to the stored new-message position, which also clears the
            // stored marker when that position is above 0.
            nt_tv_chat_new_msg_hint.setVisibility(View.GONE);
            pullListBottom(NSDKMsgUtils.getInstance().getConversationManager().newMsgId);
        } else if (v.getId() == R.id.nt_tv_chat_video_hint) {
            //视频名片入口
            ChatVideoActivity.startActivity(this);
        }
    }

    @Override
    public void onWIFI() {
        // The banner logic runs before the global netStatus is updated to the same code.
        updateNetStatus(1);
        globalUtil.netStatus = 1;
    }

    @Override
    public void onMOBILE() {
        updateNetStatus(2);
        globalUtil.netStatus = 2;
    }

    @Override
    public void onERROR() {
        // A lost connection also sends a CHAT_VOICE_RECO message, as a list drag does.
        hasConnected = false;
        updateNetStatus(0);
        globalUtil.netStatus = 0;
        ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The camera request needs only the first grant and opens the recorder with isSupportRecord
     * false; the video request needs the first two grants and passes true. If the request is
     * interrupted, the arrays are empty, and the indexing then throws into the catch, skipping the
     * log line as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            //仅拍摄权限
            if (requestCode == PermissionUtils.OPEN_CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, RecordVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isSupportRecord", false);
                startActivity(intent);

            } else if (requestCode == PermissionUtils.OPEN_VIDEO && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, RecordVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isSupportRecord", true);
                startActivity(intent);
            }
            NLogger.i("请求权限，requestCode=" + requestCode + ";permissions=" + permissions[0] + ";permissions.length=" + permissions.length + ";grantResults=" + grantResults[0] + ";=" + grantResults.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads both agent portraits when coming back, but only if an icon URL is known.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        inChat = true;
        if (!TextUtils.isEmpty(NSDKMsgUtils.getInstance().getConversationManager().waiterIconUrl)) {
            loadWaiterportrait(nt_iv_newchatwindow_kficon);
            loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
        }
    }

    /**
     * The first back press only closes an open input panel; once it is hidden, the name and the
     * draft text go to the presenter.
     */
    private void backFunction() {
        if (!chatOperator.isHide()) {
            chatOperator.hide();
        } else {
            mPresenter.backKeyFunc(kf_name, chatOperator.getTextFromEdit());
        }
    }

    private Context mContext;

    private TextView msg_refresh_top_hint;
    private ImageButton custom_button;
    private ConstraintLayout nt_rl_newchatwindow_nettip;
    private TextView nt_tv_chat_new_msg_hint;
    private ImageView nt_iv_chat_keyback;

    /**
     * Uses the confirm and cancel strings loaded in initData, so it must not be called before
     * that.
     */
    public void showGiveUpQueneTip() {
        String closewin = getResources().getString(R.string.xn_cancel_queue);
        String comform = confirm;
        String cancle = cancel;
        XNGeneralDialog xngd = new XNGeneralDialog(context, R.style.XNDialog);
        xngd.builder(xngd, closewin, comform, cancle, queueDialogListener).show();
    }

    /**
     * 响应历史导航
     *
     * @param hasMoreHis 是否还有更多历史消息
     */
    private void loadHistoryHitAnimation(final boolean hasMoreHis) {
        // Posts to the UI thread. With more history the "down for more" text is shown; without,
        // the "no more" text is shown and pulling for more is turned off. The hint slides down 40
        // dp in 500 ms and is hidden 2000 ms after the slide ends. Each call adds a new animator
        // to animationList.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                if (globalUtil != null) {
                    String hint_txt;
                    int hint_logo_res;
                    if (hasMoreHis) {
                        hint_txt = getResources().getString(R.string.xn_down_more_history);
                        hint_logo_res = R.drawable.nt_img_down_history;
                    } else {
                        hint_txt = getResources().getString(R.string.xn_no_more_history);
                        hint_logo_res = R.drawable.nt_img_message_history;
                        mOnPullShowViewListener.setHasMoreStatus(true, false);
                    }

                    msg_refresh_top_hint.setText(hint_txt);
                    msg_refresh_top_hint.setVisibility(View.VISIBLE);
                    // 动画效果
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(msg_refresh_top_hint, "translationY",
                            0f, XNUIUtils.dip2px(getApplicationContext(), 40));
                    objectAnimatorY.setDuration(500);
                    objectAnimatorY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            msg_refresh_top_hint.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    msg_refresh_top_hint
                                            .setVisibility(View.GONE);
                                }
                            }, 2000);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    objectAnimatorY.start();
                    // 保存动画
                    animationList.add(objectAnimatorY);
                }
            }
        });
    }

    /**
     * The item count and visible span are recorded before loading so showChatContent can keep the
     * reader's place. showHistoryMsgForDb loads up to HYPERCOUNT messages and returns whether more
     * exist. Any exception is swallowed and leaves the flag false, which shows the "no more
     * history" hint.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        boolean flag = false;
        try {
            lastDisplayNum = mAdapter.getItemCount();
            lastDisplayNumDiff = mXNPullRecyclerView.getmLayoutManager().findLastVisibleItemPosition() - mXNPullRecyclerView.getmLayoutManager().findFirstVisibleItemPosition();
            if (isFirstRefresh && isManualLoading) {
                flag = NSDKMsgUtils.getInstance().showHistoryMsgForDb(HYPERCOUNT, true);
                isFirstRefresh = false;
            } else {
                flag = NSDKMsgUtils.getInstance().showHistoryMsgForDb(HYPERCOUNT, false);
            }
        } catch (Exception e) {
        }
        final boolean finalFlag = flag;

        NLogger.i("显示分割线","zhixing shuaxing  = "+finalFlag+"   "+flag);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The finally block runs even after an exception, so the counter, the position
                // restore and refreshFinish always follow.
                try {
                    if (mXNPullRecyclerView == null) return;
                    //先收键盘，再刷新
                    chatOperator.onOutClick();
                    mOnPullShowViewListener.setHasMoreStatus(true, finalFlag);
                    if (!finalFlag) {
                        loadHistoryHitAnimation(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    showMsgNumCount++;
                    showChatContent(showMsgNumCount, false);
                    mXNPullRecyclerView.refreshFinish();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {//上拉加载
    }

    /**
     * For example, 30 items with positions 0 to 6 visible before the pull (span 6), then 50 items
     * after: the offset is 20, so the list scrolls to 6 + 20 - 1 = 25. When no items were added,
     * the offset is 0 and nothing scrolls.
     */
    private void showChatContent(int selectmsgnum, Boolean isFirstShow) {
        try {
            if (mAdapter == null || mXNPullRecyclerView == null) {
                return;
            }
            if (isFirstShow) {
                pullListBottom();
            } else {
                NLogger.i("recyclerView刷新 mAdapter.getItemCount(): " + mAdapter.getItemCount() + ";" + "lastDisplayNum=" + lastDisplayNum + ";selectmsgnum=" + selectmsgnum);
                int locationosition = mAdapter.getItemCount() - lastDisplayNum;
                if (locationosition > 0) {
                    //定位到上次位置
                    mXNPullRecyclerView.getRecyclerView().scrollToPosition(lastDisplayNumDiff + locationosition - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int lastDisplayNum = 0;
    private int lastDisplayNumDiff;
    private ImplOnPullShowViewListener mOnPullShowViewListener;

    /**
     * Scrolls by a fixed 30000 px rather than to a position; it is skipped while the new-message
     * hint is visible, leaving the list where the user is.
     */
    private void pullListBottom() {
        if (nt_tv_chat_new_msg_hint.getVisibility() != View.VISIBLE) {
            mXNPullRecyclerView.getRecyclerView().scrollBy(0, 30000);
        }
    }

    /**
     * Only a position above 0 scrolls and clears the stored unread marker; position 0 or below
     * leaves both as they are.
     */
    private void pullListBottom(String newmsgid) {
        int locationosition = mAdapter.getItemPosition(newmsgid);
        NLogger.t("recyclerView刷新").i("刷新的角标是" + locationosition);
        if (locationosition > 0) {
            //定位到新消息的位置
            mXNPullRecyclerView.getRecyclerView().scrollToPosition(locationosition);
            //新消息提醒初始化
            NSDKMsgUtils.getInstance().getConversationManager().setUnReadNewMsg(null, null);
        }
    }

    @Override
    protected void onResume() {
        // The detail panel is inflated and the window marked open before super.onResume.
        initStubResume();
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null) {
            conversationManager.chatWindowOpen = true;
        }
        super.onResume();
        try {
            // A null conversation manager makes requireNonNull throw here, and the catch then
            // skips the rest, including the network and notification steps.
            Objects.requireNonNull(conversationManager).unReadMsgNum = 0;
            if (NSDKMsgUtils.getInstance().unreadMsgListenersList.size()
                    != 0) {
                // 移除全部的消息
                NSDKMsgUtils.getInstance().clearUnreadMsgMap();
                // The id sent to listeners is the template id when hasBeenListType is 0 and the
                // waiter id otherwise. isMips is true only for list type 0 with a non-empty
                // platformId found inside the template id, for example platformId "p1" and
                // templateId "p1_x". Every listener gets empty texts and zero counts.
                boolean isMips = false;
                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && GlobalUtilFactory.hasBeenListType == 0) {
                    if (globalUtil.templateId.contains(GlobalUtilFactory.platformId)) {
                        isMips = true;
                    }
                }
                for (OnUnreadNMsgListener _OnUnreadNmsgListener : NSDKMsgUtils.getInstance().unreadMsgListenersList) {
                    _OnUnreadNmsgListener.onUnReadNMsg(GlobalUtilFactory.hasBeenListType == 0 ? globalUtil.templateId : conversationManager.waiterId, "", "", "", "", "", 0, 0, isMips);
                }
            }
            // The single listener gets the same id and isMips rule as the listener list, and the
            // unread map is cleared again before it.
            if (NSDKMsgUtils.getInstance()._OnUnreadmsgListener != null) {
                // 移除全部的消息
                NSDKMsgUtils.getInstance().clearUnreadMsgMap();
                boolean isMips = false;
                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && GlobalUtilFactory.hasBeenListType == 0) {
                    if (globalUtil.templateId.contains(GlobalUtilFactory.platformId)) {
                        isMips = true;
                    }
                }
                NSDKMsgUtils.getInstance()._OnUnreadmsgListener.onUnReadMsg(GlobalUtilFactory.hasBeenListType == 0 ? globalUtil.templateId : conversationManager.waiterId, "", "", 0, 0, isMips);
            }
            resumeNetStatus();

            clearNotifyMsg();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMoreTalk;

    /**
     * Client type 1 is skipped. Otherwise the checks run in this order: multi-agent mode uses the
     * group icon; no URL with waiterType 3 uses the default agent icon; a URL loads the portrait;
     * anything else uses nt_cust_serv.
     */
    private void setHeadColor() {
        if (GlobalUtilFactory.clientType != 1) {
            NConversationManager currenctConversationManager = NSDKMsgUtils.getInstance().getConversationManager();
            if (isMoreTalk) {
                nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_newchatwindow_waiters_icon));
                nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_newchatwindow_waiters_icon));
            } else if (TextUtils.isEmpty(currenctConversationManager.waiterIconUrl)
                    && currenctConversationManager.waiterType == 3) {
                nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_icon_defualt_kef));
                nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_icon_defualt_kef));
            } else {
                if (!TextUtils.isEmpty(currenctConversationManager.waiterIconUrl)) {
                    loadWaiterportrait(nt_iv_newchatwindow_kficon);
                    loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
                } else {
                    nt_iv_newchatwindow_kficon.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_cust_serv));
                    nt_iv_newchatwindow_kficon_detail.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_cust_serv));
                }
            }
        }
    }

    private void clearNotifyMsg() {
        // cancelAll removes every notification this app has posted, not only chat ones.
        NotificationManager notificationManager = (NotificationManager) GlobalUtilFactory.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    private void resumeNetStatus() {
        //从导航栏返回到聊天界面，设置网络布局
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            nt_rl_newchatwindow_nettip.setVisibility(info != null && info.isConnected() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All of this is skipped while the presenter is null; otherwise the last message is saved
        // and the window is marked closed and not queuing.
        if (mPresenter != null) {
            mPresenter.saveLastMsg();
            NConversationManager currenctConversationManager = NSDKMsgUtils.getInstance().getConversationManager();
            ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).setMsg(ObMsgBean.CHAT_VOICE_RECO);
            currenctConversationManager.chatWindowOpen = false;
            currenctConversationManager.isQueuing = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back is always consumed and routed to backFunction, so the default finish never happens
        // here; closing goes through the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFunction();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 切入后台不接收刷新UI，只存在转接时切入后台 此时客服名拿到为空
     */
    @Override
    protected void onStop() {
        // A failure while clearing the open flag is ignored so the input panel still gets hidden.
        super.onStop();
        try {

            NSDKMsgUtils.getInstance().getConversationManager().chatWindowOpen = false;
        } catch (Exception e) {
        }
        if (!chatOperator.isHide()) {
            chatOperator.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // All cleanup is in one try, so an exception at any step skips the steps after it, while
        // super.onDestroy always runs. initListFinish is reset so the next window pins to the
        // bottom again until it is touched. Observers of five channels are deleted, all stored
        // animators are cancelled, and the conversation is left by converId.
        try {
            if (maptool != null) {
                if (maptool.menuWindow != null) {
                    maptool.menuWindow.dismiss();
                }
            }
            globalUtil.initListFinish = false;
            chatOperator.destroy();
            NSDKMsgUtils.getInstance().setOnChatVideoMsgListener(null);
            NSDKMsgUtils.getInstance().setOnNotifyCloseChatActivity(null);
            NSDKMsgUtils.getInstance().removeSameMsg("queen", "offline", "serverfailed");
            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.START_STT).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.START_PLAY_VOICE).deleteObservers();
            ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).deleteObservers();
            if (NSDKMsgUtils.getInstance()._customGoodsUICallback != null) {
                NSDKMsgUtils.getInstance()._customGoodsUICallback = null;
            }
            mPresenter.destroy();
            bubbleTool.clean();
            if (animationList != null) {
                for (ValueAnimator va : animationList) {
                    if (va != null) {
                        va.cancel();
                    }
                }
            }
            NSDKMsgUtils.getInstance().leaveConversation(globalUtil.converId);
            NSDKMsgUtils.getInstance().changeMsgStatus();
            NSDKMsgUtils.getInstance().clearMsgquene();
            // 关闭页面移除活跃的消息监听
            NSDKMsgUtils.getInstance().removeIMCallback();
            Cockroach.uninstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 刷新消息列表
     *
     * @param msgList 消息列表
     * @param loaction 刷新来源，为3时不滚动到底部
     */

    public void vOnNotifyFreshListview(final List<NMsg> msgList, int loaction) {
        // Without the list view nothing happens. A missing adapter is created here but not
        // attached to the view in this method.
        if (mXNPullRecyclerView != null) {
            if (mAdapter == null) {
                mAdapter = new ChatRecyclerAdapter(ChatActivity.this);
            }
            NLogger.t("UI刷新").i("loaction：%s；msglistsize：%s", loaction, msgList.size());
            mAdapter.setData(msgList);

            // Source 3 and a pending refresh both skip the scroll. Otherwise it is posted 100 ms
            // later, so it runs on a later pass of the message loop after setData. A refresh
            // suppresses only one such update, because the flag is cleared right after.
            if (loaction != 3 && !isRefreshing) {
                mXNPullRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListBottom();
                    }
                }, 100);
            }
            if (isRefreshing) {
                isRefreshing = false;
            }
        }
    }

    private ChatRecyclerAdapter mAdapter;

    /**
     * 在列表中增加一条消息，消息为空时移除最后一条
     *
     * @param nMsg 收到的消息
     */
    public void vOnNotifyFreshOneItem(NMsg nMsg) {
        // A null message removes the last item instead of adding one.
        if (mXNPullRecyclerView != null) {
            if (mAdapter == null) {
                mAdapter = new ChatRecyclerAdapter(ChatActivity.this);
            }
            if (nMsg != null) {
                mAdapter.addData(nMsg);
                LinearLayoutManager manager = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();

                // A message with superMsgType 1 always scrolls down. Otherwise the list scrolls
                // down only near the bottom (see NEW_MSG_HINT_COUNT). Failing that, a message with
                // content adds to the unread count while the window is open.
                if (nMsg.superMsgType == 1) {
                    pullListBottom();
                } else if (mAdapter.getItemCount() - NEW_MSG_HINT_COUNT < manager.findLastVisibleItemPosition()) {
                    pullListBottom();
                } else {
                    if (nMsg.msgContent != null) {
                        //增加新消息提醒
                        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
                        if (conversationManager.chatWindowOpen) {
                            conversationManager.unReadMsgNum++;
                        }
                        // Only the first message while the hint is hidden shows it, stores its id
                        // and time as the new-message marker, and, unless its id is logo,
                        // goodsinfo or historytip, inserts a historytip system message. Later
                        // messages only raise the unread count.
                        if (nt_tv_chat_new_msg_hint.getVisibility() == View.GONE) {
                            nt_tv_chat_new_msg_hint.setVisibility(View.VISIBLE);
                            conversationManager.setUnReadNewMsg(nMsg.msgID, nMsg.msgTime);

                            if (!nMsg.msgID.equals("logo") && !nMsg.msgID.equals("goodsinfo") && !nMsg.msgID.equals("historytip")) {
                                NLogger.t("UI刷新").i("新消息定位item：%s", nMsg.toString());
                                //时间戳减一用于历史消息
                                NSDKMsgUtils.getInstance().sendSystemMsg("historytip",
                                        getString(R.string.xn_historyinfo), nMsg.msgTime - 1L);
                            }
                        }
                    }
                }

            } else {
                mAdapter.removeData(mAdapter.getItemCount() - 1);
            }
        }
    }

    public void vOnNotifyFreshHistoryMsg() {
        // Only the first call may show the "more history" hint, and only when history exists; the
        // flag is cleared either way.
        if (firstLoadHisMsg) {
            if (NSDKMsgUtils.getInstance().hashHistoryMsg()) {
                loadHistoryHitAnimation(true);
            }
        }
        firstLoadHisMsg = false;
    }

    public void vOnNotifyQueuingKFName(String queueingKefName) {
        // Queue names are ignored for waiterType 3 and when empty.
        if (NSDKMsgUtils.getInstance().getConversationManager().waiterType != 3) {
            if (!TextUtils.isEmpty(queueingKefName))
                setKeFuInfo(queueingKefName);
        }
    }

    /**
     * 客服状态信息
     */
    public void vOnNotifyKefuStatus(String kfname, int statustype) {
        // setKeFuInfo runs first, then the operator refreshes robot and evaluation state.
        NLogger.t("客服状态").i(statustype + "");
        setKeFuInfo(kfname);
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (chatOperator != null) {
            chatOperator.refreshRobotStatus();
            chatOperator.refreshEvaluateFunction(false);
        }
        switch (statustype) {
            case 1:// 客服在线状态
                // This activity listens on CHAT_ADAPTER, and onNext handles 1001 by stopping the
                // loading spinner; queue, offline and robot-switch system messages are removed
                // before a full redraw.
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1001);
                NSDKMsgUtils.getInstance().removeSameMsg("swiftToRobot", "swiftTRobotFailed", "queen", "offline", "serverfailed");
                mAdapter.notifyDataSetChanged();
                break;
            // Offline and no-reception statuses replace the queue message with an offline one,
            // whose text includes the leave-message option only when leaveuseable is 1.
            case 5:// 客服无带接待
            case 0:// 客服离线状态
                String localMessageContent;
                if (conversationManager != null && conversationManager.leaveuseable == 1) {
                    localMessageContent = getApplicationContext().getResources().getString(R.string.xn_kefu_offlinetoleave);
                } else {
                    localMessageContent = getApplicationContext().getResources().getString(R.string.xn_kefu_offline);
                }
                NSDKMsgUtils.getInstance().removeSameMsg("queen");
                // 增加离线消息提示
                NSDKMsgUtils.getInstance().sendSystemMsg("offline", localMessageContent);
                break;
            case -1:// 排队中状态
                // onNext handles 1000 by starting the loading spinner, but only while the detail
                // panel is closed.
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1000);
                break;
            default:
                break;
        }
    }

    public void loadHistoryMsgByConverType(int iLastChatType) {
        // Loads history at most once per activity instance, whatever type later calls pass.
        if (!isHistorymsgLoaded) {
            mPresenter.showHistoryMsg(iLastChatType);
            isHistorymsgLoaded = true;
        }
    }

    private boolean isHistorymsgLoaded;

    /**
     * 满意度评价结果刷新UI
     */
    public void vOnNotifyEvaluatedResult(int interfaceResult, String resultContent, long msgtime) {
        // The result text is added as an evaluate system message at the given time, and only
        // result 0 counts as a success for the operator.
        NSDKMsgUtils.getInstance().sendSystemMsg("evaluate", resultContent, msgtime);
        if (chatOperator != null) {
            chatOperator.refreshEvaluateFunction(interfaceResult == 0);
        }
    }

    /**
     * 邀评
     */
    public void vOnNotifyInviteEvaluate(String converId) {
        // The invitation opens the evaluation screen with evatype 1, and only while the window is
        // marked open.
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null && conversationManager.chatWindowOpen) {
            Intent i = new Intent(context, EvaluationActivity.class);
            i.putExtra("evatype", 1);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(i, 1000);
        }
    }

    public void notifySettingsInfo(String settingsInfo) {
        // Ignored for client type 1. Both company labels are cleared first so only one shows. A
        // name under 10 characters goes to the big label and a longer one to the small one; for
        // example a 4-character name uses the big label and a 12-character one the small. Its
        // visibility follows the panel state.
        if (GlobalUtilFactory.clientType != 1) {
            if (chatOperator != null) {
                chatOperator.updateConfig();
                chatOperator.refreshRobotStatus();
            }
            nt_tv_newchatwindow_kfname_detail.setText(settingsInfo!=null?settingsInfo:"");
            nt_tv_corporation_name_big.setText("");
            nt_tv_corporation_name_small.setText("");
            if (!TextUtils.isEmpty(settingsInfo)) {
                TextView nt_tv_corporation_name = (settingsInfo.length() < 10) ? nt_tv_corporation_name_big : nt_tv_corporation_name_small;
                nt_tv_corporation_name.setText(settingsInfo);
                int visibility = isShowtKeFuInfo ? View.VISIBLE : View.GONE;
                nt_tv_corporation_name.setVisibility(visibility);
            } else {
                //公司名称默认描述
                nt_tv_corporation_name_big.setTextSize(27);
                nt_tv_corporation_name_big.setText(getResources().getString(R.string.xn_company_name));
                //客服默认名
                nt_tv_newchatwindow_kfname_detail.setText(getResources().getString(R.string.xn_customer_name));
            }


        }
    }

    /**
     * 转接适配相关
     *
     * @param targetName 组／技能组／客服名称
     * @param timeout    超时
     * @param taskId     转接ID
     */
    public void vOnShowTransferTip(String targetName, final int timeout, final String taskId) {
        // Only client type 1. The "xx" in the current message text is replaced by the target name,
        // and the time text is read once as a template.
        if (GlobalUtilFactory.clientType == 1) {
            rl_transfer.setVisibility(View.VISIBLE);
            String msg = tv_transfer_msg.getText().toString().replace("xx", targetName);
            tv_transfer_msg.setText(msg);
            final String time = tv_transfer_time.getText().toString();
            // The task is scheduled once, 1000 ms from now, and runs on the Timer thread; view
            // updates are posted to the UI thread.
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each run computes the remaining time and replaces every "0" in the template
                    // with it: template "0s" with timeout 30 on the first tick shows "29s".
                    // Reaching 0 hides the bar, reports result 3 for the task and adds the
                    // undefined-result system message.
                    count++;
                    final int tim = timeout - count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String timeText = time.replace("0", String.valueOf(tim));
                            tv_transfer_time.setText(timeText);
                            if (tim == 0) {//超时回调
                                rl_transfer.setVisibility(View.GONE);
                                SDKCoreManager.getInstance().sendConversationCooperateResult(globalUtil.converId, 1,
                                        taskId, 3, "");
                                NSDKMsgUtils.getInstance().sendSystemMsg("conversationsumcance", getResources().getString(R.string.xn_app_undefine));
                            }
                        }
                    });
                }
            }, 1000);

            // Cancelling hides the bar, reports the same result 3 for the task and adds the cancel
            // system message; each call replaces the previous click listener.
            tv_transfer_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_transfer.setVisibility(View.GONE);
                    SDKCoreManager.getInstance().sendConversationCooperateResult(globalUtil.converId, 1,
                            taskId, 3, "");
                    String cancelMsg = getResources().getString(R.string.xn_app_cancelswift);
                    NSDKMsgUtils.getInstance().sendSystemMsg("conversationsumcance", cancelMsg);
                }
            });
        }
    }

    /**
     * 转接相关
     */
    public void vSendTransferResult(int type, String taskId) {
    }

    /**
     * 进入留言页面
     */
    public void vNotifyEnterLeavmsg() {
        // The web form is used only when leaveMsgPlan is 2, the URL is non-empty and leave
        // messages are available; otherwise the native leave-message screen opens. The chat closes
        // in both cases.
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager.leaveMsgPlan == 2 && !TextUtils.isEmpty(conversationManager.leaveMsgURL) && conversationManager.isAvailableLeavemsg) {
            Intent mIntent = new Intent(this, XNExplorerActivity.class);
            mIntent.putExtra("urlintextmsg", conversationManager.leaveMsgURL);
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(this, LeaveMsgActivity.class);
            startActivity(mIntent);// 进入留言页面
        }
        closeChatWindow();
    }

    /**
     * 更新访客状态
     *
     * @param visible 1在线 2关闭 其他离开
     */
    public void vOnNotifyVistorStatus(int visible) {
        // Stores the status so getCloseChatWindowJson reports it, then updates the label without a
        // null check.
        chatstatus = visible;
        setUserInfo4KFStatus(visible);
    }

    public void vOnNotifyOpenHyperPage(Intent mIntent) {
        startActivity(mIntent);
    }

    public void openPopHyper(Intent mIntent) {
        startActivity(mIntent);
        // The new page slides in from the bottom, and 0 means no exit animation for this screen.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Shared by the fade-outs and the height-close animator, so it can run several times per
     * toggle. On hide it shows the spinner again if it is still running, removes the overlay and
     * makes the panel invisible. While the panel is shown it does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!isShowtKeFuInfo) {
            if (loadingAimator != null && loadingAimator.isRunning()) {
                msg_loading.setVisibility(View.VISIBLE);
            }
            nt_tv_newchatwindow_empty.setVisibility(View.GONE);
            nt_chat_kef_detail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Shared by both height animators: each frame writes the animated int as the panel's height
     * and asks for a new layout.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        nt_chat_kef_detail.getLayoutParams().height = ((Integer) animation.getAnimatedValue());
        nt_chat_kef_detail.requestLayout();
    }

    /**
     * 关闭会话确认框的回调
     */
    private final XNGeneralDialog.OnCustomDialogListener closeThisConversation = new XNGeneralDialog.OnCustomDialogListener() {
        // Confirming hides the input panel and lets the presenter end the conversation and close
        // the window; dismissing does nothing.
        @Override
        public void confirm(String notifyTip) {
            chatOperator.hide();
            mPresenter.finishConversationAndCloseWindow();
        }

        @Override
        public void back(String notifyTip) {
        }
    };

    /**
     * 排队提示框确认后客户端的操作
     */
    private final XNGeneralDialog.OnCustomDialogListener queueDialogListener = new XNGeneralDialog.OnCustomDialogListener() {
        // Confirming leaves the video channel before the presenter closes the window; dismissing
        // does nothing.
        @Override
        public void confirm(String notifyTip) {
            // 离开任务
            VideoChatProxy.getInstance().levelChannel();
            mPresenter.closeWindow();
        }

        @Override
        public void back(String notifyTip) {
        }
    };

    private ImageView msg_loading;


    @Override
    public void onNext(int type, Object... value) {
        // Codes 1000 and 1001 are posted to the UI thread; the other codes run on the thread that
        // called onNext.
        switch (type) {
            case 1000:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowtKeFuInfo && msg_loading != null) {
                            msgLoadingAnimation(true);
                            msg_loading.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 1001:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg_loading != null) {
                            msgLoadingAnimation(false);
                            msg_loading.setVisibility(View.GONE);
                        }
                    }
                });

                break;
            case 1003://更新头像
                loadWaiterportrait(nt_iv_newchatwindow_kficon);
                loadWaiterportrait(nt_iv_newchatwindow_kficon_detail);
                break;
            case 1002:

                // Keeps the list pinned only if the last item is already visible: with 15 items,
                // last visible 14 scrolls down, 13 does not.
                LinearLayoutManager manager1 = (LinearLayoutManager) mXNPullRecyclerView.getRecyclerView().getLayoutManager();
                if (mAdapter.getItemCount() > 0) {
                    if (mAdapter.getItemCount() - 1 == manager1.findLastVisibleItemPosition()) {
                        pullListBottom();
                    }
                }
                break;
            case 1004:
                // The first value must be a Long, or the cast throws.
                sendLastTime = (Long) value[0];
                break;
            case 1006:
                bubbleTool.removeMsg((String) value[0]);
                break;
            default:
                break;
        }
    }

    @Override
    public void inputShow(boolean showHide) {
    }

    /**
     * 刷新到底部
     */
    @Override
    public void onEditClick() {
        // Scrolls down 300 ms after a tap in the input field, and only once an adapter exists.
        if (mAdapter != null) {
            mXNPullRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListBottom();
                }
            }, 300l);
        }
    }


    @Override
    public void onNotifyCloseChatActivity() {
        // Close requests registered in initSDKData go through the presenter rather than finishing
        // directly.
        mPresenter.closeWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first touch anywhere sets initListFinish, which ends the bottom pinning in
        // onScrolled; the event itself is dispatched as usual.
        if (globalUtil != null) {
            if (!globalUtil.initListFinish) {
                globalUtil.initListFinish = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean setNavigationBarShow() {
        // Makes the navigation bar translucent; the returned false is ignored by onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return false;
    }

    private TextView nt_tv_chat_close;
    private SafeWebView wv_bottom;
    private boolean isShowSnap;
    private ConstraintLayout nt_chat_kef_detail;
    private ImageView nt_iv_newchatwindow_kficon_detail;
    private TextView nt_tv_newchatwindow_kfname_detail;
    private ImageView nt_iv_newchatwindow_kfsex_detail;
    private TextView nt_tv_newchatwindow_kfsign_detail;
    private View nt_tv_newchatwindow_empty;
    private ImageView nt_iv_newchatwindow_kficon;
    private TextView nt_tv_chat_video_hint;

    /**
     * 设置自定义右上角按钮
     */
    private void setCustomButton() {
        // 自定义右上角按钮
        if (NSDKMsgUtils.getInstance().getOnCustomButtonListener() != null) {
            // A resource id of 0 keeps the layout's own image; the click listener is set as the
            // callback returns it. The hide flag read here is also used by showtKeFuInfo.
            OnCustomButtonListener cb = NSDKMsgUtils.getInstance().getOnCustomButtonListener();
            isHideExitButton = cb.isHideExitButton();
            if (cb.setButtonSrc() != 0) {
                custom_button.setImageResource(cb.setButtonSrc()); // 设置图片
            }
            custom_button.setOnClickListener(cb.setOnButtonClickListener()); // 设置点击事件
            if (isHideExitButton) {
                nt_tv_chat_close.setVisibility(View.GONE);
            }
        }
    }

    public void hideVideoHint() {
        if (nt_tv_chat_video_hint != null)
            nt_tv_chat_video_hint.setVisibility(View.GONE);
    }

    public void showVideoHint(String videID) {
        // The hint shows when there is no converId, or when videoTaskId starts with it: converId
        // "c1" and videoTaskId "c1_v" show it. The text is the given string.
        String convID = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId;
        boolean isSame = true;
        if (!TextUtils.isEmpty(convID)) {
            isSame = GlobalUtilFactory.getGlobalUtil().videoTaskId.startsWith(convID);
        }
        if (nt_tv_chat_video_hint != null && isSame) {
            String hint = videID;
            if (nt_tv_chat_video_hint.getVisibility() == View.GONE)
                nt_tv_chat_video_hint.setVisibility(View.VISIBLE);
            nt_tv_chat_video_hint.setText(hint);
        }
    }

    private Locale locale;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every string loaded later uses this locale. A
        // stored "zh_CN" becomes Locale("zh", "CN"), "en" becomes Locale("en"), and an empty value
        // gives the default. If the stored value is null, contains throws and the catch uses the
        // default without updating LocaleUtils.language.
        try {
            NSPHelper helper = new NSPHelper("xnlanguage", newBase);
            String lan_con = helper.getString("xnlanguage");
            if (lan_con.contains("_")) {
                locale = new Locale(lan_con.split("_")[0], lan_con.split("_")[1]);
            } else {
                if (TextUtils.isEmpty(lan_con)) {
                    locale = Locale.getDefault();
                } else {
                    locale = new Locale(lan_con);
                }
            }
            LocaleUtils.language = locale;
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        super.attachBaseContext(LocaleUtils.UpdateLanguage(newBase, locale));
    }
}
