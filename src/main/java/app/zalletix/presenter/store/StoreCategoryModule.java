/*
 * Carries the store id and the channel id of a category list request, both fixed by the
 * constructor.
 */
package app.zalletix.presenter.store;

/**
 * 门店分类列表请求
 */
public class StoreCategoryModule {
    private String storeId;
    private String channelId;

    public StoreCategoryModule(String storeId, String channelId) {
        this.storeId = storeId;
        this.channelId = channelId;
    }
}
