/*
 * Receives the list of suggested keywords, next to BaseView's own callbacks.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.BaseView;
import java.util.List;

/**
 * 搜索联想词回调
 */
public interface SearchSuggestView extends BaseView {
    void getSuggestListSuccess(List<SearchSuggestResult> list);
}
