/*
 * Callback surface that the conversation core drives, with one method per event. Most events hand
 * over a site id plus a raw string, which the implementer must parse itself. onNotifyErrorMsg
 * passes a parsed JSONObject instead, and onLeaveMsgInfo a typed list. loginIM is the only method
 * that takes a callback, and the implementer reports login success or an error code back through
 * it.
 */
package cn.lorrolor.manager.io;

import org.json.JSONObject;

import java.util.List;

import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

public interface NConverCoreListener {
    void loginIM(LorrolorCoreCallback callback);

    void onIMStatus(boolean isImAvaliable, int imStatus);

    /**
     * Settings arrive as separate values and also as the whole settingsInfo string. autoconnect
     * and evaluationEnable are ints, not booleans, so implementers must compare them against
     * codes.
     */
    void onSettingsInfo(String siteid, String name, String logo, int autoconnect, int evaluationEnable, String settingsInfo);

    /**
     * useable and isAuto are ints as well. The settings list arrives already typed, unlike the
     * string payloads of the other events.
     */
    void onLeaveMsgInfo(String appkey, String templateid, int useable, int isAuto, String leaveMsgWords, String leaveMsgUrl, List<LeaveMsgSettingBody> settings);

    void onConversationInformation(String siteid, String str, boolean isNewConver);

    void onConversationList(String siteid, String str);

    void onConversationMemberInfo(String siteid, String str);

    void onConversationTerminated(String siteid, String str);

    void onConversationLeaved();

    void onConversationCooperate(String siteid, String msg);

    void onConversationCooperateResult(String siteid, String msg);

    void onQueueInformation(String siteId, String str);

    void onReceiveMsg(String siteid, String str);

    void onReceivePushMessage(String pushMessage);

    void onPredictMessage(String siteid, String str);

    void onSystemMessage(String siteid, String msg);

    void onUserInformation(String siteid, String str);

    void onUserHistoryConversations(String siteid, String msg);

    void onInviteConversationEvaluation(String siteid, String msg);

    void onGetGroupListResult(String siteid, String msg);

    void onGetGroupUsersResult(String siteid, String msg);

    void onRobotSwitchResult(String siteid, String msg);

    /**
     * Keyed by message id rather than by site id, so results can be matched to the sent message.
     */
    void onSendStatus(String msgId, boolean isSuccessed, long msgTime);

    void onNotifyErrorMsg(String siteid, JSONObject error);

    /**
     * The three video events carry an int code (taskType or operation) or a uid, each alongside a
     * description string.
     */
    void onNotifyChatVideo(String siteid, int taskType, String description);

    void onChatVideoResult(String siteid, int operation, String description);

    void onChatVideoLeave(String siteid, String uid, String description);

    void onFastQuestion(String msg);

    void sendHyperText(String msg);

    void setHyperMsg(String str);

    void setHyper4OpenOtherPage(String jsonStr);
}
