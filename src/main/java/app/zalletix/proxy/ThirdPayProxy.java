package app.zalletix.proxy;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands the pay parameters the server gave to the third-party payment SDKs (WeChat, Alipay,
 * UnionPay) and reports their answer to the listener.
 */
public class ThirdPayProxy {
    private PayResultListener payResultListener;
    private boolean isYinLianPay;

    public interface PayResultListener {
        /** The server gave a trade number. */
        void onDealOnNext(String tradeNo);

        void onDealError(String msg);

        void onDealCancel();

        void onPaySuccess();

        void onPayCancel();

        void onPayFail();

        /** Answers of queryThirdPayResult. */
        void onThirdPaySuccess();

        void onThirdPayFailed();

        void onThirdPayUnknown(String tradeNo);
    }

    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    /** Whether the payment under way went to the UnionPay client, whose answer comes back late. */
    public boolean isYinLianPay() {
        return isYinLianPay;
    }

    public void startWxPay(WxPayParamsBean params, Activity activity) {
        isYinLianPay = false;
        startWxPay(params.getTradeNo(), activity);
    }

    private void startWxPay(String prepayId, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.getWxAppId());
        if (!api.isWXAppInstalled()) {
            if (payResultListener != null) payResultListener.onDealError("请先安装微信");
            if (payResultListener != null) payResultListener.onPayFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.getWxAppId();
        req.prepayId = prepayId;
        if (!api.sendReq(req) && payResultListener != null) payResultListener.onPayFail();
    }

    public void startAliPay(AliPayParamsBean params, Activity activity) {
        isYinLianPay = false;
        startAliPay(params.getTradeNo(), activity);
    }

    private void dealAliResult(Map<String, String> result) {
        if (payResultListener == null) return;
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            payResultListener.onPaySuccess();
        } else if ("6001".equals(status)) {
            payResultListener.onPayCancel();
        } else {
            payResultListener.onPayFail();
        }
    }

    /**
     * Pays an order the server creates at requestPath (balance recharge): the channel decides the
     * SDK the trade goes to.
     */
    public void startDealPayByUrl(HashMap<String, Object> payModule, String channelNo, String requestPath, Activity activity, String token) {
        isYinLianPay = !TextUtils.isEmpty(channelNo) && channelNo.toUpperCase().contains("UNION");
        String tradeNo = requestPath.substring(requestPath.lastIndexOf('/') + 1);
        if (payResultListener != null) payResultListener.onDealOnNext(tradeNo);
        if (isYinLianPay) {
            // The UnionPay client answers when the user comes back; the caller then queries.
            return;
        }
        if (channelNo != null && channelNo.contains(Constants.PAYCHANNEL_ALIPAY)) {
            startAliPay(tradeNo, activity);
        } else {
            startWxPay(tradeNo, activity);
        }
    }

    private void startAliPay(String orderInfo, Activity activity) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dealAliResult, e -> {
                    if (payResultListener != null) payResultListener.onPayFail();
                });
    }

    /** The UnionPay client gave no answer here, so the trade's outcome stays unknown. */
    public void queryThirdPayResult(String tradeNo) {
        isYinLianPay = false;
        if (payResultListener != null) payResultListener.onThirdPayUnknown(tradeNo);
    }
}
