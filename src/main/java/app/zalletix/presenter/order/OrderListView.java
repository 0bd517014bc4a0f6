/*
 * Two independent callbacks fill the order list screen: one delivers a page of orders, the other a
 * CategoryCommoditiesResult of goods.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.order.OrderBeanRequest;

/**
 * The order list: a page of orders and the often-bought goods shown among them.
 */
public interface OrderListView extends BaseView {
    void orderListSuccess(OrderBeanRequest orderBeanRequests);

    void dealCommonShop(CategoryCommoditiesResult commoditiesResult);
}
