/*
 * Carries the typed keyword and the store to look suggestions up in; it has setters only.
 */
package app.zalletix.presenter.search;

/**
 * 搜索联想词请求
 */
public class GoodSearchKeyWordModule {
    private String keyWord;
    private String storeId;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
