/*
 * A single callback that delivers one commodity review as CommodityEvaluateResult; errors come
 * through BaseView.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CommodityEvaluateResult;

/**
 * Reading an order's review.
 */
public interface SeetView extends BaseView {
    void getCommentDetail(CommodityEvaluateResult commodityEvaluateResult);
}
