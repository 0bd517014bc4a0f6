/*
 * Looks up delivery position data by express number and passes it to the view through
 * PositionContract.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.remote.NetFactory;

/**
 * 获取配送信息
 */
public class PositionPresenter extends BaseNPresenter implements PositionContract.Presenter {

    private PositionContract.View view;

    public PositionPresenter( PositionContract.View view) {
        this.view = view;
    }

    @Override
    public void getPosition(String expressNo) {

        // BSuccessObserver gets only this presenter and no activity; a null model is dropped, so
        // dealPositionResult is never called with null.
        NetFactory.SERVICE_API.getPosition(expressNo).subscribe(new BSuccessObserver<PostionResulte>(this) {
            @Override
            public void onSuccess(PostionResulte model) {
                if (null != model){
                    view.dealPositionResult(model);
                }
            }
        });
    }
}
