/*
 * Connects the chat SDK singleton NSDKMsgUtils to ChatActivity for one chat window: it turns
 * window lifecycle calls into SDK requests and turns SDK callbacks into activity updates. The
 * constructor registers the presenter with the SDK and with phone and video-time listeners.
 * setBuilder then supplies the goods and template ids, and onCreatView resets state and asks for
 * settings. The settings callback starts the IM login, and only when both settings and login have
 * succeeded is a waiter requested. SDK callbacks that touch the UI are reposted through one
 * Handler, blocking SDK and network calls run on the NtThreadPools pool, and closeWindow and
 * destroy release the registrations.
 */
package cn.lorrolor.newchatwindow.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.lorrolor.api.inf.outer.OnChatVideoMsgListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.XNChatUICoreListener;
import cn.lorrolor.chatvideo.VideoWaitingActivity;
import cn.lorrolor.cockroach.CockroachManger;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.settings.NEvaluationConfig;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.CustomPhoneStateListener;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.TimeTool;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

import java.util.List;

/**
 * Serves three listener roles: chat UI callbacks from the SDK, video chat callbacks, and
 * ObserverTools events for CHAT_VIDEO_TIME, which arrive in onNext.
 */
public class ChatPresenter implements XNChatUICoreListener, OnChatVideoMsgListener, ObserverTools.OnObserverToolListener {
    /**
     * One-shot guard for the goods request: getGoodsInfo clears it, and onCreatView and
     * closeWindow set it back to true, so each window opening fetches goods at most once.
     */
    private boolean isLoadGoods = false;
    private final ChatActivity mChatActivity;
    /**
     * Created in the constructor without a Looper argument, so it is bound to the thread that
     * builds the presenter, normally the activity's UI thread; every excuteMainRunnable posts
     * here.
     */
    private final Handler mHandler;
    /**
     * Timestamp taken when the view is created and again just before a waiter is requested.
     */
    private long start;
    /**
     * The two flags below join the login and settings callbacks: a waiter is requested only from
     * the login success path, and only if settings already succeeded.
     */
    private boolean isNIMConnected;
    private boolean isGetConfigSuccessed;

    private NConversationManager manager;

    /**
     * -1 until the SDK reports queue state; 1 makes the back key show the give-up-queue tip
     * instead of closing, and 0 closes directly.
     */
    private int isGiveUPQuene = -1;

    private final ChatModel modle;

    /**
     * Set by showGoods and cleared after onNotifyConversationInfo re-sends goodsInfo, which
     * happens only in connection mode 0.
     */
    private boolean hasShowGoods;

    private String goodsInfo;
    private ChatBuilder builder;

    private String corporationLogo;
    private String goodsID;
    private String templateID;
    private String tempalteName;
    /**
     * List size seen on the previous list refresh, used to tell whether exactly one message was
     * appended.
     */
    private int lastMsgCount;
    private BubbleTool bubbleTool;
    private final XNTimer xnTimer;
    /**
     * Latest real message, skipping the historytip and logo entries; saveLastMsg persists it, and
     * closeWindow sends it to the conversation list for client type 1.
     */
    private NMsg tempLastMsg;
    private final GlobalUtil globalUtil;
    private TelephonyManager telephonyManager;
    private CustomPhoneStateListener phoneStateListener;
    /**
     * Number of unread messages at construction; reloadHistroy loads this many plus 10 rows.
     */
    private int unReadMsgNum;

    public ChatPresenter(Context activity) {
        mChatActivity = (ChatActivity) activity;
        mHandler = new Handler();
        modle = new ChatModel();
        xnTimer = new XNTimer();
        globalUtil = GlobalUtilFactory.getGlobalUtil();
        // The static app context is set before the ToastUtils and other helpers read it; the
        // application context is stored, not the activity, so this static reference does not hold
        // the activity.
        GlobalUtilFactory.appContext = activity.getApplicationContext();
        // From here on, SDK UI callbacks reach this object, until closeWindow passes null to
        // detach it.
        NSDKMsgUtils.getInstance().setNChatUICoreListener(this);

        CockroachManger.getInstance().initCockroach();

        // Only this local reference is used for the unread count; the manager field is filled
        // later in onCreatView.
        NConversationManager manager = NSDKMsgUtils.getInstance().getConversationManager();
        //初始化未读消息数
        if (manager != null)
            unReadMsgNum = manager.unReadMsgNum;

        registerPhoneStatusListener(mChatActivity);
        // Passing the activity as the key lets destroy remove exactly this context's observers
        // with deleteContextObservers.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).addXNObserver(activity, this);
    }

