/*
 * Drives voice input for the chat: tapping the talk button toggles speech recognition through
 * SttProxy, and the recognizer's callbacks update the guide text, the animated talk button and the
 * ShellWaveView. Recognized fragments build up in resultStr, and voice_recognition_position
 * decides where the text goes: position 0 sends it as a text message when speech ends, and
 * position 1 copies it live into mEditTextToControl. isRecode is the shared recording flag,
 * flipped by onClick and cleared in onEndOfSpeech. initView must run before initData and onResume,
 * since they use the views it looks up, and the recognizer is set up in initData and destroyed in
 * onDestroyView.
 */
package cn.lorrolor.chatoperator.voiceold;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.stt.RecoRemindPop;
import cn.lorrolor.chatoperator.voice.VoiceModelImpl;
import cn.lorrolor.chatoperator.wave.ShellWaveView;
import cn.lorrolor.chatoperator.wave.VoicePageScrollListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

/**
 * <p>
 * 描述：语音输入
 */
public class VoiceRecoFragment extends BaseChatExtensionFragment implements ISttView, VoiceModelImpl.RecordListener, View.OnClickListener, ObserverTools.OnObserverToolListener {

    private ImageView mBtnTalk;
    private TextView mTvGuide;
    private ShellWaveView mWv;
    /**
     * Flipped on each tap that passes the network check and cleared when speech ends; while false,
     * onResult drops incoming text.
     */
    private boolean isRecode;
    private AnimationDrawable mAnim;
    private VoicePageScrollListener voicePageScrollListener = null;

    private RecoRemindPop recoRemindPop;

    public VoiceRecoFragment() {
    }

    public VoiceRecoFragment(VoicePageScrollListener voicePageScrollListener) {
        this.voicePageScrollListener = voicePageScrollListener;
    }

    @Override
    public float getContainerHeight() {
        // Fixed height reported to the base class for this extension panel.
        return 210;
    }

    @Override
    protected void recycle() {

    }

