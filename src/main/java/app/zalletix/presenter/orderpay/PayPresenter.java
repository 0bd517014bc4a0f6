/*
 * Drives order payment: it queries the pay time, requests WeChat or Alipay parameters and launches
 * the third-party payment through ThirdPayProxy, and settles points and stored-value card payments
 * directly with the server. The constructor creates the proxy and registers this presenter as its
 * result listener, so the proxy's callbacks return to the listener methods below and are relayed
 * to the PaySuccessView. The WeChat and Alipay paths report the trade number to the view before
 * handing the parameters to the proxy.
 */
package app.zalletix.presenter.orderpay;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;
import app.zalletix.proxy.ThirdPayProxy;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

public class PayPresenter extends BaseNPresenter implements ThirdPayProxy.PayResultListener {
    private PaySuccessView mView;
    private Activity mActivity;
    private ThirdPayProxy thirdPayProxy;


    public PayPresenter(PaySuccessView payView, Activity activity) {
        this.mView = payView;
        this.mActivity = activity;


        thirdPayProxy = new ThirdPayProxy();
        // The listener is set before any request can run, so a payment started by getPayWxMsg or
        // getPayAliMsg already has this presenter to report to.
        thirdPayProxy.setPayResultListener(this);
    }

    public void getPayTime(String orderNo) {
        NetFactory.SERVICE_API.getPayTime(orderNo).subscribe(new BDialogObserver<String>(this, mActivity) {
            @Override
            public void onSuccess(String model) {
                mView.onGetPayTime(model);
            }
        });
    }

    /**
     * Same request as getPayTime, but holdDialog is passed on to the BDialogObserver constructor,
     * which decides what the flag changes.
     */
    public void getPayTimeByCustomer(String orderNo, boolean holdDialog) {
        NetFactory.SERVICE_API.getPayTime(orderNo).subscribe(new BDialogObserver<String>(this, mActivity, holdDialog) {
            @Override
            public void onSuccess(String model) {
                mView.onGetPayTime(model);
            }
        });
    }


    /**
     * 微信支付
     */

    public void getPayWxMsg(PayModule payModule, String orderNo) {
        NetFactory.SERVICE_API.orderWxPayInfo(orderNo, payModule).subscribe(new BDialogObserver<WxPayParamsBean>(this, mActivity) {
            @Override
            public void onSuccess(WxPayParamsBean model) {
                // The trade number reaches the view before WeChat pay starts, so the view still
                // holds it when the proxy step is skipped because the activity is null.
                onDealOnNext(model.getTradeNo());
                if (thirdPayProxy != null && mActivity != null)
                    thirdPayProxy.startWxPay(model, mActivity);
            }
        });

    }


    /**
     * 支付宝支付
     */
    public void getPayAliMsg(PayModule payModule, String orderNo) {
        NetFactory.SERVICE_API.orderAliPayInfo(orderNo, payModule).subscribe(new BDialogObserver<AliPayParamsBean>(this, mActivity) {
            @Override
            public void onSuccess(AliPayParamsBean model) {
                // Same order as the WeChat path: record the trade number, then start Alipay only
                // if both proxy and activity are present.
                onDealOnNext(model.getTradeNo());
                if (thirdPayProxy != null && mActivity != null)
                    thirdPayProxy.startAliPay(model, mActivity);
            }
        });

    }

    /**
     * 积分（不需要第三方参数）
     */
    public void getPayIntegral(PayModule payModule, String orderNo) {
        // Points payment has no third-party step; the returned model is ignored, and success alone
        // triggers onIntegralPaySuccess.
        NetFactory.SERVICE_API.getPayIntegral(orderNo, payModule).subscribe(new BSuccessObserver<WxPayParamsBean>(this) {
            @Override
            public void onSuccess(WxPayParamsBean model) {
                mView.onIntegralPaySuccess();
            }
        });

    }

    /**
     * 储值卡
     */
    public void dealPetCardPay(HashMap<String, Object> map, String orderNo) {
        NetFactory.SERVICE_API.orderPayByBalance(map, orderNo).subscribe(new BSuccessObserver< PayParamsBean<String>>(this) {
            @Override
            public void onSuccess(PayParamsBean<String> model) {
                // A null model on the success path produces no view call at all.
                if (model != null) {
                    mView.paySuccess();
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // Server failures reach the view through onDealError, which passes the message to
                // mView.onError; the error code is not used.
                onDealError(errorMsg);
                return false;
            }
        });
    }

    @Override
    public void onDealOnNext(String tradeNo) {
        mView.dealTradeNo(tradeNo);
    }

    @Override
    public void onDealCancel() {
    }

    @Override
    public void onDealError(String msg) {
        mView.onError(msg);
    }

    /**
     * From here on, each proxy callback checks mView for null before using it.
     */
    @Override
    public void onPaySuccess() {
        if (mView != null)
            mView.paySuccess();
    }

    @Override
    public void onPayCancel() {
        if (mView != null)
            mView.hintLoadingDialog();
    }

    @Override
    public void onPayFail() {
        // The loading dialog is hidden first, then the view is told the payment failed.
        if (mView != null) {
            mView.hintLoadingDialog();
            mView.onPayFail();
        }
    }

    @Override
    public void onThirdPaySuccess() {
        if (mView != null)
            mView.paySuccess();
    }

    @Override
    public void onThirdPayFailed() {
        if (mView != null) {
            mView.onThirdPayFailed();
            mView.hintLoadingDialog();
        }
    }

    /**
     * When the proxy reports an unknown outcome, the trade number is forwarded to the view's
     * onThirdPayKnown.
     */
    @Override
    public void onThirdPayUnknown(String tradeNo) {
        if (mView != null)
            mView.onThirdPayKnown(tradeNo);
    }

    /**
     * Returns false when there is no proxy; otherwise returns what the proxy reports.
     */
    public boolean getIsYinLianPay() {
        return thirdPayProxy != null && thirdPayProxy.isYinLianPay();
    }

    public void queryThirdPayResult(String tradeNo) {
        thirdPayProxy.queryThirdPayResult(tradeNo);
    }


}
