/*
 * Carries the caption ShareCenter shows over a QR code when set as a ShareBean's extra.
 */
package app.quanqiuwa.umengcenter.share.engine;

/** Asks for the share to be offered as a QR code too, captioned with qrName. */
public class QRCodeExtra {
    private String qrName;

    public String getQrName() {
        return qrName;
    }

    public void setQrName(String qrName) {
        this.qrName = qrName;
    }
}
