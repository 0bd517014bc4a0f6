package cn.xnglide;

import android.content.Context;

/**
 * Stand-in for the chat SDK's relocated copy of Glide 4 (cn.xnglide): hands every request on to
 * the served Glide (com.bumptech.glide). Only the members the SDK calls.
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(com.bumptech.glide.Glide.with(context));
    }
}
