/*
 * Binds one outgoing text message: initView finds the views, and setData fills the time stamp,
 * text, long-press copying and send status through MsgTools. refreshStatus can be called alone to
 * update only the progress and failure marks when the send state changes.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.entity.NMsg;
import com.lorrolor.xnchatui.R;

/**
 * Outgoing text row: the text, its time and its send status.
 */
public class RightTextHolder extends BaseHolder {
    private TextView sdk_tvSendTime;
    /**
     * Public because MsgTools.setTextContent writes the shown text into it.
     */
    public TextView sdk_tvContent;
    private LorrolorUIRoundedImageView iv_rt_userhead;
    private LinearLayout send_fail;
    private ProgressBar pB_text;
    private RightTextView rightBubble;
    /**
     * The row-kind value passed to MsgTools; the MsgTools methods called here do not read it.
     */
    private final int RIGHT_TEXT = 1;

    public RightTextHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        sdk_tvSendTime = layout.findViewById(R.id.tv_sendtime);
        sdk_tvContent = layout.findViewById(R.id.sdk_tv_chatcontent);
        iv_rt_userhead = layout.findViewById(R.id.iv_rt_userhead);
        send_fail = layout.findViewById(R.id.send_fail);
        pB_text = layout.findViewById(R.id.pb_text);
        setPortrait(iv_rt_userhead);
    }

    public void setRightBubble(RightTextView rightTextView, boolean isNewMsg) {
        rightBubble = rightTextView;
    }

    public void setData(XNPullRecyclerView listView, int _position, NMsg msg) {
        try {
            msgTools.initTimeStampShow(sdk_tvSendTime, msg, _position);
            msgTools.setUserIconClickListener(iv_rt_userhead);
            msgTools.setTextContent(this, msg, RIGHT_TEXT);
            msgTools.initCopyFunction(listView, sdk_tvContent, RIGHT_TEXT, _position, msg);
            refreshStatus(msg);
        } catch (Exception e) {
            // A failing bind is printed, not rethrown, so one bad message does not stop the list.
            e.printStackTrace();
        }
    }

    /**
     * Updates only the status marks; time, text and listeners stay as the last setData left them.
     */
    public void refreshStatus(NMsg msg) {
        msgTools.showSendStatus(msg, pB_text, send_fail);
    }
}
