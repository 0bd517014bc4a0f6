/*
 * Chat item view that BaseView fills with the right-side custom message layout. A separate
 * initLayout(int) overload inflates any given layout id into a new view without attaching it to
 * this one.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

public class RightCustomView extends BaseView {

    private Context mContext;
    private int viewid;

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_custom_right;
    }

    public RightCustomView(Context context) {
        super(context);
        // mContext is assigned only in this constructor; the other constructors leave it null, and
        // initLayout(int) passes it to LayoutInflater.from.
        this.mContext = context;
    }

    public RightCustomView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public RightCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * An overload, not an override of initLayout(): it records viewid and returns a newly inflated
     * view with a null parent, leaving this view's own children untouched.
     */
    public View initLayout(int viewid) {
        this.viewid = viewid;
        return LayoutInflater.from(mContext).inflate(viewid, null);
    }


    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

}
