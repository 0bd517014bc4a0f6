/*
 * One share-panel channel: flavor text, drawable id and type, all fixed in the constructor with no
 * setters, so it never changes after creation.
 */
package app.zalletix.entity.resulte;

/**
 * 分享面板中的一个渠道
 */
public class ShareFlavorEntity {
    private String flavor;
    private int drawableId;
    private int type;

    public ShareFlavorEntity(String flavor, int drawableId, int type) {
        this.flavor = flavor;
        this.drawableId = drawableId;
        this.type = type;
    }

    public String getFlavor() {
        return flavor;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getType() {
        return type;
    }
}
