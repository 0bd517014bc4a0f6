/*
 * Groups third-level entries under a named heading and records which primary entry they belong to.
 * The constructor fixes all three values, and the getters only read them back.
 */
package app.zalletix.model.javabean.classifybean;

import java.util.List;

/**
 * 平台二级分类：名称、其三级分类和所属一级分类的下标
 */
public class PlatformSecondaryClassificationBean {
    private String name;
    private List<PlatformThirdClassificationBean> list;
    /**
     * The index is a position in the primary list, not an id, so it stops matching if that list is
     * reordered.
     */
    private int index;

    public PlatformSecondaryClassificationBean(String name, List<PlatformThirdClassificationBean> list, int index) {
        this.name = name;
        this.list = list;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public List<PlatformThirdClassificationBean> getList() {
        return list;
    }

    public int getIndex() {
        return index;
    }
}
