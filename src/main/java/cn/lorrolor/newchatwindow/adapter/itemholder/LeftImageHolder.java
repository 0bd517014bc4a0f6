/*
 * Binds an incoming picture message: an optional agent-name row, the timestamp, then either the
 * emoticon view or the image view, loaded by msgTools in thumbnail or GIF mode. It also wires the
 * tap action to a big-picture view or to the picture-list activity. Each layout pass of the whole
 * item posts 1002 with the msgID to the CHAT_ADAPTER observer while the bound message is new.
 * onLimit hands the image's size limits on to msgTools.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftImageHolder extends BaseHolder implements RoundedImageView.OnLimitListener, View.OnLayoutChangeListener {
    private TextView nt_tv_image_uname;
    private RelativeLayout nt_rl_image_uname;
    /*左图片时间*/
    private TextView tv_sendtime;
    /*图片内容*/
    private RoundedImageView Imagecontent;
    /*表情内容*/
    private RoundedImageView chatemo;
    private XNCustomImageView iv_userhead;
    private NMsg leftPictureEntity;

    public LeftImageHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        nt_tv_image_uname = layout.findViewById(R.id.nt_tv_image_uname);
        nt_rl_image_uname = layout.findViewById(R.id.nt_rl_image_uname);
        tv_sendtime = layout.findViewById(R.id.tv_sendtime);
        Imagecontent = layout.findViewById(R.id.l_tv_chatimage);
        chatemo = layout.findViewById(R.id.l_chatemo);
        iv_userhead = layout.findViewById(R.id.iv_userhead);
        Imagecontent.setOnLimitListener(this);
        layout.addOnLayoutChangeListener(this);
        // With clientType 1 the avatar is shown, and a nonzero vistorIcon replaces its image. This
        // runs outside any try, so requireNonNull throws if no global util exists yet.
        if (GlobalUtilFactory.clientType == 1) {
            iv_userhead.setVisibility(View.VISIBLE);
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon!=0) {
                iv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }

    public void setData(int _position, NMsg _msg) {
        leftPictureEntity = _msg;
        try {
            // The name row is shown only when isShowKFName is set and userName is non-empty. A
            // null or empty name hides the row again.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {//展示客服昵称
                nt_rl_image_uname.setVisibility(View.VISIBLE);
                String kf_name = _msg.userName;
                if (TextUtils.isEmpty(kf_name)) {
                    nt_rl_image_uname.setVisibility(View.GONE);
                } else {
                    nt_tv_image_uname.setText(kf_name);
                }
            } else {
                nt_rl_image_uname.setVisibility(View.GONE);
            }
            msgTools.initTimeStampShow(tv_sendtime, _msg, _position);

            // Branch order matters. Example: isemotion 0 and filePath "a.gif" takes the GIF branch
            // and loads filePath, while isemotion 1 always takes the emoticon branch whatever the
            // path. The placeholder is set before loading, so a recycled view does not briefly
            // show the previous image.
            if (_msg.isemotion == 1) {////表情
                chatemo.setVisibility(View.VISIBLE);
                chatemo.setImageResource(R.drawable.nt_pic_download_default);
                Imagecontent.setVisibility(View.GONE);
                msgTools.loadPicture( ImageShow.IMAGE_THUMB, _msg.sourceUrl, _msg.sourceUrl, chatemo,
                        R.drawable.nt_pic_download_default);
            } else if (_msg.filePath != null && _msg.filePath.endsWith(".gif")) {
                Imagecontent.setVisibility(View.VISIBLE);
                chatemo.setVisibility(View.GONE);
                msgTools.loadPicture( ImageShow.IMAGE_GIF, _msg.filePath, _msg.sourceUrl, Imagecontent,
                        R.drawable.nt_pic_download_default);

            } else {////普通图片
                Imagecontent.setVisibility(View.VISIBLE);
                Imagecontent.setImageResource(R.drawable.nt_pic_download_default);
                chatemo.setVisibility(View.GONE);
                msgTools.loadPicture( ImageShow.IMAGE_THUMB, _msg.thumbPath, _msg.sourceUrl, Imagecontent,
                        R.drawable.nt_pic_download_default);
            }


            // The tap action depends on thumbPath, not on the branch above. If thumbPath is null
            // this line throws, the catch below ends binding, and no tap action is set.
            if (_msg.thumbPath.endsWith(".gif")) {
                Imagecontent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full image list from msgTools, positioned by this message's
                        // msgID.
                        ShowPictureListActivity.startActivity(v, context, msgTools.getImgList(), _msg.msgID);
                    }
                });
            } else {
                msgTools.showBigPicture(Imagecontent, _msg);
            }

        } catch (Exception e) {
            // Any exception stops binding partway, and the visibility and text changes already
            // made stay in place.
            e.printStackTrace();
        }

    }


    @Override
    public void onLimit(int heightMaxLimit, int leftPadding, ViewGroup.LayoutParams imgLayoutParams) {
        msgTools.limitWidthHeight(heightMaxLimit, leftPadding, imgLayoutParams);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (leftPictureEntity != null) {
            // The listener is never removed, so every relayout of a new message posts 1002 again.
            // Passes whose right edge is exactly 1 are skipped.
            if (leftPictureEntity.isNewMsg && right!=1) {
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftPictureEntity.msgID);
            }

        }

    }

}
