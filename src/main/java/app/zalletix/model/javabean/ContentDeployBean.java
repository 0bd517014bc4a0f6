/*
 * Groups phrase strings under the numeric id of their rating item; setContentList stores the list
 * passed in, and getContentList returns that same list.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** The ready-made review phrases of one rating item. */
public class ContentDeployBean implements Serializable {
    private int itemId;
    /**
     * Null until set.
     */
    private List<String> contentList;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

}
