/*
 * Starts third-party payments and turns each SDK's answer into PayResultListener calls. Wallet
 * top-ups go through startDealPayByUrl: it posts to a caller-given path, receives a trade number,
 * and routes that number to Alipay or WeChat by channel name. For UnionPay it stops after
 * reporting the trade number. isYinLianPay records which route the payment took. The caller reads
 * it and later calls queryThirdPayResult, which asks the server for the trade's state and clears
 * the flag. The direct WeChat and Alipay starts also clear it.
 */
package app.zalletix.proxy;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Hands the pay parameters the server gave to the third-party payment SDKs (WeChat, Alipay,
 * UnionPay) and reports their answer to the listener.
 */
public class ThirdPayProxy {
    private PayResultListener payResultListener;
    /**
     * True only while a UnionPay-channel payment started by startDealPayByUrl awaits its query.
     */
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
        // A new API object is made on each call, using the app id from Constants.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.getWxAppId());
        // With WeChat missing, the listener gets the error text and then a failure, in that order.
        if (!api.isWXAppInstalled()) {
            if (payResultListener != null) payResultListener.onDealError("请先安装微信");
            if (payResultListener != null) payResultListener.onPayFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.getWxAppId();
        req.prepayId = prepayId;
        // When sendReq succeeds, the SDK's answer arrives outside this class; here only a request
        // that could not be sent is reported.
        if (!api.sendReq(req) && payResultListener != null) payResultListener.onPayFail();
    }

    public void startAliPay(AliPayParamsBean params, Activity activity) {
        isYinLianPay = false;
        startAliPay(params.getTradeNo(), activity);
    }

    /**
     * Reads the map that PayTask.payV2 returns.
     */
    private void dealAliResult(Map<String, String> result) {
        if (payResultListener == null) return;
        String status = result.get("resultStatus");
        // "9000" maps to success and "6001" to cancel; any other status, including a missing key,
        // is a failure.
        if ("9000".equals(status)) {
            payResultListener.onPaySuccess();
        } else if ("6001".equals(status)) {
            payResultListener.onPayCancel();
        } else {
            payResultListener.onPayFail();
        }
    }

    /** The pay routes named at run time: the trade of an order paid at a path, and a trade's state. */
    interface TradeService {
        @POST
        rx.Observable<BaseResultEntity<WxPayParamsBean>> pay(@Url String requestPath, @Body HashMap<String, Object> payModule);

        @GET("api/orders/app/orders/pay/trades/{tradeNo}")
        rx.Observable<BaseResultEntity<String>> tradeStatus(@Path("tradeNo") String tradeNo);
    }

    /**
     * Pays an order the server creates at requestPath (balance recharge): payModule is posted
     * there with the token, and the channel decides the SDK the trade the server answers goes to.
     */
    public void startDealPayByUrl(HashMap<String, Object> payModule, String channelNo, String requestPath, Activity activity, String token) {
        // Case-insensitive match, so "unionpay" sets the flag; a null or empty channel never does.
        isYinLianPay = !TextUtils.isEmpty(channelNo) && channelNo.toUpperCase().contains("UNION");
        HttpManager.getInstance().doHttpDeal(new BaseApi<WxPayParamsBean>(new HttpOnNextListener<WxPayParamsBean>() {
            @Override
            public void onNext(WxPayParamsBean params) {
                // This one number becomes the WeChat prepay id or the Alipay order string,
                // depending on the channel.
                String tradeNo = params.getTradeNo();
                if (payResultListener != null) payResultListener.onDealOnNext(tradeNo);
                if (isYinLianPay) {
                    // The UnionPay client answers when the user comes back; the caller then queries.
                    return;
                }
                // This match is case-sensitive; every other channel, including null, goes to
                // WeChat.
                if (channelNo != null && channelNo.contains(Constants.PAYCHANNEL_ALIPAY)) {
                    startAliPay(tradeNo, activity);
                } else {
                    startWxPay(tradeNo, activity);
                }
            }

            @Override
            public void onError(String msg) {
                if (payResultListener != null) payResultListener.onDealError(msg);
            }

            @Override
            public void onCancel() {
                if (payResultListener != null) payResultListener.onDealCancel();
            }
        }, (RxAppCompatActivity) activity) {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) {
                // The answer is parsed as WxPayParamsBean for every channel; only its trade number
                // is read.
                return retrofit.create(TradeService.class).pay(requestPath, payModule);
            }
        }, token);
    }

    private void startAliPay(String orderInfo, Activity activity) {
        // payV2 blocks until the Alipay screen returns, so it runs on the io scheduler and the
        // result comes back on the main thread.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dealAliResult, e -> {
                    // An exception thrown by the SDK call counts as a failed payment.
                    if (payResultListener != null) payResultListener.onPayFail();
                });
    }

    /** Asks the server about the trade: paid, unpaid, or (no answer) unknown. */
    public void queryThirdPayResult(String tradeNo) {
        // Cleared at the start of the query, so a repeat query is not prompted by a stale flag.
        isYinLianPay = false;
        HttpManager.getInstance().doHttpDeal(new BaseApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String status) {
                if (payResultListener == null) return;
                // "PAID" and "UNPAID" are the only decisive answers; any other text is passed on
                // with the trade number.
                if ("PAID".equals(status)) {
                    payResultListener.onThirdPaySuccess();
                } else if ("UNPAID".equals(status)) {
                    payResultListener.onThirdPayFailed();
                } else {
                    payResultListener.onThirdPayUnknown(tradeNo);
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request is reported as unknown rather than failed, so the caller keeps
                // the trade number and can ask again.
                if (payResultListener != null) payResultListener.onThirdPayUnknown(tradeNo);
            }
        }, null) {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) {
                return retrofit.create(TradeService.class).tradeStatus(tradeNo);
            }
        }, Constants.getToken());
    }
}
