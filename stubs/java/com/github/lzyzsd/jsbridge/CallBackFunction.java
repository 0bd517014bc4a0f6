// A stand-in replacing JsBridge (lzyzsd) for this project.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
