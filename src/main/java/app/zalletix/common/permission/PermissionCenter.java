/*
 * Singleton that requests permissions through RxPermissions, reporting success only when all were
 * granted.
 */
package app.zalletix.common.permission;

import android.app.Activity;

import com.luck.picture.lib.permissions.RxPermissions;

/** Checks runtime permissions and asks for the missing ones; the callback hears whether all were granted. */
public class PermissionCenter {
    private static final PermissionCenter INSTANCE = new PermissionCenter();

    public static PermissionCenter getInstance() {
        return INSTANCE;
    }

    public void checkPermission(Activity activity, final PermissionCallBack callBack, final String... permissions) {
        // Only the first permission is reported back; with no permissions it is null.
        final String first = permissions.length > 0 ? permissions[0] : null;
        // request emits one boolean for all the permissions together, and the subscription is not
        // kept.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                callBack.onSuccess(first);
            } else {
                callBack.onfail(first);
            }
        });
    }
}
