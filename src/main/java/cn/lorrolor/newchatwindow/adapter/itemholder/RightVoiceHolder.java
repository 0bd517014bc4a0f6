/*
 * Binds an outgoing voice message to its row. initView looks up the row's views and sets the head
 * image once, and setData then fills time, voice length, tap-to-play and send status for each
 * message through the shared MsgTools.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.entity.NMsg;
import com.lorrolor.xnchatui.R;

/**
 * Outgoing voice row: length, play on tap, time and send status.
 */
public class RightVoiceHolder extends BaseHolder {
    private TextView tvSendTime;
    private RelativeLayout llVoice;
    private ImageView anim;
    private TextView length;
    private LorrolorUIRoundedImageView iv_rt_userhead;
    private LinearLayout send_fail;
    private ProgressBar pB;
    /**
     * Side code handed to clickToPlayVoice, telling MsgTools that the play handler belongs to an
     * outgoing voice row.
     */
    private final int RIGHT_VOICE = 1;

    public RightVoiceHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        tvSendTime = layout.findViewById(R.id.tv_sendtime);
        llVoice = layout.findViewById(R.id.i_tv_chatccl);
        anim = layout.findViewById(R.id.iv_chatting_l);
        length = layout.findViewById(R.id.tv_length_l);
        iv_rt_userhead = layout.findViewById(R.id.iv_rt_userhead);
        send_fail = layout.findViewById(R.id.send_fail);
        pB = layout.findViewById(R.id.pb_text);
        // Done in initView rather than setData, so the head image is set once per row view instead
        // of on every bind.
        setPortrait(iv_rt_userhead);
    }

    public void setData(int _position, NMsg msg) {
        // If any MsgTools step throws, the rest are skipped and the exception is only printed, so
        // a bad message leaves the row partly filled instead of failing the list.
        try {
            // Order is time, then length, then the tap handler, then status; each step touches
            // only its own views.
            msgTools.initTimeStampShow(tvSendTime, msg, _position);
            msgTools.setVoiceLength2UI(llVoice, length, msg);
            msgTools.clickToPlayVoice(RIGHT_VOICE, llVoice, anim, msg, _position);
            msgTools.showSendStatus(msg, pB, send_fail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