    @Override
    protected void initCustomData(Bundle savedInstanceState) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nt_chat_operator_fragment_voice, container, false);
        mBtnTalk = (ImageView) rootView.findViewById(R.id.btn_talk);
        mTvGuide = (TextView) rootView.findViewById(R.id.tv_voice_guide);
        mWv = (ShellWaveView) rootView.findViewById(R.id.swv);
        recoRemindPop = new RecoRemindPop(getContext());
        return rootView;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //检查权限
        checkPermission();
        initBtnVoice();
        mTvGuide.setText(R.string.xn_sdk_voice_start_recode);
        //初始化讯飞的语音识别
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            // The recognizer reports back to this fragment, and notifications on the
            // CHAT_VOICE_RECO channel reach onNext; neither is set up when no GlobalUtil is
            // available.
            SttProxy.kernal().init(getContext(), globalUtil.xfyunAppKey, this);
            //监听刷新
            ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).addXNObserver(getContext(),this);
        }
    }

    @Override
    public void onResume() {
        // Resets the button to its idle image and rebuilds mAnim before the base resume runs.
        mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_start));
        initAnim();
        super.onResume();
    }

    @Override
    public void onVisiabilityChanged(boolean visiable) {
        if (visiable) {
            initAnim();
            showAnim(false);
        } else {
            //当隐藏的时候，停止语音识别
            SttProxy.kernal().stopListening();
        }
    }

    @Override
    public void onRecordStart() {
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // With no conversation manager, nothing here runs: the touch flag, the intercept request
        // and the animation are all skipped.
        if (conversationManager != null) {
            conversationManager.isTouchVoice = true;
            requestInterceptStatusChange(true);
            // Posting to mTimerHandler runs the drawable swap on the main thread, which Android
            // requires for view changes.
            mTimerHandler.post(new Runnable() {
                @Override
                public void run() {
                    showAnim(true);
                }
            });
        }
    }

    @Override
    public void onRecordStop() {
        requestInterceptStatusChange(false);
        mTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                showAnim(false);
                // Passing 0 goes through the 0..199 range check and sets the wave back to a flat
                // level.
                onVolumeChange(0);
            }
        });
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        if (conversationManager != null) {
            conversationManager.isTouchVoice = false;
        }
    }

    @Override
    public void onRecordError() {
        requestInterceptStatusChange(false);
        // A recording error is treated as lost permission, so the flag is cleared and the
        // permission toast is shown.
        mPermissionGranted = false;
        showPermissionDeniedToast();
    }

    @Override
    public void onVolumeChange(int volume) {
        if (mWv != null) {
            // Values outside 0..199 are ignored; for example 250 leaves the wave unchanged.
            if (volume >= 0 && volume < 200)
                mWv.input(volume);
        }
    }

    private void initAnim() {
        // A new three-frame looping animation is built on each call, 500 ms per frame, so one
        // cycle takes 1.5 s.
        mAnim = new AnimationDrawable();
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking1), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking2), 500);
        mAnim.addFrame(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_talking3), 500);
        mAnim.setOneShot(false);
    }

    private boolean mPermissionGranted;

    private boolean checkPermission() {
        String[] permissions = {
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
        };
        // Only the result 50003 counts as granted; any other value shows the toast and clears
        // mPermissionGranted.
        if (PermissionUtils.checkPermissions(getActivity(), 6, permissions) == 50003) {
            mPermissionGranted = true;
        } else {
            showPermissionDeniedToast();
            mPermissionGranted = false;
        }
        return mPermissionGranted;
    }

    private void initBtnVoice() {

        mBtnTalk.setOnClickListener(this);
    }


    private void showPermissionDeniedToast() {
        ToastUtils.getInstance().showToast(mContext, R.string.xn_toast_authority);
    }

    /**
     * Cleared on each successful start and after a position-0 send; at position 1 it keeps its
     * text until the next recording starts.
     */
    private String resultStr = "";

    private void startRecord(View v) {
        recoRemindPop.show(v);
        try {
            // If startListening throws, the catch skips everything after it, so resultStr, the
            // listener, the guide text and the animation are left as they were.
            SttProxy.kernal().startListening();
            resultStr = "";
            // Skipped when no listener was given, as with the no-argument constructor.
            if (voicePageScrollListener != null) {
                voicePageScrollListener.startRecorder();
            }

            setRecodeing();
            onRecordStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecord() {
        recoRemindPop.hide();
        // Puts the guide back to its idle text and colour before onRecordStop resets the animation
        // and the wave.
        mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
        mTvGuide.setText(R.string.xn_sdk_voice_start_recode);

        if (voicePageScrollListener != null) {
            voicePageScrollListener.stopRecorder();
        }

        onRecordStop();
    }

    /**
     * Bound to the main looper so the posted runnables can touch views.
     */
    private Handler mTimerHandler = new Handler(Looper.getMainLooper());

    private void showAnim(boolean enable) {
        if (enable) {
            mBtnTalk.setImageDrawable(mAnim);
        } else {
            mBtnTalk.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_voice_btn_stt_start));
        }
        toggleAnim(enable);
    }

    private void toggleAnim(boolean enable) {
        if (mAnim != null) {
            // Checks isRunning first so repeated calls do not restart or stop the animation again.
            if (enable && !mAnim.isRunning()) {
                mAnim.start();
            } else if (!enable && mAnim.isRunning()) {
                mAnim.stop();
            }
        }
    }

    private static final int NO_SPEAK_CODE = 10118;


    @Override
    public void onDetach() {
        super.onDetach();
        if (mAnim != null) {
            mAnim.stop();
        }
    }

    @Override
    public void onIFlyDestroy() {

    }

    @Override
    public void onInit(int errorCode) {
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Raises low values to at least 7, then multiplies by 4: input 3 becomes 28 and input 10
        // becomes 40.
        if (volume < 7) {
            volume = 7;
        }
        volume = 4 * volume;
        mWv.input(volume);
    }

    @Override
    public void onBeginOfSpeech() {


    }

    @Override
    public void onEndOfSpeech() {
        isRecode = false;
        // Ends the recording UI before choosing what to show, so the empty-result message below
        // overwrites the idle guide text that stopRecord sets.
        stopRecord();

        if (TextUtils.isEmpty(resultStr)) {
            mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
            mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_empty));

        } else {
            // At any position other than 0, nothing is sent here; at position 1 the text is
            // already in the edit box from onResult.
            if (NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 0) {
                NSDKMsgUtils.getInstance().sendTextMsg(resultStr);
                resultStr = "";
            }
        }

    }

    @Override
    public void onResult(String result, boolean isLast) {
        if (isRecode) {
            //回调结果中拼接语音结果
            resultStr = String.format("%s%s", resultStr, result);
            if (NSDKMsgUtils.getInstance().getConversationManager().voice_recognition_position == 1) {
                if (mEditTextToControl != null) {
                    mEditTextToControl.setText(resultStr);
                    // Keeps the cursor after the last recognized character.
                    mEditTextToControl.setSelection(mEditTextToControl.getText().toString().length());
                }
            }
        }

    }

    @Override
    public void onError(int errorCode) {
        // Errors matching NO_SPEAK_CODE show the empty-result text in black; every other code
        // shows the failure text in red.
        if (errorCode == NO_SPEAK_CODE) {
            mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
            mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_empty));
        } else {
            recodeFailt();
        }
    }


    private void recodeFailt() {
        mTvGuide.setText(getResources().getString(R.string.xn_sdk_voice_failt_recode));
        mTvGuide.setTextColor(Color.RED);
    }

    @Override
    public void onLost() {
    }


    private void setRecodeing() {
        mTvGuide.setTextColor(getResources().getColor(R.color.xn_black));
        mTvGuide.setText(getResources().getString(R.string.xn_recognizing));
    }

    @Override
    public void onClick(View v) {
        try {
            // Without a network connection, the failure text is shown and isRecode is left
            // unchanged.
            if (!GlobalUtilFactory.getGlobalUtil().checkNetState()) {
                recodeFailt();
                return;
            }
            isRecode = !isRecode;
            if (isRecode) {
                // When permission is refused, startRecord is not called and isRecode stays true,
                // so the next tap takes the stop branch.
                if (checkPermission()) {
                    startRecord(v);
                }
            } else {
                // The stop branch only asks the recognizer to stop; the UI is reset in
                // onEndOfSpeech through stopRecord.
                SttProxy.kernal().stopListening();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            SttProxy.kernal().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Deletes the observers of the CHAT_VOICE_RECO ObserverTools instance that initData
        // registered with.
        ObserverTools.getInstance(ObMsgBean.CHAT_VOICE_RECO).deleteObservers();
    }

    @Override
    public void onNext(int what, Object... body) throws Exception {
        try {
            // Any notification stops listening, whatever what and body hold.
            SttProxy.kernal().stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
