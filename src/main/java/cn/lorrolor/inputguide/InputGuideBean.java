/*
 * An immutable pair of a keyword and its suggestion list.
 */
package cn.lorrolor.inputguide;

import java.util.List;

/**
 * The suggestions for one keyword.
 */
public class InputGuideBean {
    private final String keyword;
    private final List<String> guideList;

    public InputGuideBean(String keyword, List<String> guideList) {
        this.keyword = keyword;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getGuideList.
        this.guideList = guideList;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getGuideList() {
        return guideList;
    }
}
