/*
 * Asks the update server about the installed version name. Depending on the answer and on
 * showDialog, it either reports straight to the listener or opens UpdateDialog. An accepted update
 * is downloaded by AppDownloadManager and handed to the system installer through a FileProvider
 * URI. The one shared instance keeps a single listener, and checkUpdate clears it first, so the
 * listener has to be set after checkUpdate, for example by chaining on its return value. Every
 * listener call checks for null first.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import app.zalletix.common.AppDownloadManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DownloadApkUtils;
import app.zalletix.model.javabean.VersionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.DownloadDialog;
import app.zalletix.view.customeview.dialog.UpdateDialog;

import java.io.File;

/**
 * Asks the update server whether a newer version exists (code 1 none, 2 optional, 3 forced) and
 * offers it. The listener hears onNoUpdate, onGoNext once the user may carry on (the update was
 * declined, or an optional one is downloading), or onError; a forced update keeps the user on
 * the download.
 */
public class VersionControl {
    private static final VersionControl INSTANCE = new VersionControl();
    /**
     * Shared by every check, so a later setVersionUpdateListener replaces the listener an earlier
     * check would report to.
     */
    private VersionUpdateListener listener;

    public interface VersionUpdateListener {
        void onNoUpdate();

        void onGoNext();

        void onError(String e);
    }

    public static VersionControl getInstance() {
        return INSTANCE;
    }

    public VersionControl setVersionUpdateListener(VersionUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /** With showDialog an available update is offered in the update dialog; otherwise the caller just goes on. */
    public VersionControl checkUpdate(final Activity activity, final boolean showDialog) {
        // This clears any listener set before the call; the answer is read in the callback, so the
        // listener used is whichever one is set when the answer comes.
        listener = null;
        // The installed version name and the fixed platform string android are sent, and the
        // server decides from them.
        NetFactory.UPDATE_API.getVersion(DownloadApkUtils.getInstance().getVersionName(activity), "android")
                .subscribe(new SuccessObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null answer is handled like code 1; every other code, whether 2, 3 or
                        // anything else, counts as an update.
                        if (bean == null || bean.getCode() == 1) {
                            if (listener != null) listener.onNoUpdate();
                        } else if (!showDialog || activity.isFinishing()) {
                            if (listener != null) listener.onGoNext();
                        } else {
                            offer(activity, bean);
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String message) {
                        if (listener != null) listener.onError(message);
                        return false;
                    }
                });
        return this;
    }

    private void offer(final Activity activity, VersionBean bean) {
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setVersionUpdateDialog(bean);
        dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void onCancel() {
                if (listener != null) listener.onGoNext();
            }

            @Override
            public void onForceUpdate(VersionBean versionBean) {
                // A forced update downloads with a progress dialog, and the listener hears
                // nothing, so the caller stays where it is.
                download(activity, versionBean, true);
            }

            @Override
            public void onUpdate(VersionBean versionBean) {
                // An optional update downloads in the background without a progress dialog, and
                // the caller goes on at once.
                download(activity, versionBean, false);
                if (listener != null) listener.onGoNext();
            }
        });
        dialog.show();
    }

    private void download(final Activity activity, VersionBean bean, boolean forced) {
        // Only a forced download shows progress; otherwise progress stays null, and every use
        // checks for that.
        final DownloadDialog progress = forced ? new DownloadDialog(activity) : null;
        if (progress != null) {
            progress.show();
        }
        AppDownloadManager manager = new AppDownloadManager(activity);
        manager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void downloading(int percent) {
                if (progress != null) {
                    progress.setPercent(percent);
                }
            }

            @Override
            public void finishDoanload(String filePath) {
                // The file reaches the installer on the UI thread; runOnUiThread runs the code at
                // once when it is already on that thread.
                activity.runOnUiThread(() -> install(activity, new File(filePath)));
            }

            @Override
            public void onNetError(String message) {
                activity.runOnUiThread(() -> {
                    // On failure the progress dialog, if there is one, closes, the user sees a
                    // toast and the listener hears onError.
                    if (progress != null) progress.dismiss();
                    ToastCenter.init().showCenter("下载失败，请重试");
                    if (listener != null) listener.onError(message);
                });
            }
        });
        manager.downloadApk(bean.getDownloadUrl());
    }

    /** Hands the downloaded package to the system installer. */
    private static void install(Activity activity, File apk) {
        try {
            // The authority is the package name plus .versionProvider, which must match a
            // FileProvider declared in the manifest; a file outside that provider's paths makes
            // getUriForFile throw IllegalArgumentException, which is caught below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".versionProvider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI, and NEW_TASK starts the
            // installer in a task of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            ToastCenter.init().showCenter("安装失败");
        }
    }
}
