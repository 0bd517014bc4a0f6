/*
 * Keeps one process-wide record of the current user and supplies that user's ntid and token to the
 * rest of the SDK. getNtid and getToken fill these lazily. In split-account mode (0) both go
 * through getUserInfoFromLocal, which restores or builds an NtUserBean from preferences and
 * relates a guest login to the previous login. In other modes they go through getNtidFromMem and
 * getTokenFromMem, which reuse cached or stored entries until VALIDITY_PERIOD passes, and
 * otherwise ask the account server or generate values locally. Client type 1 takes ntid, token and
 * name from the record saved by saveAPPAccountInfo4KF. initAcc must run first: it sets userId,
 * userName and logintype and clears ntid and token so the next getter recomputes them.
 */
package cn.lorrolor.account;

import android.os.Build;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LorrolorSPHelper;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NtAccountManager {

    /**
     * Preference key for one JSON object that maps each loginId to its saved bean JSON;
     * saveUserInfo writes it and getUserInfoFromLocal reads it.
     */
    private final static String saveKey_users = "usersInfo";
    /**
     * Preference key for the last active user: a JSON object whose single key is the platform id,
     * written by updateLastUserBeanInfo and read by getCurrentUserBean.
     */
    private static final String saveKey_lastUser = "lastUserinfo";
    /**
     * Name of the preference store used by every LorrolorSPHelper here; it is read once when the
     * class initializes, so a later change to GlobalUtilFactory.platformId does not move the
     * store.
     */
    private static final String saveKey = GlobalUtilFactory.platformId;

    /**
     * Singleton reference; getInstance creates it on first use and destroyInstance drops it, after
     * which the next getInstance reloads mode and merge settings from storage.
     */
    private static NtAccountManager account = null;
    /**
     * 用户信息，供使用者赋值，用来标识用户身份
     */
    private String userId = null;
    private String userName = null;

    /**
     * 客户唯一标识（游客），依据一定的规则生成，保证唯一（同一设备，同一企业id）
     */
    private String ntid = null;
    /**
     * 由ntid生成的令牌，服务端依据此令牌验证当前用户是否具有访问权限
     */
    private String token = null;
    /**
     * 登录类型：0 虚拟账号，1 正常账号
     */
    private int logintype = 0;
    /**
     * token的超时时间
     */
    private static long VALIDITY_PERIOD = 1000 * 60 * 60 * 24 * 3;

    /**
     * 账号模式， 0分账号， 1合并账号
     */
    private int accountMode = 1;

    /**
     * Per-platform cache of the token record saved by saveToken (token, platformId, timeout,
     * expiretime); getTokenFromMem checks it before reading the stored config.
     */
    private Map<String, JSONObject> tokenMap = new HashMap<>();
    /**
     * Per-platform cache of the ntid array written by saveNtid; each element maps one userId to
     * its ntid, login type, username and save time.
     */
    private Map<String, JSONArray> ntidMap = new HashMap<>();

    /**
     * Absolute expiry in milliseconds read from the stored token record; 0 means validity is
     * judged as save time plus VALIDITY_PERIOD instead. saveToken writes this field back as it
     * stands.
     */
    private long expiretime;// 过期时间
    /**
     * Last user restored or created by getUserInfoFromLocal; its isLoginUser and hasIncorporate
     * flags decide how the next login reuses guest identifiers.
     */
    private NtUserBean currentUserBean;

    /**
     * Holds the customer-service account JSON under the single key "app"; once filled it takes
     * priority over the stored copy in getAPPAccountInfo4KF.
     */
    private Map<String, JSONObject> appInfo = new HashMap<>();

    /**
     * Per-platform cache of saved users: each value maps loginId to bean JSON, mirroring the
     * usersInfo preference.
     */
    private Map<String, JSONObject> userBeanMap = new ConcurrentHashMap<>();

    /**
     * Restored from the last user record and incremented by every createNtidByLocal call,
     * including calls whose result is then replaced; it is the suffix of UUID-based ntids and is
     * copied into each new bean.
     */
    private int ntidNum;// 此设备的ntid个数

    /**
     * Loads the persisted account mode and merge flag before anything reads them, so a new process
     * keeps the settings made through setAccountMode and setAcountSynchronization.
     */
    private NtAccountManager() {
        getAccountModeFromConfig();
        getAcountSynchronizationFromConfig();
        NLogger.t("").i("是否账号合并: " + isAcountSynchronization + "" + ((accountMode == 0) ? "" : ""));
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards until
     * destroyInstance clears the reference.
     */
    public static NtAccountManager getInstance() {
        if (account == null) {
            account = new NtAccountManager();

        }
        return account;
    }

    /**
     * Clears only the static reference; persisted preferences and configs remain, and callers
     * still holding the old object keep using it.
     */
    public void destroyInstance() {
        if (account != null) {
            account = null;
        }
    }

    /**
     * getNtid and getToken treat any value other than 0 as combined mode.
     */
    public int getAccountMode() {
        return accountMode;
    }

    /**
     * 设置账号模式
     *
     * @param a 0分账号， 1合并账号
     */
    public void setAccountMode(int a) {
        // Any argument other than 0 becomes 1 in memory, while saveAccountMode stores the argument
        // as passed; since callers only test for 0, a stored 5 reloads as 5 and still behaves as
        // combined.
        if (a == 0) {
            accountMode = 0;
        } else {
            accountMode = 1;
        }
        NLogger.t("").i("" + ((accountMode == 0) ? "" : ""));
        saveAccountMode(a);
    }


    /**
     * When true, getUserInfoFromLocal skips stored beans and createNtidByLocal derives a
     * repeatable ntid from platform id and userId. The constructor loads it from storage.
     */
    private boolean isAcountSynchronization;

    /**
     * 设置是否账号合并
     *
     * @param isAcountSynchronization true：进行合并，false: 不合并
     */
    public void setAcountSynchronization(boolean isAcountSynchronization) {
        this.isAcountSynchronization = isAcountSynchronization;
        NLogger.t("").i("设置是否账号合并: " + isAcountSynchronization);

        //保存到本地
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
        // Stored as the text "true" or "false" so getAcountSynchronizationFromConfig can read it
        // back with Boolean.parseBoolean.
        helper.putString("acountSynchronization", String.valueOf(isAcountSynchronization));
    }


    /**
     * 获取是否账号合并，true：进行合并，false: 不合并，
     */
    public boolean getAcountSynchronization() {
        return isAcountSynchronization;
    }

    //获取是否账号合并
    private void getAcountSynchronizationFromConfig() {
        //从本地获取
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);

        try {
            // parseBoolean returns false for a null or any value other than "true", so a fresh
            // install starts unmerged.
            isAcountSynchronization = Boolean.parseBoolean(helper.getString("acountSynchronization"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存账号模式到本地
     *
     * @param mode 账号模式 0分账号， 1合并账号
     */
    private void saveAccountMode(int mode) {
        //保存到本地
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
        // Stored as text; getAccountModeFromConfig parses it back with Integer.parseInt.
        helper.putString("accountMode", String.valueOf(mode));
    }

    /**
     * 从本地获取账号模式
     */
    private void getAccountModeFromConfig() {

        //从本地获取
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);

        try {
            // A missing or non-numeric value makes parseInt throw, leaving the field at its
            // default 1 and logging a first install.
            accountMode = Integer.parseInt(helper.getString("accountMode"));
        } catch (Exception e) {
            NLogger.t("").i("账号中心, 初次安装");
        }
    }

    /**
     * 清除身份信息(不清除配置)
     */
    public void clearDisSiteidInfo() {
        // Resets only the identity values; userId, userName, logintype and the stored records
        // stay, so the next getNtid or getToken rebuilds identity for the same user.
        this.ntid = null;
        this.token = null;
        this.currentUserBean = null;
    }

    /**
     * 初始化用户信息，userId 为空或为默认标识时按虚拟账号登录
     *
     * @param userId_in          用于标识用户的唯一码
     * @param userName_tureName_in 用于客户识别，及管理
     * @return 初始化结果
     */
    public boolean initAcc(String userId_in, String userName_tureName_in) {

        // Calling again with the same pair changes nothing and keeps the current ntid and token;
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(this.userId, userId_in) && TextUtils.equals(this.userName, userName_tureName_in)) {
            return true;
        }
        // Without the global utility there is no default user id to compare against, so nothing
        // changes and false is returned.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return false;
        }
        // Only a non-empty id that differs from the platform's default user id counts as a real
        // login; an empty or null id, or the default id, becomes a virtual login with userId ""
        // and, if empty or null, userName "".
        if (!TextUtils.isEmpty(userId_in) && !userId_in.equals(GlobalUtilFactory.getGlobalUtil().getDefaultUserId())) {
            //正常登录
            logintype = 1;
        } else { //虚拟账号登录
            logintype = 0;
            userId_in = "";
            if (TextUtils.isEmpty(userName_tureName_in)) {
                userName_tureName_in = "";
            }
        }
        // Clearing ntid and token forces getNtid and getToken to recompute for the new user;
        // currentUserBean is kept so getUserInfoFromLocal can relate this login to the previous
        // one.
        this.ntid = null;

        this.userId = null;
        this.userName = null;
        this.token = null;

        this.userId = userId_in;
        this.userName = userName_tureName_in;

        NLogger.t("").i("" + userId_in + "  userName = " + userName_tureName_in);


        return true;
    }

    /**
     * Set by getUserInfoFromLocal from the previous and current login kinds: -1 no previous user
     * and no id, 0 id still empty after restore, 1 virtual to virtual, 2 virtual to normal, 3
     * normal to virtual, 4 normal to normal. It keeps its value between calls when no branch
     * assigns it, and createUserByLocal reads it.
     */
    private int optionType;// 账号的选项类型

    /**
     * 依据本地信息生成账号信息（虚拟账号由系统生成，正常账号由使用者赋值）
     */
    private NtUserBean createUserByLocal(String userId_in, String userName_tureName_in) {
        // Reached from getUserInfoFromLocal only when no saved bean exists for userId; the
        // parameters are used only by the normal-login branch.
        NtUserBean bean;
        if (logintype == 0) {
            // 虚拟账号登录
            userId = getMachineId();// 虚拟账号登录. 设置新的标识
            ntid = createNtidByLocal();
            // The guest name is derived from the new ntid, so a guest gets a new name whenever a
            // new ntid is generated.
            userName = createGuestName(ntid);
            token = createToken(ntid);// 生成新的token


            bean = new NtUserBean();
            bean.expiryTime = VALIDITY_PERIOD;
            bean.guestId = getMachineId();
            bean.isLoginUser = 0;


            // Previous login was a real account: whether or not it was merged, its loginId,
            // guestName, ntid and token replace the values generated above, and the new guest bean
            // is marked merged; ntidNum has still been incremented by the discarded ntid.
            if (optionType == 3) {// 上一个登录过账号
                if (currentUserBean.hasIncorporate) {// 上一个账号合并过
                    userId = currentUserBean.loginId;
                    userName = currentUserBean.guestName;
                    ntid = currentUserBean.ntid;
                    token = currentUserBean.token;

                } else {// 上一个账号没有合并过
                    userId = currentUserBean.loginId;
                    userName = currentUserBean.guestName;
                    ntid = currentUserBean.ntid;
                    token = currentUserBean.token;
                }
                bean.hasIncorporate = true;// 记录账号为合并

            }
            bean.loginId = userId;
            bean.loginName = userName;
            bean.guestName = userName;
            bean.machineID = getMachineId();
            bean.ntid = ntid;
            bean.token = token;
            bean.updateTime = System.currentTimeMillis();
        } else {
            //正常账号登录
            userId = userId_in;
            // A real login without a name uses its id as the display name; id "u42" with an empty
            // name gives loginName "u42".
            if (TextUtils.isEmpty(userName_tureName_in)) {
                userName_tureName_in = userId_in;
            }

            String guestId = "";
            String guestName = "";

            boolean hasIncorporate = false;
            // Previous login was a guest: an unmerged guest hands its ntid, token and guest fields
            // to this account, and the pair is marked merged; an already merged guest is not
            // reused, so fresh guest values are generated and the bean is left unmerged.
            if (optionType == 2) {// 上一个虚拟账号
                if (!currentUserBean.hasIncorporate) {// 没有被合并
                    ntid = currentUserBean.ntid;
                    token = currentUserBean.token;
                    guestId = currentUserBean.guestId;
                    guestName = currentUserBean.guestName;
                    hasIncorporate = true;
                } else {
                    ntid = createNtidByLocal();
                    token = createToken(ntid);
                    guestId = createGuestId();
                    guestName = createGuestName(ntid);
                    hasIncorporate = false;
                }

            } else {
                // Every other previous state gives a fresh ntid and token with empty guest fields.
                ntid = createNtidByLocal();
                token = createToken(ntid);
            }

            // 正常账号
            userName = userName_tureName_in;
            bean = new NtUserBean();
            bean.expiryTime = VALIDITY_PERIOD;
            bean.token = token;
            bean.ntid = ntid;
            bean.guestId = guestId;
            bean.guestName = guestName;
            bean.isLoginUser = 1;
            bean.loginId = userId;
            bean.loginName = userName;
            bean.machineID = getMachineId();
            bean.hasIncorporate = hasIncorporate;
            bean.updateTime = System.currentTimeMillis();

        }
        // Copies the counter after any increments above, so the stored record lets
        // getCurrentUserBean restore it on the next launch.
        bean.ntidNum = ntidNum;
        return bean;
    }

    /**
     * 通过网络获取用户身份信息（ntid & 有效期 & username）
     *
     * @return 生成的唯一标识 ntid
     */
    private String getNtidFromNet() {

        // The literal "machineId" is the failure result; getNtidFromMem checks for it and then
        // falls back to a stored or locally generated ntid.
        String ntid = "machineId";

        String account_url;

        try {

            // Any exception while resolving the server map or its "httpServer_acount" entry
            // returns "machineId" without sending a request.
            account_url = SDKCoreManager.getInstance().getServer("").get("httpServer_acount")
                    + "/guest/ntid";
        } catch (Exception e) {

            return "machineId";
        }

        Map<String, Object> params = new HashMap<>();

        JSONObject jsoparam = new JSONObject();

        try {
            jsoparam.put("siteid", GlobalUtilFactory.platformId);
            jsoparam.put("loginid", userId);
            // The encryption flag comes from the per-platform "encryption" entry of the
            // sdkParamData config, defaulting to "0".
            jsoparam.put("encryption",
                    Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(
                            GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData")));
            // Real users send their name, type 5 and the platform's default user id as guestid;
            // guests send type 0 only.
            if (logintype == 1) {// 明身份用户
                jsoparam.put("username", userName);
                jsoparam.put("type", 5);
                // Without the global utility no guestid can be filled, so the request is abandoned
                // and "machineId" is returned.
                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    return "machineId";
                }
                jsoparam.put("guestid", GlobalUtilFactory.getGlobalUtil().getDefaultUserId());
            } else {// 暗身份用户
                jsoparam.put("type", 0);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        JSONObject visitorInfo = new JSONObject();

        try {
            visitorInfo.putOpt("version", "");
            visitorInfo.putOpt("devicetype", "android");
            // Build.VERSION.SDK is the API level as a string.
            visitorInfo.putOpt("osversion", Build.VERSION.SDK);
            jsoparam.put("visitorInfo", visitorInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body travels as the "param" value next to action=json in the POST parameters.
        params.put("action", "json");
        params.put("param", jsoparam);

        long start = System.currentTimeMillis();
        Map<String, String> map = NHttpUitls.getInstance().doPost(account_url, params);
        NLogger.t("").i("网络获取ntid的地址：%s ；参数：%s  ; 结果: %s", account_url, params.toString(), map.toString());
        // The response body is read from key "10" of the returned map; an empty value means no
        // usable response and gives "machineId".
        if (!TextUtils.isEmpty(map.get("10"))) {

            try {

                long end = System.currentTimeMillis();
                NLogger.t("").i("网络获取到ntid的时间：" + (end - start));

                JSONObject jso = new JSONObject(map.get("10"));
                if (jso.optBoolean("success")) {

                    JSONObject jso2 = jso.getJSONObject("data");

                    ntid = jso2.optString("ntid");

                    try {
                        // A nonzero expirytime from the server replaces the static VALIDITY_PERIOD
                        // for every later expiry check in this process, covering both the
                        // stored-ntid and stored-token checks.
                        long expiryTime = jso2.optLong("expirytime");
                        if (0 != expiryTime) {
                            VALIDITY_PERIOD = expiryTime;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // userName is overwritten from the response even when the returned ntid is
                    // empty; optString gives "" when the field is absent.
                    userName = jso2.optString("username");

                    if (TextUtils.isEmpty(ntid)) {
                        ntid = "machineId";
                    }
                } else {
                    ntid = "machineId";
                }

            } catch (Exception e) {

                ntid = "machineId";
            }
        } else {
            ntid = "machineId";
        }

        return ntid;
    }

    /**
     * 依据当前ntid生成token
     *
     * @return user token 值，ntid 为空时返回 ""
     */
    private String getTokenFromLocal() {
        // Builds a new time-stamped token rather than reading a stored one; with a null ntid it
        // returns "", and getTokenFromMem then saves nothing.
        return ntid == null ? "" : createToken(ntid);
    }

    /**
     * Get user identity token
     *
     * @return user identity token
     */
    public synchronized String getToken() {
        // Synchronized with getNtid. In split mode (0) getUserInfoFromLocal sets the token field
        // as a side effect; in any other mode the result of getTokenFromMem is assigned.
        if (TextUtils.isEmpty(token)) {
            if (accountMode == 0) {
                getUserInfoFromLocal();
            } else {
                token = getTokenFromMem();
            }
        }
        // Only whether a token exists is logged, never its value.
        NLogger.t("").i("token=%s", TextUtils.isEmpty(token) ? "" : "******");
        return token;
    }

    /**
     * 从内存或本地配置中获取token，无效时重新生成
     *
     * @return User token 值
     */
    private String getTokenFromMem() {
        // Client type 2 keeps its own token records per platform, client type 1 copies the token
        // from the customer-service record, and any other client type returns the field as it is.
        if (GlobalUtilFactory.clientType == 2) {
            JSONObject jsonObject = null;
            String platformId = GlobalUtilFactory.platformId;

            // Memory cache first, then the stored config; an unparsable or empty stored string
            // leaves jsonObject null and skips the expiry check.
            if (tokenMap != null && tokenMap.get(platformId) != null) {
                jsonObject = tokenMap.get(platformId);
            } else {
                String jsonstr = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "token");
                try {
                    jsonObject = new JSONObject(jsonstr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String token_old = null;
            if (jsonObject != null) {
                long timeout = jsonObject.optLong("timeout");
                expiretime = jsonObject.optLong("expiretime");
                long now = System.currentTimeMillis();
                // With no absolute expiry, the record is valid while now minus its save time is
                // under VALIDITY_PERIOD: with the default 3-day period, a record saved 2 days ago
                // is reused and one saved 4 days ago is not. An expired value is kept in token_old
                // as a fallback.
                if (expiretime == 0) {
                    if ((now - timeout) < VALIDITY_PERIOD) {// 本地token有效
                        token = jsonObject.optString("token");
                    } else {// 本地token无效
                        token_old = jsonObject.optString("token");
                    }
                } else {
                    // A nonzero expiretime is an absolute deadline in milliseconds; the token is
                    // reused only before it.
                    if (now < expiretime) {// 本地token有效
                        token = jsonObject.optString("token");
                    } else {// 本地token无效
                        token = null;
                        token_old = jsonObject.optString("token");
                    }
                }

            }
            // Otherwise a new token is built from the current ntid. If it equals "machineId", the
            // previous token or, lacking one, the machine id is used without saving; any other
            // result is saved with a fresh timeout.
            if (TextUtils.isEmpty(token)) {
                token = getTokenFromLocal();
                if (token.equals("machineId")) {
                    if (TextUtils.isEmpty(token_old)) {
                        token = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).getMachineId();

                    } else {
                        token = token_old;
                    }
                } else {
                    saveToken(token);
                }
            }

        } else if (GlobalUtilFactory.clientType == 1) {

            // Client type 1 keeps a token once it is set and reads the customer-service record
            // only while the token is empty.
            if (!TextUtils.isEmpty(token)) {
                // 如果储存的token已经获取到则返回token

                return token;
            }
            getAPPAccountInfo4KF();
        }

        return token;
    }

    /**
     * 将获取到的token保存到对应渠道号，
     *
     * @param token 待保存的token
     */
    private void saveToken(String token) {

        // Empty tokens are never cached or stored, so an empty result leaves the earlier record in
        // place.
        String platformId = GlobalUtilFactory.platformId;
        if (!TextUtils.isEmpty(token)) {
            NLogger.t("").i("保存token");
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("platformId", platformId);
                // timeout holds the save time, which getTokenFromMem compares with VALIDITY_PERIOD
                // when expiretime is 0.
                json.put("timeout", System.currentTimeMillis());
                json.put("expiretime", expiretime);

                tokenMap.put(platformId, json);

                SDKCoreManager.getInstance().saveConfig(platformId, json.toString(), "token");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存用户信息到文件
     *
     * @param bean 待保存的用户信息，为空时不保存
     */
    private void saveUserInfo(NtUserBean bean) {

        if (bean != null) {
            try {
                JSONObject json = bean.getParams2Json();

                String platformId = GlobalUtilFactory.platformId;
                // Per-platform map keyed by loginId; saving the same loginId again replaces its
                // entry, so each user has at most one record there.
                JSONObject siteIdUserbean = userBeanMap.get(GlobalUtilFactory.platformId);

                if (siteIdUserbean == null) {// 本渠道从来没有保存过
                    JSONObject jsonBean = new JSONObject();
                    jsonBean.put(bean.loginId, json);
                    userBeanMap.put(platformId, jsonBean);
                } else {
                    if (siteIdUserbean.has(bean.loginId)) {
                        siteIdUserbean.remove(bean.loginId);
                    }

                    siteIdUserbean.put(bean.loginId, json);
                }
                // The preference copy is one JSON object keyed by loginId, read, updated and
                // written back whole; the memory cache above is updated first, so it stays changed
                // even if this part throws.
                LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);

                String savedInfo = helper.getString(saveKey_users);
                JSONObject savedJson;
                if (!TextUtils.isEmpty(savedInfo)) {
                    savedJson = new JSONObject(savedInfo);
                    if (savedJson.has(bean.loginId)) {
                        savedJson.remove(bean.loginId);
                    }
                    savedJson.put(bean.loginId, json);

                } else {
                    savedJson = new JSONObject();
                    savedJson.put(bean.loginId, json);

                }
                helper.putString(saveKey_users, savedJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 通过本地获取用户信息
     */
    private void getUserInfoFromLocal() {
        // Fills userId, userName, ntid and token for split mode, and does nothing without the
        // global utility. Client type 2 without merging classifies the login against the previous
        // user, then restores the saved bean for userId or creates one; with merging it derives
        // values without touching storage. Client type 1 reads the customer-service record.
        if (GlobalUtilFactory.getGlobalUtil() != null) {

            if (GlobalUtilFactory.clientType == 2) {
                if (!isAcountSynchronization) {

                    try {
                        // The previous user comes from memory or from the lastUserinfo preference;
                        // it stays null the first time this platform is used.
                        if (currentUserBean == null) {
                            currentUserBean = getCurrentUserBean();
                        }
                        if (currentUserBean != null) {
                            NLogger.t("").i("上一个账号信息: currentUserBean = " + currentUserBean.toString());
                            int isLoginuser = currentUserBean.isLoginUser;
                            // For a virtual login userId is "" after initAcc, so it takes the
                            // previous bean's loginId, and the guest then reuses that account's
                            // saved record.
                            if (isLoginuser == 0) {// 虚拟账号登录过
                                if (logintype == 0) {// 本次是虚拟登录

                                    userId = currentUserBean.loginId;// 虚拟用户的标示
                                    optionType = 1;// 虚拟账号->虚拟账号
                                } else {// 本次是正常登录
                                    optionType = 2;// 虚拟->正常
                                }
                            } else {
                                if (logintype == 0) {// 本次是虚拟登录

                                    userId = currentUserBean.loginId;// 虚拟用户的标示
                                    optionType = 3;// 正常账号->虚拟账号
                                } else {// 本次是正常登录
                                    optionType = 4;// 正常->正常
                                }
                            }
                            // If userId is still empty, for example because the previous loginId
                            // was itself empty, type 0 applies.
                            if (TextUtils.isEmpty(userId)) {// 本次登录为""空
                                optionType = 0;
                                userId = currentUserBean.loginId;
                            }
                        } else {

                            // With no previous user, an empty id becomes the machine id (type -1);
                            // a non-empty id leaves optionType at its value from an earlier call.
                            if (TextUtils.isEmpty(userId)) {// 本次登录为""空
                                optionType = -1;
                                userId = getMachineId();// 唯一标识
                            }
                        }

                        JSONObject beanJson = null;
                        // The memory cache is tried first; a missing platform entry throws inside
                        // the try and falls through to the preference copy.
                        if (userBeanMap.size() != 0) {

                            try {
                                beanJson = userBeanMap.get(GlobalUtilFactory.platformId).optJSONObject(userId);
                            } catch (Exception ignored) {
                            }

                        }

                        if (beanJson == null) {
                            String saved = null;
                            try {
                                LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
                                saved = helper.getString(saveKey_users);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 存在保存的信息
                            if (!TextUtils.isEmpty(saved)) {
                                JSONObject savedJ = new JSONObject(saved);
                                if (savedJ.has(userId)) {// 存在保存的信息
                                    beanJson = savedJ.optJSONObject(userId);
                                }
                            }
                        }

                        // Restoring a saved account: ntid and token come from the record, then the
                        // option type decides which saved id and name become current.
                        if (beanJson != null) {// 存在存储的账号

                            long expiryTime = beanJson.optLong("expiryTime");
                            long updateTime = beanJson.optLong("updateTime");
                            String loginId = beanJson.optString("loginId");
                            String loginName = beanJson.optString("loginName");
                            String ntid = beanJson.optString("ntid");
                            String token = beanJson.optString("token");

                            String machineID = beanJson.optString("machineID");
                            String guestId = beanJson.optString("guestId");
                            String guestName = beanJson.optString("guestName");

                            boolean hasIncorporate = beanJson.optBoolean("hasIncorporate");

                            NtUserBean bean = new NtUserBean();
                            this.ntid = ntid;
                            this.token = token;
                            bean.machineID = machineID;
                            bean.expiryTime = expiryTime;
                            bean.updateTime = System.currentTimeMillis();

                            // Normal to virtual keeps the saved id but shows the previous bean's
                            // guest name; this case and virtual to normal mark the record merged.
                            if (optionType == 3) {// 正常账号->虚拟账号
                                userId = loginId;
                                userName = currentUserBean.guestName;
                                hasIncorporate = true;
                            }
                            if (optionType == 2) {// 虚拟账号->正常账号
                                userId = loginId;
                                bean.loginId = loginId;
                                userName = loginName;
                                bean.loginName = loginName;
                                hasIncorporate = true;
                            }
                            if (optionType == 4 && TextUtils.isEmpty(userName)) {// 明身份用户
                                userName = userId;
                            }
                            if (optionType == 1) {// 虚拟账号->虚拟账号
                                userId = loginId;
                                userName = guestName;
                            }
                            if (optionType == 0) {
                                userId = loginId;
                                userName = guestName;
                            }

                            bean.loginId = userId;
                            bean.loginName = userName;
                            bean.ntid = ntid;
                            bean.token = this.token;
                            bean.guestName = guestName;
                            bean.guestId = guestId;
                            bean.isLoginUser = logintype;
                            bean.hasIncorporate = hasIncorporate;

                            // The saved token is reused while now minus updateTime is under the
                            // record's expiryTime. With expiryTime 259200000 (3 days) and
                            // updateTime 4 days ago, a new token is made from the same ntid and
                            // saved at once.
                            if ((System.currentTimeMillis() - updateTime) < expiryTime) {
                                this.ntid = ntid;
                                this.token = token;
                            } else {
                                this.token = createToken(ntid);
                                bean.updateTime = System.currentTimeMillis();

                                saveUserInfo(bean);

                            }
                            bean.ntidNum = ntidNum;

                            // The restored bean becomes the previous user for the next
                            // classification and is saved again with updateTime set to now.
                            updateLastUserBeanInfo(bean);

                            saveUserInfo(bean);

                            NLogger.t("").i("存在存储账号:" + "option: " + optionType + "  bean = " + bean.toString());

                        } else {// 不存在存储的账户
                            // No saved record for this id: createUserByLocal builds one using the
                            // optionType chosen above, and it becomes both the last user and a
                            // saved user.
                            NtUserBean bean = createUserByLocal(userId, userName);
                            updateLastUserBeanInfo(bean);
                            saveUserInfo(bean);
                            NLogger.t("").i("" + optionType + "  bean = " + currentUserBean.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Merged mode stores nothing. The ntid is derived from platform id and userId
                    // (the machine id for guests), so repeated calls give the same ntid, while the
                    // token embeds the current time and changes on each call.
                    if (TextUtils.isEmpty(userId)) {
                        userId = getMachineId();// 虚拟账号登录.
                        userName = createGuestName(userId);
                    } else {
                        if (TextUtils.isEmpty(userName)) {
                            userName = userId;
                        }
                    }
                    ntid = createNtidByLocal();
                    token = createToken(ntid);

                    NLogger.t("").i("userid = " + userId + "  userName = " + userName + "  ntid = " + ntid);

                }
            } else if (GlobalUtilFactory.clientType == 1) {
                // Client type 1 fills ntid, token and name from the customer-service record only
                // while ntid is empty.
                if (TextUtils.isEmpty(ntid)) {
                    getAPPAccountInfo4KF();
                }
            }
        }

    }

    /**
     * 更新上一次成功的身份记录到内存和本地
     */
    private void updateLastUserBeanInfo(NtUserBean bean) {
        // The whole lastUserinfo value is replaced by an object that holds only the current
        // platform's entry.
        currentUserBean = bean;
        try {
            JSONObject json = new JSONObject();
            json.put(GlobalUtilFactory.platformId, currentUserBean.getParams2Json());
            LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
            helper.putString(saveKey_lastUser, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上次的登录信息
     *
     * @return 上次保存的账号信息
     */
    private NtUserBean getCurrentUserBean() {

        // Returns the cached bean when present. Otherwise it parses the lastUserinfo entry for the
        // current platform and also restores ntidNum, so later ntids continue the counter; a
        // missing entry or malformed JSON leaves the result null.
        if (currentUserBean == null) {
            String saved = null;
            try {
                LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);

                saved = helper.getString(saveKey_lastUser);
            } catch (Exception ignored) {
            }

            // 有存储数据
            if (!TextUtils.isEmpty(saved)) {
                try {
                    JSONObject beanJson = new JSONObject(saved)
                            .getJSONObject(GlobalUtilFactory.platformId);
                    long expiryTime = beanJson.optLong("expiryTime");
                    long updateTime = beanJson.optLong("updateTime");
                    String loginId = beanJson.optString("loginId");
                    String loginName = beanJson.optString("loginName");
                    String ntid = beanJson.optString("ntid");
                    String token = beanJson.optString("token");

                    String machineID = beanJson.optString("machineID");
                    String guestId = beanJson.optString("guestId");
                    String guestName = beanJson.optString("guestName");
                    int isLoginUser = beanJson.optInt("isLoginUser");

                    boolean hasIncorporate = beanJson.optBoolean("hasIncorporate");

                    ntidNum = beanJson.optInt("ntidNum");


                    currentUserBean = new NtUserBean();
                    currentUserBean.machineID = machineID;
                    currentUserBean.expiryTime = expiryTime;
                    currentUserBean.updateTime = updateTime;
                    currentUserBean.loginId = loginId;
                    currentUserBean.loginName = loginName;
                    currentUserBean.ntid = ntid;
                    currentUserBean.token = token;
                    currentUserBean.guestName = guestName;
                    currentUserBean.guestId = guestId;
                    currentUserBean.isLoginUser = isLoginUser;
                    currentUserBean.hasIncorporate = hasIncorporate;
                } catch (Exception ignored) {
                }

            }

        }
        return currentUserBean;
    }

    /**
     * 保存ntid
     *
     * @param userId_in 用户标识
     * @param ntid_in   待保存的ntid
     */
    private void saveNtid(String userId_in, String ntid_in) {
        // Both an id and an ntid are required; otherwise nothing is cached or stored.
        if (!TextUtils.isEmpty(userId_in) && !TextUtils.isEmpty(ntid_in)) {
            NLogger.t("").i("", ntid_in, userId_in);
            String platformId = GlobalUtilFactory.platformId;
            try {

                // The new entry goes first, then stored entries for other users are appended and
                // any older entry for this user is dropped: stored [{A},{B}] saved for B becomes
                // [{B new},{A}].
                JSONObject json = new JSONObject();

                JSONObject userInfo = new JSONObject();

                userInfo.put("ntid", ntid_in);
                userInfo.put("type", logintype);
                userInfo.put("username", userName);
                // The save time that getNtidFromMem compares with VALIDITY_PERIOD.
                userInfo.put("timeout", System.currentTimeMillis());

                json.put(userId_in, userInfo);

                JSONArray jsonArray = new JSONArray();

                jsonArray.put(json);

                // The cache receives this same array object before the append loop, so the
                // appended entries end up in the cache too.
                ntidMap.put(platformId, jsonArray);

                String string = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "ntid");

                if (!TextUtils.isEmpty(string)) {
                    JSONArray jsonArray1 = new JSONArray(string);// 之前的信息

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        if (!jsonObject.has(userId_in)) {
                            jsonArray.put(jsonObject);
                        }
                    }
                }

                SDKCoreManager.getInstance().saveConfig(platformId, jsonArray.toString(), "ntid");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get user ntid
     *
     * @return user ntid
     */
    public synchronized String getNtid() {
        // Synchronized with getToken; an existing ntid is returned as it is, otherwise split mode
        // (0) fills it through getUserInfoFromLocal and other modes assign getNtidFromMem's
        // result.
        if (TextUtils.isEmpty(ntid)) {
            NLogger.t("").i("ntid= null get new ntid %s  userid: %s", ntid, userId);
            if (accountMode == 0) {// 代表分账号
                getUserInfoFromLocal();
            } else {
                ntid = getNtidFromMem();
            }

        }
        NLogger.t("").i("ntid=%s", ntid);
        return ntid;
    }

    /**
     * 从内存中获取ntid 或 从服务端中获取
     *
     * @return 内存中保存的账号 或 从服务端获取到的Ntid
     */
    private String getNtidFromMem() {
        // A null return leaves ntid empty, so the next getNtid tries again.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return null;
        } else {
            int clientType = 2;
            try {
                clientType = GlobalUtilFactory.clientType;
            } catch (Exception ignored) {
            }


            if (clientType == 2) {

                JSONObject jsonObject = null;
                String ntid_out = null;
                String platformId = GlobalUtilFactory.platformId;

                JSONArray jsonArray = null;

                // An empty id means a guest: it becomes the default user id, with a guest name
                // derived from it; a real id without a name uses the id as its name.
                if (TextUtils.isEmpty(userId)) {
                    userId = GlobalUtilFactory.getGlobalUtil().getDefaultUserId();
                    userName = createGuestName(userId);
                } else if (TextUtils.isEmpty(userName)) {
                    userName = userId;
                }
                // Cached array first, then the stored config; unparsable text leaves the array
                // null.
                if (ntidMap == null || ntidMap.get(platformId) == null) {
                    String jsonstr = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "ntid");

                    NLogger.t("").i("ntid = jsonstr: %s", jsonstr);
                    try {

                        if (!TextUtils.isEmpty(jsonstr)) {
                            jsonArray = new JSONArray(jsonstr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jsonArray = ntidMap.get(platformId);
                }
                if (jsonArray != null) {
                    try {
                        // The loop does not stop at a match, so if several entries hold this id
                        // the last one wins; saveNtid keeps one per id.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            if (jsonObject1.has(userId)) {
                                jsonObject = jsonObject1;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null && jsonObject.has(userId)) {
                    try {
                        JSONObject userInfo = jsonObject.getJSONObject(userId);

                        long timeout = userInfo.optLong("timeout", 0);
                        long now = System.currentTimeMillis();
                        // A fresh stored ntid is returned directly for the default guest, who
                        // adopts the stored name, or for a real user whose current name matches
                        // the stored one; a name mismatch goes on to the server even though ntid
                        // is already set.
                        if ((now - timeout) < VALIDITY_PERIOD) {
                            ntid = userInfo.optString("ntid");
                            String username = userInfo.optString("username");

                            if (userId.equals(GlobalUtilFactory.getGlobalUtil().getDefaultUserId())) {// 虚拟账号登录
                                userName = username;
                                return ntid;
                            } else if (!TextUtils.isEmpty(userName) && userName.equals(username)) {
                                return ntid;
                            }

                        } else {
                            // An expired entry is kept as ntid_out for fallback, and it supplies a
                            // missing name and the stored login type.
                            ntid_out = userInfo.optString("ntid");
                            if (TextUtils.isEmpty(userName)) {
                                userName = userInfo.optString("username");
                            }
                            logintype = userInfo.optInt("type");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Online, the server is asked and a good answer is stored; on "machineId" the
                // expired ntid is reused without re-saving, or else a local one is generated and
                // saved. Offline follows the same fallback without a request.
                if (GlobalUtilFactory.getGlobalUtil().checkNetState()) {

                    ntid = getNtidFromNet();
                    if (ntid.equals("machineId")) {// 联网获取不成功
                        if (!TextUtils.isEmpty(ntid_out)) {
                            ntid = ntid_out;
                        } else {
                            ntid = createNtidByLocal();
                            saveNtid(userId, ntid);
                        }
                    } else {
                        saveNtid(userId, ntid);
                    }
                } else {

                    if (!TextUtils.isEmpty(ntid_out)) {
                        ntid = ntid_out;
                    } else {
                        ntid = createNtidByLocal();
                        saveNtid(userId, ntid);
                    }
                }

            } else if (GlobalUtilFactory.clientType == 1) {

                // Client type 1 takes the ntid from the customer-service record only when none is
                // set.
                if (!TextUtils.isEmpty(ntid)) {
                    // 如果储存的ntid已经获取到则返回ntid
                    return ntid;
                }
                getAPPAccountInfo4KF();
            }

            return ntid;
        }
    }

    /**
     * 保存客服人员信息
     */
    public void saveAPPAccountInfo4KF(JSONObject json) {
        // A null record is ignored; otherwise it replaces the cached copy and the stored "app"
        // config that getAPPAccountInfo4KF reads.
        if (json != null) {
            appInfo.put("app", json);

            SDKCoreManager.getInstance().saveConfig("app", json.toString(), "app");
        }

    }

    /**
     * 保存登录状态
     */
    public void saveLoginStatu(boolean b) {
        // Stored as a boolean under "isLogin" in the "app" group; getLoginStatu reads it back with
        // default false.
        SDKCoreManager.getInstance().saveConfig("isLogin", b, "app");
    }

    /**
     * 读取登录状态
     */
    public boolean getLoginStatu() {
        return (Boolean) SDKCoreManager.getInstance().getConfig("isLogin", false, "app");
    }

    /**
     * 读取客服端的用户信息
     */
    private void getAPPAccountInfo4KF() {
        try {
            JSONObject json = null;

            // Uses the record cached in this process if one exists, else the stored "app" config;
            // missing fields become "" through optString, and siteId goes into the shared
            // GlobalUtilFactory field that getUsersource uses.
            if (appInfo == null || appInfo.size() == 0) {
                String app = (String) SDKCoreManager.getInstance().getConfig("app", "", "app");
                if (!TextUtils.isEmpty(app)) {

                    json = new JSONObject(app);
                }
            } else {
                json = appInfo.get("app");// 更新过
            }

            if (json != null) {
                ntid = json.optString("ntid");
                token = json.optString("token");
                userName = json.optString("uname");
                GlobalUtilFactory.siteId = json.optString("siteId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUsersource() {
        // Runs on a pool thread and returns at once; the request uses the "trail_server" entry and
        // GlobalUtilFactory.siteId.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {

            @Override
            public void run() {

                Map<String, String> server2 = SDKCoreManager.getInstance().getServer("");

                if (server2 != null) {
                    String url = server2.get("trail_server") + "/enterprises/configs/source?source_type_id=-1&siteid="
                            + GlobalUtilFactory.siteId;

                    // The body sits under key "10" of the result map, as in getNtidFromNet.
                    Map<String, String> map = NHttpUitls.getInstance().doGet(url);

                    NLogger.t("").i("获取用户信息的url：%s; 结果：%s", url, map.toString());
                    String result = map.get("10");

                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 登录状态： 0代表虚拟账号、 1代表正常账号
     */
    public int getLogintype() {
        return logintype;
    }

    /**
     * 设置客服信息
     */
    public void setUserInfo4KF(String ntid_in, String userName_in, String token_in) {
        // Overwrites the identity directly without storing it, so getToken and getNtid return
        // these values until initAcc or clearDisSiteidInfo clears them.
        ntid = ntid_in;
        userName = userName_in;
        token = token_in;
    }

    /**
     * 依据本地信息，生成Ntid
     *
     * @return Ntid
     */
    private String createNtidByLocal() {
        // The counter rises before either branch, so the first UUID ntid ends in "-1" when the
        // counter starts at 0. In merged mode the ntid is Base64 of platform id, userId and the
        // id's length: platform "p" with id "abc" encodes "pabc3", the same for every call. userId
        // must not be null in that mode.
        ntidNum++;
        String ntid;
        if (this.isAcountSynchronization) {
            ntid = NtBase64
                    .encode((GlobalUtilFactory.platformId + "" + userId + "" + userId.length()).getBytes());
        } else {
            ntid = UUID.randomUUID().toString() + "-" + ntidNum;
        }

        return ntid;
    }

    /**
     * 生成guestId
     *
     * @return guestId
     */
    private String createGuestId() {
        // A random UUID without the counter suffix that ntids carry.
        return UUID.randomUUID().toString();
    }

    /**
     * 创建游客姓名
     *
     * @param ntid 用户唯一标识
     * @return 游客姓名
     */
    private String createGuestName(String ntid) {
        // Takes the absolute hash value and keeps at most its first six digits: hash -42 gives
        // "42", hash 123456789 gives "123456"; the same ntid always gives the same name.
        String digits = String.valueOf(Math.abs(ntid.hashCode()));
        return "" + digits.substring(0, Math.min(6, digits.length()));
    }

    /**
     * 获取设备id
     */
    private String getMachineId() {
        // Returns "" when the global utility is missing, and that "" then becomes the guest id or
        // userId.
        return GlobalUtilFactory.getGlobalUtil() != null ? GlobalUtilFactory.getGlobalUtil().getMachineId() : "";
    }

    /**
     * 依据ntid和当前时间生成token（Base64编码）
     *
     * @param ntid ntid
     * @return 生成的唯一token
     */
    private String createToken(String ntid) {
        // The millisecond time makes each call's token differ; ntid "abc" encodes "abc_" followed
        // by the current time.
        String tokenTemp = "" + ntid + "_" + System.currentTimeMillis();
        String token = NtBase64.encode(tokenTemp.getBytes());
        return token;
    }

    /**
     * After a virtual initAcc this is "" until getNtid or getToken restores or derives an id.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
