/*
 * Collects visitor trail data into a JSON payload and posts it in the background to the trail
 * server for the current site. It also reads the server-side on/off switch and offers a device IP
 * lookup. getConfigfromTrailCloud sets trailConfig from the server's "status". upLoadTrail checks
 * ntid and token and skips repeat push uploads, then createJson merges the TrailCollector objects
 * with global device and user data. uploadTrailInfo posts the result on a pool thread, marks
 * successful push uploads in trailMap and merges the returned "lbs" object into the locally saved
 * trail info. trailMap and trailConfig live on the singleton, so destroyInstance resets them for
 * the next getInstance.
 */
package cn.lorrolor.trailcollector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.lorrolor.conversation.msgutil.NJSONObject;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  轨迹管理
 */
public class TrailManager {

    private static TrailManager  manager = null;
    /**
     * Maps an ntid to true once a push upload for it got a reply, so later push uploads for that
     * ntid are skipped while this instance lives.
     */
    private Map<String,Boolean> trailMap = new HashMap<>();
    /**
     * Replaced with a new one-element list on each upLoadTrail call.
     */
    private Vector<JSONObject> mList = null;
    /**
     * Only 0 turns uploads off, because createJson tests for 0; any other value lets them through.
     */
    private int trailConfig = 1;   //后台是否开启轨迹上传
    private TrailManager() {
    }


    public static TrailManager getInstance() {
        if (manager == null) {
            manager = new TrailManager();
        }
        return manager;
    }