    //添加电话状态监听
    private void registerPhoneStatusListener(ChatActivity activity) {
        // getSystemService may return null on devices without telephony, in which case no listener
        // is kept and removePhoneStatusListener does nothing.
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            phoneStateListener = new CustomPhoneStateListener(activity);
            // LISTEN_CALL_STATE limits callbacks to call-state changes, handled by
            // CustomPhoneStateListener, which is given the activity.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    //取消电话状态监听
    private void removePhoneStatusListener() {
        // telephonyManager is null when no service was found at registration, so the guard avoids
        // a crash on such devices.
        if (telephonyManager != null) {
            // LISTEN_NONE on the listener registered in the constructor stops its call-state
            // events.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Must run before onCreatView: onNotifySettingsInfo and onNotifyConversationInfo read goodsID,
     * and the history loaders read templateID. A null or empty template id is stored globally as
     * "", so getEvaluationConfigs never sees null.
     */
    public void setBuilder(ChatBuilder builder) {
        this.builder = builder;
        //初始化商品id
        goodsID = builder.getGoodsID();
        //初始化模板id
        templateID = builder.getTemplateID();
        if (!TextUtils.isEmpty(templateID)) {
            globalUtil.templateId = templateID;
        } else {
            globalUtil.templateId = "";
        }
    }

    /**
     * Called when the view is created. It resets the flags so that a reused presenter waits for a
     * fresh settings and login handshake, then starts that handshake through initData.
     */
    public void onCreatView() {
        //初始化请求首响时间
        start = System.currentTimeMillis();

        isGetConfigSuccessed = false;

        isLoadGoods = true;

        isNIMConnected = false;

        manager = NSDKMsgUtils.getInstance()
                .getConversationManager();
        //重置客服信息为默认状态
        if (manager != null) {
            manager.waiterIconUrl = "";
            manager.waiterType = 1;
            manager.waiterSignature = "";
            manager.setChatWindowStatus(true);
        }

        //清空缓存的历史记录列表
        NSDKMsgUtils.getInstance().clearHistoryList();

        initData();
    }

    private void initData() {
        // The video listener is registered before settings are requested, so video callbacks that
        // come during setup are not lost.
        NSDKMsgUtils.getInstance().setOnChatVideoMsgListener(this);
        getConfig();
    }

    /**
     * The settings result comes back asynchronously through onNotifySettingsInfo; the default
     * trail send runs on the pool because it does blocking work.
     */
    public void getConfig() {
        NSDKMsgUtils.getInstance().getSettingsInfo(GlobalUtilFactory.siteId);

        //发送默认轨迹。
        final String trailName = mChatActivity.getResources().getString(R.string.xn_sdk_defaulttrailopenwin);
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                NSDKMsgUtils.getInstance().sendDefaultTrail(trailName);
            }
        };
        excuteAnsycRunnable(runnable);
    }

    /**
     * 初始化连接
     */
    private void initConnection() {
        NLogger.t("请求客服").i("请求客服 初始化连接");

        long currentTimeMillis = System.currentTimeMillis();
        NSDKMsgUtils.getInstance().loginIM(
                new LorrolorCoreCallback() {

                    @Override
                    public void successed() {

                        long currentTimeMillis = System.currentTimeMillis();
                        NLogger.t("请求客服").i("请求客服 初始化连接 成功  设置: " + isGetConfigSuccessed);
                        isNIMConnected = true;
                        if (isGetConfigSuccessed) {
                            NLogger.t("请求客服").i("-------获取到设置成功之后0--------");
                            // Start time is reset just before the waiter request, so it measures
                            // from the request and not from window creation.
                            start = System.currentTimeMillis();
                            requestingWaiter();
                        }
                    }

                    @Override
                    public void failed(int errorcode) {

                        // On failure no retry is made here; the waiter is not requested and
                        // isNIMConnected stays false.
                        isNIMConnected = false;
                    }
                });
    }

    @Override
    public void onNotifySettingsInfo(final String name, final String logo, String settingInfo) {
        NLogger.t("请求客服").i("请求客服 初始化设置");

        corporationLogo = logo; // 可能为空
        // Example: null or "" gives false, so getConfigResult(false) reaches the activity and no
        // login is tried.
        isGetConfigSuccessed = TextUtils.isEmpty(settingInfo) == false;
        NLogger.t("请求客服").i("请求客服 初始化设置: " + isGetConfigSuccessed + "  连接模式: " + NSDKMsgUtils.getInstance().getConversationManager().autoconnect);
        NLogger.t("聊窗设置-企业logo").i("企业名：%s；企业logo: %s", name, logo);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Name and result are captured as finals, so the UI update uses the values from
                // this callback even if the fields change before it runs.
                mChatActivity.notifySettingsInfo(name);
                mChatActivity.getConfigResult(isGetConfigSuccessed);
            }
        };
        excuteMainRunnable(runnable);

