/*
 * Pairs one review phrase with a picked flag that can be toggled through setSelect, while
 * setContent can replace the phrase text.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** A ready-made review phrase and whether it is picked. */
public class ContentBean implements Serializable {
    /**
     * Both values are taken as given, with no check on a null or empty phrase.
     */
    public ContentBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
