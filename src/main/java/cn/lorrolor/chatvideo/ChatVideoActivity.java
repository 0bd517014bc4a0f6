/*
 * Runs the screen for a video call that is in progress. On creation it wires the views and moves
 * the local preview into a FloatingWindow. It then joins the channel through the shared
 * VideoChatProxy singleton, passing itself as the proxy's status listener. Remote callbacks and
 * observer ticks post their view work through runOnUiThread. The camera and microphone toggles
 * keep their state in each button's selected flag and copy it into the shared
 * NConversationManager, so a screen reopened during a running call restores the same settings.
 * onDestroy detaches the listener, the observer and the floating window.
 */
package cn.lorrolor.chatvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.videochat.IChatVideoStatusChangeListener;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.TimeTool;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class ChatVideoActivity extends NBaseActivity implements
        IChatVideoStatusChangeListener, View.OnClickListener, View.OnTouchListener, ObserverTools.OnObserverToolListener {

    /**
     * 视频通话时长
     */
    private TextView timeTv;
    /**
     * 摄像头打开关闭按钮
     */
    private TextView cameraChangeTv;
    /**
     * 麦克风打开关闭按钮
     */
    private TextView voiceChangeTv;
    /**
     * 底部按钮区域
     */
    private View bottomParent, bottomParent2;
    /**
     * 前后摄像头切换
     */
    private TextView reversCameraTv;
    /**
     * Shared proxy obtained in initData. It is set to null in onDestroy, after its listener has
     * been detached.
     */
    private VideoChatProxy instance;
    private ViewGroup nt_base_layout;
    private FloatingWindow floatingView;
    private FrameLayout localContainer, remoteContainer;
    private TextView kfName;
    /**
     * Holds call state that outlives this activity: camera, microphone and camera-direction flags,
     * plus the agent name.
     */
    private NConversationManager conversationManager;

    /**
     * Takes no extras, because initData reads the channel id from the global util.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_chat_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData uses localContainer, remoteContainer and the
        // toggle buttons that it looks up.
        initView();
        initData();
    }

    private void initView() {
        remoteContainer = findViewById(R.id.remote_video_view_container);
        cameraChangeTv = findViewById(R.id.tv_chat_camera_change);
        voiceChangeTv = findViewById(R.id.tv_chat_voice_change);
        reversCameraTv = findViewById(R.id.tv_chat_revers_camera);
        localContainer = findViewById(R.id.local_video_view_container);
        nt_base_layout = findViewById(R.id.nt_base_layout);
        kfName = findViewById(R.id.tv_chat_video_kf_name);
        bottomParent = findViewById(R.id.ll_bottom_parent);
        bottomParent2 = findViewById(R.id.ll_bottom_parent2);
        timeTv = findViewById(R.id.tv_chat_video_time);
        localContainer.setOnClickListener(this);
        remoteContainer.setOnClickListener(this);
        //悬浮窗，移动本地视频
        floatingView = new FloatingWindow(this);
        // Detached from its parent so it can be re-parented into the floating window. Android does
        // not allow adding a view that still has a parent. The 95 by 170 dp size is converted to
        // pixels below.
        nt_base_layout.removeView(localContainer);
        floatingView.initFloatWindow(localContainer,
                XNUIUtils.dip2px(this, 95),
                XNUIUtils.dip2px(this, 170));
        floatingView.showFloatWindow();
        //设置延迟 5s 隐藏底部按钮，在 Action.Up 事件中 延迟 5s 隐藏
        hideBottomButton();

    }

    private void initData() {
        conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        kfName.setText(conversationManager.waitername);
        //获得通道id
        String videoTaskId = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).videoTaskId;
        //实例化接口对象
        instance = VideoChatProxy.getInstance();
        // Passes this activity, which implements IChatVideoStatusChangeListener, so the proxy's
        // call events arrive in the overridden callbacks below.
        instance.init(getApplicationContext(),this);
        // The local preview is attached before joining the channel.
        instance.setupLocalVideo(this, localContainer);
        instance.joinChannel(videoTaskId);
        // Subscribes to the CHAT_VIDEO_TIME channel that drives onNext. It is removed in onDestroy
        // with deleteContextObservers.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).addXNObserver(this,this);
        //如果视频通话已经开始
        if (instance.isStarting()) {
            //连接远程渲染视图
            instance.setupRemoteVideo(getBaseContext(), remoteContainer);
            //如果不打开摄像头
            if (!conversationManager.isOpenCamera) {
                onLocalVideoMuteClicked(cameraChangeTv);
            }
            //静音
            if (!conversationManager.isOpenMicrophone) {
                onLocalAudioMuteClicked(voiceChangeTv);
            }
        } else {
            // Permissions are checked only when no call is running yet.
            checkPersimission();
        }

    }

    /**
     * 验证权限.检查摄像头和麦克风权限
     */
    private void checkPersimission() {
        // Below API 23 there are no runtime permission prompts, so the camera is probed directly.
        // From API 23 on, the request goes through XNSDKUICore, and a return of 50002 is treated
        // as refusal.
        if (Build.VERSION.SDK_INT < 23) {
            boolean permissionc = PermissionUtils.cameraIsCanUse();
            if (!permissionc || PermissionUtils.checkAudioPermission(context)) {
                permissionFail();
                return;
            }
        }
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        int imStatus = XNSDKUICore.getInstance().setPermissions((Activity) context, 6, permissions);
        if (imStatus == 50002){
            permissionFail();
        }
    }

    /**
     * 视频权限获取失败提示：
     */
    private void permissionFail() {
        ToastUtils.getInstance().showToast(context,context.getResources().getString(R.string.xn_toast_videoauthority));
        // Unlike the same-named method in VideoWaitingActivity, this one also closes the screen.
        finish();
    }

    /**
     * A selected button means the local camera is off. Example: from unselected, one click selects
     * it, mutes the stream, shows the "open camera" label, hides the preview SurfaceView and sets
     * isOpenCamera to false. A second click reverses all of these.
     */
    private void onLocalVideoMuteClicked(View view) {
        TextView tv = (TextView) view;
        if (tv.isSelected()) {
            tv.setSelected(false);
        } else {
            tv.setSelected(true);
        }
        VideoChatProxy.getInstance().muteLocalVideoStream(tv.isSelected());
        tv.setText(tv.isSelected() ? getString(R.string.xn_video_open_camera) : getString(R.string.xn_video_close_camera));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, tv.isSelected() ? R.drawable.nt_video_chat_video_open : R.drawable.nt_video_chat_video_close, 0, 0);

        // 关闭摄像头时隐藏本地预览的 SurfaceView
        for (int i = 0; i < localContainer.getChildCount(); i++) {
            View child = localContainer.getChildAt(i);
            if (child instanceof SurfaceView) {
                child.setVisibility(tv.isSelected() ? View.GONE : View.VISIBLE);
            }
        }
        conversationManager.isOpenCamera = !tv.isSelected();
    }

    /**
     * Mirrors the video toggle: selected means the microphone is muted, and isOpenMicrophone is
     * stored as the negation.
     */
    private void onLocalAudioMuteClicked(View view) {
        TextView tv = (TextView) view;
        boolean selected = tv.isSelected();
        if (selected) {
            tv.setSelected(false);
        } else {
            tv.setSelected(true);
        }
        instance.muteLocalAudioStream(tv.isSelected());
        tv.setText(!tv.isSelected() ? getString(R.string.xn_video_close_voice) : getString(R.string.xn_video_open_voice));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, tv.isSelected() ? R.drawable.nt_video_chat_voice_open : R.drawable.nt_video_chat_voice_close, 0, 0);
        conversationManager.isOpenMicrophone = !tv.isSelected();
    }

    public void onSwitchCameraClicked(View view) {
        instance.switchCamera();
        // Flipped on every switch, so the flag tracks the active camera. Two switches return it to
        // its starting value.
        conversationManager.isReversalCamra = !conversationManager.isReversalCamra;
    }

    public void onEncCallClicked(View view) {
        leaveVideoChat();
    }

    /**
     * Leaves the channel before closing. onBackClicked only finishes and does not call
     * levelChannel.
     */
    private void leaveVideoChat() {
        instance.levelChannel();
        finish();
    }

    public void onBackClicked(View view) {
        finish();
    }
    /**
     * 远程视频首帧解码后，连接远程渲染视图
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.setupRemoteVideo(getBaseContext(), remoteContainer);
            }
        });
    }
    /**
     * 对方离线时候
     */
    @Override
    public void onUserOffline(final int uid, final int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the remote rendering before leaving, so the call also ends on this side
                // when the other party goes offline.
                remoteContainer.removeAllViews();
                leaveVideoChat();
            }
        });
    }
    /**
     * 对方打开或关闭摄像头
     */
    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取我的 子视图
                SurfaceView videoContainer = (SurfaceView) remoteContainer.getChildAt(0);
                //如果没有子试图 重新绘制
                if (videoContainer == null) {
                    instance.setupRemoteVideo(getBaseContext(), remoteContainer);
                    return;
                }
                //如果有子视图  获取子视图 id
                Object tag = videoContainer.getTag();
                //是对方的视图时，按是否静音显示或隐藏
                if (tag != null && ((Integer) tag) == uid) {
                    videoContainer.setVisibility(muted ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
    /**
     * 网络错误
     */
    @Override
    public void netError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showBottomToast(ChatVideoActivity.this, ChatVideoActivity.this.getString(R.string.xn_video_net_error));
            }
        });

    }

    /**
     * 是否有自定义分辨率
     */
    @Override
    public int getVideoProfile() {
        // Returns -1 when no custom profile is configured; otherwise it returns the value from
        // that profile's setVideoProfile().
        return Lorrolor.getInstance().getCustomVideoProfile() == null ? -1 : (Lorrolor.getInstance().getCustomVideoProfile().setVideoProfile());
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Clicks on the local preview are deliberately ignored. A click on the remote view
            // shows both button rows and schedules them to hide again.
            if (id == R.id.local_video_view_container) {
                // 点击本地视频时不做处理
            } else if (id == R.id.remote_video_view_container) {
//            当点击远程视频
                bottomParent.setVisibility(View.VISIBLE);
                bottomParent2.setVisibility(View.VISIBLE);
                hideBottomButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕触摸事件，当手指触屏时候，显示底部按钮
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN shows the buttons and UP schedules the hide. Returning false leaves the event
        // unconsumed, so click handling still runs.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                bottomParent.setVisibility(View.VISIBLE);
                bottomParent2.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                hideBottomButton();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 隐藏底部按钮
     */
    private void hideBottomButton() {
        // Each call posts a new delayed hide without cancelling earlier ones. The rows therefore
        // go away 5 s after the earliest pending post.
        bottomParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomParent.setVisibility(View.GONE);
                bottomParent2.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * The legacy camera is used only by the pre-API-23 branch of lightSwitch.
     */
    private Camera m_Camera = null;
    private CameraManager manager;

    /**
     * 闪光灯开关
     */
    private void lightSwitch(boolean lightStatus) {
        if (lightStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", false);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (m_Camera == null) {
                    return;
                }
                m_Camera.stopPreview();
                m_Camera.release();
                m_Camera = null;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Before API 23, the system feature list is searched for a camera flash. The
                // legacy Camera is opened lazily and kept in m_Camera so the other branch can stop
                // and release it.
                PackageManager pm = this.getPackageManager();
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        if (m_Camera == null) {
                            m_Camera = Camera.open();
                        }

                        Camera.Parameters parameters = m_Camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); //开启
                        m_Camera.setParameters(parameters);
                        m_Camera.startPreview();
                    }
                }
            }
        }
    }

    public void onLocalFlashlightClicked(View view) {
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before the reference is dropped; super.onDestroy runs last.
        if (instance != null) {
            instance.destroyIChatVideoStatusChangeListener();
            instance = null;
        }
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).deleteContextObservers(this);
        if (floatingView != null) {
            floatingView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNext(int type, Object... args) throws Exception {
        // Type 2 is the only event handled. It refreshes the call-duration label on the UI thread.
        if (type == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int startChatVideoTime = VideoChatProxy.getInstance().getChatVideoTime();
                    // A value of 0 skips the update, so the label keeps its previous text.
                    if (startChatVideoTime != 0) {
                        String timeStrBySecond = TimeTool.getTimeStrBySecond(startChatVideoTime);
                        NLogger.t("声网").i("NtChatAgora   视频时间" + timeStrBySecond + startChatVideoTime);
                        timeTv.setText(timeStrBySecond);
                    }
                }
            });
        }
    }
}
