/*
 * The presenter's getPerson takes a number, and the view receives the resulting list of
 * FightTogetherEntity.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.entity.resulte.FightTogetherEntity;

import java.util.List;

/**
 * The gift page's rotating tip of people buying together.
 */
public interface BuyGiftsConstract {

    interface View {
        void showHasFightTogether(List<FightTogetherEntity> list);
    }

    interface Presenter {
        void getPerson(int number);
    }
}
