/*
 * Logs the simple class name of the given activity, under a fixed tag, whenever the call state
 * moves away from idle; a null activity logs nothing.
 */
package cn.lorrolor.utils.common;

import android.app.Activity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.lorrolor.network.utils.NLogger.NLogger;

/**
 * Watches calls while the chat window is open.
 */
public class CustomPhoneStateListener extends PhoneStateListener {
    private final Activity activity;

    public CustomPhoneStateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // Any state other than idle, that is ringing or in a call, counts.
        if (state != TelephonyManager.CALL_STATE_IDLE && activity != null) {
            NLogger.t("通话").i("通话中: %s", activity.getClass().getSimpleName());
        }
    }
}
