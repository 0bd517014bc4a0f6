/*
 * Deletes an image by URL through the service API and passes the String reply to the view. The
 * activity given at construction is kept, so each BDialogObserver this presenter creates uses it.
 */
package app.zalletix.presenter.upload;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

/**
 * 替换头像
 */

public class DeleteImgPresenter extends BaseNPresenter {
    private DeleteImgView mDeleteImgView;
    private Activity activity;

    public DeleteImgPresenter(DeleteImgView mDeleteImgView, Activity activity) {
        this.mDeleteImgView = mDeleteImgView;
        this.activity = activity;
    }

    /**
     * 删除头像
     *
     * @param url
     */
    public void deleteImg(String url) {
        // The url is sent unchanged, and only success is forwarded to mDeleteImgView.
        NetFactory.SERVICE_API.deleteImg(url)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String module) {
                        mDeleteImgView.deleteImg(module);
                    }
                });
    }

}
