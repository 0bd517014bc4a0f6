/*
 * BroadcastReceiver that turns connectivity broadcasts into state transitions. start registers it
 * once and checks the current state, and each broadcast checks again. check compares the result
 * with the last known state and calls onNetBreakUp or onNetReConnected only on a change. stop
 * unregisters the receiver and forgets the state.
 */
package app.zalletix.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells a screen when the network goes away (onNetBreakUp) and comes back (onNetReConnected),
 * while the screen is in front.
 */
class NetWatcher extends BroadcastReceiver {
    interface Listener {
        void onNetBreakUp();

        void onNetReConnected();
    }

    private final Listener listener;
    /**
     * Last seen state; null means unknown, which is the case after construction or stop.
     */
    private Boolean connected;
    /** The context the receiver is registered with, null when it is not. */
    private Context registered;

    NetWatcher(Listener listener) {
        this.listener = listener;
    }

    void start(Context context) {
        if (registered == null) {
            // Registered on the application context, and stop unregisters from that same stored
            // context.
            registered = context.getApplicationContext();
            registered.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        check(context);
    }

    void stop(Context context) {
        if (registered != null) {
            registered.unregisterReceiver(this);
            registered = null;
        }
        connected = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        check(context);
    }

    private void check(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        // With no previous state, being offline reports a break, but being online reports nothing,
        // since there is no earlier loss to recover from. Example: resume while offline gives
        // onNetBreakUp; later going online means connected is false and now is true, which gives
        // onNetReConnected.
        if (connected == null) {
            if (!now) {
                listener.onNetBreakUp();
            }
        } else if (connected && !now) {
            listener.onNetBreakUp();
        } else if (!connected && now) {
            listener.onNetReConnected();
        }
        // Remembered, so repeated broadcasts that carry the same state call nothing.
        connected = now;
    }
}
