/*
 * Receives the platform search result, typed SearchBeanRequest, next to BaseView's callbacks.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.search.platform.SearchBeanRequest;

/**
 * 平台搜索回调
 */
public interface SearchView extends BaseView {
    void getSearchListSuccess(SearchBeanRequest result);
}
