/*
 * Shows the waiting screen before a video call, for either an incoming call the user can answer or
 * an outgoing call it starts itself. The type extra selects which. It displays the agent's avatar
 * and name, loops a ringtone, and listens on the CHAT_VIDEO observer channel. Those events close
 * the screen, open ChatVideoActivity, or show a message and then close. Network callbacks from
 * NBaseActivity send mobile and error states to checkNet. Answering or exiting reports to
 * NSDKMsgUtils before the screen finishes.
 */
package cn.lorrolor.chatvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.NetUtil;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

public class VideoWaitingActivity extends NBaseActivity implements View.OnClickListener, ObserverTools.OnObserverToolListener, NBaseActivity.OnNetWorkListener {
    private static String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    private static final String KEY_CONVER_ID = "KEY_CONVER_ID";
    private static final String KEY_DESCRIPTION = "KEY_CONVER_ID";
    /**
     * getIntExtra falls back to 0, so a missing type behaves as an incoming call.
     */
    public static final int ACTIVITY_TYPE_ANSWER = 0;//接收视频通话方式
    private static final int ACTIVITY_TYPE_CALL = 1;//发起视频通话方式
    private View anwserBtn;
    private ImageView iconImg;
    private TextView hintIv;
    private TextView kfNameIV;
    private String converId,description;
    private int activityType;
    private ImageView loadingImg;
    private MediaPlayer mediaPlayer;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_video_waiting;
    }

    public static void startActivity(Context context,int startType,String converId,String description){
        Intent intent = new Intent(context, VideoWaitingActivity.class);
        intent.putExtra(VideoWaitingActivity.ACTIVITY_TYPE,startType);
        intent.putExtra(VideoWaitingActivity.KEY_CONVER_ID,converId);
        intent.putExtra(VideoWaitingActivity.KEY_CONVER_ID,description);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // A permission failure here only shows a toast; the rest of the setup continues.
        checkPermission();
        setOnNetWorkListener(this);
        Intent intent = getIntent();
        activityType = intent.getIntExtra(ACTIVITY_TYPE,0);
        converId = intent.getStringExtra(KEY_CONVER_ID);
        description = intent.getStringExtra(KEY_CONVER_ID);
        // Must run after activityType is read, since startVideo branches on it.
        startVideo();
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // The avatar, name, observer registration and ringtone all depend on the global util.
        // Without it, the screen receives no observer events.
        if(globalUtil!=null) {
            // The avatar is cached under picthumbdir, named by the MD5 of its URL plus ".jpg".
            // nt_cust_serv is shown while loading and on error.
            ImageShow.getInstance(this).DisplayImage(ImageShow.IMAGE_ICON, globalUtil.picthumbdir
                    + MD5Util.encode(conversationManager.waiterIconUrl)
                    + ".jpg", conversationManager.waiterIconUrl, iconImg, null, R.drawable.nt_cust_serv, R.drawable.nt_cust_serv, true,null);
            ImageShow.getInstance(this).DisplayImage(ImageShow.IMAGE_GIF, globalUtil.picthumbdir, R.drawable.nt_chat_video_waiting_loading, loadingImg);
            kfNameIV.setText(conversationManager.waitername);
            if(!TextUtils.isEmpty(description)){
                hintIv.setText(description);
            }
            ObserverTools instance = ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO);
            instance.addXNObserver(this, this);

            // Loops until it is released in onDestroy.
            mediaPlayer = MediaPlayer.create(this, R.raw.ring);

            mediaPlayer.setLooping(true);

            mediaPlayer.start();
        }
    }

    private void checkNet(){
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // On mobile data, a dialog asks the user to confirm. Back closes the screen; confirm does
        // nothing, so waiting continues. With no network, a toast is shown and the screen closes.
        // Any other state also closes it.
        if (NetUtil.isMobileNet(context)){
            XNGeneralDialog dialog = new XNGeneralDialog (this);
            dialog.builder(dialog, getString(R.string.xn_video_waiting_mobile_net_hint), getString(R.string.xn_confirm), getString(R.string.xn_cancel), new XNGeneralDialog.OnCustomDialogListener() {
                @Override
                public void back(String name) {
                    finish();
                }
                @Override
                public void confirm(String name) {
                }

            });
            dialog.show();

        }else if (globalUtil!=null && !globalUtil.checkNetState()){
            ToastUtils.getInstance().showToast(this,getString(R.string.nt_exit_not_net_video_chat));
            finish();
        }else{
            finish();
        }
    }

    /**
     * Same checks as in ChatVideoActivity, but a failure does not finish the screen. It returns
     * true only for the pre-API-23 failure path.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            boolean permissionc = PermissionUtils.cameraIsCanUse();
            if (!permissionc || PermissionUtils.checkAudioPermission(context)) {
                permissionFail();
                return true;
            }
        }
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        int imStatus = XNSDKUICore.getInstance().setPermissions((Activity) context, 9, permissions);
        if (imStatus == 50002) {
            permissionFail();
        }
        return false;
    }
    /**
     * 视频权限获取失败提示：
     */
    private void permissionFail() {
        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
    }
    private void startVideo() {
        // For an outgoing call, the answer button is hidden and the call is requested immediately.
        // An incoming call waits for the answer click.
        if(activityType == ACTIVITY_TYPE_CALL){
            anwserBtn.setVisibility(View.GONE);
            NSDKMsgUtils.getInstance().startChatVideo();
        }
    }

    private void initView() {
        View exitIv = findViewById(R.id.nt_iv_video_waiting_exit);
        iconImg =  findViewById(R.id.nt_iv_video_waiting_kficon);
        hintIv = findViewById(R.id.nt_tv_video_waiting_kf_hint);
        kfNameIV = findViewById(R.id.nt_tv_video_waiting_kf_name);
        anwserBtn = findViewById(R.id.nt_iv_video_waiting_answer);
        loadingImg = findViewById(R.id.nt_iv_video_waiting_loading);
        anwserBtn.setOnClickListener(this);
        exitIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Exit refuses the call before closing. Answer joins it, opens ChatVideoActivity and
        // closes this screen.
        if(id==R.id.nt_iv_video_waiting_exit){
            NSDKMsgUtils.getInstance().refuseVideoChat();
            finish();
        }else if(id == R.id.nt_iv_video_waiting_answer){
            NSDKMsgUtils.getInstance().jionVideoChat();
            ChatVideoActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void onNext(int type, Object... ob) throws Exception {
        switch (type){
            case 5:
                //结束等待页
                finish();
                break;
            case 1:
                //开始视频聊天
                ChatVideoActivity.startActivity(this);
                finish();
                break;
            case 4:
                // The message is shown with the application context, so the toast survives the
                // finish that follows posting. A missing or failing first argument is caught and
                // ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String format = ob[0].toString();
                            ToastUtils.getInstance().showToast(GlobalUtilFactory.appContext, format);
                            NSDKMsgUtils.getInstance().showRightTextMsg(format, 2);
                        } catch (Exception e) {

                        }

                    }
                });
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called with no activity argument, unlike the deleteContextObservers(this) call that
        // ChatVideoActivity uses on its channel.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).deleteObservers();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onWIFI() {
    }

    @Override
    public void onMOBILE() {
        checkNet();
    }

    @Override
    public void onERROR() {
        checkNet();
    }
}
