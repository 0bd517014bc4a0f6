package app.zalletix.model.javabean.addressbean;

/**
 * 按关键字搜索到的地址
 */
public class NewLocationResult {
    private String name;

    public String getName() {
        return name;
    }
}
