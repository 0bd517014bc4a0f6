/*
 * Same shape as the collected content entry, but with a product name beside the select flag, which
 * starts false.
 */
package app.zalletix.model.javabean.me;

import java.io.Serializable;
import java.util.List;

/** A collected product. */
public class CollectShopBean implements Serializable {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
