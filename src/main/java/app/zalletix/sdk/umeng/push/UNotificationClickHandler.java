/*
 * Both a plain launch and a custom action end in open, which checks the current activity. A live
 * MainActivity routes the message at once through PushUtils. Otherwise the message is parked in
 * App.uMessage and AppStartActivity is started in a new task.
 */
package app.zalletix.sdk.umeng.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.AppStartActivity;
import app.zalletix.MainActivity;
import app.zalletix.common.App;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tapped push notification: with the main screen open the message is routed at once; otherwise
 * it waits in App.uMessage, the app starts, and the main screen routes it when it opens.
 */
public class UNotificationClickHandler extends UmengNotificationClickHandler {
    private final Context context;

    public UNotificationClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        open(msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        open(msg);
    }

    private void open(UMessage msg) {
        Activity current = App.getContext().getCurrentActivity();
        // A finishing MainActivity counts as absent, so the message is not routed into a screen
        // that is closing.
        if (current instanceof MainActivity && !current.isFinishing()) {
            PushUtils.getPushUtils(current).onMsg(msg, null);
            return;
        }
        App.uMessage = msg;
        Intent intent = new Intent(context, AppStartActivity.class);
        // Needed because the context passed in may not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
