/*
 * Bridges page script in a web view to the SDK: methods marked @JavascriptInterface can be called
 * from JavaScript. Those with a body forward their argument to the SDKCoreManager singleton, while
 * OpenDialog and Openkeyboard accept calls and do nothing.
 */
package cn.lorrolor.hypermedia.configs;

import android.webkit.JavascriptInterface;

import cn.lorrolor.manager.SDKCoreManager;

/**
 * 超媒体与JS交互类
 */

public class HyperJavascript {

    int clicknum = 0;

    /**
     * 超媒体通过OpenWebUrl与js交互
     */
    @JavascriptInterface
    public void OpenWebUrl(String url) {
        SDKCoreManager.getInstance().setHyperMsg(url);
    }

    /**
     * 超媒体通过OpenOtherPage与js交互
     */
    @JavascriptInterface
    public void OpenOtherPage(String jsonStr) {
    	try {
    		// Any exception from the SDK call is caught and printed, so it does not propagate back
    		// into the script bridge.
    		SDKCoreManager.getInstance().setHyper4OpenOtherPage(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超媒体通过OpenLorroLorPage与js交互
     */
    @JavascriptInterface
    public void OpenLorroLorPage(String string) {
        // The hyper message is set to "leavemsg" whatever string is passed, and both branches
        // below are empty.
        SDKCoreManager.getInstance().setHyperMsg("leavemsg");
        if (string.equals("leavemsg")) {
        } else if (string.equals("apprise")) {
        }
    }

    /**
     * 超媒体通过SendMessage与js交互
     */
    @JavascriptInterface
    public void SendMessage(int mode, int clicknums, String content) {
        // Only the content is forwarded; mode and clicknums are ignored.
        SDKCoreManager.getInstance().sendHyperText(content);
    }

    /**
     * 超媒体通过OpenDialog与js交互
     */
    @JavascriptInterface
    public void OpenDialog(String str) {
    }

    @JavascriptInterface
    public void Openkeyboard(String str) {
    }
}
