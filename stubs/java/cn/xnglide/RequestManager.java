package cn.xnglide;

import java.io.File;

/**
 * Stand-in for the relocated Glide: starts a request on the served Glide's request manager.
 */
public final class RequestManager {
    private final com.bumptech.glide.RequestManager manager;

    RequestManager(com.bumptech.glide.RequestManager manager) {
        this.manager = manager;
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(manager, manager.load(model), model);
    }

    public RequestBuilder load(File model) {
        return new RequestBuilder(manager, manager.load(model), model);
    }

    public RequestBuilder load(Integer model) {
        return new RequestBuilder(manager, manager.load(model), model);
    }
}
