/*
 * Requests the given number of group-buying entries through a lazily created CommodityRequest and
 * passes the list to the view's showHasFightTogether.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.CommodityRequest;

import java.util.List;

/**
 * Loads who is buying together for the gift page's tip.
 */
public class BuyGiftsPresenter implements BuyGiftsConstract.Presenter {
    private BuyGiftsConstract.View view;
    private CommodityRequest commodityRequest;

    public BuyGiftsPresenter(BuyGiftsConstract.View view) {
        this.view = view;
    }

    @Override
    public void getPerson(int number) {
        // Created on the first call and reused afterwards.
        if (commodityRequest == null) commodityRequest = new CommodityRequest();
        // The count travels as a string; only onNext is overridden, so errors are left to
        // BaseObserver.
        commodityRequest.getHasFightTogether(number + "", new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            public void onNext(List<FightTogetherEntity> list) {
                super.onNext(list);
                view.showHasFightTogether(list);
            }
        });
    }
}
