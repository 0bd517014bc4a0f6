/*
 * Declares the MVP contracts for the points page and the points mall. The page presenter loads the
 * configuration, the sign-in calendar and the rules text, and performs the sign-in. It reports to
 * a BaseView that also has an empty-state callback taking the failure. The mall presenter loads
 * pages of commodities per category and reports them to a separate view.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.product.ProductEntity;
import java.util.List;

/**
 * Points: configuration, sign-in calendar and the points mall.
 */
public interface IntegralContact {
    /**
     * Shows the configuration, the calendar, the rules text or an empty page.
     */
    interface View extends BaseView {
        /**
         * Carries a flag of the same name as the one getData takes.
         */
        void dealConfig(IntegralConfigEntity configEntity, boolean isReQuest);
        void onResultSign(List<IntegralSignEntity> model);
        /**
         * Receives the Throwable itself, so the view can choose what to show for the failure.
         */
        void empty(Throwable throwable);
        void dealExplainData(String data);
    }

    /**
     * Loads the configuration, the calendar and the rules text, and signs in.
     */
    interface Presenter {
        void getExplainData(String channelId, Activity activity);
        void getData(Activity activity, String channelId, boolean isReQuest);
        void getSignData();
        /**
         * The sign-in result comes back as a Boolean to the observer the caller passes, not
         * through View.
         */
        void sign(BaseObserver<Boolean> observer);
    }

    /**
     * Shows a page of a category of the points mall.
     */
    interface CommodityView extends BaseView {
        void dealCommodityResult(ProductEntity<IntegralCommodityEntity> model);
    }

    /**
     * Loads a page of a category of the points mall.
     */
    interface CommodityPresenter {
        /**
         * A category is picked by both categoryId and categoryType, and pageIndex then selects the
         * page within it.
         */
        void getMall(String channelId, int pageIndex, String categoryId, String categoryType);
    }
}
