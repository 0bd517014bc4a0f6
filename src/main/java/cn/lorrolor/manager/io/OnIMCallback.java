/*
 * Single callback reporting an integer login status for a given site id.
 */
package cn.lorrolor.manager.io;

public interface OnIMCallback {
    void onLoginStatus(String siteid, int status);
}
