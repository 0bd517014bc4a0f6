/*
 * Holds the two IDs the chat window was opened with; both start null and are set and read only
 * through the accessors.
 */
package cn.lorrolor.newchatwindow.mvp;

/**
 * What the chat window was opened with.
 */
public class ChatBuilder {
    private String templateID;
    private String goodsID;

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }
}
