/*
 * Two argument-free callbacks marking the start and end of the panel's recording.
 */
package cn.lorrolor.chatoperator.wave;

/**
 * Told when the speech panel starts and stops recording.
 */
public interface VoicePageScrollListener {
    void startRecorder();

    void stopRecorder();
}
