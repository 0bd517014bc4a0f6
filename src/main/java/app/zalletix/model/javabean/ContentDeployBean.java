package app.zalletix.model.javabean;

import java.util.List;

/** Review tags offered for one rating item. */
public class ContentDeployBean {
    private String itemId;
    private List<String> contentList;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }
}
