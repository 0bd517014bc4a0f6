/*
 * Single-method callback that supplies one int profile value on request.
 */
package cn.lorrolor.api.inf.outer;

/**
 * The app's video quality for video chats.
 */
public interface CustomVideoProfileCallback {
    int setVideoProfile();
}
