/*
 * Base for chat message holders. The constructor stores the item view, its context, the message
 * tools and the global settings, links the view back to this holder, and then calls initView so
 * that subclasses can look up their child views. The item view must be a BaseView, or the cast
 * fails. setPortrait uses the client type to decide whether the agent avatar area is shown and,
 * when it is, loads the avatar through setKFPortrait.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.BaseView;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 消息项holder基类
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {
    /**
     * 变量：当前布局
     */
    View layout;
    /**
     * 变量：上下文
     */
    final Context context;
    /**
     * 工具：消息操作接口
     */
    MsgTools msgTools;
    final GlobalUtil globalUtil;

    /**
     * 构造函数
     *
     * @param layout  当前布局
     * @param msgTools
     */
    BaseHolder(View layout, MsgTools msgTools) {
        super(layout);
        this.msgTools = msgTools;
        this.context = layout.getContext();
        this.layout = layout;
        this.globalUtil = GlobalUtilFactory.getGlobalUtil();

        // Fields are assigned before initView runs, so overrides can use context and msgTools.
        // Subclass field initializers run only after this constructor returns and would overwrite
        // anything initView assigned to those fields.
        BaseView baseView = (BaseView) layout;

        baseView.setBaseHolder(this);
        initView(layout);
    }

    /**
     * 函数：初始化视图
     * 说明：初始化变量布局，并初始化View
     *
     * @param layout
     */


    void initView(View layout) {
        this.layout = layout;
    }

    public View getLayout() {
        return layout;
    }

    public void setMsgTools(MsgTools msgTools) {
        this.msgTools = msgTools;
    }

    /**
     * 函数：设置坐席头像
     * 说明：如果头像存在显示图片，如果不存在显示默认图
     *
     * @param iv_portrait
     */
    private void setKFPortrait(ImageView iv_portrait) {
        String portrait = globalUtil.waiterIcon4KF;
        int defaultpic = R.drawable.lorrolor_conversation_kf_icon_default;
        if (!TextUtils.isEmpty(portrait)) {
            // The cached thumbnail path is the thumbnail directory, then the MD5 of the icon URL,
            // then .png; the default drawable is passed for both image slots.
            String localDir = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).picthumbdir + MD5Util.encode(portrait) + ".png";
            ImageShow.getInstance(context).DisplayImageNoPlace(localDir, portrait, iv_portrait, defaultpic, defaultpic, ImageShow.IMAGE_THUMB);
        } else {
            iv_portrait.setImageResource(defaultpic);
        }
    }

    /**
     * 函数：设置头像
     * 说明：如果显示头像时设置为显示，设置布局，并设置头像
     *
     * @param iv_portrait
     */
    void setPortrait(ImageView iv_portrait) {
        int clientType = GlobalUtilFactory.clientType;
        if (clientType == 1) {  //类型判断 客服消息是不需要显示头像区域
            iv_portrait.setVisibility(View.VISIBLE);
        } else {
            // 失效头像区域的宽高
            ViewGroup.LayoutParams layoutParams = iv_portrait.getLayoutParams();
            // A width of 0 together with INVISIBLE makes the avatar take no horizontal space, and
            // the early return skips loading the icon.
            layoutParams.width = 0;
            iv_portrait.setLayoutParams(layoutParams);
            iv_portrait.setVisibility(View.INVISIBLE);
            return;
        }
        setKFPortrait(iv_portrait);
    }
}
