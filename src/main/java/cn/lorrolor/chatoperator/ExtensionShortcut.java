/*
 * Adapter for the row of shortcut icons under the chat input. setData fills the item list. getView
 * binds each icon to a skinnable selector whose selected state follows the ExtensionStatus given
 * to resetCheck. onClick sends message 9 and then either a message to the shared Handler (3 =
 * toggle with the given status) or a call to FunctionCallBack. Items are told apart by comparing
 * their functionName with localized string resources, so names and resources must match.
 */
package cn.lorrolor.chatoperator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lorrolor.chatoperator.base.IChatOperatorEvent;
import cn.lorrolor.chatoperator.util.SkinnableSelectorBuilder;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：底部扩展项的快捷选择Grid
 * 可以直接点击，发送事件
 */
class ExtensionShortcut extends BaseAdapter implements IChatOperatorEvent, View.OnClickListener{

    /**
     * Caches the icon view so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView iv;
    }

    private Context mContext;
    private AbsListView mRoot;
    private Handler mExtensionHandler;
    /**
     * When true, set via onInterceptStatusChanged, onClick ignores every click.
     */
    private boolean mInterceptStatus;

    /**
     * Owned copy, cleared and refilled by setData so a caller's later changes to their list do not
     * leak in.
     */
    private final List<FunctionSettingsBody> mData = new ArrayList<>();
    /**
     * Null until resetCheck is called, so emoji and album both show unselected at first.
     */
    private ExtensionStatus mStatus;

    private Runnable mShow = new Runnable() {
        @Override
        public void run() {
            if (mRoot != null) {
                mRoot.setVisibility(View.VISIBLE);
            }
        }
    };

