/*
 * Submits the order checkout request and decides what the view sees from the wrapped result. A
 * result with code "0" and a non-empty data list goes to orderCheck, along with an optional tip
 * taken from the message. Any other code, and any failure passed to onFail, goes to the view's
 * onError.
 */
package app.zalletix.presenter.confirmorder;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

public class ConfirmPresenter extends BaseNPresenter {
    public static final String ERROR_GIFT = "MS082008";
    private ConfirmView mView;
    private Activity activity;

    public ConfirmPresenter(ConfirmView view, Activity activity) {
        mView = view;
        this.activity = activity;
    }


    public void checkOrder(ConfirmSubmitModule ids) {
        // Delegates with specialDeal set to false; that flag travels unchanged to orderCheck.
        checkOrder(ids, false);
    }

    public void checkOrder(ConfirmSubmitModule ids, final boolean specialDeal) {
        // The observer gets the whole BaseResultEntity, not just its data, so the code and message
        // can be checked here.
        NetFactory.SERVICE_API_2.orderCheckOut(ids)
                .subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, activity) {
                               @Override
                               public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> data) {
                                   String tipMsg = "";

                                   // A null result makes no view call at all.
                                   if (data != null) {
                                       if ("0".equals(data.getCode())) {

                                           if (!TextUtils.isEmpty(data.getMsg())) {
                                               String msg = data.getMsg();
                                               // a tip code prefix: the text after the first "-" is shown to the user
                                               if (msg.startsWith("MS102020")){
                                                   // For the message "MS102020-Low stock" the tip is
                                                   // "Low stock". If there is no "-", indexOf gives -1,
                                                   // so substring(0) keeps the whole message.
                                                   tipMsg = msg.substring(msg.indexOf("-")+1);
                                               }
                                           }

                                           // With code "0" but a null or empty list, the view gets
                                           // no callback, and any tip is dropped.
                                           if (!ListUtils.isEmpty(data.getData())) {
                                               mView.orderCheck(data.getData(), tipMsg,specialDeal);
                                           }
                                       } else {
                                           mView.onError(data.getMsg());
                                       }
                                   }
                               }

                               @Override
                               protected boolean onFail(String errorCode, String errorMsg) {
                                   mView.onError(errorMsg);
                                   return false;
                               }
                           }

                );
    }
}
