/*
 * Coordinates a customer-service chat SDK as a lazily created singleton that tracks two flags,
 * whether the IM connection is up and whether a conversation is usable, and routes work according
 * to them. Outgoing actions build message objects and pass them to send2IM, which wraps each one
 * in an IM envelope on a pool thread. Chat messages sent while either flag is false go into
 * sendingMsgList, and a chat request is raised; the queue is flushed when conversation information
 * arrives. receiveMessage dispatches downstream JSON by its "m" code, updates the flags and the
 * current conversation id, stores chat messages and forwards parsed results to the registered
 * listeners. init, login and the timer runnables restore accounts, databases and push
 * registration, and end idle or backgrounded conversations; clientType (2 after init, 1 after
 * init4app) splits many of these paths.
 */
package cn.lorrolor.manager;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorrolor.account.NtAccountManager;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.conversation.msgutil.NMsgCode;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationInformation;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationList;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationMemberInfo;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationTerminated;
import cn.lorrolor.conversation.receive.RemoteNotifyCooperate;
import cn.lorrolor.conversation.receive.RemoteNotifyCooperateResult;
import cn.lorrolor.conversation.receive.RemoteNotifyGetGroupListResult;
import cn.lorrolor.conversation.receive.RemoteNotifyGetGroupUsersResult;
import cn.lorrolor.conversation.receive.RemoteNotifyInviteConversationEvaluation;
import cn.lorrolor.conversation.receive.RemoteNotifyOnPredictMessage;
import cn.lorrolor.conversation.receive.RemoteNotifyPendingConversation;
import cn.lorrolor.conversation.receive.RemoteNotifyQueueInformation;
import cn.lorrolor.conversation.receive.RemoteNotifyRobotSwitchArtiFail;
import cn.lorrolor.conversation.receive.RemoteNotifySendMessage;
import cn.lorrolor.conversation.receive.RemoteNotifySystemMessage;
import cn.lorrolor.conversation.receive.RemoteNotifyUserHistoryConversations;
import cn.lorrolor.conversation.receive.RemoteNotifyUserInformation;
import cn.lorrolor.conversation.receive.RemoteReceiveSendMessage;
import cn.lorrolor.conversation.restful.NRestfulManager;
import cn.lorrolor.conversation.restful.nearestList.RequestCallback;
import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;
import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.conversation.send.NConversationAssociateSendResult;
import cn.lorrolor.conversation.send.RemoteCallBackStreamMedia;
import cn.lorrolor.conversation.send.RemoteChangeUserStatus;
import cn.lorrolor.conversation.send.RemoteEnterConversation;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.conversation.send.RemoteExitConversation;
import cn.lorrolor.conversation.send.RemoteExitQueue;
import cn.lorrolor.conversation.send.RemoteGetUser;
import cn.lorrolor.conversation.send.RemoteGetUserConversation;
import cn.lorrolor.conversation.send.RemoteGetUserHistoryConversions;
import cn.lorrolor.conversation.send.RemoteInviteEvaluationConverstion;
import cn.lorrolor.conversation.send.RemoteJoinConversation;
import cn.lorrolor.conversation.send.RemoteLeaveConversation;
import cn.lorrolor.conversation.send.RemoteLeaveStreamMedia;
import cn.lorrolor.conversation.send.RemoteOnPredictMessage;
import cn.lorrolor.conversation.send.RemoteRequestChat;
import cn.lorrolor.conversation.send.RemoteRobotSwitchArtificial;
import cn.lorrolor.conversation.send.RemoteSendMessage;
import cn.lorrolor.conversation.send.RemoteStreamMedia;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.filecenter.NtUploadFileManager;
import cn.lorrolor.goods.GoodsInfoManager;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.imfsm.NImEvent;
import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.imfsm.NImLifecycleStatus;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.manager.io.NANRErrorListener;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.manager.io.NWaiterListener;
import cn.lorrolor.manager.io.OnImStatusChangeListener;
import cn.lorrolor.manager.io.OnNSDKListener;
import cn.lorrolor.manager.io.OnSendMsgStatusCallback;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.GlobalTimer;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.push.PushManagerFactory;
import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.settings.WaiterSettingManager;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailManager;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;
import cn.lorrolor.utils.LorrolorSPHelper;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.videochat.VideoChatProxy;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: SDK 核心管理类
 */
public class SDKCoreManager implements OnNSDKListener, OnImStatusChangeListener, OnSendMsgStatusCallback {

    /**
     * 会话独享期超时时间
     */
    private final int conversationTimeout = 10 * 60 * 1000;

    /**
     * 后台保持链接超时时间
     */
    private static final int activeTimeout = 2 * 1000 * 60;


    /**
     * When false, predicMsg schedules nothing, so no typing-preview message is sent even while a
     * conversation is usable.
     */
    public boolean typingSwitch = true;


    /**
     * The one ConverRunnable currently handed to GlobalTimer, or null when none is scheduled.
     * checkCoversationTimeout adds a runnable only while this is null, so at most one timeout
     * check exists at a time. The runnable sets it back to null when it removes itself.
     */
    private ConverRunnable cRun;

    /**
     * Holds the singleton that getInstance creates on first use.
     */
    private static SDKCoreManager manager = null;

    /**
     * Set by sendMsg when it finds IM down and fires a connect event. onImStatus clears it and
     * calls requestChat(8) once IM reports available, so the chat request waits for the connection
     * instead of being sent into a dead link.
     */
    private boolean isRequestchat = false;


    /**
     * The last callback passed to getTemplateInfoList. The worker reads this field when it
     * finishes, not its own parameter, so a later call with null clears it and stops a pending
     * result from being delivered.
     */
    private LorrolorGetTemplateIdsCallbak nCallback;

    /**
     * Time of the last request that passed requestChat's gate. A new request more than 2000 ms
     * later resets isRequestingChat, so a gate left set by a lost reply expires after 2 seconds.
     */
    private long lastRequestchatTime;


    /**
     * 管理多账号的变量
     */
    private final Map<String, NConversationManager> nConversationManagerMap =
            new ConcurrentHashMap<>();

    /**
     * UI listener. receiveMessage parses downstream messages only while this is set, so without it
     * no flags change, no messages are stored and no conversation state is updated from the
     * server.
     */
    private NConverCoreListener callbackListener = null;
    //存储发送的消息
    private final List<BaseMsg> sendingMsgList = new ArrayList<>();
    /**
     * 网络连接状态
     */
    private boolean imConnectionAvailable = false;
    /**
     * 会话可用状态
     */
    private boolean isConversationAvailable = false;
    /**
     * 输入状态
     */
    private final PredictRunnable predictRun = new PredictRunnable();

    /**
     * 标识转人工请求是否发送
     */
    private boolean isRobotSwitchArtificial = false;
    /**
     * Subtracted from the arrival time of conversation information, only to log how long the
     * request took.
     */
    private long start;
    /**
     * User id of the previous login. login sends a default trail and records the id when it
     * changes, and reports 10007 to the callback when the same id logs in again.
     */
    private String lastuserid = null;
    /**
     * Gate that keeps requestChat from sending overlapping chat requests. It is cleared when
     * conversation information arrives, when an enter acknowledgment is replayed, by
     * leaveConversation, when there is no network, and once 2 s have passed since the last
     * accepted request.
     */
    private boolean isRequestingChat;
    private Map<TrailType, TrailCollector[]> unSendTrailMap = new ConcurrentHashMap<>();

    /**
     * 上一次自动登录的时间
     */
    private static long sLastAutoLoginTimeMillis;

    /**
     * Set by setNANRErrorListener and called by handleANR without a null check, so it must be set
     * before handleANR runs.
     */
    private NANRErrorListener anr = null;
    /**
     * ntid of the last successful login. A user-initiated login with a different ntid clears
     * cached conversations, disconnects IM and, when push is enabled, unregisters push for this
     * old ntid.
     */
    private String lastNtId;
    /**
     * Listener for the clientType 1 path; it gets IM status, clientOffline and, for clientType 1,
     * every raw downstream message before parsing.
     */
    private NWaiterListener waiterListener;
    private int lastVistorStatus;
    /**
     * Set once checkProgressActives has left conversations and disconnected for a long background
     * stay, so the disconnect is done once per background period. Returning to the foreground
     * clears it (for clientType 2 only when the chat window is open and autoconnect is 1).
     */
    private boolean backgroundFlag = false;
    /**
     * Counts background runs of the activity check, each counted as 2000 ms. The disconnect
     * happens when bgCount * 2000 exceeds activeTimeout (120000): bgCount climbs to 61, and the
     * next background run (122000 > 120000) disconnects. A foreground run resets it to 0.
     */
    private int bgCount = 0;

    /**
     * Maps the id of an enter-conversation request (ending in "enter") to the cached conversation
     * information JSON. When onSendMsgStatus sees that id acknowledged, it replays the stored
     * information through recieveConversationInfo instead of waiting for a fresh conversation from
     * the server.
     */
    private final Map<String, String> enterConversationMap = new HashMap<>();

    /**
     * Registers for IM lifecycle status, so onImStatus receives events from the first getInstance
     * call onward.
     */
    private SDKCoreManager() {
        NImLifecycleManager.registerListener(this);
    }


