/*
 * Opens the system image picker at once and handles the single result. It resolves the chosen item
 * to a local file path, makes a thumbnail, sends both as a picture message through NSDKMsgUtils,
 * and then closes. Request code 1000 links the launch in openSystemAlbum to onActivityResult. On
 * every cancel or failure path, the activity finishes so no empty screen is left behind.
 */
package cn.lorrolor.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.xnchatui.R;

import java.io.File;

/**
 * 展示系统相册的Activity
 */
public class ShowAlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set; the activity exists only to host the picker.
        openSystemAlbum();
    }

    private void openSystemAlbum() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // Launch failures, such as no app handling the intent, close the activity at once.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Back or cancel in the picker lands here and just closes.
            if (resultCode != Activity.RESULT_OK) {
                finishActivity(1000);
                finish();
                return;
            }

            switch (requestCode) {
                case 1000:
                    if (null == data) {
                        finishActivity(1000);
                        finish();
                        return;
                    }
                    Uri originalUri = data.getData();
                    if (null != originalUri) {
                        Cursor cursor = null;
                        String imgPath = null;
                        try {
                            // Only the file-path column is projected, so the loop below in
                            // practice checks that one column.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            cursor = getContentResolver().query(originalUri, proj, null, null, null);
                            if (null != cursor) {
                                cursor.moveToFirst();
                                // Keeps the last column whose value starts with "/", i.e. an
                                // absolute path; a null value throws and drops into the fallback
                                // catch.
                                for (int i = 0; i < cursor.getColumnCount(); i++) {
                                    if (cursor.getString(i).startsWith("/")) {
                                        imgPath = cursor.getString(i);
                                    }
                                }
                                // The literal text "null" counts as a failed lookup, the same as
                                // an empty value.
                                if (null == imgPath || imgPath.trim().length() == 0 || imgPath.equals("null")) {
                                    showGetPicturefailedTips(R.string.xn_toast_getpicturefailed);
                                    finishActivity(1000);
                                    finish();
                                    return;
                                }
                            } else {
                                // No provider answered the query, so the URI path is treated as a
                                // plain file path that must exist.
                                File file = new File(originalUri.getPath());
                                if (file.exists()) {
                                    imgPath = file.getAbsolutePath();
                                } else {
                                    showGetPicturefailedTips(R.string.xn_toast_getpicturefailed);
                                    finishActivity(1000);
                                    finish();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            imgPath = originalUri.toString().replace("file://", "");
                        } finally {
                            if (null != cursor) {
                                cursor.close();
                            }
                        }

                        // The thumbnail is built from the resolved path first, then both paths go
                        // into the message.
                        String thumblocalpath = BitmapUtil.getImageThumbnail(imgPath);
                        NSDKMsgUtils.getInstance().sendPicMsg(imgPath, thumblocalpath, 0);
                        finishActivity(1000);
                        finish();
                    }
                    break;
                default:
                    finishActivity(1000);
                    finish();
                    break;
            }
        } catch (Exception e) {
            // Any unexpected error shows the send-failed toast rather than the get-picture one.
            e.printStackTrace();
            showGetPicturefailedTips(R.string.xn_toast_sendfail);
            finishActivity(1000);
            finish();
        }
    }

    /**
     * Uses the base context so the toast is not tied to this short-lived activity.
     */
    private void showGetPicturefailedTips(int strResId) {
        Toast.makeText(ShowAlbumActivity.this.getBaseContext(), getResources().getString(strResId), Toast.LENGTH_SHORT).show();
    }
}
