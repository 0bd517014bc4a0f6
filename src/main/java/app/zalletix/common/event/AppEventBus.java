/*
 * Singleton over the default greenrobot EventBus that wraps every post in an EventCenter.
 * Subscribers therefore all receive EventCenter and tell events apart by code.
 */
package app.zalletix.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: posts EventCenter events to the subscribers' onEvent(EventCenter).
 */
public class AppEventBus {
    private static final AppEventBus instance = new AppEventBus();

    public static AppEventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so registration is checked first;
        // unregistering a subscriber that was never registered is skipped likewise.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(int eventCode) {
        EventBus.getDefault().post(new EventCenter<>(eventCode));
    }

    public void post(int eventCode, Object data) {
        EventBus.getDefault().post(new EventCenter<>(eventCode, data));
    }
}
