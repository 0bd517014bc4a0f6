package cn.lorrolor.security.api.webview;

public class SafeWebView {
}
