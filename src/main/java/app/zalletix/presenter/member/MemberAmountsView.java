/*
 * Single success callback; it does not extend BaseView and declares no failure method.
 */
package app.zalletix.presenter.member;

import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;

/** Shows the member's aggregated amounts. */
public interface MemberAmountsView {
    void getMemberAmountsSuccess(MemberAggregateAmountsBean bean);
}
