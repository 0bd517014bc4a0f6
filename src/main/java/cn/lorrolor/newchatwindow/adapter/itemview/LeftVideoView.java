/*
 * Chat item view for a video message on the left side: BaseView inflates the layout returned by
 * initLayout(), and each constructor only forwards to the matching BaseView constructor.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

public class LeftVideoView  extends BaseView{

    public LeftVideoView(Context context) {
        super(context);
    }

    public LeftVideoView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_video_left;
    }

    /**
     * Only delegates to BaseView.onCreate, which the base constructors already call.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

}
