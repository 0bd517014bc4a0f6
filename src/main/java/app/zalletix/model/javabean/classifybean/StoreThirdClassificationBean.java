/*
 * Tab entry with a name, category code and category type, plus a checked flag that setChecked can
 * change. The constructor sets the three strings. The flag is left alone, so it starts false.
 */
package app.zalletix.model.javabean.classifybean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分类页签
 */
public class StoreThirdClassificationBean implements MultiItemEntity {
    private String name;
    private String categoryCode;
    private String categoryType;
    /**
     * Nothing in this class unchecks other tabs when one is checked, so keeping a single selection
     * is up to the caller.
     */
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public StoreThirdClassificationBean(String name, String categoryCode, String categoryType) {
        this.name = name;
        this.categoryCode = categoryCode;
        this.categoryType = categoryType;
    }

    @Override
    public int getItemType() {
        // Every tab reports layout type 0.
        return 0;
    }
}
