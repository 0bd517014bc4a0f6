/*
 * Chooses the share targets: WeChat chat and moments always, plus a QR code target only when the
 * bean's extra is a QRCodeExtra; a null bean gets just the two WeChat targets.
 */
package app.zalletix.center;

import app.quanqiuwa.umengcenter.share.Platform;
import app.quanqiuwa.umengcenter.share.ShareBean;
import app.quanqiuwa.umengcenter.share.engine.QRCodeExtra;

/** Which targets a share offers: WeChat chat and moments, plus a QR code when the bean asks for one. */
public class SharePlatformCenter {
    public static Platform[] getSharePlatform(ShareBean shareBean) {
        if (shareBean != null && shareBean.getExtra() instanceof QRCodeExtra) {
            return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QR_CODE};
        }
        return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
    }
}
