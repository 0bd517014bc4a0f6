/*
 * Callbacks through which the chat core pushes state to the chat screen. They cover message list
 * refreshes, conversation and visitor status, settings, queue position, evaluation invites and
 * results, pages to open, transfer tips and results, and a few site-specific actions. The
 * interface only declares them, so when and in what order they fire is up to the caller.
 */
package cn.lorrolor.chatuicore;

import android.content.Intent;

import java.util.List;

import cn.lorrolor.utils.entity.NMsg;

public interface XNChatUICoreListener {
    void onNotifyFreshListview(List<NMsg> msgList, NMsg noFresh, NMsg onFresh, int loadFreash);

    void onNotifyConversationInfo(String kfname, int status, int newconvertype);

    void onNotifyVistorStatus(int status);

    void onNotifySettingsInfo(String name, String logo, String settingInfo);

    void onNotifyQueueInfo(String queueMsg, int levelmsg, int isGiveUPQue, int shownums, String content, String waiter_name);

    void onNotifyInviteEvaluate(String code);

    void onNotifyEvaluatedResult(int errortype, String content, long currentMsgID);

    void onNotifyOpenHyperPage(Intent data);

    void openOtherPage4pop(Intent intent);

    void notifyEnterLeavmsg();

    void notifyGiveUPQuene(boolean noFreshlistviewbl);

    void notifyPredict(NMsg predictMsg);

    void notifyRreshButtomHyperMedia(String url, String switchId);

    void notifySendStatus(boolean isSend);

    void notifySnapView(String url, String winId, int maxOutput);

    void onShowTransferTip(String from_nick, int timeout_millis, String taskid);

    void sendTransferResult(int type, String taskid);

    void refreshListView();

    void reloadHistroy();

    void showGoods(String goodsInfo);

    void haierCall(String phoneNo);

    void haierMsg(String userid);
}
