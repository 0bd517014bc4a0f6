/*
 * Connects the chat core to the chat screen. A lazily created singleton registers itself as the
 * core's event listener, turns incoming JSON events into NMsg objects and keeps the visible
 * messages in tempMap, which is sorted by time and pushed to nChatUICoreListener after every
 * change. Outgoing text, picture, voice and video messages go through postFileACK on a pool
 * thread, which uploads files, saves and sends, and parks each message in sendingMap until
 * onSendStatus or changeMsgStatus settles it. Conversation, queue and member events update the
 * shared conversation manager and GlobalUtil state (template id, converId, waiter details), and
 * uiConverId decides which incoming messages are listed. init must run before messaging so that
 * nContext and the main-thread handler exist; most remaining methods forward to the core or store
 * listeners supplied by the app.
 */
package cn.lorrolor.chatuicore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.lorrolor.api.inf.inner.OnDefaultPlusFunctionClickListener;
import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
import cn.lorrolor.api.inf.outer.OnChatVideoMsgListener;
import cn.lorrolor.api.inf.outer.OnCloseBtnClickListener;
import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnDealWithUMNotifiMsgListener;
import cn.lorrolor.api.inf.outer.OnGoodsBtnClickListener;
import cn.lorrolor.api.inf.outer.OnHyperPageListener;
import cn.lorrolor.api.inf.outer.OnHyperUrlListener;
import cn.lorrolor.api.inf.outer.OnMsgLongClickListener;
import cn.lorrolor.api.inf.outer.OnPlusFunctionClickListener;
import cn.lorrolor.api.inf.outer.OnReceiveNMsgListener;
import cn.lorrolor.api.inf.outer.OnSendMsgResultListener;
import cn.lorrolor.api.inf.outer.OnShowCustomMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.api.inf.outer.OnUrlClickListener;
import cn.lorrolor.api.inf.outer.XNGoodsListener;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.cManager.WaiterInfo;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.fastresponse.NFastResponseAPI;
import cn.lorrolor.filecenter.NtUploadFileManager;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imfsm.NImEvent;
import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.nsettings.LocalConfig;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.richtext.RichTextBean;
import cn.lorrolor.servercenter.XmlParseUtil;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.NtMsgUtil;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.LorrolorChatListBean;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinFileUtils;

/**
 * Single instance that the core manager calls back on every IM event, because the constructor
 * registers it. Its public listener fields are set by the app and read by the dispatch code below.
 */
public class NSDKMsgUtils implements NConverCoreListener, NFastResponseAPI.NFast {
    /**
     * Orders messages by msgTime ascending; equal times compare as 0.
     */
    private static final Comparator<NMsg> BY_MSG_TIME = new Comparator<NMsg>() {
        @Override
        public int compare(NMsg lhs, NMsg rhs) {
            return Long.compare(lhs.msgTime, rhs.msgTime);
        }
    };
    /**
     * Application context from init or init4app. Message parsing and several senders read string
     * resources from it, so they need one of those calls to have run first.
     */
    private Context nContext = null;
    /**
     * Receives every list refresh and status change. Most call sites check it for null, so updates
     * are dropped while no chat screen has attached.
     */
    public XNChatUICoreListener nChatUICoreListener = null;

    /**
     * Current waiter chat status. It is -2 until a conversation event arrives;
     * onConversationInformation and onConversationMemberInfo overwrite it and pass it to the UI.
     */
    public int supplierStatus = -2;
    /**
     * Waiter name for the header. It becomes "more" when several waiters are active, and a
     * conversation logo replaces it with the external name.
     */
    public String showName = "";

    /**
     * msgId of the last sys 9 message shown, so a second delivery of the same id is not listed
     * again. The live and local parsers share it.
     */
    private String receiveSwiftmsgId = "";
    private String receiveSwiftFaildmsgId = "";
    private int msgTimeout = 30000;
    /**
     * Set by loginIM. onIMStatus completes it once, only when the connection reports available,
     * and then clears it.
     */
    private LorrolorCoreCallback iMCallback;
    /**
     * Set by requestWaiter(callback). onConversationInformation completes it with success, or
     * onQueueInformation fails it with 504, and either one clears it.
     */
    private LorrolorCoreCallback requestKFCallback;
    /**
     * True after a queue event and false again after a conversation event. While true,
     * sendTextMsg2Net shows a toast instead of sending, and exitQueue only acts in that state.
     */
    private boolean isEnterQunue = false;
    int newconver = 1;
    /**
     * Conversation the screen shows. Empty means none: the converid filter in paserReceiveMsg is
     * then off and getCurrentConversationInfo returns null.
     */
    private String uiConverId = "";

    /**
     * Main-looper handler created in init. The 400 ms delayed sends in onConversationInformation
     * post to it.
     */
    private Handler handler = null;

    private static NSDKMsgUtils sInstance = null;

    /**
     * Registration happens here, so each new instance takes core events away from the previous
     * one.
     */
    private NSDKMsgUtils() {
        SDKCoreManager.getInstance().setNSDKCoreListener(this);
    }

    public void setNChatUICoreListener(XNChatUICoreListener nChatUICore) {
        this.nChatUICoreListener = nChatUICore;
    }

