/*
 * Callback that receives the view to fill, the custom type and an array of content strings.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/**
 * Fills the app's own view of a custom message.
 */
public interface OnShowCustomMsgListener {
    void onShowCustomMsgListener(View view, int type, String[] content);
}
