/*
 * Drives the order-payment screen by first fetching the order's remaining pay time, then the
 * user's balance, and only when the balance query succeeds handing both to the view. On confirm it
 * builds one request map (balance amount in cents, an optional encrypted password and an optional
 * card number) and routes it by channel. Balance and pet-card payments go to an endpoint that
 * finishes on the server. The other channels go to endpoints whose returned parameters are passed
 * to ThirdPayProxy. The proxy reports back through the listener methods, which this presenter
 * registers on itself in the constructor and clears in detachView, and each of those callbacks
 * forwards its outcome to the view.
 */
package app.zalletix.zpage.pay;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.center.RsaCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;
import app.zalletix.proxy.ThirdPayProxy;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.balance.BalanceRequest;
import app.quanqiuwa.bussinessutils.utils.MD5Util;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 支付订单
 */
public class PayOrderPresenter extends BaseNPresenter implements PayOrderContract.Presenter, ThirdPayProxy.PayResultListener {

    private PayOrderContract.View view;
    /**
     * Remaining pay time from getOrderPayTime, held until the balance query succeeds so both reach
     * the view together.
     */
    private String orderTime;
    private BalanceRequest balanceRequest;
    private ThirdPayProxy thirdPayProxy;
    private Activity mActivity;
    /**
     * Parsed once from the stored login info JSON; getUserBalance reads phone and channel values
     * from it, so the stored info must parse to a non-null bean.
     */
    private LoginResult.CustomerInfoBean customerInfoBean;

    public PayOrderPresenter(PayOrderContract.View view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;
        // Registered once here and replaced with null only in detachView.
        thirdPayProxy=new ThirdPayProxy();
        thirdPayProxy.setPayResultListener(this);
        customerInfoBean=new Gson().fromJson(Constants.getInfo(),LoginResult.CustomerInfoBean.class);
    }

    /**
     * 获取支付时间（剩余多少分钟）
     * @param orderNo 订单号
     */
    @Override
    public void getOrderPayTime(String orderNo){
        // Chained flow: pay time first, then getUserBalance; a pay-time failure reports the error
        // and the balance query never runs.
        NetFactory.SERVICE_API.getPayTime(orderNo).subscribe(new BDialogObserver<String>(this,mActivity) {
            @Override
            public void onSuccess(String model) {
                orderTime=model;
                getUserBalance();
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                onDealError(errorMsg);
                return false;
            }
        });
    }

    /**
     * 获取当前余额
     */
    public void getUserBalance(){
        if (balanceRequest==null){
            balanceRequest=new BalanceRequest();
        }
        // Only statuses 0, 1 and -1 are handled; any other status leaves the view untouched.
        balanceRequest.getUserBalance(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(),customerInfoBean.getChannelId(),new BaseObserver<CurrentBalanceResult>(){
            @Override
            public void onNext(CurrentBalanceResult currentBalanceResult) {
                super.onNext(currentBalanceResult);
                switch (currentBalanceResult.getStatus()){
                    // Status 0 passes null to onDealOnNext, which clears the trade number on the
                    // view and hides the loading dialog before the saved pay time and the balance
                    // are shown.
                    case 0:
                        //成功
                        onDealOnNext(null);//取消进度框
                        view.onGetOrderPayTime(orderTime);//成功之后需要处理获取支付时间
                        view.dealBalanceResult(currentBalanceResult.getBalance());
                        break;
                    case 1:
                        //失败
                        onDealError(currentBalanceResult.getStatusDes());
                        break;
                    case -1://取消密码框
                        onDealCancel();
                        break;
                }
            }
        });
    }


    /**
     * 余额支付+第三方支付
     *
     * @param pwd         支付密码
     * @param payChannel  支付方式
     * @param balancePay  余额支付金额
     * @param orderNo     订单号
     * @param cardNo      宠物医院卡
     */
    @Override
    public void dealBalancePayAndThirdPay(String pwd, String payChannel, String balancePay, String orderNo,String cardNo) {

        // map is the request body; sub is nested inside it under jointBalancePayDto.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> sub = new HashMap<>();
        // Converts yuan text to integer cents: "12.34" times 100 is 1234.00, intValue gives 1234;
        // digits past two decimal places are truncated, so "0.005" gives 0. A null or non-numeric
        // string throws here before anything is sent.
        sub.put("balanceAmount", new BigDecimal(balancePay).multiply(new BigDecimal("100")).intValue());
        // The password is hashed with MD5Util, then encrypted with RsaCenter's public key, and is
        // sent only when a channel is given.
        if (!TextUtils.isEmpty(payChannel)) {//第三方支付标记 不为空就是使用
            sub.put("pwdEncryStr", RsaCenter.encryptByPublicKey(MD5Util.encrypt(pwd)));
        }
        map.put("payChannel", payChannel);
        map.put("serviceType", App.getContext().getString(R.string.order_pay));
        map.put("jointBalancePayDto", sub);

        // cardNo is added only when it is non-empty.
        if (!TextUtils.isEmpty(cardNo)){
            map.put("cardNo",cardNo);
        }

        //显示loading
        view.showLoadingDialog();

        // Order matters: an exact balance match wins, then substring checks run Ali, Wx and pet
        // card in that order, so a combined channel containing both the Ali and Wx constants takes
        // the Ali path. If nothing matches, no pay request is sent.
        if (payChannel.equals(Constants.PAYCHANNEL_BALANCE)) {//余额支付
            dealBalancePay(map, orderNo);
        } else if (payChannel.contains(Constants.PAYCHANNEL_ALIPAY)) {//支付宝支付
            dealContainAliPay(map, orderNo);
        } else if (payChannel.contains(Constants.PAYCHANNEL_WXPAY)) {//微信支付
            dealContainWxPay(map, orderNo);
        } else if (payChannel.contains(Constants.PAYCHANNEL_PET_CARD)) {//宠物卡支付
           dealPetCardPay(map,orderNo);
        }
        //数据统计
        HashMap<String, Object> maps = MapFactory.ofObjectMap();
        // The click is tracked right after the request is dispatched, whatever its later result.
        maps.put("支付方式", payChannel);
        ZhugeSDK.getInstance().track(mActivity, "pay_confirm_click", maps);
    }

