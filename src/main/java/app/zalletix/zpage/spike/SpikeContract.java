/*
 * Contract between the flash-sale views and presenters. The activity view receives the promotion
 * list, a fragment view receives one page of commodities, and the presenter fetches promotions
 * from three string filters.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;

import java.util.List;

/**
 * Flash-sale pages: the activity lists the promotion rounds, a fragment a round's commodities.
 */
public interface SpikeContract {

    interface View extends BaseView {
        void dealPromotionList(List<PromotionEntity> list);
    }

    interface FragmentView extends BaseView {
        /** One page of a promotion's commodities; totalCount is the number of pages. */
        void dealResult(int totalCount, List<CategoryCommoditiesResult.ListBean> list);
    }

    interface Presenter {
        void getPromotionList(String activityIds, String activityStatus, String type);
    }
}
