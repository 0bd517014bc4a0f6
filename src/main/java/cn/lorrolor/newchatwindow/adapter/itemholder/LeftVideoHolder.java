/*
 * Binds an incoming video message row: the timestamp, a thumbnail preview and a play button. The
 * thumbnail comes from a local path when the message has a video path, or otherwise from a cache
 * path derived from the thumbnail URL. The play button's listener is replaced on each bind, so a
 * recycled row always plays the message it currently shows. Any failure while binding is printed
 * and swallowed, so the row can stay partly filled.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftVideoHolder extends BaseHolder {
    private TextView tv_lv_sendtime;

    private XNCustomImageView iv_lv_userhead;
    public TextView l_video_uname;
    private RoundedImageView riv_first_img;
    public ImageView iv_play_left;

    public LeftVideoHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        tv_lv_sendtime = layout.findViewById(R.id.tv_sendtime);
        iv_lv_userhead = layout.findViewById(R.id.iv_lv_userhead);
        l_video_uname = layout.findViewById(R.id.l_video_uname);
        riv_first_img = layout.findViewById(R.id.riv_first_img);
        iv_play_left = layout.findViewById(R.id.iv_play_left);
        // With client type 1 the user head is made visible, and the configured visitor icon
        // replaces the layout's default image only when it is non-zero. requireNonNull throws
        // NullPointerException here if no global util is available, and nothing in this method
        // catches it.
        if (GlobalUtilFactory.clientType == 1) {
            iv_lv_userhead.setVisibility(View.VISIBLE);
            if(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0){
                iv_lv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }

    /**
     * Binds the row for one message: timestamp first, then thumbnail, then the play click, all
     * inside one try block.
     */
    public void setData(final int _position, final NMsg leftVideoEntity) {
        try {
            msgTools.initTimeStampShow(tv_lv_sendtime, leftVideoEntity, _position);
            String videopicstr;
            // A null videoPath is not equal to "", so it also takes the picPath branch; only an
            // exactly empty path falls back to the cached thumbnail.
            if (!Objects.equals(leftVideoEntity.videoPath, "")) {
                videopicstr = leftVideoEntity.picPath;
            } else {
                // Builds the cache file name from the MD5 of the thumbnail URL, e.g. picthumbdir +
                // md5(thumbUrl) + ".jpg", so the same URL always maps to the same file.
                videopicstr = globalUtil.picthumbdir + MD5Util.encode(leftVideoEntity.thumbUrl) + ".jpg";
            }
            // Passes both the local path and the remote thumbUrl, plus a default drawable for the
            // image view while nothing is loaded.
            msgTools.loadPicture(ImageShow.IMAGE_THUMB, videopicstr, leftVideoEntity.thumbUrl, riv_first_img, R.drawable.nt_pic_download_default);
            showVideoClick(iv_play_left, leftVideoEntity);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sets a new listener on every call, replacing the previous one, so the entity captured here
     * is always the one last bound to this row.
     */
    private void showVideoClick(ImageView iv_play_left, final NMsg leftVideoEntity) {
        iv_play_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Hands both the remote sourceUrl and the local videoPath to MsgTools, which
               // decides how to play them.
               msgTools.playVideo(context, leftVideoEntity.sourceUrl, leftVideoEntity.videoPath);
            }
        });
    }
}