    private Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (mRoot != null) {
                mRoot.setVisibility(View.GONE);
            }
        }
    };

    public ExtensionShortcut(Context context, AbsListView root, Handler h) {
        mContext = context;
        mRoot = root;
        mExtensionHandler = h;
        // Binds itself right away, so the grid shows nothing until setData.
        mRoot.setAdapter(this);
    }

    public void onInterceptStatusChanged(boolean intercept) {
        mInterceptStatus = intercept;
    }

    public void setData(List<FunctionSettingsBody> data) {
        mData.clear();
        // A null list throws here after the old items are already cleared.
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public void resetCheck(ExtensionStatus newStatus) {
        mStatus = newStatus;
        this.notifyDataSetChanged();
    }

    private void toggleExtensionStatusWithInput(ExtensionStatus status) {
        // Message 3 carries the chosen status as its object; the Handler owner decides how to
        // toggle.
        mExtensionHandler.sendMessage(Message.obtain(mExtensionHandler, 3, status));
    }

    private void changeExtension(ExtensionStatus status) {
        // Message 4 carries the status for a direct switch instead of a toggle.
        mExtensionHandler.sendMessage(Message.obtain(mExtensionHandler, 4, status));
    }

    /**
     * 生成多形状的按钮定义
     * @param drawableRes 需要更改的图标资源的ID
     * @return 皮肤修改后的图片
     */
    private Drawable makeSkinnableIcon(@DrawableRes int drawableRes) {
        // Five style ids map to hand-built selectors; note the album selector uses its "none"
        // image for the selected state. Any other non-zero id comes from the theme manager, and 0
        // gives null, which clears the image.
        return drawableRes == R.drawable.nt_new_chat_album_style
                ? SkinnableSelectorBuilder
                .normal(R.drawable.nt_chat_btn_album_selected).pressed(R.drawable.nt_chat_btn_album_selected).selected(R.drawable.nt_chat_btn_album_none)
                .build()
                : drawableRes == R.drawable.nt_new_chat_camera_style
                ? SkinnableSelectorBuilder
                .normal(R.drawable.nt_chat_btn_camera_selected).pressed(R.drawable.nt_chat_btn_camera_none).selected(R.drawable.nt_chat_btn_camera_none)
                .build()
                : drawableRes == R.drawable.nt_new_chat_emoji_style
                ? SkinnableSelectorBuilder
                .normal(R.drawable.nt_chat_shortcut_emoji_normal).pressed(R.drawable.nt_chat_shortcut_emoji_normal).selected(R.drawable.nt_chat_shortcut_emoji_selected)
                .build()
                : drawableRes == R.drawable.nt_new_chat_video_style
                ? SkinnableSelectorBuilder
                .normal(R.drawable.nt_chat_btn_video_selected).pressed(R.drawable.nt_chat_btn_video_none).selected(R.drawable.nt_chat_btn_video_none)
                .build()
                : drawableRes == R.drawable.nt_new_chat_evaluate_style
                ? SkinnableSelectorBuilder
                .normal(R.drawable.nt_chat_btn_evaluate_selected).pressed(R.drawable.nt_chat_btn_evaluate_press).selected(R.drawable.nt_chat_btn_evaluate_none)
                .build()
                :drawableRes != 0 ? XNThemeManager.getDrawable(drawableRes) : null;
    }
    /**
     * 特别依赖Icon和现在的选中状态，动态控制图标状态
     *  @param position 获取内容所在点位置
     * @param view     获取的View
     */
    private void updateSelectionByStatus(final int position, ImageView view, FunctionSettingsBody functionSettingsBody) {
        // The tag carries the item so onClick can recover it without knowing the position.
        view.setTag(functionSettingsBody);
        view.setOnClickListener(this);
        view.setImageDrawable(makeSkinnableIcon(functionSettingsBody.functionIcon));
        // Checked in order emoji, album, evaluation; other items keep whatever selected state the
        // recycled view had.
        if (isEmoji(position)) {
            //表情，根据当前扩展项状态判断是否选中
            view.setSelected(ExtensionStatus.EMOJI.equals(mStatus));
        } else if (isAlbum(position)) {
            //相册，根据当前扩展项状态判断是否选中
            view.setSelected(ExtensionStatus.ALBUM.equals(mStatus));
        } else if (isEvaluation(position)) {
            // A non-clickable evaluation item is drawn selected, i.e. with its "none" image; once
            // clickable it is unselected.
            view.setClickable(functionSettingsBody.isClickable);
            view.setSelected(!functionSettingsBody.isClickable);
        }
    }

    private boolean isEmoji(final int position){
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_emoji));
    }

    private boolean isAlbum(final int position){
        // Without a conversation manager, or while queuing, this returns false and the album
        // icon's selected state is not updated.
        NConversationManager currenctConversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_album))
                && currenctConversationManager != null && !currenctConversationManager.isQueuing;
    }

    private boolean isEvaluation(final int position){
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_evaluate));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FunctionSettingsBody getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when setData reorders items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses a recycled row when one is given and inflates a new one otherwise.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.nt_item_chat_bottom_grid, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_item_shortcut);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        updateSelectionByStatus(position, holder.iv, getItem(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        //点击队列逻辑判断
        NConversationManager currenctConversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Clicks do nothing with no conversation or while intercepting.
        if (currenctConversationManager == null || mInterceptStatus) {
            return;
        }
        // Message 9 goes out before every handled click, before the per-item action.
        mExtensionHandler.sendEmptyMessage(9);
        FunctionSettingsBody functionSettingsBody = (FunctionSettingsBody) v.getTag();
        if (functionSettingsBody.functionName.equals(mContext.getResources().getString(R.string.xn_function_emoji))) {
            //表情
            toggleExtensionStatusWithInput(ExtensionStatus.EMOJI);
        } else if (functionSettingsBody.functionName.equals(mContext.getResources().getString(R.string.xn_function_plus))) {
            //更多
            toggleExtensionStatusWithInput(ExtensionStatus.PLUS);
        } else if (functionSettingsBody.functionName.equals(mContext.getResources().getString(R.string.xn_function_album))) {
            // While queuing, the album is blocked with a toast unless the waiterType field is 3.
            if (currenctConversationManager.isQueuing && NSDKMsgUtils.getInstance().getConversationManager().waiterType != 3) {
                ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.xn_queuing_toast));
            } else {
                //展示系统相册
                toggleExtensionStatusWithInput(ExtensionStatus.ALBUM);
            }
        } else if (functionSettingsBody.functionName.equals(mContext.getResources().getString(R.string.xn_function_evaluate))) {
            //满意度
            FunctionCallBack.getInstance().lorrolorCallBack(mContext, functionSettingsBody.functionName);
            // Rebinds all icons so a changed isClickable on the evaluation item shows at once.
            notifyDataSetChanged();
        } else {
            // Any unrecognized item is passed by name to the shared function callback.
            FunctionCallBack.getInstance().lorrolorCallBack(mContext, functionSettingsBody.functionName);
        }
    }
}
