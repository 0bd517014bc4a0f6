/*
 * Three queries the chat window makes: an int button source, whether to hide its exit button, and
 * the click handler to attach.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/**
 * The app's own button in the chat window's title bar.
 */
public interface OnCustomButtonListener {
    int setButtonSrc();

    boolean isHideExitButton();

    View.OnClickListener setOnButtonClickListener();
}
