/*
 * Holds the init server address and site id, and serializes them to a JSON string under the keys
 * serverheader and siteid. toJsonString returns null if building fails.
 */
package cn.lorrolor.utils.base;

import org.json.JSONObject;

public class GlobalConfig {
    public String serverHeader = "https://init-server.example/client-init";
    public String siteId = "";

    //返回配置对象json字符串
    public String toJsonString() {
        JSONObject jObject = null;
        String jsonString = null;
        try {
            jObject = new JSONObject();
            jObject.put("serverheader", this.serverHeader);
            jObject.put("siteid", this.siteId);
            jsonString = jObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
