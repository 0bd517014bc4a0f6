/*
 * Incoming image chat row: the four constructors pass straight to BaseView, and initLayout picks
 * the layout resource for the row.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import com.lorrolor.xnchatui.R;

/**
 * Chat row view; BaseView inflates the layout below during construction.
 */
public class LeftImageView extends BaseView {

    public LeftImageView(Context context) {
        super(context);
    }

    public LeftImageView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Invoked during BaseView's constructor, ahead of subclass field initialisation, so it must
     * not depend on any field here.
     */
    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_image_left_chat;
    }
}
