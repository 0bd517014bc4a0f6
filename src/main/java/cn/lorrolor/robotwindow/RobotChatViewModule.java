/*
 * Connects the robot chat screen to its DataModule and a speech recognizer, and marshals results
 * back onto the activity. Speech callbacks gather recognized text and forward it to the activity,
 * while incoming NMsg objects and snapshot updates are dispatched on the UI thread. The last
 * hypermedia snapshot is kept both in shared preferences and in the global GlobalUtil. Sending
 * messages and leaving the conversation run on a pool thread. setWaveView must be called before
 * speech starts, because the speech callbacks use mWv directly; closeWindow detaches both
 * listeners.
 */
package cn.lorrolor.robotwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.chatoperator.wave.RobotWaveView;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.robotwindow.dialog.NPhoneDialog;
import cn.lorrolor.stt.ISttPresenter;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.LorrolorSharePreference;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import org.json.JSONArray;

public class RobotChatViewModule implements ISttView {

	private RobotChatActivity robotActivity;
	private DataModule dataModule;
	/**语音识别核心*/
	private ISttPresenter mSttKernal;
	/**语音识别中..*/
	private boolean mIsOnStt;
	/**识别结果*/
	private String mSttResultStr;
	/**波形动画*/
	private RobotWaveView mWv;
	

	RobotChatViewModule(RobotChatActivity activity){
		this.robotActivity = activity;
		//设置当前应用上下文
		GlobalUtilFactory.appContext = activity.getApplicationContext();
		
		dataModule = new DataModule();
		dataModule.setViewModule(this);//设置当前对象，进行数据交互
		// Restores the cached snapshot into GlobalUtil before the recognizer is set up.
		getSnap();
		 //初始化语音识别引擎
        initSttKernal();
	}
	void setWaveView(RobotWaveView v){
		this.mWv = v;
	}

	public void setTemplateId(String templateId){
	    dataModule.setTemplateId(templateId);
    }

	void initConnection(){
		dataModule.initDataModule();
	}

	/**初始化语音识别*/
	private void initSttKernal() {
        mSttKernal = SttProxy.kernal();//实例化语音识别引擎
		// With a kernel but no GlobalUtil, this returns before logging; with no kernel, it skips
		// init and still logs.
		if(null != mSttKernal){
			//开始初始化语音识别引擎
			if(GlobalUtilFactory.getGlobalUtil() != null){
				// The key comes from the global util, and this object receives every recognizer
				// callback.
				mSttKernal.init(robotActivity.getApplicationContext(), GlobalUtilFactory.getGlobalUtil().xfyunAppKey,this);
			}else{
				return;
			}
		}
		NLogger.i("语音识别  初始化引擎");
    }
	/**
	 * Returns false when permissions are missing, after checkPermission has already shown a toast,
	 * so the caller can skip showing the recording state.
	 */
	boolean startRecognize(){
		boolean isRecord = false;
		if(checkPermission()){
			startStt();
			NLogger.i("语音识别  开始识别");
			isRecord = true;
		}
		return isRecord;
	}
	void stopRecognize(){
		stopStt();
		NLogger.i("语音识别  停止识别");
	}
	
	private boolean checkPermission() {
		String[] mPerList = new String[] {
				Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE
		};
		// Requests three permissions with request code 1; any result other than 50003 counts as
		// not granted.
		if (PermissionUtils.checkPermissions(robotActivity,1 , mPerList) != 50003) {
			ToastUtils.getInstance().showToast(robotActivity, R.string.xn_toast_authority);
			return false;
		}
		return true;
	}
	private void startStt() {
        // Notifies START_STT observers before the engine starts listening.
        ObserverTools.getInstance(ObMsgBean.START_STT).setMsg(ObMsgBean.START_STT);
        if(null != mSttKernal){//防止NPE
	        mSttKernal.startListening();
        }
        NLogger.i("语音识别  开始识别1111");
    }
	private void stopStt(){
        // Stops only between onBeginOfSpeech and onEndOfSpeech, which set and clear mIsOnStt.
        if(null != mSttKernal && mIsOnStt){
        	mSttKernal.stopListening();
        }
    }
	
