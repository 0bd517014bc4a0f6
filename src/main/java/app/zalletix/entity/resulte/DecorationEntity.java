/*
 * Models a decorated page as read by Gson: a title, an extend string and a type, then a list of
 * modules, each with its own list of content details. The SerializedName annotations bind the JSON
 * keys pageModuleList and pmContentList to moduleDatas and details, so renaming those Java fields
 * does not change which keys are read. DecorationModule is an inner class and needs an enclosing
 * DecorationEntity, while DecorationDetail is static and stands alone.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DecorationEntity {
    private String title;
    private String extend;
    private int type;
    /**
     * Filled from the JSON key pageModuleList; null when that key is absent from the input.
     */
    @SerializedName("pageModuleList")
    private List<DecorationModule> moduleDatas;

    public String getTitle() {
        return title;
    }

    public String getExtend() {
        return extend;
    }

    public int getType() {
        return type;
    }

    public List<DecorationModule> getModuleDatas() {
        return moduleDatas;
    }

    public class DecorationModule {

        private int pageId;
        private int moduleType;
        private int style;
        private String ctime;
        private String utime;
        private int pageType;
        private String title;
        private String icon;
        private String extend;
        private int linkType;
        private String linkValue;
        private int sort;

        /**
         * pageType, style and title are the only module fields with setters, so these are the ones
         * callers can adjust after parsing.
         */
        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public int getPageType() {
            return pageType;
        }

        public int getSort() {
            return sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Package-private, unlike the other fields, so classes in this package can read it without
         * the getter; filled from the JSON key pmContentList.
         */
        @SerializedName("pmContentList")
        List<DecorationDetail> details;

        public int getPageId() {
            return pageId;
        }

        public String getUtime() {
            return utime;
        }

        public String getCtime() {
            return ctime;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getModuleType() {
            return moduleType;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getExtend() {
            return extend;
        }

        public List<DecorationDetail> getDetails() {
            return details;
        }
    }

    /**
     * One content item of a module; value, extendStr and both link fields have setters, so an item
     * can be rewritten after it is read.
     */
    public static class DecorationDetail {

        private int type;
        private String value;
        private String extendStr;
        private int linkType;
        private String linkValue;

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public int getType() {
            return type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setExtendStr(String extendStr) {
            this.extendStr = extendStr;
        }

        public String getExtendStr() {
            return extendStr;
        }
    }
}
