/*
 * Public entry point for the IM lifecycle. It turns app foreground/background changes, chat-window
 * changes, network restores and IM login callbacks into event codes. These codes are posted to a
 * background HandlerThread, which passes each one to NImEventHandler. The manager also keeps an
 * availability flag, updated from login callbacks. It holds the set of status listeners, which
 * both the login callback and NImLifecycleFsm notify. If the event thread dies, its
 * uncaught-exception handler starts a replacement and swaps it into sEventHandler.
 */
package cn.lorrolor.imfsm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import cn.lorrolor.manager.io.OnIMCallback;
import cn.lorrolor.manager.io.OnImStatusChangeListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * IM生命周期的管理
 */
public class NImLifecycleManager implements NImLifecycleStatus, NImEvent {
    
    /**
     * IM状态监听器集合
     */
    private static final Set<OnImStatusChangeListener> LISTENERS = new CopyOnWriteArraySet<>();
    
    /**
     * IM是否可用标记
     */
    private static boolean sIsImAvaliable;
    
    /**
     * 注册IM状态监听器
     *
     * @param imStatusChangeListener 要注册的监听器
     */
    public static void registerListener(OnImStatusChangeListener imStatusChangeListener) {
        if (imStatusChangeListener != null) {
            // The copy-on-write set ignores duplicates and lets notifyImStatusUpdate iterate while
            // listeners are added or removed on other threads.
            LISTENERS.add(imStatusChangeListener);
        }
    }
    
    /**
     * 反注册IM状态监听器
     *
     * @param imStatusChangeListener 要移除的监听器
     */
    public static void unregisterListener(OnImStatusChangeListener imStatusChangeListener) {
        if (imStatusChangeListener != null) {
            LISTENERS.remove(imStatusChangeListener);
        }
    }
    
    /**
     * @return 返回当状态IM生命周期状态: 闲置, 建立, 保持, 衰减
     */
    public static int getImLifecycleStatus() {
        // Read straight from the state machine, so the value changes only through
        // NImLifecycleFsm.setImStatus.
        return NImLifecycleFsm.getImLifecycleStatus();
    }
    
    /**
     * @return IM是否可用标记
     */
    public static boolean isImAvaliable() {
        return sIsImAvaliable;
    }
    
    /**
     * 将业务事件投递到事件处理线程
     */
    public static void newEvent(int event) {
        NLogger.t("IM生命周期").i("接收业务事件: " + NImEvent.Helper.name(event));
        if (sEventHandler != null) {
            // The event code travels as the message's what field, and the event thread handles
            // events one at a time in posting order.
            sEventHandler.sendEmptyMessage(event);
        }
    }
    
    /**
     * APP前后台切换监听器
     */
    public static final LifecycleHandler.OnActivityAlterListener APP_STATUS_LISTENER
            = new LifecycleHandler.OnActivityAlterListener() {
        @Override
        public void onAppForeToBack() {
            newEvent(FORE_TO_BACK);
        }
        
        @Override
        public void onAppBackToFore() {
            newEvent(BACK_TO_FORE);
        }
        
        /**
         * 进入聊天窗口
         */
        @Override
        public void onEnterChatWindow() {
            newEvent(ENTER_CHAT_WINDOW);
        }
        
        /**
         * 离开聊天窗口
         */
        @Override
        public void onLeaveChatWindow() {
            newEvent(LEAVE_CHAT_WINDOW);
        }
    };
    
    /**
     * 网络状态变化监听
     */
    public static final NetworkNotifier.OnNetStatusChangeListener NET_LISTENER
            = new NetworkNotifier.OnNetStatusChangeListener() {
        @Override
        public void onNetStatusChanged(boolean isConnected) {
            // Only a reconnect produces an event; a lost connection is ignored here.
            if (isConnected) {
                newEvent(NETWORK_RESTORE);
            }
        }
    };
    
    /**
     * IM事件分发器, 接收IO层回调并加以过滤与事件分发.
     */
    public static final OnIMCallback IM_CALLBACK_DISPATCHER = new OnIMCallback() {
        @Override
        public void onLoginStatus(String siteid, int status) {
            //连接成功
            LifecycleHandler.getInstance().notifyForeBackAlter();
            // The code treats a status of 10 as a successful connection and any other value as a
            // disconnect.
            if (status == 10) {
                NLogger.t("IM生命周期").i("收到IM底层的连接状态: 连接成功");
                // The flag is set before the event is posted, so isImAvaliable already reads true
                // when the event thread handles IM_CONNECT_SUCCESS.
                sIsImAvaliable = true;
                NBusinessConditionQuerier.updateChatStatus(false);
                newEvent(IM_CONNECT_SUCCESS);
            } else {
                //连接失败
                NLogger.t("IM生命周期").i("收到IM底层的连接状态: 连接断开");
                sIsImAvaliable = false;
                newEvent(IM_CONNECT_FAILED);
                
                // A disconnect while the network is invalid records the current time as the time
                // the network was lost.
                if (!NBusinessConditionQuerier.isNetValid()) {
                    NLogger.t("IM生命周期").i("此时网络连接不可用, " +
                                                 "IM连接断开可能时由网络断开引起的, 应更新断网时间");
                    NBusinessConditionQuerier.setNetInvalidTime(System.currentTimeMillis());
                }
            }
            // Listeners receive the login status code passed to this callback, together with the
            // updated availability flag.
            notifyImStatusUpdate(status);
            LifecycleHandler.getInstance().notifyForeBackAlter();
        }
    };
    
    static void notifyImStatusUpdate(int newStatus) {
        NLogger.t("IM生命周期").i("上报IM生命周期到业务层" + ", IM可用: "
                                     + (sIsImAvaliable ? "是" : "否")
                                     + ", IM生命周期:"
                                     + NImLifecycleStatus.Helper.name(newStatus));
        for (OnImStatusChangeListener listener : LISTENERS) {
            if (listener != null) {
                // Each listener is called on the thread that triggered the report, which can be
                // the IM callback thread or whichever thread called setImStatus.
                listener.onImStatus(sIsImAvaliable, newStatus);
            }
        }
    }
    
    private static final Handler.Callback EVENT_HANDLER_CALLBACK = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NImEventHandler.handleEvent(msg.what);
            // Returning true marks every message as handled, so the Handler does nothing more with
            // it.
            return true;
        }
    };
    
    /**
     * 线程异常监听器, 线程挂后重建并作记录
     */
    private static int sThreadDiedCount;
    /**
     * This field must be declared above sEventHandler, because static fields initialize in textual
     * order and createNewHandleThread reads it.
     */
    private static final Thread.UncaughtExceptionHandler EXCEPTION_HANDLER
            = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            sThreadDiedCount++;
            // The replacement thread starts with its own empty queue and takes the new count in
            // its name: after the first crash it is named ImEventThread-1.
            sEventHandler = createNewHandleThread();
        }
    };
    
    /**
     * 事件处理线程
     */
    private static Handler sEventHandler = createNewHandleThread();
    
    /**
     * This runs while sEventHandler is being initialized, so EXCEPTION_HANDLER and
     * EVENT_HANDLER_CALLBACK must be declared above that field, or the thread would get null
     * values.
     */
    private static Handler createNewHandleThread() {
        HandlerThread handlerThread =
                new HandlerThread("ImEventThread-" + sThreadDiedCount, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.setUncaughtExceptionHandler(EXCEPTION_HANDLER);
        handlerThread.start();
        // getLooper blocks until the started thread has created its Looper, so the Handler is
        // bound to a live queue.
        return new Handler(handlerThread.getLooper(), EVENT_HANDLER_CALLBACK);
    }
    
}
