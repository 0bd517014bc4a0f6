/*
 * Manages sharing for the second-level decoration page. The share image is loaded through Glide
 * and cached in a field, and the panel is shown once both the image and an anchor view exist.
 * showSharePop records the anchor, mini-program path and title, then shows right away or loads the
 * image first. The panel is created lazily and only for an Activity context.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;

import com.bumptech.glide.Glide;

/**
 * 装修二级页的分享：分享图先按页面配置的地址预加载，点分享时弹出分享面板，
 * 以小程序页面（当前页面、门店、渠道）分享给微信好友
 */
public class DecorationSecondPresenter {

    private SharePopDialog sharePopDialog;
    private Bitmap shareBmp;
    private View parent;
    private String path;
    private String title;

    /**
     * Returns null when there is no panel yet and the context is not an Activity, so show() must
     * check for null.
     */
    private SharePopDialog dialog(Context context) {
        if (sharePopDialog == null && context instanceof Activity) {
            sharePopDialog = new SharePopDialog((Activity) context, R.style.PopAnim);
        }
        return sharePopDialog;
    }

    /**
     * 加载分享图；isPreLoad 为 false 时加载完即弹出分享面板
     */
    public void getUrlBmp(Activity activity, String url, boolean isPreLoad) {
        dialog(activity);
        // The load finishes asynchronously. The image is kept for later shares, and the panel
        // opens only when this is not a preload and an anchor has already been recorded.
        BmpCenter.getBmpByUrl(Glide.with(activity), url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                if (!isPreLoad && parent != null) {
                    show();
                }
            }
        });
    }

    public void showSharePop(View parent, ShareConfig shareConfig) {
        if (shareConfig == null) {
            return;
        }
        this.parent = parent;
        // The path carries the cached page, store and channel ids. For example, ids 7, 3 and 1
        // give /pages/seckill/seckill?pageId=7&storeId=3&channelId=1.
        path = "/pages/seckill/seckill?pageId=" + Constants.getPageId() +
                "&storeId=" + Constants.getStoreId() + "&channelId=" + Constants.getChannelId();
        title = shareConfig.getShareContent();
        // A preloaded image lets the panel open immediately. Otherwise it opens when the image
        // arrives.
        if (shareBmp != null) {
            show();
        } else if (parent.getContext() instanceof Activity) {
            getUrlBmp((Activity) parent.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void show() {
        SharePopDialog pop = dialog(parent.getContext());
        if (pop == null) {
            return;
        }
        // Skipped when the panel is already open, so a second tap only refreshes its message.
        if (!pop.isShowing()) {
            pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // The message is rebuilt on every show with the current path, title and image, and an
        // empty first argument.
        pop.buildWxMsg("", path, title, shareBmp);
    }

    public void hideSharePop() {
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }
}
