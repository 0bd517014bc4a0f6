/*
 * Single-method callback that receives only the tapped function's name.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told when one of the app's own functions of the input panel is tapped.
 */
public interface OnPlusFunctionClickListener {
    void onPlusFunctionClick(String functionName);
}
