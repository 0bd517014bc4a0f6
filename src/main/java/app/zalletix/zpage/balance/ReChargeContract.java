/*
 * Declares the recharge page's view and presenter: the presenter sets up an indicator with a
 * pager, loads amounts for a tag and starts a recharge on a channel, while the view receives the
 * pages with a description, a confirmed amount, a trade number and the success or failure
 * outcomes.
 */
package app.zalletix.zpage.balance;

import android.support.v4.view.ViewPager;
import app.zalletix.common.base.BaseView;
import java.util.List;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Recharging the balance.
 */
public interface ReChargeContract {
    /**
     * Shows the amounts and tells how the recharge went.
     */
    interface View extends BaseView {
        void showData(List<android.view.View> viewList, String rechargeDescription);
        void dealConfirm(String rechargeBalance);
        void dealPaySuccess();
        void dealTradeNo(String tradeNo);
        void dealPayFail();
        void dealThirdPayKnown(String tradeNo);
        void dealThirdPayFailed();
    }

    /**
     * Loads the amounts of a tag and recharges one.
     */
    interface Presenter {
        void initTab(MagicIndicator magicIndicator, ViewPager viewPager);
        void createRechargeItem(String amount, String tip, String limits);

        /**
         * Maps a page position to the amount string for that page.
         */
        String getCurrentAmount(int position);
        void reCharge(String channelNo, String reChargeAmount);
        void getRecharge(String tagId);
    }
}
