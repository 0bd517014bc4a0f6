/*
 * The input panel's owner initialises it with an activity and the view above it, and releases it
 * with destroy. In between it hides the panel, moves text into and out of the edit box, and
 * refreshes evaluation, robot and navigation bar state.
 */
package cn.lorrolor.chatoperator.base;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * What the chat window controls on its input panel.
 */
public interface IChatControl {
    void init(@NonNull FragmentActivity activity, View aboveElement);

    void updateConfig();

    boolean hasFinishedInit();

    boolean isHide();

    boolean hide();

    void refreshEvaluateFunction(boolean ishasevaluate);

    void setTextToEdit(String text);

    String getTextFromEdit();

    void destroy();

    void onOutClick();

    void refreshRobotStatus();

    void setNavigationbar(String url, String hyperhtml);
}
