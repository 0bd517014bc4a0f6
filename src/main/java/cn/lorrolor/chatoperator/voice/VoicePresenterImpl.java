/*
 * Ties the record button's touch events to a VoiceModelImpl and relays the model's callbacks to
 * the bound view. A press starts recording into a time-named .amr file. Moving above the button's
 * top edge flips the cancel flag, and the view is told only when the flag changes. Release or
 * cancel stops the recording and then either sends the file or deletes it. The recording flag is
 * set only by the model's start callback, so a failed start never sends.
 */
package cn.lorrolor.chatoperator.voice;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Press-to-talk: holding the record button records, releasing sends the voice message, sliding
 * up and releasing cancels it.
 */
public class VoicePresenterImpl implements VoiceMsgContract.IVoicePresenter, VoiceModelImpl.RecordListener {
    private final Context context;
    private final VoiceModelImpl model = new VoiceModelImpl();
    private VoiceMsgContract.IVoiceView view;
    /**
     * True while the finger is above the button; it decides at release whether to send.
     */
    private boolean cancel;
    /**
     * Set only by onRecordStart, and cleared at each new start and on error.
     */
    private boolean recording;

    public VoicePresenterImpl(Context context) {
        this.context = context;
        model.setRecordListener(this);
    }

    public void bindView(VoiceMsgContract.IVoiceView voiceView, TextView recordButton) {
        view = voiceView;
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancel = false;
                        startRecord(v.getContext());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Y is relative to the button, so a negative value means the finger is
                        // above its top edge.
                        boolean top = event.getY() < 0;
                        // The view is told only when the state changes, not on every move event.
                        if (top != cancel) {
                            cancel = top;
                            if (top) {
                                view.onTouchTop();
                            } else {
                                view.onTouchBottom();
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A system cancel is handled like a release, so it still sends unless the
                        // finger was above the button.
                        stopRecord(!cancel);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void startRecord(Context ctx) {
        // Uses the global audio folder when one is configured, otherwise the app cache; mkdirs has
        // no effect on a folder that already exists.
        String dir = GlobalUtilFactory.getGlobalUtil() != null ? GlobalUtilFactory.getGlobalUtil().audiodir : null;
        File folder = dir != null ? new File(dir) : ctx.getCacheDir();
        folder.mkdirs();
        // Reset before start so that onRecordStart is the only thing that can set it. The model
        // calls onRecordStart synchronously on success.
        recording = false;
        // The boolean result is ignored; the recording flag carries the outcome instead.
        model.start(new File(folder, System.currentTimeMillis() + ".amr"));
    }

    @Override
    public void stopRecord(boolean send) {
        int seconds = model.stop();
        File file = model.getFile();
        // Sends only when the user did not cancel, the model really started, the clip lasted at
        // least one whole second and the file exists. For example, a 0.8 s press truncates to 0,
        // so its file is deleted.
        if (send && recording && seconds >= 1 && file != null && file.exists()) {
            NSDKMsgUtils.getInstance().sendVoiceMsg(file.getAbsolutePath(), seconds);
        } else if (file != null) {
            file.delete();
        }
    }

    @Override
    public void destroy() {
        // Stopping calls back onRecordStop while view is still set, and only then is the view
        // dropped.
        model.stop();
        view = null;
    }

    @Override
    public void onRecordStart() {
        recording = true;
        if (view != null) {
            view.onRecordStart();
        }
    }

    @Override
    public void onRecordStop() {
        if (view != null) {
            view.onRecordStop();
        }
    }

    @Override
    public void onRecordError() {
        // An error reuses the view's stop notice, because the view has no separate error callback.
        recording = false;
        if (view != null) {
            view.onRecordStop();
        }
    }

    @Override
    public void onVolumeChange(int volume) {
        if (view != null) {
            view.onVolumeChange(volume);
        }
    }
}
