/*
 * Loads one page of records. getForRecord puts pageIndex and pageSize into a parameter map, sends
 * it through the shared service API, and on success passes the OrderBeanRequest result to the
 * view's forRecordData. The presenter is handed to the observer, and failures are left to that
 * observer.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.ForRecordContact;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import java.util.Map;

public class ForRecordPresenter extends BaseNPresenter implements ForRecordContact.Presenter {
	private ForRecordContact.View view;

	public ForRecordPresenter(ForRecordContact.View view) {
		this.view = view;
	}

	@Override
	public void getForRecord(int pageIndex, int pageSize) {
		Map<String, Object> forRecordParams = MapFactory.ofObjectMap();
		forRecordParams.put("pageIndex", pageIndex);
		forRecordParams.put("pageSize", pageSize);
		NetFactory.SERVICE_API.getForRecord(forRecordParams)
									.subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
										@Override
										public void onSuccess(OrderBeanRequest model) {
											view.forRecordData(model);
										}
									});
	}
}
