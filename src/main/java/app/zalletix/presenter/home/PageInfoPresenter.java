/*
 * Loads a page's info for the view and manages a share pop-up for it. showSharePop builds a
 * mini-program path from the page, store and channel IDs in Constants and takes the share text as
 * the title. It opens the SharePopDialog at the bottom with the cached share bitmap, loading that
 * bitmap first through getUrlBmp if none is cached. The parent view, path and title are kept in
 * fields so the bitmap callback can finish the same share. getUrlBmp can also pre-load the image
 * without showing anything, and destroy hides the pop and drops the bitmap.
 */
package app.zalletix.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.remote.NetFactory;

import com.bumptech.glide.Glide;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

public class PageInfoPresenter extends BaseNPresenter {
    private SharePopDialog sharePopDialog;
    private Bitmap shareBmp;

    private String path;
    private String title;
    private View parent;
    private PageInfoView mPageInfoView;

    public PageInfoPresenter(PageInfoView view, Activity activity) {
        mPageInfoView = view;
        sharePopDialog = new SharePopDialog(activity, R.style.PopAnim);
        // The activity itself is the dismiss listener, so it must implement the listener type
        // SharePopDialog expects.
        sharePopDialog.setOnDismissListener(activity);
    }

    /**
     * 获取页面信息
     *
     * @param id 页面ID
     */
    public void getPageInfo(String id) {

        NetFactory.SERVICE_API_2.getPageInfo(id)
                .subscribe(new BSuccessObserver<BaseResultEntity<PageInfoResult>>(this) {

                    @Override
                    public void onSuccess(BaseResultEntity<PageInfoResult> model) {
                        // A non-"0" code leaves the view untouched; failures reported through
                        // onFail hide the loading dialog and show the message before the base
                        // handling runs.
                        if ("0".equals(model.getCode())) {
                            mPageInfoView.getPageInfo(model.getData());
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mPageInfoView.hintLoadingDialog();
                        mPageInfoView.onError(errorMsg);
                        return super.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 加载图片
     */
    public void getUrlBmp(Context context, String url, final boolean isPreLoad) {

        BmpCenter.getBmpByUrl(Glide.with(context), url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                // With isPreLoad true, the bitmap is only cached, so a later share opens at once.
                // Showing after the load relies on parent, path and title having been set by the
                // public showSharePop.
                if (!isPreLoad) {
                    showSharePop(parent, path, title, shareBmp);
                }
            }
        });
    }

    /**
     * 显示分享Pop
     */
    public void showSharePop(View parent, ShareConfig shareConfig) {
        this.parent = parent;
        // For example, pageId 12, storeId 3 and channelId 7 give
        // "/pages/seckill/seckill?pageId=12&storeId=3&channelId=7"; the values are concatenated as
        // they are, with no encoding.
        path = "/pages/seckill/seckill?pageId=" + Constants.getPageId() +
                "&storeId=" + Constants.getStoreId() + "&channelId=" + Constants.getChannelId();
        title = shareConfig.getShareContent();
        // Once a bitmap is cached, it is reused, so a later call with a different share URL does
        // not reload the image.
        if (shareBmp != null) {
            showSharePop(parent, path, title, shareBmp);
        } else {
            getUrlBmp(parent.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void showSharePop(View parent, String path, String title, Bitmap bitmap) {
        // The dialog is opened only if it is closed, but the message is rebuilt on every call.
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        sharePopDialog.buildWxMsg("", path, title, bitmap);
    }

    public void hideSharePop() {
        if (sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }

    public void destroy(){
        this.hideSharePop();
        // Dropping the reference lets the bitmap be collected; the dialog object itself is kept.
        if(shareBmp!=null){
            shareBmp=null;
        }
    }
}