	@Override
	public void onVolumeChanged(int nVolume) {
		NLogger.i("语音识别  音符频率: "+nVolume);
	}
	@Override
	public void onBeginOfSpeech() {
		mIsOnStt = true;
		// Clears the buffer so each utterance starts empty before onResult appends to it.
		mSttResultStr = "";
		mWv.startAnim();
		NLogger.i("语音识别  识别中");
	}
	@Override
	public void onEndOfSpeech() {
		mIsOnStt = false;
		mWv.stopAnim();
		NLogger.i("语音识别  识别已停止..");
	}
	@Override
	public void onResult(String result, boolean isLast) {
		// Partial results are appended to the buffer between resets.
		mSttResultStr += result;
		NLogger.i("语音识别  语音识别结果: "+mSttResultStr);
		// Only a non-last, non-empty chunk is pushed, with mode 3, and the buffer is then cleared;
		// for example "hel" with isLast false is sent as "hel", and the buffer goes back to "".
		if(!isLast && !TextUtils.isEmpty(mSttResultStr)){
			robotActivity.setTextContent(mSttResultStr, 3);
			mSttResultStr = "";
			robotActivity.closeRecognitionView();
		}
	}
	@Override
	public void onError(int errorCode) {
		// On error the engine and the animation are both stopped before the activity is told.
		mSttKernal.stopListening();
		mWv.stopAnim();
		NLogger.i("语音识别  语音出错: "+errorCode);
		robotActivity.recognizeError();
	}
	@Override
	public void onLost() {
		NLogger.i("语音识别  语音出错: onLost");
	}
	@Override
	public void onIFlyDestroy() {
		NLogger.i("语音识别  语音出错: onIFlyDestroy");
	}
	@Override
	public void onInit(int nInitRes) {//初始化语音引擎失败
		NLogger.i("语音识别  初始化出错: "+nInitRes);
	}

	void closeWindow() {
		// 离开会话
        NtThreadPools.getInstance().getThread().execute(new Runnable() { // 离开会话放在子线程中
            @Override
            public void run() {
                if (GlobalUtilFactory.getGlobalUtil() != null) {
                    NSDKMsgUtils.getInstance().leaveConversation(GlobalUtilFactory.getGlobalUtil().converId);
                }
            }
        });
		if(mSttKernal != null){
        	// Detaches this object so the engine no longer calls back into a closed screen.
        	mSttKernal.setViewListener(null);//语音识别接口置空，避免内存泄漏
        }
		if(dataModule != null){
			// Breaks the two-way link; afterwards dataModule is null, so setTemplateId and
			// initConnection must not be called on this instance.
			dataModule.setViewModule(null);
			dataModule = null;
		}
	}

	void notifySnapView(final String url,final String html,final int index) {
		Runnable notify;
		notify = new Runnable(){

            @Override
			public void run() {
                robotActivity.loadSnap(url,html,index);
			}
		};
		// Always posted through runOnUiThread, because loadSnap touches views.
		runOnMainThread(notify);
	}

	private void runOnMainThread(Runnable notify) {
		robotActivity.runOnUiThread(notify);
	}

