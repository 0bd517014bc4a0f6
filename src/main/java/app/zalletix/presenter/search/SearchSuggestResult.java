/*
 * One suggested keyword; it has a getter and no setter.
 */
package app.zalletix.presenter.search;

/**
 * 搜索联想词
 */
public class SearchSuggestResult {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
