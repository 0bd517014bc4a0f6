/*
 * Callbacks that PromotionPresenter uses to deliver its results. getPromotionCutList and
 * getPromotionCommodityList both take PromotionListResult, so the method called, not the type,
 * tells those two results apart.
 */
package app.zalletix.presenter.ac;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;

/**
 * What the promotion activity pages show of PromotionPresenter's answers.
 */
public interface PromotionView extends BaseView {

    void getPromotionList(PromotionResult promotionResult);

    void getPromotionCutList(PromotionListResult promotionListResult);

    void getPromotionCommodityList(PromotionListResult promotionListResult);
}
