/*
 * Sends the two card-recharge requests: a lookup by card number that reports the card amount, and
 * the recharge itself, which carries the number, password, account and store details. Each result
 * reaches the view from onSuccess of a BSuccessObserver. showHintDialog builds the confirmation
 * dialog shown between the two calls.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;
import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.UnitCardResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import java.util.HashMap;

public class UnitCardPresenter extends BaseNPresenter implements UnitCardContract.Presenter {

    private UnitCardContract.View view;


    public UnitCardPresenter(UnitCardContract.View view) {
        this.view = view;
    }

    @Override
    public void getUnitCard(String cardId,String cardIdPas) {
        HashMap<String, Object> stringObjectHashMap = MapFactory.ofObjectMap();
        // The account and the operator both come from the logged-in user: the account is the phone
        // number and the operator is the customer id as a string.
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        stringObjectHashMap.put("account",userInfo.getPhone());
        stringObjectHashMap.put("channelNo", App.getContext().getString(R.string.easy_channel_no));
        stringObjectHashMap.put("channelName", App.getContext().getString(R.string.app_name));
        stringObjectHashMap.put("storeNo", Constants.getStoreNo());
        stringObjectHashMap.put("storeName", Constants.getStoreName());
        stringObjectHashMap.put("tradeType","RECHARGE_CARD");
        stringObjectHashMap.put("rechargeCardNo",cardId);
        stringObjectHashMap.put("rechargeCardPassword",cardIdPas);
        // The card number also serves as the outside trade number.
        stringObjectHashMap.put("outTradeNo",cardId);
        // A fixed order source, the same value that ReChargePresenter sends.
        stringObjectHashMap.put("orderSource",4);
        stringObjectHashMap.put("operator", String.valueOf(userInfo.getCustomerId()));
        NetFactory.SERVICE_API.recharge(stringObjectHashMap).subscribe(new BSuccessObserver<UnitResult>(this) {
            @Override
            public void onSuccess(UnitResult model) {
                view.isSuccess(model);
            }
        });
    }

    @Override
    public void getCheckoutCard(String cardId) {
        // This recharge overload takes only the card number, and the card amount it returns opens
        // the confirmation dialog.
        NetFactory.SERVICE_API.recharge(cardId).subscribe(new BSuccessObserver<UnitCardResult>(this){
            @Override
            public void onSuccess(UnitCardResult model) {
                view.getCheckoutCard(model.getCardAmount());
            }
        });
    }

    public HintDialog showHintDialog(String phoneNum, String price, Activity context) {
        // The message embeds the phone number and the formatted price, for example "…的账户\n充值50元",
        // with the line break splitting it in two.
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context
                , "确认信息"
                , "您将为手机号" + phoneNum + "的账户\n充值" + price + "元"
                , "取消"
                , "确认"
                , null);
        hintDialog.setLeftColor(Color.parseColor("#336fe7"));
        hintDialog.setRightColor(Color.parseColor("#336fe7"));
        // Shown before it is returned, so callers attach click listeners to a dialog that is
        // already visible.
        hintDialog.show();
        return hintDialog;
    }
}
