/*
 * Drives the order confirmation screen: it sends buy-now or cart checkout requests, submits
 * orders, loads the real-name list, pays with points and loads addresses, and passes each result
 * to the ConfirmContact.View given at construction. The two checkout paths show the loading dialog
 * before the request and hide it on success and on failure. They treat code "0" as success, take a
 * tip from a message prefixed "MS102020", and pass the specialDeal flag through to the view
 * unchanged.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

public class ConfirmOrderPresenter extends BaseNPresenter implements ConfirmContact.Presenter {

    /**
     * Failure code from submitOrder that goes to view.dealSpecialError instead of the generic
     * error display.
     */
    public static final String ERROR_GIFT = "MS082008";
    private Activity activity;
    private ConfirmContact.View view;

    public ConfirmOrderPresenter(Activity activity, ConfirmContact.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void checkOrder(ConfirmSubmitModule ids) {
        // Plain cart checkout, delegating with specialDeal false.
        checkOrder(ids, false);
    }

    @Override
    public void buyShopNow(final BuyShopNowModule shopNowModule, final boolean specialDeal) {
        view.showLoadingDialog();
        NetFactory.SERVICE_API_2.checkout(shopNowModule).subscribe(new BSuccessObserver<BaseResultEntity<List<ConfirmShopBean>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> s) {
                view.hintLoadingDialog();
                // On a null result the dialog is hidden but the view gets no success or error
                // callback.
                if (s != null) {
                    if ("0".equals(s.getCode())) {
                        String tipMsg = "";
                        if(!TextUtils.isEmpty(s.getMsg())) {
                            String msg = s.getMsg();
                            // The tip is whatever follows the first hyphen. For example,
                            // "MS102020-Low stock" gives "Low stock". With no hyphen, indexOf
                            // returns -1, so substring(0) keeps the whole message.
                            if(msg.startsWith("MS102020")) {
                                tipMsg = msg.substring(msg.indexOf("-") + 1);
                            }
                        }
                        // The data reaches the view even when the list is null or empty, unlike
                        // checkOrder, which skips the callback in that case.
                        view.buyShopNowSuccess(s.getData(),tipMsg,specialDeal);
                    } else {
                        view.onError(s.getMsg());
                    }
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                view.hintLoadingDialog();
                view.onError(errorMsg);
                // Unlike checkOrder, this returns whatever the base observer's onFail returns
                // rather than a fixed false.
                return super.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void buyShopNow(BuyShopNowModule shopNowModule) {
        buyShopNow(shopNowModule, false);
    }

    @Override
    public void checkOrder(ConfirmSubmitModule ids, final boolean specialDeal) {
        view.showLoadingDialog();
        NetFactory.SERVICE_API_2.orderCheckOut(ids).subscribe(new BSuccessObserver<BaseResultEntity<List<ConfirmShopBean>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> data) {
                view.hintLoadingDialog();
                String tipMsg = "";
                if (null != data) {
                    // Any code other than "0" sends the server message to view.onError. The tip
                    // parsing below only runs on success.
                    if (data.getCode().equals("0")) {
                        if(!TextUtils.isEmpty(data.getMsg())) {
                            String msg = data.getMsg();
                            if(msg.startsWith("MS102020")) {
                                tipMsg = msg.substring(msg.indexOf("-") + 1);
                            }
                        }
                        // An empty or null item list ends the call with the dialog hidden and no
                        // view callback.
                        if (!ListUtils.isEmpty(data.getData())) {
                            view.orderCheck(data.getData(),tipMsg,specialDeal);
                        }
                    } else {
                        view.onError(data.getMsg());
                    }
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                view.hintLoadingDialog();
                view.onError(errorMsg);
                return false;
            }
        });
    }

    /**
     * 提交确认放提交订单
     */
    @Override
    public void submitOrder(List<ConfirmSubmitOrderModule> submitOrder) {
        // No explicit showLoadingDialog here; DialogObserver receives the activity instead of this
        // presenter.
        NetFactory.SERVICE_API.submitOrder(submitOrder).subscribe(new DialogObserver<ConfirmSuccessBean>(activity) {
            @Override
            public void onSuccess(ConfirmSuccessBean model) {
                view.submitOrderSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // The codes are checked in order: the gift code goes to dealSpecialError, 990407
                // goes to onLimitingError, and any other code except 990406 shows errorMsg.
                if (ERROR_GIFT.equals(errorCode)) {
                    view.dealSpecialError(errorCode);
                } else if ("990407".equals(errorCode)) {
                    view.onLimitingError();
                } else if ("990406".equals(errorCode)) {
                    // this error code is silently ignored
                } else {
                    view.onError(errorMsg);
                }
                return false;
            }
        });
    }

    @Override
    public void getRealNameCdList(String customerId) {
        NetFactory.SERVICE_API.getRealNameCdList(customerId).subscribe(new BSuccessObserver<List<RealNameResult>>(this) {
            @Override
            public void onSuccess(List<RealNameResult> s) {
                // The list is passed to the view as received, with no null or empty check.
                view.getRealNameCdList(s);
            }
        });
    }

    @Override
    public void integralPay(PayModule payModule, String orderNo) {
        // The returned WxPayParamsBean is not read; the view is only told that the payment
        // succeeded.
        NetFactory.SERVICE_API.getPayIntegral(orderNo, payModule).subscribe(new SuccessObserver<WxPayParamsBean>() {
            @Override
            public void onSuccess(WxPayParamsBean model) {
                view.integralPaySuccess();
            }
        });
    }

    @Override
    public void getAddressList() {
        NetFactory.SERVICE_API.addressList().subscribe(new SuccessObserver<List<AddressListBean>>() {
            @Override
            public void onSuccess(List<AddressListBean> model) {
                view.isHasAddressList(model);
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the view is told the address list failed, so
                // the screen can react even when there is no data.
                super.onError(e);
                view.addressListError();
            }
        });
    }
}
