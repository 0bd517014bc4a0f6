/*
 * Binds a left-side GIF message row: the send time, an optional agent name, the avatar and a tap
 * area that opens the picture list. initView finds the child views, including the SafeWebView that
 * holds the GIF, and shows the visitor icon for client type 1. setData stores the message, sets
 * the time and the name, and attaches a click listener that starts the picture viewer with the
 * image list from msgTools and this message's id.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 描述：左侧Gif消息项ViewHolder
 */
public class LeftGifHolder extends BaseHolder {


    private RelativeLayout rl_l_gif_picture;

    private TextView tv_sendtime;
    private TextView l_gif_uname;
    private RelativeLayout l_rl_gif_name;
    private ImageView iv_l_gif_userhead;

    //点击区域
    private View onclick;


    private SafeWebView wv_l_gif_picture;

    private NMsg leftGifEntity;

    public LeftGifHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);

    }

    public void initView(View layout) {

        tv_sendtime = (TextView) layout.findViewById(R.id.tv_sendtime);

        l_gif_uname = (TextView) layout.findViewById(R.id.l_gif_uname);
        l_rl_gif_name = (RelativeLayout) layout.findViewById(R.id.l_rl_gif_name);
        iv_l_gif_userhead = (ImageView) layout.findViewById(R.id.iv_l_gif_userhead);
        onclick = layout.findViewById(R.id.onclick);
        rl_l_gif_picture = (RelativeLayout) layout.findViewById(R.id.rl_l_gif_picture);
        wv_l_gif_picture = (SafeWebView) layout.findViewById(R.id.wv_l_gif_picture);
        int type = GlobalUtilFactory.clientType;
        if (type == 1) {
            iv_l_gif_userhead.setVisibility(View.VISIBLE);
            // 0 is not a valid resource id, so in that case the avatar keeps the image from its
            // layout.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0)
                iv_l_gif_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
        }
    }


    public void setData(int _position, final NMsg leftGifEntity) {
        try {
            // Keeps the message currently bound to this row; the click listener reads the final
            // parameter directly instead.
            this.leftGifEntity = leftGifEntity;
            msgTools.initTimeStampShow(tv_sendtime, leftGifEntity, _position);
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
                //显示坐席名称
                l_rl_gif_name.setVisibility(View.VISIBLE);
                String userName = leftGifEntity.userName;
                if (TextUtils.isEmpty(userName)) {
                    l_rl_gif_name.setVisibility(View.GONE);
                } else {
                    // The name text itself is made visible here, in addition to its row.
                    l_gif_uname.setVisibility(View.VISIBLE);
                    l_gif_uname.setText(userName);
                }
            } else {
                l_rl_gif_name.setVisibility(View.GONE);
            }



            // Each bind replaces the previous listener, so a recycled row opens the viewer at the
            // message it now shows, passing the GIF web view along.
            onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPictureListActivity.startActivity(wv_l_gif_picture, context, msgTools.getImgList(), leftGifEntity.msgID);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
