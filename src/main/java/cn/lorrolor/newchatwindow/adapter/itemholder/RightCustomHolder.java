/*
 * Binds an outgoing custom message row by inflating a layout from the message's resource id into
 * sdk_content. If the shared custom-message listener is registered, it is handed the inflated
 * view, the sub-type reduced modulo 100, and the content split into lines. The holder also shows
 * the timestamp and send status, and refreshStatus updates the status alone. A RightBubble is
 * created with this holder as its next-listener; onNext re-renders the stored entity as text and
 * notifies the chat adapter's observer.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.bubble.RightBubble;
import cn.lorrolor.newchatwindow.adapter.itemview.RightCustomView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

public class RightCustomHolder extends BaseHolder implements Bubble.OnNextListener, View.OnLayoutChangeListener {

    /**
     * The row-kind code that onNext passes to setTextContent; onLayoutChange compares against the
     * same value.
     */
    private final int RIGHT_TEXT = 1;

    private TextView sdk_tvSendTime;
    public RelativeLayout sdk_content;
    //右侧
    private LorrolorUIRoundedImageView iv_rt_userhead;

    private LinearLayout send_fail;
    private ImageView iv_child;
    private RightBubble right_bubble;
    private ProgressBar pB_text;
    /**
     * Kept from the last setData so the bubble's onNext callback can re-render the current
     * message.
     */
    private NMsg rightCustomEntity;
    private View view;
    private Context mContext;

    public RightCustomHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
        // Assigned after the super constructor returns, so code there cannot use it yet; initView
        // takes the context from the layout instead.
        mContext = layout.getContext();
    }

    @Override
    public void initView(View layout) {
        sdk_tvSendTime = layout.findViewById(R.id.tv_sendtime);
        sdk_content = layout.findViewById(R.id.sdk_tv_chatcontent);
        iv_rt_userhead = layout.findViewById(R.id.iv_rt_userhead);
        send_fail = layout.findViewById(R.id.send_fail);
        iv_child = layout.findViewById(R.id.iv_child);
        pB_text = layout.findViewById(R.id.pb_text);
        // The bubble is created here but is not added to any view in this class. Registering the
        // holder as its listener is what routes its onNext calls back.
        right_bubble = new RightBubble(layout.getContext());

        right_bubble.setOnNextListener(this);

        setPortrait(iv_rt_userhead);
    }

    /**
     * Unlike the sibling holders, setData has no try block, so exceptions here, such as a null
     * msgContent during the split, reach the caller.
     */
    public void setData(XNPullRecyclerView listView, final int _position, final NMsg rightCustomEntity) {
        this.rightCustomEntity = rightCustomEntity;
        // The progress and failure indicators are hidden first, then showSendStatus sets whichever
        // one the message's state calls for.
        pB_text.setVisibility(View.INVISIBLE);
        send_fail.setVisibility(View.INVISIBLE);


        msgTools.initTimeStampShow(sdk_tvSendTime, rightCustomEntity, _position);
        msgTools.setUserIconClickListener(iv_rt_userhead);
        msgTools.showSendStatus(rightCustomEntity, pB_text, send_fail);
        // With customResId 0 nothing is inflated, and sdk_content keeps the views left by the
        // previous bind of this reused row.
        if (rightCustomEntity.customResId != 0) {
            View view = new RightCustomView(mContext).initLayout(rightCustomEntity.customResId);
            if (NSDKMsgUtils.getInstance()._onShowCustomMsgListener != null) {
                // Each newline-separated line of the content becomes one array element for the
                // listener.
                String[] split = rightCustomEntity.msgContent.split("\n");
                // The sub-type is passed modulo 100, e.g. 10523 becomes 23.
                NSDKMsgUtils.getInstance()._onShowCustomMsgListener.onShowCustomMsgListener(view, rightCustomEntity.subMsgType % 100, split);
            }
            // Old children are removed before the new view is added, so a reused row shows only
            // one custom view.
            sdk_content.removeAllViews();
            sdk_content.addView(view);
        }
    }


    /**
     * Updates only the progress and failure indicators for a status change, without re-inflating
     * the custom view.
     */
    public void refreshStatus(final NMsg rightCustomEntity) {
        msgTools.showSendStatus(rightCustomEntity, pB_text, send_fail);
    }

    /**
     * Renders the stored entity as text with RIGHT_TEXT, then posts code 1002 to the CHAT_ADAPTER
     * observer so the adapter can react.
     */
    @Override
    public void onNext() {
        msgTools.setTextContent(this, rightCustomEntity, RIGHT_TEXT);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002);
    }

    /**
     * Starts the bubble animation whenever the new right edge is any value other than RIGHT_TEXT
     * (1).
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right != RIGHT_TEXT) {
            right_bubble.startAnimal();
        }
    }
}
