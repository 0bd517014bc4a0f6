/*
 * Category tree: the top level has a name and a code, and ChildCategoryBeanX nests itself to any
 * depth and adds a picture address. A leaf's childCategory may be null or empty, so a recursive
 * walk must stop on both.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 平台分类
 */
public class PlatformClassifyResult {
    private String name;
    private String categoryCode;
    private List<ChildCategoryBeanX> childCategory;

    public String getName() {
        return name;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<ChildCategoryBeanX> getChildCategory() {
        return childCategory;
    }

    public static class ChildCategoryBeanX {
        private String name;
        private String categoryCode;
        private String picUrl;
        /**
         * A list of its own type, so a recursive walk goes as deep as the data does.
         */
        private List<ChildCategoryBeanX> childCategory;

        public String getName() {
            return name;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<ChildCategoryBeanX> getChildCategory() {
            return childCategory;
        }

    }
}
