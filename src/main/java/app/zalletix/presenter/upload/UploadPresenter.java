package app.zalletix.presenter.upload;

import android.app.Activity;

import java.io.File;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a picture from the phone and hands the view the URL the server keeps it under.
 */
public class UploadPresenter extends BaseNPresenter {
    private UploadView mUploadView;
    private Activity activity;

    public UploadPresenter(UploadView uploadView, Activity activity) {
        this.mUploadView = uploadView;
        this.activity = activity;
    }

    public void getUpload(Activity activity, String path) {
        // A null path returns at once: no request is made and the view is never called.
        if (path == null) {
            return;
        }
        File file = new File(path);
        // The part uses the file's own name as its filename, and OkHttp reads the file only when
        // the request is written, so a missing file fails during the upload, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        NetFactory.SERVICE_API.uploadImg(part)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String url) {
                        mUploadView.getUpload(url);
                    }
                });
    }
}
