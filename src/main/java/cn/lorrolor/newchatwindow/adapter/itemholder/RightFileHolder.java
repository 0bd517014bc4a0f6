/*
 * Binds an outgoing file message row by setting the sender portrait click and the timestamp; any
 * binding exception is printed and swallowed.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

public class RightFileHolder extends BaseHolder {

    private TextView tv_lt_sendtime;

    //右侧
    private LorrolorUIRoundedImageView iv_userhead;

    public RightFileHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        iv_userhead = layout.findViewById(R.id.iv_rt_userhead);
        tv_lt_sendtime = layout.findViewById(R.id.tv_sendtime);

        setPortrait(iv_userhead);
    }

    /**
     * The icon click is set before the timestamp, inside one try block, so a failure in either
     * step is only printed.
     */
    public void setData(final int _position, final NMsg leftTextEntity) {
        try {
            msgTools.setUserIconClickListener(iv_userhead);
            msgTools.initTimeStampShow(tv_lt_sendtime, leftTextEntity, _position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
