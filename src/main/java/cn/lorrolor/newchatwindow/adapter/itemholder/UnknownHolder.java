/*
 * Holder for rows whose message kind has no dedicated layout: it shows the message time through
 * MsgTools and a fixed notice, and never reads the message body.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.entity.NMsg;
import com.lorrolor.xnchatui.R;

/**
 * Row of a message kind this version can't show: its time and a notice.
 */
public class UnknownHolder extends BaseHolder {
    private TextView tvSendTime;
    private TextView tvContent;

    public UnknownHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        tvSendTime = layout.findViewById(R.id.tv_sendtime);
        tvContent = layout.findViewById(R.id.tv_content);
    }

    public void setData(int _position, NMsg msg) {
        msgTools.initTimeStampShow(tvSendTime, msg, _position);
        // The notice comes from resources, so it follows the device language and is the same for
        // every unknown message.
        tvContent.setText(context.getString(R.string.xn_app_undefine));
    }
}
