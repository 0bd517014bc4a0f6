package app.zalletix.presenter.upload;

/**
 * View of an image upload: the URL the image got.
 */
public interface UploadView {
    void getUpload(String url);
}
