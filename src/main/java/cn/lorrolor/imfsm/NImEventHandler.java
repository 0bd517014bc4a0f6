/*
 * Turns each business event into an IM status change on the lifecycle state machine. handleEvent
 * logs the event and dispatches on its code to one handler, which queries
 * NBusinessConditionQuerier and may then set ESTABLISH, KEEP, IDLE or a decay. Decay goes through
 * decayAsReset or decayAsContinue, which store a restart flag and a delay on NImLifecycleFsm
 * before changing the status. No state is kept here; every decision reads the querier at the
 * moment the event is handled.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Implementing both interfaces lets the class use the event codes and status values such as KEEP
 * and DECAY unqualified.
 */
class NImEventHandler implements NImLifecycleStatus, NImEvent {

    /**
     * Has no default branch, so an unknown code is logged under the unknown-event name and changes
     * nothing. Handling runs synchronously on whichever thread calls this, which is why the thread
     * name is logged.
     */
    static void handleEvent(int event) {

        NLogger.t("IM生命周期").i("处理业务事件: " + NImEvent.Helper.name(event) + ", 处理事件线程: " + Thread.currentThread().getName());

        switch (event) {
            case SEND_MSG:
                onEvent_SendMsg();
                break;
            case RECEIVE_MSG:
                onEvent_ReceiveMsg();
                break;
            case ENTER_CHAT_WINDOW:
                onEvent_EnterChatWindow();
                break;
            case LEAVE_CHAT_WINDOW:
                onEvent_LeaveChatWindow();
                break;
            case BACK_TO_FORE:
                onEvent_BackToFore();
                break;
            case FORE_TO_BACK:
                onEvent_ForeToBack();
                break;
            case IM_CONNECT_SUCCESS:
                onEvent_ImConnectSuccess();
                break;
            case IM_CONNECT_FAILED:
                onEvent_ImConnectFailed();
                break;
            case VIDEO_CHAT_START:
                onEvent_VideoChatStart();
                break;
            case VIDEO_CHAT_STOP:
                onEvent_VideoChatStop();
                break;
            case NETWORK_RESTORE:
                onEvent_NetworkRestore();
                break;
            case DISCONNECT_AT_ONCE:
                onEvent_DisconnectAtOnce();
                break;
        }
    }

    /**
     * 继续上次的衰减计时, 延时设为指定值; clientType为2时IM状态置为 [衰减]
     */
    private static void decayAsContinue(long delay) {
        // Passing false asks the state machine to keep the running countdown rather than restart
        // it. When clientType is not 2, only the flag and delay change and the status stays as it
        // was.
        NImLifecycleFsm.setDecayReset(false);
        NImLifecycleFsm.setDecayDelay(delay);
        if (GlobalUtilFactory.clientType == 2) {
            NImLifecycleFsm.setImStatus(DECAY);
        }

    }

    /**
     * 重置衰减计时, 延时设为指定值; clientType为2时IM状态置为 [衰减]
     *
     * @param delay 衰减延时, 单位ms
     */
    private static void decayAsReset(long delay) {
        // Differs from decayAsContinue only in the true flag, which restarts the countdown so the
        // full delay applies from now.
        NImLifecycleFsm.setDecayReset(true);
        NImLifecycleFsm.setDecayDelay(delay);
        if (GlobalUtilFactory.clientType == 2) {
            NImLifecycleFsm.setImStatus(DECAY);
        }
    }

    private static void onEvent_SendMsg() {
        NLogger.t("IM生命周期").i("事件: 发送消息");

        // Only an unavailable IM is rebuilt; a send over a working connection leaves the status,
        // including any running decay, untouched.
        if (!NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM不可用, 将IM状态置为 [建立]");
            NImLifecycleFsm.setImStatus(ESTABLISH);
        } else {
            NLogger.t("IM生命周期").i("IM可用, 不做操作");
        }
    }

