/*
 * Binds an incoming text message in one of two ways. A new, short, plain message arriving after
 * the list has loaded, while no bubble animation is running, is handed to LeftBubble, which lays
 * out its text on the separate LeftTextView holder. Layout passes of that view's text start the
 * bubble animation, and when the bubble calls onNext, the real content is set here, 1002 is
 * posted, and the listener is removed. Any other message gets its text set directly. setLeftBubble
 * must run before setData, which uses leftBubble on both paths.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.bubble.LeftBubble;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.LinkMovementClickMethod;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftTextHolder extends BaseHolder implements Bubble.OnNextListener, View.OnLayoutChangeListener {

    /*左边用户名*/
    private TextView tvUname;
    /*左侧文本时间*/
    private TextView tvSendTime;
    /*文本内容*/
    public TextView tvContent;
    private RelativeLayout rl_lt_sendcontent;
    public LinearLayout ll_child;
    private TextView tv_chlid_text;
    public ImageView iv_child;
    public RelativeLayout msg_listRL;
    public View gray_line;
    public TextView cardTitle, cardDescription;
    public ImageView cardImg;
    public LinearLayout mCardLoyout;
    private XNCustomImageView div_userhead;
    private LeftTextView leftBubble;
    private NMsg leftTextEntity;
    private RelativeLayout l_rl_text_uname;
    private final int LEFT_TEXT = 0;
    private LeftBubble left_bubble;

    public LeftTextHolder(View layout, MsgTools msgTools) {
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
        // Each holder owns one LeftBubble and is its next-step listener.
        left_bubble = new LeftBubble(context);
        left_bubble.setOnNextListener(this);
        if (GlobalUtilFactory.clientType == 1) {
            div_userhead.setVisibility(View.VISIBLE);
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                div_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }

    }

    public void setData(XNPullRecyclerView listView, int _position, NMsg _msg) {
        leftTextEntity = _msg;
        try {
            tvContent.setVisibility(View.VISIBLE);
            msgTools.initCopyFunction(listView, tvContent, LEFT_TEXT, _position, _msg);
            msgTools.initTimeStampShow(tvSendTime, _msg, _position);
            // Example: a new message "hello" (5 chars, no keywords), with the list loaded and no
            // bubble running, takes the bubble path. A 401-char message, or one containing "link",
            // "image", "imgUrl" or "fileUrl", is set directly. A null msgContent throws, and the
            // catch ends binding.
            if (!LeftBubble.isRunning && globalUtil.initListFinish && _msg.isNewMsg
                    && _msg.msgContent.length() <= 400 && !_msg.msgContent.contains("imgUrl")
                    && !_msg.msgContent.contains("image") && !_msg.msgContent.contains("link") && !_msg.msgContent.contains("fileUrl")) {
                left_bubble.setText(msgTools, (LeftTextHolder) leftBubble.getBaseHolder(), _msg, LEFT_TEXT, tvContent);
            } else {
                ((LeftTextHolder) leftBubble.getBaseHolder()).tvContent.removeOnLayoutChangeListener(this);
                msgTools.setTextContent(this, _msg, LEFT_TEXT);
            }


            // Set on both paths so links in the content react to taps.
            tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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
    public void onNext() {
        // The content is in place before 1002 is posted, and the listener is removed after, so
        // later relayouts of the bubble view do not restart the animation.
        msgTools.setTextContent(this, leftTextEntity, LEFT_TEXT);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftTextEntity.msgID);
        ((LeftTextHolder) leftBubble.getBaseHolder()).tvContent.removeOnLayoutChangeListener(this);
    }

    public void setLeftBubble(LeftTextView _leftTextView, boolean setListener) {
        leftBubble = _leftTextView;
        LeftTextHolder leftTextHolder = (LeftTextHolder) (leftBubble.getBaseHolder());
        if (setListener) {
            // With setListener true, each relayout of the bubble view's text calls onLayoutChange
            // here and starts the bubble animation.
            leftTextHolder.tvContent.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Passes whose right edge is exactly 1 do not start the animation.
        if (right != 1) {
            left_bubble.startAnimal();
        }
    }
}
