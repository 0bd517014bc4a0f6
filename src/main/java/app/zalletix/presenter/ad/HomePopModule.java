/*
 * Holds a list of content entries, each with an id, a value, a numeric link type and a link value.
 * Only getters exist, so instances are filled from outside.
 */
package app.zalletix.presenter.ad;

import java.util.List;

/**
 * A home pop-up: its image and link are the first content.
 */
public class HomePopModule {
    /**
     * May be null or empty if nothing fills it, so a caller reading the first entry must check
     * both.
     */
    private List<PmContentListBean> pmContentList;

    public List<PmContentListBean> getPmContentList() {
        return pmContentList;
    }

    public static class PmContentListBean {
        private String id;
        private String value;
        private int linkType;
        private String linkValue;

        public String getId() {
            return id;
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
    }
}
