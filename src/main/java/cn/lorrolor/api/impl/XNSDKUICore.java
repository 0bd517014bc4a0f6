/*
 * Serves as the single entry point through which a host app drives the chat SDK: it initialises a
 * site, logs users in and out, requests runtime permissions, opens the chat or robot window and
 * registers callbacks. Most methods forward straight to the NSDKMsgUtils singleton or write a
 * value into GlobalUtilFactory or its GlobalUtil, so they share that global state with the rest of
 * the SDK. The expected order is initSDK, then login, then startChat. login, logout and startChat
 * refuse to run until GlobalUtilFactory.isInitSDK is set, while startChat may first switch the
 * active site from its template id. The instance itself keeps only the plus-button and shortcut
 * function lists, the custom message layouts, the conversation listener and the video profile
 * callback.
 */
package cn.lorrolor.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.lorrolor.api.inf.LorrolorAPI4User;
import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.CustomVideoProfileCallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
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
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.network.utils.NLogger.AndroidLogAdapter;
import cn.lorrolor.network.utils.NLogger.CsvFormatStrategy;
import cn.lorrolor.network.utils.NLogger.DiskLogAdapter;
import cn.lorrolor.network.utils.NLogger.FormatStrategy;
import cn.lorrolor.network.utils.NLogger.LogStrategy;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.network.utils.NLogger.PrettyFormatStrategy;
import cn.lorrolor.robotwindow.RobotChatActivity;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * UI请求内核类对象，外部请求SDK必须通过该API进行数据交换
 */
public class XNSDKUICore implements LorrolorAPI4User {


    /**
     * 单例模式，私有化
     */
    private static XNSDKUICore _XNSDKUICore = null; //返回SDK唯一对象的引用


    //插件的集合
    private List<FunctionSettingsBody> plusFunctionList = null;
    /**
     * Entries added by addPlusFunction. Like the default plus list above, it is created on first
     * add and read back through getFuntionList.
     */
    private List<FunctionSettingsBody> customeFunctionList = null;
    /**
     * Shortcut entries, filled by addSystemPlusFunction when functionType is 1 and emptied in
     * place by clearshortCutFunctions.
     */
    private List<FunctionSettingsBody> shortCutFunctionList = null;
    /**
     * Stamped into plusFunctionType of every entry built in this class, whether or not the caller
     * marks it as a defined function.
     */
    private final int FUNC_SELFDEFINE = 1;
    /**
     * Private so that instances come only from getInstance.
     */
    private XNSDKUICore() {
    }

    /**
     * Last listener passed to getConversationList, kept here and also handed on to NSDKMsgUtils.
     */
    private OnRefreshCurrentMsgListener conversationListListener;


    /**
     * 对外提供单例对象，获取SDK单一引用
     *
     * @return XNSDKUICore 获取SDK单一引用
     */
    public static XNSDKUICore getInstance() {
        // Creates the instance lazily on the first call; later calls return that same object.
        if (_XNSDKUICore == null) {
            _XNSDKUICore = new XNSDKUICore();
        }
        return _XNSDKUICore;
    }

    @Override
    public int setPermissions(Activity context, int requestCode, String... permissions) {
        // Result codes: 50003 when every listed permission is already granted or the array holds
        // only blank entries, 50002 when a request was issued for the missing ones, and 50001 when
        // the activity or array is null or anything throws. For example, asking for CAMERA and
        // RECORD_AUDIO with only CAMERA granted requests RECORD_AUDIO alone and returns 50002.
        int code = 50003;
        try {
            if (context != null && permissions != null) {
                List<String> listPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    // Null and blank names are skipped rather than passed to the permission check.
                    if ((permission != null) && (permission.trim().length() != 0)) {
                        boolean checkSelfPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                        if (!checkSelfPermission) {
                            listPermissions.add(permission);
                        }
                    }
                }
                // Only ungranted permissions are requested, so the system dialog never asks again
                // for one already held. The answer arrives in the activity's
                // onRequestPermissionsResult under requestCode.
                if (listPermissions.size() != 0) {
                    code = 50002;
                    ActivityCompat.requestPermissions(context, listPermissions.toArray(new String[0]), requestCode);
                }
            } else {
                code = 50001;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 50001;
        }

        return code;
    }

    @Override
    public int destroySDK() {
        // Returns whatever code NSDKMsgUtils reports. Nothing is reset in this class, so the
        // function lists, layouts and video callback survive.
        return NSDKMsgUtils.getInstance().destroyNSDK();
    }

