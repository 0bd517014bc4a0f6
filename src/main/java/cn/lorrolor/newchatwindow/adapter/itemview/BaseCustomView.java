/*
 * Abstract RelativeLayout base for chat message item views that keeps the BaseHolder bound to it
 * through setBaseHolder and getBaseHolder. Only the single-Context constructor stores the context
 * and runs onCreate, which applies the custom screen density through XNScreenTool and fetches the
 * shared GlobalUtil. The MsgTools constructor only stores msgTools, and the AttributeSet
 * constructors only call the superclass.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.XNScreenTool;

/**
 * description: 自定义消息view的基类View
 */

public abstract  class BaseCustomView  extends RelativeLayout {

    private Context context;
    private GlobalUtil globalUtil;
    private BaseHolder baseHolder;
    private MsgTools msgTools;



    public BaseCustomView(Context context, MsgTools msgTools) {
        super(context);
        this.msgTools = msgTools;
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor runs onCreate, so a view built any other way skips the density call
     * and leaves globalUtil null.
     */
    public BaseCustomView(Context context) {
        super(context);
        this.context = context;
        onCreate(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onCreate(Context context) {
        // The Context is cast to Activity, both for the view and to reach its Application, so
        // passing a non-Activity Context throws ClassCastException here.
        XNScreenTool.setCustomDensity((Activity)context,((Activity)context).getApplication());

        globalUtil = GlobalUtilFactory.getGlobalUtil();
    }

    public BaseHolder getBaseHolder() {
        return baseHolder;
    }

    public void setBaseHolder(BaseHolder baseHolder) {
        this.baseHolder = baseHolder;
    }
}
