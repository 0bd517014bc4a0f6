/*
 * Result callback for PermissionCenter; both methods receive the first permission requested, or
 * null.
 */
package app.zalletix.common.permission;

/** The answer to a permission check, naming the (first) permission asked for. */
public interface PermissionCallBack {
    void onSuccess(String permission);

    void onfail(String permission);
}
