/*
 * Incoming rich-media chat row: every constructor forwards to BaseView, and the row's only
 * distinct behaviour is the layout returned by initLayout.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import com.lorrolor.xnchatui.R;

/**
 * Chat row view; BaseView inflates the layout below during construction.
 */
public class LeftHyperMediaView extends BaseView {

    public LeftHyperMediaView(Context context) {
        super(context);
    }

    public LeftHyperMediaView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftHyperMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftHyperMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * BaseView reads this while it is being constructed, before this class's fields are set, so
     * return only a constant.
     */
    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_hyper_left_chat;
    }
}
