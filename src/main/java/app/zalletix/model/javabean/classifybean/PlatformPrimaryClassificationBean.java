/*
 * Holds only a display name, which the constructor fixes and getName returns unchanged.
 */
package app.zalletix.model.javabean.classifybean;

/**
 * 平台一级分类（左侧列表的一项）
 */
public class PlatformPrimaryClassificationBean {
    private String name;

    public PlatformPrimaryClassificationBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
