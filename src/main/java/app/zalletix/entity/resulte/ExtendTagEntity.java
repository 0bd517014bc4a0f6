package app.zalletix.entity.resulte;

/**
 * 商品扩展标签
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