    @Override
    public int enableDebug(boolean debugModel) {
        // Stores the flag globally before reconfiguring NLogger. The method always returns 0.
        GlobalUtilFactory.isDebug = debugModel;
        if (debugModel) {
            // With debug on, console output goes through a pretty format that shows two stack
            // frames and no thread info.
            FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(2)
                    .logStrategy(new LogStrategy() {
                        private int last;

                        @Override
                        public void log(int priority, String tag, String message) {
                            // Prefixes every tag with a single digit from randomKey, so a tag T is
                            // logged as, say, 4T.
                            Log.println(priority, randomKey() + tag, message);
                        }

                        // Draws a digit from 0 to 9 and bumps it by one modulo 10 if it equals the
                        // previous digit: last 9 with a draw of 9 gives 0, so two consecutive
                        // prefixes always differ. Because last starts at 0, the first prefix is
                        // never 0.
                        private String randomKey() {
                            int random = (int) (10 * Math.random());
                            if (random == last) {
                                random = (random + 1) % 10;
                            }
                            last = random;
                            return String.valueOf(random);
                        }
                    })
                    .tag("LorrolorLog")
                    .build();
            // Clearing first means repeated calls with true leave exactly these two adapters
            // instead of stacking more.
            NLogger.clearLogAdapters();
            NLogger.addLogAdapter(AndroidLogAdapter.getInstance(formatStrategy));
            // A second adapter writes the same lines in CSV format to disk under the same tag.
            FormatStrategy formatStrategy2 = CsvFormatStrategy.newBuilder()
                    .tag("LorrolorLog")
                    .build();
            NLogger.addLogAdapter(DiskLogAdapter.getInstance(formatStrategy2));
        } else {
            // With debug off, every adapter is removed, including the disk adapter added by an
            // earlier call.
            NLogger.clearLogAdapters();
        }
        return 0;
    }


    @Override
    public void statusBarDarkMode(boolean model) {
        GlobalUtilFactory.statusBarDarkMode = model;
    }

    @Override
    public int login(String userid, String username, LorrolorCoreCallback loginResult) {
        // Defaults deviceChanel to 0.
        return login(userid, username, 0, loginResult);
    }


    @Override
    public int login(String userid, String username, int deviceChanel, LorrolorCoreCallback loginResult) {
        // The initial 20000 is always replaced: 20001 before initialisation, 20003 for a null or
        // empty userid, and otherwise the code from NSDKMsgUtils.login.
        int errorCode = 20000;

        if (!checkSDKHasInit()) {
            errorCode = 20001;
        } else if (TextUtils.isEmpty(userid)) {
            errorCode = 20003;
        } else {
            NLogger.i("登录操作，1，userid = " + userid + " uname = " + username);

            errorCode = NSDKMsgUtils.getInstance().login(userid, username, deviceChanel, loginResult);
        }
        return errorCode;
    }

