/*
 * Abstract base for chat item views whose content comes from a layout resource that each subclass
 * picks through initLayout(). Every constructor runs onCreate, which applies the custom screen
 * density, inflates that layout into this RelativeLayout, tags the view with the same layout id
 * and fetches the shared GlobalUtil. The BaseHolder is attached afterwards with setBaseHolder.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.XNScreenTool;

public abstract class BaseView extends RelativeLayout {


    private Context context;
    private GlobalUtil globalUtil;
    private BaseHolder baseHolder;
    private MsgTools msgTools;

    public BaseView(Context context) {
        super(context);
        onCreate(context);
    }

    /**
     * Package-private, so only classes in this package can pass MsgTools; msgTools is assigned
     * before onCreate runs.
     */
    BaseView(Context context, MsgTools msgTools) {
        super(context);
        this.msgTools = msgTools;
        onCreate(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * Runs from the superclass constructor, so a subclass's initLayout() is called before that
     * subclass's own fields are initialized and should return a constant such as an R.layout id.
     */
    void onCreate(Context context) {
        this.context = context;
        // The Context must be an Activity, since it is cast to one to reach the Application; any
        // other Context throws ClassCastException.
        XNScreenTool.setCustomDensity((Activity)context,((Activity)context).getApplication());

        // Inflates with this view as root, so the layout's children become children of this
        // RelativeLayout, and the next step makes the view's tag equal that same layout id.
        LayoutInflater.from(context).inflate(initLayout(), this);

        // 以布局id作为tag
        setTag(initLayout());

        globalUtil = GlobalUtilFactory.getGlobalUtil();
    }


    protected abstract int initLayout();


    public BaseHolder getBaseHolder() {
        return baseHolder;
    }

    public void setBaseHolder(BaseHolder baseHolder) {
        this.baseHolder = baseHolder;

    }
}
