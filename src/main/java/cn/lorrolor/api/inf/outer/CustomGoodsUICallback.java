/*
 * Single-method callback that the chat UI asks for one View.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/**
 * The app's own view for goods messages.
 */
public interface CustomGoodsUICallback {
    View setCustomUI();
}