    /**
     * 判断当前用户是否已经存入登录信息了
     *
     * @param userId 用户ID
     *
     */
    private int checkDuplicateLogin(String userId) {
        // Example: with the stored text {"DuplicateLoginSP":"u1@lorrolor@Tom"}, userId u1 yields 2
        // and u2 yields 0. A null or blank userId, or nothing stored, skips the lookup and yields
        // 0.
        int experErrorCode = 0;
        String duplicateLoginInfos = new NSPHelper("DuplicateLoginSP", GlobalUtilFactory.appContext).getString("DuplicateLoginSP");
        // Looks only at the key "DuplicateLoginSP" inside the stored JSON, whose value is split on
        // "@lorrolor@" with the user id first. It returns 2 on a match, and 0 otherwise or on any
        // parse error.
        if ((userId != null) && (userId.trim().length() != 0) && (duplicateLoginInfos != null)) {
            try {
                // A blank stored string takes the empty branch and leaves the result at 0.
                if (duplicateLoginInfos.trim().length() == 0) {
                } else {
                    JSONObject jo = new JSONObject(duplicateLoginInfos);
                    Iterator<String> strIter = jo.keys();
                    while (strIter.hasNext()) {
                        String siteidsp = strIter.next();
                        if ((siteidsp != null) && (siteidsp.equals("DuplicateLoginSP"))
                                ) {
                            String loginInfos = jo.getString(siteidsp);
                            String[] loginInfo = loginInfos.split("@lorrolor@");
                            if (loginInfo[0].equals(userId)) {
                                experErrorCode = 2;
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return experErrorCode;
    }

    @Override
    public int logout() {
        // Returns 11004 before initialisation, the same code that checkSDKHasInit logs, without
        // reaching NSDKMsgUtils.
        if (!checkSDKHasInit()) {
            return 11004;
        }
        int errorCode = NSDKMsgUtils.getInstance().logout();
        return errorCode;
    }

    @Override
    public int startTrail(TrailCollector... trails) {
        return NSDKMsgUtils.getInstance().startTrail(trails);
    }

    @Override
    public void setOnUnreadMsgListener(OnUnreadMsgListener mListener) {
        NSDKMsgUtils.getInstance().setOnUnreadMsgListener(mListener);
    }

    @Override
    public void setOnUnreadNMsgListener(OnUnreadNMsgListener mListener) {
        NSDKMsgUtils.getInstance().setOnUnreadNMsgListener(mListener);
    }

    @Override
    public void requestPermissions(Activity activity, String... permissions) {
        // Uses the fixed request code 10 and drops the result code, so callers handling
        // onRequestPermissionsResult must look for 10.
        setPermissions(activity, 10, permissions);
    }

    /**
     * 判定SDK是否已经初始化了
     * true 已经初始化，false 还没初始化
     */
    private boolean checkSDKHasInit() {
        // Only reads the global flag; a false result is also logged as an error.
        if (!GlobalUtilFactory.isInitSDK) {
            NLogger.t("sdk初始化").e("SDK 未初始化 ErrorCode: 11004");
            return false;
        }
        return true;
    }


    /**
     * 根据传递进来的参数实体，打开相应的窗口。
     *
     * @param context      上下文
     * @param chatParams 实体
     */
    @Override
    public int startChat(Context context, ChatParamsBody chatParams) {
        // A null chatParams goes to startChat(Context), which calls back here with default
        // parameters.
        if (chatParams != null) {
            // Runs before the init check, so a template id may switch the active siteId and re-run
            // GlobalUtilFactory.init first. Its boolean result is ignored here.
            if (!TextUtils.isEmpty(chatParams.templateId)) {
                checkRepeateInit(context, chatParams.templateId);
            }

            // Returns 11004 when the SDK is still not initialised, so no window opens.
            if (!checkSDKHasInit()) {
                return 11004;
            }

            //检查存储权限
            if (!(context instanceof Activity) || PermissionUtils.checkStorage((Activity) context)) {
                // Sets the core manager's login flag before the window starts.
                SDKCoreManager.getInstance().setLoginFlag(true);
                getAllDefaultPlusFunctions();
                Intent intent = new Intent();
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // isn't an Activity, such as an Application.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // windowType 0 resolves through an implicit action built from the host package,
                // for example com.example.app.chatwindow, so the host must declare that action.
                // windowType 1 opens RobotChatActivity directly by class.
                if (chatParams.windowType == 0) {
                    String pckName = context.getPackageName();
                    intent.setAction(pckName + ".chatwindow");
                } else if (chatParams.windowType == 1) {
                    intent.setClass(context, RobotChatActivity.class);
                }
                // The opened window receives goodsId as GOODS_ID and waiterId as touser. The other
                // extras keep their field names.
                intent.putExtra("GOODS_ID", chatParams.goodsId);
                intent.putExtra("goodsDetailURL", chatParams.goodsDetailURL);
                intent.putExtra("templateId", chatParams.templateId);
                intent.putExtra("templateName", chatParams.templateName);
                intent.putExtra("touser", chatParams.waiterId);
                context.startActivity(intent);
                // Per-chat options are copied into the shared GlobalUtil after startActivity is
                // called. When no GlobalUtil exists, they are dropped without notice.
                GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                if (globalUtil != null) {
                    globalUtil.erpparam = chatParams.erpparam;
                    globalUtil.kfSendMsg = chatParams.waiterSendMsg;
                    globalUtil.visitorSendMsg = chatParams.visitorSendMsg;
                    globalUtil.showVisitorSendMsg = chatParams.showVisitorSendMsg;
                    globalUtil.showWaiterMsgToVisitor = chatParams.showWaiterMsgToVisitor;
                    globalUtil.pageLevel = chatParams.pageLevel;
                    globalUtil.robotparams = chatParams.robotParams;
                    globalUtil.extraparams = chatParams.extraParams;
                    globalUtil.newchat = chatParams.newchat;
                }

            }
        } else {
            return startChat(context);
        }
        // Returns 1 both when the window was started and when the storage check held it back.
        return 1;
    }

    private boolean checkRepeateInit(Context context, String templateId) {
        try{
            // Takes the text before the character that precedes "template": for abc_template_01,
            // indexOf gives 4 and substring(0, 3) yields abc. If "template" is absent or sits at
            // index 0, the end index is negative, substring throws, and the catch leaves the
            // method returning true.
            String merchantsId = templateId.substring(0, templateId.indexOf("template") - 1);
            // Both branches record the parsed id in the merchantsId preferences, so the id opened
            // most recently is the one kept.
            NSPHelper nspHelper = new NSPHelper("merchantsId", context);
            // Re-initialises only when the parsed id differs from the currently active siteId.
            if (!merchantsId.equals(GlobalUtilFactory.siteId)) {
                NLogger.i("打开聊窗，初始化当前站点siteid: " + merchantsId);
                nspHelper.putString("merchantsId", merchantsId);

                // A fresh config with the new siteId reuses the server header held by the current
                // GlobalUtil. A failed init returns false before the IM flag or any login is
                // touched.
                GlobalConfig config = new GlobalConfig();
                config.siteId = merchantsId;
                GlobalUtilFactory.siteId = merchantsId;
                NLogger.t("服务器地址").i(config.serverHeader);
                config.serverHeader = GlobalUtilFactory.getGlobalUtil().serverHeader;
                boolean init = GlobalUtilFactory.init(config);
                if (!init) {
                    return false;
                }
                // Resets the IM manager's isInit flag once the new site has been initialised.
                NIMManager.getInstance().isInit = false;
                // Settings loading and re-login run on a pool thread, so startChat goes on opening
                // the window without waiting for them.
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        SettingsManager.getInstance().initSettingsInfo();

                        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                        if (globalUtil != null) {
                            // The stored account for platformId is logged in again only when it
                            // exists and getServer returns a non-empty map. That login passes a
                            // null callback.
                            JSONObject account = SDKCoreManager.getInstance().getLoginUserInfo(GlobalUtilFactory.platformId);
                            if (account != null) {
                                NLogger.t("sdk初始化").i("新init，获取已存账号信息 : %s", account);
                                String loginUserName = account.optString("uname");
                                String loginUserId = account.optString("userId");
                                Map<String, String> server = SDKCoreManager.getInstance().getServer("sdk新的初始化");
                                if (server != null && server.size() > 0) {
                                    SDKCoreManager.getInstance().login(loginUserId, loginUserName, null, false);
                                }
                            }
                        }
                    }
                });
            } else {
                nspHelper.putString("merchantsId", merchantsId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public void initMerchants(String merchants) {

    }


    /**
     * 聊窗打开项目默认打开通用窗口
     *
     * @param context 上下文
     */
    @Override
    public int startChat(Context context) {
        // Opens the default window with a fresh ChatParamsBody. The two startChat overloads call
        // each other only for null parameters, so this call does not loop back.
        return startChat(context, new ChatParamsBody());
    }


    //获取TemplateId的相关信息
    @Override
    public void getTemplateIdInfo(LorrolorGetTemplateIdsCallbak info) {
        NSDKMsgUtils.getInstance().setOnGetTemplateIdInfos(info);
    }

    /**
     * 设置非在线消息被听者
     *
     * @param onReceiveNMsgListener 消息监听者
     */
    @Override
    public void setOnReceiveNMsgListener(OnReceiveNMsgListener onReceiveNMsgListener) {
        NSDKMsgUtils.getInstance().setOnReceiveNMsgListener(onReceiveNMsgListener);
    }

    /**
     * 移除接收非在线消息针听者
     */
    @Override
    public void removeReceiveNmsgListener() {
        NSDKMsgUtils.getInstance().removeReceiveNMsgListener();
    }

    /**
     * 发送非在线文本消息
     */
    @Override
    public void sendNMsg(String msg) {
        // Null or empty text is ignored. Other text is sent with message type 0 and layout 0,
        // unlike the 101 to 103 types used for custom messages.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        NSDKMsgUtils.getInstance().sendTextMsg2Net(msg, 0, 0);
    }

    /**
     * 设置发送非在线消息回调监听
     *
     * @param resultListener 消息监听
     */
    @Override
    public void setOnSendNmsgResultListener(OnSendMsgResultListener resultListener) {
        NSDKMsgUtils.getInstance().setSendMsgResultListener(resultListener);
    }

    /**
     * 移除发送非在线消息回调监听
     */
    @Override
    public void removeSendNmsgResultListener() {
        NSDKMsgUtils.getInstance().removeSendMsgResultListener();
    }

    /**
     * 设置输入键盘的功能类型
     *
     * @param type 键盘类型
     */
    @Override
    public void setKeyBoardType(int type) {
        // Ignored when no GlobalUtil exists yet, so the type is kept only if this is called after
        // one has been created.
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            GlobalUtilFactory.getGlobalUtil().functype = type;
        }

    }

    /**
     * 设置商品卡片按钮点击的监听回调
     */
    @Override
    public void setOnGoodsBtnClickListener(OnGoodsBtnClickListener onGoodsBtnClickListener) {
        NSDKMsgUtils.getInstance().setOnGoodsBtnClickListener(onGoodsBtnClickListener);
    }

    /**
     * Layout ids for custom goods, order and recent messages. Each stays 0 until
     * setOnShowCustomMsgListener stores one, and setOnSendCustomMsgListener sends it with each
     * custom message of that type.
     */
    private int xCustomGoodsMsgLayout = 0;
    private int xCustomOrderMsgLayout = 0;
    private int xCustomRecentMsgLayout = 0;

    /**
     * 设置拓展的UI，比如商品卡片
     *
     * @param type 1:商品消息 2:订单消息 3:浏览过得消息
     */
    @Override
    public void setOnShowCustomMsgListener(int type,int xLayout, OnShowCustomMsgListener customListener) {
        // Types outside 1 to 3 store no layout but still register the listener.
        if (type == 1) {
            xCustomGoodsMsgLayout = xLayout;
        } else if (type == 2) {
            xCustomOrderMsgLayout = xLayout;
        } else if (type == 3) {
            xCustomRecentMsgLayout = xLayout;
        }
        NSDKMsgUtils.getInstance().setOnShowCustomMsgListener(customListener);
    }

    /**
     * 设置通知的icon
     */
    @Override
    public void setNotifyIcon(int resid) {
        NSDKMsgUtils.getInstance().notifyIcon = resid;

    }


    /**
     * 设置友盟消息推送的回调监听
     */
    @Override
    public void setOnDealWithUMNotifiMsgListener(OnDealWithUMNotifiMsgListener onDealWithUMNotifiMsgListener) {
        NSDKMsgUtils.getInstance().setOnDealWithUMNotifiMsgListener(onDealWithUMNotifiMsgListener);
    }

    /**
     * 设置是否打开通知
     */
    @Override
    public void openNotifications(boolean issocketmsg) {
        NSDKMsgUtils.getInstance().openNotifications = issocketmsg;
    }


    /**
     * 删除某个settingid信息的itemBean列表
     */
    @Override
    public void deleteSettingIdInfoItem(String settingid) {
        NSDKMsgUtils.getInstance().deleteSettingInfoItem(settingid);

    }

    /**
     * 清空某个settingid的消息数
     */
    @Override
    public void clearSettingIdMsgCount(String settingid) {
        NSDKMsgUtils.getInstance().clearSettingIdMsgCount(settingid);

    }

    @Override
    public void registerPush(String key ,String appid, int type) {
        NSDKMsgUtils.getInstance().registerPush(key,appid, type);
    }

    @Override
    public void setLorrolorPushEnable(boolean enable) {
        GlobalUtilFactory.pushEnable = enable;
    }


    @Override
    public void setAccountMode(final int accountMode) {
        NSDKMsgUtils.getInstance().setAccountMode(accountMode);
    }

    @Override
    public void setAcountSynchronization(boolean acountSynchronization) {
        NSDKMsgUtils.getInstance().setAcountSynchronization(acountSynchronization);
    }


    /**
     * 自定义：商品，订单，足迹发送消息
     *
     * @param customMsgType :1:商品消息2：订单消息3：足迹消息
     * @param customMsgArr  ：自定义的消息数组
     */
    @Override
    public void setOnSendCustomMsgListener(int customMsgType, String[] customMsgArr) {

        // Every entry is followed by a newline, so ["Shoe", "42"] becomes Shoe, newline, 42,
        // newline. A null entry is appended as the text null.
        StringBuilder allmsg = new StringBuilder();
        // A null or empty array sends nothing.
        if ((customMsgArr != null) && (customMsgArr.length != 0)) {
            for (String tempMsg : customMsgArr) {
                allmsg.append(tempMsg).append("\n");
            }
        } else {
            return;
        }
        // Types 1, 2 and 3 map to message types 101, 102 and 103, each with the layout stored for
        // the same type. Any other type builds the text but sends nothing.
        if (customMsgType == 1) {
            NSDKMsgUtils.getInstance().sendTextMsg2Net(allmsg.toString(), 101,xCustomGoodsMsgLayout);

        } else if (customMsgType == 2) {
            NSDKMsgUtils.getInstance().sendTextMsg2Net(allmsg.toString(), 102,xCustomOrderMsgLayout);

        } else if (customMsgType == 3) {
            NSDKMsgUtils.getInstance().sendTextMsg2Net(allmsg.toString(), 103,xCustomRecentMsgLayout);
        }
    }


    /**
     * 设置监听url
     */
    @Override
    public void setOnUrlClickListener(OnUrlClickListener onMsgClickListener) {
        NSDKMsgUtils.getInstance().setOnUrlClickListener(onMsgClickListener);
    }

    /**
     * 移除监听url
     */
    @Override
    public void removeUrlClickListener() {
        NSDKMsgUtils.getInstance().removeUrlClickListener();
    }

    /**
     * 设置聊天窗口中聊天消息的长按事件的监听
     */
    @Override
    public void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener) {
        NSDKMsgUtils.getInstance().setOnMsgLongClickListener(onMsgLongClickListener);
    }

    /**
     * 移除聊天窗口中聊天消息的长按事件监听
     */
    @Override
    public void removeMsgLongClickListener() {
        NSDKMsgUtils.getInstance().removeMsgLongClickListener();
    }

    /**
     * 设置超链接监听
     */
    @Override
    public void setOnHyperUrlListener(OnHyperUrlListener onHypermMsgListener) {
        NSDKMsgUtils.getInstance().setOnHyperMsgListener(onHypermMsgListener);
    }

    /**
     * 设置超链页面消息监听
     */
    @Override
    public void setOnHyperPageListener(OnHyperPageListener onHypermPageListener) {
        NSDKMsgUtils.getInstance().setOnHyperPageListener(onHypermPageListener);
    }

    @Override
    public int initSDK(Application application, String siteId) {
        // A null or empty siteId returns 10001 before any global state changes.
        if (TextUtils.isEmpty(siteId)) {
            return 10001;
        }
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteId;
        // siteId and platformId both get the same value. platformId later keys the stored account
        // lookup and the encryption setting.
        GlobalUtilFactory.siteId = siteId;
        GlobalUtilFactory.platformId = siteId;
        // When getFlashServer returns null, serverHeader is left as GlobalConfig constructed it.
        String serverurl = NSDKMsgUtils.getInstance().getFlashServer(application);
        if (serverurl != null) {
            config.serverHeader = serverurl;
            NLogger.t("服务器地址").i("获取的服务器地址，config.serverHeader=" + config.serverHeader + ";企业id=" + siteId);

        }
        // Returns the code from NSDKMsgUtils.init and passes no callback.
        return NSDKMsgUtils.getInstance().init(application, config, null);
    }
    @Override
    public void initSDK(Application application, String siteId, LorrolorCoreCallback callback) {
        // This overload passes siteId to init as given, hands callback to NSDKMsgUtils.init and
        // returns nothing.
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteId;
        GlobalUtilFactory.siteId = siteId;
        GlobalUtilFactory.platformId = siteId;
        String serverurl = NSDKMsgUtils.getInstance().getFlashServer(application);
        if (serverurl != null) {
            config.serverHeader = serverurl;
            NLogger.t("服务器地址").i(config.serverHeader);
        }
        NSDKMsgUtils.getInstance().init(application, config, callback);
    }

    @Override
    public void initSDK(Application application, String siteId, String serverUrl) {
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteId;
        GlobalUtilFactory.siteId = siteId;
        GlobalUtilFactory.platformId = siteId;
        // An explicit serverUrl takes precedence; only a null or empty one falls back to
        // getFlashServer.
        if (!TextUtils.isEmpty(serverUrl)) {
            config.serverHeader = serverUrl;
        } else {
            String serverurl = NSDKMsgUtils.getInstance().getFlashServer(application);
            if (serverurl != null) {
                config.serverHeader = NSDKMsgUtils.getInstance().getFlashServer(application);
                NLogger.t("服务器地址").i("初始化获取服务器地址=" + config.serverHeader);
            }
        }
        // Copies the header into an existing GlobalUtil before init. checkRepeateInit later builds
        // its config from this value when it switches sites.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            globalUtil.serverHeader = config.serverHeader;
        }
        NSDKMsgUtils.getInstance().init(application, config, null);

    }

    /**
     * 移除超链信息的监听
     */
    @Override
    public void removeHyperMsgListener() {
        NSDKMsgUtils.getInstance().removeHyperMsgListener();
    }

    @Override
    public int addPlusFunction(String functionName, int functionIcon) {
        // The list is created on first use, even when the name is then rejected.
        if (customeFunctionList == null) {
            customeFunctionList = new ArrayList<>();
        }
        // Returns 30 for a null or blank name and 0 otherwise, including when an equal entry is
        // already present and nothing is added.
        int code = 0;
        if ((functionName == null) || (functionName.trim().length() == 0)) {
            //错误
            code = 30;
        } else {
            FunctionSettingsBody functionSettingsBody = new FunctionSettingsBody();
            functionSettingsBody.plusFunctionType = FUNC_SELFDEFINE;
            functionSettingsBody.isDefineFunc = true;
            functionSettingsBody.functionName = functionName;
            functionSettingsBody.functionIcon = functionIcon;
            // Duplicates are judged by FunctionSettingsBody.equals.
            if (!customeFunctionList.contains(functionSettingsBody)) {
                customeFunctionList.add(functionSettingsBody);
            }
        }
        return code;
    }

    @Override
    public void isAfterSettings(boolean isAfterSettings) {
        GlobalUtilFactory.isAfterSettings = isAfterSettings;
    }

    /**
     * @param resClass     自己定义的class
     * @param functionName 功能名称
     * @param functionIcon 功能function
     */
    public void addSystemPlusFunction(Class<?> resClass, String functionName, int functionIcon, boolean isDefineFunc, int functionType) {
        // functionType 0 goes to the default plus list and 1 to the shortcut list; any other value
        // is ignored. Each list is created on first use.
        int tFUNC_DEFAULT = 0;
        if (functionType == tFUNC_DEFAULT) {
            if (plusFunctionList == null) {
                plusFunctionList = new ArrayList<>();
            }
            setFunctionList(plusFunctionList, resClass, functionName, functionIcon, isDefineFunc);
        }
        int tFUNC_SHORTCURT = 1;
        if (functionType == tFUNC_SHORTCURT) {
            if (shortCutFunctionList == null) {
                shortCutFunctionList = new ArrayList<>();
            }
            setFunctionList(shortCutFunctionList, resClass, functionName, functionIcon, isDefineFunc);
        }
    }

    private void setFunctionList(List<FunctionSettingsBody> myFunctionList, Class<?> resClass, String functionName, int functionIcon, boolean isDefineFunc) {
        // Null or blank names are dropped without any error.
        if ((functionName == null) || (functionName.trim().length() == 0)) {
            return;
        }
        FunctionSettingsBody functionSettingsBody = new FunctionSettingsBody();
        functionSettingsBody.plusFunctionType = FUNC_SELFDEFINE;
        functionSettingsBody.isDefineFunc = isDefineFunc;
        functionSettingsBody.functionName = functionName;
        functionSettingsBody.functionIcon = functionIcon;
        functionSettingsBody.functionClass = resClass;
        // The entry named by the xn_function_evaluate string is clickable only when a current
        // conversation exists, its getEvaluated() is 0 and isInitiative_evaluate() is true. Other
        // entries keep FunctionSettingsBody's default isClickable. The comparison needs
        // GlobalUtilFactory.appContext to be set.
        if (functionName.equals(GlobalUtilFactory.appContext.getResources().getString(R.string.xn_function_evaluate))) {
            ConversationInfo currentConversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
            functionSettingsBody.isClickable = !((currentConversationInfo == null) || (currentConversationInfo.getEvaluated() != 0) || !currentConversationInfo.isInitiative_evaluate());
        }
        if (!myFunctionList.contains(functionSettingsBody)) {
            myFunctionList.add(functionSettingsBody);
        }
    }


    public List<FunctionSettingsBody> getAllShortCutFunctions() {
        return getFuntionList(shortCutFunctionList);
    }

    /**
     * Returns the stored list itself, so callers' changes alter it. When nothing has been added
     * yet, it returns a new empty list that isn't kept, so adding to that one changes nothing
     * here.
     */
    private List<FunctionSettingsBody> getFuntionList(List<FunctionSettingsBody> functionList) {
        List<FunctionSettingsBody> list;
        if (functionList == null) {
            list = new ArrayList<>();
        } else {
            list = functionList;
        }
        return list;
    }

    public List<FunctionSettingsBody> getAllDefinePlusFunctions() {
        return getFuntionList(customeFunctionList);

    }

    public List<FunctionSettingsBody> getAllDefaultPlusFunctions() {
        return getFuntionList(plusFunctionList);
    }

    /**
     * Empties the list in place, so a list obtained earlier from getAllDefaultPlusFunctions is
     * emptied too.
     */
    public void clearAllDefaultPlusFunctions() {
        if (plusFunctionList != null) {
            plusFunctionList.clear();
        }
    }

    public void clearshortCutFunctions() {
        if (shortCutFunctionList != null) {
            shortCutFunctionList.clear();
        }
    }


    /**
     * 设置回调监听 + 号功能
     *
     * @param onPlusFunctionClickListener 加号功能的监听
     */
    @Override
    public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener onPlusFunctionClickListener) {
        NSDKMsgUtils.getInstance().setOnPlusFunctionClickListener(onPlusFunctionClickListener);
    }

    /**
     * 去掉加号功能的监听
     */
    @Override
    public void removePlusFunctionClickListener() {
        NSDKMsgUtils.getInstance().removePlusFunctionClickListener();
    }


    /**
     * 设置回退按钮的监听
     */
    @Override
    public void setOnBackBtnListener(OnBackBtnClickListener finishChatACtivityListener) {
        NSDKMsgUtils.getInstance().setOnBackBtnClickListener(finishChatACtivityListener);
    }

    /**
     * 设置关闭按钮的监听
     */
    @Override
    public void setOnCloseBtnListener(OnCloseBtnClickListener closeBtnListener) {
        NSDKMsgUtils.getInstance().setOnCloseBtnClickListener(closeBtnListener);
    }

    /**
     * 移除回退按钮的监听
     */
    @Override
    public void removeBackBtnClickListener() {
        NSDKMsgUtils.getInstance().removeBackBtnClickListener();
    }

    /**
     * 移除关闭按钮的监听
     */
    @Override
    public void removeCloseBtnClickListener() {
        NSDKMsgUtils.getInstance().removeCloseBtnClickListener();
    }

    @Override
    public void setCustomGoodsUICallback(CustomGoodsUICallback callback) {
        NSDKMsgUtils.getInstance().setCustomGoodsUI(callback);
    }


    /**
     * Held only in this object; nothing is forwarded to NSDKMsgUtils.
     */
    private CustomVideoProfileCallback _customVideoProfileCallback;

    /**
     * 设置自视频参数回调
     *
     * @param callback 回调的参数
     */
    @Override
    public void setCustomVideoProfile(CustomVideoProfileCallback callback) {
        this._customVideoProfileCallback = callback;
    }

    /**
     * 移除自视频参数回调设置
     */
    @Override
    public void removeCustomVideoProfile() {
        if (_customVideoProfileCallback != null) {
            _customVideoProfileCallback = null;
        }
    }

    /**
     * 获取 视频参数回调设置
     */
    @Override
    public CustomVideoProfileCallback getCustomVideoProfile() {
        return _customVideoProfileCallback;
    }

    @Override
    public void removeCustomGoodsUICallback() {
        NSDKMsgUtils.getInstance().removeCustomGoodsUI();
    }


    @Override
    public void setUsersHeadIcon(Bitmap headIcon) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // A null bitmap is ignored, so this method can't clear a portrait already set.
        if ((headIcon != null) && (globalUtil != null)) {
            globalUtil.vistorPortrait = headIcon;
        }

    }

    @Override
    public void setHyperMediaData(Map<String, String> mediaData) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // A null map is ignored; any other map is stored by reference as given.
        if ((mediaData != null) && (globalUtil != null)) {
            globalUtil.hyperdata = mediaData;
        }
    }

    @Override
    public void setTrailSignId(String trailSignId) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(globalUtil!=null){
            globalUtil.setTrailSignId(trailSignId);
        }
    }

