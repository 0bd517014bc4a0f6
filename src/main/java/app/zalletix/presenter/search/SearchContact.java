/*
 * Contract of goods search: the presenter takes a GoodsSearchModule page request, or a commodity
 * name for the filters; the view receives the result page or the filter list.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.FilterBean;

import java.util.List;

/**
 * 商品搜索和筛选条件
 */
public interface SearchContact {

    interface View {
        void onGoodsListSuccess(CategoryCommoditiesResult result);

        void onFilterSuccess(List<FilterBean> list);
    }

    interface Presenter {
        void getGoodsList(GoodsSearchModule searchModule, Activity activity);

        void getFilter(String commodityName);
    }
}
