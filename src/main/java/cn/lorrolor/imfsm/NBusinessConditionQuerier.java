/*
 * Holds the business facts that IM lifecycle decisions depend on. Chat and video flags and the
 * last network-loss time are pushed in through the public setters. The package-private predicates
 * combine them with lifecycle, network and conversation-manager state each time they are called.
 * The event handler reads these predicates to pick the next IM status, and the public timeout and
 * countdown fields can be reassigned at runtime to tune those decisions.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;

/**
 * IM生命周期中业务条件的查询类
 */
public class NBusinessConditionQuerier {

    /**
     * 后台停留超过此时长后, 回到前台时不再重连IM, 单位ms
     */
    public static long BACKGROUND_TIMEOUT = 10 * 60 * 1000;

    /**
     * 断网超过此时长后, 网络恢复时不再重建IM, 单位ms
     */
    public static long NET_INVALID_TIMEOUT = 10 * 60 * 1000;

    /**
     * 前台IM衰减计时, 单位ms
     */
    public static long FOREGROUND_IM_COUNTDOWN = 10 * 60 * 1000;

    /**
     * 后台IM衰减计时, 单位ms
     */
    public static long BACKGROUND_IM_COUNTDOWN = 10 * 60 * 1000;

    /**
     * Stays 0 until setNetInvalidTime is called, so tooLongNetInvalid reports true because the
     * current epoch time is far above the 600000 ms default.
     */
    private static long sLastNetInvalidTimeMillis;

    /**
     * 主动断开时的衰减计时, 单位ms
     */
    final static long AT_ONCE_IM_COUNTDOWN = 1;

    /**
     * Both flags start false, so before any update the user counts as not having chatted and not
     * being in a video call.
     */
    private static boolean sHasChatted;
    private static boolean sOnVideoChatting;

    public static void updateChatStatus(boolean hasChatted) {
        sHasChatted = hasChatted;
    }

    public static void updateVideoChattingStatus(boolean onVideoChatting) {
        sOnVideoChatting = onVideoChatting;
    }

    public static void setNetInvalidTime(long netInvalidTime) {
        sLastNetInvalidTimeMillis = netInvalidTime;
    }

    /**
     * 当前网络连接是否可用.
     */
    static boolean isNetValid() {
        return NetworkNotifier.hasConnected();
    }

    static boolean isImAvaliable() {
        return NImLifecycleManager.isImAvaliable();
    }

    static boolean isAutoConnect() {
        return SDKCoreManager.getInstance().getConversationManager().autoconnect == 1;
    }

    static boolean hasChatted() {
        return sHasChatted;
    }

    static boolean tooLongInBackground() {
        // With the 600000 ms default, entering background at t and asking at t + 700000 gives
        // true, while asking at t + 300000 gives false.
        return System.currentTimeMillis() - LifecycleHandler.getInstance().getLastAlteredIntoBackgroundTime() > BACKGROUND_TIMEOUT;
    }

    static boolean inChatWindow() {
        return LifecycleHandler.getInstance().isInChatWindow();
    }

    static boolean inForeground() {
        return LifecycleHandler.getInstance().isApplicationInForeground();
    }

    static boolean tooLongNetInvalid() {
        return System.currentTimeMillis() - sLastNetInvalidTimeMillis > NET_INVALID_TIMEOUT;
    }

    static boolean onVideoChatting() {
        return sOnVideoChatting;
    }
}
