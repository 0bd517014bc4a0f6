package cn.lorrolor.fastresponse;

import android.view.View;

/**
 * Fast responses: the chat window shows a quick reply and sends its message text.
 */
public class NFastResponseAPI {

    public interface NFast {
        void sendFastResponse(String showContent, String sendMsg);

        void setCustomButton(int src, boolean isHideExitButton, View.OnClickListener onClickListener);
    }
}
