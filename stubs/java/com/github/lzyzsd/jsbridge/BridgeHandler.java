// A stand-in replacing JsBridge (lzyzsd) for this project.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
