/*
 * Holds the start-page ad's modules and an extend string. AdExtend is a separate shape for parsing
 * extend's JSON, whose time field is read as an int.
 */
package app.zalletix.presenter.ad;

import java.util.List;

/**
 * A start-page ad: extend is a JSON string {"time":seconds}; the image and its link are the first
 * content of the first module.
 */
public class StartADModule {
    /**
     * Stays raw text here; turning it into an AdExtend is left to the caller.
     */
    private String extend;
    /**
     * Either list level may be null or empty, so reading the first content of the first module
     * needs a check at both levels.
     */
    private List<pageModuleListBean> pageModuleList;

    public String getExtend() {
        return extend;
    }

    public List<pageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public static class pageModuleListBean {
        private List<pmContentListBean> pmContentList;

        public List<pmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public static class pmContentListBean {
            /**
             * value and linkValue are plain strings, and linkType is an int that is 0 unless set.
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

    public static class AdExtend {
        /**
         * time stays 0 when nothing sets it.
         */
        private int time;

        public int getTime() {
            return time;
        }
    }
}
