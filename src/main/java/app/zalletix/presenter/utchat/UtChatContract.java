/*
 * Pairs a presenter that asks for a store's templates by store number with a view that receives
 * the TemplatedBean.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.model.javabean.TemplatedBean;

/**
 * The customer-service chat templates of a store.
 */
public interface UtChatContract {

    interface View {
        void onSuccess(TemplatedBean bean);
    }

    interface Presenter {
        void getTemplateId(String storeNo);
    }
}
