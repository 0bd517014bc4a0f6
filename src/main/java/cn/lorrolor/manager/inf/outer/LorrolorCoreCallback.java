/*
 * Two-outcome callback: successed when the call works, or failed with an integer error code.
 */
package cn.lorrolor.manager.inf.outer;

public interface LorrolorCoreCallback {
    void successed();

    void failed(int errorcode);
}
