package cn.lorrolor.stt;

/**
 * Callbacks from a speech-to-text presenter: init code, speech start and end, volume, results,
 * errors.
 */
public interface ISttView {
    void onInit(int code);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onVolumeChanged(int volume);

    void onResult(String result, boolean isLast);

    void onError(int errorCode);

    void onLost();

    void onIFlyDestroy();
}
