/*
 * Incoming file chat row: all four constructors forward to BaseView unchanged, and initLayout
 * alone decides what the row looks like.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import com.lorrolor.xnchatui.R;

/**
 * Chat row view; BaseView inflates the layout below during construction.
 */
public class LeftFileView extends BaseView {

    public LeftFileView(Context context) {
        super(context);
    }

    public LeftFileView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * BaseView calls this during its own construction, when fields of this class are not yet
     * initialised; return a constant only.
     */
    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_file_left_chat;
    }
}
