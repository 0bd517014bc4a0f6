/*
 * Read-only tree: the page holds modules, and each module holds contents. Each module's extend is
 * left as a raw JSON string, so its keys must be parsed separately, depending on style.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * A frame page of the merchant's home (also the hot search words): modules with a style, an
 * extend JSON string and their contents.
 */
public class MerHomeFramePageResult {
    private List<PageModuleListBean> pageModuleList;

    public List<PageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public static class PageModuleListBean {
        /**
         * An int code that reads 0 when absent; no meanings are defined here.
         */
        private int style;
        private String extend;
        private List<PmContentListBean> pmContentList;

        public int getStyle() {
            return style;
        }

        public String getExtend() {
            return extend;
        }

        public List<PmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public static class PmContentListBean {
            /**
             * value is raw text, linkType an int code and linkValue the raw target string; nothing
             * here checks that they match.
             */
            private String value;
            private int linkType;
            private String linkValue;

            public String getValue() {
                return value;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }
        }
    }
}
