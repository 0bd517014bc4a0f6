/*
 * Reports one of three share outcomes: success, failure with a message, or cancellation.
 */
package app.zalletix.sdk;

/**
 * How a WeChat share ended.
 */
public interface ShareResponseCallBack {

    void onSuccess();

    void onFail(String errorMsg);

    void onCancel();
}
