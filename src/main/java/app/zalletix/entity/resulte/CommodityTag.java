package app.zalletix.entity.resulte;

/**
 * 商品角标
 */
public class CommodityTag {
    private int location;
    private String img;

    public int getLocation() {
        return location;
    }

    public String getImg() {
        return img;
    }
}
