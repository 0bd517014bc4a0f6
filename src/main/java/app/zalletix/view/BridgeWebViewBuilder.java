/*
 * addBridgeWebView must come first, because addRegisterHandler registers on the view immediately.
 * build then keeps only the view, and loadUrl and destroy act on it.
 */
package app.zalletix.view;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Sets up a BridgeWebView for an H5 page: registers the native handlers the page may call by
 * name, loads the page and frees the view.
 */
public class BridgeWebViewBuilder {

    /** Answers the page's calls; data is the handler's name, params what the page sent. */
    public interface H5BridgeHandler {
        void handler(String data, String params, CallBackFunction callBackFunction);
    }

    private final BridgeWebView bridgeWebView;

    private BridgeWebViewBuilder(Builder builder) {
        bridgeWebView = builder.bridgeWebView;
    }

    public void loadUrl(String url) {
        bridgeWebView.loadUrl(url);
    }

    public void destroy() {
        bridgeWebView.destroy();
    }

    public static class Builder {
        /**
         * Null until addBridgeWebView is called; registering a handler before that throws a
         * NullPointerException.
         */
        private BridgeWebView bridgeWebView;

        public Builder addBridgeWebView(BridgeWebView bridgeWebView) {
            this.bridgeWebView = bridgeWebView;
            return this;
        }

        public Builder addRegisterHandler(final String name, final H5BridgeHandler handler) {
            // The wrapper also passes the name the handler was registered under, so one handler
            // can serve several names and tell them apart.
            bridgeWebView.registerHandler(name, (params, function) -> handler.handler(name, params, function));
            return this;
        }

        public BridgeWebViewBuilder build() {
            return new BridgeWebViewBuilder(this);
        }
    }
}
