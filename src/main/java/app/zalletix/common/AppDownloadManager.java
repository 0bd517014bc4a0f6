/*
 * Downloads an APK from a URL into the app's upload cache directory on a new background thread.
 * Progress is reported in whole percent, followed by the file path on completion or the exception
 * message on failure, all to an optional OnUpdateListener. Set the listener before calling
 * downloadApk. Every callback runs on the download thread, not the main thread.
 */
package app.zalletix.common;

import android.app.Activity;

import app.zalletix.common.utils.FileUtil;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloadManager {
    private WeakReference<Activity> weakReference;
    private OnUpdateListener mUpdateListener;

    public AppDownloadManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mUpdateListener = listener;
    }

    public void downloadApk(String downUrl) {
        // The file name is fixed and any earlier copy is deleted first, so the append-mode stream
        // opened below starts with an empty file.
        File updateFile = new File(FileUtil.getAppUploadCacheDir(), "guangyuan.apk");
        if (updateFile.exists()) {
            updateFile.delete();
        }
        new Thread(() -> {
            try {
                URL url = new URL(downUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Requesting identity encoding keeps the body uncompressed, so getContentLength
                // matches the bytes actually read, and the percentage depends on that.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                FileOutputStream fos = new FileOutputStream(updateFile, true);
                int count = 0;
                byte[] buf = new byte[8 * 1024];
                int oldProgress = 0;
                do {
                    int numRead = is.read(buf);
                    count += numRead;
                    // With length 1,000,000 and ten full 8 KB reads, count is 81,920 and progress
                    // is 8. The listener fires only when the whole percent rises, so there are at
                    // most about 100 progress calls.
                    int progress = (int) (((float) count / length) * 100);
                    // 更新进度，仅在进度变化时通知
                    if (progress > oldProgress) {
                        if (mUpdateListener != null) {
                            mUpdateListener.downloading(progress);
                        }
                        oldProgress=progress;
                    }
                    // read returns -1 at the end of the stream; the check comes after the progress
                    // step, so the final count already includes that -1.
                    if (numRead <= 0) {
                        break;
                    }
                    fos.write(buf, 0, numRead);
                    fos.flush();
                } while (true);

                fos.flush();
                fos.close();
                is.close();

                if (mUpdateListener != null) {
                    mUpdateListener.finishDoanload(updateFile.getPath());
                }
            } catch (Exception ex) {
                // Any failure, whether in the URL, the connection or the writes, reaches the
                // listener only as the exception's message.
                if (mUpdateListener != null) {
                    mUpdateListener.onNetError(ex.getMessage());
                }
                LogUtil.e("安装包下载失败: " + ex.toString());
            }
        }).start();
    }

    public interface OnUpdateListener {

        void downloading(int precent);

        void finishDoanload(String filePath);

        void onNetError(String message);
    }

}
