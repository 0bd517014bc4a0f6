/*
 * Chat item view for a custom goods message: BaseView inflates the layout returned by
 * initLayout(), and each constructor only forwards to the matching BaseView constructor.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

public class CustomGoodsMsgView  extends BaseView{
    public CustomGoodsMsgView(Context context) {
        super(context);
    }

    public CustomGoodsMsgView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public CustomGoodsMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGoodsMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_customgoods;
    }

    /**
     * Only delegates to BaseView.onCreate; declaring it public widens the package-private base
     * method's access.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }


}
