package cn.xnglide.request;

import java.util.concurrent.Future;

/**
 * Stand-in for the relocated Glide: a load to wait for.
 */
public interface FutureTarget<R> extends Future<R> {
}
