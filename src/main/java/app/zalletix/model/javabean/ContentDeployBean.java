package app.zalletix.model.javabean;

import java.util.List;

/** Review tags offered for one rating item. */
public class ContentDeployBean {
    private int itemId;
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
