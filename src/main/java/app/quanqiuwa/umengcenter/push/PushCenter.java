/*
 * Every PushAgent call goes through withAgent. It fetches the agent for the stored context and
 * runs one step, catching linkage errors and runtime exceptions so that a host without the push
 * SDK loses only push. register sets notification sound, click handler and resource package before
 * registering. setPushEventListener routes custom messages, initPush enables push and binds an
 * alias, and disablePush turns push off. SDK results arrive later through callbacks that only log
 * or do nothing.
 */
package app.quanqiuwa.umengcenter.push;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * The app's use of Umeng push: register the device, bind the user's alias, turn push off. Push is
 * a service of the device's host; where the push SDK cannot run (its own dependencies missing,
 * as on a desktop JVM), each step is logged and skipped so the app goes on without push.
 */
public class PushCenter {

    /** Hears the custom (non-notification) messages pushed to the app. */
    public interface PushEventListener {
        void onPushEvent(UMessage msg);
    }

    private static final String TAG = "PushCenter";
    private final Context context;

    public PushCenter(Context context) {
        this.context = context;
    }

    /**
     * One action on the agent, run inside withAgent's guard.
     */
    private interface Step {
        void run(PushAgent agent);
    }

    /**
     * The guard covers only the synchronous part of step; callbacks the SDK invokes later run
     * outside this try. what is used only in the warning text.
     */
    private void withAgent(String what, Step step) {
        try {
            // getInstance is inside the try because a missing SDK class fails right here with
            // NoClassDefFoundError, which is a LinkageError.
            step.run(PushAgent.getInstance(context));
        } catch (LinkageError | RuntimeException e) {
            Log.w(TAG, "push unavailable, skipped " + what + ": " + e);
        }
    }

    /**
     * Registers the device for push; taps on notifications go to clickHandler and notification
     * resources are looked up in resourcePackageName.
     */
    public void register(boolean playSound, UHandler clickHandler, String resourcePackageName) {
        withAgent("register", agent -> {
            // playSound chooses between the SDK's enable and disable constants for notification
            // sound.
            agent.setNotificationPlaySound(playSound ? MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
                    : MsgConstant.NOTIFICATION_PLAY_SDK_DISABLE);
            agent.setNotificationClickHandler(clickHandler);
            agent.setResourcePackageName(resourcePackageName);
            // All handlers are set before register is called. The device token appears only in the
            // success log.
            agent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.i(TAG, "push registered: " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e(TAG, "push register failed: " + s + " " + s1);
                }
            });
        });
    }

    public void setPushEventListener(final PushEventListener listener) {
        withAgent("message handler", agent -> agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // With a null listener the handler is still installed, so custom messages are
                // dropped silently.
                if (listener != null) {
                    listener.onPushEvent(msg);
                }
            }
        }));
    }

    /** Turns push on and binds this device to the user's alias, so pushes to the user reach it. */
    public void initPush(String alias, String aliasType) {
        withAgent("alias " + alias, agent -> {
            agent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
            // The alias is bound after enable is requested, and its outcome is only logged
            // together with the alias.
            agent.setAlias(alias, aliasType, (isSuccess, message) ->
                    Log.i(TAG, "alias " + alias + " bound: " + isSuccess + " " + message));
        });
    }

    /** Stops pushes to this device, e.g. after logout. */
    public void disablePush() {
        withAgent("disable", agent -> agent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        }));
    }
}