	void updateNmsg(final NMsg iMsg) {
		final Runnable notify = new Runnable(){
			@Override
			public void run() {
				// superMsgType 2 with type 11 reads msgContent as a JSON array and shows the
				// "text" of its first element; for example [{"text":"Hi"}] displays "Hi".
				int type = iMsg.msgType;
				int superMsgType = iMsg.superMsgType;
				if(2 == superMsgType){
					if(11 == type){
						String content = iMsg.msgContent;
						if(!TextUtils.isEmpty(content)){
							try {
								JSONArray ja = new JSONArray(content);
								String text = ja.getJSONObject(0).optString("text");

								if(!TextUtils.isEmpty(text)){
									robotActivity.setTextReceive(text);
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
					else if(15 == type) {
						robotActivity.updateHypermeida(iMsg.hyperurl, iMsg.hyperhtml);
					}
					// Every superMsgType 2 message ends the loading state, whatever its type.
					robotActivity.setMsgLoaded();
				}else if(1 == superMsgType && 11 == type){
					robotActivity.setTextContent(iMsg.msgContent,6);
				}
			}
		};
		runOnMainThread(notify);
	}

	void saveSnap(String hyperUrl, String htmlText) {
		// Both values must be non-empty; otherwise nothing is stored anywhere.
		if(TextUtils.isEmpty(hyperUrl) || TextUtils.isEmpty(htmlText)) {
			return;
		}
		LorrolorSharePreference nsp = new LorrolorSharePreference(
				robotActivity, LorrolorSharePreference.spname_heyper_snap);
		nsp.putString("url",hyperUrl);
		nsp.putString("htmlText", htmlText);

		try {
			// The try block covers the case where getGlobalUtil returns null, after the
			// preferences have already been written.
			GlobalUtilFactory.getGlobalUtil().snapUrl = hyperUrl;
			GlobalUtilFactory.getGlobalUtil().snapHtml = htmlText;
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void getSnap() {
		try {
			GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
			if(globalUtil == null) return;
			// Falls back to preferences only when either cached value is empty; both values are
			// then replaced from the stored pair.
			if(TextUtils.isEmpty(globalUtil.snapUrl) || TextUtils.isEmpty(globalUtil.snapHtml)){
				LorrolorSharePreference nsp = new LorrolorSharePreference(
						robotActivity, LorrolorSharePreference.spname_heyper_snap);
				globalUtil.snapUrl = nsp.getString("url");
				globalUtil.snapHtml = nsp.getString("htmlText");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	void startDailPhone(final String phoneNum) {
		// An empty number opens no dialog.
		if(TextUtils.isEmpty(phoneNum)) return;
		final NPhoneDialog nPhoneDialog = new NPhoneDialog(robotActivity);
		nPhoneDialog.setPhoneNoAndCallback(phoneNum, new NPhoneDialog.OnclickListener() {
			@Override
			public void onCancelClick() {
				nPhoneDialog.dismiss();
			}

			@Override
			@SuppressLint("MissingPermission")
			public void onConfirmOnclick() {
				// If the permission check fails, the dialog stays open so the user can confirm
				// again.
				boolean isPermission = checkPhonePersimission();
				if(isPermission){
					Intent intent = new Intent(Intent.ACTION_CALL);
					Uri data = Uri.parse("tel:" + phoneNum);
					intent.setData(data);
					robotActivity.startActivity(intent);
					nPhoneDialog.dismiss();
				}
			}
		});
		nPhoneDialog.show();

	}

	/**
	 * 检测拨打电话权限
	 */
	private boolean checkPhonePersimission() {
		boolean isPermission = true;
		// Below Android M the permission counts as granted; from M on, only a result of 50002
		// counts as denied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] mPhonePermis = new String[]{
					Manifest.permission.CALL_PHONE,
			};
			if (XNSDKUICore.getInstance().setPermissions(robotActivity, 80, mPhonePermis) == 50002) {
				isPermission = false;
			}
		}
		return isPermission;
	}

	void startHaierView(String userid){
		try{
			if(TextUtils.isEmpty(userid)) return;
			String uri = "ihaier://chat?oId="+userid;
			// startActivity throws when no app handles this URI, and the catch turns that into a
			// toast.
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			robotActivity.startActivity(it);
		}catch (Exception e){
			Toast.makeText(robotActivity, "缺少必要组件",Toast.LENGTH_SHORT).show();
		}
	}

	void sendMessage(final String content) {
		// Empty text is dropped; sendTextMsg runs on a pool thread, off the UI thread.
		if(TextUtils.isEmpty(content))return;
		NtThreadPools.getInstance().getThread().execute(new Runnable() { // 发送信息放到子线程中执行
			@Override
			public void run() {
				NSDKMsgUtils.getInstance().sendTextMsg(content);
			}
		});
	}

}
