/*
 * Has the device's camera app take a photo or, by default, record a video into a new file, then
 * sends that file as a chat message and closes. onCreate picks the file and starts the capture.
 * onSaveInstanceState keeps the file's path, so that an activity rebuilt while the camera is open
 * (a screen turn) waits for the same file instead of launching again. onActivityResult then sends
 * the file.
 */
package cn.lorrolor.video;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.imageutil.BitmapUtil;
import com.lorrolor.xnchatui.R;

/**
 * Takes a photo (extra isSupportRecord false) or records a video with the device's camera app and
 * sends it into the conversation.
 */
public class RecordVideoActivity extends NBaseActivity {
    private static final int REQUEST = 1;
    private File output;
    private boolean video;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_form_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra given, the activity records video.
        video = getIntent().getBooleanExtra("isSupportRecord", true);
        // A saved path means a capture is already running for this file, so the method returns
        // without a new file or a second launch.
        if (savedInstanceState != null && savedInstanceState.getString("output") != null) {
            output = new File(savedInstanceState.getString("output"));
            return;
        }
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        // Without a GlobalUtil the file goes into the app's cache directory.
        File dir = new File(util != null ? (video ? util.videodir : util.picdir) : getCacheDir().getPath());
        dir.mkdirs();
        output = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "app.openroad.guangyuan.fileprovider", output));
        // With no camera app installed, the activity closes at once.
        if (capture.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(capture, REQUEST);
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString("output", output.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that left no file, sends nothing.
        if (requestCode == REQUEST && resultCode == RESULT_OK && output.exists()) {
            if (video) {
                NSDKMsgUtils.getInstance().sendVideoMsg("", output.getAbsolutePath(), 0);
            } else {
                NSDKMsgUtils.getInstance().sendPicMsg(output.getAbsolutePath(),
                        BitmapUtil.getImageThumbnail(output.getAbsolutePath()), 0);
            }
        }
        // The activity closes on every result.
        finish();
    }
}
