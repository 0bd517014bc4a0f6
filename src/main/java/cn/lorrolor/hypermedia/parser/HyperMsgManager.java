/*
 * Turns a hypermedia message's JSON into the page HTML and URL a view needs. parserHyperMsg copies
 * "message" and rebuilds every entry of "params" as an encoded query pair, replacing known keys
 * with SDK values. It then appends the global hyperdata pairs and, for positions 10 and 11,
 * template fields. Finally it fetches the page from the hypermedia server. Fetched HTML is kept in
 * a static map keyed by the full URL, so a repeated URL with a non-empty cached page skips the
 * request.
 */
package cn.lorrolor.hypermedia.parser;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class HyperMsgManager {

    /**
     * Shared by every instance; nothing here removes entries.
     */
    private static Map<String,String> htmlmap = new HashMap<String, String>();

    /**
     * 解析超媒体的json数据
     */
    public JSONObject parserHyperMsg(JSONObject jsonObject) {
        JSONObject json = null;
        if (jsonObject == null) {
            // Null input yields null, whereas a failure later on yields a partly filled object.
            return json;
        }
        json = new JSONObject();
        try {
            StringBuilder paramsb = new StringBuilder();
            json.put("message", jsonObject.optString("message",""));
            // getJSONObject throws when "params" is absent; the catch below then returns json
            // holding only "message".
            JSONObject params = jsonObject.getJSONObject("params");
            Iterator<String> it = params.keys();
            Map<String,String> servers = NServersManager.getInstance().getServer("超媒体");
            String flashserver_hyperurl = servers.get("magicServer");
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                String value = params.getString(key);
                // For these keys the value from the incoming JSON is discarded and replaced with
                // the SDK's own value.
                if (key.equals("xn_siteid")) {
                    value = GlobalUtilFactory.siteId;
                } else if (key.equals("xn_version")) {
                    value = "V3.2.3";
                } else if (key.equals("xn_devicetype")) {
                    value = "AndroidApp";
                } else if (key.equals("xn_userrole")) {
                    value = "1";
                } else if (key.equals("xn_waiterid")) {
                    value = SDKCoreManager.getInstance().getConversationManager().waiterId;
                } else if (key.equals("xn_ntid")) {
                    value = SDKCoreManager.getInstance().getNtid();
                } else if (key.equals("xn_cmtid")) {
                } else if (key.equals("userid")) {
                    value = SDKCoreManager.getInstance().getUserId();
                }
                // "custome" holds its own query string, so it is encoded but "=" and "&" are
                // restored to keep its inner pairs, and a "&" is appended after it as for other pairs.
                // Example: "a=1&b=2" stays "a=1&b=2".
                if(key.equals("custome")&&!value.isEmpty()){
                    String newvalue = value;
                    newvalue = URLEncoder.encode(newvalue);
                    newvalue = newvalue.replace("%3D", "=");
                    newvalue = newvalue.replace("%26", "&");
                    newvalue = newvalue.replace("%3D", "=");
                    newvalue = newvalue.replace("%26", "&");
                    paramsb.append(key).append("=").append(newvalue).append("&");

                }else{
                    // Every pair ends with "&", so the query string carries a trailing "&".
                    paramsb.append(key).append("=").append(URLEncoder.encode(value)).append("&");
                }
            }
            Map<String,String> mapdata = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).hyperdata;
            if (mapdata!=null){
                Set<String> mapdgs = mapdata.keySet();
                for(String keyData : mapdgs){
                    // Each hyperdata pair is added with a leading "&", and its value is appended
                    // as stored, without encoding.
                    paramsb.append("&").append(keyData).append("=").append(mapdata.get(keyData));
                }
            }
            String hyperhtml = "";
            String hyperurl =
                    flashserver_hyperurl + "/magicbox/index?" + paramsb;
            // A missing position defaults to 0, which adds no template fields.
            int position = jsonObject.optInt("position",0);
            if(position == 10 || position == 11){
                hyperurl = hyperurl + "&templateid=" + GlobalUtilFactory.getGlobalUtil().templateId
                        + "&pagelevel=" + GlobalUtilFactory.getGlobalUtil().pageLevel;
            }
            //先看缓存 htmlmap 里有没有
            if(htmlmap!=null){
                if(htmlmap.size() >0){
                    // The lookup compares the complete URL, so any difference in parameters or
                    // their order misses the cache.
                    for(String mapurl : htmlmap.keySet()){
                        if(mapurl.equals(hyperurl)){
                            hyperhtml = htmlmap.get(mapurl);
                        }
                    }

                }
            }
            //如果没有进行网络请求
            if(TextUtils.isEmpty(hyperhtml)){
                NLogger.t("超媒体").i("超媒体链接 发起请求");
                // Any exception here, for example from reading the result, is caught below and
                // leaves "hyperhtml" unset.
                Map<String, String> hbacaMap = NHttpUitls.getInstance().doGet(hyperurl);
                hyperhtml = hbacaMap.get("10");
                // An empty or null body is cached too; because TextUtils.isEmpty treats it as
                // missing, the next call for that URL fetches again.
                htmlmap.put(hyperurl, hyperhtml);
            }
            NLogger.t("超媒体").i("超媒体链接url= " + hyperurl);
            json.put("hyperhtml", hyperhtml);
            json.put("hyperurl", hyperurl);
            json.put("position", position);
        } catch (Exception e) {
            // On failure the partly built json is still returned, not null.
            e.printStackTrace();
        }
        return json;
    }
}
