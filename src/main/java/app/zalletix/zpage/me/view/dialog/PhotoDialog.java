/*
 * A bottom-anchored sheet that lets the user take a photo or pick one from the gallery, starting
 * the matching system activity for result from the hosting activity. Each choice first checks the
 * camera and storage permissions through EasyPermissions and requests them when they are missing,
 * and every branch then dismisses the dialog. For the camera path it records the target file and
 * URI, so the caller can read them through the getters once the result for CAMERA_REQUEST_CODE
 * arrives. Separate helpers crop a bitmap to a circle and ask the media scanner to index a file.
 */
package app.zalletix.zpage.me.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoDialog extends BaseDialog {
    private Context mContext;

    /**
     * Output location handed to the camera. Only openSysCamera sets it, so it stays null until the
     * camera has been launched from this dialog.
     */
    private Uri mUri;

    /**
     * Request codes passed to startActivityForResult. The host activity's onActivityResult
     * compares against these to tell a captured photo from a picked one.
     */
    public static final int CAMERA_REQUEST_CODE = 0;
    public static final int GALLERY_REQUEST_CODE = 1;
    /**
     * Replaced with a new file named from the millisecond clock each time the camera is opened.
     */
    private File mCameraSavePath;//拍照照片路径


    /**
     * Both permissions are checked together, so either button proceeds only when every entry is
     * granted.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The context is kept and later cast to Activity, so the dialog must be created with an
     * Activity or the button handlers throw ClassCastException.
     */
    public PhotoDialog(Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_photo_show);
        canceledOnTouchOutside(true);
        animType(BaseDialog.AnimInType.BOTTOM);
        gravity(Gravity.BOTTOM);
        offset(0, 60);
        init(context);
    }

    private void init(Context context) {
        TextView tv_photo_dialog_camera = (TextView) findViewById(R.id.tv_photo_dialog_camera);
        TextView tv_photo_dialog_cancel = (TextView) findViewById(R.id.tv_photo_dialog_cancel);
        TextView tv_photo_dialog_pic = (TextView) findViewById(R.id.tv_photo_dialog_pic);
        tv_photo_dialog_camera.setOnClickListener(onClickListener);
        tv_photo_dialog_cancel.setOnClickListener(onClickListener);
        tv_photo_dialog_pic.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photo_dialog_camera:
                    // With permissions granted the system camera starts. Otherwise only the
                    // permission prompt is shown, and nothing in this handler retries the launch
                    // after the user grants access.
                    if (EasyPermissions.hasPermissions(mContext, permissions)) {
                        openSysCamera();
                    } else {
                        EasyPermissions.requestPermissions((Activity) mContext, "需要获取您的相册、照相使用权限", 0, permissions);
                    }
                    // Dismissing after both branches closes the sheet even when the user was only
                    // asked for permissions.
                    dismiss();
                    break;
                case R.id.tv_photo_dialog_pic:
                    if (EasyPermissions.hasPermissions(mContext, permissions)) {
                        choosePhoto();
                    } else {
                        EasyPermissions.requestPermissions((Activity) mContext, "需要获取您的相册、照相使用权限", 0, permissions);
                    }
                    dismiss();
                    break;
                case R.id.tv_photo_dialog_cancel:
                    dismiss();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 调出相机方法
     */
    private void openSysCamera() {

        // photoName is used only as the MediaStore title on older devices. The file name itself
        // comes from the millisecond clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String photoName = format.format(new Date());
        // 保存照片路径
        mCameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // 跳转到调用系统相机.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(mContext, "app.openroad.guangyuan.fileprovider", mCameraSavePath);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions insert a MediaStore row and use its content URI as the output, so the
            // camera writes to the media store. mCameraSavePath is still set but is not the
            // camera's target on these versions.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, photoName);
            mUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this URI instead of returning only
        // a thumbnail in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        //启动相机程序
        ((Activity) mContext).startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * Returns the output URI of the last camera launch, or null if the camera has not been opened
     * from this dialog.
     */
    public Uri getUri() {
        return mUri;
    }

    /**
     * Returns the file chosen for the last camera launch. It backs the camera URI only on Android
     * N and later.
     */
    public File getPath() {
        return mCameraSavePath;
    }

    /**
     * 从相册选择图片
     */
    private void choosePhoto() {
        //选择照片的意图
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets the same images collection as data and limits the picker to image MIME types.
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) mContext).startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }


    /**
     * Draws an opaque anti-aliased circle, then paints the source with SRC_IN so only pixels
     * inside the circle remain. Both sides of the output take the source width, so a 200x300
     * source gives a 200x200 circle cut from its top 200 rows.
     */
    public static Bitmap circleBitmap(Bitmap source) {
        int width = source.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    /**
     * Broadcasts a media-scanner request for the file at path so gallery apps can list it. Nothing
     * is written or copied here.
     */
    public void SaveImage(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

}
