/*
 * Builds the picture message body as a JSON string from url, sourceurl, name and size; any
 * exception is printed and the empty string returned.
 */
package cn.lorrolor.conversation.msgbean;

import org.json.JSONObject;

class NPictureMsg {
    /**
     * These public fields are neither read nor written by createPicMsg, which works only from its
     * arguments.
     */
    public String picturesource;
    public String picturethumb;
    public String filesize;
    public String picturename;
    public String picturetype;
    public int isemotion;
    public String basemessage;

    public String picturelocal; // 本地地址
    public String picturethumblocal; // 本地略缩图

    /**
     * 功能描述：图片消息体
     return: {"url":"...", "sourceurl":"...", "name":"...", "size":"..."}
     */
    public String createPicMsg(String url, String sourceurl, String fileName, String fileSize) {
        String result = "";
        try {
            JSONObject jso = new JSONObject();
            jso.put("url", url);
            jso.put("sourceurl", sourceurl);
            jso.put("name", fileName);
            jso.put("size", fileSize);
            result = jso.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
