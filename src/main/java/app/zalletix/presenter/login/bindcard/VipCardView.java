/*
 * Screen callback given the found member cards as a concrete ArrayList, plus the shared BaseView
 * callbacks.
 */
package app.zalletix.presenter.login.bindcard;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.VipCardBean;
import java.util.ArrayList;

/**
 * View of the member cards found for a phone.
 */
public interface VipCardView extends BaseView {
    void onCardListSuccess(ArrayList<VipCardBean> data);
}
