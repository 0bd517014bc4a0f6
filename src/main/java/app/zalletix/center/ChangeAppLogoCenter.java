/*
 * getConfig reads every activity entry of the app's own package, including disabled ones. It notes
 * whether any activity-alias is explicitly enabled and which entry is AppStartActivity. Only when
 * no alias is enabled and that start entry is explicitly disabled does it return the entry to its
 * manifest default.
 */
package app.zalletix.center;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.zalletix.common.App;

/**
 * The launcher logo: the app may declare alternative launcher entries (activity-aliases of the
 * start screen, each with its own icon). getConfig makes sure the start screen's own entry stays
 * the one shown unless an alias has been switched on.
 */
public class ChangeAppLogoCenter {
    private static final ChangeAppLogoCenter INSTANCE = new ChangeAppLogoCenter();

    public static ChangeAppLogoCenter getInstance() {
        return INSTANCE;
    }

    public void getConfig() {
        PackageManager pm = App.getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(App.getContext().getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_DISABLED_COMPONENTS);
            if (info.activities == null) {
                return;
            }
            boolean aliasOn = false;
            ComponentName start = null;
            for (ActivityInfo activity : info.activities) {
                ComponentName name = new ComponentName(activity.packageName, activity.name);
                if (activity.targetActivity != null) {
                    // Only an explicit ENABLED counts, so an alias left at its default state never
                    // sets aliasOn.
                    aliasOn |= pm.getComponentEnabledSetting(name) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                } else if (activity.name.endsWith(".AppStartActivity")) {
                    start = name;
                }
            }
            if (!aliasOn && start != null
                    && pm.getComponentEnabledSetting(start) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                // DONT_KILL_APP keeps the running process alive while the component state changes.
                pm.setComponentEnabledSetting(start, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
    }
}
