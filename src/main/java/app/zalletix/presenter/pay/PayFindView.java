/*
 * One callback for all three pay-password flows. It gets the raw BaseResultEntity, so the screen
 * reads the outcome itself.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

/**
 * View of setting, changing and finding the pay password.
 */
public interface PayFindView extends BaseView {
    void dealResult(BaseResultEntity baseResultEntity);
}
