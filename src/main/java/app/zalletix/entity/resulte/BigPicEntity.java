/*
 * One picUrl string, readable only through its getter.
 */
package app.zalletix.entity.resulte;

/**
 * 大图商品模块的图片
 */
public class BigPicEntity {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
