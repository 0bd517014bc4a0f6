package app.zalletix.sdk;

public interface ShareResponseCallBack {
}
