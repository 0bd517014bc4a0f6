/*
 * Broadcasts connectivity changes to registered listeners. The first add registers one static
 * receiver for the system connectivity action on GlobalUtilFactory.appContext. Each broadcast then
 * checks the active network and passes a single connected flag to every listener. All state is
 * static, and removing or clearing listeners does not unregister the receiver.
 */
package cn.lorrolor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NetworkNotifier {

    // 对网络状态敏感的使用者，需要实现 OnNetStatusChangeListener 接口
    private static final Set<OnNetStatusChangeListener> mOnNetStatusChangeListeners = new HashSet<>();

    // 系统网络状态广播接收器，主要接收网络状态改变的广播事件
    private static final BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetStatusChanged(context);
        }
    };

    /**
     * Set only after registerReceiver succeeds, so a failed registration is retried on the next
     * add.
     */
    private static boolean sHasInit = false;

    private NetworkNotifier() {
    }


    /**
     * 初始化广播接收器并注册
     */
    private static synchronized void init() {
        if (!sHasInit) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                // Needs appContext to be set before the first add. If registration throws, the
                // error is logged and sHasInit stays false.
                GlobalUtilFactory.appContext.registerReceiver(mNetStatusReceiver, filter);
                sHasInit = true;
            } catch (Exception e) {
                NLogger.e("网络监听初始化失败");
                sHasInit = false;
                e.printStackTrace();
            }
        }
    }


    public static void add(OnNetStatusChangeListener onNetStatusChangeListener) {
        mOnNetStatusChangeListeners.add(onNetStatusChangeListener);

        // The listener is placed in the set before the receiver is registered, so it is already
        // present for the first broadcast.
        init();
    }

    public static void remove(OnNetStatusChangeListener onNetStatusChangeListener) {
        mOnNetStatusChangeListeners.remove(onNetStatusChangeListener);
    }

    public static void clear() {
        mOnNetStatusChangeListeners.clear();
    }

    public static boolean hasConnected() {
        return hasConnected(GlobalUtilFactory.appContext);
    }

    /**
     * Computes the connected state once per broadcast and hands the same value to every listener.
     */
    private static void onNetStatusChanged(Context context) {
        boolean hasConnected = hasConnected(context);

        // Iterates over a snapshot, so a listener may add or remove listeners from its
        // callback; such changes take effect from the next broadcast.
        Iterator<OnNetStatusChangeListener> iterator = new HashSet<>(mOnNetStatusChangeListeners).iterator();
        while (iterator.hasNext()) {
            OnNetStatusChangeListener onNetStatusChangeListener = iterator.next();
            onNetStatusChangeListener.onNetStatusChanged(hasConnected);
        }
    }

    private static boolean hasConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // No active network counts as disconnected; otherwise the network's isConnected
                // result is used.
                return networkInfo != null ? networkInfo.isConnected() : false;
            }
        }
        return true; // context 或 ConnectivityManager 为空时视为已连接
    }

    // 网络状态改变监听器，对网络状态敏感的使用者实现该接口
    public interface OnNetStatusChangeListener {
        void onNetStatusChanged(boolean hasConnected);
    }
}
