/*
 * Builds the JSON text frames an SDK client sends for chat, conversation, queue, evaluation,
 * cooperation and media requests, plus a flat record for local message storage. A caller creates
 * an instance, sets the public fields it needs, then calls one builder. Except for getMsg4DB, each
 * builder returns {"head":…,"body":…}, where getHeader fills the head. Body values come from the
 * instance fields or from shared global state in GlobalUtilFactory, GlobalUtil and the
 * SDKCoreManager singleton, so that state must be set up before building. Every builder catches
 * exceptions and returns an empty string, and several also return "" when
 * GlobalUtilFactory.getGlobalUtil() is null, so callers must treat "" as failure.
 */
package cn.lorrolor.conversation.msgutil;

import android.text.TextUtils;

import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMsg {

    /**
     * Sent as the header "v" value, and as exterinfo "sdk" by requestChatMsg and
     * enterConversation.
     */
    private final String version = "V3.2.3";
    /**
     * 会话id
     */
    public String converid;
    /**
     * 消息头中的 m 字段
     */
    public int m = 0;

    /**
     * 会话目标id
     */
    public String target;
    public String exterinfo;
    public int sys;
    /**
     * 主动加入会话的类型
     */
    public int joinConversationType;
    public String callbackid;
    /**
     * 分页时从第几条开始
     */
    public int page;
    /**
     * 每页显示条数
     */
    public int rp;
    /**
     * Assigned in the constructor from MsgUtils.getMsgId, so each new instance gets a fresh,
     * increasing id; createMsg4Send sends it and getMsg4DB stores it.
     */
    public String messageid;
    /**
     * Read only by getMsg4DB, as toUsers when clientType is 1.
     */
    public String touser;
    /**
     * 当前账号接待状态
     */
    public int status_user = 1;
    /**
     * 仅用于数据库存储，不参与协议
     */
    public int superMsgType = -1;
    public String description;
    public long time;
    public String templateId;
    /**
     * Written by ntCooperate as one {targetid, type} object per element; null yields an empty
     * targets array.
     */
    public NConversationAssociate.NCooperateTargets[] targets_cooperate;
    public String targetid;
    public String targetname;
    public String taskid;
    public int tasktype;
    /**
     * Sent as "operation" by ntCooperateResult, whereas callBackStreamMedia sends the operation
     * field.
     */
    public int operation_cooperate;
    public int operation;
    public int type_associate;
    /**
     * Starts at 1 and is sent as fromuser "chatstatus" by requestChatMsg and enterConversation.
     */
    protected int chatstatus;
    protected int msgtype;
    protected String message;
    public long createat;
    protected int status_msg;
    protected String url;
    protected String sourceurl;
    protected String size;
    protected int duration;
    /**
     * 子消息类型
     */
    public int subMsgType;
    public int customResId;
    public int headto;
    public int cooptype;
    public String vistorname;
    /**
     * The constructor does not set level or levelname; while they are null, org.json's put removes
     * the key, so startpage then lacks them.
     */
    private String levelname;
    private String level;
    /**
     * Captured once, at construction, from the conversation manager's goodsId; later changes to
     * goodsId do not reach an existing instance.
     */
    private final String prid;
    /**
     * Correlation id sent by requestChatMsg and registered there against the global template id.
     */
    private final String requestid;

    /**
     * Fills every field a builder may read, so a bare instance still yields complete frames; it
     * reads SDKCoreManager's conversation manager, which must already exist.
     */
    public BaseMsg() {
        chatstatus = 1;
        status_user = 1;
        superMsgType = -1;
        target = GlobalUtilFactory.siteId;
        exterinfo = "";
        customResId = 0;
        // Concatenates a random int in 0..99999 with the current millis, e.g. 4217 and
        // 1234567890123 give "42171234567890123"; the random part has no fixed width, so the
        // length varies.
        requestid = "" + (int) (Math.random() * 100000) + System.currentTimeMillis();
        sys = -1;
        joinConversationType = 0;
        converid = "";
        messageid = MsgUtils.getMsgId();
        msgtype = 11;
        message = "";
        touser = "";
        // Current time shifted by the server clock correction; see MsgUtils.getMsgTime.
        createat = MsgUtils.getMsgTime();
        status_msg = 0;
        url = "";
        sourceurl = "";
        size = "";
        duration = 0;
        headto = 0;
        type_associate = 0;
        taskid = "";
        cooptype = 1;
        description = "";
        vistorname = "";
        prid = SDKCoreManager.getInstance().getConversationManager().goodsId;
        callbackid = "ntsdk";
        page = 0;
        rp = 0;
    }

    /**
     * Chat message frame built from the message fields; the sender block uses the SDK user id,
     * status_user and the client type.
     */
    public String createMsg4Send() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject fromuser = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            // An empty converid falls back to the global current conversation; if no GlobalUtil
            // exists, requireNonNull throws and the method returns "".
            if (TextUtils.isEmpty(converid)) {
                body.put("converid", Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId);
            } else {
                body.put("converid", converid);
            }
            body.put("messageid", messageid);
            body.put("message", message);
            body.put("msgtype", msgtype);
            body.put("sys", 0);
            body.put("createat", createat);
            body.put("status", status_msg);
            body.put("url", url);
            body.put("sourceurl", sourceurl);
            body.put("size", size);
            body.put("duration", duration);
            fromuser.put("userid", SDKCoreManager.getInstance().getNtid());
            fromuser.put("status", status_user);
            fromuser.put("type", GlobalUtilFactory.clientType);
            body.put("fromuser", fromuser);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Start-chat request whose body depends on GlobalUtilFactory.clientType: 2 sends the full
     * visitor profile, 1 sends the short form, and any other value sends a body with no keys.
     */
    public String requestChatMsg() {
        try {

            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            // This check comes after getHeader, so a missing GlobalUtil still runs the header
            // reads before returning "".
            if (globalUtil == null) {
                return "";
            }
            if (GlobalUtilFactory.clientType == 2) {
                body.put("type", 1);
                JSONObject userinfo = new JSONObject();
                // Local JSON object that shadows the String field of the same name.
                JSONObject exterinfo = new JSONObject();
                JSONObject fromuser = new JSONObject();
                JSONObject startpage = new JSONObject();
                JSONObject usertrail = new JSONObject();

                userinfo.put("username", SDKCoreManager.getInstance().getUserName());
                userinfo.put("loginid", SDKCoreManager.getInstance().getUserId());
                fromuser.put("userinfo", userinfo);
                startpage.put("url", globalUtil.startPageUrl);
                startpage.put("pagetitle", globalUtil.startPageTitle);
                startpage.put("level", level);
                startpage.put("levelname", levelname);
                startpage.put("prid", prid);

                fromuser.put("usertrail", globalUtil.getTrailInfo());
                fromuser.put("startpage", startpage);
                body.put("requestid", requestid);
                body.put("sid", GlobalUtilFactory.getGlobalUtil().getTrail_sid());
                fromuser.put("userid", SDKCoreManager.getInstance().getNtid());
                fromuser.put("chatstatus", chatstatus);
                fromuser.put("isvip", globalUtil.getUserLevel());
                fromuser.put("type", GlobalUtilFactory.clientType);
                body.put("fromuser", fromuser);

                // A direct target user wins over a template: with toUser "u1" and templateId "t9",
                // only userid "u1" is sent.
                if (!TextUtils.isEmpty(globalUtil.toUser)) {
                    body.put("userid", globalUtil.toUser);
                } else if (!TextUtils.isEmpty(globalUtil.templateId)) {
                    body.put("templateid", globalUtil.templateId);
                }
                // Maps the template id to requestid even when toUser was chosen; a failure here is
                // printed and the request is still built.
                try {
                    SDKCoreManager.getInstance().getConversationManager().putTargetId2RequestIdMap(globalUtil.templateId, requestid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // exterinfo
                exterinfo.put("sdk", version);
                exterinfo.put("imei", globalUtil.getImei());
                exterinfo.put("devicetype", "android");
                exterinfo.put("erpparam", globalUtil.erpparam);

                // robotparams and extraparams must hold JSON object text; invalid text throws
                // JSONException, so the whole method returns "".
                if (globalUtil.robotparams != null) {
                    JSONObject robotjson = new JSONObject(globalUtil.robotparams);
                    exterinfo.put("robot", robotjson);
                }
                if (globalUtil.extraparams != null) {
                    JSONObject extrajson = new JSONObject(globalUtil.extraparams);
                    exterinfo.put("extraparams", extrajson);
                }
                exterinfo.put("newchat", globalUtil.newchat);
                body.put("exterinfo", exterinfo);

                //加密开关
                String encStr = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData");
                int encryption = Integer.parseInt(encStr);
                body.put("encryption", encryption);
            } else if (GlobalUtilFactory.clientType == 1) {
                // Short form: the ids are copied from GlobalUtil with no fallback, and a null id
                // drops its key.
                body.put("type", 2);
                body.put("userid", globalUtil.toUser);
                body.put("converid", globalUtil.converId);
                body.put("templateid", globalUtil.templateId);
            }
            NLogger.i("----requestChatMsg---" + body.toString());
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reports the reception state from status_user, tagged with device "android".
     */
    public String changeUserStatus() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            body.put("status", status_user);
            body.put("device", "android");
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the global conversation id, not the converid field.
     */
    public String operatorConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", globalUtil.converId);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the global conversation id with joinConversationType, which defaults to 0.
     */
    public String joinConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", globalUtil.converId);
            body.put("type", joinConversationType);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike requestChatMsg, this reads the converid field and adds usertype, and it omits
     * requestid, sid, loginid, usertrail and isvip; exterinfo and the encryption flag follow the
     * same rules as there.
     */
    public String enterConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject fromuser = new JSONObject();
            JSONObject head = getHeader();
            body.put("converid", converid);
            body.put("usertype", GlobalUtilFactory.clientType);
            fromuser.put("userid", SDKCoreManager.getInstance().getNtid());
            fromuser.put("chatstatus", chatstatus);
            fromuser.put("type", GlobalUtilFactory.clientType);

            JSONObject userinfo = new JSONObject();
            userinfo.put("username", SDKCoreManager.getInstance().getUserName());
            fromuser.put("userinfo", userinfo);

            JSONObject startpage = new JSONObject();
            startpage.put("url", globalUtil.startPageUrl);
            startpage.put("pagetitle", globalUtil.startPageTitle);

            startpage.put("level", level);
            startpage.put("levelname", levelname);
            startpage.put("prid", prid);
            fromuser.put("startpage", startpage);
            body.put("fromuser", fromuser);
            // exterinfo
            JSONObject exterinfo = new JSONObject();
            exterinfo.put("sdk", version);
            exterinfo.put("imei", globalUtil.getImei());
            exterinfo.put("devicetype", "android");
            exterinfo.put("erpparam", globalUtil.erpparam);
            if (globalUtil.robotparams != null) {
                JSONObject robotjson = new JSONObject(globalUtil.robotparams);
                exterinfo.put("robot", robotjson);
            }
            if (globalUtil.extraparams != null) {
                JSONObject extrajson = new JSONObject(globalUtil.extraparams);
                exterinfo.put("extraparams", extrajson);
            }
            exterinfo.put("newchat", globalUtil.newchat);
            body.put("exterinfo", exterinfo);
            //加密开关
            String encStr = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData");
            int encryption = Integer.parseInt(encStr);
            body.put("encryption", encryption);
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 退出或离开会话
     */
    public String exitORleaveConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            body.put("converid", converid);
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Leaves the queue of the global template id; headto defaults to 0.
     */
    public String exitQueue() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            body.put("templateid", globalUtil.templateId);
            body.put("headto", headto);
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * target defaults to the site id set in the constructor.
     */
    public String getuserConversation() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            body.put("target", target);
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取联想词
    public String predictMsg() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject fromuser = new JSONObject();
            JSONObject head = getHeader();
            fromuser.put("userid", SDKCoreManager.getInstance().getNtid());
            fromuser.put("status", status_user);
            fromuser.put("type", GlobalUtilFactory.clientType);
            body.put("fromuser", fromuser);
            body.put("converid", globalUtil.converId);
            body.put("message", message);
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 存入数据库的消息
    public String getMsg4DB() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        if (superMsgType == 0) {
            return "";
        }
        try {
            JSONObject jso = new JSONObject();
            jso.put("msgType", msgtype);
            jso.put("msgContent", message);
            jso.put("userId", SDKCoreManager.getInstance().getNtid());
            // clientType 1 stores the touser field; every other type stores the templateId field,
            // not the global template id.
            if (GlobalUtilFactory.clientType == 1) {
                jso.put("toUsers", touser);
            } else {
                jso.put("toUsers", templateId);
            }
            jso.put("converId", converid);
            jso.put("msgTime", createat);
            jso.put("msgId", messageid);
            jso.put("fromUser", SDKCoreManager.getInstance().getNtid());
            // superMsgType and msgStatus are written as strings; msgStatus is always "1".
            jso.put("superMsgType", "" + superMsgType);
            jso.put("msgStatus", String.valueOf(1));
            jso.put("subMsgType", subMsgType);
            jso.put("customResId", customResId);
            jso.put("waiterId", SDKCoreManager.getInstance().getConversationManager().waiterId);
            NLogger.t("数据库存消息").json(jso.toString());
            return jso.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取历史消息
    public String getHistoryMsg() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            if (page != 0 && rp != 0) {
                body.put("page", page);
                body.put("rp", rp);
            }
            if (page == 0 && rp != 0) {
                body.put("rp", rp);
            }
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shared by all the frame builders. m stays 0 unless the caller sets it, u and t come from
     * SDKCoreManager, and e is the site id; the JSONException it may throw is caught by each
     * caller.
     */
    private JSONObject getHeader() throws JSONException {
        JSONObject head = new JSONObject();
        head.put("m", m);
        head.put("u", SDKCoreManager.getInstance().getNtid());
        head.put("t", SDKCoreManager.getInstance().getToken());
        head.put("e", GlobalUtilFactory.siteId);
        head.put("v", version);
        return head;
    }

    // 评价信息接口
    public String ntEvaluation(JSONObject body) {
        try {
            JSONObject msg = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 会话协同
    public String ntCooperate() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONArray jsa = new JSONArray();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("vistorname", vistorname);
            body.put("cooptype", cooptype);
            body.put("description", description);
            if (targets_cooperate != null) {
                for (NConversationAssociate.NCooperateTargets target : targets_cooperate) {
                    JSONObject targ = new JSONObject();
                    targ.put("targetid", target.targetid);
                    targ.put("type", target.type);
                    jsa.put(targ);
                }
            }
            body.put("targets", jsa);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
        }
        return "";
    }

    // 会话协同结果
    public String ntCooperateResult() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", converid);
            body.put("cooptype", cooptype);
            body.put("taskid", taskid);
            body.put("operation", operation_cooperate);
            body.put("description", description);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取未接待会话
     *
     * @param rp   每页显示条目数
     * @param page 第几页
     */
    public String ntGetPengdingConversation(int rp, int page) {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("rp", rp);
            body.put("page", page);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 机器人/人工切换
     *
     * @param body
     */
    public String ntRobotSwitch(JSONObject body) {
        try {
            JSONObject msg = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 3303取消音视频
    public String leaveStreamMedia() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("description", description);
            body.put("time", time);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 3302响应音视频协同
    public String callBackStreamMedia() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("operation", operation);
            body.put("description", description);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //3301发起音视频/文件
    public String streamMedia() {
        try {
            JSONObject msg = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject head = getHeader();
            msg.put("head", head);
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("tasktype", tasktype);
            body.put("description", description);
            msg.put("body", body);
            return msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
