package cn.xnglide.load.engine;

/**
 * Stand-in for the relocated Glide: why a load failed.
 */
public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
