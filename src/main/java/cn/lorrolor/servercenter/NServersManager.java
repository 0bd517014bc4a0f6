/*
 * Keeps a map of server addresses for the current site id, getting it in turn from an in-memory
 * per-site snapshot, from a JSON copy saved in config, or from an HTTP gate request. getServer
 * decides which source to use from one-hour freshness checks. getServersFromURL retries in a loop
 * when the response is empty and saves each good result to config. A separate background request
 * fetches a clock offset into the global serverTime_correct, which createTimeCorrect may also fill
 * from a saved "serverTimeCorrect" entry.
 */
package cn.lorrolor.servercenter;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NServersManager {
    private static NServersManager server = null;
    /**
     * Base retry step in milliseconds, scaled by count in getInternalTime.
     */
    private int internalTime = 3000;
    /**
     * 当服务器地址获取为空的时候，请求服务器地址的计数器
     */
    private int count = -1;
    /**
     * 3,600,000 ms; this limit applies both to getServerTime and to the "serverTime" stamp in the
     * saved JSON.
     */
    private int timeoutServer = 1 * 60 * 60 * 1000;//1小时
    /**
     * The single live map handed to every caller, so later fetches change contents a caller
     * already holds.
     */
    private Map<String, String> serverMap = new ConcurrentHashMap<>();
    /**
     * Per-site copies of serverMap, taken after network fetches and used to refill serverMap while
     * it is still fresh.
     */
    private Map<String, Map<String, String>> siteid2ServerMap = new ConcurrentHashMap<>();
    /**
     * Time of the last parsed network result; 0 until then, so the first getServer call always
     * takes the stale branch.
     */
    private long getServerTime = 0;
    /**
     * Stops a retry loop from starting inside the recursive calls it makes.
     */
    private boolean gettingServers = false;

    public boolean isTimeCorrected;

    private boolean isRequestingServerTime;

    private NServersManager() {
    }

    public static NServersManager getInstance() {
        if (server == null) {
            server = new NServersManager();
        }
        return server;
    }

    public void destroyInstatnce() {
        if (server != null) {
            server = null;
        }
    }

    /**
     * The saved-config branch fills serverMap but leaves getServerTime unchanged, so later calls
     * read config again until a network fetch succeeds.
     */
    public synchronized Map<String, String> getServer(String type) {
        String siteid = GlobalUtilFactory.siteId;
        NLogger.t(type).i("获取服务器地址" + siteid);
        if (siteid == null)
            return serverMap;
        // Reset here so that each new call may start its own retry loop if the fetch comes back
        // empty.
        gettingServers = false;
        long currentTime = System.currentTimeMillis();
        try {
            long serverTime_correct = GlobalUtilFactory.getGlobalUtil().serverTime_correct;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentTime - getServerTime > timeoutServer) {
            //距上次获取已超过1小时，从SharedPrefences中获取
            String serverSp = getServerFromSP(siteid);
            if (TextUtils.isEmpty(serverSp)) {
                //sp里面为空，服务器地址获取,从服务器域名请求地址
                getServersFromURL(type);
                if (serverMap != null)
                    siteid2ServerMap.put(siteid, new ConcurrentHashMap<>(serverMap));
                return serverMap;
            } else {
                try {
                    JSONObject jso = new JSONObject(serverSp);
                    long time = jso.optLong("serverTime");//获取上次保存服务器时候保存的服务器时间
                    if (System.currentTimeMillis() - time > timeoutServer) {
                        //sp存的时间已经超过了1小时，去网络获取服务器地址
                        getServersFromURL(type);
                        if (serverMap != null)
                            siteid2ServerMap.put(siteid, new ConcurrentHashMap<>(serverMap));
                        return serverMap;
                    } else {
                        // Copies every key, the "serverTime" stamp included, merging into
                        // serverMap without removing keys it already holds.
                        Iterator<String> iterator = jso.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = jso.optString(key);
                            serverMap.put(key, value);
                        }
                        createTimeCorrect();//时间校准
                        return serverMap;
                    }
                } catch (Exception e) {
                    return serverMap;
                }
            }
        } else {
            //距上次获取不足1小时，认为当前的serverMap可用
            copyMap(serverMap, siteid2ServerMap.get(siteid));
            if (serverMap == null || serverMap.size() == 0) {
                //当网络获取失败,serverMap也可能会成空
                getServersFromURL(type);
                siteid2ServerMap.put(siteid, new ConcurrentHashMap<>(serverMap));
                return serverMap;
            }
            createTimeCorrect();//时间校准
            return serverMap;
        }
    }


    private void createTimeCorrect() {
        // Sets the offset only while no offset has been fetched and the global offset is still 0,
        // so a value from the time request always wins.
        if (!getInstance().isTimeCorrected) {
            try {
                if (GlobalUtilFactory.getGlobalUtil().serverTime_correct == 0) {
                    String stime = serverMap.get("serverTimeCorrect");
                    if (!TextUtils.isEmpty(stime))
                        GlobalUtilFactory.getGlobalUtil().serverTime_correct = Long.parseLong(serverMap.get("serverTimeCorrect"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 将一个Map拷贝到另外一个Map中
     *
     * @param to   拷贝目标Map
     * @param from 被拷贝的Map
     */
    private void copyMap(Map<String, String> to, Map<String, String> from) {
        if (from != null && from.size() > 0) {
            for (String key : from.keySet()) {
                to.put(key, from.get(key));
            }
        } else {
            to.clear();
        }
    }

    /**
     * 从网络获取服务器地址列表，结果中键"10"对应服务器地址列表的JSON字符串
     *
     * @param type Log打印时候的tag
     * @return 当前的服务器地址Map
     */

    public Map<String, String> getServersFromURL(String type) {
        try {
            String serverheader = GlobalUtilFactory.getGlobalUtil().serverHeader;
            String siteid = GlobalUtilFactory.siteId;
            if (siteid == null)
                return null;
            if (serverheader == null)
                return null;
            String servers = getServersURL(serverheader, siteid);
            if (servers != null) {
                long start = System.currentTimeMillis();
                Map<String, String> results = NHttpUitls.getInstance().doGet(servers);
                NLogger.t(type).i("获取服务器地址url：%s;结果：%s", servers, results.toString());
                // An empty body under key "10" starts a retry loop. Nested calls see
                // gettingServers already true and return at once.
                if (TextUtils.isEmpty(results.get("10"))) {
                    if (gettingServers) {
                        return serverMap;
                    } else {
                        gettingServers = true;
                    }
                    // 如果服务器挂掉，网络请求出现意外，进行递归调用
                    count = 0;
                    int time;
                    // getInternalTime gives 3000, 6000, 9000, 12000 and 15000 ms, then count
                    // passes 5, wraps to 0 and gives 0, which ends the loop. If a nested call
                    // succeeds, count becomes -1, so the next step gives 0 and the loop ends
                    // early.
                    do {
                        time = getInternalTime(internalTime);
                        NLogger.t(type).i("获取服务器地址异常,%d", time);
                        SystemClock.sleep(time);
                        getServersFromURL("重新请求");
                    } while (time != 0);
                } else {
                    long end = System.currentTimeMillis();
                    NLogger.t("请求时间").i("网络获取到服务器地址的时间：" + (end - start));
                    String str = results.get("10");
                    // Bodies shorter than 81 characters are only logged; serverMap and
                    // getServerTime stay as they were.
                    if (str.length() < 81) {
                        NLogger.t(type).i("获取服务器地址异常");
                    } else {
                        ServerBean sb = new ServerBean();
                        if (sb.isEmpty(str))
                            return null;
                        Map<String, String> map = sb.parseServer(str);
                        copyMap(serverMap, map);
                        getServerTime = System.currentTimeMillis();
                        //服务器地址保存SharedPreferences，下次启动的时候先从SharedPreferences中获取
                        saveServerToSP(serverMap, siteid);
                        count = -1;
                        gettingServers = false;
                    }
                }
            }
            return serverMap;
        } catch (Exception e) {
            return serverMap;
        }
    }


    /**
     * 保存
     *
     * @param serverMap 要保存的服务器信息
     * @param siteID    siteID
     */
    private void saveServerToSP(Map<String, String> serverMap, String siteID) {
        try {
            JSONObject jso = new JSONObject();
            for (Map.Entry<String, String> entry : serverMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    jso.put(entry.getKey(), entry.getValue());
                }
            }
            // getServer compares this stamp with the current time to decide whether the saved copy
            // is still usable.
            jso.put("serverTime", System.currentTimeMillis());
            if (siteID != null)
                SDKCoreManager.getInstance().saveConfig(siteID, jso.toString(), "saveServer");
        } catch (Exception e) {
        }
    }

    /**
     * 获取保存在配置中的服务器地址信息
     *
     * @return 保存的JSON字符串，没有时为空字符串
     */
    private String getServerFromSP(String siteID) {
        // The config lookup is passed "" as its default; null or empty results are normalised to
        // "", which getServer treats as nothing saved.
        String saveSiteID = (String) SDKCoreManager.getInstance().getConfig(siteID,
                "", "saveServer");
        if (TextUtils.isEmpty(saveSiteID))
            saveSiteID = "";
        return saveSiteID;
    }

    /**
     * 获取请求内部服务器的时间
     *
     * @param initTime 间隔基数
     */
    private int getInternalTime(int initTime) {
        // Pre-increments, so a count of -1 gives 0 and a count of 5 wraps to 0. The returned delay
        // is always between 0 and 5 × initTime.
        count++;
        if (count > 5)
            count = 0;
        return count * initTime;
    }

    /**
     * 得到更换服务器的URL
     *
     * @param serverheader 服务器域名
     * @param siteID       siteid
     * @return
     */
    private String getServersURL(String serverheader, String siteID) {
        // clientType 1 uses the kf gate path, and any other value uses the visitant path with
        // terminal and version query parameters.
        if (GlobalUtilFactory.clientType == 1) {
            return serverheader + "/api/gate/kf/" + siteID;
        }
        return serverheader + "/api/gate/visitant/" + siteID + "?terminal=android&version=V3.2.3";
    }

    public void removeSiteid2ServerMap(String siteid) {
        // Saving "" makes getServerFromSP report nothing saved, so the next stale check goes to
        // the network.
        SDKCoreManager.getInstance().saveConfig(siteid, "", "saveServer");
        siteid2ServerMap.remove(siteid);
    }


    /**
     * 获取校正时间，serverHeader 是post域名服务器
     *
     * @param serverHeader
     */
    public void getServerTime(final String serverHeader) {
        // The flag makes overlapping calls return at once; it is cleared by the background task
        // after the response is handled.
        if (!isRequestingServerTime) {
            isRequestingServerTime = true;
        } else {
            return;
        }
        // Runs only while no offset is known, so once an offset is set, later calls make no
        // request.
        if (GlobalUtilFactory.getGlobalUtil().serverTime_correct == 0) {
            NLogger.t("时间校正").i("serverHeader =  " + serverHeader);
            isTimeCorrected = false;
            if (!TextUtils.isEmpty(serverHeader)) {
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The device's current time in milliseconds is sent in the path, and
                            // the response's "timedifference" becomes the global offset.
                            String server = serverHeader + "/api/timedifference/android/" + System.currentTimeMillis();
                            Map<String, String> results2 = NHttpUitls.getInstance().doGet(server);
                            NLogger.t("时间校正").i("结果 =  " + results2.toString() + "  server = " + server);
                            String resultString = results2.get("10");
                            if (!TextUtils.isEmpty(resultString)) {
                                JSONObject json = new JSONObject(resultString);

                                int code = json.optInt("code");
                                // Only code 200 sets isTimeCorrected, which stops
                                // createTimeCorrect from overwriting the offset with a saved
                                // value.
                                if (200 == code) {
                                    isTimeCorrected = true;

                                    GlobalUtilFactory.getGlobalUtil().serverTime_correct = json.optLong("timedifference");
                                    long serverTime = json.optLong("serverTime");
                                    NLogger.t("时间校正").i("时差 =  " + GlobalUtilFactory.getGlobalUtil().serverTime_correct + "  时差2 = " + (serverTime - System.currentTimeMillis()));

                                }
                            }
                            isRequestingServerTime = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

    }

}
