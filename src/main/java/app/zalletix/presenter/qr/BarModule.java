/*
 * Carries the content and the format of a bar code request, both fixed by the constructor, with no
 * setters or getters.
 */
package app.zalletix.presenter.qr;

/** Asks the server to draw a bar code of the content in the given format (e.g. "128"). */
public class BarModule {
    private String content;
    private String format;

    public BarModule(String content, String format) {
        this.content = content;
        this.format = format;
    }
}
