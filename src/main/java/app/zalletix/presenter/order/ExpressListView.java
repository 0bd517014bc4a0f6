package app.zalletix.presenter.order;

import java.util.List;

import app.zalletix.model.javabean.order.ExpressBean;

/**
 * The courier list: all couriers, or those matching a search.
 */
public interface ExpressListView {
    void expressListSuccess(List<ExpressBean> expressList);

    void searchExpressListSuccess(List<ExpressBean> expressList);
}
