/*
 * Packs a file's url, name and size into one string via NJSONObject; any exception is printed and
 * yields the empty string.
 */
package cn.lorrolor.conversation.msgbean;

import cn.lorrolor.conversation.msgutil.NJSONObject;

class NFileMsg {

    /**
     * 功能描述：生成文件消息体
     return: {"url":"...", "name":"...", "size":"..."}
     */
    public String createFileMsg(String url, String name, String size) {
        String result = "";
        try {
            NJSONObject jso = new NJSONObject();
            jso.put("url", url);
            jso.put("name", name);
            jso.put("size", size);
            result = jso.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
