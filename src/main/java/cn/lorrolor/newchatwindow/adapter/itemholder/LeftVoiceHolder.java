/*
 * Binds an incoming voice message row: an optional agent name, the timestamp, the voice length and
 * a tap-to-play area. Setup and playback are delegated to MsgTools, and the constant LEFT_VOICE
 * tells clickToPlayVoice which kind of row it is handling. The name row's visibility is set on
 * every bind, so a recycled row never keeps the previous message's name. Exceptions during binding
 * are printed and swallowed.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftVoiceHolder extends BaseHolder {
    /**
     * Passed as the first argument to clickToPlayVoice to identify this holder's row kind.
     */
    private static final int LEFT_VOICE = 4;

    private TextView lSendTime;
    private TextView nt_tv_voice_uname;
    private RelativeLayout nt_rl_voice_uname;
    private ImageView lChattingAnim;
    private TextView leftVoiceLegth;

    private XNCustomImageView iv_lv_userhead;

    public ImageView leftVoice;
    private RelativeLayout llVoice;

    public LeftVoiceHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        lSendTime = layout.findViewById(R.id.tv_sendtime);
        nt_tv_voice_uname = layout.findViewById(R.id.nt_tv_voice_uname);
        nt_rl_voice_uname = layout.findViewById(R.id.nt_rl_voice_uname);
        llVoice = layout.findViewById(R.id.i_tv_chatccl);
        lChattingAnim = layout.findViewById(R.id.iv_chatting_l);
        iv_lv_userhead = layout.findViewById(R.id.iv_lv_userhead);
        leftVoiceLegth = layout.findViewById(R.id.tv_length_l);
        // Client type 1 shows the user head and applies the visitor icon only when it is non-zero.
        // This throws NullPointerException if the global util is missing.
        if (GlobalUtilFactory.clientType == 1) {
            iv_lv_userhead.setVisibility(View.VISIBLE);
            if(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0){
                iv_lv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }

    /**
     * The name row, then the timestamp, then the voice length and play click are filled in that
     * order, and every visibility path is set explicitly because holders are reused.
     */
    public void setData(int _position, final NMsg leftVoiceEntity) {
        try {
            // The name is shown only when the global isShowKFName flag is on and userName is
            // non-empty. An empty or null name hides the row again right after it was made
            // visible.
            if(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName){
                nt_rl_voice_uname.setVisibility(View.VISIBLE);
                String userName = leftVoiceEntity.userName;
                if (TextUtils.isEmpty(userName)) {
                    nt_rl_voice_uname.setVisibility(View.GONE);
                } else {
                    nt_tv_voice_uname.setText(userName);
                }
            }else {
                nt_rl_voice_uname.setVisibility(View.GONE);
            }

            msgTools.initTimeStampShow(lSendTime, leftVoiceEntity, _position);
            // The voice length is set on llVoice before clickToPlayVoice attaches its handler to
            // that same view.
            msgTools.setVoiceLength2UI(llVoice, leftVoiceLegth, leftVoiceEntity);
            // Receives the position as well as the entity, so MsgTools can track which row's
            // animation view is playing.
            msgTools.clickToPlayVoice(LEFT_VOICE, llVoice, lChattingAnim, leftVoiceEntity, _position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
