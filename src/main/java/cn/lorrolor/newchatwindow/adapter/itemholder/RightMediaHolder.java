/*
 * Base of the outgoing media rows. initView finds the row's views, and setData fills them for one
 * message through MsgTools, then wires a preview tap to onPreviewClick, which each subclass
 * defines. setData reads the fields that initView sets.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;
import com.lorrolor.xnchatui.R;

/**
 * Outgoing picture, gif or video row: the thumbnail, its time and its send status.
 */
abstract class RightMediaHolder extends BaseHolder {
    TextView tvSendTime;
    ImageView preview;
    LorrolorUIRoundedImageView iv_rt_userhead;
    LinearLayout send_fail;
    ProgressBar pB;

    RightMediaHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        tvSendTime = layout.findViewById(R.id.tv_sendtime);
        preview = layout.findViewById(R.id.iv_preview);
        iv_rt_userhead = layout.findViewById(R.id.iv_rt_userhead);
        send_fail = layout.findViewById(R.id.send_fail);
        pB = layout.findViewById(R.id.pb_text);
        setPortrait(iv_rt_userhead);
    }

    public void setData(int _position, final NMsg msg) {
        try {
            msgTools.initTimeStampShow(tvSendTime, msg, _position);
            msgTools.setUserIconClickListener(iv_rt_userhead);
            // The local source is thumbPath, or filePath only when thumbPath is null, so an empty
            // thumbPath still wins. The remote source is always thumbUrl.
            msgTools.loadPicture(ImageShow.IMAGE_THUMB, msg.thumbPath != null ? msg.thumbPath : msg.filePath, msg.thumbUrl, preview,
                    R.drawable.nt_pic_download_default);
            msgTools.showSendStatus(msg, pB, send_fail);
            // The listener is set again on every bind, so a recycled row opens the message it now
            // shows.
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPreviewClick(msg);
                }
            });
        } catch (Exception e) {
            // A failure while binding is printed, not rethrown, and can leave the row partly
            // filled.
            e.printStackTrace();
        }
    }

    abstract void onPreviewClick(NMsg msg);
}
