/*
 * Binds an incoming text or rich-text message: msgTools sets up copy on ll_child, the timestamp
 * and the content, and receives this holder itself so it can reach the public view fields. Only
 * for a message flagged new, each layout pass of ll_child posts 1002 with the msgID to the
 * CHAT_ADAPTER observer and schedules an 800 ms XNTimer. When the timer calls onTimeEnd, the
 * listener is removed. refreshKFName reads the entity stored by setData, so it must follow
 * setData.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.uiview.XNLongClickLinearLayout;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftPicTextHolder extends BaseHolder implements View.OnLayoutChangeListener, XNTimer.OnTimeEndListener {

    /*左边用户名*/
    private TextView tvUname;
    /*左图文时间*/
    private TextView tvSendTime;
    /*图文内容*/
    public TextView tvContent;
    private RelativeLayout rl_lt_sendcontent;
    public XNLongClickLinearLayout ll_child;
    private TextView tv_chlid_text;
    public ImageView iv_child;
    public RelativeLayout msg_listRL;
    public View gray_line;
    public TextView cardTitle, cardDescription;
    public ImageView cardImg;
    public LinearLayout mCardLoyout;
    private XNCustomImageView div_userhead;
    private LeftTextView leftBubble;
    public RelativeLayout rl;
    private NMsg leftTextEntity;
    private RelativeLayout l_rl_text_uname;
    /**
     * Passed as the type argument to initCopyFunction and setTextContent.
     */
    private final int LEFT_TEXT = 0;

    /**
     * Captured at bind time; onLayoutChange acts only while this is true.
     */
    private boolean isNewMsg;

    private XNTimer xnTimer;

    public LeftPicTextHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        l_rl_text_uname = layout.findViewById(R.id.l_rl_text_uname);
        rl_lt_sendcontent = layout.findViewById(R.id.rl_lt_sendcontent);
        tvSendTime = layout.findViewById(R.id.tv_sendtime);
        tvContent = layout.findViewById(R.id.tv_chatcontent);
        tvUname = layout.findViewById(R.id.l_text_uname);
        div_userhead = layout.findViewById(R.id.div_userhead);
        ll_child = layout.findViewById(R.id.ll_child);
        tv_chlid_text = layout.findViewById(R.id.tv_chlid_text);
        iv_child = layout.findViewById(R.id.iv_child);
        xnTimer = new XNTimer();

        if (GlobalUtilFactory.clientType == 1) {
            div_userhead.setVisibility(View.VISIBLE);
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                div_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }

    }

    public void setData(XNPullRecyclerView listView, int _position, NMsg _msg) {
        leftTextEntity = _msg;
        isNewMsg = _msg.isNewMsg;
        try {
            // Only new messages register the listener. Because the same listener object is
            // registered, binding several new messages in turn does not stack duplicates.
            if (_msg.isNewMsg) {
                ll_child.addOnLayoutChangeListener(this);
            }
            msgTools.initCopyFunction(listView, ll_child, LEFT_TEXT, _position, _msg);
            tvContent.setVisibility(View.VISIBLE);
            msgTools.initTimeStampShow(tvSendTime, _msg, _position);
            msgTools.setTextContent(this, _msg, LEFT_TEXT);

        } catch (Exception e) {
            // Any failure after this point is logged, and the holder keeps whatever msgTools had
            // already set.
            e.printStackTrace();
        }
    }


    /**
     * Throws a NullPointerException if called before setData, since leftTextEntity is still null.
     * A null or empty userName hides the name row.
     */
    public void refreshKFName() {
        if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
            l_rl_text_uname.setVisibility(View.VISIBLE);
            String kf_name = leftTextEntity.userName;
            if (TextUtils.isEmpty(kf_name)) {
                l_rl_text_uname.setVisibility(View.GONE);
            } else {
                tvUname.setText(kf_name);
            }
        } else {
            l_rl_text_uname.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every qualifying pass posts 1002 immediately and schedules the timer, so several passes
        // before the timer ends post 1002 several times.
        if (right != 1 && isNewMsg) {
            xnTimer.doLastTimeEnd(800, this);
            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftTextEntity.msgID);
        }
    }

    @Override
    public void onTimeEnd() {
      // Only unregisters the listener. isNewMsg stays true until the next setData.
      ll_child.removeOnLayoutChangeListener(this);
    }
}
