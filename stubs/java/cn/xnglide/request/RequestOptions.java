package cn.xnglide.request;

/**
 * Stand-in for the relocated Glide: the error image and scaling of a request.
 */
public class RequestOptions {
    private int error;
    private boolean centerCrop;
    private boolean fitCenter;

    public RequestOptions error(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestOptions fitCenter() {
        fitCenter = true;
        return this;
    }

    public com.bumptech.glide.request.RequestOptions toGlide() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        if (error != 0) {
            options = options.error(error);
        }
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (fitCenter) {
            options = options.fitCenter();
        }
        return options;
    }
}
