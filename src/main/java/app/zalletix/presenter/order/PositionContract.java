/*
 * Presenter and view pair: the presenter looks up a position by tracking number and hands the
 * result to the view.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.PostionResulte;

/**
 * Where a store-delivery rider is.
 */
public interface PositionContract {
    interface Presenter {
        void getPosition(String expressNo);
    }

    interface View {
        void dealPositionResult(PostionResulte postionResulte);
    }
}
