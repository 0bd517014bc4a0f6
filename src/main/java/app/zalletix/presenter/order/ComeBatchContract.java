/*
 * Presenter and view pair for buying again: the presenter sends the batch and the view receives
 * the list of results.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderComeBatchResult;

/**
 * Buy again: an order's goods put back into the cart in one batch.
 */
public interface ComeBatchContract {
    interface Presenter {
        /**
         * Each map describes one entry of the batch as field names mapped to values.
         */
        void getComeBatch(List<HashMap<String, Object>> sendBatchIds, Activity activity);
    }

    interface View extends BaseView {
        void dealComeBatchResult(List<OrderComeBatchResult> list);
    }
}
