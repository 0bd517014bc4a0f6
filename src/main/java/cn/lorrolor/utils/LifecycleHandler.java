/*
 * Tracks whether the app is in the foreground and whether the chat activity is showing, by
 * counting activity start and stop callbacks in one singleton that init registers with the
 * Application. When no activity is between start and stop, the next start counts as a return to
 * the foreground. The stop that makes the counts equal again counts as a move to the background.
 * Each transition is pushed to every registered OnActivityAlterListener, and foreground/background
 * transitions also report a push device status. While the whitelist flag is set, these notices are
 * skipped, and none arrive before init.
 */
package cn.lorrolor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.push.PushManagerFactory;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks{
    private static final String TAG="app声明周期";
    /**
     * Listener registry. The copy-on-write set keeps a listener only once, and notify methods
     * iterate over a snapshot, so a listener may register or remove listeners from inside its
     * callback.
     */
    private static final Set<OnActivityAlterListener> LISTENERS = new CopyOnWriteArraySet<OnActivityAlterListener>();
    private static int resumed;
    private static int paused;
    /**
     * Only started and stopped are read in this class. Their difference is the number of
     * activities currently between onStart and onStop; for example, started=2 and stopped=1 means
     * one visible activity.
     */
    private static int started;
    private static int stopped;
    /**
     * Wall-clock milliseconds of the last move to the background; stays 0 until the first one.
     */
    private long sLastAlteredIntoBackgroundTime;
    /**
     * Names compared with getLocalClassName when an activity is created, and a match sets the
     * whitelist flag. The constructor adds the single entry.
     */
    private List<String> unCheckList = new ArrayList<>();
    /**
     * Compared with getLocalClassName in onActivityResumed and onActivityStopped to detect the
     * chat screen.
     */
    private String chatWindowName="cn.lorrolor.newchatwindow.ChatActivity";
    public interface OnActivityAlterListener {
        void onAppForeToBack();

        void onAppBackToFore();

        void onEnterChatWindow();

        void onLeaveChatWindow();
    }

    /**
     * Eagerly built singleton; its constructor resets the shared static counters once, at class
     * load.
     */
    private static final LifecycleHandler INSTANCE = new LifecycleHandler();

    public static LifecycleHandler getInstance() {
        return INSTANCE;
    }
    private boolean isWhiteList;
    /**
     * Last push status sent. The value -1 means none yet, so the first updatePushStatus call
     * always reports.
     */
    private int lastStatus=-1;

    private LifecycleHandler() {
        resumed = 0;
        paused = 0;
        started = 0;
        stopped = 0;
        unCheckList.add("cn.lorrolor.album.ShowAlbumActivity");
    }



    /**
     * 初始化
     */
    public void init(Application app) {
        if (app == null) {
            throw new NullPointerException("application is null");
        }
        // Registers the shared singleton, then the IM status listener. The listener set keeps that
        // listener once even if init runs again.
        app.registerActivityLifecycleCallbacks(INSTANCE);
        registerListener(NImLifecycleManager.APP_STATUS_LISTENER);
    }

    public void registerListener(OnActivityAlterListener listener) {
        LISTENERS.add(listener);
    }

    public void removeListener(OnActivityAlterListener listener) {
        LISTENERS.remove(listener);
    }

    private static boolean sInChatWindow;
    private static boolean isAppInForeground;

    public boolean isInChatWindow() {
        return sInChatWindow;
    }

    public long getLastAlteredIntoBackgroundTime() {
        return sLastAlteredIntoBackgroundTime;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Reset on every creation, so the whitelist flag reflects the most recently created
        // activity until a whitelisted one is destroyed, not the one being started or stopped later.
        isWhiteList=false;
        if(unCheckList.size()==0){
            return;
        }
        for(String name:unCheckList){
            if(name.equals(activity.getLocalClassName())){
                isWhiteList=true;
                break;
            }
        }
    }


    /**
     *  启动前 started 与 stopped 相等，说明从后台切回前台
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before started++, so equal counts mean no activity was visible; for example,
        // started=3 and stopped=3 make this start a return from the background. With the whitelist
        // flag set, both the notice and the isAppInForeground update are skipped.
        if (isAppShowFromBackground()&&!isWhiteList) {
            isAppInForeground = true;
            notifyForeBackAlter();
        }
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Entering is signalled on resume and leaving on stop, so the chat window counts as
        // entered until it is fully hidden.
        if (activity.getLocalClassName().equals(chatWindowName)) {
            sInChatWindow = true;
            NLogger.t("聊窗监听").d(" 进入聊窗");
            notifyChatWindowAlter();
        }
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) { paused++; }

    @Override
    public void onActivityStopped(Activity activity) {
        // Incremented first, so equal counts below mean the last visible activity just stopped;
        // for example, started=3 with stopped going from 2 to 3.
        stopped++;
        // Leaving is not signalled while the whitelist flag is set, so sInChatWindow then stays
        // true.
        if (activity.getLocalClassName().equals(chatWindowName)&&!isWhiteList) {
            sInChatWindow = false;
            NLogger.t("聊窗监听").d(" 退出聊窗");
            notifyChatWindowAlter();
        }
        if (isAppInBackground()&&!isWhiteList) {
            isAppInForeground = false;
            // Recorded before listeners run, so they can read it through
            // getLastAlteredIntoBackgroundTime.
            sLastAlteredIntoBackgroundTime = System.currentTimeMillis();
            notifyForeBackAlter();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the flag only when a listed activity is destroyed; destroying any other activity
        // leaves it unchanged.
        if (unCheckList.contains(activity.getLocalClassName())) {
            isWhiteList = false;
        }
    }

    /**
     * Same test as isAppInBackground. Its meaning comes from where it is called relative to the
     * counter updates: before started++ here, after stopped++ there.
     */
    private boolean isAppShowFromBackground(){
        if(started==stopped){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断整个应用是否在前台
     *
     * @return if anyone Activity's onStarted, return true;
     * return false only when all Activity's onStopped;
     */
    public boolean isApplicationInForeground() {
        return isAppInForeground;
    }


    private boolean isAppInBackground(){
        if(started==stopped){
            return true;
        }else {
            return false;
        }
    }


    /**
     * For each non-null listener, picks the callback from isAppInForeground. On the background
     * path it first leaves the conversation held in GlobalUtil's converId when that is non-empty,
     * and because this sits inside the loop it runs once per listener. After each callback it
     * reports status 1 when IM is unavailable and 0 otherwise. With no listeners, nothing runs,
     * including the push report.
     */
    public void notifyForeBackAlter() {
        if (LISTENERS.size() > 0) {
            for (OnActivityAlterListener listener : LISTENERS) {
                if (listener != null) {
                    if (isApplicationInForeground()) {
                        listener.onAppBackToFore();
                    } else {
                        if(GlobalUtilFactory.getGlobalUtil() != null  &&  !TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId)){
                            SDKCoreManager.getInstance().leaveConversation(GlobalUtilFactory.getGlobalUtil().converId);
                        }
                        listener.onAppForeToBack();
                    }
                    if(!NImLifecycleManager.isImAvaliable()){
                        updatePushStatus(1);
                    }else{
                        updatePushStatus(0);
                    }
                }
            }
        }
    }

    /**
     * Sends the status, with a 1000 ms argument, only when it differs from the last one.
     * lastStatus is updated even when PushManagerFactory returns null, so a later call with the
     * same status sends nothing.
     */
    private void updatePushStatus(int status){
        if(lastStatus!=status)
        {
            lastStatus=status;
            if(PushManagerFactory.getInstance()!=null)
            {
                PushManagerFactory.getInstance().reportDeviceStatus(status,1000L);
            }
        }
    }

    /**
     * Reads sInChatWindow, which the caller sets just before, to pick enter or leave for each
     * non-null listener.
     */
    private void notifyChatWindowAlter() {
        if (LISTENERS.size() > 0) {
            for (OnActivityAlterListener listener : LISTENERS) {
                if (listener != null) {
                    if (isInChatWindow()) {
                        listener.onEnterChatWindow();
                    } else {
                        listener.onLeaveChatWindow();
                    }
                }
            }
        }
    }
}
