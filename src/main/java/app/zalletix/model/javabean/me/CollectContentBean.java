/*
 * Holds a title and a select flag that stays false until setSelect is called. It has no item type,
 * so it is not a multi-item row by itself.
 */
package app.zalletix.model.javabean.me;

import java.io.Serializable;
import java.util.List;

/** A collected content entry. */
public class CollectContentBean implements Serializable {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
