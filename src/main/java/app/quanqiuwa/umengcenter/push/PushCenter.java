package app.quanqiuwa.umengcenter.push;

import android.content.Context;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/** The app's use of Umeng push: register the device, bind the user's alias, turn push off. */
public class PushCenter {

    /** Hears the custom (non-notification) messages pushed to the app. */
    public interface PushEventListener {
        void onPushEvent(UMessage msg);
    }

    private static final String TAG = "PushCenter";
    private final PushAgent pushAgent;

    public PushCenter(Context context) {
        pushAgent = PushAgent.getInstance(context);
    }

    /**
     * Registers the device for push; taps on notifications go to clickHandler and notification
     * resources are looked up in resourcePackageName.
     */
    public void register(boolean playSound, UHandler clickHandler, String resourcePackageName) {
        pushAgent.setNotificationPlaySound(playSound ? MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
                : MsgConstant.NOTIFICATION_PLAY_SDK_DISABLE);
        pushAgent.setNotificationClickHandler(clickHandler);
        pushAgent.setResourcePackageName(resourcePackageName);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                android.util.Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                android.util.Log.e(TAG, "push register failed: " + s + " " + s1);
            }
        });
    }

    public void setPushEventListener(final PushEventListener listener) {
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                if (listener != null) {
                    listener.onPushEvent(msg);
                }
            }
        });
    }

    /** Turns push on and binds this device to the user's alias, so pushes to the user reach it. */
    public void initPush(String alias, String aliasType) {
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        pushAgent.setAlias(alias, aliasType, (isSuccess, message) ->
                android.util.Log.i(TAG, "alias " + alias + " bound: " + isSuccess + " " + message));
    }

    /** Stops pushes to this device, e.g. after logout. */
    public void disablePush() {
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
