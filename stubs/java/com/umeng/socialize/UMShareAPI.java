// A stand-in replacing Umeng Share (U-Share) for this project: sign-in and share are a host service, so the platform reads as not installed and nothing is shared,
// unless a test says that WeChat is present with a signed-in profile (setWeChatProfile); the app never does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> weChatProfile;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** For a test only: WeChat is present and signs in with this profile (the keys getPlatformInfo hands on); null, not installed. */
    public static void setWeChatProfile(Map<String, String> profile) {
        weChatProfile = profile;
    }

    /** No share platform app is present here, but WeChat when a test has said so. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && weChatProfile != null;
    }

    /** Without the platform app, asking for the user's profile ends as cancelled; WeChat's given profile completes it. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Callbacks run at once on the caller's thread, before this returns; U-Share answers
        // later, after the WeChat app hands back.
        if (listener != null) {
            listener.onStart(platform);
            if (isInstall(activity, platform)) {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(weChatProfile));
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        }
    }

    /**
     * Empty; U-Share passes the result on to the platform's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
