package app.zalletix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H10: at start the app asks the update server for a newer version; the start waits for the
 * answer, an optional update may be declined, a forced one may not.
 */
public class AppUpdateTest extends ShopTestBase {

    private void publish(String version, boolean forced) {
        JsonObject v = new JsonObject();
        v.addProperty("standardVersion", version);
        v.addProperty("platform", "android");
        v.addProperty("forced", forced);
        v.addProperty("versionExplanation", "修复了支付页面的问题");
        v.addProperty("downloadUrl", server.baseUrl() + "download/app.apk");
        server.state.list("appVersions").add(v);
    }

    private Dialog startAndGetUpdateDialog(AppStartActivity activity) {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("最新版本" + "1.1.0", ((TextView) dialog.findViewById(R.id.dialog_version_update_version_tv)).getText().toString());
        assertEquals("修复了支付页面的问题", ((TextView) dialog.findViewById(R.id.dialog_version_update_content_tv)).getText().toString());
        return dialog;
    }

    @Test
    public void aForcedUpdateCannotBeSkippedAndHoldsTheStart() {
        publish("1.1.0", true);
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog dialog = startAndGetUpdateDialog(activity);

        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_version_update_close_iv).getVisibility());
        // the update button is the way on
        assertTrue(withText(dialog.getWindow().getDecorView(), "立即更新") != null);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOptionalUpdateDeclinedLetsTheStartGoOn() {
        publish("1.1.0", false);
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog dialog = startAndGetUpdateDialog(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.dialog_version_update_close_iv).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
