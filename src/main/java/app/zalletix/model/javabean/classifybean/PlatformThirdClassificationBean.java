/*
 * Leaf entry whose name, picture URL and category code are set once in the constructor and
 * afterwards only read. It holds no list of children.
 */
package app.zalletix.model.javabean.classifybean;

/**
 * 平台三级分类：名称、图片和分类码
 */
public class PlatformThirdClassificationBean {
    private String name;
    private String picUrl;
    private String categoryCode;

    public PlatformThirdClassificationBean(String name, String picUrl, String categoryCode) {
        this.name = name;
        this.picUrl = picUrl;
        this.categoryCode = categoryCode;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