    /**
     * Dropping the static reference means the next getInstance builds a fresh instance with an
     * empty trailMap and trailConfig back to 1.
     */
    public void destroyInstance() {
        if (manager != null) {
                manager = null;
        }
    }
    /**
     * 获取轨迹设置的状态 ,0代表关闭，1代表开启
     *
     */
    public void  getConfigfromTrailCloud(){
        // Without a trail server entry, trailConfig keeps its current value.
        Map<String, String> servers = SDKCoreManager.getInstance().getServer("轨迹");
        if(servers!=null){
            // For site "s1" the URL is trail_server + "/enterprises/s1/collector".
            String url = servers.get("trail_server")+"/enterprises/"+GlobalUtilFactory.siteId+"/collector";
            Map<String, String> map = NHttpUitls.getInstance().doGet(url);
            if(!TextUtils.isEmpty(map.get("10"))){
                try {
                    JSONObject jso = new JSONObject(map.get("10"));
                    // optInt gives 0 when "status" is missing, so a reply without it turns uploads
                    // off.
                    trailConfig  = jso.optInt("status");
                    NLogger.t("轨迹").json(jso.toString());
                }catch (Exception e){
                    // An unparsable reply, like an empty one below, falls back to 1 (uploads on).
                    trailConfig = 1;
                    NLogger.t("轨迹").i("采用默认全部发送");
                }
            }else {
                trailConfig = 1;
                NLogger.t("轨迹").i("采用默认全部发送");
            }
        }

    }
    /**
     * 安卓轨迹上传
     * 返回 0：无数据；1：已提交上传；2：失败
     */
    private int uploadTrailInfo(final TrailType trailType , Vector<JSONObject> list, final TrailCollector ... trails) {
        // Returns 0 for no data, 1 once the post is handed to the pool, or 2 for no server config
        // or an exception.
        try {
            // An empty or null list returns 0 without touching the network.
            if (list == null||list.size()==0) {
                return 0;
            }
            Map<String, String> servers = SDKCoreManager.getInstance().getServer("轨迹");
            if(servers!=null){
                // For site "s1" the post goes to trail_server +
                // "/enterprises/s1/collector/handler".
                final  String url = servers.get("trail_server")+"/enterprises/"+GlobalUtilFactory.siteId+"/collector/handler";

                JSONArray jsa = new JSONArray();
                for (JSONObject params : list) {
                    // createJson can return null, so null entries are skipped. With a single null
                    // entry the array stays empty, get(0) below throws, and the method returns 2.
                    if (null != params) {
                        jsa.put(params);
                    }
                }

                // Only the last entry is sent as "param"; upLoadTrail always passes a one-element
                // list.
                JSONObject jso = (JSONObject) jsa.get(list.size()-1);
                final Map<String, Object> map = new HashMap<>();
                map.put("action", "json");
                map.put("param", jso.toString());




                // The post runs on a pool thread, so 1 means submitted, not delivered.
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> doPost = NHttpUitls.getInstance().doPost(url, map);
                        NLogger.t("轨迹").i("上传轨迹地址：%s; 返回结果：%s",url,doPost);
                        // A reply counts as success when it has key "10"; only then is a push
                        // upload marked for the ntid.
                        if(doPost.containsKey("10")){
                            if(trailType == TrailType.push){
                                trailMap.put(SDKCoreManager.getInstance().getNtid(),true);
                            }
                            try {
                                GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                                if(globalUtil !=null){
                                    String result = doPost.get("10");
                                    // optJSONObject gives null when the reply has no "lbs" object.
                                    JSONObject lbs = new JSONObject(result).optJSONObject("lbs");
                                    NLogger.t("轨迹信息").i("服务返回轨迹信息: "+result);
                                    //客户端保存本地数据
                                    String trailStr = (String) SDKCoreManager.getInstance().getConfig("trail", "", "trailInfo");

                                    JSONObject trail ;
                                    if(TextUtils.isEmpty(trailStr)){
                                        trail = globalUtil.createDefaultTrailInfo();
                                    }else {
                                        trail = new JSONObject(trailStr);
                                    }

                                    // The old "lbs" is removed first so the saved info carries
                                    // only the value from this reply.
                                    trail.remove("lbs");
                                    trail.put("lbs",lbs);
                                    // Written back under "trail" in "trailInfo" so later reads see
                                    // the merged "lbs".
                                    SDKCoreManager.getInstance().saveConfig("trail",trail.toString(),"trailInfo");
                                    NLogger.t("轨迹信息").i("更新轨迹信息: "+trail.toString());
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }



                        }else {
                            NLogger.t("轨迹").i("轨迹上次失败, 网络异常");
                        }
                    }
                });
                return 1;
            }else {
                // No trail server entry means nothing is sent.
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * 采集轨迹参数并可以在子线程中发送轨迹信息
     *
     * @param trailType  轨迹类型，push 类型每个 ntid 只成功上传一次
     * @param trails
     */
    public void  upLoadTrail(TrailType trailType, TrailCollector... trails) {
        // Nothing is sent unless both ntid and token are non-empty.
        String ntid = SDKCoreManager.getInstance().getNtid();
        String token = SDKCoreManager.getInstance().getToken();
        mList = new Vector<>();
        if (!TextUtils.isEmpty(ntid)&& !TextUtils.isEmpty(token)) {
            if(trailType == TrailType.push){
                // For push uploads, an ntid already marked in trailMap returns here before any
                // payload is built.
                Boolean aBoolean = trailMap.get(ntid);
                if(aBoolean!=null&&aBoolean){
                    return;
                }
            }
            NJSONObject createJson = createJson(ntid, token, trails);
            mList.add(createJson);
            uploadTrailInfo(trailType,mList,trails);
        }

    }

    /**
     * Merges every non-null collector into one payload. Single-valued fields such as title or
     * siteid end with the last collector's value, while orders, products and events get one entry
     * per collector. For example, two collectors titled "A" and "B" give ttl "B" and two order
     * entries. Returns null when GlobalUtil is missing, when uploads are switched off, or on any
     * exception.
     */
    private NJSONObject createJson( String ntid, String token, TrailCollector... trails) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(globalUtil == null){
            return null;
        }
        NJSONObject mTrail;
        try {
            mTrail = new NJSONObject();

            NJSONObject other = new NJSONObject(); // 存放轨迹附加信息
            NJSONObject body = new NJSONObject(); // 存放聊天参数
            NJSONObject navigation = new NJSONObject(); // 存放访客像导航的属性
            NJSONObject web = new NJSONObject(); // 存放访客在web的浏览信息
            NJSONObject terminal = new NJSONObject();// 存放访客浏览的终端的相关信息
            JSONArray events = new JSONArray(); // 用来携带访客的触发事件
            JSONArray orders = new JSONArray(); // 用来携带访客订单的相关信息
            JSONArray products = new JSONArray();// 用来保存产品列表
            NJSONObject ip = new NJSONObject();//存放IP信息
            NJSONObject source = new NJSONObject();//存放来源信息
            NJSONObject custom = new NJSONObject(); //用来携带访客自定义轨迹

            for (TrailCollector trail : trails) {
                if (null == trail) {
                    continue;
                }

                // The switch is checked inside the loop, so with no non-null collectors it is
                // never consulted and a payload is still built.
                if (trailConfig == 0) {
                    return null; //后台关闭了轨迹上传
                }
                // === other节点
                if (TextUtils.isEmpty(trail.siteid)) {
                    // The filled-in siteid is written back into the caller's collector object.
                    trail.siteid = GlobalUtilFactory.siteId;
                }
                other.put("siteid", trail.siteid);
                other.put("sid", globalUtil.getTrail_sid());
                other.put("uname", SDKCoreManager.getInstance().getUserName() );
                other.put("ulevel", globalUtil.getUserLevel());
                other.put("oname", trail.oname);
                other.put("landing", trail.landing);

                body.put("nt", ntid);

                // login 仅在非默认用户时填充
                if(!globalUtil.getDefaultUserId().equals(SDKCoreManager.getInstance().getUserId())){
                    // login is set only for a non-default user, while cookie always carries the
                    // default user id.
                    body.put("login", SDKCoreManager.getInstance().getUserId());
                }
                body.put("qq", trail.qq);
                body.put("wechat", trail.wechat);
                body.put("cookie", globalUtil.getDefaultUserId());
                body.put("phone", trail.phone);
                body.put("email", trail.email);
                // The trail sign id is used when non-empty, otherwise the IMEI.
                body.put("imei", globalUtil.getTrailSignId().length() == 0
                        ? globalUtil.getImei() : globalUtil.getTrailSignId());

                // === navigation json object
                // web
                web.put("ttl", trail.title);
                web.put("keylevel", trail.pagelevel);
                // The page id is followed directly by the current milliseconds, so each call gives
                // a new pgid.
                web.put("pgid", trail.pageid + "" + System.currentTimeMillis());

                //=== navigation json object
                //terminal
                terminal.put("an", globalUtil.getAppPageName());
                terminal.put("fl", globalUtil.appVersion);
                terminal.put("dv", "Phone");
                terminal.put("tml", "Android App");
                terminal.put("lang", globalUtil.getDefaultLanguage());
                terminal.put("sys", globalUtil.getDeviceInfo());
                terminal.put("ua",trail.ua);
                // Width and height, so a 1080 by 1920 screen gives "1080*1920".
                terminal.put("scs", globalUtil.getScreenWidth()
                        + "*" + globalUtil.getScreenHeight());
                //=== navigation json object
                // order
                NJSONObject orderInfoJo = new NJSONObject();
                orderInfoJo.put("oi", trail.orderid);
                orderInfoJo.put("op", trail.orderprice);
                orders.put(orderInfoJo);
                //=== navigation json object
                //product
                NJSONObject productInfoJo = new NJSONObject();
                productInfoJo.put("prid", trail.productid);
                productInfoJo.put("pn", trail.productname);
                productInfoJo.put("mp", trail.marketprice);
                productInfoJo.put("sp", trail.siteprice);
                productInfoJo.put("iu", trail.imageurl);
                productInfoJo.put("ca", trail.category);
                productInfoJo.put("br", trail.brand);
                products.put(productInfoJo);
                //=== navigation json object
                // event
                NJSONObject eventInfoJo = new NJSONObject();
                eventInfoJo.put("pgid", trail.eventpageid);
                eventInfoJo.put("eh", trail.eventurlpath);
                eventInfoJo.put("ep", trail.eleposition);
                eventInfoJo.put("ei", trail.eleindexposition);
                eventInfoJo.put("ev", trail.eventtype);
                eventInfoJo.put("et", trail.eventclicktype);
                events.put(eventInfoJo);
                //datasource
                source.put("ref",trail.ref);
                source.put("source","android");

                if (!trail.customTrail.isEmpty()) {
                    for (Map.Entry<String, String> entry : trail.customTrail.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                            custom.put(entry.getKey(), entry.getValue());
                        }
                    }
                }

            }
            // === Navigation-json object
            navigation.put("Web", web);
            navigation.put("Terminal", terminal);
            // Only the first entry is checked for emptiness before Event, Order or Product is
            // added.
            if (events.length()!= 0
                    && events.getJSONObject(0).length() != 0) {
                navigation.put("Event", events);
            }

            if (orders.length() != 0
                    && orders.getJSONObject(0).length() != 0) {
                navigation.put("Order", orders);

            }

            if (products.length() != 0
                    && products.getJSONObject(0).length() != 0) {
                navigation.put("Product", products);

            }

            if (ip.length() != 0) {
                navigation.put("IP", ip);
            }
            if (source.length() != 0) {
                navigation.put("Source", source);
            }

            if (other.length() != 0) {
                mTrail.put("other", other);
            }
            if (body.length() != 0) {
                mTrail.put("body", body);
            }
            if (navigation.length() != 0) {
                mTrail.put("navigation", navigation);
            }

            // custom holds only entries whose key and value are both non-empty, so it is added
            // only when at least one such entry exists.
            if(custom!=null&&custom.length()!=0){
                mTrail.put("custom", custom);
            }

            NLogger.t("轨迹").i("轨迹上传内容:  "+mTrail);

        } catch (Exception e) {
            // Any failure while building discards the whole payload.
            mTrail = null;
        }
        return mTrail;
    }

    /**
     * On mobile data this returns the first non-loopback IPv4 address of any interface. On Wi-Fi
     * it converts the address from WifiInfo, turning Wi-Fi on first if it is reported disabled. It
     * returns null for no connection, other network types, no match or a socket error.
     */
    @SuppressLint("MissingPermission")
    public  String getIPAddress(Context context) {
        ConnectivityManager cm=(ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info=cm.getActiveNetworkInfo();
        if(info!=null && info.isConnected()){
            if(info.getType()== ConnectivityManager.TYPE_MOBILE){//当前使用2G/3G/4G网络
                try{
                    for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
                        NetworkInterface intf = en.nextElement();
                        for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                                // The first match in interface enumeration order wins.
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }catch(SocketException e){
                    e.printStackTrace();
                }

            }else if(info.getType()== ConnectivityManager.TYPE_WIFI){//当前使用无线网络
                WifiManager wifiManager=(WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if(wifiManager != null){
                    if(!wifiManager.isWifiEnabled()){
                        wifiManager.setWifiEnabled(true);
                    }
                    WifiInfo wifiInfo=wifiManager.getConnectionInfo();
                    return intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4地址
                }
            }
        }else{
            //当前无网络连接
            return null;
        }
        return null;
    }


    /**
     * 将得到的int类型的IP转换为String类型
     *
     * @param ip
     * @return String
     */
    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
}
