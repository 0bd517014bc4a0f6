/*
 * Builds the chat screen's plus-panel and shortcut functions from the client type and the
 * conversation manager's enable flags, and routes taps on them. getChatBottomList clears the
 * shortcuts, registers system functions in XNSDKUICore and returns up to five shortcuts.
 * setFunctionsClick snapshots the default and shortcut lists and installs a click callback that
 * checks queue state and permissions before it starts an activity or notifies a listener.
 * setEvaluateSuccess and refreshEvaluateSuccess toggle the evaluate shortcut's clickable flag,
 * which checkFunctionPermissions also clears when evaluation is refused.
 */
package cn.lorrolor.chatuicore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import cn.lorrolor.album.ShowAlbumActivity;
import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;

import com.lorrolor.nttools.RomUtils;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class NChatUIUtil {

    /**
     * Created on the first getIns call and reused by every later call.
     */
    private static NChatUIUtil util = null;

    public static NChatUIUtil getIns() {
        if(util == null){
            util = new NChatUIUtil();
        }
        return util;
    }

    //获取聊天底部展示列表
    public ArrayList<FunctionSettingsBody> getChatBottomList(Context context) {
        //清空快捷按钮
        XNSDKUICore.getInstance().clearshortCutFunctions();
        // The clear call above has already run, so returning null here leaves the shortcuts
        // cleared; callers must handle a null result.
        if (GlobalUtilFactory.getGlobalUtil() == null)
            return null;
        NConversationManager manager = NSDKMsgUtils.getInstance().getConversationManager();
        if (manager == null)
            return null;
        // Precedence groups this as (enable_picture == 1 and clientType 2) or clientType 1, so
        // type 1 always gets album and camera regardless of the flag, while type 2 with
        // enable_picture 0 gets neither.
        if (manager.enable_picture == 1 && GlobalUtilFactory.clientType == 2 || GlobalUtilFactory.clientType == 1) {
            XNSDKUICore.getInstance().addSystemPlusFunction(null, context.getString(R.string.xn_function_album),
                    R.drawable.nt_new_chat_album_style, false, 1);
            //拍照
            XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                    context.getString(R.string.xn_function_camera),
                    R.drawable.nt_new_chat_camera_style, false, 1);
        }

        // Client type 1 gets video unconditionally and the invite-evaluation entry only when the
        // global util allows it; that entry has no activity class, and its tap is handled inside
        // checkFunctionPermissions.
        if(GlobalUtilFactory.clientType == 1){
            XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                    context.getString(R.string.xn_function_video),
                    R.drawable.nt_new_chat_video_style,
                    false, 1);

            //允许邀请评价时添加邀请评价按钮
            if ((GlobalUtilFactory.getGlobalUtil().isAvailableInviteEvaluate)) {
                XNSDKUICore.getInstance().addSystemPlusFunction(null,
                        context.getString(R.string.xn_function_conversation_evaluate),
                        R.drawable.nt_new_chat_evaluate_style,
                        false, 1);

            }
        }
        // Client type 2 adds each entry per manager flag; for example enable_smallVideo 1 with
        // enable_evaluate 0 adds video only.
        if(GlobalUtilFactory.clientType == 2) {
            if (manager.enable_smallVideo == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(RecordVideoActivity.class,
                        context.getString(R.string.xn_function_video),
                        R.drawable.nt_new_chat_video_style,
                        false, 1);
            }
            if (manager.enable_evaluate == 1) {
                XNSDKUICore.getInstance().addSystemPlusFunction(EvaluationActivity.class,
                        context.getString(R.string.xn_function_evaluate),
                        R.drawable.nt_new_chat_evaluate_style,
                        false, 1);
            }
        }

        // Same grouping as the picture check: emoji is always added for type 1, and for type 2
        // only when enable_face is 1. Example: type 2 with enable_picture 0, enable_smallVideo 1,
        // enable_evaluate 1 and enable_face 1 registers video, evaluate and emoji.
        if (manager.enable_face == 1 && GlobalUtilFactory.clientType == 2 || GlobalUtilFactory.clientType == 1) {
            XNSDKUICore.getInstance().addSystemPlusFunction(null,
                    context.getString(R.string.xn_function_emoji),
                    R.drawable.nt_new_chat_emoji_style,
                    false, 1);
        }
        ArrayList<FunctionSettingsBody> list = new ArrayList<>();
        ArrayList<FunctionSettingsBody> functionList = new ArrayList<>();
        FunctionSettingsBody settingsBody = new FunctionSettingsBody();
        // Reads back whatever the core now holds as shortcuts, in its stored order.
        List<FunctionSettingsBody> shortFunction = XNSDKUICore.getInstance().getAllShortCutFunctions();
        //最多展示5个快捷按钮
        for (int i = 0; i < shortFunction.size(); i++) {
            FunctionSettingsBody mSettingsBody = shortFunction.get(i);
            // Caps the result at five: with seven shortcuts only indexes 0 to 4 are returned, and
            // the rest stay in the core list.
            if (list.size() >= 5)
                break;
            list.add(mSettingsBody);
        }
        return list;
    }

    //评价成功
    public void setEvaluateSuccess(Context context) {
        // Matching uses the localized evaluate label, so it only finds entries registered with the
        // string of the current locale.
        List<FunctionSettingsBody> shortFunction = XNSDKUICore.getInstance().getAllShortCutFunctions();
        for (FunctionSettingsBody settingsBody : shortFunction) {
            if (settingsBody.functionName.equals(context.getResources().getString(R.string.xn_function_evaluate))) {
                settingsBody.isClickable = false;
            }
        }
    }

    //刷新评价功能的可点击状态
    public void refreshEvaluateSuccess(Context context) {
        List<FunctionSettingsBody> shortFunction = XNSDKUICore.getInstance().getAllShortCutFunctions();
        for (FunctionSettingsBody settingsBody : shortFunction) {
            // Clickable only when a current conversation exists, it is unevaluated (getEvaluated()
            // == 0) and initiative evaluation is on; with no conversation the entry is disabled.
            if (settingsBody.functionName.equals(context.getApplicationContext().getResources().getString(R.string.xn_function_evaluate))) {
                ConversationInfo mConversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
                settingsBody.isClickable = (mConversationInfo != null && mConversationInfo.getEvaluated() == 0 &&
                        mConversationInfo.isInitiative_evaluate());
            }
        }
    }

    //点击事件
    public void setFunctionsClick(final Context context) {
        FunctionSettingsBody finalSettingsBody = new FunctionSettingsBody();
        ArrayList<FunctionSettingsBody> finalFunctionList = new ArrayList<>();
        // Without the global util this call installs no callback.
        if(GlobalUtilFactory.getGlobalUtil() == null)
            return;
        //默认功能
        finalFunctionList.addAll(XNSDKUICore.getInstance().getAllDefaultPlusFunctions());
        // Both lists are copied into a new list at this moment, so functions registered after this
        // call are not found by the callback unless setFunctionsClick runs again.
        finalFunctionList.addAll(XNSDKUICore.getInstance().getAllShortCutFunctions());
        FunctionCallBack.getInstance().setXNFunctions(finalFunctionList, new FunctionCallBack.lorrolorCallBack() {

            @Override
            public void onClickToSelect(Context context, String functionName) {
                // While the conversation manager reports queuing, every tap is rejected with a
                // toast unless waiterType is 3.
                if (NSDKMsgUtils.getInstance().getConversationManager().isQueuing &&
                        NSDKMsgUtils.getInstance().getConversationManager().waiterType != 3) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_queuing_toast));
                    return;
                }
                FunctionSettingsBody settingsBody = null;
                // The loop does not break, so with duplicate names the last match wins; default
                // functions come before shortcuts in this list.
                for (FunctionSettingsBody mSettingsBody : finalFunctionList) {
                    if (mSettingsBody.functionName.equals(functionName)) {
                        settingsBody = mSettingsBody;
                    }
                }

                //图片功能跳转到相册界面
                if (functionName.equals(context.getResources().getString(R.string.xn_function_picture))) {
                    // The picture entry always gets a fresh body opening ShowAlbumActivity,
                    // replacing any match; any other name without a match is ignored.
                    settingsBody = new FunctionSettingsBody();
                    settingsBody.functionClass = ShowAlbumActivity.class;
                } else if (settingsBody == null)
                    return;

                // checkFunctionPermissions runs outside the try, so it can stop the tap by
                // returning false, and an exception it throws is not caught here.
                if (checkFunctionPermissions(context, functionName, settingsBody)) {
                    try {
                        // Custom functions are handed to the external listener by name and never
                        // open an activity, even if they carry a class.
                        if ((settingsBody != null && settingsBody.isDefineFunc)) {
                            //自定义功能交给外部监听处理
                            if (NSDKMsgUtils.getInstance()._OnPlusFunctionClickListener != null) {
                                NSDKMsgUtils.getInstance()._OnPlusFunctionClickListener.onPlusFunctionClick(functionName);
                            }
                            return;
                        }
                        if (settingsBody!=null && settingsBody.functionClass != null) {
                            //跳转到功能对应的界面
                            Intent intent = new Intent(context, settingsBody.functionClass);
                            // Needed because the callback's context is not required to be an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Camera opens the recorder with isSupportRecord false; the video-chat
                            // entry builds the intent but starts nothing here.
                            if(functionName.equals(context.getResources().getString(R.string.xn_function_camera))){
                                intent.putExtra("isSupportRecord", false);
                                context.startActivity(intent);
                            }else if (functionName.equals(context.getResources().getString(R.string.xn_function_video_chat))) {
                                //视频聊天不在此处跳转
                            }else{
                                context.startActivity(intent);
                            }
                        } else {
                            //交给默认功能监听处理
                            if (NSDKMsgUtils.getInstance()._onDefaultPlusFuncClickListener != null) {
                                // Entries with neither the custom flag nor a class, such as the
                                // album and emoji entries registered with a null class, reach the
                                // default listener.
                                NSDKMsgUtils.getInstance()._onDefaultPlusFuncClickListener.onDefaultPlusFunctionClick(functionName);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }


    /**
     * Returns true when the tapped function may proceed. Camera and video request runtime
     * permissions through XNSDKUICore and return false when the result is 50002; invite evaluation
     * is sent right here and returns false; evaluate for client type 2 returns false and disables
     * the entry when the conversation refuses it or is already evaluated. The context must be an
     * Activity for camera and video, because it is cast for the permission request.
     */
    private boolean checkFunctionPermissions(Context context, String functionName,
                                             FunctionSettingsBody settingsBody) {
        boolean isBack = true;
        ToastUtils mToastUtils = new ToastUtils();
        Resources resource = context.getResources();
        if (functionName.equals(resource.getString(R.string.xn_function_camera))) {
            //vivo手机需单独判断相机权限
            if ((android.os.Build.VERSION.SDK_INT < 23) || RomUtils.check("VIVO")) {
                boolean isCanUseCamera = PermissionUtils.cameraIsCanUse();
                if (!isCanUseCamera) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                    return false;
                }
            }
            String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
            int err = XNSDKUICore.getInstance().setPermissions((Activity) context, PermissionUtils.OPEN_CAMERA, needPermissions);
            if (err == 50002) {
                if (Build.VERSION.SDK_INT < 23) {

                        mToastUtils.showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                } else {

                    // shouldShowRequestPermissionRationale is false before the first request and
                    // after the user chose not to be asked again, so the toast appears only then;
                    // when it is true no toast is shown.
                    boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, needPermissions[1]);
                    if (!isFirst) {
                        mToastUtils.showToast(context, context.getResources().getString(R.string.xn_toast_storecamauthority));
                    }
                }
                return false;
            }
        }
        if (functionName.equals(resource.getString(R.string.xn_function_video))) {
            if (Build.VERSION.SDK_INT < 23) {
                //需要判断录音的权限
                boolean isCanUseCamera = PermissionUtils.cameraIsCanUse();
                if (!isCanUseCamera || PermissionUtils.checkAudioPermission(context)) {
                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                    return false;
                }
            }
            String[] needPermissions = { Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            int err = XNSDKUICore.getInstance().setPermissions((Activity) context, PermissionUtils.OPEN_VIDEO, needPermissions);
            if (err == 50002) {
                if (Build.VERSION.SDK_INT < 23) {

                        mToastUtils.showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                } else {
                    // Index 1 here is RECORD_AUDIO, so this rationale check looks at the
                    // microphone, not the camera.
                    boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, needPermissions[1]);
                    if (!isFirst) {

                            mToastUtils.showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
                    }
                }
                return false;
            }
        }

        // Sends the invitation for the current converId and posts a local system message with the
        // invite text; returning false keeps the caller from launching anything.
        if (functionName.equals(context.getResources().getString(R.string.xn_function_conversation_evaluate))) {
            isBack = false;
            //调用接口邀请用户评价
            SDKCoreManager.getInstance().sendInviteEvaluationConverstion(GlobalUtilFactory.getGlobalUtil().converId);
            NSDKMsgUtils.getInstance().sendSystemMsg("evaluate", context.getResources().getString(R.string.xn_app_inviteevaluate));
        }

        else if (functionName.equals(resource.getString(R.string.xn_function_evaluate))
                && GlobalUtilFactory.clientType == 2) {
            ConversationInfo mConversationInfo = NSDKMsgUtils.getInstance().getCurrentConversationInfo();
            // A conversation that disallows initiative evaluation and is still unevaluated gets
            // the no-evaluate toast; one with getEvaluated() == 1 gets the already-evaluated
            // toast; both disable the shortcut. A null conversation or any other state falls
            // through to true.
            if (mConversationInfo != null
                    && !mConversationInfo.isInitiative_evaluate()
                    && mConversationInfo.getEvaluated() == 0) {
                isBack = false;
                ToastUtils.getInstance().showToast(context, context.getResources().
                        getString(R.string.xn_noevaluate));
                settingsBody.isClickable = false;
                return isBack;
            }
            if (mConversationInfo != null && mConversationInfo.getEvaluated() == 1) {
                isBack = false;
                Toast.makeText(context, context.getResources().getString(R.string.xn_evaluate_yet), Toast.LENGTH_SHORT).show();
                settingsBody.isClickable = false;
                return isBack;
            }
        }
        return isBack;
    }

}
