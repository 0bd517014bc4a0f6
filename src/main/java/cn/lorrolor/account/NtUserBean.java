/*
 * Holds one account's login state (device, ntid, login and guest ids and names, token, times and
 * flags) and turns it into a JSONObject for storage or transfer, logging a copy with the token
 * masked.
 */
package cn.lorrolor.account;

import cn.lorrolor.network.utils.NLogger.NLogger;

import org.json.JSONObject;

/**
 * 描述:NT账号Bean类
 */
public class NtUserBean {

    /**
     * Fields are package-private so other classes in this package fill them directly; nothing here
     * validates them.
     */
    String machineID;//登录设备ID
    String ntid;
    String loginId;//登录Id
    String guestId;//游客userid
    String guestName;//游客名称
    String loginName;//登录名称
    String token; //token
    long expiryTime;//过期时间
    long updateTime;//更新时间
    int isLoginUser;//是否是登录用户
    int ntidNum;
    boolean hasIncorporate;//是否已经合并


    /**
     * 将账号参数转换成JSONObject
     *
     * @return 账号参数的Json，出错时为null
     */
    JSONObject getParams2Json() {
        // Builds a new object on every call with all twelve fields. It logs a re-parsed copy whose
        // token is replaced by "***", so the masking never touches the returned object. Any
        // exception, including one from the logging step, yields null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("machineID", machineID);
            jsonObject.put("ntid", ntid);
            jsonObject.put("loginId", loginId);
            jsonObject.put("loginName", loginName);
            jsonObject.put("guestId", guestId);
            jsonObject.put("guestName", guestName);
            jsonObject.put("token", token);
            jsonObject.put("expiryTime", expiryTime);
            jsonObject.put("updateTime", updateTime);
            jsonObject.put("isLoginUser", isLoginUser);
            jsonObject.put("ntidNum", ntidNum);
            jsonObject.put("hasIncorporate", hasIncorporate);
            // token 不写入日志
            NLogger.t("账号中心").i("账号信息: " + new JSONObject(jsonObject.toString()).put("token", "***").toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Null instead of a partly filled object, so callers must check for null.
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Unlike getParams2Json, every field including the token is written out as is.
     */
    @Override
    public String toString() {
        return "NtUserBean{" +
                "machineID='" + machineID + '\'' +
                ", ntid='" + ntid + '\'' +
                ", loginId='" + loginId + '\'' +
                ", guestId='" + guestId + '\'' +
                ", guestName='" + guestName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", token='" + token + '\'' +
                ", expiryTime=" + expiryTime +
                ", updateTime=" + updateTime +
                ", isLoginUser=" + isLoginUser +
                ", ntidNum=" + ntidNum +
                ", hasIncorporate=" + hasIncorporate +
                '}';
    }
}
