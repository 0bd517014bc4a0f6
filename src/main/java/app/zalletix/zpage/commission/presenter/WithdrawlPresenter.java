/*
 * Drives the withdrawal screen. It loads withdrawal info and service fees through SERVICE_API, and
 * submits withdrawals to the commission balance, a bank account, Alipay or WeChat through
 * SERVICE_API_2. Every request is subscribed with the presenter itself passed to the observer, and
 * results go back to the view held from construction. Each withdrawal treats a response code of
 * "0" as success and calls withdrawSuccess; any other code shows the server's message as a centred
 * toast and leaves the view untouched.
 */
package app.zalletix.zpage.commission.presenter;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.contact.WithdrawContact;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawlPresenter extends BaseNPresenter implements WithdrawContact.Presenter {

    private WithdrawContact.View mView;

    public WithdrawlPresenter(WithdrawContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void getWithdrawInfo() {
        NetFactory.SERVICE_API
                .getWithDrawInfo()
                .subscribe(new BSuccessObserver<WithdrawInfoBean>(this) {
                    @Override
                    public void onSuccess(WithdrawInfoBean model) {
                        // The whole info model goes to the view unchanged.
                        mView.showInfo(model);
                    }
                });
    }

    /**
     * 佣金账户提现
     *
     * @param avilableBalance
     */
    @Override
    public void toWithDrawBalance(Integer avilableBalance) {
        // The amount is sent under the key applyAmount, the same key that the Alipay and WeChat
        // requests use.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("applyAmount", avilableBalance);
        NetFactory.SERVICE_API_2
                .getWithDrawBalance(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity model) {
                        // Any code other than "0" counts as a rejection: for example, code "1"
                        // with a message shows that message in a toast, and withdrawSuccess is not
                        // called.
                        if (model.getCode().equals("0")) {
                            mView.withdrawSuccess();
                        } else {
                            ToastCenter.init().showCenter(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加常用银行账号提现
     *
     * @param bankvo
     */
    @Override
    public void toWithDrawBank(BankVo bankvo) {
        // The BankVo is passed to the API as it is, with no map built around it, so whatever bank
        // fields the caller filled in are what gets sent.
        NetFactory.SERVICE_API_2
                .getWithDrawBank(bankvo)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity model) {
                        if (model.getCode().equals("0")) {
                            mView.withdrawSuccess();
                        } else {
                            ToastCenter.init().showCenter(model.getMsg());
                        }
                    }
                });

    }

    /**
     * 支付宝提现
     *
     * @param avilableBalance
     * @param aliCardNumber
     * @param aliCardNmae
     */
    @Override
    public void toAliPay(int avilableBalance, String aliCardNumber, String aliCardNmae) {
        // Request fields: applyAmount is the amount, account is the Alipay account number and
        // accountName is the holder name, all taken from the parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("applyAmount", avilableBalance);
        map.put("account", aliCardNumber);
        map.put("accountName", aliCardNmae);
        NetFactory.SERVICE_API_2
                .getWithDrawAliPay(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity model) {
                        if (model.getCode().equals("0")) {
                            mView.withdrawSuccess();
                        } else {
                            ToastCenter.init().showCenter(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取手续费
     *
     * @param avilableBalance
     * @param withDrawCategory
     */
    @Override
    public void toServiceFee(int avilableBalance, int withDrawCategory, Activity activity) {
        // The fee request is built once and then subscribed in one of two ways. Without an
        // Activity a plain success observer is used; with one, a BDialogObserver bound to that
        // Activity is used. Both report the fee through onServiceFeeSuccess.
        Observable<Integer> observable = NetFactory.SERVICE_API
                .getServiceFee(avilableBalance, withDrawCategory);
        if (activity == null) {
            observable.subscribe(new BSuccessObserver<Integer>(this) {
                @Override
                public void onSuccess(Integer serviceFee) {
                    mView.onServiceFeeSuccess(serviceFee);
                }
            });
        } else {
            observable.subscribe(new BDialogObserver<Integer>(this, activity) {
                @Override
                public void onSuccess(Integer serviceFee) {
                    mView.onServiceFeeSuccess(serviceFee);
                }
            });
        }
    }

    /**
     * 微信提现
     *
     * @param avilableBalance
     * @param aliCardNumber
     * @param aliCardNmae
     */
    @Override
    public void toWx(int avilableBalance, String aliCardNumber, String aliCardNmae) {
        // Uses the same fields as the Alipay request, built in a map from MapFactory and sent to
        // the WeChat endpoint.
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("applyAmount", avilableBalance);
        map.put("account", aliCardNumber);
        map.put("accountName", aliCardNmae);

        NetFactory.SERVICE_API_2
                .getWithDrawWX(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity model) {
                        if (model.getCode().equals("0")) {
                            mView.withdrawSuccess();
                        } else {
                            ToastCenter.init().showCenter(model.getMsg());
                        }
                    }
                });
    }
}
