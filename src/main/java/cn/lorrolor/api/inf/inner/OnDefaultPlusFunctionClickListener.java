/*
 * Single-method callback that receives only a name string each time.
 */
package cn.lorrolor.api.inf.inner;

public interface OnDefaultPlusFunctionClickListener {
    void onDefaultPlusFunctionClick(String name);
}
