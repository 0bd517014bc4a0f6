/*
 * The view interface is told about recording start and stop, finger position, volume and elapsed
 * time. The presenter interface binds that view to a record button and starts, stops and releases
 * recording.
 */
package cn.lorrolor.chatoperator.voice;

import android.content.Context;

/**
 * Voice message recording: the panel (view) and the recorder (presenter).
 */
public interface VoiceMsgContract {

    interface IVoiceView {
        void onRecordStart();

        void onRecordStop();

        void onTouchBottom();

        void onTouchTop();

        void onVolumeChange(int value);

        void onTimeUpdate(int second, String time);
    }

    interface IVoicePresenter {
        void bindView(IVoiceView view, android.widget.TextView recordButton);

        void startRecord(Context context);

        void stopRecord(boolean send);

        void destroy();
    }
}
