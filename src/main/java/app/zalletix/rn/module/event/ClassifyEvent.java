/*
 * Carries a request to open the category tab as two public fields set by the constructor;
 * receivers read the fields directly.
 */
package app.zalletix.rn.module.event;

/**
 * Events of the category tab.
 */
public class ClassifyEvent {

    /** Open the category tab at a category (isRefresh: load that category's goods). */
    public static class RefreshClassifyEvent {
        public boolean isRefresh;
        /**
         * Stored as given, without any check for null or empty.
         */
        public String cateGoryCode;

        public RefreshClassifyEvent(boolean isRefresh, String cateGoryCode) {
            this.isRefresh = isRefresh;
            this.cateGoryCode = cateGoryCode;
        }
    }
}