    @Override
    public void settLoadHistoryMsgMode(int mode) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(globalUtil!=null){
            globalUtil.setHistoryDataMode(mode);
        }

    }

    @Override
    public void setXNGoodsListenerCallback(XNGoodsListener xnGoodsListener) {
        NSDKMsgUtils.getInstance().setXNGoodsListener(xnGoodsListener);
    }

    @Override
    public void removeXNGoodsListenerCallback() {
        NSDKMsgUtils.getInstance().removeXNGoodsListener();
    }

    @Override
    public void setTemplateID(String templateID) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            // Empty ids are ignored and leave the previous template id in place.
            if (!TextUtils.isEmpty(templateID)) {
                globalUtil.templateId = templateID;
            }
        }
    }

    @Override
    public void setCustomButton(OnCustomButtonListener onCustomButtonListener) {
        NSDKMsgUtils.getInstance().setOnCustomButtonListener(onCustomButtonListener);
    }

    @Override
    public void removeCustomButton() {
        NSDKMsgUtils.getInstance().removeOnCustomButtonListener();
    }


    @Override
    public void setEncryption(int encrypt) {
        // Stored under platformId followed by encryption, in the sdkParamData store. For
        // platformId abc the key is abcencryption, so the value belongs to the site set by the
        // last initSDK.
        NSDKMsgUtils.getInstance().saveConfig(GlobalUtilFactory.platformId+ "encryption", String.valueOf(encrypt), "sdkParamData");
    }

    @Override
    public void changeSiteId() {
        NSDKMsgUtils.getInstance().changeSiteId();
    }

    /**
     * 设置语音服务的appid
     * @param sttAppid 语音服务的appid
     */
    @Override
    public void setSttAppid(String sttAppid) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(globalUtil!=null){
            globalUtil.xfyunAppKey = sttAppid;
        }

    }

    @Override
    public void getConversationList(OnRefreshCurrentMsgListener mListener) {
        // The listener is stored even when null; only a non-null one triggers
        // showHistoryCurrentMsg.
        conversationListListener = mListener;
        if (conversationListListener != null) {
            NSDKMsgUtils.getInstance().showHistoryCurrentMsg(conversationListListener);
        }
    }

    @Override
    public boolean hasLogin(String uid, String uname) {
        // Both id and name must match. TextUtils.equals counts two nulls as equal, so null
        // arguments match a null id and name.
        return TextUtils.equals(uid, NSDKMsgUtils.getInstance().getUserId()) && TextUtils.equals(uname, NSDKMsgUtils.getInstance().getUserName());
    }


    @Override
    public void setentErpriseLogoVisible(boolean isentErpriseLogoVisible) {
        GlobalUtilFactory.enterpiseLogoVisiblity = isentErpriseLogoVisible;
    }

    @Override
    public void setIsHistoryPull2Bottom(boolean isHistoryPull2Bottom) {
        GlobalUtilFactory.historyPull2Bottom = isHistoryPull2Bottom;
    }

    @Override
    public void setLanguage(Locale locale) {
        // The locale is applied before it is saved. locale.toString() gives text such as zh_CN,
        // and a null locale throws there after LocaleUtils.language has already been set.
        LocaleUtils.language = locale;
        //保存用户最后一次设置的语言
        NSPHelper lansp = new NSPHelper("xnlanguage", GlobalUtilFactory.appContext);
        lansp .putString("xnlanguage", locale.toString());
    }

    @Override
    public void syncHistoryMsg(boolean issync) {
        GlobalUtilFactory.isSyncHistoryMsg = issync;
    }

    @Override
    public void toggleEnableInputGuideLocal(boolean enable) {
        InputGuidePresenterImpl.toggleEnableInputGuideLocal(enable);
    }

}
