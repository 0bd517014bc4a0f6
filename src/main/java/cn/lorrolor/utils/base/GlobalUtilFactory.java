/*
 * Holds process-wide SDK settings in static fields and hands out one GlobalUtil per siteId. init
 * accepts a config only when it carries both a serverHeader and a siteId, stores it, copies the
 * siteId and sets appStatus to 1. getGlobalUtil uses that siteId or, when it is empty, reads the
 * JSON saved under "initsdk" in preferences. It then returns the cached GlobalUtil for that site,
 * creating one from the resolved serverHeader the first time.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LorrolorSPHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 统一配置对象工厂
 */
public class GlobalUtilFactory {
    private static GlobalConfig configs;
    public static Context appContext;//应用级下文
    public static boolean isDebug = true;//调试开关 默认打开
    public static int appStatus = -1;//APP状态  1为初始化成功

    public static String siteId;
    public static String platformId;
    public static int PUSH_CHANNEL;//表示当前渠道
    public static boolean historyPull2Bottom = false;
    public static boolean pushEnable = true;
    public static boolean isInitSDK;
    public static int encryption = 0;
    public static boolean enterpiseLogoVisiblity = true;
    public static boolean isAfterSettings = false;
    public static boolean statusBarDarkMode;
    public static boolean isSyncHistoryMsg = true;
    public static int clientType = 2;
    public static int hasBeenListType = 0;

    public static boolean isStopPush;

    /**
     * SDK接入者的全部参数自由化
     *
     * @param config
     */
    public static boolean init(GlobalConfig config) {
        // A null config or an empty serverHeader or siteId returns false and leaves every static
        // field as it was.
        if (config != null &&
                !TextUtils.isEmpty(config.serverHeader) &&
                !TextUtils.isEmpty(config.siteId)) {
            configs = config;
            siteId = configs.siteId;
            appStatus = 1;
            return true;
        }
        return false;
    }


    /**
     * Cache keyed by siteId; entries are created lazily by getGlobalUtil and never removed here.
     */
    private static Map<String, GlobalUtil> GlobalUtilMap = new HashMap<String, GlobalUtil>();


    /**
     * 按siteId取得配置对象，siteId为空时从sp中读取初始化信息
     *
     * @return
     */
    public static GlobalUtil getGlobalUtil() {
        try {
            // Starts from the stored config's header, but if siteId has to be recovered from
            // preferences, the saved "serverheader" replaces it.
            String serverHeader = null;
            if(configs != null) {
                serverHeader = configs.serverHeader;
            }
            if (TextUtils.isEmpty(siteId)) {
                LorrolorSPHelper nSP = new LorrolorSPHelper(appContext, "initsdk");
                String initmessaage = nSP.getString("initsdk", "");

                if (!TextUtils.isEmpty(initmessaage)) {
                    try {
                        JSONObject json = new JSONObject(initmessaage);
                        // optString yields "" for a missing key, so a saved record without
                        // "siteid" ends in the null return below.
                        siteId = json.optString("siteid");
                        serverHeader = json.optString("serverheader");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //如果从sp里并没有找出来siteid的话 那么会直接if终端当前模块 返回null  停止后续
                if (TextUtils.isEmpty(siteId)) {
                    NLogger.t("初始化").e("初始化错误");
                    return null;
                }
            }


            // serverHeader is applied only when the entry is first created; later calls for the
            // same siteId get the existing object unchanged.
            GlobalUtil globalUtil = GlobalUtilMap.get(siteId);
            if (globalUtil == null) {
                globalUtil = new GlobalUtil();
                globalUtil.serverHeader = serverHeader;
                GlobalUtilMap.put(siteId, globalUtil);
            }
            return globalUtil;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports push as available only when SDKCoreManager has a push manager factory; the
     * pushEnable field is not consulted.
     */
    public static boolean checkPushEnable() {
        return SDKCoreManager.getInstance().getPushmanagerFactory() != null;
    }
}