    private static void onEvent_ReceiveMsg() {
        NLogger.t("IM生命周期").i("事件: 收到消息");
        // A message arriving in background outside the chat window restarts the full
        // BACKGROUND_IM_COUNTDOWN instead of continuing it. Inside the window or in foreground,
        // nothing changes.
        if (!NBusinessConditionQuerier.inChatWindow()) {
            NLogger.t("IM生命周期").i("不在聊窗内");
            if (!NBusinessConditionQuerier.inForeground()) {
                NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 重置衰减计时, 后台衰减计时: "
                        + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN
                        + "毫秒");
                decayAsReset(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            } else {
                NLogger.t("IM生命周期").i("在前台, 不做操作");
            }
        } else {
            NLogger.t("IM生命周期").i("在聊窗内, 不做操作");
        }
    }

    private static void onEvent_EnterChatWindow() {
        NLogger.t("IM生命周期").i("事件: 进入聊窗");
        // Entering the chat window connects only when the conversation manager's autoconnect field
        // is 1; otherwise the connection waits for another event, such as sending a message.
        if (NBusinessConditionQuerier.isAutoConnect()) {
            NLogger.t("IM生命周期").i("直连模式, 将IM状态置为 [建立]");
            NImLifecycleFsm.setImStatus(ESTABLISH);
        } else {
            NLogger.t("IM生命周期").i("非直连模式, 不做操作");
        }
    }

