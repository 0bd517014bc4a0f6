package cn.xnglide.request;

import cn.xnglide.load.DataSource;
import cn.xnglide.load.engine.GlideException;
import cn.xnglide.request.target.Target;

/**
 * Stand-in for the relocated Glide: told how a load ended.
 */
public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
