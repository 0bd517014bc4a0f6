/*
 * Serves the VIP card detail screen. checkIntegral tells the view whether the customer holds
 * enough integral for a commodity, openPlatinumMember submits the membership order, and
 * getPayIntegral pays an order with integral. The three requests are independent, and each reports
 * back through its own view callback.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.model.javabean.pay.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.VipCadDetailContact;

import java.util.List;

public class VipCadDetailPresenter extends BaseNPresenter implements VipCadDetailContact.Presenter {
	private VipCadDetailContact.View view;

	public VipCadDetailPresenter(VipCadDetailContact.View view) {
		this.view = view;
	}

	@Override
	public void checkIntegral(String commodityId, String storeId) {
		NetFactory.SERVICE_API.getGoodsIntegralDetails(Constants.getChannelId(), commodityId, storeId)
									.subscribe(new BSuccessObserver<ProIntegralDetailVo>(this) {
										@Override
										public void onSuccess(ProIntegralDetailVo model) {
											// The customer's count arrives as a string and is
											// parsed before the comparison. "120" against 100
											// gives true, and an exact match, "100" against 100,
											// also counts as enough.
											view.onIntegralChecked(Integer.parseInt(model.getCustomerIntegralNum()) >= model.getIntegral());
										}
									});
	}

	@Override
	public void openPlatinumMember(List<PayPlatinumModule> platinumModule) {
		NetFactory.SERVICE_API.submitPlatinumOrder(platinumModule)
									.subscribe(new BSuccessObserver<ConfirmSuccessBean>(this) {
										@Override
										public void onSuccess(ConfirmSuccessBean model) {
											view.openPlatinumMember(model);
										}
									});
	}

	@Override
	public void getPayIntegral(PayModule payModule, String orderNo) {
		NetFactory.SERVICE_API.getPayIntegral(orderNo, payModule)
									.subscribe(new BSuccessObserver<WxPayParamsBean>(this) {
										@Override
										public void onSuccess(WxPayParamsBean model) {
											// The returned WxPayParamsBean is not read; only
											// success is signalled.
											view.onIntegralPaySuccess();
										}

										@Override
										protected boolean onFail(String errorCode, String errorMsg) {
											// The view is told about the failure before the base
											// handling decides the return value.
											view.onIntegralPayError();
											return super.onFail(errorCode, errorMsg);
										}
									});
	}

}
