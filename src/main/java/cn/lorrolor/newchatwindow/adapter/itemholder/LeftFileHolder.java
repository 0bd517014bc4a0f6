/*
 * Binds a left-side file message row: the avatar, the send time and the agent name. initView finds
 * the child views and, for client type 1, shows the avatar with the configured visitor icon when
 * one is set. setData wires the avatar click, hands the timestamp display to msgTools, and shows
 * the name row only when names are enabled and the message carries one.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 描述：左侧文件消息项ViewHolder
 */
public class LeftFileHolder extends BaseHolder {

    private XNCustomImageView iv_userhead;
    private TextView tv_lt_sendtime;
    private RelativeLayout l_rl_text_uname;
    private TextView l_text_uname;

    /**
     * 构造函数
     *
     * @param layout
     * @param msgTools
     */
    public LeftFileHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        iv_userhead = (XNCustomImageView) layout.findViewById(R.id.div_userhead);
        tv_lt_sendtime = (TextView) layout.findViewById(R.id.tv_sendtime);
        l_rl_text_uname = (RelativeLayout) layout.findViewById(R.id.l_rl_text_uname);
        l_text_uname = (TextView) layout.findViewById(R.id.l_text_uname);
        int type = GlobalUtilFactory.clientType;
        if (type == 1) {
            iv_userhead.setVisibility(View.VISIBLE);
            // 0 is not a valid resource id, so in that case the image from the layout is kept.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0)
                iv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
        }
    }


    /**
     * 初始化数据
     *
     * @param _position
     * @param leftTextEntity
     */
    public void setData(int _position, NMsg leftTextEntity) {
        // Every exception is printed and swallowed, so a bind that fails partway can leave the
        // views only partly updated.
        try {
            msgTools.setUserIconClickListener(iv_userhead);
            msgTools.initTimeStampShow(tv_lt_sendtime, leftTextEntity, _position);
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
                //显示坐席名称
                l_rl_text_uname.setVisibility(View.VISIBLE);
                String userName = leftTextEntity.userName;
                // Example: with names enabled and an empty userName, the name row ends up GONE
                // even though it was made visible just above.
                if (TextUtils.isEmpty(userName)) {
                    l_rl_text_uname.setVisibility(View.GONE);
                } else {
                    l_text_uname.setText(userName);
                }
            } else {
                l_rl_text_uname.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
