/*
 * Gathers app-wide settings in one static holder: strings read from app resources through
 * App.getContext(), fixed endpoint and payment-channel strings, result codes, a transaction-type
 * label table, and small static wrappers around FSharedPrefsUtils that persist login, location,
 * store, advertising and first-launch state. Each wrapper passes a group name (such as
 * qqw_location or qqw_login) and a key, so a cache method and its matching getter must use the
 * same pair. The resource-backed fields are filled when the class is first loaded, so
 * App.getContext() must already return a usable context before any member here is touched.
 */
package app.zalletix.common;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import cn.hotapk.fastandrutils.utils.FSharedPrefsUtils;

import java.util.HashMap;

public class Constants {
    /**
     * Read once at class load; getWxAppId() reads the same resource again on every call.
     */
    public static final String APP_ID = App.getContext().getString(R.string.APP_ID);

    //判断是否为debug
    public static boolean isDebug = false;

    //下载url
    public static String UPDATE_URL ="https://update.shop.example";

    /**
     * Like most fields below, this is not final, so any code can reassign it after it has been
     * loaded from resources.
     */
    public static String USER_DETAIL = App.getContext().getString(R.string.USER_DETAIL);

    public static String USER_DETAIL_INTIMATE = App.getContext().getString(R.string.USER_DETAIL_INTIMATE);
    //会员说明
    public static String VIP_DETAIL = App.getContext().getString(R.string.VIP_DETAIL);
    //关于详情
    public static String ABOUT_DETAIL = App.getContext().getString(R.string.ABOUT_DETAIL);
    //问题说明
    public static String PROBLEM_DETAIL = App.getContext().getString(R.string.PROBLEM_DETAIL);

    //余额说明
    public static String BALANCE_DETAIL = App.getContext().getString(R.string.BALANCAE_DETAIL);

    //全球通协议
    public static String GLOBAL_AGREEMENT = App.getContext().getString(R.string.GLOBAL_AGREEMENT);

    //退款流程
    public static String MONEY_BACK = App.getContext().getString(R.string.MONEY_BACK);

    public static String URL = "https://api.shop.example";

    public static String H5_URL = "https://h5.shop.example";

    //支付渠道
    public static String PAYCHANNEL_ALIPAY = "ALIPAY";
    public static String PAYCHANNEL_WXPAY = "WXPAY";
    public static String PAYCHANNEL_BALANCE = "BALANCE";
    public static String PAYCHANNEL_BALANCE_WXPAY = "BALANCE_WXPAY";
    public static String PAYCHANNEL_BALANCE_ALIPAY = "BALANCE_ALIPAY";
    public static String PAYCHANNEL_PET_CARD="CARD_PAY";//宠物卡

    /**
     * Result codes are OK 0, ERROR 1 and CANCEL -1; unlike most fields here they are final
     * compile-time constants.
     */
    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int CANCEL = -1;


    /**
     * 缓存位置
     *
     * @param latitude
     * @param lontitude
     */
    public static void cacheLocationData(double latitude, double lontitude) {
        // Stores both coordinates as one string joined by a comma, e.g. 31.2 and 121.5 become
        // "31.2,121.5", so a reader of getCacheLocation() must split on the comma and parse two
        // doubles.
        FSharedPrefsUtils.putString("qqw_location", "CACHE_LOCATION", latitude + "," + lontitude);
    }

    public static String getCacheLocation() {
        // When nothing has been cached yet, whatever FSharedPrefsUtils returns for a missing key
        // is passed straight through.
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_LOCATION");
    }

