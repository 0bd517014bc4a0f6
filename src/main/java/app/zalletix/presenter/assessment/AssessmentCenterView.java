/*
 * A single callback that receives the review list, typed as OrderBeanRequest rather than a
 * dedicated result class.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.order.OrderBeanRequest;

/**
 * The review centre's list of orders to review or reviewed.
 */
public interface AssessmentCenterView extends BaseView {
    void getCommentList(OrderBeanRequest assessmentCenterResult);
}
