/*
 * Carries the content, width and height of a QR code request, all fixed by the constructor, with
 * no setters or getters.
 */
package app.zalletix.presenter.qr;

/** Asks the server to draw a QR code of the content at the given size. */
public class QRModule {
    private String content;
    private int width;
    private int height;

    public QRModule(String content, int width, int height) {
        this.content = content;
        this.width = width;
        this.height = height;
    }
}
