package cn.xnglide.request.target;

/**
 * Stand-in for the relocated Glide: what a load goes into.
 */
public interface Target<R> {
}
