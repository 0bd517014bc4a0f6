/*
 * A single shared instance whose finishAllActivity only forwards to App.finishAllActivity, so the
 * list of open screens lives in App.
 */
package app.zalletix.common;

/**
 * Closes every open screen at once (logout, token error); the screens are the ones App keeps
 * (App.insertActivity / clearActivity, called by the base activity).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void finishAllActivity() {
        App.finishAllActivity();
    }
}
