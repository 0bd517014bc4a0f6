/*
 * Pairs reId, an int, with the text shown beside it. The only constructor requires both, and the
 * setters can replace either afterwards.
 */
package app.zalletix.model.javabean.me;

import java.io.Serializable;
import java.util.List;

/** A platinum membership benefit: icon and text. */
public class PlatinumBean implements Serializable {
    public PlatinumBean(int reId, String textContext) {
        this.reId = reId;
        this.textContext = textContext;
    }

    private int reId;
    private String textContext;

    public int getReId() {
        return reId;
    }

    public void setReId(int reId) {
        this.reId = reId;
    }

    public String getTextContext() {
        return textContext;
    }

    public void setTextContext(String textContext) {
        this.textContext = textContext;
    }

}
