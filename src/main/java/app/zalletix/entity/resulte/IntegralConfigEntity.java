/*
 * Read-only configuration with no setters. The two lists and vipCategory stay null when absent, so
 * check them before use. vipCategory has the same Category shape as the entries of categories but
 * is held apart from that list.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * Points configuration of the channel: sign-in on or off, the points shown, the ways to earn points and the mall categories.
 */
public class IntegralConfigEntity {
    private boolean openCheckIn;
    /**
     * A string, so it is displayed as given rather than treated as a number.
     */
    private String showIntegralNum;
    private List<IntegralRule> integralRules;
    private List<Category> categories;
    private Category vipCategory;

    public boolean isOpenCheckIn() {
        return openCheckIn;
    }

    public String getShowIntegralNum() {
        return showIntegralNum;
    }

    public List<IntegralRule> getIntegralRules() {
        return integralRules;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Category getVipCategory() {
        return vipCategory;
    }

    /**
     * A way to earn points; way 0 is the daily sign-in.
     */
    public static class IntegralRule {
        /**
         * An int field, so a rule that has no way set reads as 0, the same value as the daily
         * sign-in.
         */
        private int integralWay;
        private String name;
        /**
         * value and description are text kept as received and never parsed.
         */
        private String value;
        private String description;

        public int getIntegralWay() {
            return integralWay;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * A category of the points mall.
     */
    public static class Category {
        /**
         * The id and the type are strings, not numbers, so compare them with equals.
         */
        private String categoryId;
        private String categoryName;
        private String categoryType;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryType() {
            return categoryType;
        }
    }
}