    /**
     * Uses the same endpoint as dealBalancePay and differs only in the map it is given; a null
     * body on success does nothing.
     */
    public void dealPetCardPay(HashMap<String, Object> map,String orderNo){
        NetFactory.SERVICE_API.orderPayByBalance(map,orderNo).subscribe(new BSuccessObserver<PayParamsBean<String>>(this) {
            @Override
            public void onSuccess(PayParamsBean<String> model) {
                if (model != null) {
                    view.dealPaySuccess();
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                onDealError(errorMsg);
                return false;
            }
        });
    }

    /**
     * 处理支付宝支付
     */
    private void dealContainAliPay(HashMap<String, Object> map, String orderNo) {
        // On success the trade number goes to the view and the loading dialog is hidden before the
        // proxy launches the Ali payment on the activity.
        NetFactory.SERVICE_API.orderPayContainAli(map,orderNo).subscribe(new BSuccessObserver<AliPayParamsBean>(this) {
            @Override
            public void onSuccess(AliPayParamsBean model) {
                onDealOnNext(model.getTradeNo());
                thirdPayProxy.startAliPay(model,mActivity);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                onDealError(errorMsg);
                return false;
            }
        });
    }

    /**
     * 处理微信支付
     */
    private void dealContainWxPay(HashMap<String, Object> map, String orderNo) {
        // Same flow as the Ali path, with Wx parameters and startWxPay.
        NetFactory.SERVICE_API.orderPayContainWx(map,orderNo).subscribe(new BSuccessObserver<WxPayParamsBean>(this) {
            @Override
            public void onSuccess(WxPayParamsBean model) {
                onDealOnNext(model.getTradeNo());
                thirdPayProxy.startWxPay(model,mActivity);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                onDealError(errorMsg);
                return false;
            }
        });
    }

    /**
     * 处理余额支付
     */
    private void dealBalancePay(HashMap<String, Object> map,String orderNo) {

        // Balance payment completes on the server, so success goes straight to dealPaySuccess with
        // no proxy step.
        NetFactory.SERVICE_API.orderPayByBalance(map,orderNo).subscribe(new BSuccessObserver<PayParamsBean<String>>(this) {
            @Override
            public void onSuccess(PayParamsBean<String> model) {
                if (model != null) {
                    view.dealPaySuccess();
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                onDealError(errorMsg);
                return false;
            }
        });


    }

    /**
     * Called by the third-party branches with the returned trade number and by a successful
     * balance query with null.
     */
    @Override
    public void onDealOnNext(String tradeNo) {
        //获取交易号
        view.dealTradeNo(tradeNo);
        view.hintLoadingDialog();
    }

    /**
     * Every request failure above funnels here; only the message reaches the view, and this method
     * does not hide the loading dialog.
     */
    @Override
    public void onDealError(String msg) {
        view.onError(msg);

    }

    @Override
    public void onDealCancel() {
        view.hintLoadingDialog();
    }

    /**
     * 第三方支付成功
     */
    @Override
    public void onPaySuccess() {
        // The onPay callbacks map success and failure to one view call each, while a cancel only
        // hides the loading dialog.
        view.dealPaySuccess();
    }

    /**
     * 第三方支付取消
     */
    @Override
    public void onPayCancel() {
        view.hintLoadingDialog();
    }

    /**
     * 第三方支付失败
     */
    @Override
    public void onPayFail() {
        view.dealPayFail();
    }

    /**
     * 分离的时候移除第三方接口回调
     */
    public void detachView() {
       // Replaces the listener set in the constructor with null.
       if (thirdPayProxy!=null){
           thirdPayProxy.setPayResultListener(null);
       }
    }

    /**
     * 获取第三方支付类型
     * @return true 银联支付
     */
    public boolean getIsYinLianPay(){
        // False when there is no proxy; otherwise the proxy decides.
        return thirdPayProxy!=null&&thirdPayProxy.isYinLianPay();
    }

    /**
     * 请求第三方支付结果
     */
    public void queryThirdPayResult(String tradeNo){
        // Has no null guard and relies on the constructor having created the proxy.
        thirdPayProxy.queryThirdPayResult(tradeNo);
    }

    /**
     * 处理第三方支付成功
     */
    @Override
    public void onThirdPaySuccess() {
        view.dealPaySuccess();
    }

    /**
     * 处理第三方支付失败
     */
    @Override
    public void onThirdPayFailed() {
        view.dealPayFail();
    }

    /**
     * 未知第三方支付结果
     */
    @Override
    public void onThirdPayUnknown(String tradeNo) {
        // Unlike success and failure, the unknown outcome passes the trade number through to the
        // view.
        view.dealPayUnknown(tradeNo);
    }
}
