/*
 * Pays a confirmed order that arrives as the intent extra "successBean". Payment can come from the
 * wallet balance, a third-party channel chosen in PayMethodView, or a stored-value card. Choosing
 * the card clears the other two, checking balance clears the card, and picking a third-party
 * channel clears the card and unchecks balance when balance alone covers the amount. Presenter
 * callbacks drive the shared state: dealBalanceResult sets isBalanceEnough and needBalancePay,
 * getIsPay records whether a pay password exists, and dealTradeNo stores a trade number that
 * startCountDownDialog uses to offer a result query. The confirm click turns the current selection
 * into a channel string and calls dealBalancePayAndThirdPay.
 */
package app.zalletix.zpage.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.presenter.pay.PayView;
import app.zalletix.proxy.StoredValueProxy;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LoadingDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 支付页面
 */

public class PayActivity extends BaseActivity implements CountDownTimeView.OnCountDownTimeListener,
        CompoundButton.OnCheckedChangeListener, PayOrderContract.View, PwdEditText.OnTextInputListener,
        PayView, PayMethodView.PayMethodCheckListener, StoredValueProxy.OnCheckedListener {

    @BindView(R.id.needPay)
    TextView needPay;
    @BindView(R.id.orderPayTime)
    CountDownTimeView orderPayTime;
    @BindView(R.id.balancePay)
    TextView balancePay;
    @BindView(R.id.balanceCheck)
    CheckBox balanceCheck;
    @BindView(R.id.balancePasswordLayout)
    RelativeLayout balancePasswordLayout;
    @BindView(R.id.balancePayPassword)
    PwdEditText balancePayPassword;
    @BindView(R.id.orderPayConfirm)
    Button orderPayConfirm;
    @BindView(R.id.balanceLayout)
    RelativeLayout balanceLayout;
    @BindView(R.id.currentBalance)
    TextView currentBalance;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.thirdPayMethod)
    PayMethodView thirdPayMethod;
    @BindView(R.id.storedValueView)
    StoredValueView storedValueView;
    private HintDialog hintDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Set only in dealBalanceResult: true when the balance covers the whole order amount, so
     * balance can pay alone without a third-party channel.
     */
    private boolean isBalanceEnough = false;
    private PayOrderPresenter payOrderPresenter;
    private ConfirmSuccessBean successBean;
    private LoadingDialog loadingDialog;
    /**
     * Starts false and is set by getIsPay. While it is false, each onResume unchecks balance, so
     * the box cannot stay on until a password is confirmed.
     */
    private boolean isHasPayPassword = false;
    private PayPresenter payPresenter;
    private int orderType;
    private LimitingDialog limitingDialog;
    /**
     * Balance part of the payment as a decimal string. It starts as "0" and is overwritten by
     * dealPayContent with the lower of the balance and the order amount.
     */
    private String needBalancePay = "0";
    /**
     * Default confirm label; dealConfirmContent appends the amount to it when balance is part of
     * the payment.
     */
    private String btContent = "确认支付";
    private StoredValueProxy storedValueProxy;


    private ThirdPayExceptionDialog mThirdPayExceptionDialog;
    /**
     * Set by dealTradeNo and cleared by dismissThirdPayYinLianDialog. A non-empty value lets
     * startCountDownDialog offer a result query.
     */
    private String tradeNo;


    /**
     * setCustomerDealBackClick(true) runs before the layout is built so that back handling goes
     * through showConfirmDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomerDealBackClick(true);
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    private boolean isOpenBalance = false;

    @Override
    public void initView() {
        super.initView();
        Boolean isOpenBalance = SpManager.getInstance().getIsOpenBalance();
        if (isOpenBalance) {
            balanceLayout.setVisibility(View.VISIBLE);
        } else {
            balanceLayout.setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        title.setText("订单支付");
        payOrderPresenter = new PayOrderPresenter(this, this);
        payPresenter = new PayPresenter(this);
        balanceCheck.setOnCheckedChangeListener(this);
        orderPayTime.showDay(false);
        balancePayPassword.setOnTextInputListener(this);
        thirdPayMethod.setPayMethodCheckListener(this);
        thirdPayMethod.setSelected(0);
        // The proxy drives the card view and reports card selection back through onResult.
        storedValueProxy = new StoredValueProxy(storedValueView);
        storedValueProxy.setOnCheckedListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // successBean must be present, because this method and most handlers below dereference it
        // without a null check.
        successBean = (ConfirmSuccessBean) getIntent().getSerializableExtra("successBean");
        orderType = successBean.getOrderType();
        if (limitingDialog == null) {
            limitingDialog = new LimitingDialog(this);
        }
        needPay.setText("需支付: ¥" + successBean.getAmount());
        storedValueProxy.setPayMoney(successBean.getAmount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isHasPayPassword) {
            balanceCheck.setChecked(false);
        }
        // The remaining pay time is fetched on every resume, and onGetOrderPayTime restarts the
        // countdown with it.
        payOrderPresenter.getOrderPayTime(successBean.getOrderNo());

        //渠道统计
        ZhugeSDK.getInstance().startTrack("pay_view");

        // On returning to this screen, a pending trade number reopens the query dialog.
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        // The dialog appears only when the presenter reports the YinLian path and dealTradeNo has
        // stored a number.
        if (payOrderPresenter.getIsYinLianPay() && !StringUtils.isEmpty(tradeNo)) {
            // The lambda keeps its own copy, so the query still uses this number after
            // dismissThirdPayYinLianDialog nulls the field.
            final String temp = tradeNo;
            mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(this);
            mThirdPayExceptionDialog.setListener(() -> payOrderPresenter.queryThirdPayResult(temp)).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("pay_view", new JSONObject());
    }

    @OnClick({R.id.ibt_back, R.id.balanceLayout, R.id.balanceForgetPassword, R.id.orderPayConfirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                showConfirmDialog();
                break;
            case R.id.balanceLayout:
                balanceCheck.setChecked(!balanceCheck.isChecked());
                break;
            case R.id.balanceForgetPassword:
                startActivity(new Intent(this, EditPayPasswordActivity.class), false);
                break;
            case R.id.orderPayConfirm:
                //1.0先判断是不是有选择支付方式
                if (!balanceCheck.isChecked() && !thirdPayMethod.isSelected() && !storedValueProxy.isSelect()) {
                    showToast("请选择支付方式");
                    return;
                }

                String orderNo = successBean.getOrderNo();
                //2.0有无选择余额支付方式
                if (balanceCheck.isChecked()) {
                    String password = balancePayPassword.getText().toString().trim();

                    //2.1判断余额够不够
                    if (isBalanceEnough) {
                        checkUserInputPassword(password, Constants.PAYCHANNEL_BALANCE, orderNo);
                    } else {
                        //准备混合支付
                        if (thirdPayMethod.isSelected()) {
                            //获取使用了多少余额
                            if (isCurrentBalanceMoreZero()) {
                                //如果还有余额
                                String channel = "";
                                if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_ALIPAY)) {
                                    channel = Constants.PAYCHANNEL_BALANCE_ALIPAY;
                                } else if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_WXPAY)) {
                                    channel = Constants.PAYCHANNEL_BALANCE_WXPAY;
                                }
                                checkUserInputPassword(password, channel, orderNo);
                            } else {
                                //没有可用余额，仅用第三方支付
                                payOrderPresenter.dealBalancePayAndThirdPay("", thirdPayMethod.getCurrentChannel(), "0", orderNo, "");
                            }
                        } else {
                            showToast("余额不够呢,请选择第三方支付方式进行混合支付");
                        }
                    }
                }
                //3.0直接第三方支付
                else if (thirdPayMethod.isSelected()) {
                    // Third-party only: the presenter gets an empty password and "0" as the
                    // balance part. The card branch below passes the card number instead.
                    payOrderPresenter.dealBalancePayAndThirdPay("", thirdPayMethod.getCurrentChannel(), "0", orderNo, "");
                } else if (storedValueProxy != null && storedValueProxy.isSelect()) {
                    //储值卡支付
                    payOrderPresenter.dealBalancePayAndThirdPay("", Constants.PAYCHANNEL_PET_CARD, "0", orderNo, storedValueProxy.getPetCard().getStrCardNo());
                }
                break;
        }
    }

    private void checkUserInputPassword(String password, String thirdChannel, String orderNo) {
        // Only the length is checked here. Fewer than 6 characters shows a prompt; otherwise the
        // password and needBalancePay go to the presenter.
        if (password.length() < 6) {
            showToast("请输入支付密码");
        } else {
            payOrderPresenter.dealBalancePayAndThirdPay(password, thirdChannel, needBalancePay, orderNo, "");
        }
    }

    /**
     * 余额支付
     *
     * @param show
     */
    private void showPassword(boolean show) {
        // Turning focusability off together with hiding keeps the password field from taking input
        // while balance is off. The button label is then refreshed to match.
        balancePasswordLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        balancePayPassword.setFocusable(show);
        balancePayPassword.setFocusableInTouchMode(show);
        dealConfirmContent();
    }

    /**
     * 处理确认按钮的文字
     */
    @SuppressLint("SetTextI18n")
    private void dealConfirmContent() {
        // Before initData sets successBean, the label stays unchanged. With an amount of "12.50",
        // balance selected gives btContent + "12.50元", and the card alone gives the card label +
        // "12.50元".
        if (successBean != null) {
            String pay = successBean.getAmount() + "元";
            // Third-party alone names the app. Nothing checked falls to the card-or-default
            // branch. Any case with balance checked uses btContent plus the amount.
            if (thirdPayMethod.isSelected() && !balanceCheck.isChecked()) {
                //仅仅选择三方通道支付
                dealThirdConfirmContent(pay);
            } else if (!thirdPayMethod.isSelected() && !balanceCheck.isChecked()) {
                if (storedValueProxy != null && storedValueProxy.isSelect()) {
                    orderPayConfirm.setText("储值卡支付"+pay);
                } else {
                    //未选择任何支付方式
                    orderPayConfirm.setText(btContent);
                }
            } else {
                //支付文字+支付金额
                orderPayConfirm.setText(btContent + pay);
            }
        }
    }

    /**
     * 需要判断是哪个第三方
     *
     * @param pay
     */
    @SuppressLint("SetTextI18n")
    private void dealThirdConfirmContent(String pay) {
        // A channel matching neither constant leaves the label as it was.
        if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_WXPAY)) {
            orderPayConfirm.setText("微信支付" + pay);
        } else if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_ALIPAY)) {
            orderPayConfirm.setText("支付宝支付" + pay);
        }
    }

    /**
     * 隐藏软键盘
     **/
    private void hideSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(balancePayPassword.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hintLoadingDialog();
        if (payOrderPresenter != null) {
            payOrderPresenter.detachView();
        }
        if (orderPayTime != null) {
            orderPayTime.cancleTime();
        }
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }

        // This also clears tradeNo, so no query dialog is reopened.
        dismissThirdPayYinLianDialog();
    }


    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hintLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        showToast(msg);
    }

    /**
     * 使用余额后的值>0
     */
    private boolean isCurrentBalanceMoreZero() {
        // Converts to cents and truncates: "0.01" gives 1, which is true, while "0" or "0.001"
        // gives 0, which is false.
        int balance = new BigDecimal(needBalancePay).multiply(new BigDecimal("100")).intValue();
        if (balance > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 点击余额选择框
     *
     * @param compoundButton
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (storedValueProxy != null) {
                // Balance and card are exclusive, so checking balance deselects the card.
                storedValueProxy.setSelect(false);
            }
            //没有可用余额，去余额页
            if (!isCurrentBalanceMoreZero()) {
                // With no usable balance, the user is sent to the balance page and the password
                // row stays hidden.
                startActivity(new Intent(this, BalanceActivity.class), false);
                showPassword(false);
            } else {
                //没有支付密码，现在验证有无支付密码
                if (isHasPayPassword) {
                    showPassword(true);
                    //需要判断选中选项
                    dealThirdMethod();
                } else {
                    // When password state is not yet known, the presenter answers through
                    // getIsPay, which either shows the password row or opens password setup.
                    payPresenter.getIsPay(this);
                }
            }
            ZhugeSDK.getInstance().track(this, "pay_wallet_click");
        } else {
            showPassword(false);
        }
    }

    private void dealThirdMethod() {
        // When balance covers everything, the third-party choice is cleared so that only balance
        // pays.
        if (isBalanceEnough) {
            thirdPayMethod.reset();
        }
    }

    @Override
    public void onGetOrderPayTime(String s) {
        // The countdown reports its end through onTimerFinished, which does nothing.
        orderPayTime.setCountDownTime(s, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void dealBalanceResult(String balance) {
        // A negative difference means the balance falls short. For example, balance 30.00 with
        // amount 45.50 gives -15.50, so 30.00 is shown and isBalanceEnough is false. Balance 50.00
        // gives 4.50, so 45.50 is shown and isBalanceEnough is true.
        if (new BigDecimal(balance).subtract(new BigDecimal(successBean.getAmount())).toString().contains("-")) {
            balancePay.setText("余额支付：¥" + balance);
            isBalanceEnough = false;
        } else {
            balancePay.setText("余额支付：¥" + successBean.getAmount());
            isBalanceEnough = true;
        }
        //处理需要支付的金额
        dealPayContent();
        //处理确认按钮
        dealConfirmContent();
        currentBalance.setText(balance);
    }

    private void dealPayContent() {
        String content = balancePay.getText().toString().trim();
        // Colours the text from ¥ to the end and stores the part after ¥ as needBalancePay. A
        // label ending in "¥30.00" stores "30.00".
        int startIndex = content.indexOf("¥");
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)), startIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balancePay.setText(spannableString);
        needBalancePay = content.substring(startIndex + 1);
    }

    @Override
    public void dealPaySuccess() {
        // The cart badge refresh is posted before leaving. Order type 8 opens the group page with
        // the group number, and every other type opens the success page; both close this screen.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        if (orderType == 8) {
            PayGroupActivity.start(this, successBean.getOrderGroupNo());
            finishAnimation();
        } else {
            PaySuccessActivity.start(this, successBean.getOrderNo(), successBean.getPicUrl(), 0);
            finishAnimation();
        }

        dismissThirdPayYinLianDialog();
    }

    @Override
    public void dealPayFail() {
        // A failed payment reopens the query dialog if a trade number is pending.
        startCountDownDialog();
    }

    private void dismissThirdPayYinLianDialog() {
        // Clearing tradeNo stops onResume and dealPayFail from reopening the dialog.
        tradeNo = null;
        if (null != mThirdPayExceptionDialog && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
            mThirdPayExceptionDialog = null;
        }
    }

    @Override
    public void onLimitingError() {
        if (limitingDialog != null && !limitingDialog.isShowing()) {
            limitingDialog.show();
        }
    }

    @Override
    public void onTimerFinished() {
    }

    @Override
    public void onComplete(String result) {
        // Completing the password field only hides the keyboard; payment still waits for the
        // confirm button.
        hideSoftInput();
    }

    @Override
    public void getIsPay(boolean isHasPayPassword) {
        // Stored so that later balance checks skip the presenter call and onResume stops
        // unchecking balance.
        this.isHasPayPassword = isHasPayPassword;
        if (isHasPayPassword) {
            showPassword(true);
            //需要判断选中选项
            dealThirdMethod();
        } else {
            // With no password, the setup screen opens with extra_setting set to true.
            Intent intent = new Intent(this, EditPayPasswordActivity.class);
            intent.putExtra("extra_setting", true);
            startActivity(intent, false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheck() {
        if (storedValueProxy != null) {
            // A third-party choice deselects the card.
            storedValueProxy.setSelect(false);
        }
        dealConfirmContent();
        // A balance that covers the full amount is not combined with a third-party channel, so
        // balance is unchecked.
        if (isBalanceEnough && balanceCheck.isChecked()) {
            balanceCheck.setChecked(false);
        }

        if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_WXPAY)) {
            ZhugeSDK.getInstance().track(this, "pay_wechat_click");
        } else if (thirdPayMethod.getCurrentChannel().equals(Constants.PAYCHANNEL_ALIPAY)) {
            ZhugeSDK.getInstance().track(this, "pay_alipay_click");
        }
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }

    /**
     * 是否确定要放弃哦
     */
    private void showConfirmDialog() {
        // Remaining minutes come from the countdown text with one leading zero dropped, so "05"
        // becomes "5" and "00" becomes "0".
        String minute = orderPayTime.getMinuteStr();
        if (minute != null && minute.startsWith("0")) {
            minute = minute.substring(1);//去除0
        }

        // This is a string comparison: "0" or an empty string means time is up, and the screen
        // closes without asking. A null value goes to the dialog branch.
        if (minute != null && minute.compareTo("0") <= 0) {
            finishAnimation();
        } else {
            Intent intent = null;
            if (successBean != null) {
                // Delivery type selects the order detail page opened after abandoning. Any other
                // type leaves intent null, so the screen closes without the dialog.
                switch (successBean.getDeliveryType()) {
                    case 1://快递 orderDetail_express
                        intent = new Intent(this, OrderDetailsExpressActivity.class);
                        break;
                    case 2://门店自提 orderDetail_logistics
                        intent = new Intent(this, OrderDetailsStoreDeliveryActivity.class);
                        break;
                    case 3://到店 orderDetail_logistics
                        intent = new Intent(this, OrderDetailsReachActivity.class);
                        break;
                }
            }
            if (intent != null && successBean != null) {
                hintDialog = DialogUtils.getInstance().getHintDialog(this, "您确定放弃支付吗？", "您的订单将在" + minute + "分钟后取消，请您尽快完成支付", "取消", "确定", "");
                hintDialog.setLeftColor(getResources().getColor(R.color.main_color));
                hintDialog.setRightColor(getResources().getColor(R.color.tv_color_999));
                final Intent finalIntent = intent;
                hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
                    @Override
                    public void onLeftClickListener() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClickListener() {
                        // The detail page receives the order number under the key "orderNo".
                        finalIntent.putExtra("orderNo", successBean.getOrderNo());
                        startActivity(finalIntent);
                        ZhugeSDK.getInstance().track(PayActivity.this, "安卓订单详情_放弃付款_确认点击");
                        finishAnimation();
                    }

                    @Override
                    public void onCentreClickListener() {

                    }
                });
                if (!hintDialog.isShowing()) {
                    hintDialog.show();
                }
            } else {
                finishAnimation();
            }
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // Used by startCountDownDialog; it is cleared on success, on an unknown result and on
        // destroy.
        this.tradeNo = tradeNo;
    }

    @Override
    public void dealPayUnknown(String msg) {
        // An unknown outcome opens the success page with the marker "unknown" and the message,
        // then closes this screen.
        PaySuccessActivity.start(this, "unknown", msg);

        dismissThirdPayYinLianDialog();
        finishAnimation();
    }

    @Override
    public void onResult(boolean isChecked, PetCardEntity entity) {
        // Only a card being checked acts here: it clears the third-party choice and balance, then
        // relabels the button. Unchecking the card changes nothing.
        if (isChecked) {
            thirdPayMethod.reset();
            balanceCheck.setChecked(false);
            dealConfirmContent();
        }
    }
}
