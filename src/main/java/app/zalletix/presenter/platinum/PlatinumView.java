/*
 * Membership screen contract fed by several independent calls. District prices, days left as a
 * message, the submitted order's ConfirmSuccessBean, the IntegralVo points data and the customer
 * info each arrive through their own callback.
 */
package app.zalletix.presenter.platinum;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.model.javabean.IntegralVo;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;

/**
 * View of the platinum membership: prices of the district, days left, the order submitted, points and the customer.
 */
public interface PlatinumView extends BaseView {
    void getPlatinum(DistrictResult districtResult);
    void getPlatinumDay(String msg);
    void getPayMsgSuccess(ConfirmSuccessBean result);
    void showIntegral(IntegralVo integralVo);
    void showInfo(CustomersInfoResult customersInfoResult);
}