    /**
     * 缓存地址信息
     *
     * @param address
     */
    public static void cacheAddress(String address) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_ADDRESS", address);
    }

    public static String getCacheAddress() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_ADDRESS");
    }

    /**
     * 缓存城市编码
     *
     * @param cityType
     */
    public static void cacheCityType(String cityType) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_CITY_CODE", cityType);
    }

    public static String getCacheCityType() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_CITY_CODE");
    }

    /**
     * 缓存城市名
     *
     * @param cityType
     */
    public static void cacheCityName(String cityType) {
        // Stored under CACHE_CITY_NAME, separate from the CACHE_CITY_CODE entry written by
        // cacheCityType.
        FSharedPrefsUtils.putString("qqw_location", "CACHE_CITY_NAME", cityType);
    }

    public static String getCacheCityName() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_CITY_NAME");
    }

    /**
     * 缓存AOI
     *
     * @param aoiNme
     */
    public static void cacheAoiName(String aoiNme) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_AOI_NAME", aoiNme);
    }

    public static String getCacheAoiName() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_AOI_NAME");
    }
    /**
     * 缓存token
     *
     * @param token
     */
    public static void cacheToken(String token) {
        // Login token, phone, customer info, card number, login status and user id all share the
        // qqw_login group.
        FSharedPrefsUtils.putString("qqw_login", "CACHE_LOGIN_TOKEN", token);
    }

    public static String getToken() {
        return FSharedPrefsUtils.getString("qqw_login", "CACHE_LOGIN_TOKEN");
    }

    /**
     * 缓存登录账号
     *
     * @param account
     */
    public static void cacheAccountPhone(String account) {
        FSharedPrefsUtils.putString("qqw_login", "CACHE_LOGIN_PHONE", account);
    }

    public static String getAccountPhone() {
        return FSharedPrefsUtils.getString("qqw_login", "CACHE_LOGIN_PHONE");
    }

    /**
     * 缓存用户信息
     *
     * @param info
     */
    public static void cacheInfo(String info) {
        // Persists the string first, then hands the same string to BuriedCommon and then to
        // LoginManager, so both hear of every change made through this method; writing the key
        // directly would skip them.
        FSharedPrefsUtils.putString("qqw_login", "customer_info", info);

        //埋点通知用户信息改变
        BuriedCommon.getDefault().notifyUser(info);

        //通知
        LoginManager.getInstance().notifyUser(info);
    }

    public static String getInfo() {
        return FSharedPrefsUtils.getString("qqw_login", "customer_info");
    }

    /**
     * 缓存会员卡号
     *
     * @param info
     */
    public static void cacheCardNumber(String info) {
        FSharedPrefsUtils.putString("qqw_login", "card", info);
    }

    public static String getCardNumber() {
        return FSharedPrefsUtils.getString("qqw_login", "card");
    }

    /**
     * 是否已经登录
     *
     * @param isLogin
     */
    public static void cacheLoginStatus(boolean isLogin) {
        FSharedPrefsUtils.putBoolean("qqw_login", "CACHE_LOGIN_STATUS", isLogin);
    }

    public static boolean getLoginStatus() {
        // No default is passed to getBoolean here, so a missing value yields whatever
        // FSharedPrefsUtils uses as its own default.
        return FSharedPrefsUtils.getBoolean("qqw_login", "CACHE_LOGIN_STATUS");
    }

    /**
     * 存用户id
     *
     * @param user
     */
    public static void cacheSharUsreId(String user) {
        FSharedPrefsUtils.putString("qqw_login", "USER_ID", user);
    }

    public static String getSharUsreId() {
        return FSharedPrefsUtils.getString("qqw_login", "USER_ID");
    }

    /**
     * 微信登陆id
     */
    public static String getWxAppId() {
        return App.getContext().getString(R.string.APP_ID);
    }

    public static String getWxAppSecret() {
        return App.getContext().getString(R.string.WEICHAT_SECRET);
    }


    /**
     * 是否是第一次打开
     *
     * @param isFirst
     */
    public static void cacheIsFirstLoad(boolean isFirst) {
        FSharedPrefsUtils.putBoolean("is_first", "is_first", isFirst);
    }

    public static boolean getIsFirstLoad() {
        // Defaults to true, so a fresh install counts as a first launch until
        // cacheIsFirstLoad(false) is written.
        return FSharedPrefsUtils.getBoolean("is_first", "is_first", true);
    }


    /**
     * 存code
     *
     * @param code
     */
    public static void cacheCategoryCode(String code) {
        FSharedPrefsUtils.putString("code", "code", code);
    }

    public static String getCategoryCode() {
        return FSharedPrefsUtils.getString("code", "code");
    }

    /**
     * 存广告code
     *
     * @param code
     */
    public static void cacheAdCode(String code) {
        FSharedPrefsUtils.putString("ad_code", "ad_code", code);
    }

    public static String getAdCode() {
        return FSharedPrefsUtils.getString("ad_code", "ad_code");
    }


    /**
     * 广告计数
     */
    public static void cacheAdCount(int code) {
        FSharedPrefsUtils.putInt("count", "count", code);
    }

    public static int getAdCount() {
        return FSharedPrefsUtils.getInt("count", "count");
    }

    //缓存公告
    public static void cacheNotice(String notice) {
        FSharedPrefsUtils.putString("notice", "notice", notice);
    }

    public static String getNotice() {
        return FSharedPrefsUtils.getString("notice", "notice");
    }

    /**
     * 存pageId
     *
     * @param code
     */
    public static void cachePageId(String code) {
        FSharedPrefsUtils.putString("pageId", "pageId", code);
    }

    public static String getPageId() {
        // Falls back to "0" when no page id is cached, unlike most string getters here, which pass
        // no default.
        return FSharedPrefsUtils.getString("pageId", "pageId", "0");
    }

    /**
     * 存是否是门店pageId
     *
     * @param isStorePageId
     */
    public static void cacheIsStorePageId(boolean isStorePageId) {
        FSharedPrefsUtils.putBoolean("is_pageId", "is_pageId", isStorePageId);
    }

    public static boolean getIsStorePageId() {
        return FSharedPrefsUtils.getBoolean("is_pageId", "is_pageId");
    }

    /**
     * 存storeId
     *
     * @param code
     */
    public static void cacheStoreId(String code) {
        FSharedPrefsUtils.putString("storeId", "storeId", code);
    }

    public static String getStoreId() {
        return FSharedPrefsUtils.getString("storeId", "storeId");
    }

    /**
     * 存storeNo
     *
     * @param code
     */
    public static void cacheStoreNo(String code) {
        FSharedPrefsUtils.putString("storeNo", "storeNo", code);
    }

    public static String getStoreNo() {
        return FSharedPrefsUtils.getString("storeNo", "storeNo");
    }

    /**
     * 存storename
     *
     * @param code
     */
    public static void cacheStoreName(String code) {
        FSharedPrefsUtils.putString("storeName", "storeName", code);
    }

    public static String getStoreName() {
        return FSharedPrefsUtils.getString("storeName", "storeName");
    }


    /**
     * 存储平台的通用模板ID
     *
     * @param code
     */
    public static void cachePlatFormTemplatedId(String code) {
        FSharedPrefsUtils.putString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID", code);
    }

    public static String getPlatFormTemplatedId() {
        return FSharedPrefsUtils.getString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID");
    }

    public static void cacheChannelId(String code) {
        FSharedPrefsUtils.putString("channelId", "channelId", code);
    }

    public static String getChannelId() {
        return FSharedPrefsUtils.getString("channelId", "channelId");
    }

    /**
     * 存首页广告每日显示一次次数
     */
    public static void cacheHomePop(String customerId, String popId) {
        // The key is home_ad plus popId, so each pop-up has its own entry; the value joins
        // customerId, popId and DateUtils.getCurrentTimeDate(). E.g. customer c1 and pop p9 give
        // key home_adp9 and value c1p9 followed by the date string, which matches a freshly built
        // string only for the same customer, pop-up and date.
        FSharedPrefsUtils.putString("home_ad", "home_ad" + popId, customerId + popId
                + DateUtils.getCurrentTimeDate());
    }

    public static String getHomePop(String popId) {
        // Returns the stored concatenation for popId, not a count; a different customer or date
        // builds a different string from the one stored.
        return FSharedPrefsUtils.getString("home_ad", "home_ad" + popId);
    }


    public static boolean isOpenCardBind() {
        // Feature switches: each is on only when its string resource is exactly "1"; any other
        // value, including "true", reads as off.
        return "1".equals(App.getContext().getString(R.string.is_open_cardbind));
    }

    public static boolean isOpenAliPay() {
        return "1".equals(App.getContext().getString(R.string.is_open_alipay));
    }

    public static boolean isOpenInteGral() {
        return "1".equals(App.getContext().getString(R.string.is_open_integral));
    }

    public static boolean isOpenIM() {
        return "1".equals(App.getContext().getString(R.string.is_open_im));
    }

    public static boolean isOpenInteGralShop() {
       // Unlike the switches above, this reads SpManager, so SpManager.init must have run first
       // because getInstance() returns null until then; the stored Boolean defaults to true and is
       // unboxed here.
       return SpManager.getInstance().getIsOpenIntegral();
    }

    //交易类型名称
    public static final HashMap<String, String> typeMap = new HashMap<String, String>() {
        {
            // Maps transaction type codes "1" through "6" to their display labels; an unknown code
            // gets null from get().
            put("1", "充值");
            put("2", "支付");
            put("3", "扫码支付");
            put("4", "退款");
            put("5", "福利");
            put("6", "佣金提现");
        }
    };
    /**
     * Another resource read at class load; being final, it cannot be changed later.
     */
    public static final String FLAVOR_CHANNELLED = App.getContext().getString(R.string.easy_channel_id);

}
