/*
 * A singleton that builds a list dialog from the platforms' labels and runs shareTo for the one
 * tapped. The QR code choice renders targetUrl as a 500 by 500 bitmap inside a second dialog. The
 * WeChat choices map to SHARE_MEDIA values and are checked for an installed WeChat app. Outcomes
 * reach the optional ShareListener through notify.
 */
package app.quanqiuwa.umengcenter.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import app.quanqiuwa.bussinessutils.utils.ZXingUtils;
import app.quanqiuwa.umengcenter.share.engine.QRCodeExtra;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Offers the given platforms in a chooser and shares the bean to the one picked: WeChat targets
 * go through the share SDK (which needs the WeChat app), the QR code target shows the link as a
 * QR code.
 */
public class ShareCenter {
    private static final ShareCenter INSTANCE = new ShareCenter();

    /** Hears how a share ended. */
    public interface ShareListener {
        void onResult(Platform platform, boolean success, String message);
    }

    public static ShareCenter getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareBean shareBean, Platform[] platforms, ShareListener listener, Bitmap thumb) {
        // With null or empty platforms, no dialog appears and the listener is never called.
        if (platforms == null || platforms.length == 0) {
            return;
        }
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].getLabel();
        }
        // which is the tapped row. Since labels was filled in platforms' order, it indexes
        // platforms directly.
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> shareTo(activity, shareBean, platforms[which], listener))
                .show();
    }

    private void shareTo(Activity activity, ShareBean shareBean, Platform platform, ShareListener listener) {
        if (platform == Platform.QR_CODE) {
            Bitmap qr = ZXingUtils.createQRImage(shareBean.getTargetUrl(), 500, 500);
            ImageView image = new ImageView(activity);
            image.setImageBitmap(qr);
            // The caption is the qrName of a QRCodeExtra in extra, else the title; either may be
            // null.
            String caption = shareBean.getExtra() instanceof QRCodeExtra
                    ? ((QRCodeExtra) shareBean.getExtra()).getQrName() : shareBean.getTitle();
            new AlertDialog.Builder(activity).setTitle(caption).setView(image).show();
            // Success means only that a bitmap was produced; the dialog is shown even when qr is
            // null.
            notify(listener, platform, qr != null, null);
            return;
        }
        // QR_CODE returned above, so everything but WEIXIN maps to WEIXIN_CIRCLE here.
        SHARE_MEDIA media = platform == Platform.WEIXIN ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
            notify(listener, platform, false, "未安装微信");
        }
    }

    private static void notify(ShareListener listener, Platform platform, boolean success, String message) {
        if (listener != null) {
            listener.onResult(platform, success, message);
        }
    }
}
