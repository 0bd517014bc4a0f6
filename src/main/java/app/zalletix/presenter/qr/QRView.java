/*
 * Callbacks of a code screen: a url string for the QR code, a BarResult for the bar code, and the
 * member code string.
 */
package app.zalletix.presenter.qr;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.BarResult;

/** Shows a code as QR image, bar code image or member code. */
public interface QRView extends BaseView {
    void getQR_Code(String url);

    void getBR_Code(BarResult barResult);

    void getVipCode(String vipCode);
}
