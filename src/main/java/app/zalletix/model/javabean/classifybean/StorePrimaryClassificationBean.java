/*
 * Recursive category node: childCategory holds nodes of this same type, so one class describes
 * every level of a store's tree. Name, code and type can be overwritten through setters, but id,
 * picture and children come only from deserialization.
 */
package app.zalletix.model.javabean.classifybean;

import java.util.List;

/**
 * 门店分类（子分类结构相同）
 */
public class StorePrimaryClassificationBean {
    private int id;
    private String name;
    private String categoryCode;
    private String categoryType;
    private String pic;
    /**
     * The list has no initial value, so it is null unless filled, and a walk over the tree must
     * check it before recursing.
     */
    private List<StorePrimaryClassificationBean> childCategory;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getPic() {
        return pic;
    }

    public List<StorePrimaryClassificationBean> getChildCategory() {
        return childCategory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
