/*
 * Records the microphone as AMR narrowband into a given file with one MediaRecorder. start
 * prepares the recorder, begins recording and starts a 200 ms polling loop on the main looper that
 * reports amplitude. stop ends the recording and returns its length, and release frees the
 * recorder and cancels the polling. A non-null recorder both marks a live recording and keeps the
 * loop going.
 */
package cn.lorrolor.chatoperator.voice;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a voice message to a file and reports its volume.
 */
public class VoiceModelImpl {
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordListener listener;

    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();

        void onRecordError();

        void onVolumeChange(int volume);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false and reports onRecordError when any setup step throws. The file field is set to
     * target in either case.
     */
    public boolean start(File target) {
        file = target;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(target.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The start time is taken after recorder.start, so the measured length excludes
            // preparation.
            startTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onRecordStart();
            }
            pollVolume();
            return true;
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onRecordError();
            }
            return false;
        }
    }

    /**
     * Each run reposts itself only while recorder is non-null, so release ends the loop.
     * removeCallbacksAndMessages also drops a run that is still pending.
     */
    private void pollVolume() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    try {
                        int amp = recorder.getMaxAmplitude();
                        if (listener != null) {
                            // Integer division by 1000, so for example an amplitude of 12500 is
                            // reported as 12.
                            listener.onVolumeChange(amp / 1000);
                        }
                    } catch (Exception ignored) {
                        // stopped meanwhile
                    }
                    pollVolume();
                }
            }
        }, 200);
    }

    /**
     * Stops recording; returns the length in seconds.
     */
    public int stop() {
        // Truncated to whole seconds, so for example 1900 ms gives 1.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Exception ignored) {
            // too short to be stopped
        }
        // The recorder is released even when stop threw, so it is never left held.
        release();
        // onRecordStop fires on every call, whether or not a recording was running.
        if (listener != null) {
            listener.onRecordStop();
        }
        return seconds;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Clears every pending callback on this handler; only the polling runnable is ever posted
        // to it.
        handler.removeCallbacksAndMessages(null);
    }

    public File getFile() {
        return file;
    }
}
