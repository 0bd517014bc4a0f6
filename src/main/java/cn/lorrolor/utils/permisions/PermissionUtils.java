/*
 * Checks and requests Android runtime permissions for an Activity, and probes the microphone and
 * camera by actually opening the hardware. Both permission checkers collect the permissions not
 * yet granted and, if any remain, start the system request dialog, returning an int code for the
 * caller to compare. The user's answer arrives later in the Activity's permission callback, not in
 * these return values. The storage check goes through XNSDKUICore and shows a toast while a
 * request is pending.
 */
package cn.lorrolor.utils.permisions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.lorrolor.api.impl.XNSDKUICore;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static final int OPEN_CAMERA = 1007;
    public static final int OPEN_VIDEO = 1008;
    /**
     * Request code passed to XNSDKUICore by checkStorage.
     */
    private static final int OPEN_CHAT = 1001;
    private static final int sampleRateInHz = 44100;
    // CHANNEL_IN_STEREO
    private static final int channelConfig = 12;
    private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private static final int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Result codes of checkPermission.
     */
    private static final int ALL_GRANTED = 0;
    private static final int NEED_ASK = 1;
    private static final int DENIED_NEVER_ASK = 2;
    private static final int ERROR = 3;


    /**
     * 申请权限
     *
     * @return 50003 全部已授权，50002 已发起授权申请，50001 出错
     */
    public static int checkPermissions(final Activity activity, int openPermission, String... permissions) {
        // Stays 50001 when activity or permissions is null or a check throws.
        int checkedPermission = 50001;
        try {
            if (activity != null && permissions != null) {
                List<String> deniedList = new ArrayList<>();
                for (String permissionItem : permissions) {
                    // Null or blank entries are skipped, so an array of only blanks yields 50003
                    // without any request.
                    if (null == permissionItem || permissionItem.trim().length() == 0) {
                        continue;
                    }
                    if (ContextCompat.checkSelfPermission(activity, permissionItem) != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permissionItem);
                    }
                }
                if (deniedList.size() == 0) {
                    checkedPermission = 50003;
                } else {
                    // Only the missing permissions are requested, and openPermission comes back as
                    // the request code in the Activity's result callback.
                    ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), openPermission);
                    checkedPermission = 50002;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkedPermission;
    }

    /**
     * 检查权限，有未授权的权限时发起申请
     *
     * @return ALL_GRANTED、NEED_ASK、DENIED_NEVER_ASK 或 ERROR
     */
    public static int checkPermission(final Activity activity, String[] peimissions) {
        int resultCode = ERROR;
        if (activity == null || peimissions == null) {
            return resultCode;
        }

        List<String> deniedList = new ArrayList<>();
        for (String permission : peimissions) {
            // Empty entries are ignored; a null array already returned ERROR above.
            if (!TextUtils.isEmpty(permission)) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
        }
        if (deniedList.size() > 0) {
            int count = 0;
            for (String denied : deniedList) {
                // Counts denied permissions for which the system suggests showing a rationale.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, denied)) {
                    count++;
                }
            }
            // The full input array is requested here under the fixed request code 13.
            ActivityCompat.requestPermissions(activity, peimissions, 13);
            // One rationale-worthy permission is enough: two denied with one rationale gives count
            // 1 and DENIED_NEVER_ASK.
            if (count > 0) {
                // 曾经拒绝过
                resultCode = DENIED_NEVER_ASK;
            } else {
                // 需要授权
                resultCode = NEED_ASK;
            }
        } else {
            // 全部授权完成
            resultCode = ALL_GRANTED;
        }

        return resultCode;
    }

    /**
     * 检查录音权限
     *
     * @return 没有录音权限时返回真
     */
    public static boolean checkAudioPermission(Context mContext) {
        boolean isNoPermission = true;
        // A negative error code means the device rejects 44100 Hz stereo 16-bit input, so no
        // recorder is opened and true is returned.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (minBufferSize <= 0) {
            return isNoPermission;
        }
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize);
        try {
            // startRecording throws IllegalStateException on an uninitialized recorder; it is
            // swallowed and the recording state below decides.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //根据开始录音判断是否有录音权限
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            byte[] bytes = new byte[1024];
            // A positive byte count from one 1024-byte read proves access; zero or an error code
            // leaves isNoPermission true.
            int readSize = audioRecord.read(bytes, 0, 1024);
            if (readSize != AudioRecord.ERROR_INVALID_OPERATION && readSize > 0) {
                isNoPermission = false;
            }
            audioRecord.stop();
        }
        // Runs on every path after construction, so the microphone is freed for other users.
        audioRecord.release();
        return isNoPermission;
    }

    // 判断摄像头是否可用
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Camera.open returns null when there is no back-facing camera; getParameters then
            // throws and is caught, giving false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // Released whether or not the parameter round trip succeeded, so the probe never keeps the
        // device open.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isCanUse;
    }


    /**
     * 申请读取 sdCard 权限;
     *
     * @return 已有读写权限时返回真
     */
    public static boolean checkStorage(Activity context) {
        boolean loadPermissionSuc = false;
        String[] loadPermissions = new String[2];
        loadPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        loadPermissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
        // 50002, meaning a request dialog was started, is the only result examined here.
        int checkedPermission = XNSDKUICore.getInstance().setPermissions(context, OPEN_CHAT, loadPermissions);
        if (checkedPermission == 50002) {
            // Before Android M there is no runtime request flow, so this branch always shows the
            // toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                new ToastUtils().showToast(context, context.getResources().getString(R.string.xn_toast_restoreauthority));
            } else {
                // Only the write permission is consulted; no suggested rationale, as on a first
                // request or after a permanent refusal, triggers the toast.
                boolean permissionflag = ActivityCompat.shouldShowRequestPermissionRationale(context, loadPermissions[0]);
                if (!permissionflag) {
                    new ToastUtils().showToast(context, context.getResources().getString(R.string.xn_toast_restoreauthority));
                }
            }
        } else {
            // Every result other than 50002 makes the method return true.
            loadPermissionSuc = true;
        }
        return loadPermissionSuc;
    }
}
