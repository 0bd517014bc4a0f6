/*
 * Requests the templates for a store number through NetFactory.SERVICE_API and passes the
 * TemplatedBean to the view on success.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.remote.NetFactory;

/**
 * Loads the customer-service chat templates (platform and store) of a store.
 */
public class UtChatPresenter extends BaseNPresenter implements UtChatContract.Presenter {
    private final UtChatContract.View mView;

    public UtChatPresenter(UtChatContract.View view) {
        mView = view;
    }

    @Override
    public void getTemplateId(String storeNo) {
        NetFactory.SERVICE_API.getTemplateId(storeNo).subscribe(new BSuccessObserver<TemplatedBean>(this) {
            @Override
            public void onSuccess(TemplatedBean bean) {
                mView.onSuccess(bean);
            }

            // Failures never reach the view, because onFail calls nothing on it and only returns
            // its result to BSuccessObserver.
            @Override
            protected boolean onFail(String code, String message) {
                return false;
            }
        });
    }
}