        //设置获取成功后再连接
        if (isGetConfigSuccessed) {
            initConnection();

                NLogger.t("请求客服").i("获取设置成功后-------请求客服00-------");

        }

        //连接模式为0时发送logo、获取商品并显示历史记录
        if (NSDKMsgUtils.getInstance().getConversationManager().autoconnect == 0) {
            if (!TextUtils.isEmpty(corporationLogo))
                NSDKMsgUtils.getInstance().sendSystemMsg("logo", corporationLogo, MsgUtils.getMsgTime() - 300L);
            if (!TextUtils.isEmpty(goodsID)) {
                getGoodsInfo(goodsID);
            }
            // Passing 0 means no new conversation, so showHistoryMsg always takes the
            // load-and-show branch here.
            showHistoryMsg(0);
        }
        Runnable evnumRunable = new Runnable() {
            @Override
            public void run() {
                //获取评价开关
                getEvaluationConfigs();
            }
        };
        // getEvaluationConfigs reads globalUtil.templateId, which setBuilder must have set before
        // this point.
        excuteAnsycRunnable(evnumRunable);
    }

    //显示出历史记录
    public void showHistoryMsg(int isNewConversation) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            boolean isManualLoading = 0 == globalUtil.getHistoryDataMode() && 1 == isNewConversation;
            if (NSDKMsgUtils.getInstance()
                    .getConversationManager().autoconnect == 1 && isManualLoading) {
                //去获取网络的数据，不显示出来
                loadHistoryWithoutShow(templateID);
            } else {
                //load数据显示出来
                loadHistroyMsg(templateID);
            }
        }
    }

    private void requestingWaiter() {
        // The SDK handles the waiter request; this presenter waits for the reply through
        // onNotifyQueueInfo or onNotifyConversationInfo.
        NSDKMsgUtils.getInstance().requestWaiter(3);
    }

    //处理消息记录 并根据逻辑决定是否调用显示
    public void loadHistroyMsg(final String templateId) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            public void run() {
                //先显示10条本地历史记录
                NSDKMsgUtils.getInstance().showHistoryMsgForDb(10, true);
                //获取服务器历史消息
                int count = NSDKMsgUtils.getInstance().getHistoryFromNetByTemplateId(templateId);

                if (count != 0)
                    NSDKMsgUtils.getInstance().showHistoryMsgForDb(10 + count, true);//显示消息记录
            }
        });
    }

    /**
     * Same network fetch as loadHistroyMsg, but the result only fills the SDK store for later
     * display.
     */
    public void loadHistoryWithoutShow(final String templateId) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            public void run() {
                //获取服务器历史消息
                NSDKMsgUtils.getInstance().getHistoryFromNetByTemplateId(templateId);
            }
        });
    }

    /**
     * Only client type 2 can be sent to the evaluation screen. Example: a conversation with
     * getEvaluated() of 0, enforced evaluation and a working network goes to goValuation; a
     * missing conversation, any other client type or failed check closes the window.
     */
    public void finishConversationAndCloseWindow() {
        if (GlobalUtilFactory.clientType == 2) {
            ConversationInfo conversationInfo = NSDKMsgUtils.getInstance()
                    .getCurrentConversationInfo();
            if (conversationInfo != null) {
                // 会话未评价、开启了强制评价且网络可用时跳入评价页面，否则直接关闭聊窗
                if (conversationInfo.getEvaluated() == 0 && conversationInfo.isEnforcement_evaluate() && globalUtil.checkNetState()) {

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mChatActivity.goValuation();
                        }
                    };
                    excuteMainRunnable(runnable);
                } else {
                    closeWindow();
                }
            } else {
                closeWindow();
            }
        } else {
            closeWindow();
        }
    }

    //保存最后一条消息
    public void saveLastMsg() {
        // tempLastMsg may still be null if no qualifying message arrived; the model gets it as is.
        modle.saveLastMsg(globalUtil, tempLastMsg);
    }

    //点击返回键
    public void backKeyFunc(String kf_name, String content) {
        modle.saveExitInfo(kf_name, content);

        if (NSDKMsgUtils.getInstance()._backBtnClickListener != null) {
            NSDKMsgUtils.getInstance()._backBtnClickListener.OnBackBtnClick();//添加监听事件
        }


        if (isGiveUPQuene == 1) {
            //放弃排队提示
            excuteMainRunnable(
                    new Runnable() {
                        @Override
                        public void run() {
                            mChatActivity.showGiveUpQueneTip();
                        }
                    });
        } else {
            closeWindow();
        }
    }

    //关闭窗口
    public void closeWindow() {
        // Re-arming the goods guard lets the next opening fetch goods again.
        isLoadGoods = true;
        if (manager != null)
            manager.setChatWindowStatus(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // If history was shown, a historytip divider is sent before detaching;
                // updateAPPCoversationList and onNotifyFreshListview both skip that id.
                if (NSDKMsgUtils.getInstance().hashHistoryMsg()) {
                    NSDKMsgUtils.getInstance().sendTextMsg("以下是最新消息", "historytip", false);//历史记录显示完毕发送
                }

                // Detaching every SDK callback stops later events from reaching this presenter or
                // the closing activity.
                NSDKMsgUtils.getInstance().setNChatUICoreListener(null);
                NSDKMsgUtils.getInstance().removeBackBtnClickListener();
                NSDKMsgUtils.getInstance().removeCloseBtnClickListener();
                NSDKMsgUtils.getInstance().removeCustomGoodsUI();
                NSDKMsgUtils.getInstance().removeHyperMsgListener();
                NSDKMsgUtils.getInstance().removeMsgLongClickListener();
                NSDKMsgUtils.getInstance().removePlusFunctionClickListener();
                // Client type 1 updates the host app's conversation list with the last message;
                // all other client types leave the queue with code 0.
                if (GlobalUtilFactory.clientType == 1) {
                    updateAPPCoversationList(tempLastMsg);
                } else {
                    NSDKMsgUtils.getInstance().exitQueue(0);
                }
            }
        };
        excuteAnsycRunnable(runnable);

        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.closeWindow();
            }
        });
    }

    // 通过goodsId从服务器获取商品信息
    private void getGoodsInfo(String goodsId) {
        NLogger.t("商品详情").i("GOODS_ID: %s", goodsId);
        // Requests goods only for client type 2 with a non-empty id while the guard is armed. The
        // reply arrives in showGoods, and a second call before a reset does nothing.
        if (GlobalUtilFactory.clientType == 2 && isLoadGoods && !TextUtils.isEmpty(goodsId)) {
            isLoadGoods = false;
            NSDKMsgUtils.getInstance().getGoodsInfo(goodsId);
        }
    }

    /**
     * 获取评价开关的开启状态
     */
    private void getEvaluationConfigs() {
        // The SDK result is stored only when onCreatView has set the manager field; the request
        // itself is still made.
        NEvaluationConfig neva = new NEvaluationConfig(
                GlobalUtilFactory.siteId,
                globalUtil.templateId);
        if (manager != null) {
            manager.evaluateInfos = neva.getEvaluationConfigs();
        }
    }

    /**
     * 异步执行Runnable
     *
     * @param run 要执行的Runnable
     */
    private void excuteAnsycRunnable(Runnable run) {
        // Null Runnables are dropped here; otherwise the task goes to the shared pool without
        // ordering against other pool tasks.
        if (run != null) {
            NtThreadPools.getInstance().getThread().execute(run);
        }
    }

    /**
     * 放到主线程执行Runnable
     *
     * @param run 要执行的Runnable
     */
    private void excuteMainRunnable(Runnable run) {
        // Posts to mHandler, so the Runnable runs on the presenter's construction thread after the
        // tasks already queued there.
        if (run != null || mChatActivity != null) {
            mHandler.post(run);
        }
    }

    /**
     * 为APP端更新会话列表信息
     *
     * @param lastMsg 最后一条消息，为空或为历史提示、logo消息时不处理
     */
    private void updateAPPCoversationList(NMsg lastMsg) {
        // Messages with id historytip or logo are skipped, so the conversation list shows only
        // real chat content together with the activity's close JSON.
        if (lastMsg != null && (!lastMsg.msgID.equals("historytip") && !lastMsg.msgID.equals("logo"))) {
            modle.closeChatSendMsg(mChatActivity.getCloseChatWindowJson(), lastMsg);
        }
    }

    /**
     * <p><strong>注意:该消息在非UI线程调用</strong>。
     * <p>刷新列表消息,这里强制刷新方式进行刷新
     *
     * @param msgList    列表所有消息
     * @param noFresh    新插入的消息，可能为空
     * @param onFresh    noFresh为空时作为最后一条消息
     * @param loadFreash 列表刷新位置
     */
    @Override
    public synchronized void onNotifyFreshListview(List<NMsg> msgList, NMsg noFresh, NMsg onFresh, int loadFreash) {
        boolean scrollToBottom = true;
        if (mChatActivity != null) {
            NLogger.i("onNotifyFreshListview1,iMsg.toString,loaction=" + loadFreash);
            // A message the bubble tool already holds is skipped here, so it is not animated or
            // added twice.
            if (noFresh != null && !bubbleTool.hasMsgB(noFresh)) {
                // Example: lastMsgCount 5 and a list of 6 means exactly one message was added, so
                // it can animate; a jump to 15 after loading history does not.
                boolean isNew = (lastMsgCount + 1) == msgList.size();
                //给新消息添加一个动画效果，
                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    NLogger.e("刷新列表onNotifyFreshListview方法，getGlobalUtil为空。");
                }

                // Animation only after the list has finished loading, while the app is in the
                // foreground, and for a single appended message.
                if (GlobalUtilFactory.getGlobalUtil() != null && GlobalUtilFactory.getGlobalUtil().initListFinish && LifecycleHandler.getInstance().isApplicationInForeground() && isNew) {
                    noFresh.isNewMsg = true;//标识是否显示动画
                }

                // logo消息或loadFreash为1时，消息不在列表中则手动加入
                if (noFresh.msgID.equals("logo") || loadFreash == 1) {
                    if (!msgList.contains(noFresh)) {
                        msgList.add(noFresh);

                    }
                }

                if (!TextUtils.isEmpty(noFresh.msgContent) && noFresh.msgContent.equals(mChatActivity.getResources().getString(R.string.xn_swifttorobot))) {
                }
            }
            // Stored after any manual append, so the next call compares against the size actually
            // shown.
            lastMsgCount = msgList.size();

            //历史记录显示完成后滑动到底部
            if (noFresh != null && noFresh.msgID.equals("historytip")) {
                scrollToBottom = true;
            } else
                scrollToBottom = false;

            if (scrollToBottom || noFresh == null)
                loadFreash = 3;

            if (!GlobalUtilFactory.historyPull2Bottom)
                loadFreash = 1;


            // superMsgType 0 messages, the historytip divider and logos are not counted as the
            // last message; when no new message is given, the caller's last message onFresh is
            // used instead.
            if (noFresh != null && noFresh.superMsgType != 0 && !noFresh.msgID.equals("historytip") && !noFresh.msgID.equals("logo")) {
                tempLastMsg = noFresh;
            } else if (noFresh == null && onFresh != null) {
                tempLastMsg = onFresh;
            }

            NLogger.i("最后一条消息tempLastMsg=" + tempLastMsg);
            // Any new refresh cancels the 6-second countdown started by notifyPredict.
            xnTimer.cancel();

            if (noFresh != null) {
                // With network status 0 the message is marked with send status 2 before it is
                // shown.
                if (globalUtil.netStatus == 0) {
                    noFresh.sendStatus = 2;
                }
            }

            // Final copies are needed so the posted Runnable can use them, and it uses the values
            // from this call.
            final NMsg tempMsg = noFresh;
            final List<NMsg> tempmsgList = msgList;
            final int tempmsgloaction = loadFreash;
            excuteMainRunnable(
                    new Runnable() {
                        public void run() {
                            try {
                                // hasMsgB is checked again on the UI thread, since another refresh
                                // may have added the message to the bubble tool after the first
                                // check.
                                if (tempMsg != null && bubbleTool != null && !bubbleTool.hasMsgB(tempMsg)) {
                                    bubbleTool.addView(tempMsg);
                                }
                                if (tempMsg != null) {
                                }
                                //刷新列表
                                mChatActivity.vOnNotifyFreshListview(tempmsgList,
                                        tempmsgloaction);

                                onNotifyHistoryMsgView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * <p><strong>注意:该消息在非UI线程调用</strong>。
     * <p>显示Loading,6秒后消失,这里通过局部刷新的方式
     *
     * @param predictMsg 预显示的消息
     */
    @Override
    public void notifyPredict(final NMsg predictMsg) {
        // A later refresh cancels the timer, so the loading row may be removed before 6 seconds
        // have passed.
        excuteMainRunnable(
                new Runnable() {
                    public void run() {
                        mChatActivity.vOnNotifyFreshOneItem(predictMsg);
                        //Loading界面6秒钟后自动消失
                        xnTimer.doLastTimeEnd(6000, new XNTimer.OnTimeEndListener() {
                            @Override
                            public void onTimeEnd() {
                                mChatActivity.vOnNotifyFreshOneItem(null);//取消loading消息
                            }
                        });
                    }
                });
    }

    /**
     * 修改放弃排队状态
     *
     * @param noFreshlistviewbl 是否放弃排队
     */
    @Override
    public void notifyGiveUPQuene(boolean noFreshlistviewbl) {
        // Maps true to 1 and false to 0, the values backKeyFunc checks.
        isGiveUPQuene = (noFreshlistviewbl ? 1 : 0);
    }

    private void onNotifyHistoryMsgView() {
        mChatActivity.vOnNotifyFreshHistoryMsg();
    }

    /**
     * <p><strong>注意:该消息在非UI线程调用</strong>。
     * 排队的时候前端会硬编码一个排队的消息，推送的时候前端需要把排队的消息替换移除
     *
     * @param queueMsg    排队的信息
     * @param levelmsg    1代表取消排队会显示留言入口
     * @param isGiveUPQue 1代表取消排队会显示放弃排队的提示
     */
    @Override
    public void onNotifyQueueInfo(final String queueMsg, final int levelmsg, final int isGiveUPQue, int shownums, String content, final String waiter_name) {
        // A queue notice replaces earlier offline notices with a new internal "queen" message. Its
        // content joins queueMsg, levelmsg, isGiveUPQue, shownums and content in that order,
        // separated by "@@".
        isGiveUPQuene = isGiveUPQue;
        NSDKMsgUtils.getInstance().removeSameMsg("offline");//先移除相同的离线消息。

        NSDKMsgUtils.getInstance().sendSystemMsg("queen", queueMsg + "@@" + levelmsg + "@@" + isGiveUPQue + "@@" + shownums + "@@" + content);//显示插入一个内部消息

        excuteMainRunnable(new Runnable() {
            public void run() {
                mChatActivity.vOnNotifyQueuingKFName(waiter_name);
            }
        });
    }

    /**
     * 修改客服状态信息
     *
     * @param kfname 客服名称
     * @param status 客服状态
     */
    @Override
    public void onNotifyConversationInfo(final String kfname, final int status, final int newconvertype) {
        final long start = System.currentTimeMillis();

        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                if (mChatActivity != null) {
                    mChatActivity.vOnNotifyKefuStatus(kfname, status);
                    mChatActivity.loadHistoryMsgByConverType(newconvertype);
                    // A live conversation means there is no queue to give up, so backKeyFunc
                    // closes directly.
                    isGiveUPQuene = 0;
                    // waiterType 3 turns on the snap view; the reset in onCreatView sets
                    // waiterType back to 1, which hides it.
                    if (NSDKMsgUtils.getInstance().getConversationManager().waiterType == 3) {
                        mChatActivity.isShowSnap(true);
                    } else {
                        mChatActivity.isShowSnap(false);
                    }
                }
            }
        });

        //发送logo
        if (GlobalUtilFactory.clientType == 2 && !TextUtils.isEmpty(corporationLogo) && newconvertype == 1) {
            NLogger.t("聊窗设置-企业logo").i("企业logo: %s; 时间戳：%s", corporationLogo, NSDKMsgUtils.getInstance().welcomeTipTime);
            long times = 0;

            try {
                long conversationTimes = NSDKMsgUtils.getInstance()
                        .getCurrentConversationInfo().getStartTime();

                if (conversationTimes != 0)
                    times = conversationTimes - 300L;

                else
                    times = MsgUtils.getMsgTime() - 300L;
            } catch (Exception e) {
                e.printStackTrace();
            }
            NSDKMsgUtils.getInstance().sendSystemMsg("logo", corporationLogo, times);

            corporationLogo = "";
        }

        //连接模式不为0时获取商品
        if (!TextUtils.isEmpty(goodsID) && NSDKMsgUtils.getInstance().getConversationManager().autoconnect != 0) {
            getGoodsInfo(goodsID);
        }

        try {
            //连接模式为0时展示商品
            if (hasShowGoods && NSDKMsgUtils.getInstance().getConversationManager().autoconnect == 0) {
                showGoods(goodsInfo);
                hasShowGoods = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGoods(String goodsInfo) {
        //发送商品卡片，根据消息时间戳顺序在消息记录中显示
        long times = 0;
        long msgTime = MsgUtils.getMsgTime();
        try {
            long conversationTimes = NSDKMsgUtils.getInstance()
                    .getCurrentConversationInfo().getStartTime();

            if (msgTime > conversationTimes)
                times = msgTime - 200L;
            else
                times = conversationTimes - 200L;
        } catch (Exception e) {

        }

        this.goodsInfo = goodsInfo;
        // Records the card, so onNotifyConversationInfo can send it again in mode 0.
        hasShowGoods = true;
        NSDKMsgUtils.getInstance().sendSystemMsg("goodsinfo", goodsInfo, times);
    }

    /**
     * 评价结果
     */
    @Override
    public void onNotifyEvaluatedResult(final int errortype, final String content, final long currentMsgID) {
        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {

                mChatActivity.vOnNotifyEvaluatedResult(errortype, content, currentMsgID);
            }
        });
    }

    /**
     * 邀请评价
     */
    @Override
    public void onNotifyInviteEvaluate(final String code) {
        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {

                mChatActivity.vOnNotifyInviteEvaluate(code);
            }
        });
    }

    /**
     * 转接提示
     */
    @Override
    public void onShowTransferTip(final String from_nick, final int timeout_millis, final String taskid) {
        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {

                mChatActivity.vOnShowTransferTip(from_nick, timeout_millis, taskid);
            }
        });
    }

    @Override
    public void sendTransferResult(final int type, final String taskid) {
        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {

                mChatActivity.vSendTransferResult(type, taskid);
            }
        });
    }

    /**
     * 进入移动留言(提示)
     */
    @Override
    public void notifyEnterLeavmsg() {
        // Going to leave-a-message mode first leaves the queue with code 1, then tells the
        // activity.
        NSDKMsgUtils.getInstance().exitQueue(1);

        excuteMainRunnable(new Runnable() {

            @Override
            public void run() {

                mChatActivity.vNotifyEnterLeavmsg();
            }
        });
    }

    @Override
    public void onNotifyVistorStatus(final int _status) {
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyVistorStatus(_status);
            }
        });

    }

    @Override
    public void onNotifyOpenHyperPage(final Intent data) {
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyOpenHyperPage(data);
            }
        });
    }

    @Override
    public void openOtherPage4pop(final Intent intent) {
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.openPopHyper(intent);
            }
        });
    }

    @Override
    public void notifySendStatus(boolean isSend) {
        //loading控制
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(isSend ? 1000 : 1001);
    }

    @Override
    public void notifyRreshButtomHyperMedia(final String url, final String switchId) {
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.vOnNotifyRreshButtomHyperMedia(url, switchId);
            }
        });
    }

    @Override
    public void refreshListView() {
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                mChatActivity.refreshList();
            }
        });
    }

    public void setBubbleTool(BubbleTool bubbleTool) {
        this.bubbleTool = bubbleTool;
    }

    /*************************
     * 视频聊天相关接口
     **************************/
    @Override
    public void onChatVideoResult(int taskType, String description) {
        // Task types 1, 3 and 4 give CHAT_VIDEO code 4, type 2 gives code 1, and any other type is
        // ignored; the description is passed along unchanged.
        switch (taskType) {
            case 1:
            case 3:
            case 4:
                ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).setMsg(4, description);
                break;
            case 2:
                ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).setMsg(1, description);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartChatVideo(int taskType, String agoraNum) {

        // Opens the answer screen with the current conversation id; nothing opens when GlobalUtil
        // is null.
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            VideoWaitingActivity.startActivity(mChatActivity, VideoWaitingActivity.ACTIVITY_TYPE_ANSWER, GlobalUtilFactory.getGlobalUtil().converId, agoraNum);
        }
    }

    @Override
    public void onUserLeave(String uid, final String msg) {
        // The video channel is left at once on the calling thread; only the toast is posted to the
        // UI thread.
        VideoChatProxy.getInstance().levelChannel();
        excuteMainRunnable(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showBottomToast(GlobalUtilFactory.appContext, msg);
            }
        });
    }

    @Override
    public void onNext(final int type, final Object... o) {
        if (mChatActivity != null) {
            switch (type) {
                case 2:
                    excuteMainRunnable(new Runnable() {
                        @Override
                        public void run() {
                            int ctime = (Integer) o[0];
                            final String timeStr = TimeTool.getTimeStrBySecond(ctime);
                            String showStr = timeStr + mChatActivity.getString(R.string.xn_video_starting);
                            if (ctime > 0)
                                mChatActivity.showVideoHint(showStr);
                        }
                    });
                    break;
                case 3:
                    excuteMainRunnable(new Runnable() {
                        @Override
                        public void run() {
                            mChatActivity.hideVideoHint();

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Call when the activity is destroyed, so the observer registry and TelephonyManager do not
     * keep the activity referenced.
     */
    public void destroy() {
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).deleteContextObservers(mChatActivity);
        removePhoneStatusListener();
    }

    @Override
    public void notifySnapView(final String url, final String winId, final int maxOutput) {
        excuteMainRunnable(new Runnable() {
            public void run() {
                mChatActivity.initWV_botom(url, winId, maxOutput);
            }
        });
    }

    @Override
    public void haierCall(String phoneNo) {
    }

    @Override
    public void haierMsg(String userid) {
    }

    /**
     * 刷新历史消息
     */
    @Override
    public void reloadHistroy() {
        excuteAnsycRunnable(new Runnable() {
            @Override
            public void run() {
                // Reloads from the database only: the unread count taken at construction plus 10
                // rows. Passing false here selects a different display mode than loadHistroyMsg's
                // true.
                NSDKMsgUtils.getInstance().showHistoryMsgForDb(unReadMsgNum + 10, false);//加载显示出历史记录
            }
        });
    }
}
