/*
 * Declares the SDK's public surface as one interface. It covers setup (initSDK, enableDebug,
 * setLanguage), the account session (login, logout, hasLogin), opening chat windows, message and
 * push handling, and UI customisation through callbacks. Most optional behaviour is attached by a
 * setter that takes a callback, and many of these have a matching argument-free remove method.
 * Several operations return an int instead of void; the meaning of those values is left to the
 * implementation.
 */
package cn.lorrolor.api.inf;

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
 * The chat SDK's interface to the app (implemented by XNSDKUICore).
 */
public interface LorrolorAPI4User {
    /**
     * Differs from requestPermissions below by taking a request code and returning an int; both
     * take permission names as varargs.
     */
    int setPermissions(Activity context, int requestCode, String... permissions);

    int destroySDK();

    int enableDebug(boolean debugModel);

    void statusBarDarkMode(boolean model);

    /**
     * The two login overloads differ only by deviceChanel; both take a LorrolorCoreCallback for
     * the outcome and also return an int.
     */
    int login(String userid, String username, LorrolorCoreCallback loginResult);

    int login(String userid, String username, int deviceChanel, LorrolorCoreCallback loginResult);

    int logout();

    int startTrail(TrailCollector... trails);

    /**
     * Two unread-count listeners with distinct listener types; neither has a remove method in this
     * interface.
     */
    void setOnUnreadMsgListener(OnUnreadMsgListener mListener);

    void setOnUnreadNMsgListener(OnUnreadNMsgListener mListener);

    void requestPermissions(Activity activity, String... permissions);

    /**
     * startChat takes either a Context with a ChatParamsBody, or a Context alone.
     */
    int startChat(Context context, ChatParamsBody chatParams);

    int startChat(Context context);

    void getTemplateIdInfo(LorrolorGetTemplateIdsCallbak info);

    /**
     * Listener pairs: this setter and the ones for send results, URL clicks and long clicks each
     * have an argument-free remove method declared next to them.
     */
    void setOnReceiveNMsgListener(OnReceiveNMsgListener onReceiveNMsgListener);

    void removeReceiveNmsgListener();

    void sendNMsg(String msg);

    void setOnSendNmsgResultListener(OnSendMsgResultListener resultListener);

    void removeSendNmsgResultListener();

    void setKeyBoardType(int type);

    void setOnGoodsBtnClickListener(OnGoodsBtnClickListener onGoodsBtnClickListener);

    /**
     * Takes an int type and an int named xLayout alongside the listener.
     */
    void setOnShowCustomMsgListener(int type,int xLayout, OnShowCustomMsgListener customListener);

    void setNotifyIcon(int resid);

    void setOnDealWithUMNotifiMsgListener(OnDealWithUMNotifiMsgListener onDealWithUMNotifiMsgListener);

    void openNotifications(boolean issocketmsg);

    void deleteSettingIdInfoItem(String settingid);

    void clearSettingIdMsgCount(String settingid);

    void registerPush(String key ,String appid, int type);

    void setLorrolorPushEnable(boolean enable);

    void setAccountMode(int accountMode);

    void setAcountSynchronization(boolean acountSynchronization);

    void setOnSendCustomMsgListener(int customMsgType, String[] customMsgArr);

    void setOnUrlClickListener(OnUrlClickListener onMsgClickListener);

    void removeUrlClickListener();

    void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener);

    void removeMsgLongClickListener();

    /**
     * The two hyper setters share a single remove method, removeHyperMsgListener, declared further
     * down.
     */
    void setOnHyperUrlListener(OnHyperUrlListener onHypermMsgListener);

    void setOnHyperPageListener(OnHyperPageListener onHypermPageListener);

    /**
     * Three initSDK overloads: only this one returns an int, the second takes a
     * LorrolorCoreCallback, and the third takes a serverUrl.
     */
    int initSDK(Application application, String siteId);

    void initSDK(Application application, String siteId, LorrolorCoreCallback callback);

    void initSDK(Application application, String siteId, String serverUrl);

    void removeHyperMsgListener();

    /**
     * Takes a name and an int icon resource and returns an int.
     */
    int addPlusFunction(String functionName, int functionIcon);

    void isAfterSettings(boolean isAfterSettings);

    void setOnPlusFunctionClickListener(OnPlusFunctionClickListener onPlusFunctionClickListener);

    void removePlusFunctionClickListener();

    void setOnBackBtnListener(OnBackBtnClickListener finishChatACtivityListener);

    void setOnCloseBtnListener(OnCloseBtnClickListener closeBtnListener);

    void removeBackBtnClickListener();

    void removeCloseBtnClickListener();

    /**
     * Custom goods UI, video profile and the goods listener each pair a setter with a remove
     * method; only the video profile also has a getter, which returns a
     * CustomVideoProfileCallback.
     */
    void setCustomGoodsUICallback(CustomGoodsUICallback callback);

    void setCustomVideoProfile(CustomVideoProfileCallback callback);

    void removeCustomVideoProfile();

    CustomVideoProfileCallback getCustomVideoProfile();

    void removeCustomGoodsUICallback();

    void setUsersHeadIcon(Bitmap headIcon);

    void setHyperMediaData(Map<String, String> mediaData);

    void setTrailSignId(String trailSignId);

    void settLoadHistoryMsgMode(int mode);

    void setXNGoodsListenerCallback(XNGoodsListener xnGoodsListener);

    void removeXNGoodsListenerCallback();

    void setTemplateID(String templateID);

    void setCustomButton(OnCustomButtonListener onCustomButtonListener);

    void removeCustomButton();

    void setEncryption(int encrypt);

    void changeSiteId();

    void setSttAppid(String sttAppid);

    /**
     * The result comes through OnRefreshCurrentMsgListener rather than as a return value.
     */
    void getConversationList(OnRefreshCurrentMsgListener mListener);

    /**
     * Takes both uid and uname, the same pair of strings that login receives.
     */
    boolean hasLogin(String uid, String uname);

    void setentErpriseLogoVisible(boolean isentErpriseLogoVisible);

    void setIsHistoryPull2Bottom(boolean isHistoryPull2Bottom);

    void setLanguage(Locale locale);

    void syncHistoryMsg(boolean issync);

    void toggleEnableInputGuideLocal(boolean enable);
}
