/*
 * Immutable request. Only the image URL is held, so the image must already be uploaded.
 */
package app.zalletix.presenter.person;

/**
 * Body of an avatar update: the URL of the uploaded image.
 */
public class PhotoModule {
    private String url;

    public PhotoModule(String url) {
        this.url = url;
    }
}