    private static void onEvent_LeaveChatWindow() {
        NLogger.t("IM生命周期").i("事件: 离开聊窗");
        // An unavailable IM is not rebuilt on leaving the window, and an available one is kept
        // rather than decayed.
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用, IM状态置为 [保持]");
            NImLifecycleFsm.setImStatus(KEEP);
        } else {
            NLogger.t("IM生命周期").i("IM不可用, 不做操作");
        }
    }

    private static void onEvent_BackToFore() {
        NLogger.t("IM生命周期").i("事件: 后台 -> 前台");
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用, IM状态置为 [保持]");
            NImLifecycleFsm.setImStatus(KEEP);
        } else {
            NLogger.t("IM生命周期").i("IM不可用");
            // Reconnecting needs both a past chat and a short background stay. With the 600000 ms
            // default, a chatted session back after 300000 ms goes to ESTABLISH, while one back
            // after 700000 ms, or one without a chat, stays down.
            if (NBusinessConditionQuerier.hasChatted() && !NBusinessConditionQuerier.tooLongInBackground()) {
                NLogger.t("IM生命周期").i("上次IM连接中有过咨询行为, 且后台未超过10分钟, 应重连IM, IM状态置为 [建立]");
                NImLifecycleFsm.setImStatus(ESTABLISH);
            } else {
                NLogger.t("IM生命周期").i("上次IM连接中没有咨询行为, 或后台已超过10分钟, 不重连IM");
            }
        }
    }

    private static void onEvent_ForeToBack() {
        NLogger.t("IM生命周期").i("事件: 前台 -> 后台");

        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用");

            // An active video call leaves the status unchanged while the app is in background.
            // Otherwise the existing countdown continues with the background delay.
            if (NBusinessConditionQuerier.onVideoChatting()) {
                NLogger.t("IM生命周期").i("当前视频聊天进行中, IM状态不做改变");
            } else {
                NLogger.t("IM生命周期").i("当前没有视频聊天, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: "
                        + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN
                        + "毫秒");
                decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            }
        } else {
            NLogger.t("IM生命周期").i("IM不可用, 不做操作");
        }
    }

    private static void onEvent_ImConnectSuccess() {

        NLogger.t("IM生命周期").i("事件: IM连接成功");

        // A fresh connection is kept in the chat window or in foreground; only in background does
        // it start decaying.
        if (NBusinessConditionQuerier.inChatWindow()) {
            NLogger.t("IM生命周期").i("在聊窗内, IM状态置为 [保持]");
            NImLifecycleFsm.setImStatus(KEEP);
        } else {
            NLogger.t("IM生命周期").i("在聊窗外");
            if (NBusinessConditionQuerier.inForeground()) {
                NLogger.t("IM生命周期").i("在前台, IM状态置为 [保持]");
                NImLifecycleFsm.setImStatus(KEEP);
            } else {
                NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: "
                        + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN
                        + "毫秒");
                decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            }
        }
    }

    private static void onEvent_ImConnectFailed() {

        NLogger.t("IM生命周期").i("事件: IM连接断开");
        NLogger.t("IM生命周期").i("IM状态置为 [闲置]");
        // Any failure sets IDLE without checking window, foreground or network state.
        NImLifecycleFsm.setImStatus(IDLE);
    }

    private static void onEvent_VideoChatStart() {

        NLogger.t("IM生命周期").i("事件: 视频通话开始");
        NLogger.t("IM生命周期").i("IM状态置为 [保持]");
        // Keeps the IM whatever its availability or the app's state; the matching stop event later
        // decides whether to decay or go idle.
        NImLifecycleFsm.setImStatus(KEEP);
    }

    private static void onEvent_VideoChatStop() {

        NLogger.t("IM生命周期").i("事件: 视频通话结束");

        // Applies the same window and foreground rules as a successful connect, but an IM that is
        // unavailable at this point goes to IDLE.
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用");
            if (NBusinessConditionQuerier.inChatWindow()) {
                NLogger.t("IM生命周期").i("在聊窗内, IM状态置为 [保持]");
                NImLifecycleFsm.setImStatus(KEEP);
            } else {
                NLogger.t("IM生命周期").i("在聊窗外");
                if (NBusinessConditionQuerier.inForeground()) {
                    NLogger.t("IM生命周期").i("在前台, IM状态置为 [保持]");
                    NImLifecycleFsm.setImStatus(KEEP);
                } else {
                    NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: "
                            + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN
                            + "毫秒");
                    decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
                }
            }
        } else {
            NLogger.t("IM生命周期").i("IM不可用, IM状态置为 [闲置]");
            NImLifecycleFsm.setImStatus(IDLE);
        }
    }

    private static void onEvent_NetworkRestore() {

        NLogger.t("IM生命周期").i("事件: 网络连接恢复");
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM连接可用, 不做操作");
        } else {
            NLogger.t("IM生命周期").i("IM连接不可用");
            // Rebuilds only after a short outage. While sLastNetInvalidTimeMillis is still 0 the
            // outage counts as too long, so setNetInvalidTime must be called when the network
            // drops for a rebuild to happen.
            if (!NBusinessConditionQuerier.tooLongNetInvalid()) {
                NLogger.t("IM生命周期").i("断网未超过超时: " + NBusinessConditionQuerier.NET_INVALID_TIMEOUT + "毫秒, 需重建IM");
                NImLifecycleFsm.setImStatus(ESTABLISH);
            } else {
                NLogger.t("IM生命周期").i("断网已超过超时: " + NBusinessConditionQuerier.NET_INVALID_TIMEOUT + "毫秒, 不做操作");
            }
        }
    }

    private static void onEvent_DisconnectAtOnce() {

        NLogger.t("IM生命周期").i("事件: 主动断开");

        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用: IM状态置为 [衰减], 重置衰减计时, 主动断开衰减计时: " + NBusinessConditionQuerier.AT_ONCE_IM_COUNTDOWN + "毫秒");
            // Restarts the countdown with the 1 ms AT_ONCE_IM_COUNTDOWN so decay ends almost at
            // once. As with every decay, the status becomes DECAY only when clientType is 2.
            decayAsReset(NBusinessConditionQuerier.AT_ONCE_IM_COUNTDOWN);
        } else {
            NLogger.t("IM生命周期").i("IM不可用, 不做操作");
        }
    }
}
