// A stand-in replacing the Zhuge analytics SDK for this project: analytics is a host service, so every call is accepted and nothing is sent.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String channel) {
    }

    public void init(Context context, String appKey, String channel, Object initListener) {
    }

    public void setUploadURL(String url, String backupUrl) {
    }

    public void openExceptionTrack() {
    }

    public void setSuperProperty(JSONObject properties) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void track(Context context, String eventName, HashMap<String, Object> properties) {
    }

    public void startTrack(String eventName) {
    }

    public void endTrack(String eventName, JSONObject properties) {
    }
}