    /**
     * Built on first call. destroyNSDK clears it, so the next call constructs and registers a
     * fresh instance.
     */
    public static NSDKMsgUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NSDKMsgUtils();
        }
        return sInstance;
    }

    /**
     * Every registered OnUnreadNMsgListener. setOnUnreadNMsgListener appends without a duplicate
     * check, so a listener added twice receives each event twice.
     */
    public List<OnUnreadNMsgListener> unreadMsgListenersList = new ArrayList<OnUnreadNMsgListener>();
    /**
     * Messages in the chat list, keyed by msgID, so re-adding an id replaces the stored message.
     * Every refresh copies the values and sorts them by msgTime.
     */
    public Map<String, NMsg> tempMap = new ConcurrentHashMap<String, NMsg>();
    /**
     * Outgoing messages awaiting a receipt, keyed by msgID. postFileACK adds them, onSendStatus
     * removes one, and changeMsgStatus empties the map.
     */
    public Hashtable<String, NMsg> sendingMap = new Hashtable<String, NMsg>();
    public OnUnreadMsgListener _OnUnreadmsgListener;
    public OnUnreadNMsgListener _OnUnreadNmsgListener;
    public OnPlusFunctionClickListener _OnPlusFunctionClickListener;
    public OnDefaultPlusFunctionClickListener _onDefaultPlusFuncClickListener;

    public NotifyCloseChatActivity _notifyCloseChatActivity;

    public OnReceiveNMsgListener onReceiveNMsgListener;

    public OnSendMsgResultListener resultListener;

    public OnUrlClickListener onUrlMsgClickListener;

    public OnHyperUrlListener _OnHyperMsgListener;
    public OnHyperPageListener _OnHyperPageListener;

    public OnBackBtnClickListener _backBtnClickListener;
    public OnCloseBtnClickListener _closeBtnClickListener;

    public CustomGoodsUICallback _customGoodsUICallback;
    public OnGoodsBtnClickListener _goodsBtnClickListener;
    public OnShowCustomMsgListener _onShowCustomMsgListener;

    public XNGoodsListener _xnGoodsListener;

    public OnMsgLongClickListener _OnMsgLongClickListener;
    /**
     * Time of the welcome tip. The first conversation event seeds it, and addMsgQuenu moves it
     * when a clientType 2 message with sys 1 is listed.
     */
    public long welcomeTipTime = 0;
    private boolean isFirstLoadHistory = true;

    private static final int MAX_NUM_MSG = 100;

    private String waiterIconUrl = "";

    /**
     * Gates showNotification only. When it is false, incoming messages still count as unread but
     * post no notification.
     */
    public boolean openNotifications = true;

    public OnChatVideoMsgListener onChatVideoMsgListener;

    public OnDealWithUMNotifiMsgListener onDealWithUMNotifiMsgListener;

    /**
     * msgIDs already notified or reported as unread, in arrival order, so a repeated msgID does
     * not notify or call the unread listeners again.
     */
    private Map<String, NMsg> allMsgQuene = new LinkedHashMap<String, NMsg>();

    /**
     * Notification id. It is incremented for each post, so every notification stays separate
     * instead of replacing the previous one.
     */
    private int pushNum = 1;

    /**
     * Channel id and name used by setNotification on Android 8.0 and above.
     */
    private static final String PUSH_CHANNEL_ID = "DEFAULT";
    private static final String PUSH_CHANNEL_NAME = "lorrolor_SDK";
    private OnCustomButtonListener onCustomButtonListener;

    public void setOnChatVideoMsgListener(
            OnChatVideoMsgListener onChatVideoMsgListener) {
        this.onChatVideoMsgListener = onChatVideoMsgListener;
    }

    public void setOnDealWithUMNotifiMsgListener(
            OnDealWithUMNotifiMsgListener onDealWithUMNotifiMsgListener) {
        this.onDealWithUMNotifiMsgListener = onDealWithUMNotifiMsgListener;
    }

    public void setOnUnreadMsgListener(OnUnreadMsgListener onUnreadmsgListener) {
        this._OnUnreadmsgListener = onUnreadmsgListener;
    }

    /**
     * Appends to unreadMsgListenersList; the listener stays until removeOnUnreadNMsgListener is
     * called with the same instance.
     */
    public void setOnUnreadNMsgListener(OnUnreadNMsgListener onUnreadNmsgListener) {
        unreadMsgListenersList.add(onUnreadNmsgListener);
    }

    public void removeOnUnreadNMsgListener(OnUnreadNMsgListener onUnreadNmsgListener) {

        if (onUnreadNmsgListener != null && unreadMsgListenersList.contains(onUnreadNmsgListener)) {
            unreadMsgListenersList.remove(onUnreadNmsgListener);
        }
    }

    public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener onPlusFunctionClickListener) {
        this._OnPlusFunctionClickListener = onPlusFunctionClickListener;

    }

    public void setOnDefaultPlusFuncClickListener(OnDefaultPlusFunctionClickListener onDefaultPlusFunctionClickListener) {
        this._onDefaultPlusFuncClickListener = onDefaultPlusFunctionClickListener;
    }

    //关闭返回页面
    public void setOnNotifyCloseChatActivity(NotifyCloseChatActivity notifyCloseChatActivity) {
        this._notifyCloseChatActivity = notifyCloseChatActivity;

    }

    /**
     * Clears only the single unread listener; instances registered through setOnUnreadNMsgListener
     * keep receiving events.
     */
    public void removeOnUnreadMsgListener() {
        this._OnUnreadmsgListener = null;
    }

    public void setOnReceiveNMsgListener(OnReceiveNMsgListener onReceiveNMsgListener) {
        this.onReceiveNMsgListener = onReceiveNMsgListener;
    }

    /**
     * Clears the raw-message listener. onReceiveMsg checks for null, so incoming messages are
     * still parsed and listed without it.
     */
    public void removeReceiveNMsgListener() {
        if (onReceiveNMsgListener != null)
            this.onReceiveNMsgListener = null;
    }

    /**
     * resultListener only hears about text messages (msgType 11), from onSendStatus and from
     * changeMsgStatus.
     */
    public void setSendMsgResultListener(OnSendMsgResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void removeSendMsgResultListener() {
        if (resultListener != null)
            this.resultListener = null;
    }

    public void setOnUrlClickListener(OnUrlClickListener onMsgClickListener) {
        this.onUrlMsgClickListener = onMsgClickListener;
    }

    public void removeUrlClickListener() {
        if (onUrlMsgClickListener != null)
            this.onUrlMsgClickListener = null;
    }

    /**
     * Receives links containing "http" from setHyperMsg. Without it, those links open the built-in
     * explore action instead.
     */
    public void setOnHyperMsgListener(OnHyperUrlListener onHyperMsgListener) {
        this._OnHyperMsgListener = onHyperMsgListener;
    }

    /**
     * When set, this listener takes every hypermedia page event in setHyper4OpenOtherPage and the
     * built-in handling is skipped.
     */
    public void setOnHyperPageListener(OnHyperPageListener onHyperPageListener) {
        this._OnHyperPageListener = onHyperPageListener;
    }

    public void removeHyperMsgListener() {
        if (_OnHyperMsgListener != null)
            this._OnHyperMsgListener = null;
    }

    public void setOnBackBtnClickListener(
            OnBackBtnClickListener backbtnclickListener) {
        this._backBtnClickListener = backbtnclickListener;
    }

    public void removeBackBtnClickListener() {
        if (_backBtnClickListener != null)
            this._backBtnClickListener = null;
    }

    public void setOnCloseBtnClickListener(
            OnCloseBtnClickListener closebtnclickListener) {
        this._closeBtnClickListener = closebtnclickListener;
    }

    public void removeCloseBtnClickListener() {
        if (_closeBtnClickListener != null)
            this._closeBtnClickListener = null;
    }

    public void setCustomGoodsUI(CustomGoodsUICallback customGoodsUICallback) {
        this._customGoodsUICallback = customGoodsUICallback;
    }

    public void removeCustomGoodsUI() {
        if (_customGoodsUICallback != null)
            this._customGoodsUICallback = null;
    }

    /**
     * 点击商品的回调
     */
    public void setOnGoodsBtnClickListener(
            OnGoodsBtnClickListener goodsBtnClickListener) {
        this._goodsBtnClickListener = goodsBtnClickListener;
    }

    public void setOnShowCustomMsgListener(
            OnShowCustomMsgListener onShowCustomMsgListener) {
        this._onShowCustomMsgListener = onShowCustomMsgListener;
    }

    public void setXNGoodsListener(
            XNGoodsListener xnGoodsListener) {
        this._xnGoodsListener = xnGoodsListener;
    }

    public void removeXNGoodsListener() {
        if (_xnGoodsListener != null)
            this._xnGoodsListener = null;
    }

    public void setOnMsgLongClickListener(
            OnMsgLongClickListener onMsgLongClickListener) {
        this._OnMsgLongClickListener = onMsgLongClickListener;
    }

    public void removeMsgLongClickListener() {
        if (_OnMsgLongClickListener != null)
            this._OnMsgLongClickListener = null;
    }

    /**
     * Forwards to the core, which delivers the template list through the callback.
     */
    public void setOnGetTemplateIdInfos(LorrolorGetTemplateIdsCallbak callback) {
        SDKCoreManager.getInstance().getTemplateInfoList(callback);
    }

    /**
     * Writes through the core's config store; saveLocalConfig uses the same store with
     * "localConfig" as the database key.
     */
    public void saveConfig(String key, String value, String configDBKeyName) {
        SDKCoreManager.getInstance().saveConfig(key, value, configDBKeyName);
    }

    public void removePlusFunctionClickListener() {
        if (_OnPlusFunctionClickListener != null) {
            this._OnPlusFunctionClickListener = null;
        }

    }

    //发送消息：文件类消息先上传，再发送
    private void postFileACK(final NMsg tempMsg) {
        // Posts the display time to the chat adapter observer before the background work starts.
        // The template and user ids are read here, so the worker saves with the values current at
        // send time.
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1004, tempMsg.msgTime);//显示用的时间
        final String templateId = GlobalUtilFactory.getGlobalUtil().templateId;
        final String userId = getUserId();

        // Everything below runs on a pool thread, so uploads and network waits never block the
        // caller. The caller lists the message itself.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                final NMsg nMsg = tempMsg;
                // Cleared by any failed upload and, for pictures, by having no network. A false
                // value turns the final step into a local save marked as failed.
                boolean isUploadSucessed = true;

                String converId = uiConverId;
                try {
                    JSONObject jso_send = new JSONObject();
                    jso_send.put("createTime", nMsg.msgTime);
                    jso_send.put("sys", 0);
                    // Builds the payload by msgType: 11 text, 12 picture, 13 voice, 14 video. The
                    // media cases first save a copy with sendstatus 0 and local paths, then
                    // upload, then rewrite the payload with the server URLs. Other types carry
                    // only createTime and sys.
                    switch (nMsg.msgType) {
                        case 11:
                            jso_send.put("message", nMsg.msgContent);
                            jso_send.put("sendstatus", 0);
                            break;
                        case 12:
                            // netStatus 0 skips the upload. The shared check at the end then saves
                            // the picture as failed.
                            if (GlobalUtilFactory.getGlobalUtil().netStatus == 0) {
                                isUploadSucessed = false;
                            } else {
                                //发送图片通知
                                if (nChatUICoreListener != null) {
                                    // Tells the UI a send is in progress before the compression
                                    // and upload, which can take a while.
                                    nChatUICoreListener.notifySendStatus(true);
                                }

                                // Non-GIF pictures get a compressed copy, and filePath now points
                                // at it; GIFs keep their original file.
                                if (!nMsg.filePath.endsWith("gif")) {
                                    BitmapUtil bitmapUtil = new BitmapUtil();
                                    nMsg.filePath = bitmapUtil.compressImage(nMsg.filePath);
                                }

                                jso_send.put("sendstatus", 0);
                                jso_send.put("sourceurl", nMsg.sourceUrl);
                                jso_send.put("url", nMsg.thumbUrl);
                                jso_send.put("size", nMsg.filesize);
                                jso_send.put("picpath", nMsg.filePath);
                                jso_send.put("picthumbpath", nMsg.thumbPath);
                                jso_send.put("isEmotion", nMsg.isemotion);
                                jso_send.put("message", nMsg.msgContent);
                                jso_send.put("sys", 0);
                                // Saved before uploading, so the database holds the picture with
                                // its local path while the upload runs.
                                SDKCoreManager.getInstance().saveMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, jso_send.toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, templateId);

                                long timeA = System.currentTimeMillis();
                                final NtUploadFileManager fileManager = new NtUploadFileManager();
                                // Blocks until the upload returns. An empty reply, or one without
                                // "url", counts as a failure.
                                final String upLoadResult = fileManager.upLoadFile(nMsg.filePath, NtUploadFileManager.FileType.PICTURE);
                                long timeB = System.currentTimeMillis();

                                NLogger.i("图片上传耗时: " + (timeB - timeA));
                                if (!TextUtils.isEmpty(upLoadResult)) {
                                    try {
                                        // Expected reply: data.thumbnailImage carries the
                                        // thumbnail url, fileName and fileSize, and data.srcFile
                                        // carries the original's url. The thumbnail's file name
                                        // becomes the message content.
                                        if (upLoadResult.contains("url")) {
                                            JSONObject json = new JSONObject(upLoadResult);
                                            JSONObject jso_res_type = json.getJSONObject("data");
                                            nMsg.thumbUrl = jso_res_type.getJSONObject("thumbnailImage").optString("url");
                                            nMsg.sourceUrl = jso_res_type.getJSONObject("srcFile").optString("url", "");
                                            nMsg.msgContent = jso_res_type.getJSONObject("thumbnailImage").optString("fileName");
                                            nMsg.filesize = jso_res_type.getJSONObject("thumbnailImage").optString("fileSize");
                                            jso_send.put("sendstatus", 0);
                                            jso_send.put("sourceurl", nMsg.sourceUrl);
                                            jso_send.put("url", nMsg.thumbUrl);
                                            jso_send.put("size", nMsg.filesize);
                                            jso_send.put("picpath", nMsg.filePath);
                                            jso_send.put("picthumbpath", nMsg.thumbPath);
                                            jso_send.put("isEmotion", nMsg.isemotion);
                                            jso_send.put("message", nMsg.msgContent);
                                        } else {
                                            isUploadSucessed = false;
                                        }
                                    } catch (Exception e) {
                                        isUploadSucessed = false;
                                    }
                                } else {
                                    isUploadSucessed = false;
                                }
                            }
                            break;
                        case 13:

                            // For voice the payload keys are crossed: "sourceurl" carries thumbUrl
                            // and "url" carries sourceUrl. The refill after the upload keeps the
                            // same mapping.
                            jso_send.put("sendstatus", 0);
                            jso_send.put("sourceurl", nMsg.thumbUrl);
                            jso_send.put("url", nMsg.sourceUrl);
                            jso_send.put("size", nMsg.filesize);
                            jso_send.put("path", nMsg.filePath);
                            jso_send.put("duration", nMsg.duration);
                            jso_send.put("message", nMsg.msgContent);
                            jso_send.put("sys", 0);

                            SDKCoreManager.getInstance().saveMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, jso_send.toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, templateId, userId);

                            final String upLoadAudioResult = SDKCoreManager.getInstance().uploadFile(nMsg.filePath, NtUploadFileManager.FileType.VOICE);
                            if (!TextUtils.isEmpty(upLoadAudioResult)) {
                                try {
                                    JSONObject json = new JSONObject(upLoadAudioResult);
                                    JSONObject jso_res_type = json.getJSONObject("data");
                                    // thumbUrl takes data.srcFile.url. sourceUrl takes
                                    // data.targetFile.url and falls back to srcFile.url when
                                    // targetFile is missing, so both can hold the same link.
                                    nMsg.thumbUrl = jso_res_type.getJSONObject("srcFile").optString("url", "");
                                    nMsg.msgContent = jso_res_type.getJSONObject("srcFile").optString("fileName");
                                    try {
                                        nMsg.sourceUrl = jso_res_type.getJSONObject("targetFile").optString("url", "");
                                    } catch (Exception e) {
                                        nMsg.sourceUrl = jso_res_type.getJSONObject("srcFile").optString("url", "");
                                    }

                                    jso_send.put("sendstatus", 0);
                                    jso_send.put("sourceurl", nMsg.thumbUrl);
                                    jso_send.put("url", nMsg.sourceUrl);
                                    jso_send.put("size", nMsg.filesize);
                                    jso_send.put("path", nMsg.filePath);
                                    jso_send.put("duration", nMsg.duration);
                                    jso_send.put("message", nMsg.msgContent);
                                } catch (Exception e) {
                                    isUploadSucessed = false;
                                }
                            } else {
                                isUploadSucessed = false;
                            }
                            break;
                        case 14:
                            jso_send.put("sendstatus", 0);
                            jso_send.put("url", nMsg.thumbUrl);
                            jso_send.put("picPath", nMsg.picPath);
                            jso_send.put("sourceurl", nMsg.videoUrl);
                            jso_send.put("videoPath", nMsg.videoPath);
                            jso_send.put("duration", nMsg.duration);
                            jso_send.put("message", nMsg.msgContent);
                            jso_send.put("sys", 0);

                            SDKCoreManager.getInstance().saveMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, jso_send.toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, templateId);

                            // Only the video file is uploaded. The preview image at picPath is not
                            // sent; its URL comes from the reply's screenshot data.
                            final String upLoadVideoResult = SDKCoreManager.getInstance().uploadFile(nMsg.videoPath, NtUploadFileManager.FileType.VEDIO);
                            if (!TextUtils.isEmpty(upLoadVideoResult)) {
                                try {
                                    JSONObject vodioJsonObject = new JSONObject(upLoadVideoResult);
                                    JSONObject data = vodioJsonObject.getJSONObject("data");
                                    try {
                                        // A missing screenshot is tolerated and leaves thumbUrl
                                        // unchanged. A missing srcFileProperties fails the whole
                                        // upload.
                                        JSONObject screenshotProperties = data.getJSONObject("screenshotProperties");
                                        nMsg.thumbUrl = screenshotProperties.optString("url");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    JSONObject srcFileProperties = data.getJSONObject("srcFileProperties");
                                    nMsg.videoUrl = srcFileProperties.optString("url");
                                    int playTime = srcFileProperties.optInt("playTime", 0);

                                    jso_send.put("sendstatus", 0);
                                    jso_send.put("url", nMsg.thumbUrl);
                                    jso_send.put("picPath", nMsg.picPath);
                                    jso_send.put("sourceurl", nMsg.videoUrl);
                                    jso_send.put("videoPath", nMsg.videoPath);
                                    jso_send.put("duration", nMsg.duration);
                                    jso_send.put("message", nMsg.msgContent);
                                } catch (Exception e) {
                                    isUploadSucessed = false;
                                }
                            } else {
                                isUploadSucessed = false;
                            }
                            break;
                    }
                    // Registered as pending before either outcome, so the failure branch can
                    // settle it through onSendStatus just like a real receipt.
                    sendingMap.put(nMsg.msgID, nMsg);
                    // Offline, a failed upload or the "historytip" id marks the message failed
                    // without sending. It is saved with status 2, and onSendStatus(false) removes
                    // it from sendingMap, updates the row and re-lists it.
                    if (GlobalUtilFactory.getGlobalUtil().netStatus == 0 || !isUploadSucessed || "historytip".equals(nMsg.msgID)) {
                        nMsg.sendStatus = 2;
                        SDKCoreManager.getInstance().saveMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, jso_send.toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, templateId, userId);
                        onSendStatus(nMsg.msgID, false, 0);
                    } else {
                        // Hands the final payload to the core. The receipt comes back later
                        // through onSendStatus under the same msgID.
                        SDKCoreManager.getInstance().sendMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, jso_send.toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, nMsg.getFromUser(), nMsg.isShow);
                        if (nChatUICoreListener != null) {
                            // True while any send is still pending, so the UI indicator stays on
                            // until the last receipt arrives.
                            nChatUICoreListener.notifySendStatus(sendingMap.size() != 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendDefaultTrail(String name) {
        SDKCoreManager.getInstance().sendDefaultTrail(name);
    }

    //直接发送消息
    public void sendTextMsg(String msg) {
        // Uses a fresh message id and lists the message.
        sendTextMsg(msg, MsgUtils.getMsgId(), true);
    }


    /**
     * 是否为转机器人,若是则整理发送消息样式 返回true 否则返回false
     *
     * @param msgContent
     * @return
     */
    private boolean specialTextMsg(String msgContent) {
        // Returns true only when the text equals the xn_swifttorobot string and the current
        // waiterType is 3. In that case a switch request goes out instead, and the caller must
        // drop the original text.
        boolean isSpecialText = false;
        if (msgContent != null && msgContent.equals(nContext.getResources().getString(R.string.xn_swifttorobot)) && getConversationManager().waiterType == 3) {
            sendRobotSwitchMsg();
            isSpecialText = true;
        }
        return isSpecialText;
    }

    //显示出消息列表
    public void sendTextMsg(String msg, String msgId, boolean isshow) {
        // An empty msgId aborts before the switch check. Otherwise the switch text is consumed by
        // specialTextMsg and is not sent as chat.
        if (TextUtils.isEmpty(msgId)||specialTextMsg(msg)) {
            return;
        }
        NMsg nMsg = createTextMsg(msg, msgId);
        nMsg.isShow = isshow;
        // Sending starts on a pool thread before the message is listed. Both refer to the same
        // NMsg, so status changes made by the receipt show up in the list.
        postFileACK(nMsg);
        // With isshow false the text is sent but not listed; addMsgQuenu would reject it anyway,
        // because it checks isShow.
        if (isshow) {
            addMsgQuenu(nMsg);
        }
    }


    public String getNtid() {
        return SDKCoreManager.getInstance().getNtid();
    }

    public String getUserId() {
        return SDKCoreManager.getInstance().getUserId();
    }

    public String getUserName() {
        return SDKCoreManager.getInstance().getUserName();
    }

    /**
     * 直接发送消息 不显示消息的点击消息列表
     */
    public void sendTextMsg2Net(String msg, int type, int customResId) {
        // While queued, the text is not sent and a toast is shown instead.
        if (isEnterQunue) {
            ToastUtils.getInstance().showToast(GlobalUtilFactory.appContext, GlobalUtilFactory.appContext.getResources().getString(R.string.xn_queuing_toast));
        } else {
            // Built like createTextMsg but with the caller's subMsgType and customResId. It is
            // sent but never passed to addMsgQuenu.
            NMsg nMsg = new NMsg();
            nMsg.msgType = 11;
            nMsg.superMsgType = 1;
            nMsg.subMsgType = type;
            nMsg.customResId = customResId;
            nMsg.msgContent = NPhoneEmoji.encode(msg);//for emoji
            nMsg.msgID = MsgUtils.getMsgId();
            nMsg.msgTime = MsgUtils.getMsgTime();
            nMsg.converID = uiConverId;
            nMsg.sys = 0;
            postFileACK(nMsg);
        }
    }

    private NMsg createLeftTextMsg(
            String msgContent, String msgId) {

        // Wraps plain text as a one-element rich-text array, the format paserReceiveMsg produces
        // for received text. It uses superMsgType 2, instead of the 1 that createTextMsg uses for
        // outgoing text.
        NMsg nMsg = new NMsg();
        JSONArray jsarLeft = new JSONArray();
        JSONObject jsoLeft = new JSONObject();
        try {
            jsoLeft.put("text", msgContent);
            jsoLeft.put("textSize", 14);
            jsoLeft.put("textStyles", "");
            jsoLeft.put("richType", "");
            jsoLeft.put("data", "");
            jsarLeft.put(jsoLeft);
            nMsg.msgContent = jsarLeft.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        nMsg.msgType = 11;
        nMsg.superMsgType = 2;
        nMsg.msgID = msgId;
        nMsg.msgTime = MsgUtils.getMsgTime();
        nMsg.converID = uiConverId;
        nMsg.sys = 0;
        return nMsg;
    }

    public NMsg createTextMsg(String msg,
                              String msgId) {
        // Outgoing text: the content is emoji-encoded and the message gets superMsgType 1, sys 0,
        // the current uiConverId and the current time. The caller supplies the id.
        NMsg nMsg = new NMsg();
        nMsg.msgType = 11;
        nMsg.superMsgType = 1;
        nMsg.msgContent = NPhoneEmoji.encode(msg);//for emoji
        nMsg.msgID = msgId;
        nMsg.msgTime = MsgUtils.getMsgTime();
        nMsg.converID = uiConverId;
        nMsg.sys = 0;
        return nMsg;
    }

    /**
     * sendStatus is ignored: the text is sent and listed like any other outgoing message.
     */
    public void showRightTextMsg(String msg, int sendStatus) {
        sendTextMsg(msg);
    }

    public void showLeftTextMsg(String msg, int sendStatus, int superMsgType, boolean savetodb) {
        // Creates two messages with different ids. nMsgDb only supplies the plain-text JSON
        // written to the database, while nMsg, in rich-text form, is listed and lends its id, type
        // and superMsgType to the saved row.
        NMsg nMsgDb = createTextMsg(msg, MsgUtils.getMsgId());
        NMsg nMsg = createLeftTextMsg(msg, MsgUtils.getMsgId());

        nMsg.sendStatus = sendStatus;
        // savetodb is false on the listed copy; whether a row is written is decided only by the
        // savetodb argument.
        nMsg.savetodb = false;

        if (savetodb)
            SDKCoreManager.getInstance().saveMsg(nMsg.subMsgType, nMsg.customResId, nMsg.msgType, NtMsgUtil.getTextMsgJson(nMsgDb).toString(), nMsg.superMsgType, nMsg.msgID, nMsg.converID, GlobalUtilFactory.getGlobalUtil().templateId);
        addMsgQuenu(nMsg);
    }

    public void showTextMsg(String msg) {
        // Lists the text as already sent (status 1) without sending it anywhere.
        NMsg nMsg = createTextMsg(msg, MsgUtils.getMsgId());
        nMsg.sendStatus = 1;
        addMsgQuenu(nMsg);
    }


    public void sendPicMsg(String picPath, String thumbPath, int isEmotion) {
        sendPicMsg(picPath, thumbPath, isEmotion, MsgUtils.getMsgId());
    }

    /**
     * Builds a picture message holding local paths only; postFileACK fills in the URLs after the
     * upload. The send starts before the message is listed, and both use the same object.
     */
    public void sendPicMsg(String picPath, String thumbPath, int isEmotion, String msgId) {
        NMsg iMsg = new NMsg();
        iMsg.msgType = 12;
        iMsg.superMsgType = 1;
        iMsg.thumbPath = thumbPath;
        iMsg.filePath = picPath;
        iMsg.msgTime = MsgUtils.getMsgTime();
        iMsg.msgID = msgId;
        iMsg.isemotion = isEmotion;
        iMsg.sys = 0;
        iMsg.converID = uiConverId;
        postFileACK(iMsg);
        addMsgQuenu(iMsg);
    }

    public void sendVideoMsg(String firstImg, String path, float duration) {
        sendVideoMsg(firstImg, path, duration, MsgUtils.getMsgId());
    }

    public void sendVideoMsg(String firstImg, String path, float duration, String msgId) {
        NMsg iMsg = new NMsg();
        iMsg.superMsgType = 1;
        iMsg.msgTime = MsgUtils.getMsgTime();
        iMsg.msgType = 14;
        iMsg.picPath = firstImg;
        iMsg.sys = 0;
        iMsg.videoPath = path;
        iMsg.msgID = msgId;
        iMsg.duration = duration;
        iMsg.converID = uiConverId;
        // An empty video path is dropped silently: nothing is sent or listed.
        if (!TextUtils.isEmpty(path)) {
            postFileACK(iMsg);
            addMsgQuenu(iMsg);
        }
    }

    public void sendVoiceMsg(String path, float voiceLength) {
        sendVoiceMsg(path, voiceLength, MsgUtils.getMsgId());
    }

    //语音上传
    public void sendVoiceMsg(String path, float voiceLength, String msgId) {
        NMsg iMsg = new NMsg();
        iMsg.superMsgType = 1;
        iMsg.msgType = 13;
        iMsg.filePath = path;
        iMsg.msgTime = MsgUtils.getMsgTime();
        iMsg.duration = voiceLength;
        iMsg.msgID = msgId;
        iMsg.sys = 0;
        iMsg.converID = uiConverId;
        // An empty voice path is dropped silently, as with video.
        if (!TextUtils.isEmpty(path)) {
            postFileACK(iMsg);
            addMsgQuenu(iMsg);
        }

    }


    public void sendRobotSwitchMsg() {
        // Asks the core to switch this conversation, then lists the xn_swifttorobot text locally
        // with status 1. The text itself is not sent as a chat message.
        SDKCoreManager.getInstance().sendRobotSwitchArtificial(uiConverId, SDKCoreManager.getInstance().getNtid(), GlobalUtilFactory.getGlobalUtil().templateId);
        //显示转人工文字
        String robotMsg = nContext.getResources().getString(R.string.xn_swifttorobot);
        showTextMsg(robotMsg);
    }

    //添加系统消息
    public NMsg sendSystemMsg(String msgId, String sysTips, long msgTime) {
        // Removes any message with the same id first, so a repeated tip moves to its new time
        // instead of staying at the old one, then lists it. The return value is always null; the
        // tip reaches the UI only through addMsgQuenu.
        removeSameMsg(msgId);
        NMsg iMsg = getnMsg(msgId, sysTips, msgTime);
        addMsgQuenu(iMsg);
        return null;
    }

    @NonNull
    private NMsg getnMsg(String msgId, String sysTips, long msgTime) {
        // A time of 0 means now.
        long mTime = msgTime == 0 ? MsgUtils.getMsgTime() : msgTime;
        NMsg iMsg = new NMsg(msgId);
        iMsg.msgType = 11;
        // superMsgType 0 marks a system tip. onSendStatus leaves such messages alone when it flips
        // failed messages.
        iMsg.superMsgType = 0;
        iMsg.msgContent = sysTips;
        iMsg.msgID = msgId;
        iMsg.sys = 0;
        iMsg.msgTime = mTime;
        iMsg.converID = uiConverId;
        return iMsg;
    }

    //添加系统消息
    public void sendSystemMsg(String msgId, String sysTips) {
        // An empty id is ignored, and the "logo" tip is skipped while enterpiseLogoVisiblity is
        // set.
        if (TextUtils.isEmpty(msgId))
            return;
        if ("logo".equals(msgId) && GlobalUtilFactory.enterpiseLogoVisiblity)
            return;
        sendSystemMsg(msgId, sysTips, MsgUtils.getMsgTime());
    }

    //发送评价
    public void sendValuationMsg(int type, String remark, RemoteEvaluationConversion.NtEvaluation... evaluation) {
        SDKCoreManager.getInstance().sendEvaluation(uiConverId, type, remark, evaluation);
    }

    //移除消息
    public void removeSameMsg(String... msgId) {
        // Does nothing when there is nothing to remove. The list is refreshed (mode 1, no focus
        // message) only if at least one given id was present.
        if (msgId == null || tempMap.size() == 0)
            return;
        boolean isChange = false;
        // Locks on this object like addMsgQuenu, so a removal and an add never interleave their
        // map update and refresh.
        synchronized (this) {
            for (String msgid : msgId) {
                if (tempMap.containsKey(msgid)) {
                    tempMap.remove(msgid);
                    isChange = true;
                }
            }
            if (isChange) {
                final List<NMsg> tempList = new ArrayList<NMsg>();
                for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                    tempList.add(entry.getValue());
                }
                Collections.sort(tempList, BY_MSG_TIME);
                if (nChatUICoreListener != null)
                    nChatUICoreListener.onNotifyFreshListview(tempList, null, null, 1);
            }
        }
    }

    public void clearMsgquene() {
        // Empties the list, then changeMsgStatus marks every still-pending send (status 0) as
        // failed and adds it back. Such messages therefore reappear in the otherwise empty list.
        if (tempMap != null && !tempMap.isEmpty())
            tempMap.clear();
        changeMsgStatus();
    }

    /**
     * Adds or replaces a message by msgID in tempMap and pushes the whole list, sorted by time, to
     * the UI with mode 2. A message is dropped when it is null, not isShow, or not for the current
     * conversation. clientType values other than 1 and 2 always count as not current. Exceptions
     * are swallowed, leaving the map as far as it got.
     */
    public void addMsgQuenu(NMsg imsg) {
        synchronized (this) {
            if (imsg == null) {
                return;
            }
            try {
                //先判断是属于哪个会话
                boolean isCurrentMsg = false;


                if (!imsg.isShow) return;

                // clientType 2: a message is current when converID is empty or contains the
                // current templateId. With templateId "t1", "t1_42" passes and "t2_42" is dropped.
                if (GlobalUtilFactory.clientType == 2) {
                    if (!TextUtils.isEmpty(imsg.converID) && !imsg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {
                        isCurrentMsg = false;
                    } else {
                        isCurrentMsg = true;
                    }
                } else if (GlobalUtilFactory.clientType == 1) {
                    // clientType 1 is looser: a matching template, an empty converID, an empty
                    // toUser, or toUser equal to the global toUser each suffice. converID is
                    // dereferenced first, so a null converID ends in the catch.
                    if (imsg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)
                            || TextUtils.isEmpty(imsg.converID)
                            || TextUtils.isEmpty(imsg.toUser)
                            || imsg.toUser.length() == 0
                            || imsg.toUser.equals(GlobalUtilFactory.getGlobalUtil().toUser)) {
                        isCurrentMsg = true;
                    } else {
                        isCurrentMsg = false;
                    }
                }

                if (!isCurrentMsg) return;

                // Messages without a time get the current one, so they sort to the end.
                if (imsg.msgTime <= 0) {
                    imsg.msgTime = MsgUtils.getMsgTime();
                }
                if (GlobalUtilFactory.clientType == 1) {
                    // A second "conversationsum" summary: if a listed message's content is a
                    // suffix of the new content, the id stays "conversationsum" and the put below
                    // overwrites the stored summary. Otherwise the new one gets a unique
                    // "conversationsum<id>" key and both stay listed.
                    if (tempMap.containsKey(imsg.msgID) && imsg.msgID.equals("conversationsum")) {
                        boolean isRemove = false;
                        for (Map.Entry<String, NMsg> tempEntry : tempMap.entrySet()) {
                            String val = tempEntry.getValue().msgContent;
                            if (imsg.msgContent.endsWith(val)) {
                                tempMap.remove(tempEntry);
                                isRemove = true;
                                break;
                            }
                        }
                        if (!isRemove) {
                            imsg.msgID = "conversationsum" + MsgUtils.getMsgId();
                        }
                    }
                }

                if (GlobalUtilFactory.clientType == 2) {
                    // For clientType 2, a system message (sys not 0) replaces the first listed
                    // message with identical content, so a repeated tip appears only once.
                    if (imsg.sys != 0) {
                        for (Map.Entry<String, NMsg> tempEntry : tempMap.entrySet()) {
                            String val = tempEntry.getValue().msgContent;
                            if (imsg.msgContent != null && val != null) {
                                if (imsg.msgContent.equals(val)) {
                                    tempMap.remove(tempEntry.getValue().msgID);
                                    break;
                                }
                            }
                        }
                    }
                    if (imsg.sys == 1) {
                        welcomeTipTime = imsg.msgTime;
                    }
                }
                // A second "logo" is ignored entirely, with no refresh.
                if (!imsg.msgID.equals("logo") || !tempMap.containsKey("logo")) {
                    // The typing prediction "msgPredict" stays until another message arrives. A
                    // new prediction is ignored while one is listed, and any message whose id does
                    // not start with "as" removes it.
                    if (tempMap.containsKey("msgPredict")) {
                        if (imsg.msgID.equals("msgPredict")) {
                            return;
                        } else if (!imsg.msgID.startsWith("as")) {
                            tempMap.remove("msgPredict");
                        }
                    }

                    tempMap.put(imsg.msgID, imsg);

                    //拼装成list 方便加载到listview中
                    final List<NMsg> tempList = new ArrayList<NMsg>();
                    for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                        // For clientType 2, entries whose toUser or converID names another
                        // template are logged and left out of this refresh, but they stay in
                        // tempMap.
                        if (GlobalUtilFactory.clientType == 2 && (!TextUtils.isEmpty(entry.getValue().toUser) && !entry.getValue().toUser.contains(GlobalUtilFactory.getGlobalUtil().templateId) || !TextUtils.isEmpty(entry.getValue().converID) && !entry.getValue().converID.contains(GlobalUtilFactory.getGlobalUtil().templateId))) {
                            NLogger.e("一个会话,出现两种 templateId !" + "toUser=" + entry.getValue().toUser + "; converID=" + entry.getValue().converID + "; templateId=" + GlobalUtilFactory.getGlobalUtil().templateId);
                        } else {
                            tempList.add(entry.getValue());
                        }
                    }

                    Collections.sort(tempList, BY_MSG_TIME);
                    if (nChatUICoreListener != null) {
                        NLogger
                                .t("UI刷新")
                                .i("addMsgQuenu,消息内容：%s", imsg.toString());
                        // The new message is passed as both focus arguments.
                        nChatUICoreListener.onNotifyFreshListview(tempList, imsg, imsg, 2);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //用于离线式聊天，发送消息之前显示历史消息。
    public boolean showHistoryMsgForDb(int num, final boolean isFirstLoadHistory) {
        // Returns false only when the local query finds nothing. isVisitor is always false, so the
        // database is always read. isFirstLoadHistory chooses the page: true reads the newest
        // rows, and false continues before the earliest listed message.
        boolean isHaveMsg = true;
        if (isVisitor()) {
            isHaveMsg = false;
        } else {
            GlobalUtilFactory.getGlobalUtil().isLoadHistory = false;
            //先读本地数据库

            Map<String, NMsg> historyMsg = getHistoryMsgFromLocal(num, isFirstLoadHistory, true);
            // Merged even when the page is empty, so the UI always gets a mode 3 refresh.
            handleHistroyMsg(historyMsg);
            if (historyMsg == null || historyMsg.size() <= 0) {
                isHaveMsg = false;
            }
        }
        return isHaveMsg;
    }

    /**
     * Delegates to the core and returns its result unchanged.
     */
    public int getHistoryFromNetByTemplateId(String templateId) {
        return SDKCoreManager.getInstance().getHistoryFromNetByTemplateid(templateId);
    }

    /**
     * 删除已咨询会话列表单独某条信息
     */
    public void deleteSettingInfoItem(String settingid) {
        NDbManger.getInstance().getNDBHelper().deleteSettingListItem(settingid);
    }


    /**
     * 清除已咨询会话列表单独某条信息的未读数
     */
    public void clearSettingIdMsgCount(String settingid) {
        // Only the settingId and mode 3 matter here; the name, waiter and content fields are
        // passed empty.
        NDbManger.getInstance().getNDBHelper().upDateLastMsg(settingid, "", NDbManger.getInstance().getCustListTableName(), "", "", "", "", 3, true);
    }

    //本地展示已咨询列表数据
    public void showHistoryCurrentMsg(final OnRefreshCurrentMsgListener listener) {
        // Reads the consulted list on a pool thread and calls the listener from that thread.
        // Nothing is reported when the list is empty, or for clientType 1, where the reader
        // returns null.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, LorrolorChatListBean> historyMsg = getHistoryCurrentMsgFromLocal();
                if (historyMsg == null || historyMsg.size() == 0) return;
                final List<LorrolorChatListBean> tempList = new ArrayList<>();
                for (Map.Entry<String, LorrolorChatListBean> entry : historyMsg.entrySet()) {
                    tempList.add(entry.getValue());
                }
                // Newest lastMsgTime first. Equal times also return -1, so the comparator never
                // reports two entries as equal.
                Collections.sort(tempList, new Comparator<LorrolorChatListBean>() {
                    @Override
                    public int compare(LorrolorChatListBean lhs,
                                       LorrolorChatListBean rhs) {

                        return lhs.lastMsgTime
                                - rhs.lastMsgTime >= 0 ? -1
                                : 1;
                    }
                });
                NLogger
                        .t("已咨询列表")
                        .i("最后listener=" + String.valueOf(listener));
                listener.OnRefreshCurrentMsg(tempList);
            }
        });
    }

    /**
     * Pushes the merged list with mode 3 and the given message as focus.
     */
    private void notifyHistoryMsgResult(List<NMsg> tempList, NMsg nMsg) {
        String newMsgId = getConversationManager().newMsgId;
        Long timeStamp = getConversationManager().newMsgTime;

        if (!TextUtils.isEmpty(newMsgId) && tempMap.containsKey(newMsgId)) {
            timeStamp = tempMap.get(newMsgId).msgTime - 1;
        }

        if (nChatUICoreListener != null) {
            nChatUICoreListener.onNotifyFreshListview(tempList, null, nMsg, 3);
        }
    }


    /**
     * History never overwrites a listed message: an id already in tempMap keeps the in-memory
     * copy, which may carry a newer send status.
     */
    public void handleHistroyMsg(Map<String, NMsg> historyMsg) {
        if (historyMsg != null) {
            List<NMsg> tempList = new ArrayList<NMsg>();
            for (String key : historyMsg.keySet()) {
                if (!tempMap.containsKey(key)) {
                    tempMap.put(key, historyMsg.get(key));
                }
            }
            // Walks the sorted list and keeps the last message with sys 0, the newest ordinary
            // one, as the refresh focus. It stays null when every message is a system message.
            NMsg tempLastMsg = null;
            for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                tempList.add(entry.getValue());
            }
            Collections.sort(tempList, BY_MSG_TIME);
            for (int i = 0; i < tempList.size(); i++) {
                NMsg msg = tempList.get(i);
                if (msg.sys == 0) {
                    tempLastMsg = msg;
                }
            }
            notifyHistoryMsgResult(tempList, tempLastMsg);
        }
    }


    /**
     * 接受消息
     *
     * @param siteid
     * @param str
     */
    @Override
    public void onReceiveMsg(String siteid, String str) {
        // Live message: a null map means parsed messages go straight into the list.
        onReceiveMsg(siteid, str, null);
    }

    /**
     * @param siteid
     * @param historymsgMap 若为null 则是正常接受消息不是历史消息，否则是历史消息
     * @param jso
     */
    public void paserReceiveMsg(String siteid, Map<String, NMsg> historymsgMap, JSONObject jso) {

        // Turns one message event into an NMsg. Live events (map null) are listed, may notify and
        // count as unread; history events only fill the map. isAddMsg hides messages of other
        // conversations from the list and the UI calls, but the preview, notification and unread
        // steps further down still run for them. Any exception ends the method quietly.
        try {
            // Reports the receive event to NImLifecycleManager before any filtering.
            NImLifecycleManager.newEvent(NImEvent.RECEIVE_MSG);
            NMsg iMsg = null;

            String msgContent = jso.optString("msgContent", "");
            // An empty msgContent is ignored.
            if (!TextUtils.isEmpty(msgContent)) {
                //message type
                int msgType = jso.optInt("msgType", 11);
                //super msg type自定义和接受的
                int superMsgType = jso.optInt("superMsgType", 1);

                String msgId = jso.optString("msgId", "");
                long msgtime = jso.optLong("msgTime", 0);
                String toUser = jso.optString("toUsers", "");
                String converid = jso.optString("converId", "");
                // Both the "converId" and "converid" spellings are accepted.
                if (converid.isEmpty()) {
                    converid = jso.optString("converid", "");
                }
                String waiterId = jso.optString("waiterId", "");

                int sys = 0;
                boolean isAddMsg = true;
                if (!TextUtils.isEmpty(converid)) {

                    // Any message for a known conversation refreshes its last-activity time, even
                    // when it is not shown.
                    ConversationInfo conversationInfo = getConversationManager().getConversationInfo(converid);
                    if (conversationInfo != null) {
                        conversationInfo.setLastMsgTime(System.currentTimeMillis());
                    }

                    // History keeps only messages whose converid starts with the current
                    // templateId; live messages only need to contain it. With templateId "t1", a
                    // live "x_t1_9" is shown, but the same id in history is dropped.
                    if (!converid.startsWith(GlobalUtilFactory.getGlobalUtil().templateId) && historymsgMap != null)
                        isAddMsg = false;

                    if (historymsgMap == null && !converid.contains(GlobalUtilFactory.getGlobalUtil().templateId))
                        isAddMsg = false;
                }

                // With a conversation open, only messages of that exact conversation are listed,
                // and an empty converid is hidden too. With uiConverId empty this filter is off.
                if (!TextUtils.isEmpty(uiConverId) && !converid.equals(uiConverId))
                    isAddMsg = false;

                //自定义消息10010按文本消息处理
                if (10010 == msgType) {
                    msgType = 11;
                }
                JSONObject json = new JSONObject(msgContent);

                //----对方发过的消息 提取userName
                String userName = null;
                // Sender display name from fromuser.showname; it stays null when fromuser is
                // missing.
                if (json.has("fromuser")) {
                    JSONObject fromuser = json.optJSONObject("fromuser");
                    userName = fromuser.optString("showname", "");
                }

                if (11 == msgType) {
                    // Text with sys 3 is never shown or counted.
                    sys = json.optInt("sys", -1);
                    if (sys == 3) {
                        return;
                    }
                    msgContent = json.optString("message", "");
                    // Paragraph tags are stripped only when both <p> and </p> occur; <br> and
                    // </br> are removed only in that case too.
                    if (msgContent.contains("<p>") && msgContent.contains("</p>")) {
                        msgContent = msgContent.replace("<p>", "").replace("</p>", "");
                        msgContent = msgContent.replace("<br>", "").replace("</br>", "");
                    }

                    RichTextBean richText = new RichTextBean();

                    // The text becomes a rich-text JSON array. isPicText records whether any
                    // segment is an image, which later chooses how the preview is built.
                    JSONArray richjsa = richText.parseRichText(msgContent);
                    iMsg = new NMsg();
                    iMsg.msgType = 11;
                    iMsg.superMsgType = 2;
                    iMsg.msgContent = richjsa.toString();
                    iMsg.msgID = msgId;
                    iMsg.userName = userName;
                    iMsg.sys = sys;
                    iMsg.converID = converid;
                    for (int i = 0; i < richjsa.length(); i++) {
                        JSONObject obj = richjsa.getJSONObject(i);
                        if (obj.optString("richType").equals("image")) {
                            iMsg.isPicText = true;
                            break;
                        }
                    }

                    // usertype defaults to 1 for text. findSuperMsgType then sets the side from it
                    // and clientType, overriding the 2 set above.
                    int type = json.optInt("usertype", 1);
                    findMsgsendStatus(iMsg, json);
                    findSuperMsgType(iMsg, type);
                } else if (17 == msgType) {
                    // Type 17 is listed with the placeholder content "unknown" in the current
                    // conversation, with superMsgType 2 for every clientType.
                    iMsg = new NMsg();
                    iMsg.msgType = 17;
                    iMsg.msgID = msgId;
                    iMsg.sys = 0;
                    iMsg.msgContent = "unknown";
                    iMsg.userName = userName;
                    iMsg.converID = uiConverId;
                    if (GlobalUtilFactory.clientType == 1) {
                        iMsg.superMsgType = 2;
                    } else {
                        iMsg.superMsgType = 2;
                    }
                } else if (12 == msgType) {
                    iMsg = new NMsg();
                    iMsg.msgType = 12;
                    iMsg.msgID = msgId;
                    // Picture fields come from the nested content JSON, and usertype defaults to
                    // 1.
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg.picName = jso_img.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbPath = jso_img.optString("picthumbpath");
                    iMsg.thumbUrl = jso_img.optString("url");
                    iMsg.sourceUrl = jso_img.optString("sourceurl");
                    iMsg.filePath = jso_img.optString("picpath");
                    iMsg.filesize = jso_img.optString("size");
                    iMsg.extension = jso_img.optString("extension");
                    iMsg.sys = jso_img.optInt("sys");
                    int type = jso_img.optInt("usertype", 1);
                    iMsg.superMsgType = 2;
                    iMsg.userName = userName;
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                } else if (13 == msgType) {
                    iMsg = new NMsg();
                    iMsg.msgType = 13;
                    iMsg.msgID = msgId;
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg.picName = jso_img.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbUrl = jso_img.optString("url");
                    iMsg.thumbPath = jso_img.optString("path");
                    iMsg.filesize = jso_img.optString("size");
                    iMsg.duration = jso_img.optInt("duration");
                    iMsg.sys = jso_img.optInt("sys");
                    // Voice defaults usertype to 2, unlike text and pictures.
                    int type = jso_img.optInt("usertype", 2);
                    iMsg.superMsgType = 2;
                    iMsg.userName = userName;
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                } else if (msgType == 14) {
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg = new NMsg();
                    iMsg.msgID = msgId;
                    iMsg.userName = userName;
                    iMsg.msgType = 14;
                    // Two payload shapes are accepted: the upload reply, with
                    // data.srcFileProperties and an optional data.screenshotProperties, or the
                    // flat shape postFileACK sends, with url, sourceurl, videoPath and picPath.
                    if (jso_img.has("data")) {
                        JSONObject data = jso_img.getJSONObject("data");
                        JSONObject srcFileProperties = data.getJSONObject("srcFileProperties");
                        try {
                            JSONObject screenshotProperties = data.getJSONObject("screenshotProperties");
                            iMsg.picName = screenshotProperties.optString("fileName");
                            iMsg.thumbUrl = screenshotProperties.optString("url");
                            iMsg.picPath = screenshotProperties.optString("path");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        iMsg.videoPath = srcFileProperties.optString("path");
                        iMsg.videoUrl = srcFileProperties.optString("url");
                    } else {
                        iMsg.thumbUrl = jso_img.optString("url");
                        iMsg.sourceUrl = jso_img.optString("sourceurl");
                        iMsg.duration = jso_img.optInt("duration");
                        iMsg.videoPath = jso_img.optString("videoPath");
                        iMsg.picPath = jso_img.optString("picPath");
                    }
                    // Read here, but findMsgsendStatus below reduces it to 1 or 2.
                    iMsg.sendStatus = jso_img.optInt("sendstatus");
                    int type = jso_img.optInt("usertype", 2);
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                    // sys is read last and defaults to -1 when absent.
                    iMsg.sys = jso_img.optInt("sys", -1);
                } else if (msgType == 10) {
                    // Type 10, also produced by onRobotSwitchResult, lists a "swiftTRobotFailed"
                    // tip for clientType 2 and calls notifyGiveUPQuene(false). iMsg stays null
                    // because sendSystemMsg returns null, so the later steps are skipped.
                    if (GlobalUtilFactory.clientType == 2) {
                        //转人工失败提示用户
                        String robotmsg = nContext.getResources().getString(R.string.xn_swiftTorobot);
                        iMsg = sendSystemMsg("swiftTRobotFailed", robotmsg, msgtime);
                        if (nChatUICoreListener != null && isAddMsg) {
                            nChatUICoreListener.notifyGiveUPQuene(false);
                        }
                    }

                } else if (msgType == 15) {
                    iMsg = new NMsg();
                    iMsg.userName = userName;
                    iMsg.msgType = 15;
                    iMsg.msgID = msgId;
                    iMsg.sys = 0;
                    // Position 10 or 11 with a non-empty hyperhtml is a pinned view: it goes to
                    // notifySnapView and is not listed. For other positions the message is split
                    // on "##" and the second piece becomes the text, so "a##Open offer##b" gives
                    // "Open offer".
                    int position = json.optInt("position");
                    String url = json.optString("hyperurl");
                    String html = json.optString("hyperhtml");
                    if (position != 10 && position != 11) {
                        String jsonmessage = json.optString("message");
                        String[] str = jsonmessage.split("##");
                        iMsg.position = position;
                        iMsg.hyperurl = url;
                        iMsg.hyperhtml = html;
                        if (str.length > 1) {
                            iMsg.hypertext = str[1];
                            iMsg.msgContent = iMsg.hypertext;
                        }

                        int type = json.optInt("usertype", 1);
                        iMsg.converID = converid;
                        findMsgsendStatus(iMsg, json);
                        findSuperMsgType(iMsg, type);
                    } else if (!TextUtils.isEmpty(html) && nChatUICoreListener != null && isAddMsg) {//吸顶效果
                        nChatUICoreListener.notifySnapView(url, html, position);
                        return;
                    }
                    try {
                        // A non-empty snaphyperhtml also goes to notifySnapView and ends
                        // processing, but only when the message may be shown. Otherwise the
                        // message continues as a normal hypermedia item.
                        String snapUrlhtml = json.optString("snaphyperhtml", "");
                        String hyperUrlSnap = json.optString("hyperUrlSnap", "");
                        NLogger.t("超媒体").i("超媒体链接html = " + snapUrlhtml);
                        if (!TextUtils.isEmpty(snapUrlhtml)) {
                            if (nChatUICoreListener != null && isAddMsg) {
                                nChatUICoreListener.notifySnapView(hyperUrlSnap, snapUrlhtml, position);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    NLogger.t("接收消息ui层-系统消息").json(msgContent);
                    // Any other msgType is handled by its sys code: 4 and 5 are evaluation
                    // notices, 6 a conversation summary, 3 is dropped, and 9 is a switch notice.
                    sys = json.optInt("sys", -1);
                    if (sys == 4) {
                        // sys 4 on clientType 1 becomes an "evaluate" tip. The fallback built from
                        // converid and uiConverId is used only when the message field is absent.
                        msgContent = json.optString("message", converid + "     " + uiConverId);
                        if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(msgContent)) {
                            sendSystemMsg("evaluate", msgContent, msgtime);
                            return;
                        }
                    } else if (sys == 5) {
                        // sys 5 on clientType 2 reports an evaluation result to the UI unless the
                        // text contains "result". It is never listed.
                        if (GlobalUtilFactory.clientType == 2) {
                            if (!TextUtils.isEmpty(uiConverId)) {
                                msgContent = json.optString("message", "");
                                if (!msgContent.contains("result")) {
                                    if (nChatUICoreListener != null && isAddMsg)
                                        nChatUICoreListener.onNotifyEvaluatedResult(0, msgContent, msgtime);
                                }
                            }
                            return;
                        } else if (GlobalUtilFactory.clientType == 1) {
                            // The check is on the outer msgContent, which is non-empty at this
                            // point, so the message text becomes an "evaluate" tip.
                            if (TextUtils.isEmpty(msgContent)) return;
                            try {
                                msgContent = json.optString("message", "");
                                sendSystemMsg("evaluate", msgContent, msgtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    } else if (sys == 6) {
                        if (GlobalUtilFactory.clientType == 1) {
                            msgContent = json.optString("message");

                            // Both branches do the same: the summary is listed under
                            // "conversationsum", where addMsgQuenu merges repeats.
                            if (!TextUtils.isEmpty(msgContent)) {
                                sendSystemMsg("conversationsum", msgContent, msgtime);
                            } else {
                                sendSystemMsg("conversationsum", msgContent, msgtime);
                            }
                        }
                    } else if (sys == 3) {
                        return;
                    } else if (sys == 9) {
                        if (GlobalUtilFactory.clientType == 2) {
                            String robotmsg = json.optString("message");
                            NLogger.t("发送消息-转人工").i("robotmsg=" + robotmsg);
                            // A switch notice first clears the tips with ids swiftTRobotFailed,
                            // queen, offline and serverfailed, even when the notice itself turns
                            // out to be a repeat.
                            getInstance().removeSameMsg("swiftTRobotFailed", "queen", "offline", "serverfailed");
                            // The same msgId as last time is shown only once. An empty text still
                            // records the id before returning.
                            if (msgId.equals(receiveSwiftmsgId)) {
                                return;
                            }
                            receiveSwiftmsgId = msgId;
                            if (TextUtils.isEmpty(robotmsg)) {
                                return;
                            }
                            iMsg = sendSystemMsg("swiftToRobot", robotmsg, msgtime);
                        }

                    }
                }
                // Hypermedia at position 1000 refreshes the bottom hypermedia area instead of
                // being listed, previewed or counted.
                if (msgType == 15 && iMsg.position == 1000) {
                    if (nChatUICoreListener != null && isAddMsg) {
                        nChatUICoreListener.notifyRreshButtomHyperMedia(iMsg.hyperurl, iMsg.hyperhtml);
                    }
                } else if (iMsg != null) {
                    iMsg.toUser = toUser;
                    // The event's msgTime replaces any time set during parsing.
                    iMsg.msgTime = msgtime;
                    if (isAddMsg) {
                        if (historymsgMap == null) {
                            addMsgQuenu(iMsg);
                        } else {
                            historymsgMap.put(iMsg.msgID, iMsg);
                        }
                    }
                    // Preview text for notifications, unread callbacks and the consulted list.
                    // Media types use fixed strings, and text is built from its segments.
                    String msgcontent = "";
                    Resources nr = nContext.getResources();
                    if (iMsg.msgType == 12) {
                        msgcontent = nr.getString(R.string.nt_picture_message);
                    } else if (iMsg.msgType == 14) {
                        msgcontent = nr.getString(R.string.nt_video_message);
                    } else if (iMsg.msgType == 15) {
                        msgcontent = nr.getString(R.string.nt_hypermedia_message);
                    } else if (iMsg.msgType == 17) {
                        msgcontent = nr.getString(R.string.nt_text_message);
                    } else if (iMsg.msgType == 13) {
                        msgcontent = nr.getString(R.string.nt_voice_message);
                    } else if (iMsg.msgType == 11) {
                        if (iMsg.superMsgType == 0) {
                            msgcontent = json.optString("message");
                        } else if (iMsg.isPicText) {
                            // Image-bearing text: text segments are joined until the first image
                            // with blank text, and if nothing was gathered by then the picture
                            // label is used. [text "Hi", image] gives "Hi"; [image, text "Hi"]
                            // gives the picture label.
                            JSONArray jarmsg = new JSONArray(iMsg.msgContent);
                            JSONObject jo = jarmsg.getJSONObject(0);
                            for (int i = 0; i < jarmsg.length(); i++) {
                                JSONObject jsonStr = jarmsg.getJSONObject(i);
                                String text = jsonStr.optString("text", "");
                                String richType = jsonStr.optString("richType", "");
                                if (!TextUtils.isEmpty(text.trim())) {
                                    msgcontent += text;
                                } else if (TextUtils.isEmpty(text.trim()) && richType.equals("image")) {//取第一条图片
                                    if (TextUtils.isEmpty(msgcontent.trim())) {
                                        msgcontent += nContext.getResources().getString(R.string.xn_function_picture);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Plain rich text: the text of every non-blank segment is joined with
                            // no separator.
                            JSONArray jarmsg = new JSONArray(iMsg.msgContent);
                            JSONObject jo = jarmsg.getJSONObject(0);
                            for (int i = 0; i < jarmsg.length(); i++) {
                                JSONObject jsonStr = jarmsg.getJSONObject(i);
                                String text = jsonStr.optString("text", "");
                                String richType = jsonStr.optString("richType", "");
                                if (!TextUtils.isEmpty(text.trim())) {
                                    msgcontent += text;
                                }
                            }
                        }
                    }

                    String templateId = "";
                    try {
                        // The templateId is the converid up to its last "_", so "abc_12_7" gives
                        // "abc_12". A converid without "_" throws here and the method returns,
                        // skipping notification and unread handling.
                        templateId = converid.substring(0, converid.lastIndexOf("_"));
                    } catch (Exception e) {
                        return;
                    }
                    // A notification is posted only for a live message when PUSH_CHANNEL is 1, the
                    // app is in the background, the chat window is not open, the type is not 19
                    // and the msgID was not notified before. The id is then recorded in
                    // allMsgQuene.
                    boolean isOutForeGround = false;

                    // 应用已经退出到后台时推送通知
                    if (historymsgMap == null
                            && GlobalUtilFactory.PUSH_CHANNEL == 1
                            && !LifecycleHandler.getInstance().isApplicationInForeground()
                            && iMsg.msgType != 19
                            && !LifecycleHandler.getInstance().isInChatWindow()
                            && !allMsgQuene.containsKey(iMsg.msgID)) {
                        isOutForeGround = true;
                        allMsgQuene.put(iMsg.msgID, iMsg);
                        showNotification(templateId, userName, msgcontent);
                    }

                    NConversationManager currenctConversationManager = getConversationManager();

                    // Unread handling runs for live messages while the app is in the background or
                    // the chat window is closed.
                    if (historymsgMap == null && (!LifecycleHandler.getInstance().isApplicationInForeground() || !getConversationManager().chatWindowOpen)) {
                        NLogger.t("未读消息").i("templateId: %s; jso： %s", templateId, jso);
                        // hasBeenListType 0 keys the consulted list by templateId; any other value
                        // keys it by waiterId.
                        boolean hasBeenListType = GlobalUtilFactory.hasBeenListType == 0 ? true : false;
                        // While no jump target is set, the first unread message becomes it. The
                        // tip ids logo, goodsinfo and historytip are skipped.
                        if (getConversationManager().newMsgId == null
                                && !iMsg.msgID.equals("logo")
                                && !iMsg.msgID.equals("goodsinfo")
                                && !iMsg.msgID.equals("historytip")
                                ) {
                            NLogger
                                    .t("UI刷新")
                                    .i("新消息定位：%s", iMsg.toString());
                            getConversationManager().setUnReadNewMsg(iMsg.msgID, iMsg.msgTime);
                        }
                        // With no unread count yet, the stored count for this template or waiter
                        // becomes the baseline. If the consulted list has no entry for it, nothing
                        // is counted for this message.
                        if (currenctConversationManager != null) {
                            //未读数为0时，再从数据库里取
                            if (currenctConversationManager != null && currenctConversationManager.unReadMsgNum == 0) {
                                Map<String, LorrolorChatListBean> historyMsg = getHistoryCurrentMsgFromLocal();
                                if (historyMsg != null && historyMsg.size() != 0) {
                                    if (historyMsg.containsKey(hasBeenListType ? templateId : waiterId)) {
                                        tempUnreadNum = Integer.parseInt(historyMsg.get(hasBeenListType ? templateId : waiterId).unReadMsgCount);
                                        changeUnreadNum(currenctConversationManager, msgId, msgcontent);//这里计算了最后的消息个数
                                        NLogger.t("未读消息").i("templateId: %s; unreadnum： %s", hasBeenListType ? templateId : waiterId, currenctConversationManager.unReadMsgNum);
                                    }
                                }
                            } else if (currenctConversationManager != null) {
                                // Later messages add to the counted set; a repeated msgId does not
                                // raise the count.
                                changeUnreadNum(currenctConversationManager, msgId, msgcontent);
                                NLogger.t("未读消息").i("templateId= %s; unreadnum= %s", templateId, currenctConversationManager.unReadMsgNum);
                            }
                        }

                        if (GlobalUtilFactory.clientType == 2) {
                            // Updates the consulted-list row with the preview and time, for every
                            // live unread message on clientType 2.
                            NDbManger.getInstance().getNDBHelper().upDateLastMsg(templateId, currenctConversationManager.enterpriseName, NDbManger.getInstance().getCustListTableName(), currenctConversationManager.waiterId, currenctConversationManager.waitername, msgcontent, iMsg.msgTime + "", 2, true);
                            // Fires once per msgID, or again right after a notification for the
                            // same message. isPlatform is true when the list is keyed by template
                            // and the templateId contains the platform id.
                            if (_OnUnreadmsgListener != null && (!allMsgQuene.containsKey(iMsg.msgID) || isOutForeGround)) {
                                allMsgQuene.put(iMsg.msgID, iMsg);
                                isOutForeGround = true;
                                boolean isPlatform = false;
                                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && hasBeenListType && templateId.contains(GlobalUtilFactory.platformId)) {
                                    isPlatform = true;
                                }
                                _OnUnreadmsgListener.onUnReadMsg(hasBeenListType ? templateId : waiterId, userName, msgcontent, msgtime, currenctConversationManager.unReadMsgNum, isPlatform);
                            }
                            // Each registered listener receives the same event, with template,
                            // waiter and icon details taken from the conversation manager.
                            if (unreadMsgListenersList.size() != 0 && (!allMsgQuene.containsKey(iMsg.msgID) || isOutForeGround)) {
                                allMsgQuene.put(iMsg.msgID, iMsg);
                                boolean isPlatform = false;
                                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && hasBeenListType && templateId.contains(GlobalUtilFactory.platformId)) {
                                    isPlatform = true;
                                }
                                for (OnUnreadNMsgListener _OnUnreadNmsgListener : unreadMsgListenersList) {
                                    _OnUnreadNmsgListener.onUnReadNMsg(hasBeenListType ? templateId : waiterId, currenctConversationManager.templateName, currenctConversationManager.waiterId, userName, currenctConversationManager.waiterIconUrl, msgcontent, msgtime, currenctConversationManager.unReadMsgNum, isPlatform);
                                }

                            }
                        }

                    }

                    // Reached for text (msgType 11) with sys 4 on clientType 1; it adds an
                    // "inviteEvaluation" tip with the same content.
                    if (iMsg.sys == 4 && GlobalUtilFactory.clientType == 1) {
                        //收到邀请评价消息
                        sendSystemMsg("inviteEvaluation", iMsg.msgContent, msgtime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts distinct msgIds on top of the stored baseline. With tempUnreadNum 3 and messages m1,
     * m2, m1, the map holds 2 entries and unReadMsgNum becomes 5. The map is created lazily and
     * emptied by clearUnreadMsgMap.
     */
    private void changeUnreadNum(NConversationManager currenctConversationManager, String msgId, String msgcontent) {
        if (unreadMsgMap == null) {
            unreadMsgMap = new HashMap<>();
        }
        unreadMsgMap.put(msgId, msgcontent);
        currenctConversationManager.unReadMsgNum = tempUnreadNum + unreadMsgMap.size();
    }

    /**
     * msgId to preview text for every message counted since the last clearUnreadMsgMap.
     */
    public HashMap<String, String> unreadMsgMap;
    /**
     * Unread count read from the database when counting started.
     */
    private int tempUnreadNum;

    /**
     * Time of the last prediction handled by onPredictMessage. It starts at 0, so the first
     * prediction always passes.
     */
    private long predictShowTime = 0;

    /**
     * Parses a received-message row from the local database the way paserReceiveMsg parses live
     * events. It skips the conversation filter, notifications, unread counting and the 10010
     * mapping. A null map lists the message; otherwise the message goes into the map under its
     * msgID.
     */
    public void paserLocalReceiveMsg(Map<String, NMsg> historymsgMap, JSONObject jso) {

        try {
            NMsg iMsg = null;

            String msgContent = jso.optString("msgContent", "");
            if (!TextUtils.isEmpty(msgContent)) {
                //message type
                int msgType = jso.optInt("msgType", 11);
                //super msg type自定义和接受的
                int superMsgType = jso.optInt("superMsgType", 1);

                String msgId = jso.optString("msgId", "");
                long msgtime = jso.optLong("msgTime", 0);
                String toUser = jso.optString("toUsers", "");
                String converid = jso.optString("converId", "");
                if (converid.isEmpty()) {
                    converid = jso.optString("converid", "");
                }
                String waiterId = jso.optString("waiterId", "");

                int sys = 0;
                if (!TextUtils.isEmpty(converid)) {
                    ConversationInfo conversationInfo = getConversationManager().getConversationInfo(converid);
                    if (conversationInfo != null) {
                        conversationInfo.setLastMsgTime(System.currentTimeMillis());
                    }
                }

                JSONObject json = new JSONObject(msgContent);

                //----对方发过的消息 提取userName
                String userName = null;
                if (json.has("fromuser")) {
                    JSONObject fromuser = json.optJSONObject("fromuser");
                    userName = fromuser.optString("showname", "");
                }

                if (11 == msgType) {
                    sys = json.optInt("sys", -1);
                    if (sys == 3) {
                        return;
                    }
                    msgContent = json.optString("message", "");
                    if (msgContent.contains("<p>") && msgContent.contains("</p>")) {
                        msgContent = msgContent.replace("<p>", "").replace("</p>", "");
                        msgContent = msgContent.replace("<br>", "").replace("</br>", "");
                    }

                    RichTextBean richText = new RichTextBean();

                    JSONArray richjsa = richText.parseRichText(msgContent);
                    iMsg = new NMsg();
                    iMsg.msgType = 11;
                    iMsg.superMsgType = 2;
                    iMsg.msgContent = richjsa.toString();
                    iMsg.msgID = msgId;
                    iMsg.userName = userName;
                    iMsg.sys = sys;
                    iMsg.converID = converid;
                    for (int i = 0; i < richjsa.length(); i++) {
                        JSONObject obj = richjsa.getJSONObject(i);
                        if (obj.optString("richType").equals("image")) {
                            iMsg.isPicText = true;
                            break;
                        }
                    }

                    int type = json.optInt("usertype", 1);
                    findMsgsendStatus(iMsg, json);
                    findSuperMsgType(iMsg, type);
                } else if (17 == msgType) {
                    iMsg = new NMsg();
                    iMsg.msgType = 17;
                    iMsg.msgID = msgId;
                    iMsg.sys = 0;
                    iMsg.msgContent = "unknown";
                    iMsg.userName = userName;
                    iMsg.converID = uiConverId;
                    // Unlike the live path, clientType 1 gives type 17 placeholders superMsgType
                    // 1.
                    if (GlobalUtilFactory.clientType == 1) {
                        iMsg.superMsgType = 1;
                    } else {
                        iMsg.superMsgType = 2;
                    }
                } else if (12 == msgType) {
                    iMsg = new NMsg();
                    iMsg.msgType = 12;
                    iMsg.msgID = msgId;
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg.picName = jso_img.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbPath = jso_img.optString("picthumbpath");
                    iMsg.thumbUrl = jso_img.optString("url");
                    iMsg.sourceUrl = jso_img.optString("sourceurl");
                    iMsg.filePath = jso_img.optString("picpath");
                    iMsg.filesize = jso_img.optString("size");
                    iMsg.extension = jso_img.optString("extension");
                    iMsg.sys = jso_img.optInt("sys");
                    int type = jso_img.optInt("usertype", 1);
                    iMsg.superMsgType = 2;
                    iMsg.userName = userName;
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                } else if (13 == msgType) {
                    iMsg = new NMsg();
                    iMsg.msgType = 13;
                    iMsg.msgID = msgId;
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg.picName = jso_img.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbUrl = jso_img.optString("url");
                    iMsg.thumbPath = jso_img.optString("path");
                    iMsg.filesize = jso_img.optString("size");
                    iMsg.duration = jso_img.optInt("duration");
                    iMsg.sys = jso_img.optInt("sys");
                    int type = jso_img.optInt("usertype", 2);
                    iMsg.superMsgType = 2;
                    iMsg.userName = userName;
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                } else if (msgType == 14) {
                    JSONObject jso_img = new JSONObject(msgContent);
                    iMsg = new NMsg();
                    iMsg.msgID = msgId;
                    iMsg.userName = userName;
                    iMsg.msgType = 14;
                    if (jso_img.has("data")) {
                        JSONObject data = jso_img.getJSONObject("data");
                        JSONObject srcFileProperties = data.getJSONObject("srcFileProperties");
                        try {
                            JSONObject screenshotProperties = data.getJSONObject("screenshotProperties");
                            iMsg.picName = screenshotProperties.optString("fileName");
                            iMsg.thumbUrl = screenshotProperties.optString("url");
                            iMsg.picPath = screenshotProperties.optString("path");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        iMsg.videoPath = srcFileProperties.optString("path");
                        iMsg.videoUrl = srcFileProperties.optString("url");
                    } else {
                        iMsg.thumbUrl = jso_img.optString("url");
                        iMsg.sourceUrl = jso_img.optString("sourceurl");
                        iMsg.duration = jso_img.optInt("duration");
                        iMsg.videoPath = jso_img.optString("videoPath");
                        iMsg.picPath = jso_img.optString("picPath");
                    }
                    iMsg.sendStatus = jso_img.optInt("sendstatus");
                    int type = jso_img.optInt("usertype", 2);
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, jso_img);
                    findSuperMsgType(iMsg, type);
                    iMsg.sys = jso_img.optInt("sys", -1);
                } else if (msgType == 10) {
                    if (GlobalUtilFactory.clientType == 2) {
                        //转人工失败提示用户
                        String robotmsg = nContext.getResources().getString(R.string.xn_swiftTorobot);
                        iMsg = sendSystemMsg("swiftTRobotFailed", robotmsg, msgtime);
                    }

                } else if (msgType == 15) {
                    iMsg = new NMsg();
                    iMsg.userName = userName;
                    iMsg.msgType = 15;
                    iMsg.msgID = msgId;
                    iMsg.sys = 0;
                    String jsonmessage = json.optString("message");
                    String[] str = jsonmessage.split("##");
                    iMsg.hyperurl = json.optString("hyperurl");
                    iMsg.hyperhtml = json.optString("hyperhtml");
                    iMsg.position = json.optInt("position");
                    // Pinned positions 10 and 11 are never restored from history.
                    if (iMsg.position == 10 || iMsg.position == 11) {
                        return;
                    }
                    if (str.length > 1) {
                        iMsg.hypertext = str[1];
                        iMsg.msgContent = iMsg.hypertext;
                    }

                    int type = json.optInt("usertype", 1);
                    iMsg.converID = converid;
                    findMsgsendStatus(iMsg, json);
                    findSuperMsgType(iMsg, type);
                } else {
                    NLogger.t("接收消息ui层-系统消息").json(msgContent);
                    sys = json.optInt("sys", -1);
                    if (sys == 4) {
                        msgContent = json.optString("message", converid + "     " + uiConverId);
                        if (GlobalUtilFactory.clientType == 1 && !TextUtils.isEmpty(msgContent)) {
                            sendSystemMsg("evaluate", msgContent, msgtime);
                            return;
                        }
                    } else if (sys == 5) {
                        if (GlobalUtilFactory.clientType == 2) {
                            if (!TextUtils.isEmpty(uiConverId)) {
                                msgContent = json.optString("message", "");
                                if (!msgContent.contains("result")) {
                                    if (nChatUICoreListener != null)
                                        nChatUICoreListener.onNotifyEvaluatedResult(0, msgContent, msgtime);
                                }
                            }
                            return;
                        } else if (GlobalUtilFactory.clientType == 1) {
                            if (TextUtils.isEmpty(msgContent)) return;
                            try {
                                msgContent = json.optString("message", "");
                                sendSystemMsg("evaluate", msgContent, msgtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    } else if (sys == 6) {
                        if (GlobalUtilFactory.clientType == 1) {
                            msgContent = json.optString("message");

                            if (!TextUtils.isEmpty(msgContent)) {
                                sendSystemMsg("conversationsum", msgContent, msgtime);
                            } else {
                                sendSystemMsg("conversationsum", msgContent, msgtime);
                            }
                        }
                    } else if (sys == 3) {
                        return;
                    } else if (sys == 9) {
                        if (GlobalUtilFactory.clientType == 2) {
                            String robotmsg = json.optString("message");
                            NLogger.t("发送消息-转人工").i("robotmsg=" + robotmsg);
                            // Shares receiveSwiftmsgId with the live path, so a stored switch
                            // notice already seen live is not added again.
                            if (msgId.equals(receiveSwiftmsgId)) {
                                return;
                            }
                            receiveSwiftmsgId = msgId;
                            if (TextUtils.isEmpty(robotmsg)) {
                                return;
                            }
                            // sendSystemMsg lists the tip directly even when a history map was
                            // passed, and it returns null, so nothing goes into the map.
                            iMsg = sendSystemMsg("swiftToRobot", robotmsg, msgtime);
                        }

                    }
                }
                if (msgType == 15 && iMsg.position == 1000) {
                    if (nChatUICoreListener != null) {
                        nChatUICoreListener.notifyRreshButtomHyperMedia(iMsg.hyperurl, iMsg.hyperhtml);
                    }
                } else if (iMsg != null) {
                    iMsg.toUser = toUser;
                    iMsg.msgTime = msgtime;
                    // Every non-null iMsg that reaches this point is stored; no template check
                    // applies.
                    if (historymsgMap == null) {
                        addMsgQuenu(iMsg);
                    } else {
                        historymsgMap.put(iMsg.msgID, iMsg);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param siteid
     * @param jsonmsg
     * @param historymsgMap 若为null 则是正常接受消息，否则是历史消息
     */
    private void onReceiveMsg(String siteid, String jsonmsg, Map<String, NMsg> historymsgMap) {
        // Parses the raw JSON, then hands the same string to onReceiveNMsgListener. The listener
        // gets it whether or not the message was shown, and also for history replays from
        // paserHistoryMsg.
        NLogger.t("接收消息ui层-5003").json(jsonmsg);
        if (!TextUtils.isEmpty(jsonmsg)) {
            try {
                JSONObject jso = new JSONObject(jsonmsg);

                paserReceiveMsg(siteid, historymsgMap, jso);
                if (onReceiveNMsgListener != null) {
                    onReceiveNMsgListener.onReceiveNMsg(jsonmsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reduces sendstatus to two states: 1 stays 1, any other present value (0, -1, 3) becomes 2,
     * and a missing key means 1.
     */
    public void findMsgsendStatus(NMsg iMsg, JSONObject jso2) {
        if (jso2.has("sendstatus")) {
            iMsg.sendStatus = jso2.optInt("sendstatus", -1);
            if (iMsg.sendStatus != 1) {
                iMsg.sendStatus = 2;
            }
        } else {
            iMsg.sendStatus = 1;
        }
    }

    //根据用户类型确定消息显示在哪一侧
    private void findSuperMsgType(NMsg iMsg, int type) {
        // usertype 2 gives superMsgType 1 on clientType 2 and 2 on every other clientType; any
        // other usertype gives the opposite. On clientType 2, usertype 1 therefore yields 2.
        if (GlobalUtilFactory.clientType == 2) {
            if (type == 2) {
                iMsg.superMsgType = 1;
            } else {
                iMsg.superMsgType = 2;
            }
        } else {
            if (type == 2) {
                iMsg.superMsgType = 2;
            } else {
                iMsg.superMsgType = 1;
            }
        }
    }

    @Override
    public void onIMStatus(boolean isImAvaliable, int imStatus) {//连接状态同步
        NLogger.t("IM连接").i("IM连接状态：" + isImAvaliable);
        // Only an available connection completes the pending login callback, and only once. An
        // unavailable report leaves it waiting.
        if (isImAvaliable) {
            if (iMCallback != null) {
                iMCallback.successed();
                iMCallback = null;
            }
        }

    }

    /**
     * Applies a conversation event. For clientType 2 it checks the event against the request for
     * the current template, adopts the conversation as uiConverId, records evaluation options and
     * active waiters, then reports header information and flushes pending automatic messages. For
     * other clientTypes it only adopts the conversation when the customer id matches the global
     * toUser. Exceptions are swallowed and end processing.
     */
    @Override
    public void onConversationInformation(String siteid, String str, boolean isNewConver) {
        try {
            NImLifecycleManager.newEvent(NImEvent.RECEIVE_MSG);
            // Seeds the welcome tip time once; later events leave it alone.
            if (0 == welcomeTipTime) {
                welcomeTipTime = MsgUtils.getMsgTime();
            }
            // A conversation event ends any queued state.
            isEnterQunue = false;
            NLogger
                    .t("接收消息ui层-5001")
                    .json(str);

            NConversationManager currenctConversationManager = getConversationManager();
            JSONObject json = new JSONObject(str);
            JSONObject json_body = json.getJSONObject("body");

            String converId = json_body.optString("converid");
            String type = json_body.optInt("type") + "";

            JSONObject json_conversationInfo = json_body.getJSONObject("conversationInfo");
            int newconver = json_conversationInfo.optInt("newconver");
            long servertime = json_conversationInfo.optLong("servertime");
            int summarized = json_conversationInfo.optInt("summarized");
            long starttime = json_conversationInfo.optLong("starttime");
            String templateid = json_conversationInfo.optString("templateid");
            int convertype = json_conversationInfo.optInt("convertype");
            int supervised = json_conversationInfo.optInt("supervised");
            String requestid = json_conversationInfo.optString("requestid");
            String customerName = json_conversationInfo.optString("name");
            String customerId = json_conversationInfo.optString("customerid");
            String siteId = json_conversationInfo.optString("siteid");
            // Falls back to the enterprise name already held when the key "templatenane" is
            // absent.
            String templatename = json_conversationInfo.optString("templatenane", currenctConversationManager.enterpriseName);
            int evaluated = json_conversationInfo.optInt("evaluated");
            int status = json_conversationInfo.optInt("status");
            int forbiddend = json_conversationInfo.optInt("forbiddend");

            // evaluatemethod is required. initiative and enforcement are each enabled when their
            // useable is non-zero and their terminal list contains 2.
            JSONObject json_envaluatemethod = json_conversationInfo.optJSONObject("evaluatemethod");
            //依次取出initiative，enforcement
            int initiative_useable = 0;
            boolean initiative_terminal = false;
            if (json_envaluatemethod.has("initiative")) {
                JSONObject initiative = json_envaluatemethod.optJSONObject("initiative");
                initiative_useable = initiative.optInt("useable");
                JSONArray jsonArray = initiative.optJSONArray("terminal");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        int temp = jsonArray.getInt(i);
                        if (temp == 2) {
                            initiative_terminal = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            int enforcement_useable = 0;
            boolean enforcement_terminal = false;
            if (json_envaluatemethod.has("enforcement")) {
                JSONObject enforcement = json_envaluatemethod.optJSONObject("enforcement");
                enforcement_useable = enforcement.optInt("useable");
                JSONArray jsonArray = enforcement.optJSONArray("terminal");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        int temp = jsonArray.getInt(i);
                        if (temp == 2) {
                            enforcement_terminal = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            JSONArray jsonArray_members = json_conversationInfo.optJSONArray("members");

            if (GlobalUtilFactory.clientType == 2) {
                String templateidInMemeroy = GlobalUtilFactory.getGlobalUtil().templateId;
                // Each event rebuilds the waiter list from scratch. The manager holds this same
                // list object, so waiters added below show up there directly.
                currenctConversationManager.isQueuing = false;
                ConversationInfo conversationInfo = currenctConversationManager.getConversationInfo(converId);
                conversationInfo.setLastMsgTime(System.currentTimeMillis());
                conversationInfo.setConverid(converId);
                conversationInfo.setConversationInfo(str);
                conversationInfo.setStartTime(starttime);
                List<WaiterInfo> waiterList = new ArrayList<>();
                currenctConversationManager.waiterList = waiterList;
                try {
                    //检测conversation 是否为合法对话.
                    String requestIdInMemory = currenctConversationManager.getTargetId2RequestIdMap(templateidInMemeroy);
                    NLogger.t("接收消息ui层-5001").i("请求的requestid: " + requestIdInMemory + "  返回的requestid: " + requestid);
                    // A requestid other than the one recorded for the current template is accepted
                    // only when this converid equals the global converId; otherwise the whole
                    // event is ignored.
                    if (!requestid.equals(requestIdInMemory)) {
                        try {
                            NLogger.t("接收消息ui层-5001").i("本地的会话ID : " + GlobalUtilFactory.getGlobalUtil().converId + "  返回的会话ID : " + converId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId) || !converId.equals(GlobalUtilFactory.getGlobalUtil().converId)) {
                            return;
                        }
                    }
                    //会话ID存入uiconverId，
                    GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                    uiConverId = converId;
                    globalUtil.converId = converId;
                    // templateId is overwritten here while templateidInMemeroy still holds the
                    // previous value. A different or empty previous value makes the UI reload
                    // history for the new template.
                    GlobalUtilFactory.getGlobalUtil().templateId = templateid;
                    currenctConversationManager.templateName = templatename;
                    //此处用作切换模板ID判断 已咨询列表。
                    if (TextUtils.isEmpty(templateidInMemeroy) || !templateidInMemeroy.equals(templateid)) {
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.reloadHistroy();
                        }
                    }
                    GlobalUtilFactory.getGlobalUtil().customerId = customerId;

                    conversationInfo.setRequestID(requestid);
                    conversationInfo.setTemplateid(GlobalUtilFactory.getGlobalUtil().templateId);


                    // Status 5 for a conversation already known removes it and stops. For an
                    // unknown conversation processing continues.
                    if (5 == status) {
                        try {
                            if (currenctConversationManager.conversationInfoMap.containsKey(converId)) {
                                currenctConversationManager.removeCovnersationByConverId(converId);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    GlobalUtilFactory.getGlobalUtil().forbidden = forbiddend;
                    conversationInfo.setEvaluated(evaluated);
                    //根据评价功能+轨迹结束评价，判断是否展示“结束评价”按钮。
                    if (initiative_terminal && initiative_useable != 0) {
                        conversationInfo.setInitiative_evaluate(true);
                    } else {
                        conversationInfo.setInitiative_evaluate(false);
                    }

                    if (enforcement_terminal && enforcement_useable != 0) {
                        conversationInfo.setEnforcement_evaluate(true);
                    } else {
                        conversationInfo.setEnforcement_evaluate(false);
                    }
                    //循环判断 几个客服 那个状态正常
                    int len = jsonArray_members.length();
                    // Members of type 3 set waiterType 3 and are then handled as waiters (type 1).
                    // supplierStatus takes each member's chatstatus in turn, so the last member
                    // sets it before the adjustments below. Only waiters with chatstatus 1 enter
                    // waiterList.
                    for (int i = 0; i < len; i++) {
                        JSONObject json_member = jsonArray_members.getJSONObject(i);
                        int type_member = json_member.optInt("type");

                        if (type_member == 3) {//3=机器人
                            currenctConversationManager.waiterType = 3;
                            type_member = 1;
                        } else if (type_member == 1) {// 1=客服；
                            currenctConversationManager.waiterType = 1;
                        }

                        supplierStatus = json_member.optInt("chatstatus", -1);
                        if (type_member == 1) {//1客服，2访客，
                            //showName 保存客服名称
                            showName = json_member.optString("username", "");
                            showName = json_member.optString("showname", showName);
                            String userid = json_member.optString("userid", "");

                            String showname = showName;
                            String signature = "";
                            if (json_member.has("signature")) {
                                signature = json_member.optString("signature", "");
                            }
                            String portrait = "";
                            if (json_member.has("portrait")) {
                                portrait = json_member.optString("portrait", "");
                            }
                            if (supplierStatus == 1) {
                                WaiterInfo waiter = new WaiterInfo();
                                waiter.setUserId(userid);
                                waiter.setShowName(showName);
                                waiter.setPortrait(portrait);
                                waiter.setChatStatus(supplierStatus);
                                waiter.setSignature(signature);
                                waiterList.add(waiter);
                            }
                            NLogger.i("当前客服状态 = %d, 客服名称 = %s", supplierStatus, showName);
                        } else if (2 == type_member
                                && converId.startsWith(GlobalUtilFactory.getGlobalUtil().templateId)) {

                            NLogger.i("当前访客状态 = %d", supplierStatus);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Normalises the status: with a non-zero convertype, 5 and 0 become 1; with
                // convertype 0, 5 becomes 0.
                if (convertype != 0) {
                    if (supplierStatus == 5 || supplierStatus == 0) {
                        supplierStatus = 1;
                    }
                } else {
                    if (supplierStatus == 5) {
                        supplierStatus = 0;
                    }
                }

                String favoritesicon = null, favoritessign = null, favoritesname = null;
                try {
                    favoritesicon = json_conversationInfo.optString("logo");
                    favoritessign = json_conversationInfo.optString("signature");
                    favoritesname = json_conversationInfo.optString("externalname");
                } catch (Exception e) {
                }

                if (nChatUICoreListener != null) {
                    // forbiddend 1 removes the conversation and opens the leave-message path
                    // instead of showing the waiter.
                    if (forbiddend == 1) {
                        currenctConversationManager.removeCovnersationByConverId(converId);
                        nChatUICoreListener.notifyEnterLeavmsg();
                    } else {
                        // An event that is not new reports newconver 0, whatever the JSON says.
                        newconver = isNewConver ? newconver : 0;
                        // With several active waiters the header name is "more", the signature is
                        // the comma-joined names ("Ann,Bo"), and there is no icon. With exactly
                        // one waiter, that waiter supplies the name, id, signature and icon.
                        if (waiterList.size() > 1) {
                            showName = "more";
                            String name = "";
                            for (int m = 0; m < waiterList.size(); m++) {
                                name += waiterList.get(m).getShowName() + ",";
                            }
                            name = name.substring(0, name.length() - 1);
                            currenctConversationManager.waiterSignature = name;
                            currenctConversationManager.waiterIconUrl = "";
                        }

                        if (waiterList.size() != 0) {
                            supplierStatus = 1;
                        }
                        if (waiterList.size() == 1) {
                            showName = waiterList.get(0).getShowName();
                            currenctConversationManager.waiterId = waiterList.get(0).getUserId();
                            currenctConversationManager.waiterSignature = waiterList.get(0).getSignature();
                            currenctConversationManager.waiterIconUrl = waiterList.get(0).getPortrait();
                            supplierStatus = 1;
                        }

                        // A non-empty conversation logo overrides the name, signature and icon
                        // with the external name and signature from the event.
                        if (!TextUtils.isEmpty(favoritesicon)) { //含有则替换

                            showName = favoritesname;
                            currenctConversationManager.waiterSignature = favoritessign;
                            currenctConversationManager.waiterIconUrl = favoritesicon;

                        }
                        nChatUICoreListener.onNotifyConversationInfo(showName, supplierStatus, newconver);
                    }
                }

                // Pending automatic texts are posted 400 ms later on the main thread. kfSendMsg is
                // shown as a received message and is also sent hidden when showWaiterMsgToVisitor
                // is set. visitorSendMsg is sent and shown according to showVisitorSendMsg. Each
                // is cleared after use, so it runs once.
                if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().kfSendMsg)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NSDKMsgUtils.getInstance().showLeftTextMsg(GlobalUtilFactory.getGlobalUtil().kfSendMsg, 1, 2, false);

                            if (GlobalUtilFactory.getGlobalUtil().showWaiterMsgToVisitor) {
                                sendTextMsg(GlobalUtilFactory.getGlobalUtil().kfSendMsg, MsgUtils.getMsgId(), false);
                            }
                            GlobalUtilFactory.getGlobalUtil().kfSendMsg = "";
                        }
                    }, 400);
                }

                if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().visitorSendMsg)) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            sendTextMsg(GlobalUtilFactory.getGlobalUtil().visitorSendMsg, MsgUtils.getMsgId(), GlobalUtilFactory.getGlobalUtil().showVisitorSendMsg);
                            GlobalUtilFactory.getGlobalUtil().visitorSendMsg = "";
                        }
                    }, 400);
                }

                // Completes the waiter request; a queue event would have failed it instead.
                if (requestKFCallback != null) {
                    requestKFCallback.successed();
                    requestKFCallback = null;
                }
            } else {


                // Other clientTypes adopt the conversation only when its customer is the one this
                // screen targets. The UI gets the customer name and the raw status.
                if (GlobalUtilFactory.getGlobalUtil().toUser.equals(customerId)) {
                    //会话ID存入uiconverId，
                    GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                    uiConverId = converId;
                    globalUtil.converId = converId;
                    GlobalUtilFactory.getGlobalUtil().templateId = templateid;

                    nChatUICoreListener.onNotifyConversationInfo(customerName, status, newconver);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversationList(String siteid, String str) {
    }

    /**
     * Tracks waiter status changes for clientType 2 and visitor status for clientType 1. For a
     * waiter of the current template whose chatstatus changed, that waiter is removed from
     * waiterList. If exactly one waiter remains, the header switches to that waiter's name,
     * status, signature and icon.
     */
    @Override
    public void onConversationMemberInfo(String siteid, String str) {
        //成员改变通知
        try {
            NLogger
                    .t("接收消息ui层-5006")
                    .json(str);
            JSONObject json = new JSONObject(str);
            JSONObject jso = json.getJSONObject("body");
            String converzid = jso.optString("converzid", "");//会话ID
            JSONObject jso_member = jso.getJSONObject("member");
            int chatstatus = jso_member.optInt("chatstatus");
            String userId = jso_member.optString("userid");
            int type = jso_member.optInt("type");
            if (nChatUICoreListener != null && GlobalUtilFactory.clientType == 2 && type == 1) {//type: 1为客服，2为访客
                //不同的会话
                if (checkCurrentConversation(converzid)) {
                    return;
                }
                //相同的状态
                if (chatstatus == supplierStatus) return;

                supplierStatus = chatstatus;
                NConversationManager conversationManager = getConversationManager();
                List<WaiterInfo> waiterList = conversationManager.waiterList;
                if (waiterList != null) {
                    for (int i = 0; i < waiterList.size(); i++) {
                        if (waiterList.get(i).getUserId().equals(userId)) {
                            waiterList.remove(i);
                        }
                    }
                }

                if (waiterList.size() == 1) {
                    WaiterInfo waiterInfo = waiterList.get(0);
                    showName = waiterInfo.getShowName();
                    chatstatus = waiterInfo.getChatStatus();
                    conversationManager.waiterSignature = waiterInfo.getSignature();
                    conversationManager.waiterIconUrl = waiterInfo.getPortrait();
                }
                // newconver is 0: a member change never counts as a new conversation.
                nChatUICoreListener.onNotifyConversationInfo(showName, chatstatus, 0);
            }
            if (nChatUICoreListener != null && GlobalUtilFactory.clientType == 1 && type == 2) {//type: 1为客服，2为访客
                nChatUICoreListener.onNotifyVistorStatus(chatstatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the termination reason as a "conversationTerminate" tip when there is one. It then
     * turns off the evaluate-on-end option for the current conversation; a JSON parse failure
     * skips both.
     */
    @Override
    public void onConversationTerminated(String siteid, String str) {//5007
        try {
            NLogger
                    .t("接收消息ui层-5007")
                    .json(str);
            JSONObject json = new JSONObject(str);
            JSONObject jso_body = json.getJSONObject("body");
            String reason = jso_body.optString("reason", "");
            if(!TextUtils.isEmpty(reason)) {
                sendSystemMsg("conversationTerminate", reason);
            }
            disableInitiativeEvaluation();
        } catch (Exception e) {
        }
    }

    /**
     * Handles the other side's typing prediction only while the chat window is open and only for
     * the current template. It never touches tempMap: the UI receives a type 10086 "msgPredict"
     * message, or null when the text is empty or a prediction is already listed.
     */
    @Override
    public void onPredictMessage(String siteid, String str) {//5004
        if (LifecycleHandler.getInstance().isInChatWindow()) {
            try {
                NLogger
                        .t("接收消息ui层-5004")
                        .json(str);
                JSONObject json = new JSONObject(str);
                JSONObject json_body = json.getJSONObject("body");
                String converid = json_body.optString("converid", "");
                if (checkCurrentConversation(converid)) {
                    return;
                }
                String fromuserid = json_body.optString("fromuser", "");
                String predictMessage = json_body.optString("message", "");
                long currentTime = System.currentTimeMillis();

                // A prediction is handled at most once every 2 s; predictShowTime records the
                // last one handled.
                if (currentTime - predictShowTime <= 2 * 1000) {
                    return;
                } else {
                    predictShowTime = currentTime;
                }
                boolean isCurrentMsg = false;
                // clientType 1 accepts predictions only from the current toUser. Other clientTypes
                // accept any sender except this user, within the current template.
                if (GlobalUtilFactory.clientType == 1) {
                    if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().toUser) && GlobalUtilFactory.getGlobalUtil().toUser.equals(fromuserid)) {
                        isCurrentMsg = true;
                    } else {
                        isCurrentMsg = false;
                    }

                } else {
                    if (SDKCoreManager.getInstance().getNtid().equals(fromuserid) || !converid.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {
                        isCurrentMsg = false;
                    } else {
                        isCurrentMsg = true;
                    }
                }
                if (nChatUICoreListener != null && isCurrentMsg) {

                    if (TextUtils.isEmpty(predictMessage) || tempMap.containsKey("msgPredict")) {
                        nChatUICoreListener.notifyPredict(null);
                    } else {
                        NMsg iMsg = new NMsg();
                        iMsg.msgType = 10086;
                        iMsg.msgID = "msgPredict";
                        iMsg.msgTime = MsgUtils.getMsgTime();
                        iMsg.superMsgType = 2;
                        iMsg.converID = converid;
                        iMsg.sys = 0;
                        nChatUICoreListener.notifyPredict(iMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSettingsInfo(String siteid, String name, String logo, int autoconnect, int evaluationEnable, String settingsInfo) {
        // Stores the autoconnect and evaluation switches on the conversation manager before the UI
        // receives the settings.
        NConversationManager conversationManager = getConversationManager();
        if (conversationManager != null) {
            conversationManager.autoconnect = autoconnect;
            conversationManager.enable_evaluate = evaluationEnable;
        }
        if (nChatUICoreListener != null) {
            nChatUICoreListener.onNotifySettingsInfo(name, logo, settingsInfo);
        }
    }


    /**
     * Probes for at least one local message among the newest 10. It returns false when the global
     * state or the database helper is missing.
     */
    public boolean hashHistoryMsg() {
        if (GlobalUtilFactory.getGlobalUtil() == null || NDbManger.getInstance().getNDBHelper() == null || isVisitor()) {
            return false;
        } else {
            Map<String, NMsg> historyMsg = getHistoryMsgFromLocal(10, true, true);
            if (historyMsg == null || historyMsg.size() == 0) {
                return false;
            }
        }
        return true;
    }

    public void updateTime() {
        SDKCoreManager.getInstance().updateTime();
    }

    /**
     * Handles a queue event for clientTypes other than 1. It fails any pending waiter request with
     * 504, marks the user as queued, and checks that the event matches the current template or
     * request. It then records the leave-message notice, template, site and waiter, and either
     * opens the leave-message path or reports the queue position and options.
     */
    @Override
    public void onQueueInformation(String siteId, String str) {
        try {
            NLogger
                    .t("接收消息ui层-5010")
                    .json(str);
            if (GlobalUtilFactory.clientType != 1) {
                if (requestKFCallback != null) {
                    requestKFCallback.failed(504);
                    requestKFCallback = null;
                }
                isEnterQunue = true;
                NConversationManager currenctConversationManager = getConversationManager();
                JSONObject json = new JSONObject(str);
                JSONObject json_body = json.getJSONObject("body");
                String templateid_queue = json_body.optString("templateid", "");    //队列ID
                // Events whose templateid does not contain the current templateId are ignored (see
                // checkCurrentConversation).
                if (checkCurrentConversation(templateid_queue)) {
                    return;
                }
                String templateid_share = GlobalUtilFactory.getGlobalUtil().templateId;

                if (TextUtils.isEmpty(templateid_share)) {
                    return;
                }
                // Without a templateid, the event is matched on requestid against the request
                // recorded for the current template; with one, the template ids must be equal. A
                // forbidden flag removes the conversation before the match is checked.
                if (TextUtils.isEmpty(templateid_queue)) {        //为空，requestid 字段有
                    String requestid = json_body.optString("requestid", "");
                    if (json_body.has("forbidden") && json_body.optInt("forbidden", 0) == 1) {
                        //禁止
                        currenctConversationManager.removeConversationByRequetId(requestid);
                    }
                    String requestIdInMemory = currenctConversationManager.getTargetId2RequestIdMap(templateid_share);
                    boolean isContinue = checkCurrentConver(requestid, requestIdInMemory);
                    if (isContinue) {
                        return;
                    }
                } else {


                    if (json_body.has("forbidden") && json_body.optInt("forbidden", 0) == 1) {
                        //禁止
                        currenctConversationManager.removeConversationByTemplateId(templateid_queue);
                    }
                    boolean isContinue = checkCurrentConver(templateid_queue, templateid_share);
                    if (isContinue) {
                        return;
                    }
                }

                if (json_body.has("content")) {//含有键值对
                    // A missing content key sets the notice to null instead of keeping the old
                    // one.
                    GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = json_body.optString("content", "");
                } else {
                    GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = null;
                }

                // Reset here; it is set back to 1 below only when the event is forbidden.
                GlobalUtilFactory.getGlobalUtil().forbidden = 0;
                String template_name = json_body.optString("template_name", "");
                if (!TextUtils.isEmpty(template_name)) {
                    currenctConversationManager.templateName = template_name;
                }
                currenctConversationManager.isQueuing = true;
                String siteid = null;
                try {
                    siteid = json_body.optString("siteid", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // siteid falls back to the global siteId.
                if (TextUtils.isEmpty(siteid)) {
                    siteid = GlobalUtilFactory.siteId;
                }
                currenctConversationManager.sellerId = siteid;
                //queue show by templateid not requestid
                GlobalUtilFactory.getGlobalUtil().templateId = templateid_queue;
                String waiterid_queue = json_body.optString("waiterid", "");
                String waitername_queue = json_body.optString("waitername", "");
                currenctConversationManager.waiterId = waiterid_queue;
                currenctConversationManager.waitername = waitername_queue;
                // Queue position defaults to 1.
                int position_queue = json_body.optInt("number", 1);
                int support = json_body.optInt("support", 0);


                // Forbidden without queue support and plain lack of support both lead to
                // leave-message. Forbidden with support 1 shows nothing.
                if (json_body.has("forbidden") && json_body.optInt("forbidden", 0) == 1) {
                    //禁言；
                    GlobalUtilFactory.getGlobalUtil().forbidden = 1;
                    if (support == 0) {//不支持排队
                        if (nChatUICoreListener != null) {
                            nChatUICoreListener.notifyEnterLeavmsg();
                        }
                    }
                } else if (support == 0) {//不支持排队
                    if (nChatUICoreListener != null) {
                        nChatUICoreListener.notifyEnterLeavmsg();
                    }
                } else if (support == 1) {

                    // support 1 requires queueConfig.web. Its shownums, leavemessage and
                    // giveupqueue switches and its content text go to the UI, with the position
                    // passed as a string.
                    JSONObject jsonq = json_body.getJSONObject("queueConfig");

                    JSONObject sdkjso = jsonq.getJSONObject("web");
                    int shownums = sdkjso.optInt("shownums", 0);
                    int leavemessage = sdkjso.optInt("leavemessage", 0);
                    int giveupqueue = sdkjso.optInt("giveupqueue", 0);
                    String content = sdkjso.optString("content", "");
                    if (nChatUICoreListener != null) {
                        nChatUICoreListener.onNotifyQueueInfo(position_queue + "", leavemessage, giveupqueue, shownums, content, waitername_queue);
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUserInformation(String siteid, String str) {
    }

    //从本地数据库读取历史消息
    private Map<String, NMsg> getHistoryMsgFromLocal(int num, boolean isFirstLoad, boolean parser) {
        // Reads one page of up to num rows into a LinkedHashMap keyed by msgID, and returns an
        // empty map, never null. A later page uses the time of the earliest listed message as the
        // cursor, skipping a "logo" at the front, so it continues before that message. The first
        // page uses 0.
        Map<String, NMsg> nmsgJson = new LinkedHashMap<String, NMsg>();
        if (NDbManger.getInstance().getNDBHelper() == null) {
            return nmsgJson;
        }
        long lastTime = 0;
        if (tempMap.size() != 0) {
            List<NMsg> tempList = new ArrayList<NMsg>();
            for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                tempList.add(entry.getValue());
            }
            Collections.sort(tempList, BY_MSG_TIME);
            //非首次加载时，从当前最早一条消息之前开始取
            if (!isFirstLoad && tempList != null && tempList.size() > 0) {
                NMsg firstMsg = tempList.get(0);
                if (!firstMsg.msgID.equals("logo")) {
                    lastTime = firstMsg.msgTime;
                } else if (tempList.size() > 1) {
                    lastTime = tempList.get(1).msgTime;
                }
            }
        }
        // clientType 2 queries by templateId. Other clientTypes merge two queries, by own ntid and
        // by toUser, each up to num rows, so up to twice num messages can come back.
        if (GlobalUtilFactory.clientType == 2) {
            List<JSONObject> historyJson = NDbManger.getInstance().getNDBHelper().selectMsg(GlobalUtilFactory.getGlobalUtil().templateId, num, lastTime);
            if (historyJson != null && historyJson.size() > 0) {
                parseLocalHistoryMsgs(historyJson, nmsgJson);
            }
        } else {
            List<JSONObject> historyJson = NDbManger.getInstance().getNDBHelper().selectMsg(SDKCoreManager.getInstance().getNtid(), num, lastTime);
            List<JSONObject> historyJson2 = NDbManger.getInstance().getNDBHelper().selectMsg(GlobalUtilFactory.getGlobalUtil().toUser, num, lastTime);
            if (historyJson != null) {
                parseLocalHistoryMsgs(historyJson, nmsgJson);
            }
            if (historyJson2 != null) {
                parseLocalHistoryMsgs(historyJson2, nmsgJson);
            }
        }
        return nmsgJson;
    }

    //从本地数据库读取已咨询列表
    private Map<String, LorrolorChatListBean> getHistoryCurrentMsgFromLocal() {
        // Builds the consulted list from each target's last-message row, keyed by targetId, so a
        // later row for the same target replaces an earlier one. Returns null for clientType 1 and
        // an empty map when the database is unavailable.
        if (GlobalUtilFactory.clientType == 1) {
            return null;
        }
        Map<String, LorrolorChatListBean> chatListMap = new HashMap<>();
        boolean hasBeenListType = GlobalUtilFactory.hasBeenListType == 0 ? true : false;
        if (NDbManger.getInstance().getNDBHelper() != null) {
            NLogger.t("已咨询列表").i("--------0----------");
            List<JSONObject> historyJson = NDbManger.getInstance().getNDBHelper().selectLastMsg();
            if (historyJson != null && historyJson.size() > 0) {
                for (int i = 0; i < historyJson.size(); i++) {
                    JSONObject jsonObject = historyJson.get(i);
                    LorrolorChatListBean chatListBean = new LorrolorChatListBean();
                    chatListBean.targetId = jsonObject.optString("templateId");
                    chatListBean.targetName = jsonObject.optString("waiterName");
                    if (hasBeenListType && !TextUtils.isEmpty(GlobalUtilFactory.platformId) && chatListBean.targetId.contains(GlobalUtilFactory.platformId)) {
                        chatListBean.isPlatform = true;
                    } else {
                        chatListBean.isPlatform = false;
                    }
                    JSONArray jarmsg = null;
                    try {
                        // When the stored content has no "]" it is tried as a JSON array, and the
                        // raw string is kept if that throws. When it does contain "]", the raw
                        // string is kept.
                        if (!jsonObject.optString("lastMsgContent").contains("]")) {
                            jarmsg = new JSONArray(jsonObject.optString("lastMsgContent"));
                            chatListBean.lastMsgContent = jarmsg.getJSONObject(0).optString("text", "");
                        }
                    } catch (JSONException e) {
                        chatListBean.lastMsgContent = jsonObject.optString("lastMsgContent");
                    }
                    if (jarmsg == null) {
                        chatListBean.lastMsgContent = jsonObject.optString("lastMsgContent");
                    }
                    chatListBean.templateName = jsonObject.optString("templateName");
                    chatListBean.waiterId = jsonObject.optString("waiterId");
                    chatListBean.targetIcon = jsonObject.optString("templateIcon");
                    chatListBean.unReadMsgCount = jsonObject.optString("unReadMsgCount", "0");
                    // lastMsgTime must parse as a long; unReadMsgCount defaults to "0".
                    chatListBean.lastMsgTime = Long.parseLong(jsonObject.optString("lastMsgTime"));
                    chatListMap.put(chatListBean.targetId, chatListBean);
                }
            } else {
                NLogger.t("已咨询列表").i("最后一条消息都是空");
            }
        } else {
            NLogger.t("已咨询列表").i("历史消息本地，数据库异常NDBHelper  is  null ");
        }
        NLogger.t("已咨询列表").i("chatListMap=" + chatListMap);
        return chatListMap;
    }

    /**
     * Replays raw message strings through the live parser with a map, which keeps them out of the
     * list and out of notifications. A 20 ms pause follows each message. Returns null for a null
     * or empty input.
     */
    private Map<String, NMsg> paserHistoryMsg(List<String> historyMsgByConverId) {
        if (historyMsgByConverId == null || historyMsgByConverId.size() == 0) {
            return null;
        }
        LinkedHashMap<String, NMsg> msgMap = new LinkedHashMap<String, NMsg>();
        for (int i = 0, len = historyMsgByConverId.size(); i < len; i++) {
            String msg = historyMsgByConverId.get(i);
            onReceiveMsg(GlobalUtilFactory.siteId, msg, msgMap);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return msgMap;
    }

    /**
     * Parses each row into nmsgJson and returns that same map.
     */
    private Map<String, NMsg> parseLocalHistoryMsgs(List<JSONObject> historyJson, Map<String, NMsg> nmsgJson) {
        if (historyJson != null) {
            for (JSONObject json : historyJson) {
                paserLocalHistoryMsg(json, nmsgJson);
            }
            NLogger.t("业务层历史消息").i("本地历史消息大小: %d   实际展示历史消息大小:  %d", historyJson.size(), nmsgJson.size());
        }
        return nmsgJson;
    }

    //解析一条本地历史消息
    private void paserLocalHistoryMsg(JSONObject msgJson, Map<String, NMsg> msgMap) {
        // Converts one database row into an NMsg. Rows with superMsgType 2 are received messages
        // and go through paserLocalReceiveMsg; other rows of types 11 to 14 are rebuilt here with
        // their stored superMsgType. Types 15 and 17 are kept only when received, and 100008
        // becomes a history tip. msgType, msgTime and superMsgType must be numeric strings, or the
        // row throws before the switch.
        if (msgJson == null) {
            return;
        }
        String msgType = msgJson.optString("msgType", "");
        String msgContent = msgJson.optString("msgContent", "");
        String msgId = msgJson.optString("msgId", "");
        String userId = msgJson.optString("USER_ID", "");
        String toUsers = msgJson.optString("toUsers", "");
        String converId = msgJson.optString("converId", "");
        int subMsgType = msgJson.optInt("subMsgType", 0);
        int customResId = msgJson.optInt("customResId", 0);
        if (TextUtils.isEmpty(converId)) {
            converId = msgJson.optString("converid", "");
        }
        String msgTime = msgJson.optString("msgTime", "");
        String superMsgType = msgJson.optString("superMsgType", "");
        int msgtype = Integer.parseInt(msgType);
        long msgtime = Long.parseLong(msgTime);
        int supermsgType = Integer.parseInt(superMsgType);
        switch (msgtype) {
            case 11:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                    break;
                }
                try {
                    JSONObject json = new JSONObject(msgContent);
                    int sys = json.optInt("sys", -1);
                    String message = json.optString("message", "");
                    NMsg iMsg = new NMsg();
                    iMsg.msgType = 11;
                    iMsg.superMsgType = supermsgType;
                    // Stored text is emoji-decoded, reversing the encoding in createTextMsg.
                    iMsg.msgContent = NPhoneEmoji.decode(message);
                    iMsg.msgID = msgId;
                    iMsg.sys = sys;
                    iMsg.converID = converId;
                    iMsg.msgTime = msgtime;
                    iMsg.subMsgType = subMsgType;
                    iMsg.customResId = customResId;
                    findMsgsendStatus(iMsg, json);
                    msgMap.put(msgId, iMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                    break;
                }
                try {
                    NMsg iMsg = new NMsg();
                    iMsg.msgType = 12;
                    JSONObject json = new JSONObject(msgContent);
                    iMsg.msgID = msgId;
                    iMsg.picName = json.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbPath = json.optString("picthumbpath");
                    iMsg.thumbUrl = json.optString("url");
                    iMsg.sourceUrl = json.optString("sourceurl");
                    iMsg.filePath = json.optString("picpath");
                    iMsg.filesize = json.optString("size");
                    iMsg.sys = json.optInt("sys");
                    iMsg.superMsgType = supermsgType;
                    iMsg.converID = converId;
                    iMsg.msgTime = msgtime;
                    findMsgsendStatus(iMsg, json);
                    msgMap.put(msgId, iMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                    break;
                }
                try {
                    NMsg iMsg = new NMsg();
                    iMsg.msgType = 13;
                    JSONObject json = new JSONObject(msgContent);
                    iMsg.msgID = msgId;
                    iMsg.picName = json.optString("message");
                    iMsg.msgContent = iMsg.picName;
                    iMsg.thumbPath = json.optString("path");
                    iMsg.thumbUrl = json.optString("url");
                    iMsg.sourceUrl = json.optString("sourceurl");
                    iMsg.filePath = json.optString("picpath");
                    iMsg.filesize = json.optString("size");
                    iMsg.duration = json.optInt("duration");
                    iMsg.sys = json.optInt("sys");
                    iMsg.superMsgType = supermsgType;
                    iMsg.converID = converId;
                    iMsg.msgTime = msgtime;
                    findMsgsendStatus(iMsg, json);
                    msgMap.put(msgId, iMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                    break;
                }
                try {
                    JSONObject videoContent = new JSONObject(msgContent);
                    NMsg iMsg = new NMsg();
                    iMsg.thumbUrl = videoContent.optString("url");
                    iMsg.picPath = videoContent.optString("picPath");
                    iMsg.msgID = msgId;
                    iMsg.msgType = 14;
                    iMsg.videoPath = videoContent.optString("videoPath", "");
                    iMsg.videoUrl = videoContent.optString("sourceurl");
                    findMsgsendStatus(iMsg, videoContent);
                    iMsg.converID = converId;
                    iMsg.superMsgType = supermsgType;
                    iMsg.msgTime = msgtime;
                    iMsg.sys = videoContent.optInt("sys", -1);
                    msgMap.put(msgId, iMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                }
                break;
            case 17:
                if (2 == supermsgType) {
                    paserLocalReceiveMsg(msgMap, msgJson);
                }
                break;
            // History tip rows are listed with id "historytip" as system text with superMsgType 0,
            // but stored in the map under the row's own msgId.
            case 100008:
                //历史消息提示
                try {
                    JSONObject json = new JSONObject(msgContent);
                    int sys = json.optInt("sys", -1);
                    String message = json.optString("message", "");
                    NMsg iMsg = new NMsg();
                    iMsg.msgType = 11;
                    iMsg.superMsgType = 0;
                    iMsg.msgContent = NPhoneEmoji.decode(message);
                    iMsg.msgID = "historytip";
                    iMsg.sys = sys;
                    iMsg.converID = converId;
                    iMsg.msgTime = msgtime;
                    iMsg.subMsgType = subMsgType;
                    iMsg.customResId = customResId;
                    findMsgsendStatus(iMsg, json);
                    msgMap.put(msgId, iMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    //发送消息回执
    @Override
    public void onSendStatus(String msgId, boolean isSuccessed, long msgTime) {
        // Settles a send receipt; ids that are empty or contain "pre" are ignored. A pending
        // message takes the server time when it is non-zero and becomes 1 or 2. It is then written
        // to the database, removed from sendingMap and re-added so the list redraws. Text results
        // also go to resultListener.
        if (TextUtils.isEmpty(msgId) || msgId.contains("pre")) {
            return;
        }
        NMsg nMsg = sendingMap.get(msgId);
        if (nMsg != null) {
            if (msgTime != 0) {
                nMsg.msgTime = msgTime;
            }
            NLogger.t("消息回执").i("发送消息回执sendingMap大小: %s；msgId：%s；content：%s", sendingMap.size(), msgId, nMsg.msgContent);
            if (isSuccessed) {
                nMsg.sendStatus = 1;
            } else {
                nMsg.sendStatus = 2;
            }
            SDKCoreManager.getInstance().updateMsgStatus(msgId, nMsg.sendStatus, nMsg.msgTime);
            sendingMap.remove(msgId);
            if (nChatUICoreListener != null) {
                nChatUICoreListener.notifySendStatus(sendingMap.size() != 0);
            }
            if (resultListener != null && nMsg.msgType == 11) {
                resultListener.onSendMsgResult(isSuccessed, nMsg.msgContent);
            }
            addMsgQuenu(nMsg);
        } else {
            NLogger.t("消息回执").i("更改发送消息状态,未查到该条消息,msgid: %s", msgId);
            // Not pending, for example already settled by changeMsgStatus: a listed non-system
            // message marked failed is set to 1, the list is redrawn and the database row is
            // updated.
            NMsg showMsg = tempMap.get(msgId);
            if (showMsg != null && showMsg.sendStatus == 2 && showMsg.superMsgType != 0) {
                showMsg.sendStatus = 1;
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.refreshListView();
                }
                if (msgTime != 0) {
                    showMsg.msgTime = msgTime;
                }
                try {
                    NDbManger.getInstance().getNDBHelper().upDateMsg(msgId, 1, showMsg.msgTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //未收到回执的消息置为发送失败
    public void changeMsgStatus() {
        // Gives up on every pending send. Messages with status 0 become failed, are re-listed,
        // written to the database and, for text, reported to resultListener. Then every pending
        // entry is dropped, including any whose status was not 0.
        Iterator<Map.Entry<String, NMsg>> iterator = sendingMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NMsg> entry = iterator.next();
            NMsg msg = entry.getValue();
            if (msg.sendStatus == 0) {
                msg.sendStatus = 2;
                addMsgQuenu(msg);
                SDKCoreManager.getInstance().updateMsgStatus(msg.msgID, msg.sendStatus, msg.msgTime);
                if (resultListener != null && msg.msgType == 11) {
                    resultListener.onSendMsgResult(false, msg.msgContent);
                }
            }
        }
        sendingMap.clear();
    }

    public void getGoodsInfo(final String goodsId) {
        // Fetches goods information on a pool thread and hands the raw result to showGoods from
        // that thread.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String goodsInfo = SDKCoreManager.getInstance().getGoodInfo(goodsId);
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.showGoods(goodsInfo);
                }
            }
        });
    }

    @Override
    public void onFastQuestion(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject json_body = json.getJSONObject("body");
            json_body.optString("groupId", "");
            json_body.optString("groupName", "");
            json_body.optInt("groupId", 0);
            json_body.optString("creater", "");
            json_body.optLong("createdTime", 0);
            json_body.optString("updater", "");
            json_body.optLong("updateTime", 0);
        } catch (Exception e) {
        }
    }

    /**
     * Forwards an evaluation invitation to the UI only for conversations of the current template.
     */
    @Override
    public void onInviteConversationEvaluation(String siteid, String msg) {//5031
        try {
            NLogger.t("接收消息ui层-5031").json(msg);
            JSONObject json = new JSONObject(msg);
            String converid = json.getJSONObject("body").optString("converid", "");
            if (!checkCurrentConversation(converid) && nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyInviteEvaluate(converid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the combination fromtype 0, msgtype 1 and errortype 3 acts: the conversation is removed
     * and a new waiter request starts. errortype defaults to 1 when absent.
     */
    @Override
    public void onSystemMessage(String siteid, String msg) {//6201
        try {
            NLogger.t("接收消息ui层-6201").json(msg);
            JSONObject json = new JSONObject(msg);
            JSONObject json_body = json.getJSONObject("body");
            json_body.optString("messageid", "");
            String converid = json_body.optString("converid", "");
            int errortype = 1;
            if (json_body.has("errortype")) {
                errortype = json_body.optInt("errortype", 1);
            }
            json_body.optLong("createat", 0);
            int fromtype = json_body.optInt("fromtype", 0);
            int msgtype = json_body.optInt("msgtype", 1);
            if (fromtype == 0 && 1 == msgtype && 3 == errortype) {
                getConversationManager().removeCovnersationByConverId(converid);
                requestWaiter(0);
            }
        } catch (Exception e) {
        }
    }

    public void exitConversation(String converId) {
        SDKCoreManager.getInstance().exitConversation(converId);
    }

    public void exitQueue(int headto) {
        // Only acts while queued.
        if (isEnterQunue) {
            SDKCoreManager.getInstance().exitQueue(headto);
        }
    }

    public void leaveConversation(String converId) {
        SDKCoreManager.getInstance().leaveConversation(converId);
        // Clears uiConverId, so incoming messages are no longer filtered by this conversation.
        uiConverId = "";
    }

    public void joinConversation(String converId, int joinType) {
        SDKCoreManager.getInstance().joinConversation(converId, joinType);
    }

    public void sendPredictMsg(String msg) {
        SDKCoreManager.getInstance().predicMsg(msg);
    }

    //接听视频
    public void jionVideoChat() {
        // Answers with code 2 and lists the answer text; showRightTextMsg also sends it as an
        // ordinary text message.
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 2, GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat), 1);
    }

    public void startChatVideo() {
        SDKCoreManager.getInstance().remoteStreamMedia(uiConverId, 2, nContext.getResources().getString(R.string.xn_function_video_chat));
    }

    //拒绝视频
    public void refuseVideoChat() {
        // Rejects with code 3; the rejection text is listed and sent the same way as in
        // jionVideoChat.
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 3, nContext.getResources().getString(R.string.nt_reject_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_reject_video_chat), 1);
    }

    public void leaveVideoChat(String description, long time) {
        SDKCoreManager.getInstance().remoteLeaveStreamMedia(uiConverId, description, time);
    }

    public void getUserInfo() {
        SDKCoreManager.getInstance().getUser();
    }

    public void getUserInfoList(String target) {
        SDKCoreManager.getInstance().getUserConversation(target);
    }

    public void getUserHistoryConversation(int rp, int page, String callbackid) {
        SDKCoreManager.getInstance().getUserHistoryConversions(rp, page, callbackid);
    }

    public void sendSummary(String converid, RemoteSummaryConversation.NtSummary... summary) {
        SDKCoreManager.getInstance().sendSummary(converid, summary);
    }

    public void sendLeaveMsg(String leaveinfos) {
        SDKCoreManager.getInstance().sendLeaveMsg(leaveinfos);
    }

    public void getFastQuestion(String templateid, String etype) {
        SDKCoreManager.getInstance().getFastQuestion(templateid, etype);
    }

    @Override
    public void onUserHistoryConversations(String siteid, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject json_body = json.getJSONObject("body");
            String callbackid = json_body.optString("callbackid", "");
            String userid = json_body.optString("userid", "");
            JSONArray jsonArray = json_body.optJSONArray("historyConversations");
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetGroupListResult(String siteid, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject json_body = json.getJSONObject("body");
            JSONArray groups = json_body.optJSONArray("groups");
            for (int m = 0, len = groups.length(); m < len; m++) {
                JSONObject jsonObject = groups.getJSONObject(m);
                String groupId = jsonObject.optString("groupId", "");
                String groupName = jsonObject.optString("groupName", "");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetGroupUsersResult(String siteid, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject json_body = json.getJSONObject("body");
            String groupid = json_body.optString("groupid");
            String type = json_body.optString("type", "");
            JSONArray users = json_body.optJSONArray("users");
            for (int m = 0, len = users.length(); m < len; m++) {
                JSONObject jsonObject = users.optJSONObject(m);
                int level = jsonObject.optInt("level");
                String showname = jsonObject.optString("showname", "");
                int status = jsonObject.optInt("status");
                String userId = jsonObject.optString("USER_ID", "");
                String userName = jsonObject.optString("username");
            }
        } catch (Exception e) {

        }
    }

    //转接会话协助消息
    public void sendConversationAssociate(String converid, String taskid, String vistorname, int cooptype, String description, NConversationAssociate.NCooperateTargets... targets) {
        SDKCoreManager.getInstance().sendConversationAssociate(converid, taskid, vistorname, cooptype, description, targets);
    }

    public void sendConversationAssociateResult(String converid, int opetation, String taskid, int cooptype, String description) {
        SDKCoreManager.getInstance().sendConversationAssociateResult(converid, opetation, taskid, cooptype, description);
    }

    @Override
    public void onConversationCooperate(String siteid, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject jsonbody = json.getJSONObject("body");
            int cooptype1 = jsonbody.optInt("cooptype", 1);//协作类型
            String taskId1 = jsonbody.optString("taskid", "");//协作任务ID
            String converId1 = jsonbody.optString("converid", "");//会话ID
            String vistorname1 = jsonbody.optString("vistorname", "");//访客名称
            String description1 = jsonbody.optString("description", "");//附加描述
            long starttime1 = jsonbody.optLong("starttime", 0);//会话开始时间
            int expiretime1 = jsonbody.optInt("expiretime");//协作任务有效持续时间
            JSONObject jsonSource = jsonbody.optJSONObject("source");
            String sourceId = jsonSource.optString("id");//协作人ID
            String sourceNickName = jsonSource.optString("nickname");//协作人昵称
            String sourceShowName = jsonSource.optString("showname");
            String sourceVisitorPortrait = jsonSource.optString("vistorPortrait");

            if (nChatUICoreListener != null) {
                if (sourceId.equals(SDKCoreManager.getInstance().getNtid())) {//自己发起的转接
                    // expiretime is divided by 1000 before reaching the UI, so 60000 becomes 60. A
                    // transfer this user started gets a result callback; one started by someone
                    // else shows a tip.
                    nChatUICoreListener.sendTransferResult(expiretime1 / 1000, taskId1);
                } else {
                    nChatUICoreListener.onShowTransferTip(sourceShowName, expiretime1 / 1000, taskId1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversationCooperateResult(String siteid, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject jsonbody = json.getJSONObject("body");
            int cooptype1 = jsonbody.optInt("cooptype", 1);//协作类型
            String converId1 = jsonbody.optString("converid", "");//会话ID
            int operation = jsonbody.optInt("operation");
            String description1 = jsonbody.optString("description");//附加描述
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getSettingsInfo(String appkey) {
        SDKCoreManager.getInstance().getChatWinSettings(appkey);
    }

    public NConversationManager getConversationManager() {
        return SDKCoreManager.getInstance().getConversationManager();
    }


    public ConversationInfo getCurrentConversationInfo() {
        // Returns null while no conversation is open.
        return TextUtils.isEmpty(uiConverId) ? null : getConversationManager().getConversationInfo(uiConverId);
    }

    public void onRequestingKf() {
        if (nChatUICoreListener != null && GlobalUtilFactory.clientType == 2) {
            // While a waiter is being requested, shows the placeholder waiter name with status -1
            // and newconver -1.
            nChatUICoreListener.onNotifyConversationInfo(GlobalUtilFactory.appContext.getResources().getString(R.string.xn_sdk_kefuname), -1, -1);
        }
    }

    @Override
    public void onLeaveMsgInfo(String appkey, String templateid, int useable,
                             int isNotice, String noticeContent,
                             String kfname, List<LeaveMsgSettingBody> leaveMsgSettingList) {
        NConversationManager currenctConversationManager = getConversationManager();
        // Copies the leave-message settings onto the conversation manager; nothing is stored when
        // the manager is null.
        if (currenctConversationManager != null) {
            currenctConversationManager.isNotice = isNotice;
            currenctConversationManager.siteId = appkey;
            currenctConversationManager.templateid = templateid;
            currenctConversationManager.leaveuseable = useable;
            currenctConversationManager.noticeContent = noticeContent;
            currenctConversationManager.kfname = kfname;
            currenctConversationManager.leaveMsgSettingList = leaveMsgSettingList;
        }

    }


    public void removeIMCallback() {
        if (iMCallback != null)
            iMCallback = null;
    }

    @Override
    public void loginIM(LorrolorCoreCallback callback) {
        // Stores the callback that onIMStatus completes once the connection is available. It then
        // reports entering the chat window and calls disableConversation.
        this.iMCallback = callback;
        NLogger.t("请求客服").i("请求客服 999 连接模式: " + getConversationManager().autoconnect);

        NImLifecycleManager.newEvent(NImEvent.ENTER_CHAT_WINDOW);
        SDKCoreManager.getInstance().disableConversation();
    }

    /**
     * Starts a chat on a pool thread; location is only logged. Unlike requestWaiter(callback), no
     * callback is registered.
     */
    public void requestWaiter(final int location) {

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                NLogger
                        .t("请求客服")
                        .i("请求客服 333333 location = " + location);
                SDKCoreManager.getInstance().startChat();
            }
        });

    }

    /**
     * The callback is kept until onConversationInformation succeeds it or onQueueInformation fails
     * it with 504. A second call replaces one that is not settled yet.
     */
    public void requestWaiter(LorrolorCoreCallback callback) {
        requestKFCallback = callback;
        SDKCoreManager.getInstance().startChat();
    }


    /**
     * Order matters: nContext and the main-thread handler must exist before core events arrive,
     * because parsing reads resources and conversation events post to the handler. Skin setup and
     * the local config read run on pool threads, so they may finish after init returns.
     */
    public int init(Application application, GlobalConfig config, LorrolorCoreCallback result) {
        this.nContext = application;
        handler = new Handler(Looper.getMainLooper());
        initSkin(nContext);
        int code = SDKCoreManager.getInstance().init(application, config, result);
        getLocalConfig();
        return code;
    }

    public void getPlatFormID(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("xnplatformconfig.xml");
            XmlParseUtil.parsePlatFormXml(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value of the first key containing "@@" in the asset config. It returns null when
     * there is no such key or the asset cannot be read.
     */
    public String getFlashServer(Context context) {
        String flashserverurl = null;
        try {//如果获取不到，jso 对象置为null,不能解析即不初始化
            JSONObject jso = getAllFlashServer(context);
            for (Iterator iterator = jso.keys(); iterator.hasNext(); ) {
                String domi = iterator.next().toString();
                //使用了包含 @@ 的键
                if (domi.contains("@@")) {
                    flashserverurl = jso.getString(domi);
                    NLogger.t("服务器地址").i("服务器地址,flashserverurl=" + flashserverurl);
                    break;
                }
            }
        } catch (Exception e) {

        }
        return flashserverurl;
    }

    /**
     * Sets the context and skin but creates no handler, so the delayed sends in
     * onConversationInformation need init to have run.
     */
    public void init4app(Context context, GlobalConfig config) {
        this.nContext = context.getApplicationContext();
        initSkin(context);
        SDKCoreManager.getInstance().init4app(context, config);
    }


    /**
     * Runs on a pool thread: initialises the skin manager, copies the skin assets, loads the
     * default skin (null), then enables status-bar colouring and debug.
     */
    public void initSkin(final Context context) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                SkinManager.getInstance().init(context.getApplicationContext());
                setUpSkinFile(context.getApplicationContext());
                SkinManager.getInstance().loadSkin(null);
                SkinConfig.setCanChangeStatusColor(true);
                SkinConfig.setDebug(true);
            }
        });
    }

    /**
     * Counts each file under assets/skin in skinNum, refreshes its stored name, and copies it to
     * the skin directory only if it is not there yet. An error stops the loop, leaving the count
     * partial.
     */
    private void setUpSkinFile(Context context) {
        try {
            SkinManager.getInstance().skinNum = 0;
            String[] skinPaths = context.getAssets().list("skin");

            for (String fileName : skinPaths) {
                File file = new File(SkinFileUtils.getSkinDir(context), fileName);
                SkinManager.getInstance().skinNum++;
                SkinManager.getInstance().deleteOldSkinFile(fileName);
                SkinManager.getInstance().upDataSkinFileName(fileName);
                if (!file.exists()) {
                    SkinFileUtils.copySkinAssetsToDir(context, fileName, SkinFileUtils.getSkinDir(context));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the singleton after destroying the core, so later getInstance calls build a fresh
     * instance.
     */
    public int destroyNSDK() {
        int code = SDKCoreManager.getInstance().destroyNSDK();
        if (sInstance != null) {
            sInstance = null;
        }
        return code;
    }


    /**
     * Uses userLevel 0.
     */
    private int login(String uid, String uname, final LorrolorCoreCallback loginResult) {
        return login(uid, uname, 0, loginResult);
    }

    /**
     * Empties the message list before logging in, so a new user does not see the previous user's
     * list.
     */
    public int login(String uid, String uname, int userLevel, final LorrolorCoreCallback loginResult) {
        clearHistoryList();
        NLogger.t("销毁").i("AutoLogin 连接了IM000aaaaaaaaaaa");
        return SDKCoreManager.getInstance().login(uid, uname, userLevel, loginResult);
    }


    public int logout() {
        return SDKCoreManager.getInstance().logout();
    }


    /**
     * 轨迹
     *
     * @param trailbody 要发送的轨迹数据
     * @return 20005
     */
    public int startTrail(final TrailCollector... trailbody) {
        // Returns 20005 at once; the trail is sent later on a pool thread.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {

            @Override
            public void run() {
                SDKCoreManager.getInstance().startAction(TrailType.none, trailbody);
            }
        });
        return 20005;
    }


    /**
     * 点击回调 替换 网址连接
     *
     * @param str
     */
    @Override
    public void setHyperMsg(String str) {
        // Links containing "http" go to the app's listener when one is set. Otherwise an intent is
        // built: "leavemsg" targets <package>.leaveactivity, and anything else targets
        // <package>.exploreactivity with the text in "urlintextmsg".
        if (_OnHyperMsgListener != null && str.contains("http")) {
            _OnHyperMsgListener.OnOpenHyperUrl(str);
        } else {
            Intent intent = new Intent();
            String packageName = GlobalUtilFactory.appContext.getPackageName();
            if (str.equals("leavemsg")) {
                //跳转到留言
                intent.setAction(packageName + ".leaveactivity");
            } else {
                intent.setAction(packageName + ".exploreactivity");
                intent.putExtra("urlintextmsg", str);//URL
            }
            if (nChatUICoreListener != null)
                nChatUICoreListener.onNotifyOpenHyperPage(intent);
        }
    }

    //jsonStr 第一层有 method 和 params 两个参数，其中 method 为行为
    @Override
    public void setHyper4OpenOtherPage(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            NLogger.t("示例超媒体事件").i("事件: " + jsonStr);
            // A registered page listener takes every event; the built-in handling runs only
            // without one.
            if (_OnHyperPageListener != null) {
                _OnHyperPageListener.OnOpenHyperPage(jsonStr);
            } else {
                try {
                    JSONObject jso_hyper = new JSONObject(jsonStr);
                    String method = jso_hyper.optString("method");
                    JSONObject params = jso_hyper.optJSONObject("params");
                    Intent intent = new Intent();
                    String packageName = GlobalUtilFactory.appContext.getPackageName();
                    // Built-in methods: pop opens <package>.popHyper with params.src, leavemsg
                    // opens the leave-message action, and customWindow does nothing. The last two
                    // branches pass params.phoneNo or params.userId to the UI listener.
                    if ("pop".equals(method)) {
                        String src = params.optString("src");
                        intent.setAction(packageName + ".popHyper");
                        intent.putExtra("data", src);
                        if (nChatUICoreListener != null)
                            nChatUICoreListener.openOtherPage4pop(intent);
                    } else if ("customWindow".equals(method)) {
                    } else if ("leavemsg".equals(method)) {
                        intent.setAction(packageName + ".leaveactivity");
                        if (nChatUICoreListener != null)
                            nChatUICoreListener.onNotifyOpenHyperPage(intent);
                    } else if ("haierCall".endsWith(method)) {
                        String phoneNO = params.optString("phoneNo");
                        if (nChatUICoreListener != null)
                            nChatUICoreListener.haierCall(phoneNO);
                    } else if ("haierMsg".endsWith(method)) {
                        String userId = params.optString("userId");
                        if (nChatUICoreListener != null)
                            nChatUICoreListener.haierMsg(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void sendHyperText(String msg) {
        sendTextMsg(msg);
    }

    /**
     * 接收机器人转人工结果通知(5026)
     */
    @Override
    public void onRobotSwitchResult(String siteid, String msg) {
        // Turns the switch result into a synthetic msgType 10 event with the reason as its message
        // text, and feeds it to onReceiveMsg, which lists the failure tip for clientType 2. The
        // leave-message notice is replaced by content, which is empty when absent.
        try {
            NLogger.t("接收消息ui层-5026").i(msg);
            JSONObject json = new JSONObject(msg);
            JSONObject jso_body = json.getJSONObject("body");
            JSONObject jso_message = new JSONObject();

            String reason = jso_body.optString("reason", "");
            jso_message.put("message", reason);

            jso_body.put("msgType", 10);
            jso_body.put("msgContent", jso_message);

            String msg_content = jso_body.toString();

            NConversationManager currenctConversationManager = getConversationManager();
            currenctConversationManager.sellerId = GlobalUtilFactory.siteId;
            try {
                String templateid = jso_body.optString("templateid", "");
                String waiterid = jso_body.optString("waiterid", "");
                String waitername = jso_body.optString("waitername", "");
                String content = jso_body.optString("content", ""); //离线留言内容
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = content;
            } catch (Exception e) {
                e.printStackTrace();
            }

            onReceiveMsg(siteid, msg_content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChatVideoResult(String siteid, int operation, String description) {
        if (onChatVideoMsgListener != null)
            onChatVideoMsgListener.onChatVideoResult(operation, description);
    }

    @Override
    public void onChatVideoLeave(String siteid, String uid, String description) {
        if (onChatVideoMsgListener != null)
            onChatVideoMsgListener.onUserLeave(uid, description);
    }

    private boolean checkCurrentConver(String requestid, String
            requestIdInMemory) {
        // true means skip: the two ids differ.
        boolean isContinue = !requestid.equals(requestIdInMemory);
        return isContinue;
    }


    /**
     * @param converId 会话ID
     * @return 是否不属于当前模板
     */
    private boolean checkCurrentConversation(String converId) {
        // Substring test: with templateId "t1", converId "t1_5" gives false (keep) and "t2_5"
        // gives true (skip). An empty templateId never skips.
        boolean isContinue = !converId.contains(GlobalUtilFactory.getGlobalUtil().templateId);
        return isContinue;
    }

    @Override
    public void onNotifyChatVideo(String siteid, int taskType, String description) {
        if (onChatVideoMsgListener != null)
            onChatVideoMsgListener.onStartChatVideo(taskType, description);
    }


    @Override
    public void onConversationLeaved() {
        // The core reports the conversation left: filtering by it stops and the evaluate-on-end
        // option is hidden.
        uiConverId = "";
        disableInitiativeEvaluation();
    }

    private void disableInitiativeEvaluation() {
        // Does nothing when no conversation is open. The evaluation success step runs only while a
        // chat screen is attached.
        ConversationInfo currentConversationInfo = getCurrentConversationInfo();
        if (currentConversationInfo != null) {
            currentConversationInfo.setInitiative_evaluate(false);
            if (nChatUICoreListener != null) {
                NChatUIUtil.getIns().setEvaluateSuccess(nContext);
            }
        }
    }


    @Override
    public void setCustomButton(int src, boolean isHideExitButton, View.OnClickListener onClickListener) {
    }

    @Override
    public void onNotifyErrorMsg(String siteid, JSONObject error) {
        try {
            final String description = error.optString("description", "未查询到错误信息");
            NLogger.t("系统异常通知").e("系统错误信息", description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceivePushMessage(String pushMessage) {
        // Pushes without "extra" go untouched to onDealWithUMNotifiMsgListener. Other pushes need
        // body.text, body.title and extra.templateId; a notification is posted only when the app
        // is in the background, and both unread listener kinds receive the title and text.
        try {
            JSONObject jso = new JSONObject(pushMessage);
            if (!jso.has("extra")) {//友盟消息处理接口
                if (onDealWithUMNotifiMsgListener != null) {
                    onDealWithUMNotifiMsgListener.onDealWithUMNotifiMsg(pushMessage);

                }
                return;
            }
            JSONObject body = jso.getJSONObject("body");
            JSONObject extra = jso.getJSONObject("extra");
            String text = body.getString("text");
            String title = body.getString("title");
            String templateId = extra.getString("templateId");
            if (!LifecycleHandler.getInstance().isApplicationInForeground()) {
                showNotification(templateId, title, text);
            }
            boolean isPlatform = false;
            if (!TextUtils.isEmpty(GlobalUtilFactory.platformId) && templateId.contains(GlobalUtilFactory.platformId)) {
                isPlatform = true;
            }
            if (unreadMsgListenersList.size() != 0) {
                for (OnUnreadNMsgListener _OnUnreadNmsgListener : unreadMsgListenersList) {

                    // Every listener gets the count before this message. It is raised once below.
                    _OnUnreadNmsgListener.onUnReadNMsg(templateId, "", "", "", title, text, System.currentTimeMillis(), getConversationManager().unReadMsgNum, isPlatform);
                }

            }
            if (_OnUnreadmsgListener != null) {

                _OnUnreadmsgListener.onUnReadMsg(templateId, title, text, System.currentTimeMillis(), getConversationManager().unReadMsgNum, isPlatform);
            }
            if (unreadMsgListenersList.size() != 0 || _OnUnreadmsgListener != null) {
                getConversationManager().unReadMsgNum++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setOnCustomButtonListener(OnCustomButtonListener onCustomButtonListener) {

        this.onCustomButtonListener = onCustomButtonListener;
    }

    public void removeOnCustomButtonListener() {
        if (onCustomButtonListener != null) {
            this.onCustomButtonListener = null;
        }
    }


    public OnCustomButtonListener getOnCustomButtonListener() {

        return onCustomButtonListener;
    }


    /**
     * Applies isShowKFName in memory at once, saves it under "localConfig", and redraws the list.
     */
    public void saveLocalConfig(LocalConfig config) {
        if (config != null) {
            try {
                boolean isShowKFName = config.isShowKFName;
                GlobalUtilFactory.getGlobalUtil().isShowKFName = isShowKFName;
                SDKCoreManager.getInstance().saveConfig("isShowKFName", isShowKFName, "localConfig");
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.refreshListView();
                }
            } catch (Exception e) {
                NLogger.e("saveLocalConfig抛异常");
            }
        }
    }


    public void getLocalConfig() {
        // Loads isShowKFName on a pool thread with false as the default. Until that finishes, the
        // in-memory value is whatever was there before.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GlobalUtilFactory.getGlobalUtil().isShowKFName = SDKCoreManager.getInstance().getConfig("isShowKFName", false, "localConfig");
                    NLogger.t("客服名字").i(GlobalUtilFactory.getGlobalUtil().isShowKFName + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public <T> T getConfig(String key, Object defaultValue, String configDBKey) {
        return SDKCoreManager.getInstance().getConfig(key, defaultValue, configDBKey);
    }

    /**
     * Parses assets/xnsdkconfig.xml and returns null when the asset cannot be opened.
     */
    public JSONObject getAllFlashServer(Context context) {

        JSONObject jso = null;
        try {
            InputStream inputStream = context.getAssets().open("xnsdkconfig.xml");
            jso = XmlParseUtil.parseXml(inputStream);
            NLogger.t("服务器地址").json(jso.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jso;
    }

    /**
     * 清空当前消息列表的内容
     */
    public void clearHistoryList() {

        // Clears only the list; pending sends and unread counting are untouched.
        if (tempMap != null)
            tempMap.clear();
    }


    public boolean isVisitor() {
        // Always false, so the history paths never skip the database.
        return false;
    }

    /**
     * Switching site tears down the core's connection layer through destroyIMCC.
     */
    public void changeSiteId() {
        SDKCoreManager.getInstance().destroyIMCC();
    }


    public IPushManager getPushManager() {
        return SDKCoreManager.getInstance().getPushmanagerFactory();
    }

    /**
     * Forgets the counted ids and the baseline. unReadMsgNum on the manager keeps its value.
     */
    public void clearUnreadMsgMap() {
        if (unreadMsgMap != null) {
            unreadMsgMap.clear();
        }
        tempUnreadNum = 0;
    }

    /**
     * Posts only for clientType 2 while openNotifications is set. The tap intent carries
     * templateId and isNotifi for the <package>.NotifyClick action.
     */
    private void showNotification(String templateId, String showname, String msgcontent) {
        if (GlobalUtilFactory.clientType == 2) {
            if (openNotifications) {
                Intent intent = new Intent();

                intent.putExtra("templateId", templateId);
                intent.putExtra("isNotifi", true);
                String packageName = GlobalUtilFactory.appContext.getPackageName();
                intent.setAction(packageName + ".NotifyClick");
                setNotification(intent, showname, msgcontent);
            }
        }
    }

    /**
     * app  ;显示通知
     *
     * @param showName
     * @param msgContent
     */
    public void showNotify4APP(String showName, String msgContent) {
        // Counterpart for clientType 1, using the <package>.appNotifyClick action and no extras.
        if (GlobalUtilFactory.clientType == 1) {
            Intent intent = new Intent();
            String packageName = GlobalUtilFactory.appContext.getPackageName();
            intent.setAction(packageName + ".appNotifyClick");
            setNotification(intent, showName, msgContent);
        }
    }

    /**
     * Builds and posts one notification. On Android 8.0 and above the channel is created each time
     * and set on the builder. The title is the app name when global state exists, and the text is
     * "name:content". Request code 0 with FLAG_UPDATE_CURRENT means equal intents share one
     * PendingIntent whose extras are replaced by the latest ones. Any error is printed and nothing
     * is posted.
     */
    private void setNotification(Intent intent, String showname, String msgcontent) {
        try {
            NotificationManager manager = (NotificationManager) GlobalUtilFactory.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
                builder = new Notification.Builder(GlobalUtilFactory.appContext, PUSH_CHANNEL_ID);
            } else {
                builder = new Notification.Builder(GlobalUtilFactory.appContext);
            }

            // A zero icon falls back to nt_logo, and the field keeps that value afterwards.
            if (notifyIcon == 0) {
                notifyIcon = R.drawable.nt_logo;
            }
            builder.setSmallIcon(notifyIcon);
            builder.setTicker("您有一条新消息！");
            builder.setLargeIcon(BitmapFactory.decodeResource(GlobalUtilFactory.appContext.getResources(), notifyIcon));
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil != null) {
                builder.setContentTitle(globalUtil.getAppName());
            } else {
                builder.setContentTitle("notice");
            }
            builder.setContentText(String.format(Locale.getDefault(), "%s:%s", showname, msgcontent));
            PendingIntent pendingIntent = PendingIntent.getActivity(GlobalUtilFactory.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(PUSH_CHANNEL_ID);
            }
            Notification notification = builder.build();
            // Assigned rather than added, so FLAG_AUTO_CANCEL is the only flag and tapping
            // dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            if (manager != null) {
                manager.notify(pushNum++, notification); // 通过通知管理器发送通知
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable id for notifications; 0 means the default logo.
     */
    public int notifyIcon;

    @Override
    public void sendFastResponse(String showContent, String sendMsg) {
    }

    public void registerPush(String deviceToken, String appid, int apppushtype) {
        SDKCoreManager.getInstance().registerPush(deviceToken, appid, apppushtype);
    }

    /**
     * 设置账号模式
     *
     * @param mode
     */
    public void setAccountMode(int mode) {
        SDKCoreManager.getInstance().setAccountMode(mode);
    }

    /**
     * 设置中英文账号是否同步
     *
     * @param isAcountSynchronization
     */
    public void setAcountSynchronization(boolean isAcountSynchronization) {
        SDKCoreManager.getInstance().setAcountSynchronization(isAcountSynchronization);
    }
}
