/*
 * Outgoing video row holder: RightMediaHolder drives the row and calls onPreviewClick on a tap,
 * which passes the message's remote URL and local path to MsgTools for playback.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.utils.entity.NMsg;

/**
 * Outgoing video row; a tap plays the video.
 */
public class RightVideoHolder extends RightMediaHolder {

    public RightVideoHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    void onPreviewClick(NMsg msg) {
        msgTools.playVideo(context, msg.videoUrl, msg.videoPath);
    }
}
