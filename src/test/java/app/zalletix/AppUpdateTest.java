/*
 * Publishes an app version on the shop server, which also answers as the update server through
 * pointAppAt, then launches the start screen and works its update dialog. A forced version must
 * keep the dialog open through back and passing time, and its update button must download the
 * published bytes, show full progress and start an install intent for the written file. Closing
 * the dialog of an optional version lets the start go on to the guide.
 */
package app.zalletix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.common.utils.FileUtil;
import app.zalletix.view.customeview.dialog.DownloadDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start the app asks the update server for a newer version; the start waits for the
 * answer, an optional update may be declined, a forced one may not: its update downloads the
 * package and hands it to the installer.
 */
public class AppUpdateTest extends ShopTestBase {

    /** The installation package of the published version, as the server keeps it. */
    private final byte[] apk = new byte[100_000];

    private void publish(String version, boolean forced) {
        // A fixed seed makes the package the same bytes on every run; they are written into the
        // field so that the downloaded file can later be compared with exactly what was published.
        new Random(7).nextBytes(apk);
        JsonObject v = new JsonObject();
        v.addProperty("standardVersion", version);
        v.addProperty("platform", "android");
        v.addProperty("forced", forced);
        v.addProperty("versionExplanation", "修复了支付页面的问题");
        // The package travels Base64-encoded inside the JSON version record.
        v.addProperty("package", Base64.getEncoder().encodeToString(apk));
        // Added before the screen is built, so the version check made at launch finds it.
        server.state.list("appVersions").add(v);
    }

    private Dialog startAndGetUpdateDialog(AppStartActivity activity) {
        // settle() waits for the version check to answer; the latest dialog is then the update
        // prompt, and its version and explanation lines must match what publish stored.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("最新版本" + "1.1.0", ((TextView) dialog.findViewById(R.id.dialog_version_update_version_tv)).getText().toString());
        assertEquals("修复了支付页面的问题", ((TextView) dialog.findViewById(R.id.dialog_version_update_content_tv)).getText().toString());
        return dialog;
    }

    @Test
    public void aForcedUpdateCannotBeSkippedAndDownloadsThePackageForTheInstaller() throws Exception {
        publish("1.1.0", true);
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog dialog = startAndGetUpdateDialog(activity);

        // A forced version hides the close button.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_version_update_close_iv).getVisibility());
        // the update button is the way on
        assertTrue(withText(dialog.getWindow().getDecorView(), "立即更新") != null);
        // Back must not dismiss a forced prompt, and ten virtual seconds later the start has still
        // not moved on.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        // the package comes down on the download manager's own thread, which hands back to the main one
        Intent install = null;
        // Real time again, at most 10 s: each pass runs what the download posted back and looks
        // for a started activity.
        for (long end = System.currentTimeMillis() + 10_000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the package was not handed to the installer", install);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog && download.isShowing());
        // Once the whole package has arrived, the download dialog is still showing at 100%.
        assertEquals("更新进度:100%", ((TextView) download.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer is handed the written package through the app's provider
        assertEquals("app.zalletix.versionProvider", install.getData().getAuthority());
        assertEquals("guangyuan.apk", install.getData().getLastPathSegment());
        // The file in the app's upload cache directory must hold exactly the published bytes, so
        // neither the Base64 round trip nor the write lost anything.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getAppUploadCacheDir(), "guangyuan.apk").toPath()));
    }

    @Test
    public void anOptionalUpdateDeclinedLetsTheStartGoOn() {
        publish("1.1.0", false);
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog dialog = startAndGetUpdateDialog(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Closing the optional prompt declines it; with no first-load flag cleared, the start then
        // reaches the guide.
        dialog.findViewById(R.id.dialog_version_update_close_iv).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
