/*
 * Three read-only strings: the tag text and two colour values, none of them parsed or checked
 * here.
 */
package app.zalletix.entity.resulte;

/**
 * A product tag with its colours.
 */
public class ExtendTagEntity {
    private String value;
    private String bgcolor;
    private String txtcolor;

    public String getValue() {
        return value;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getTxtcolor() {
        return txtcolor;
    }
}
