/*
 * Passes text through unchanged, turning null into the empty string.
 */
package cn.lorrolor.conversation.msgbean;

import android.text.TextUtils;

class NTextMsg {
    /**
     * 功能描述：利用原始文本生成文本消息
     */
    public String createTextMsg(String inText) {
        if (TextUtils.isEmpty(inText)) {
            return "";
        }
        return inText;
    }
}
