package cn.lorrolor.stt;

import android.content.Context;

/**
 * Speech-to-text controller: init with an app ID and ISttView listener, then start, stop, cancel
 * and destroy.
 */
public interface ISttPresenter {
    void init(Context context, String appId, ISttView iSttView);

    void setViewListener(ISttView iSttView);

    void startListening();

    void stopListening();

    boolean isListening();

    void cancel();

    void notifyNetInvalid();

    void destroy();
}
