/*
 * A tap on the preview opens the picture viewer from the preview view, with every type 12 picture
 * from MsgTools and this message's id.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.utils.entity.NMsg;

/**
 * Outgoing gif row; a tap shows the pictures of the conversation.
 */
public class RightGifHolder extends RightMediaHolder {

    public RightGifHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    void onPreviewClick(NMsg msg) {
        ShowPictureListActivity.startActivity(preview, context, msgTools.getImgList(), msg.msgID);
    }
}
