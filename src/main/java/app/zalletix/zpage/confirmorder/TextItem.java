/*
 * Holds two strings, value and unit, which start out empty rather than null, though the setters
 * accept any value.
 */
package app.zalletix.zpage.confirmorder;

/**
 * A label and its value shown in one text (e.g. "小计:" and "¥12.50").
 */
public class TextItem {
    private String value = "";
    private String unit = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
