/*
 * Holds per-site chat state for one SDK session: feature switches, the current agent's details,
 * notice and unread-message fields, and two lookup tables. conversationInfoMap maps each
 * conversation ID to its ConversationInfo; getConversationInfo creates entries on first use, and
 * the remove methods delete them by conversation ID, request ID or template ID.
 * targetId2RequestIdMap separately links a template ID to a request ID, with empty template IDs
 * sharing one fallback key. The class is Serializable, so every non-transient field, including
 * both maps, is part of its serialized form.
 */
package cn.lorrolor.conversation;

import android.text.TextUtils;

import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.cManager.WaiterInfo;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.settings.EvaluateInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class NConversationManager implements Serializable {

    private static final long serialVersionUID = 9029265721178841898L;
    /**
     * Keyed by template ID; the put and get methods both map a null or empty template ID to the
     * same literal key, so all such entries overwrite one another.
     */
    private Map<String, String> targetId2RequestIdMap = new HashMap<String, String>(); // 模板ID-服务ID
    /**
     * ConcurrentHashMap rejects null keys and values, so a conversation ID passed to
     * getConversationInfo must be non-null.
     */
    public Map<String, ConversationInfo> conversationInfoMap = new ConcurrentHashMap<String, ConversationInfo>(); // 所属于站点ID下所有模版对应的会话信息

    public volatile boolean isTouchVoice; // 用于录音屏蔽调的震动提示
    public boolean chatWindowOpen; // 聊天窗口是否打开

    private boolean isOpenedChatWindow; // 智真客服、人工客服都没有正常对话的情况下，chat窗口打开

    public boolean isAvailableLeavemsg = true; // leavemsgvisible//是否可用 是否显示留言规则来决定
    public int leaveMsgPlan = 0;
    public String leaveMsgURL = ""; // 跳转到留言的URL
    public int enable_evaluate = 1; // evaluate//是否有评价
    public int enable_picture = 1; // picture//是否图片
    public int enable_face = 1; // face//是否有表情
    public int enable_voiceInfo = 1; // voiceinfor//是否有语音
    public int enable_smallVideo = 1; // small//是否有小视频
    public int common_problems = 1; // commonproblems//是否有常见问题
    public int leaveuseable; // leaveuseable//是否可以留言 0,表示隐藏；1，表示显示
    public int enable_staffservice = 1; // staffservice//是否可以转人工服务 0：隐藏 1：可用
    public int enable_voice_recognition = 1;//是否开启语音识别 0：关闭，1：开启-android
    public int voice_recognition_position = 1;//语音识别的位置 1：输入框内，2：新气泡区域-android
    public int enable_input_guide = 1;// 是否开启联想输入功能 0,关闭，1，开启
    public int autoconnect; // 是否开启自动连接功能 0:不开启，1：开启
    public String settingicon = null;

    public String kfid = null; // kfid
    public String kfname = null; // 客服的昵称
    public String goodsId = null; // 商品ID
    public int kefustatus = -1; // 客服状态 -1为一个默认值 原因是必须先收到客服信息才能判断客服状态是否为离线消息，
                                // 先收到客服信息，再收到留言等消息，离线消息是下发在留言或满意度评价后面出现。
    public boolean isOpenCamera = true; // 能否使用摄像头
    public boolean isReversalCamra = true; // 是否可以前后转换摄像头
    public boolean isOpenMicrophone = true; // 是否可以使用麦克风录音

    public ArrayList<EvaluateInfo> evaluateInfos; // 一组评价满意度的词语
    public List<LeaveMsgSettingBody> leaveMsgSettingList; // 留言项目设置列表

    public String enterpriseLogo; // 企业LOGO
    public String enterpriseName; // 企业名称
    public long sdkdisconnecttime; // 断线请求后超过时长后断开连接的时间，ANDROID SDK单独定义
    public String sellerId; // 客服ID
    public String siteId; // 站点ID
    public String toUser; // TO属性
    public String templateid; // 模版ID唯一标识
    public String templateName = "";
    public String waiterIconUrl = ""; // 获取staff_pic
    public String waiterSignature = ""; // 客服签名 left_welcometalk
    public String waiterId = ""; // 客服接口 staff_id(客服号或kf_id或id)
    public String waitername = ""; // 客服名称
    public int waiterType = 1; // 客服状态isWaiter(当类型为1时没有客服昵称和签名，等于机器人)
    public List<WaiterInfo> waiterList = new ArrayList<WaiterInfo>(); // 坐席列表

    public int isNotice; // 是否开启公告显示 0不开启，1开启
    public String noticeContent; // 公告文本
    public int unReadMsgNum;// 未读消息数目

    public String newMsgId; // 后台接收到新消息的ID
    public Long newMsgTime; // 后台接收到新消息的时间

    public volatile boolean isQueuing = false;

    public void setChatWindowStatus(boolean isOpened) {
        isOpenedChatWindow = isOpened;
    }

    public boolean getChatWindowStatus() {
        return isOpenedChatWindow;
    }

    /**
     * 功能描述：新增模板ID对应服务ID的属性
     */
    public void putTargetId2RequestIdMap(String setTemplateId, String requestId) {
        // Same substitution as in getTargetId2RequestIdMap; the two must stay identical or lookups
        // for empty IDs will miss the stored value.
        if (TextUtils.isEmpty(setTemplateId)) {
            setTemplateId = "templateId";
        }
        targetId2RequestIdMap.put(setTemplateId, requestId);
    }

    /**
     * 功能描述：根据模板ID获取对应的服务ID
     */
    public String getTargetId2RequestIdMap(String setTemplateId) {
        if (TextUtils.isEmpty(setTemplateId)) {
            setTemplateId = "templateId";
        }
        return targetId2RequestIdMap.get(setTemplateId);
    }

    /**
     * 功能描述：根据会话ID获取对应的模板ID（取最后一个"_"之前的部分）
     */
    public String getTemplateIdByConverId(String converId) {
        // The template ID is everything before the last underscore, e.g. "shop_a_42" gives
        // "shop_a"; a non-empty ID with no underscore makes lastIndexOf return -1 and substring
        // throw.
        return TextUtils.isEmpty(converId) ? "" : converId.substring(0, converId.lastIndexOf("_"));
    }

    public ConversationInfo getConversationInfo(String converId) {
        ConversationInfo info = conversationInfoMap.get(converId);
        // Get-or-create: the method never returns null, and looking up an unknown ID leaves an
        // empty ConversationInfo stored under that ID.
        if (info == null) {
            info = new ConversationInfo();
            conversationInfoMap.put(converId, info);
        }

        return info;
    }

    /**
     * 功能描述：根据会话ID移除对应的会话
     */
    public void removeCovnersationByConverId(String converId) {
        // The empty check also keeps a null ID away from the ConcurrentHashMap, which would throw
        // on a null key.
        if (!TextUtils.isEmpty(converId) && conversationInfoMap.containsKey(converId)) {
            conversationInfoMap.remove(converId);
        }
    }

    /**
     * 功能描述：根据调研ID获取会话ID，并移除缓存的会话
     */
    public void removeConversationByRequetId(String requetId) {
        if (!TextUtils.isEmpty(requetId)) {
            String converId = null;
            // Linear scan; only the first conversation whose request ID matches is removed, and if
            // none match, converId stays null and the call below does nothing.
            Iterator<Entry<String, ConversationInfo>> iterator = conversationInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, ConversationInfo> entry = iterator.next();
                ConversationInfo conversationeInfo = entry.getValue();
                String requestID = conversationeInfo.getRequestID();
                if (!TextUtils.isEmpty(requestID) && requestID.equals(requetId)) {
                    converId = entry.getKey();
                    break;
                }
            }

            removeCovnersationByConverId(converId);
        }
    }

    /**
     * 功能描述：根据模板ID移除调研对应的会话ID，并移除缓存的会话
     */
    public void removeConversationByTemplateId(String templateid) {

        if (!TextUtils.isEmpty(templateid)) {
            String converId = null;
            // Same first-match scan as removeConversationByRequetId but comparing getTemplateid;
            // other cached conversations with the same template ID are left in place.
            Iterator<Entry<String, ConversationInfo>> iterator = conversationInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, ConversationInfo> entry = iterator.next();
                ConversationInfo conversationeInfo = entry.getValue();
                String templateID = conversationeInfo.getTemplateid();
                if (!TextUtils.isEmpty(templateID) && templateID.equals(templateid)) {
                    converId = entry.getKey();
                    break;
                }
            }

            removeCovnersationByConverId(converId);
        }
    }

    /**
     * 功能描述：清除所有对话全局数据
     */
    public void clearConversationInfo() {
        if (conversationInfoMap.size() != 0) {
            conversationInfoMap.clear();
        }
    }

    /**
     * Records the most recent background message; both fields are overwritten together, and
     * newMsgTime may be null.
     */
    public void setUnReadNewMsg(String newMsgId, Long newMsgTime) {
        this.newMsgId = newMsgId;
        this.newMsgTime = newMsgTime;
    }

    /**
     * 检测会话是否存在
     */
    public String conversationIsExistByTemplateId(String templateId) {
        if (null != conversationInfoMap) {
            for (Entry<String, ConversationInfo> entry : conversationInfoMap.entrySet()) {
                String key = entry.getKey();
                // Substring match on the key, not an exact template ID comparison: "t1" matches
                // "t1_5" but also "t11_5"; the first hit in map iteration order is returned, and
                // "" means no key matched.
                if (key.contains(templateId)) {
                    return key;
                }
            }
        }
        return "";
    }

}