    /**
     * 启动，更新服务器地址
     */
    public void updateTime() {
        // Fetches server addresses on a pool thread so the caller isn't blocked; the returned map
        // is discarded here.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                getServer("更新服务器时间");
            }
        });
    }

    /**
     * Forwards IM state to both listeners first, then updates this manager's flags. On connect it
     * selects push channel 1 and issues a chat request deferred by sendMsg. On disconnect both
     * flags drop, cached conversation information is cleared and push channel 2 is selected.
     */
    @Override
    public void onImStatus(boolean isImAvaliable, int imStatus) {
        if (callbackListener != null) {
            callbackListener.onIMStatus(isImAvaliable, imStatus);
        }
        if (waiterListener != null) {
            waiterListener.onIMConnectStatus(isImAvaliable, imStatus);
        }
        NLogger.t("IM连接")
                .i("IM连接状态：" + NImLifecycleStatus.Helper.name(imStatus) + ", " +
                        "isRequestChat: " + isRequestchat);
        if (isImAvaliable) {
            imConnectionAvailable = true;
            GlobalUtilFactory.PUSH_CHANNEL = 1;
            if (isRequestchat) {
                isRequestchat = false;
                requestChat(8);
            }
        } else {
            imConnectionAvailable = false;
            isConversationAvailable = false;
            // With the cache cleared, a later requestChat finds no conversation to re-enter and
            // asks for a new one, and ConverRunnable finds nothing to time out.
            getConversationManager().conversationInfoMap.clear();
            GlobalUtilFactory.PUSH_CHANNEL = 2;
        }
    }

    /**
     * 初始化信息
     */
    public void initAPP4KF(Application context) {
        // Only starts lifecycle tracking; unlike init it applies no configuration and sets no
        // clientType.
        LifecycleHandler.getInstance().init(context);
    }

    /**
     * Relays to waiterListener only; nothing happens without one.
     */
    public void clientOffline(){
        if (waiterListener!=null){
            waiterListener.clientOffline();
        }
    }

    /**
     * 单例模式
     *
     * @return SDKCoreManager实例
     */
    public static SDKCoreManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two racing threads from both constructing one.
        if (manager == null) {
            synchronized (SDKCoreManager.class) {
                if (manager == null) {
                    manager = new SDKCoreManager();
                }
            }
        }
        return manager;
    }


    /**
     * 通过使用会话对象发送消息
     *
     * @param subMsgType 发送消息子类型
     * @param customResId 自定义资源ID
     * @param msgType 发送消息的类型，Dolphin消息类型
     * @param msg 发送消息的内容
     * @param userType 用户类型
     * @param msgId 消息ID（唯一值）
     * @param converID 会话ID
     * @param fromUser 发送者ID
     * @param isshow 收发方消息展示时使用
     */
    public void sendMsg(int subMsgType, int customResId, int msgType, String msg, int userType, String msgId,
                        String converID, String fromUser, boolean isshow) {
        // Returns silently without global state. The message object is built on the calling
        // thread; the decision to send or queue is made on a pool thread using the flags at that
        // time.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        final RemoteSendMessage sendMsg = new RemoteSendMessage(subMsgType, customResId, converID, msgType, msg, userType, msgId);
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // Example: IM up but no usable conversation means requestChat(1) runs and the
                // message is queued; when conversation information arrives, the queued message
                // takes the current converId if it has none, gets a new timestamp, is saved and
                // sent with its original id.
                NLogger.t("发送消息").i("IM连接状态: %s; 待客云状态: %s", imConnectionAvailable, isConversationAvailable);
                // With IM down, the flag makes onImStatus request a chat once the SEND_MSG event
                // has brought the connection up; the message itself falls to the queue below.
                if (!imConnectionAvailable) {
                    isRequestchat = true;
                    //建立长连接
                    NImLifecycleManager.newEvent(NImEvent.SEND_MSG);
                }
                //如果im已经连接上,请求会话
                if (imConnectionAvailable && !isConversationAvailable) {
                    NLogger.t("发送消息").i("待客云状态不可用, 准备请求客服");
                    requestChat(1);
                }
                if (imConnectionAvailable && isConversationAvailable) {
                    // The storage form is built before sending so the same content is saved as was
                    // sent.
                    String savemsg = sendMsg.getMsg4DB();
                    send2IM(sendMsg, msgId);
                    // Saves only messages from this account (fromUser equal to the ntid) that are
                    // meant to be shown; others are sent but not stored here.
                    if (!TextUtils.isEmpty(savemsg) && getNtid().equals(fromUser) && isshow) {
                        saveMsg2DB(savemsg);
                    }
                    // 更新最后一条消息的时间
                    if (GlobalUtilFactory.clientType == 2 && !TextUtils.isEmpty(globalUtil.converId)) {
                        ConversationInfo conversationInfo = getConversationManager().
                                getConversationInfo(globalUtil.converId);
                        if (conversationInfo != null) {
                            conversationInfo.setLastMsgTime(System.currentTimeMillis());
                            checkCoversationTimeout();
                        }
                    }
                } else {
                    // saveUnsendMsg ignores a message whose id is already queued, so resending the
                    // same msgId while offline doesn't send it twice on flush.
                    saveUnsendMsg(sendMsg);
                }
            }
        });
    }

    /**
     * 保存消息到数据库
     *
     * @param subMsgType 发送消息子类型
     * @param customResId 自定义资源ID
     * @param msgType 发送消息的类型，Dolphin消息类型
     * @param msg 发送消息的内容
     * @param userType 用户类型
     * @param msgId 消息ID（唯一值）
     * @param converID 会话ID
     * @param templeteId 模板ID
     */
    public void saveMsg(int subMsgType, int customResId, int msgType, String msg, int userType, String msgId,
                        String converID, String templeteId) {
        // Builds the message with its template id and stores it without sending; an empty storage
        // form means nothing is saved.
        RemoteSendMessage sendMsg = new RemoteSendMessage(subMsgType, customResId, converID, msgType, msg, userType, msgId, templeteId);
        String savemsg = sendMsg.getMsg4DB();
        if (!TextUtils.isEmpty(savemsg)) {
            saveMsg2DB(savemsg);
        }
    }

    /**
     * 保存消息到数据库
     *
     * @param subMsgType 发送消息子类型
     * @param customResId 自定义资源ID
     * @param msgType 发送消息的类型，Dolphin消息类型
     * @param msg 发送消息的内容
     * @param userType 用户类型
     * @param msgId 消息ID（唯一值）
     * @param converID 会话ID
     * @param templeteId 模板ID
     * @param userId 消息发送者
     */
    public void saveMsg(int subMsgType, int customResId, int msgType, String msg, int userType, String msgId,
                        String converID, String templeteId, String userId) {
        // For clientType 2, messages whose sender is not the logged-in user id are skipped; all
        // others go to the overload without a user id.
        if (GlobalUtilFactory.clientType == 2 && !getUserId().equals(userId)) {
            return;
        }
        saveMsg(subMsgType, customResId, msgType, msg, userType, msgId, converID, templeteId);
    }

    /**
     * 调用上传文件接口
     *
     * @param filePath 文件本地地址
     * @param type 文件类型
     * @return 请求结果
     */
    public String uploadFile(String filePath, NtUploadFileManager.FileType type) {
        // Delegates on the caller's thread and returns whatever the upload manager returns.
        return NtUploadFileManager.getInstance().upLoadFile(filePath, type);
    }

    /**
     * 初始化会话模块
     */
    public NConversationManager getConversationManager() {
        // Keeps one NConversationManager per platformId, created on first request and reused
        // after. Returns null when platformId is empty, and many callers here use the result
        // directly, so platformId must be set before any conversation call.
        NConversationManager manager;
        String siteid = GlobalUtilFactory.platformId;
        if (TextUtils.isEmpty(siteid)) {
            return null;
        }
        manager = nConversationManagerMap.get(siteid);
        if (manager == null) {
            manager = new NConversationManager();
            nConversationManagerMap.put(siteid, manager);
        }
        return manager;
    }

    /**
     * 修改用户状态
     * 外部接口
     */
    public void changeUserStatus(int status) {
        // Sent with a fresh message id, whatever the connection state.
        NLogger.i("用户改变状态 : " + status);
        RemoteChangeUserStatus changeStatus = new RemoteChangeUserStatus(status);
        send2IM(changeStatus);
    }

    /**
     * 通过使用会话对象离开待客
     *
     * @param converId 会话ID
     */
    public void exitConversation(String converId) {
        // Sends only while a conversation is usable and clears the flag first, so a second call
        // does nothing. globalUtil.converId is left as it is.
        if (isConversationAvailable) {
            isConversationAvailable = false;
            RemoteExitConversation exitConversation = new RemoteExitConversation(converId);
            send2IM(exitConversation);
        }
    }

    /**
     * 接口描述：退出排队
     *
     * @param headto 客服/客服组ID
     */
    public void exitQueue(int headto) {
        // Returns silently without global state; the template id is read only for the log.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        NLogger.t("发送消息").i("用户退出排队,templateid: " + globalUtil.templateId + "" +
                "   headto = " + headto);
        RemoteExitQueue exitQueue = new RemoteExitQueue(headto);
        send2IM(exitQueue);
    }

    /**
     * 发送会话转人工请求
     *
     * @param converId 会话ID
     * @param customerId 访客ID
     * @param templateid 模板ID
     */
    public void sendRobotSwitchArtificial(String converId, final String customerId, String templateid) {
        // Without a usable conversation or id, the request is remembered and a chat is requested;
        // recieveConversationInfo then resends it with the new converId, the current ntid and the
        // current template id, in place of the arguments given here.
        NLogger.t("发送消息-转人工")
                .i("发送转人工请求converId：%s；访客Id：%s；templateId：%s",
                        converId, customerId, templateid);
        if (!isConversationAvailable || TextUtils.isEmpty(converId)) {
            isRobotSwitchArtificial = true;
            requestChat(2);
        } else {
            RemoteRobotSwitchArtificial result = new RemoteRobotSwitchArtificial(converId, customerId, templateid);
            send2IM(result);
        }
    }

    /**
     * 接口描述：发送离开待客事件
     *
     * @param converId 静默离开传null
     */
    public void leaveConversation(String converId) {
        // The request gate is cleared before the empty-id check, so a call with no id only lets
        // the next requestChat go through.
        isRequestingChat = false;
        if (TextUtils.isEmpty(converId)) {
            return;
        }
        // clientType 1 sends the leave each time it is called, with no local bookkeeping.
        if (GlobalUtilFactory.clientType == 1) {
            RemoteLeaveConversation leaveConversation = new RemoteLeaveConversation(converId);
            send2IM(leaveConversation);
        } else {
            // For clientType 2 the visitor-left flag makes leaving once per conversation;
            // enterConversation resets it so a re-entered conversation can be left again.
            if (!getConversationManager().getConversationInfo(converId).isVistor_hasleave()) {
                getConversationManager().getConversationInfo(converId).setVistor_hasleave(true);
                NLogger.t("离开会话").i("离开会话converId: %s", converId);
                RemoteLeaveConversation leaveConversation = new RemoteLeaveConversation(converId);
                send2IM(leaveConversation);
                // 记录离开会话的时间
                if (getConversationManager().conversationInfoMap.containsKey(converId)) {
                    ConversationInfo conversationInfo = getConversationManager().conversationInfoMap.get(converId);
                    if (conversationInfo != null) {
                        conversationInfo.setLeaveConversationTime(System.currentTimeMillis());
                    }
                }
                GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                if (globalUtil == null) {
                    return;
                }
                // Only leaving the current conversation clears converId, marks the conversation
                // unusable and tells the listener; leaving another cached one changes none of
                // these.
                if (!TextUtils.isEmpty(converId) && converId.equals(globalUtil.converId)) {
                    globalUtil.converId = null;
                    isConversationAvailable = false;
                    if (callbackListener != null) {
                        callbackListener.onConversationLeaved();
                    }
                }
            }
        }
    }

    /**
     * 接口描述：加入会话事件
     *
     * @param converId 会话ID
     * @param type 加入会话类型（手动主动）
     */
    public void joinConversation(String converId, int type) {
        // Dropped silently unless IM is connected and a conversation is usable.
        NLogger.t("加入会话").i("加入会话请求的converId: %s；joinType：%s", converId, type);
        if (imConnectionAvailable && isConversationAvailable) {
            final RemoteJoinConversation converstaion = new RemoteJoinConversation(converId, type);
            send2IM(converstaion);
        }
    }

    /**
     * 通过使用会话对象加入会话
     *
     * @param converId 会话ID
     * @param pid 调用位置（仅用于日志）
     */
    private String enterConversation(String converId, int pid) {
        // Resets the visitor-left flag and sends the enter request under an id ending in "enter",
        // so onSendMsgStatus can tell its acknowledgment apart; the id is returned for
        // enterConversationMap.
        NLogger.t("加入会话").i("加入会话请求的position: %s", pid + "  converId = " + converId);
        getConversationManager().getConversationInfo(converId).setVistor_hasleave(false);
        RemoteEnterConversation enterConversation = new RemoteEnterConversation(converId);
        String msgId = MsgUtils.getMsgId() + "enter";
        send2IM(enterConversation, msgId);
        return msgId;
    }

    /**
     * 接口描述：访客端向会话侧请求开启音视频或屏幕共享
     *
     * @param converId 会话ID
     * @param tasktype 任务类型
     * @param description 原因描述
     */
    public void remoteStreamMedia(String converId, int tasktype, String description) {
        // Requires both flags. The task id is derived from tasktype and stored in
        // globalUtil.videoTaskId, where the later callback and leave messages reuse it; the
        // VIDEO_CHAT_START event follows the send.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        // 没有传入数值要手动匹配
        if (imConnectionAvailable && isConversationAvailable) {
            globalUtil.videoTaskId = globalUtil.getVideoTaskId(tasktype);
            RemoteStreamMedia remoteStreamMedia
                    = new RemoteStreamMedia(converId, globalUtil.videoTaskId, tasktype, description);
            send2IM(remoteStreamMedia);
            NImLifecycleManager.newEvent(NImEvent.VIDEO_CHAT_START);
        }
    }

    /**
     * 接口描述：访客端向会话侧一位置认可或拒绝开启视频
     *
     * @param converId 会话ID
     * @param operation 动作
     * @param description 原因描述
     */
    public void remoteCallBackStreamMedia(String converId, int operation, String description) {
        // Answers with the stored videoTaskId. Operation 2 leaves the lifecycle in its video
        // state; any other value fires VIDEO_CHAT_STOP.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        RemoteCallBackStreamMedia remoteStreamMedia
                = new RemoteCallBackStreamMedia(converId, globalUtil.videoTaskId, operation, description);
        send2IM(remoteStreamMedia);
        if (operation != 2) {
            NImLifecycleManager.newEvent(NImEvent.VIDEO_CHAT_STOP);
        }
    }

    /**
     * 接口描述：访客端向会话侧主动离开音视频
     *
     * @param converId 会话ID
     * @param description 描述
     * @param duration 音视频时长
     */
    public void remoteLeaveStreamMedia(String converId, String description, long duration) {
        // Uses the stored task id and fires VIDEO_CHAT_STOP after sending.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        RemoteLeaveStreamMedia remoteStreamMedia
                = new RemoteLeaveStreamMedia(converId, globalUtil.videoTaskId, description, duration);
        send2IM(remoteStreamMedia);
        NImLifecycleManager.newEvent(NImEvent.VIDEO_CHAT_STOP);
    }

    /**
     * 接口描述：发送预测消息
     *
     * @param msg 发送的消息
     */
    public void predicMsg(String msg) {
        // All calls share one PredictRunnable: each sets the latest text and schedules it 3000 ms
        // out, so the text sent is whatever was set last before the run.
        if (imConnectionAvailable && isConversationAvailable) {
            if (typingSwitch) {
                predictRun.setMsg(msg);
                GlobalTimer.addRunable(predictRun, 3000);
            }
        }
    }

    /**
     * 接口描述：获取用户信息
     */
    public void getUser() {
        // Sent with a fresh id; the answer comes back through receiveMessage.
        RemoteGetUser getUser = new RemoteGetUser();
        send2IM(getUser);
    }


    /**
     * 获取最近会话列表接口
     *
     * @param target Dolphin id
     */
    public void getUserConversation(String target) {
        // Sent with a fresh id whatever the connection state; the list arrives later as a
        // downstream message.
        RemoteGetUserConversation getUserList = new RemoteGetUserConversation(target);
        send2IM(getUserList);
    }

    /**
     * 获取用户历史记录
     *
     * @param rp 分页参数
     * @param page 页码
     * @param callbackid 回调标识
     */
    public void getUserHistoryConversions(int rp, int page, String callbackid) {
        // The result comes back through receiveMessage and onUserHistoryConversations.
        RemoteGetUserHistoryConversions remoteGetUserHistoryConversions =
                new RemoteGetUserHistoryConversions(rp, page, callbackid);
        send2IM(remoteGetUserHistoryConversions);
    }

    /**
     * 获取客服端窗口配置
     *
     * @param appkey 应用标识
     */
    public void getWaiterWindowFunction(final String appkey) {
        // Fetches the settings on a pool thread; nothing is returned to the caller.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                WaiterSettingManager.getInstance().getChatWindowSettings(appkey);
            }
        });
    }

    /***
     * 处理下行消息
     */
    public void receiveMessage(String site_id, final String str) {
        /**
         * 此判断目的是为了 当用户 初始化失败的情况下，
         * 不接受下行消息，进行后续操作
         */
        NLogger.t("core层接收到的消息").i("下行消息 siteid: " + site_id);
        // Logs the full message content before parsing.
        NLogger.t("core层接收到的消息").i("下行消息 content: " + str);
        // Returns before any listener is told when global state is missing.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        // For clientType 1 the raw string goes to waiterListener before and apart from any parsing
        // below.
        if (GlobalUtilFactory.clientType == 1) {
            if (waiterListener != null) {
                waiterListener.onReceiveMsg(str);
            }
        }
        // All parsing, flag changes and storage below run only while a UI listener is registered.
        if (callbackListener != null) {
            try {
                // Dispatches on the top-level "m"; a missing one reads as -1 and falls through to
                // the head-based branch at the end.
                JSONObject njso = new JSONObject(str);
                int m = njso.optInt("m", -1);
                // Chat messages are forwarded first; those with sys 1, 2 or 5 are not stored and
                // don't touch the idle-timeout check.
                if (m == NMsgCode.remoteNotifySendMessage) {
                    /***
                     * 收到消息直接保存到数据库
                     */
                    RemoteNotifySendMessage receiveMsg = new RemoteNotifySendMessage(njso, false);
                    String str2 = receiveMsg.parseSendMessageJson();
                    if (!TextUtils.isEmpty(str2)) {
                        if (callbackListener != null) {
                            callbackListener.onReceiveMsg(site_id, str2);
                        }
                        if (receiveMsg.sys != 1 && receiveMsg.sys != 2 && receiveMsg.sys != 5) {
                            // Stored on this thread, unlike saveMsg2DB, which hands the write to
                            // the pool.
                            if (NDbManger.getInstance().getNDBHelper() != null) {
                                NDbManger.getInstance().getNDBHelper().saveMsg(str2);
                            }
                            //处理会话超时检测
                            checkCoversationTimeout();
                        }
                    }

                } else if (m == NMsgCode.remoteNotifyConversationInformation) {
                    // Conversation information marks the chat status as active and goes to
                    // recieveConversationInfo as a new conversation, which flushes queued
                    // messages.
                    long end2 = System.currentTimeMillis();
                    NLogger.t("请求时间").i("网络获取到5001消息的时间（从requestchat开始）：" + (end2 - start));
                    NBusinessConditionQuerier.updateChatStatus(true);
                    RemoteNotifyConversationInformation conInfo = new RemoteNotifyConversationInformation(njso);
                    String str2 = conInfo.parseConversationInformationJson();
                    NLogger.t("发送消息").i("请求客服,下行了会话信息 5001，str=" + str2);
                    recieveConversationInfo(site_id, str2, true);
                } else if (m == NMsgCode.remoteNotifyConversationList) {
                    // Parsed and forwarded only; no local state changes.
                    RemoteNotifyConversationList conversationList = new RemoteNotifyConversationList(njso);
                    String str2 = conversationList.parseConversationListJson();
                    if (callbackListener != null) {
                        callbackListener.onConversationList(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifyConversationMemberInfo) {
                    // Member information is forwarded, then its body converid and member
                    // chatstatus and type decide whether the conversation stays usable.
                    RemoteNotifyConversationMemberInfo member = new RemoteNotifyConversationMemberInfo(njso);
                    String str2 = member.parseConversationMemberInfoJson();
                    if (callbackListener != null) {
                        callbackListener.onConversationMemberInfo(site_id, str2);
                        JSONObject json = new JSONObject(str2);
                        JSONObject body = json.getJSONObject("body");
                        String converid = body.optString("converid", "");
                        String localConverid = GlobalUtilFactory.getGlobalUtil().converId;
                        JSONObject jso = body.getJSONObject("member");
                        //chatstatus	Int	是	状态(客服组0初始状态,1 进入会话；离开会话，只针对客服有效)
                        int chatstatus = jso.optInt("chatstatus");
                        //member [type: Int]	是	用户类型 类型 1访客 2为客服 3为技能组
                        int type = jso.optInt("type");
                        // Example: clientType 2, member type 3 with chatstatus 0 for current
                        // converid "c1" means unusable, "c1" removed, converId set to null and
                        // onConversationLeaved called. A type 2 member with chatstatus other than
                        // 1 only marks it unusable. For clientType 1 only type 1 members change
                        // the flag.
                        if (GlobalUtilFactory.clientType == 2 && (type == 1 || type == 3)) {
                            isConversationAvailable = (chatstatus == 1);
                            if (!isConversationAvailable) {
                                getConversationManager().removeCovnersationByConverId(converid);
                                if (!TextUtils.isEmpty(localConverid) && converid.equals(localConverid)) {
                                    GlobalUtilFactory.getGlobalUtil().converId = null;
                                    if (callbackListener != null) {
                                        callbackListener.onConversationLeaved();
                                    }
                                }
                            }
                        } else if (GlobalUtilFactory.clientType == 2 && type == 2 && chatstatus != 1) {
                            isConversationAvailable = false;
                        }
                        if (GlobalUtilFactory.clientType == 1 && type == 1) {
                            isConversationAvailable = (chatstatus == 1);
                        }
                    }
                } else if (m == NMsgCode.remoteNotifyConversationTerminated) {
                    // The terminated conversation is removed by its converid; a parse failure
                    // leaves converid empty, which counts as current below.
                    RemoteNotifyConversationTerminated conversationTerminated
                            = new RemoteNotifyConversationTerminated(njso);
                    String str2 = conversationTerminated.parseConversationTerminatedParse();
                    String converid = "";
                    try {
                        JSONObject json = new JSONObject(str2);
                        JSONObject body = json.getJSONObject("body");
                        converid = body.optString("converid", "");
                        getConversationManager().removeCovnersationByConverId(converid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Termination clears the current converid only when the terminated
                    // conversation is the current one or is not named.
                    boolean isCurrent = TextUtils.isEmpty(converid)
                            || converid.equals(GlobalUtilFactory.getGlobalUtil().converId);
                    // The listener gets the termination itself, and a leave event only for the
                    // current conversation.
                    if (callbackListener != null) {
                        callbackListener.onConversationTerminated(site_id, str2);
                        if (isCurrent) {
                            callbackListener.onConversationLeaved();
                        }
                    }
                    if (isCurrent) {
                        isConversationAvailable = false;
                        GlobalUtilFactory.getGlobalUtil().converId = null;
                    }
                } else if (m == NMsgCode.remoteNotifyOnPredictMessage) {
                    // Parsed and forwarded only.
                    RemoteNotifyOnPredictMessage predictMessage = new RemoteNotifyOnPredictMessage(njso);
                    String str2 = predictMessage.parsePredictMessageJson();
                    if (callbackListener != null) {
                        callbackListener.onPredictMessage(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifyQueueInformation) {
                    // Queue information is parsed and forwarded only.
                    RemoteNotifyQueueInformation queueInformation = new RemoteNotifyQueueInformation(njso);
                    String str2 = queueInformation.parseQueueInformationJson();
                    if (callbackListener != null) {
                        callbackListener.onQueueInformation(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifyUserInformation) {
                    // For clientType 2, a body without "type" counts as type 1 and one without
                    // "status" reads -1, so a missing status makes the conversation unusable and
                    // clears converId.
                    RemoteNotifyUserInformation userInformation = new RemoteNotifyUserInformation(njso);
                    String str2 = userInformation.parseUserInformationJson();
                    if (callbackListener != null) {
                        callbackListener.onUserInformation(site_id, str2);
                        JSONObject json = new JSONObject(str2);
                        JSONObject body = json.getJSONObject("body");
                        int status = body.optInt("status", -1);
                        int type = body.optInt("type", 1);
                        if (GlobalUtilFactory.clientType == 2 && type == 1) {
                            isConversationAvailable = (status == 1);
                            if (!isConversationAvailable) {
                                GlobalUtilFactory.getGlobalUtil().converId = null;
                            }
                        }
                    }
                } else if (m == NMsgCode.remoteNotifyInviteConversationEvaluation) {
                    // Parsed and forwarded only.
                    RemoteNotifyInviteConversationEvaluation conversationEvaluation
                            = new RemoteNotifyInviteConversationEvaluation(njso);
                    String str2 = conversationEvaluation.parseQueueInformationJson();
                    if (callbackListener != null) {
                        callbackListener.onInviteConversationEvaluation(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifySystemMessage) {
                    // System messages are parsed and forwarded, not stored.
                    RemoteNotifySystemMessage systemMessage = new RemoteNotifySystemMessage(njso);
                    String str2 = systemMessage.parseSystemInformationJson();
                    if (callbackListener != null) {
                        callbackListener.onSystemMessage(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifyUserHistoryConversations) {
                    // Parsed and forwarded only.
                    RemoteNotifyUserHistoryConversations remoteNotifyUserHistoryConversations =
                            new RemoteNotifyUserHistoryConversations(njso);
                    String str2 = remoteNotifyUserHistoryConversations.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onUserHistoryConversations(site_id, str2);
                    }
                } else if (m == NMsgCode.remoteNotifyGetGroupListResult) {
                    // Group list results are forwarded as parsed.
                    RemoteNotifyGetGroupListResult remoteNotifyGetGroupListResult = new RemoteNotifyGetGroupListResult(njso);
                    String data = remoteNotifyGetGroupListResult.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onGetGroupListResult(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyGetGroupUsersResult) {
                    // Group user results are forwarded as parsed.
                    RemoteNotifyGetGroupUsersResult remoteNotifyGetGroupUsersResult = new RemoteNotifyGetGroupUsersResult(njso);
                    String data = remoteNotifyGetGroupUsersResult.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onGetGroupUsersResult(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyCooperate) {
                    // Forwarded only.
                    RemoteNotifyCooperate remoteNotifyCooperate = new RemoteNotifyCooperate(njso);
                    String data = remoteNotifyCooperate.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onConversationCooperate(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyCooperateResult) {
                    // Forwarded only.
                    RemoteNotifyCooperateResult remoteNotifyCooperateResult = new RemoteNotifyCooperateResult(njso);
                    String data = remoteNotifyCooperateResult.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onConversationCooperateResult(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyPendingConversation) {
                    // Pending-conversation data goes through the same
                    // onConversationCooperateResult callback as cooperate results.
                    RemoteNotifyPendingConversation remoteNotifyPendingConversation = new RemoteNotifyPendingConversation(njso);
                    String data = remoteNotifyPendingConversation.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onConversationCooperateResult(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyRobotSwitchArtiFail) {
                    // Forwarded through onRobotSwitchResult.
                    RemoteNotifyRobotSwitchArtiFail remoteNotifyRobotSwitchArtiFail =
                            new RemoteNotifyRobotSwitchArtiFail(njso);
                    String data = remoteNotifyRobotSwitchArtiFail.parseJson();
                    if (callbackListener != null) {
                        callbackListener.onRobotSwitchResult(site_id, data);
                    }
                } else if (m == NMsgCode.remoteNotifyStreamMedia) {
                    // The server's task id replaces the stored one, so remoteCallBackStreamMedia
                    // answers with the id of this request.
                    JSONObject body = njso.getJSONObject("body");
                    String description = body.optString("description");
                    int tasktype = body.optInt("tasktype");
                    GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                    // 等待会话侧同意拒绝
                    NImLifecycleManager.newEvent(NImEvent.VIDEO_CHAT_START);
                    if (callbackListener != null) {
                        callbackListener.onNotifyChatVideo(site_id, tasktype, description);
                    }
                } else if (m == NMsgCode.remoteNotifyCallBackStreamMedia) {
                    // As in remoteCallBackStreamMedia, any operation other than 2 ends the video
                    // state.
                    JSONObject body = njso.getJSONObject("body");
                    String description = body.optString("description");
                    GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                    int operation = body.optInt("operation");
                    if (operation != 2) {
                        NImLifecycleManager.newEvent(NImEvent.VIDEO_CHAT_STOP);
                    }
                    if (callbackListener != null) {
                        callbackListener.onChatVideoResult(site_id, operation, description);
                    }
                } else if (m == NMsgCode.remoteNotifyLeaveStreamMedia) {
                    // Stores the task id and forwards who left; no lifecycle event is fired here.
                    JSONObject body = njso.getJSONObject("body");
                    String description = body.optString("description");
                    String userid = body.optString("userid");
                    GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                    body.optInt("operation");
                    if (callbackListener != null) {
                        callbackListener.onChatVideoLeave(site_id, userid, description);
                    }
                } else if (m == NMsgCode.remoteNotifyCallBackError) {
                    // The error body is passed as a JSONObject, not re-serialized.
                    if (callbackListener != null) {
                        callbackListener.onNotifyErrorMsg(site_id, njso.getJSONObject("body"));
                    }
                } else {
                    // Messages without a top-level code are read by "head.m"; only send receipts
                    // are handled, and anything else, or a message with no "head", is dropped.
                    JSONObject json = new JSONObject(str);
                    if (!json.has("head"))
                        return;
                    m = json.optJSONObject("head").optInt("m");
                    if (m == NMsgCode.remoteSendMessage) {//发送消息回执处理
                        JSONObject body = json.optJSONObject("body");
                        RemoteReceiveSendMessage receiveSendMsg = new RemoteReceiveSendMessage();
                        String str2 = receiveSendMsg.parseSendMessageJson(body);
                        if (callbackListener != null) {
                            callbackListener.onReceiveMsg(site_id, str2);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or field error is printed and the message is dropped, with whatever
                // state changes already made kept.
                e.printStackTrace();
            }
        }
    }

    /***
     * 对下行的会话信息进行的处理（5001）
     * @param str2
     * @param isNewConver
     */
    private void recieveConversationInfo(String site_id, String str2, boolean isNewConver) {
        // Order matters: the listener sees the information first, then the request gate is
        // cleared, the timeout check started for clientType 2, queued messages flushed and a
        // remembered robot-switch request resent, and only last the conversation marked usable.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        if (callbackListener != null) {
            callbackListener.onConversationInformation(site_id, str2, isNewConver);
        }
        isRequestingChat = false;
        if (GlobalUtilFactory.clientType == 2) {
            checkCoversationTimeout();
        }
        // The queue is flushed only while the conversation is still unusable; messages keep their
        // own ids, take the current converId if they lack one and get a new timestamp before being
        // saved and sent.
        if (sendingMsgList.size() != 0 && !isConversationAvailable) {
            for (BaseMsg msg : sendingMsgList) {
                if (TextUtils.isEmpty(msg.converid)) {
                    msg.converid = globalUtil.converId;
                }
                msg.createat = MsgUtils.getMsgTime();
                saveMsg2DB(msg.getMsg4DB());
                send2IM(msg, msg.messageid);
            }
            // Cleared after the loop so every queued message is handled once.
            sendingMsgList.clear();
        }
        NLogger.i("会话超时断开以后, 如果发送的是转人工,需要重新发送 " + isRobotSwitchArtificial);
        // A robot-switch request made with no usable conversation is resent here with the new
        // converId.
        if (isRobotSwitchArtificial) {
            isRobotSwitchArtificial = false;
            sendRobotSwitchArtificial(globalUtil.converId, getNtid(), globalUtil.templateId);
        }
        //如果窗口是打开，逻辑也是可以继续执行
        if (getConversationManager().chatWindowOpen) {
            // The conversation becomes usable only with the chat window open; otherwise the flag
            // stays false and the next sendMsg requests a chat again.
            isConversationAvailable = true;
        }
    }

    ///////////////////////////
    ///// 外部接口 ///////////////
    /////////////////////////

    /**
     * 设置数据层的监听
     */
    public void setNSDKCoreListener(NConverCoreListener chatListener) {
        // A null listener is logged and ignored; removeListener is the way to clear it.
        NLogger.i("设置UI的callback: %s", chatListener != null ? chatListener.getClass().getName() : null);
        if (chatListener != null) {
            callbackListener = chatListener;
        } else {
            NLogger.i("设置UI的callback为空");
        }
    }

    /**
     * 客户端代码从这里开始
     * 初始化函数，模块初始化必须要调用的函数
     *
     * @return 初始化结果码
     */
    @Override
    public int init(final Application application, final GlobalConfig config, final LorrolorCoreCallback result) {
        /**
         * 初始化的流程：
         * 1、首先检查 config 是否为空，
         * 首先全局变量初始化
         * 1、全局变量检查 界面上传递过来的 config
         * 2、是否初始化
         * 3、数据库初始化、服务器地址初始化
         * 4、网络回调，网络监听
         * 5、登录IM
         * 6、回调 result 接口
         */
        try {
            //方法一 进入的时候先初始化，globalConfig
            if (application == null || config == null) {
                // A missing application or config reports 10003 to the callback and returns 10009.
                if (result != null) {
                    result.failed(10003);
                }
                return 10009;
            }
            //应用为SDK
            GlobalUtilFactory.appStatus = 1;
            GlobalUtilFactory.appContext = application;
            //初始化生命周期管理类
            LifecycleHandler.getInstance().init(application);
            // A failed configuration reports 10002 and returns 10009 before any state beyond the
            // lifecycle handler is touched.
            boolean initResult = GlobalUtilFactory.init(config);
            if (!initResult) {
                if (result != null) {
                    result.failed(10002);
                }
                return 10009;
            }
            NIMManager.getInstance().isInit = false;
            NtAccountManager.getInstance().clearDisSiteidInfo();
            //加入网络变化监听
            NetworkNotifier.add(NImLifecycleManager.NET_LISTENER);
            GlobalUtilFactory.isInitSDK = true;
            // The rest runs on a pool thread, so the returned 10008 only means the work was
            // queued; the outcome is reported through result.
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    SettingsManager.getInstance().initSettingsInfo();
                    GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                    if (globalUtil == null) {
                        return;
                    }
                    // clientType is set on the worker, so until it runs clientType keeps its
                    // previous value.
                    GlobalUtilFactory.clientType = 2;
                    // The config is kept as JSON under "initsdk" in its own preference store.
                    LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, "initsdk");
                    helper.putString("initsdk", config.toJsonString());
                    // 创建下载文件目录
                    globalUtil.createFileDirs(globalUtil.picdir,
                            globalUtil.picthumbdir, globalUtil.audiodir,
                            globalUtil.filedir, globalUtil.videodir);
                    // The account stored for this platform is logged back in. A failed server
                    // fetch reports 10005 and login still runs without the callback; otherwise
                    // login reports the outcome to the callback.
                    JSONObject jso = getLoginUserInfo(GlobalUtilFactory.platformId);
                    if (jso != null) {
                        NLogger.t("sdk初始化").i("获取已存账号信息 : %s", jso);
                        String uname = jso.optString("uname");
                        String userId = jso.optString("userId");
                        // Server addresses are fetched synchronously on this worker before the
                        // stored account is logged in.
                        Map<String, String> servermap = getServer("sdk初始化");
                        if (servermap == null || servermap.size() <= 0) {
                            if (result != null) {
                                result.failed(10005);
                            }
                        }
                        boolean serverFailed = servermap == null || servermap.size() <= 0;
                        login(userId, uname, serverFailed ? null : result, false);
                    } else {
                        // With no stored account the callback gets success right away and no login
                        // runs.
                        if (result != null) {
                            result.successed();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and init still returns 10008.
            e.printStackTrace();
        }
        return 10008;
    }

    /**
     * 检测是否触发自动登录过于频繁
     */
    private synchronized static boolean isAutoLoginTooFrequently() {
        // Accepts a call only if more than 100 ms have passed since the last accepted one, and
        // moves the timestamp only on acceptance. Example: calls at 0, 50 and 120 ms mean the
        // first is accepted, 50 is rejected, 120 is accepted. Static and synchronized, so the
        // check holds across threads.
        long now = System.currentTimeMillis();
        if (now - sLastAutoLoginTimeMillis > 100) {
            sLastAutoLoginTimeMillis = now;
            return false;
        }
        return true;
    }

    /**
     * 自动登录
     * （有了userid、ntid，并且断开链接，要进行链接）
     *
     * @param source
     */
    public void autoLoginIM(int source) {
        // Bursts of triggers inside 100 ms collapse into one login attempt.
        if (isAutoLoginTooFrequently()) {
            return;
        }
        NLogger.t("自动登录").i("autoLoginIM,location:" + source);
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null)
            return;
        // Without network nothing happens, not even the IM connect.
        if (!globalUtil.checkNetState()) {
            return;
        }
        /**
         * 自动登录IM，
         * 1、查询内存中的账号信息，如果账号信息为空。
         * 重新查询数据库信息，进行登录IM。
         * 2、如果都没有，去登录游客
         */
        if (GlobalUtilFactory.clientType == 2) {
            //这种方式是去查询内存
            String userId = getUserId();
            // The account is taken from memory first, then from the stored login info.
            String uname = getUserName();
            NLogger.t("自动登录").i("autoLoginIM 内存 获取," +
                    "uname: %s; userId: %s ", uname, userId);
            // If neither memory nor storage has an account, login status is set false and the
            // login below runs with empty ids.
            if (TextUtils.isEmpty(userId)) {
                //查询数据库
                JSONObject jso = getLoginUserInfo(GlobalUtilFactory.platformId);
                if (jso != null) {
                    uname = jso.optString("uname");
                    userId = jso.optString("userId");
                    globalUtil.ulevel = jso.optInt("ulevel");
                    NLogger.t("自动登录").i("autoLoginIM,uname: %s; userId: %s ", uname, userId);
                } else {
                    //本地无用户信息，以游客登录
                    NtAccountManager.getInstance().saveLoginStatu(false);
                    NLogger.t("自动登录").i("autoLoginIM,获取本地用户信息失败  登录游客");
                }
            }
            // Logs in only when not already logged in; login runs on the pool, so the IM init
            // below doesn't wait for it.
            if (!NtAccountManager.getInstance().getLoginStatu()) {
                NLogger.t("自动登录").i("AutoLogin 进行登录 login()");
                login(userId, uname, null,false);
            }
            //链接IM  NIMCC
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                // On the main thread the IM init is moved to the pool; on any other thread it runs
                // directly.
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        NIMManager.getInstance().init();
                    }
                });
            } else {
                NIMManager.getInstance().init();
            }
            NLogger.t("自动登录").i("AutoLogin 连接了 IM");
        } else {
            //链接IM  NIMCC
            NIMManager.getInstance().init();
        }
    }

    /**
     * 判断应用进程是否还活着
     */
    public boolean checkAPPAlive() {
        // Reports foreground state: a backgrounded app counts as not alive.
        if (!LifecycleHandler.getInstance().isApplicationInForeground()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 进行初始化
     *
     * @param context
     * @param appConfig
     */
    public void init4app(final Context context, GlobalConfig appConfig) {
        // Null arguments or a failed configuration return silently, with no callback.
        if (context == null || appConfig == null) {
            return;
        }
        boolean initResult = GlobalUtilFactory.init(appConfig);
        if (!initResult) {
            return;
        }
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        // siteId and platformId both take appConfig.siteId, so getConversationManager keys on the
        // same site id.
        GlobalUtilFactory.appContext = context.getApplicationContext();
        //siteId赋值
        GlobalUtilFactory.siteId = appConfig.siteId;
        GlobalUtilFactory.platformId = appConfig.siteId;
        globalUtil.serverHeader = appConfig.serverHeader;
        GlobalUtilFactory.clientType = 1;
        // Directory creation and server fetch run on the pool; initSuccess is set true right after
        // queuing, before they finish.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                //创建文件缓存目录
                globalUtil.createFileDirs(globalUtil.picdir, globalUtil.picthumbdir,
                        globalUtil.audiodir, globalUtil.filedir, globalUtil.videodir);
                if (globalUtil.checkNetState()) {
                    Map<String, String> servermap = getServer("APP初始化");
                    if (servermap == null || servermap.size() == 0) {
                        return;
                    }
                    // The user source is fetched only after a non-empty server map.
                    NtAccountManager.getInstance().getUsersource();
                }
            }
        });
        globalUtil.initSuccess = true;
    }

    /**
     * Disconnects IM, then destroys the account, trail and server singletons; this manager's flags
     * and listeners are left as they are, and 0 is returned whatever happens.
     */
    @Override
    public int destroyNSDK() {
        NLogger.t("销毁").i("用户调用 destroyNSDK！");
        NIMManager.getInstance().disconnectXNIMCC();
        NtAccountManager.getInstance().destroyInstance();
        TrailManager.getInstance().destroyInstance();
        NServersManager.getInstance().destroyInstatnce();
        return 0;
    }

    /**
     * Goes through the lifecycle event, not a direct disconnect.
     */
    public void destroyIMCC() {
        NImLifecycleManager.newEvent(NImEvent.DISCONNECT_AT_ONCE);
    }

    /**
     * Clears the UI listener, after which receiveMessage parses nothing.
     */
    @Override
    public void removeListener() {
        NLogger.t("销毁").i("移除UI层的callback");
        if (callbackListener != null) {
            callbackListener = null;
        }
    }

    /**
     * 登录接口 这里面是登录账号的方法，需要设置服务器地址的接口
     * 1、初始化了进行登录，初始化了，保存了服务器地址了，不需要配置了
     * 2、直接登录服务器，需要登服务器，
     *
     * @param uid
     * @param uname
     */

    @Override
    public int login(String uid, String uname, int ulevel, LorrolorCoreCallback
            result) {
        // Stores ulevel before delegating, so saveLoginUserInfo records it; marks the login as
        // user-initiated.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            globalUtil.ulevel = ulevel;
        }
        return login(uid, uname, result,true);
    }

    /**
     * uid | uname
     * SDK为用户分配的唯一账号为“ntid”
     */
    public int login(final String uid, final String uname, final LorrolorCoreCallback result,boolean isUserLogin) {
        // The code returned at once is 10004 without global state, 10006 with no network (also
        // reported), and 20005 when the work is queued; the real outcome goes to result from the
        // worker.
        int code = 10009;
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            code = 10004;
        } else {
            // converId is reset before any check, so the current conversation is dropped even when
            // the login fails.
            globalUtil.converId = "";
            if (!globalUtil.checkNetState()) {
                code = 10006;
                if (result != null) {
                    result.failed(10006);
                }
            } else {
                code = 20005;
                // A null uid becomes "" so the later equals and storage calls get a string.
                final String userid = (uid == null) ? "" : uid;
                //线程
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        //新的账号, 消息或者什么, 都不能马上链接云客服。需要对信息进行处理
                        //对消息进行检查
                        isConversationAvailable = false;
                        // Start time for the duration logged at the end.
                        long now = System.currentTimeMillis();
                        // A failed account init stops with 20003 only when there is a callback;
                        // with none the login goes on.
                        boolean flag = NtAccountManager.getInstance().initAcc(userid, uname);
                        if (!flag && result != null) {
                            result.failed(20003);
                            NtAccountManager.getInstance().saveLoginStatu(false);
                        } else {
                            // The database is named by ntid unless sync is off and account mode is
                            // non-zero, in which case the user id names it.
                            boolean acountSynchronization = NtAccountManager.getInstance().getAcountSynchronization();
                            if (!acountSynchronization) {
                                int modleAccount = NtAccountManager.getInstance().getAccountMode();
                                if (modleAccount == 0) {
                                    createDB(getNtid());
                                } else {
                                    createDB(getUserId());
                                }
                            } else {
                                createDB(getNtid());
                            }

                            String ntid = NtAccountManager.getInstance().getNtid();
                            String token = NtAccountManager.getInstance().getToken();
                            // These checks report but don't return, so one login can report 30002
                            // and 30001 here and again below.
                            if (TextUtils.isEmpty(token)) {
                                if (result != null) {
                                    result.failed(30002);
                                }
                            }
                            if (TextUtils.isEmpty(ntid)) {
                                if (result != null) {
                                    result.failed(30001);
                                }
                            }
                            // A new user id sends a default trail named after that id; the same id
                            // reports 10007 and sets login status false, yet the login continues.
                            if (!userid.equals(lastuserid)) {
                                // 上一次用户的默认轨迹.发送.
                                sendDefaultTrail("登录账号" + userid);
                                lastuserid = userid;
                            } else {
                                if (result != null) {
                                    result.failed(10007);
                                    NtAccountManager.getInstance().saveLoginStatu(false);
                                }
                            }
                            // An empty ntid or token, or a token equal to the machine id, counts
                            // as a failed login; with a callback it reports and returns, without
                            // one only initSuccess is set false.
                            if (TextUtils.isEmpty(ntid) || TextUtils.isEmpty(token) || token.equals(globalUtil.getMachineId())) {
                                if (result != null) {
                                    if (TextUtils.isEmpty(ntid)) {
                                        result.failed(30001);
                                        NtAccountManager.getInstance().saveLoginStatu(false);
                                        return;
                                    }
                                    if (TextUtils.isEmpty(token) || token.equals(globalUtil.getMachineId())) {
                                        result.failed(30002);
                                        NtAccountManager.getInstance().saveLoginStatu(false);
                                        return;
                                    }
                                }

                                globalUtil.initSuccess = false;
                            } else {
                                // Return value discarded.
                                getUserId();
                                // The stored encryption flag (default "0") is read as an int; any
                                // non-zero value recreates the database under the ntid. A
                                // non-numeric value throws here.
                                String encryption = (String) SDKCoreManager.getInstance().getConfig
                                        (GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData");
                                int encryptionCode = Integer.parseInt(encryption);
                                //加密方式发生了变化
                                if (encryptionCode != 0) {
                                    createDB(ntid);
                                }
                                // Push is registered on each successful login when a push manager
                                // exists.
                                IPushManager pushManager = PushManagerFactory.getInstance();
                                if (pushManager != null) {
                                    pushManager.registerPush(GlobalUtilFactory.appContext);
                                }
                                // Only user-initiated logins, from the public login and logout,
                                // clean up after an account switch; init and autoLoginIM pass
                                // false and skip it.
                                if (isUserLogin){
                                    if (!TextUtils.isEmpty(lastNtId) && !lastNtId.equals(ntid)) {
                                        // 离开会话
                                        getConversationManager().clearConversationInfo();
                                        // 断开和云客服连接
                                        NIMManager.getInstance().disconnectXNIMCC();
                                    }
                                    // Push for the old ntid is unregistered only when push is
                                    // enabled and the ntid really changed.
                                    if (pushManager != null && !TextUtils.isEmpty(lastNtId) && !ntid.equals(lastNtId)
                                            && GlobalUtilFactory.pushEnable) {
                                        pushManager.unRegisterPush(lastNtId, GlobalUtilFactory.platformId);
                                        pushManager.reportPushInfo(1);
                                        LifecycleHandler.getInstance().notifyForeBackAlter();
                                    }
                                }
                                // Success path: init is marked done, the account stored and the
                                // login status set before the callback runs.
                                globalUtil.initSuccess = true;
                                //设置用户信息
                                saveLoginUserInfo(GlobalUtilFactory.platformId, userid, uname, globalUtil.ulevel);

                                NtAccountManager.getInstance().saveLoginStatu(true);

                                if (result != null) {
                                    result.successed();
                                }
                                // An anonymous login with no callback, as logout's, leaves login
                                // status false so autoLoginIM will log in again.
                                if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(uname)) {
                                    if (result == null) {
                                        NtAccountManager.getInstance().saveLoginStatu(false);
                                    }
                                }
                                // Recorded last so the next user login can compare against it.
                                lastNtId = ntid;
                            }
                            long e = System.currentTimeMillis();
                            NLogger.i("登录操作耗时耗时: " + (e - now));
                        }
                    }
                });
            }
        }
        return code;
    }

    /**
     * 清除上一个账号的信息
     */
    private void clearLastUserConversation() {
        // Sends a leave for each cached conversation that has an id, clears the cache, then drops
        // every per-platform manager so the next getConversationManager builds a fresh one.
        Map<String, ConversationInfo> map = getConversationManager().conversationInfoMap;
        NLogger.t("登录").i("清除上一一个账号的会话信息 存在会话个数: " + map.size());
        if (map.size() != 0) {
            for (Map.Entry<String, ConversationInfo> entry : map.entrySet()) {
                String converId = entry.getValue().getConverid();
                if (!TextUtils.isEmpty(converId)) {
                    leaveConversation(converId);
                }
            }
            map.clear();
        }
        nConversationManagerMap.clear();
    }

    /**
     * @param onePage 默认轨迹标题
     */
    public void sendDefaultTrail(String onePage) {
        // Skipped when the title is empty or there is no ntid; otherwise a level-"1" trail of type
        // none is sent with this class's simple name as page id.
        NLogger.t("轨迹").i("发送默认轨迹: %s", onePage);
        if (TextUtils.isEmpty(onePage) || TextUtils.isEmpty(getNtid())) {
            return;
        }
        TrailCollector tc0 = new TrailCollector();
        tc0.title = onePage;
        tc0.pagelevel = "1";
        tc0.pageid = getClass().getSimpleName();
        SDKCoreManager.getInstance().startAction(TrailType.none, tc0);
    }

    /**
     * 登录接口4app 这里面是登录账号的方法，需要设置服务器地址的接口
     * 1、初始化了进行登录，初始化了，保存了服务器地址了，不需要配置了
     * 2、直接登录服务器，需要登服务器，
     *
     * @param uid
     * @param uname
     */
    public void login4app(final String uid, final String uname,
                          final String token) {
        // Needs both uid and uname. The account is saved before the network check, so it is kept
        // even offline; exceptions while saving are printed and ignored.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(uname)) {
            return;
        }
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        /**
         * 不要紧的，只是保存了一些信息
         */
        try {
            JSONObject lorroLorAppUser = new JSONObject();
            lorroLorAppUser.put("siteId", GlobalUtilFactory.siteId);
            lorroLorAppUser.put("ntid", uid);
            lorroLorAppUser.put("token", token);
            lorroLorAppUser.put("uname", uname);
            NtAccountManager.getInstance().setUserInfo4KF(uid, uname, token);
            //保存用户信息
            NtAccountManager.getInstance().saveAPPAccountInfo4KF(lorroLorAppUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!globalUtil.checkNetState()) {
            return;
        }
        /**
         * 新的账号, 消息或者什么, 都不能马上链接云客服。需要对信息进行处理
         */
        isConversationAvailable = false;
        // The database is named by uid and IM connects on the pool; the returned void gives no
        // result.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                //创建DB
                createDB(uid);
                //链接IM  NIMCC
                NIMManager.getInstance().init();
            }
        });
    }

    /**
     * 登出（退出账号）
     * 接口，展示数据的，目前不包含在内
     *
     * @return 登出接口返回值
     */
    @Override
    public int logout() {
        // Returns 0 when the disconnect is queued, -3 without global state and 1 with no network.
        int code = 0;
        NLogger.t("登录").i("用户调用 logout！");
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            code = -3;
        } else if (!globalUtil.checkNetState()) {
            code = 1;
        } else {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 以前是 离开会话，离开队列，然后断开链接，现在不存在这种自动离开队列，会话，
                     * 和以前的流程不一样了，要手认调用
                     */
                    NImLifecycleManager.newEvent(NImEvent.DISCONNECT_AT_ONCE);
                    // Flags are cleared after the disconnect event; clientType 2 then logs back in
                    // anonymously as a user-initiated login.
                    isConversationAvailable = false;
                    imConnectionAvailable = false;
                    if (GlobalUtilFactory.clientType == 2) {
                        login("", "", null,true);
                    }
                }
            });
        }
        return code;
    }

    /***
     * 进行请求会话
     * 逻辑一致
     */
    @Override
    public int startChat() {
        // Requests a chat only when autoconnect is 1; returns 0 either way.
        if (getConversationManager().autoconnect == 1) {
            NLogger.t("请求客服").i("请求客服 444444");
            requestChat(3);
        }
        return 0;
    }

    /**
     * 获取商品信息
     *
     * @param goodtId
     * @return return
     */
    public String getGoodInfo(String goodtId) {
        // Returns "" without global state or network; otherwise delegates on the caller's thread.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        if (!globalUtil.checkNetState()) {
            return "";
        }
        return GoodsInfoManager.getInstance().getGoodsInfo(goodtId);
    }

    /**
     * 轨迹上传
     *
     * @param trailType 轨迹类型
     * @param trailbody 轨迹信息
     * @return 轨迹上传结果
     */
    @Override
    public int startAction(TrailType trailType, TrailCollector... trailbody) {
        // Returns 0 whatever the upload does.
        NLogger.t("轨迹").i("trailType: %s; trailCollectors: %s", trailType, Arrays.toString(trailbody));
        TrailManager.getInstance().upLoadTrail(trailType, trailbody);
        return 0;
    }

    /**
     * 设置多账号模式(必须在初始化前调用)
     */
    @Override
    public void setAccountMode(int accountMode) {
        // Takes effect only if called before init, as its doc says.
        NtAccountManager.getInstance().setAccountMode(accountMode);
    }

    /**
     * 设置多子账号数据是否同步(必须在多账号模式下有效,只能在初始化前调用)
     */
    @Override
    public void setAcountSynchronization(boolean acountSynchronization) {
        // Like setAccountMode, this must run before init.
        NtAccountManager.getInstance().setAcountSynchronization(acountSynchronization);
    }

    /////////////////////////////
    ///////// SDK 内部 ////////////
    ////////////////////////////

    /**
     * 1、收发消息回执、接口
     * 2、进会话回执
     * 3、退会话回执
     *
     * @param messageid 消息id
     * @param status 消息状态
     *
     */
    @Override
    public void onSendMsgStatus(String messageid, boolean status, long indexid) {
        // Ids containing "enter" are enter-conversation acknowledgments: a known one replays its
        // cached information as not new and clears the request gate. These never reach
        // onSendStatus; every other id does.
        NLogger.t("消息回执").i("发送消息回执msgId: %s", messageid);
        if (messageid.contains("enter")) {
            if (enterConversationMap.containsKey(messageid)) {
                recieveConversationInfo(GlobalUtilFactory.siteId, enterConversationMap.get(messageid), false);
                NBusinessConditionQuerier.updateChatStatus(true);
                isRequestingChat = false;
                NLogger.t("发送消息").i("请求客服,返回上一次会话信息");
            }
        } else {
            if (callbackListener != null) {
                callbackListener.onSendStatus(messageid, status, indexid);
            }
        }
        if (messageid.contains("leave")) {
        }
    }


    /**
     * 更新消息状态
     */
    public void updateMsgStatus(String msgid, int msgstatus, long indexId) {
        // Any failure, including a missing database helper, is printed and ignored.
        try {
            NDbManger.getInstance().getNDBHelper().upDateMsg(msgid, msgstatus, indexId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天窗口配置
     */
    public void getChatWinSettings(final String appkey) {
        // callbackListener is read when the worker runs, so a listener removed meanwhile is not
        // used.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                SettingsManager.getInstance().getChatWindowSettings(appkey, callbackListener);
            }
        });
    }

    /**
     * 提交会话评价
     */
    public void sendEvaluation(String converid, int satis,
                               String satis_comment, RemoteEvaluationConversion.NtEvaluation... evaluations) {
        // Sent with a fresh id whatever the connection state.
        RemoteEvaluationConversion eva = new RemoteEvaluationConversion(converid,
                satis, satis_comment, evaluations);
        send2IM(eva);
    }

    /**
     * 提交会话总结接口
     *
     * @param converid 会话id
     * @param summaries 描述
     */
    public void sendSummary(String converid, RemoteSummaryConversation.NtSummary... summaries) {
        NLogger.t("发送消息").i("converid: " + converid + "; " +
                "summary: " + Arrays.toString(summaries));
        // Sent regardless of the flags.
        RemoteSummaryConversation sum = new RemoteSummaryConversation(converid, summaries);
        send2IM(sum);
    }

    /**
     * 被邀请者回复请求给发起方(邀请或者请求的)
     *
     * @param converid 会话id
     * @param opetation 判断邀请或者请求(1、拒绝 2、通过)
     * @param taskid 任务id(协同类型为回复时，接收到的数据)
     * @param cooptype 协同类型(1、请求协同 3、邀请协同)
     * @param description 原因描述
     */
    public void sendConversationAssociateResult(String converid, int opetation, String taskid, int cooptype, String description) {
        NLogger.t("发送消息")
                .i("converid: " + converid + "; " +
                        "opetation: " + opetation + "; " +
                        "taskid: " + taskid + "; " +
                        "cooptype: " + cooptype + "; " +
                        "description: " + description);
        // Same message type as sendConversationCooperateResult.
        NConversationAssociateSendResult result = new NConversationAssociateSendResult(converid, opetation, taskid, cooptype, description);
        send2IM(result);
    }

    /**
     * 组员发起协同的命令(给组长发的)
     *
     * @param taskid 任务id（组员发起协同时：存放协同时的动作id)
     * @param vistorname 访客名
     * @param cooptype 协同类型 邀请(3)、请求(1)、离开(2)
     * @param converid 会话id
     * @param description 原因描述
     * @param targets 客户id列表
     */
    public void sendConversationAssociate(String converid, String taskid, String vistorname,
                                          int cooptype, String description, NConversationAssociate.NCooperateTargets... targets) {
        NLogger.t("发送消息-协同会话")
                .i("converid: " + converid + "; " +
                        "taskid: " + taskid + "; " +
                        "vistorname: " + vistorname + "; " +
                        "cooptype: " + cooptype + "; " +
                        "description: " + description + "; " +
                        "targets: " + Arrays.toString(targets));
        // Sent regardless of the connection flags.
        NConversationAssociate ass = new NConversationAssociate(converid, taskid,
                vistorname, cooptype, description, targets);
        send2IM(ass);
    }

    /***
     * 在子线程中发送留言
     */
    public void sendLeaveMsg(final String leaveinfos) {
        // The leave message is logged as JSON, then sent on the pool.
        NLogger.t("发送消息-留言").json(leaveinfos);
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                SettingsManager.getInstance().sendLeaveMsg(leaveinfos);
            }
        });
    }

    /**
     * 查询常用语
     *
     * @param templateid
     * @param etype
     *
     */
    public void getFastQuestion(final String templateid, final String etype) {
        // The listener hears only a non-empty result.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String latestTime = SettingsManager.getInstance()
                        .getFastQuestion(templateid, etype);
                if (!TextUtils.isEmpty(latestTime) && callbackListener != null)
                    callbackListener.onFastQuestion(latestTime);
            }
        });
    }

    /**
     * 通过访客id查询相关记录
     */
    public JSONArray getCoversationListByUserid(String siteid, String userid) {
        // Runs on the caller's thread.
        return NRestfulManager.getInstance().getCoversationListByUserid(siteid, userid);
    }

    /**
     * 按会话id获取历史消息
     *
     * @param siteid
     * @param converId
     * @param page 页码
     * @param per_page 每页数量
     * @param order [0:逆序/1:正序]
     * @return
     */
    public List<String> getHistoryMsgByConverId(String siteid, String converId, int page, int per_page, int order) {
        // Delegates on the caller's thread.
        return NRestfulManager.getInstance().getHistoryMsgByConverId(siteid, converId, page, per_page, order);
    }

    /**
     * 获取坐席端 监听
     *
     * @param listener
     */
    public void setWaiterListener(NWaiterListener listener) {
        // Replaces any earlier waiter listener.
        this.waiterListener = listener;
    }

    /**
     * 删除监听
     */
    public void removerWaiterListener() {
        // After removal, clientType 1 raw messages and IM status go nowhere.
        if (waiterListener != null) {
            waiterListener = null;
        }
    }

    /**
     * 获取待会话
     * @param rp
     * @param page
     */
    public void getPendingConversationList(int rp, int page) {
    }

    /**
     * 发起评价邀请接口
     *
     * @param converid 会话id
     */
    public void sendInviteEvaluationConverstion(String converid) {
        // Sent with a fresh id regardless of the flags.
        RemoteInviteEvaluationConverstion eva = new RemoteInviteEvaluationConverstion(converid);
        send2IM(eva);
    }

    /**
     * 发送协同结果
     *
     * @param converId 会话id
     * @param opetation 接受/拒绝
     * @param taskid 任务id
     * @param cooptype 协同类型
     * @param description 描述信息
     */
    public void sendConversationCooperateResult(String converId, int opetation, String taskid, int cooptype, String description) {
        NLogger.t("协同请求")
                .i("converid: " + converId + "; " +
                        "opetation: " + opetation + "; " +
                        "taskid: " + taskid + "; " +
                        "cooptype: " + cooptype + "; " +
                        "description: " + description);
        // Same message as sendConversationAssociateResult, logged under a different tag.
        NConversationAssociateSendResult result = new NConversationAssociateSendResult(converId, opetation, taskid, cooptype, description);
        send2IM(result);
    }

    /**
     * 接口描述 获取模板id信息列表
     *
     * @param callback
     */
    public void getTemplateInfoList(final LorrolorGetTemplateIdsCallbak callback) {
        // A non-null callback is stored and the list fetched on the pool; a null one clears the
        // stored callback. A null list produces no callback.
        try {
            if (callback != null) {
                nCallback = callback;
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<TemplateIdInfo> nTemtemidodles = NRestfulManager.getInstance().getTemplateInfoList();
                        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                        if (globalUtil == null) {
                            return;
                        }
                        // Template names are sorted with a Chinese-locale collator, so Chinese
                        // names follow that locale's collation order, not raw character codes.
                        final Collator instance = Collator.getInstance(Locale.CHINA);
                        if (nTemtemidodles != null) {
                            Collections.sort(nTemtemidodles, new Comparator<TemplateIdInfo>() {
                                @Override
                                public int compare(TemplateIdInfo o1, TemplateIdInfo o2) {
                                    return instance.compare(o1.templatename, o2.templatename);
                                }
                            });
                            if (nCallback != null) {
                                nCallback.onGetTemplateIdInfos(nTemtemidodles);
                            }
                        }
                    }
                });
            } else {
                if (nCallback != null) {
                    nCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ANR错误的
     *
     * @param anrErrorListener
     */
    public void setNANRErrorListener(NANRErrorListener anrErrorListener) {
        anr = anrErrorListener;
    }

    /**
     * Calls the stored listener directly.
     */
    public void handleANR() {
        anr.handleAnrError();
    }

    /**
     * 新建一个DB
     */
    private void createDB(String ntid) {
        // Creates or opens the database for the given id.
        NDbManger.getInstance().createDb(ntid);
    }

    /**
     * 保存消息到db
     */
    private void saveMsg2DB(final String msg) {
        // Checks the helper on the caller's thread and writes on the pool; with no helper the
        // message is not saved.
        if (NDbManger.getInstance().getNDBHelper() != null) {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    NDbManger.getInstance().getNDBHelper().saveMsg(msg);
                }
            });
        }
    }

    /**
     * 定时检测应用前后台状态，后台超时后离开会话并断开连接
     */
    private void checkProgressActives() {
        // Returns without global state; otherwise hands the check to GlobalTimer with a 2000 ms
        // period.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        GlobalTimer.addRunable(new Runnable() {
            @Override
            public void run() {
                if (!checkAPPAlive()) {
                    // Past the timeout and not yet handled, clientType 2 leaves every cached
                    // conversation and clears them, clientType 1 sets status 0; both then
                    // disconnect IM.
                    if (bgCount * 2000 > activeTimeout && !backgroundFlag) {
                        if (GlobalUtilFactory.clientType == 2) {
                            //处理会话信息
                            Map<String, ConversationInfo> map = getConversationManager().conversationInfoMap;
                            //当前待客列表；
                            for (Map.Entry<String, ConversationInfo> entry : map.entrySet()) {
                                // The first exception stops the leaving loop; the cache is still
                                // cleared below.
                                try {
                                    String converId = entry.getValue().getConverid();
                                    leaveConversation(converId);
                                } catch (Exception e) {
                                    break;
                                }
                            }
                            getConversationManager().conversationInfoMap.clear();
                        } else if (GlobalUtilFactory.clientType == 1) {
                            changeUserStatus(0);
                        }
                        NIMManager.getInstance().disconnectXNIMCC();
                        backgroundFlag = true;
                        NLogger.t("后台逻辑").i("120秒进入后台,关闭连接！");
                    } else if (bgCount * 2000 <= activeTimeout) {
                        bgCount += 1;
                        backgroundFlag = false;
                    }
                } else {
                    bgCount = 0;
                    if (GlobalUtilFactory.clientType == 2) {
                        // The condition equals the three terms joined by and, so clientType 2
                        // clears the flag only with the window open and autoconnect 1.
                        if (backgroundFlag && getConversationManager().chatWindowOpen &&
                                getConversationManager().autoconnect == 1 ? true : false) {
                            backgroundFlag = false;
                        }
                    } else {
                        if (backgroundFlag == true) {
                            backgroundFlag = false;
                        }
                    }
                }
                IPushManager pushManager = PushManagerFactory.getInstance();
                if (imConnectionAvailable) {
                    if (GlobalUtilFactory.checkPushEnable() && pushManager != null) {
                        if (!GlobalUtilFactory.isStopPush) {
                        }
                    }
                } else {
                    if (GlobalUtilFactory.checkPushEnable() && PushManagerFactory.getInstance() != null) {
                        if (GlobalUtilFactory.isStopPush && !LifecycleHandler.getInstance().isApplicationInForeground()) {
                        }
                    }
                }
            }
        }, 2 * 1000);
    }

    /**
     * 获取登录账号信息
     *
     * @param appKey 租户id
     * @return 登录账号信息
     */
    public JSONObject getLoginUserInfo(String appKey) {
        // Reads the login info JSON stored under appKey in "ntloginuserinfo"; an empty key, no
        // entry or malformed JSON gives null.
        JSONObject jso = null;
        if (!TextUtils.isEmpty(appKey)) {
            String uidinfo = (String) SDKCoreManager.getInstance().getConfig(appKey, "",
                    "ntloginuserinfo");
            if (!TextUtils.isEmpty(uidinfo)) {
                try {
                    jso = new JSONObject(uidinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jso;
    }

    /**
     * Stores an empty token.
     */
    private void saveLoginUserInfo(String siteid, String userId, String uname, int ulevel) {
        saveLoginUserInfo(siteid, userId, uname, ulevel, "");
    }

    /**
     * Read-modify-write, so userId, uname and the other fields stay while "login" changes.
     */
    public void setLoginFlag(boolean login) {
        try {
            String uidinfo = (String) SDKCoreManager.getInstance().getConfig(
                    GlobalUtilFactory.platformId, "", "ntloginuserinfo");
            JSONObject jso;
            if (!TextUtils.isEmpty(uidinfo)) {
                jso = new JSONObject(uidinfo);
            } else {
                jso = new JSONObject();
            }
            jso.put("login", login);
            SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.platformId,
                    jso.toString(), "ntloginuserinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * False when nothing is stored or the JSON is malformed.
     */
    public boolean getLoginFlag() {
        String uidinfo = (String) SDKCoreManager.getInstance().getConfig(
                GlobalUtilFactory.platformId, "", "ntloginuserinfo");
        if (!TextUtils.isEmpty(uidinfo)) {
            try {
                JSONObject jso = new JSONObject(uidinfo);
                return jso.optBoolean("login", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存用户的信息
     *
     * @param siteid
     * @param userId
     * @param uname
     * @param ulevel
     * @param token
     */
    private void saveLoginUserInfo(String siteid, String userId, String uname, int ulevel, String token) {
        // Merges into the stored JSON: userId, uname, ulevel and token are overwritten, other keys
        // such as "login" are kept.
        try {
            String uidinfo = (String) SDKCoreManager.getInstance().getConfig(siteid, "",
                    "ntloginuserinfo");
            JSONObject jso;
            if (!TextUtils.isEmpty(uidinfo)) {
                jso = new JSONObject(uidinfo);
            } else {
                jso = new JSONObject();
            }
            jso.put("userId", userId);
            jso.put("uname", uname);
            jso.put("ulevel", ulevel);
            jso.put("token", token);
            SDKCoreManager.getInstance().saveConfig(siteid, jso.toString(),
                    "ntloginuserinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动定时任务 检测会话超时 超时发送离开会话消息
     */
    private void checkCoversationTimeout() {
        // Starts the check only when none is scheduled.
        NLogger.i("启动检查会话超时线程");
        if (cRun == null) {
            cRun = new ConverRunnable();
            GlobalTimer.addRunable(cRun, 2 * 1000);
        }
    }

    /**
     * 检测并移除超时会话
     */
    private class ConverRunnable implements Runnable {

        /**
         * A conversation idle more than 600000 ms (10 minutes) with a non-zero last-message time,
         * and no video starting, is left and removed. Example: last message at now - 601000 means
         * it is ended; a zero time is never timed out.
         */
        @Override
        public void run() {
            long cur = System.currentTimeMillis();
            Map<String, ConversationInfo> map = getConversationManager().conversationInfoMap;
            for (Map.Entry<String, ConversationInfo> entry : map.entrySet()) {
                //当前待客列表；
                long lastMsgTime = entry.getValue().getLastMsgTime();
                //大于十分钟的计算
                if (lastMsgTime != 0 && (cur - lastMsgTime) > conversationTimeout && !VideoChatProxy.getInstance().isStarting()) {
                    // An entry without a converid is dropped with no leave sent.
                    if (TextUtils.isEmpty(entry.getValue().getConverid())) {
                        try {
                            getConversationManager().conversationInfoMap.remove(entry.getKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NLogger.w("会话 Converid 为 null 移除!");
                        continue;
                    }
                    leaveConversation(entry.getValue().getConverid());
                    getConversationManager().conversationInfoMap.remove(entry.getValue().getConverid());
                    NLogger.w("检查会话已过期 !");
                }
            }
            //会话都移除了，停止检查
            if (getConversationManager().conversationInfoMap.size() == 0) {
                // With no cached conversations left the check stops itself and clears cRun, so the
                // next checkCoversationTimeout schedules a new one.
                GlobalTimer.removeRunable(this);
                cRun = null;
            }
            // Losing IM also stops the check; onImStatus has already cleared the cache by then.
            if (!imConnectionAvailable) {
                GlobalTimer.removeRunable(this);
                cRun = null;
            }
        }
    }

    /**
     * 预测者 标识
     */
    private class PredictRunnable implements Runnable {

        /**
         * Latest text set by predicMsg, read when the run fires.
         */
        private String msg;

        private void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Sends under an id ending in "pre" and then removes itself, so each scheduling sends
         * once.
         */
        @Override
        public void run() {
            RemoteOnPredictMessage predicMsg = new RemoteOnPredictMessage(msg);
            send2IM(predicMsg, MsgUtils.getMsgId() + "pre");
            GlobalTimer.removeRunable(predictRun);
        }
    }

    /**
     * 构建发送到IM的消息对象
     */
    private NIMMessage getDocMsg(BaseMsg baseMsg, String msgid) {
        // Wraps a message in the IM envelope with fixed type and subtype, an empty sender and a
        // recipient built from platformId. The current converId, when set, wins over the message's
        // own converid. Any exception gives null, and send2IM then drops the message.
        try {
            NIMMessage nMsg;
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null) {
                return null;
            }
            nMsg = new NIMMessage();
            nMsg.setSubType(11);
            nMsg.setType(6);
            nMsg.setFromUser("");
            nMsg.setToUser(GlobalUtilFactory.platformId + ":NDolphin");
            nMsg.setMessageid(msgid);
            if (!TextUtils.isEmpty(globalUtil.converId))
                nMsg.setToConversation(globalUtil.converId);
            else
                nMsg.setToConversation(baseMsg.converid);
            nMsg.setContentString(baseMsg.createMsg4Send());
            return nMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A message whose id is already queued is ignored; otherwise it is appended in send order.
     */
    private void saveUnsendMsg(BaseMsg msg) {
        NLogger.t("数据库存消息").i("IM或者待客云不能用,保存消息 = " + msg.messageid);
        if (sendingMsgList.size() != 0) {
            for (BaseMsg msgs : sendingMsgList) {
                if (msgs.messageid.equals(msg.messageid)) {
                    return;
                }
            }
            sendingMsgList.add(msg);
        } else {
            sendingMsgList.add(msg);
        }
    }

    /**
     * 请求会话
     */
    private void requestChat(int source) {
        // No network only clears the gate. Within 2 s of an accepted request that is still open,
        // new requests are dropped. A cached conversation for the current template, left less than
        // 3 minutes ago, is re-entered; otherwise a new conversation is requested.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return;
        }
        if (!globalUtil.checkNetState()) {
            isRequestingChat = false;
        } else {
            long sec = System.currentTimeMillis();
            if (sec - lastRequestchatTime > 2 * 1000) {
                isRequestingChat = false;
            }
            NLogger.t("发送消息").i("请求客服,是否有正在请求客服 " + isRequestingChat);
            if (!isRequestingChat) {
                isRequestingChat = true;
                lastRequestchatTime = sec;
                try {
                    //判断该客服组下有没有会话
                    String converId = getConversationManager().conversationIsExistByTemplateId(globalUtil.templateId);
                    if (!TextUtils.isEmpty(converId)) {
                        ConversationInfo conversationInfo = getConversationManager().conversationInfoMap.get(converId);
                        //判断这个会话存不存在 以及还能用不能用
                        if (conversationInfo != null) {
                            if (!TextUtils.isEmpty(conversationInfo.getConversationInfo())) {
                                // Example: left at t, a request at t + 150 s (150000 < 180000)
                                // re-enters; at t + 200 s, or with a leave time of 0 because it
                                // was never left, a new conversation is requested.
                                long leaveConversationTime = conversationInfo.getLeaveConversationTime();
                                boolean outOfDate = ((sec - leaveConversationTime) > 3 * 60 * 1000);
                                //离开超过3分钟则不再复用该会话
                                if (!outOfDate) {
                                    NLogger.t("发送消息").i("请求客服,存在可用会话,并且会话未超时,直接发送3005");
                                    String msgid = enterConversation(converId, 1);
                                    enterConversationMap.put(msgid, conversationInfo.getConversationInfo());
                                    return;
                                }
                            }
                        }
                    }
                    requestConversationInfo(source);
                } catch (Exception e) {
                    // Any error in the reuse check falls back to a new request.
                    requestConversationInfo(source);
                }
            }
        }
    }

    /**
     * Asks the server for a new conversation, sent with a fresh message id.
     */
    private void requestConversationInfo(int source) {
        NLogger.t("发送消息").i(", 会话不存在,发送3003");
        NLogger.t("请求客服").i("请求客服requestChat，location：%s", source);
        //请求会话
        RemoteRequestChat requestChat = new RemoteRequestChat();
        send2IM(requestChat);
    }

    /**
     * Uses a fresh message id.
     */
    private void send2IM(BaseMsg msg) {
        send2IM(msg, MsgUtils.getMsgId());
    }

    /**
     * Sends on a pool thread; the message is dropped if global state is gone or the envelope can't
     * be built.
     */
    private void send2IM(final BaseMsg msg, final String msgId) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    return;
                }
                NIMMessage dMsg = getDocMsg(msg, msgId);
                if (dMsg != null) {
                    NLogger.t("发送消息").i("发送消息的内容：%s",dMsg);
                    NIMManager.getInstance().publishMessage(dMsg);
                }
            }
        });
    }

    ///////////////////////////////////////
    ///////////共有方法//////////////
    /////////////////////////////////////

    /**
     * 获取token
     *
     * @return token
     */
    public String getToken() {
        // Read from the account manager.
        return NtAccountManager.getInstance().getToken();
    }

    /**
     * 获取ntid
     */
    public String getNtid() {
        // Read from the account manager.
        return NtAccountManager.getInstance().getNtid();
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        // Read from the account manager.
        return NtAccountManager.getInstance().getUserId();
    }

    /**
     * 获取当前登录用户名称
     *
     * @return 用户名
     */
    public String getUserName() {
        // Read from the account manager.
        return NtAccountManager.getInstance().getUserName();
    }

    /**
     * 设置超混合文本
     *
     * @param url 混合体url
     */
    public void setHyperMsg(String url) {
        // Forwarded only while a UI listener is set.
        if (callbackListener != null) {
            callbackListener.setHyperMsg(url);
        }
    }

    /**
     * 以覆盖webview形式来做页面拉起
     *
     * @param params 拉起页面的参数
     */
    public void setHyper4OpenOtherPage(String params) {
        // Nothing happens without a UI listener.
        if (callbackListener != null) {
            callbackListener.setHyper4OpenOtherPage(params);
        }
    }

    public void getHyperMediaParams() {

    }

    /**
     * 接口描述：超文本支持如图片文本时发送消息接口
     *
     * @param content
     */
    public void sendHyperText(String content) {
        // Forwarded only while a UI listener is set.
        if (callbackListener != null) {
            callbackListener.sendHyperText(content);
        }
    }

    /**
     * 获取登录账号类型
     *
     * @return 登录账号类型
     */
    public int getLoginType() {
        // Read from the account manager.
        return NtAccountManager.getInstance().getLogintype();
    }

    /**
     * 是否在线状态
     * 网络连接状态
     */
    public boolean isImConnectionAvailable() {
        // Reflects the last IM status seen or the clearing done by logout.
        return imConnectionAvailable;
    }

    /**
     * 保存sdk接入配置数据
     */
    public void saveConfig(String key, Object value, String configDBKey) {
        // Stores only String, Integer and Boolean values; null or any other type is ignored.
        if (value != null) {
            LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, configDBKey);
            if (value instanceof String) {
                helper.putString(key, value.toString());
            } else if (value instanceof Integer) {
                helper.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                helper.putBoolean(key, (Boolean) value);
            }
        }
    }

    /**
     * 获取sdk接入配置信息
     */
    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key, Object def, String configDBKey) {
        // The getter is chosen by the type of def; any other def, including null, returns null.
        // The cast is unchecked, so the caller must expect the same type as def.
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, configDBKey);

        Object valueObject = null;
        if (def instanceof String) {
            valueObject = helper.getString(key, (String) def);
        } else if (def instanceof Integer) {
            valueObject = helper.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            valueObject = helper.getBoolean(key, (Boolean) def);
        }

        return (T) valueObject;
    }

    /**
     * 获取推送模块管理类实例
     */
    public IPushManager getPushmanagerFactory() {
        // Returns the push manager from its factory.
        return PushManagerFactory.getInstance();
    }

    /**
     * 获取服务器地址
     *
     * @param source
     * @return
     */
    public Map<String, String> getServer(String source) {
        // Delegates on the caller's thread.
        return NServersManager.getInstance().getServer(source);
    }

    /**
     * 禁用会话
     */
    public void disableConversation() {
        // Only the flag changes; converId stays, and the next sendMsg queues its message and
        // requests a chat.
        isConversationAvailable = false;
    }

    /**
     * @param msg
     */
    public void onRecievePushMsg(String msg) {
        // Empty messages or no listener mean nothing is delivered.
        if (!TextUtils.isEmpty(msg) && (callbackListener != null)) {
            callbackListener.onReceivePushMessage(msg);
        }
    }

    /**
     * 用户最近会话
     *
     * @param per_page 页面数据数量
     * @param page 页码
     * @param getNearestCustomersCallback 回调
     */
    public void getNearestCustomers(final int per_page, final int page
            , final RequestCallback getNearestCustomersCallback) {
        // Runs on the pool; results arrive through the callback.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                NRestfulManager.getInstance().getNearestCustomers(per_page, page, getNearestCustomersCallback);
            }
        });
    }

    /**
     * 接口描述：按templateid获取网络历史记录。算法，请求所有在线会话，筛选出templateid的相关会话筛选出，
     *
     * @param templateid 模板id
     * @return 历史文件个数
     */
    public int getHistoryFromNetByTemplateid(String templateid) {
        // A null ntid means the user id is chosen from clientType.
        return getHistoryFromNetByTemplateid(templateid, null);
    }

    /**
     * 接口描述：按templateid获取网络历史记录。算法，请求所有在线会话，筛选出templateid的相关会话筛选出，
     *
     * @param templateid 模板id
     * @param ntid 用户列如果未传,则查询当前用户下的消息. 传值,则查询指定用户下的消息
     * @return 历史文件个数
     */
    public int getHistoryFromNetByTemplateid(String templateid, String ntid) {
        // Returns 0 when history sync is off, the template is empty or there is no global state.
        if (!GlobalUtilFactory.isSyncHistoryMsg)
            return 0;
        if (TextUtils.isEmpty(templateid)) {
            return 0;
        }
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null)
            return 0;
        int totleCount = 0;
        JSONArray converList;
        List<String> temp = new ArrayList<>();
        String siteId = GlobalUtilFactory.siteId;
        String userid = "";
        // clientType 1 queries globalUtil.toUser unless an ntid is given; clientType 2 queries the
        // current ntid and ignores the parameter.
        if (GlobalUtilFactory.clientType == 1) {
            userid = globalUtil.toUser;

            if (!TextUtils.isEmpty(ntid)) {
                userid = ntid;
            }
        } else if (GlobalUtilFactory.clientType == 2) {
            userid = SDKCoreManager.getInstance().getNtid();
        }
        try {
            //查询当前登录用户的会话
            converList = SDKCoreManager.getInstance().getCoversationListByUserid(siteId, userid);
            if (converList == null || converList.length() == 0) {
                return 0;
            }
            int count = converList.length();
            //获取到对应模板名称下的所有会话id
            for (int i = 0; i < count; i++) {
                String converid = converList.getString(i);
                // A conversation matches when its id contains the template id as a substring.
                if (converid.contains(templateid)) {
                    //该会话下的消息不为空
                    int results = 0;
                    int currentPage = 1;
                    int pageSize = 30;
                    // Pages of 30 are fetched until one returns fewer. Example: 65 messages means
                    // 30, 30 and 5, three requests; exactly 60 means 30, 30 and 0.
                    do {
                        //获取文件的历史个数
                        List<String> regularMsgs = NRestfulManager.getInstance().
                                getHistoryMsgByConverid(GlobalUtilFactory.siteId, converid, currentPage, pageSize, 0);
                        temp.addAll(regularMsgs);
                        results = regularMsgs.size();
                        currentPage++;
                    } while (results == pageSize);
                }
            }
            // The total counts every message from every matching conversation; on any exception
            // the result is 0.
            totleCount = temp.size();
        } catch (Exception e) {
            // 查询失败时返回0
        }
        return totleCount;
    }

    /**
     * 通过userid获取最后一次消息
     *
     * @param userid 用户id
     * @return 最后一次消息内容
     */
    public String getLastMsgContent(String userid) {
        // Reads from the current database helper on the caller's thread.
        return NDbManger.getInstance().getNDBHelper().selectMsg4KF(userid);
    }

    /**
     * Registers with the given device token when a push manager exists; otherwise nothing happens.
     */
    public void registerPush(String deviceToken, String deviceAppID, int pushType) {
        final IPushManager manager = PushManagerFactory.getInstance();
        if (manager != null) {
            manager.registerPush(GlobalUtilFactory.appContext, deviceToken,
                    deviceAppID, pushType);
        }
    }
}
