package cn.xnglide;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import cn.xnglide.load.DataSource;
import cn.xnglide.load.engine.GlideException;
import cn.xnglide.load.resource.drawable.DrawableTransitionOptions;
import cn.xnglide.request.FutureTarget;
import cn.xnglide.request.RequestListener;
import cn.xnglide.request.RequestOptions;
import cn.xnglide.request.target.Target;

/**
 * Stand-in for the relocated Glide: one image request, built on the served Glide's builder.
 */
public final class RequestBuilder {
    private final com.bumptech.glide.RequestManager manager;
    private com.bumptech.glide.RequestBuilder<Drawable> builder;
    private final Object model;

    RequestBuilder(com.bumptech.glide.RequestManager manager, com.bumptech.glide.RequestBuilder<Drawable> builder,
                   Object model) {
        this.manager = manager;
        this.builder = builder;
        this.model = model;
    }

    public RequestBuilder listener(final RequestListener<Drawable> listener) {
        builder = builder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object m,
                                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirst) {
                return listener.onLoadFailed(e == null ? null : new GlideException(e.getMessage(), e), m,
                        new Target<Drawable>() {
                        }, isFirst);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m,
                                           com.bumptech.glide.request.target.Target<Drawable> target,
                                           com.bumptech.glide.load.DataSource dataSource, boolean isFirst) {
                return listener.onResourceReady(resource, m, new Target<Drawable>() {
                }, DataSource.valueOf(dataSource.name()), isFirst);
            }
        });
        return this;
    }

    public RequestBuilder transition(DrawableTransitionOptions options) {
        builder = builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
                .withCrossFade(options.getDuration()));
        return this;
    }

    public RequestBuilder thumbnail(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        builder = builder.apply(options.toGlide());
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }

    public FutureTarget<File> downloadOnly(int width, int height) {
        final com.bumptech.glide.request.FutureTarget<File> target = manager.downloadOnly().load(model).submit(width, height);
        return new FutureTarget<File>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return target.cancel(mayInterruptIfRunning);
            }

            @Override
            public boolean isCancelled() {
                return target.isCancelled();
            }

            @Override
            public boolean isDone() {
                return target.isDone();
            }

            @Override
            public File get() throws ExecutionException, InterruptedException {
                return target.get();
            }

            @Override
            public File get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
                return target.get(timeout, unit);
            }
        };
    }
}
