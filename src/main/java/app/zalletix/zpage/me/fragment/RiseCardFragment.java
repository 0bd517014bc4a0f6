/*
 * Runs a membership purchase screen: the user picks a year, month or trial plan and one pay
 * channel (Alipay, WeChat, points or a stored-value card), and the fragment builds an order and
 * passes it to presenters. init wires the views and keeps the pay choices mutually exclusive,
 * while initData creates the three presenters and requests district prices and, when points are
 * enabled, the points rules and balance. Presenter callbacks fill the price and points views,
 * route a confirmed order to the channel saved at click time, and refresh the cached customer info
 * after success. The fields vipCommodityNo, payChannel, myIntegral and tradeNo carry state from
 * user clicks to later callbacks, and tradeNo also marks a pending third-party payment that is
 * re-checked on resume.
 */
package app.zalletix.zpage.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.model.javabean.IntegralVo;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.presenter.platinum.DistrictVipModule;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.presenter.platinum.PlatinumPresenter;
import app.zalletix.presenter.platinum.PlatinumView;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.proxy.StoredValueProxy;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.me.activity.ActivateCodeActivity;
import app.zalletix.zpage.me.activity.OpenMemberFailedActivity;
import app.zalletix.zpage.me.view.SelectView;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.lorrolor.nttools.ToastUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Collections;
import java.util.HashMap;

public class RiseCardFragment extends BaseFragment implements PlatinumView, PaySuccessView, CustomersInfoView {

    @BindView(R.id.cb_rise_card_fragment_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_rise_card_fragment_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_integral)
    CheckBox cbIntegral;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_fragment_rise_card_year_1)
    TextView mCardYearOne;
    @BindView(R.id.tv_fragment_rise_card_year_3)
    TextView mCardYearThree;
    @BindView(R.id.tv_fragment_rise_card_year_4)
    TextView mCardYearFour;
    @BindView(R.id.tv_fragment_rise_card_year_2)
    TextView mCardYearTwo;
    @BindView(R.id.ll_fragment_rise_card_year)
    LinearLayout mCardYearLinear;
    @BindView(R.id.tv_fragment_rise_card_month_1)
    TextView mCardMonthOne;
    @BindView(R.id.tv_fragment_rise_card_month_4)
    TextView mCardMonthFour;
    @BindView(R.id.tv_fragment_rise_card_month_3)
    TextView mCardMonthThree;
    @BindView(R.id.tv_fragment_rise_card_month_2)
    TextView mCardMonthTwo;
    @BindView(R.id.ll_fragment_rise_card_month)
    LinearLayout mCardMonthLinear;
    @BindView(R.id.tv_fragment_rise_card_day_1)
    TextView mCardDayOne;
    @BindView(R.id.tv_fragment_rise_card_day_3)
    TextView mCardDayThree;
    @BindView(R.id.tv_fragment_rise_card_day_4)
    TextView mCardDayFour;
    @BindView(R.id.tv_fragment_rise_card_day_2)
    TextView mCardDayTwo;
    @BindView(R.id.ll_fragment_rise_card_day)
    LinearLayout mCardDayLinear;
    @BindView(R.id.tv_price)
    TextView mCardPay;
    @BindView(R.id.btn_integralPay)
    Button mBtnIntegral;
    @BindView(R.id.tv_myIntegral)
    TextView tvMyIntegral;
    @BindView(R.id.fl_integral)
    FrameLayout rl_integral;
    @BindView(R.id.petCardPay)
    StoredValueView petCardPay;
    @BindView(R.id.tv_needIntegral)
    TextView tvNeedIntegral;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.tv_agreement_rise)
    TextView tvMemberName;

    StoredValueProxy petCardPayProxy;

    /**
     * Plan code of the current selection, read by the pay click, setNeedInteText, showBtnIntegral,
     * checkLegal and createParams; the year click sets this same code and the month click sets
     * QQW098SZ1.
     */
    private String vipCommodityNo = "QQW098SZ4";//默认年卡会员
    /**
     * Set only by the pay click and read later in createParams and getPayMsgSuccess, so it stays
     * at the last chosen channel until the next pay click.
     */
    private String payChannel;
    private PlatinumDialog mPlatinumDialog;
    private SelectView mSelectView;
    private IntegralVo mIntegralVo;
    private PlatinumPresenter mPlatinumPresenter;
    private CustomersInfoPresenter mCustomersInfoPresenter;
    private PayPresenter mPresenter;
    /**
     * Trade number of a pending third-party payment, set by dealTradeNo and cleared by every call
     * to dismissThirdPayYinLianDialog; while non-empty, startCountDownDialog can show the result
     * dialog.
     */
    private String tradeNo;
    private ThirdPayExceptionDialog mThirdPayExceptionDialog;
    /**
     * Points balance from showInfo; it stays 0 until that callback arrives, and while it is 0 the
     * points button is disabled and checkLegal refuses points payment.
     */
    private int myIntegral;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_rise_card, false,true);
    }

    @Override
    public void init() {
        super.init();

        // Agreement label built from the app's share name string resource, e.g. 购买即同意《X会员协议》 when
        // SHARE_NAME is X.
        tvMemberName.setText("购买即同意《" + getResources().getString(R.string.SHARE_NAME) + "会员协议》");

        // Alipay and points rows are shown or hidden from the global switches; the points row can
        // later be hidden again by setNeedInteText when the plan has no points price.
        llAliPay.setVisibility(Constants.isOpenAliPay() ? View.VISIBLE : View.GONE);
        rl_integral.setVisibility(!Constants.isOpenInteGral() ? View.GONE : View.VISIBLE);

        petCardPayProxy = new StoredValueProxy(petCardPay);
        mSelectView = new SelectView();
        // Starts the UI with the year plan highlighted, matching the default value of
        // vipCommodityNo.
        mSelectView.getDefaultYear(
                mContext, mCardYearLinear, mCardYearOne, mCardYearTwo, mCardYearThree, mCardYearFour, mCardPay
        );
        // Checking one of the three channel boxes unchecks the other two and deselects the
        // stored-value card; unchecking does nothing, so a box only clears when another choice is
        // picked.
        cbAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbWx.setChecked(false);
                cbIntegral.setChecked(false);
                mBtnIntegral.setVisibility(View.GONE);
                selectPetCard(false);
            }
        });
        cbWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbAli.setChecked(false);
                cbIntegral.setChecked(false);
                mBtnIntegral.setVisibility(View.GONE);
                selectPetCard(false);
            }
        });
        // Unlike the Alipay and WeChat boxes, checking points shows the points button, whose label
        // and enabled state come from showBtnIntegral.
        cbIntegral.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbAli.setChecked(false);
                cbWx.setChecked(false);
                showBtnIntegral();
                selectPetCard(false);
            }
        });
        // Picking the stored-value card unchecks the three channels, as they deselect the card.
        petCardPayProxy.setOnCheckedListener((isChecked, entity) -> {
            if (isChecked) {
                cbAli.setChecked(false);
                cbWx.setChecked(false);
                cbIntegral.setChecked(false);
                mBtnIntegral.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Null check guards calls made before init has built the proxy or after it was cleared.
     */
    private void selectPetCard(boolean isSelect) {
        if (petCardPayProxy != null) {
            petCardPayProxy.setSelect(isSelect);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Presenters are created here, and startCountDownDialog in onResume uses mPresenter, so
        // this must run before the first onResume or that call fails on null.
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        mPresenter = new PayPresenter(this, (RxAppCompatActivity) getActivity());
        mPlatinumPresenter = new PlatinumPresenter(this);
        // Requests prices for the device's current latitude and longitude; the reply arrives in
        // getPlatinum.
        mPlatinumPresenter.getDistrict(
                new DistrictVipModule(String.valueOf(App.getContext().current_lat), String.valueOf(App.getContext().current_lng))
        );
        // Points rules (showIntegral) and balance (showInfo) are fetched only when points are
        // enabled, so otherwise mIntegralVo stays null and myIntegral stays 0.
        if (Constants.isOpenInteGral()) {
            mPlatinumPresenter.getIntegralInfo();
            mPlatinumPresenter.getInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the timed view event here and ends it in onPause, so each visible period is
        // tracked once.
        ZhugeSDK.getInstance().startTrack("vip_view");
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        // Shows the dialog only for a payment where mPresenter.getIsYinLianPay() is true and a
        // trade number has been received; otherwise it does nothing.
        if (!mPresenter.getIsYinLianPay() || StringUtils.isEmpty(tradeNo)) {
            return;
        }
        // Copies the trade number so the dialog's query still uses it after
        // dismissThirdPayYinLianDialog has set the field to null.
        String temp = tradeNo;
        mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(getActivity());
        mThirdPayExceptionDialog.setListener(() -> mPresenter.queryThirdPayResult(temp)).show();
    }

    @Override
    public void onPayFail() {
        startCountDownDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("vip_view", null);
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({
            R.id.tv_agreement_rise, R.id.ll_agreement_rise, R.id.ll_fragment_rise_card_year,
            R.id.ll_fragment_rise_card_month, R.id.ll_fragment_rise_card_day,
            R.id.ll_wxPay, R.id.rl_rise_card_fragment_wx, R.id.ll_aliPay,
            R.id.rl_rise_card_fragment_ali, R.id.fl_integral, R.id.cb_integral,
            R.id.tv_code, R.id.ll_fragment_rise_card_pay, R.id.btn_integralPay,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Agreement text and row both open the membership detail page.
            case R.id.tv_agreement_rise:
            case R.id.ll_agreement_rise:
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(getContext());
                webPageHandlePresenter.startPage(Constants.VIP_DETAIL);
                ZhugeSDK.getInstance().track(mContext, "vip_contract_click");
                break;
            case R.id.ll_fragment_rise_card_year:
                // Year plan: set the code first, because setNeedInteText and showBtnIntegral both
                // branch on it when they refresh the points price and button.
                vipCommodityNo = "QQW098SZ4";
                mSelectView.getYear(
                        mContext,
                        mCardYearLinear, mCardYearOne, mCardYearTwo, mCardYearThree, mCardYearFour,
                        mCardMonthLinear, mCardMonthOne, mCardMonthTwo, mCardMonthThree, mCardMonthFour,
                        mCardDayLinear, mCardDayOne, mCardDayTwo, mCardDayThree, mCardDayFour,
                        mCardPay);
                setNeedInteText();
                ZhugeSDK.getInstance().track(mContext, "vip_confirm_year_click");
                showBtnIntegral();
                break;
            case R.id.ll_fragment_rise_card_month:
                vipCommodityNo = "QQW098SZ1";
                mSelectView.getMonth(
                        mContext,
                        mCardYearLinear, mCardYearOne, mCardYearTwo, mCardYearThree, mCardYearFour,
                        mCardMonthLinear, mCardMonthOne, mCardMonthTwo, mCardMonthThree, mCardMonthFour,
                        mCardDayLinear, mCardDayOne, mCardDayTwo, mCardDayThree, mCardDayFour,
                        mCardPay);
                setNeedInteText();
                ZhugeSDK.getInstance().track(mContext, "vip_confirm_month_click");
                showBtnIntegral();
                break;
            case R.id.ll_fragment_rise_card_day:
                // The trial sentinel skips the points refresh, and at pay time it calls
                // getPlatinumDay instead of building an order.
                vipCommodityNo = "试用";
                mSelectView.getDay(
                        mContext,
                        mCardYearLinear, mCardYearOne, mCardYearTwo, mCardYearThree, mCardYearFour,
                        mCardMonthLinear, mCardMonthOne, mCardMonthTwo, mCardMonthThree, mCardMonthFour,
                        mCardDayLinear, mCardDayOne, mCardDayTwo, mCardDayThree, mCardDayFour,
                        mCardPay);
                ZhugeSDK.getInstance().track(mContext, "vip_confirm_day_click");
                break;
            case R.id.ll_wxPay:
                cbWx.setChecked(true);
                break;
            // These rows also hide the points button at once, which the checkbox listener already
            // does when the box changes from unchecked to checked.
            case R.id.rl_rise_card_fragment_wx:
                cbWx.setChecked(true);
                mBtnIntegral.setVisibility(View.GONE);
                break;
            case R.id.ll_aliPay:
                cbAli.setChecked(true);
                break;
            case R.id.rl_rise_card_fragment_ali:
                cbAli.setChecked(true);
                mBtnIntegral.setVisibility(View.GONE);
                break;
            case R.id.fl_integral:
            case R.id.cb_integral:
                cbIntegral.setChecked(true);
                showBtnIntegral();
                break;
            case R.id.tv_code:
                startActivity(new Intent(mContext, ActivateCodeActivity.class));
                ZhugeSDK.getInstance().track(mContext, "vip_lower-code_click");
                break;
            case R.id.ll_fragment_rise_card_pay:
            case R.id.btn_integralPay:
                // Order of checks matters: the trial plan wins over any channel, then Alipay,
                // WeChat, points and the stored-value card are tried in turn, and with none
                // selected a toast asks for a pay method; the click event is tracked whatever the
                // branch.
                if (StringUtils.isEquals("试用", vipCommodityNo)) {
                    mPlatinumPresenter.getPlatinumDay();
                } else if (cbAli.isChecked()) {
                    payChannel = "ALIPAY";
                    createParams();
                } else if (cbWx.isChecked()) {
                    payChannel = "WXPAY";
                    createParams();
                } else if (cbIntegral.isChecked()) {
                    payChannel = "INTEGRAL";
                    // Points payment builds an order only after checkLegal confirms that the
                    // balance covers the plan.
                    if (checkLegal())
                        createParams();
                } else if (petCardPayProxy != null && petCardPayProxy.isSelect()) {
                    payChannel = Constants.PAYCHANNEL_PET_CARD;
                    createParams();
                } else {
                    FToastUtils.init().show("请选择支付方式");
                }
                ZhugeSDK.getInstance().track(mContext, "vip_get_click");
                break;
            default:
                break;
        }

    }

    /**
     * Resets the button to its enabled style first, so a plan change can re-enable it after an
     * earlier shortage had greyed it out.
     */
    private void showBtnIntegral() {
        mBtnIntegral.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
        mBtnIntegral.setEnabled(true);
        if (cbIntegral.isChecked()) {
            mBtnIntegral.setVisibility(View.VISIBLE);
            if (mIntegralVo != null) {
                mBtnIntegral.setEnabled(true);
                // Label shows the year points price for the year code and the month points price
                // for any other code.
                mBtnIntegral.setText("积分支付" + (vipCommodityNo.equals("QQW098SZ4") ? mIntegralVo.getYearIntegral() : mIntegralVo.getMouthIntegral()) + "积分");
            }
            if (mIntegralVo != null) {
                // Example: year plan with a year points price of 500 and a balance of 300 gives
                // 积分不足 and a disabled grey button; a balance of 0 gives the same state for any
                // plan. The balance is read as it stands now, since showInfo does not re-run this
                // method.
                if (myIntegral == 0) {
                    mBtnIntegral.setText("积分不足");
                    mBtnIntegral.setBackgroundResource(R.drawable.bg_round_gray_e0);
                    mBtnIntegral.setEnabled(false);
                } else {
                    if (vipCommodityNo.equals("QQW098SZ4") && myIntegral < Integer.parseInt(mIntegralVo.getYearIntegral())) {
                        mBtnIntegral.setText("积分不足");
                        mBtnIntegral.setBackgroundResource(R.drawable.bg_round_gray_e0);
                        mBtnIntegral.setEnabled(false);
                    } else if (vipCommodityNo.equals("QQW098SZ1") && myIntegral < Integer.parseInt(mIntegralVo.getMouthIntegral())) {
                        mBtnIntegral.setText("积分不足");
                        mBtnIntegral.setBackgroundResource(R.drawable.bg_round_gray_e0);
                        mBtnIntegral.setEnabled(false);
                    }
                }
            }
        } else {
            mBtnIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when points rules are loaded, the balance is non-zero and it is not below
     * the selected plan's points price; a null rule set or a zero balance returns false with no
     * toast, and codes other than year and month skip the price check.
     */
    private boolean checkLegal() {
        if (mIntegralVo != null && myIntegral != 0) {
            if (vipCommodityNo.equals("QQW098SZ4")) {
                if (myIntegral < Integer.parseInt(mIntegralVo.getYearIntegral())) {
                    ToastCenter.init().showCenter("您的积分不足");
                    return false;
                }
            } else if (vipCommodityNo.equals("QQW098SZ1")) {
                if (myIntegral < Integer.parseInt(mIntegralVo.getMouthIntegral())) {
                    ToastCenter.init().showCenter("您的积分不足");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void createParams() {
        PayPlatinumModule module = new PayPlatinumModule();
        PayPlatinumModule.VipCommodityBean bean = new PayPlatinumModule.VipCommodityBean();
        bean.setVipCommodityNo(vipCommodityNo);
        // Points orders set extra order source and type fields; other channels leave them unset.
        if (payChannel.equals("INTEGRAL")) {
            module.setOrderSource("4");
            module.setOrderType("6");
        }
        // Each order holds one item with the current plan code and the store id from Constants,
        // and is wrapped in a one-element list.
        module.setOrderItems(Collections.singletonList(bean));
        module.setStoreId(Constants.getStoreId());

        mPlatinumPresenter.openPlatinumMember(Collections.singletonList(module), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any pending trade number and closes the result dialog, so no dialog is left open
        // on a destroyed view.
        dismissThirdPayYinLianDialog();

        if (mSelectView != null || mPlatinumDialog != null) {
            mSelectView = null;
            mPlatinumDialog = null;
        }

        if (petCardPayProxy != null) {
            // Clears the proxy along with the view it wraps; selectPetCard still checks the proxy
            // for null before using it.
            petCardPayProxy.clear();
        }

    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoading();
        // An error also ends any pending third-party payment tracking before the message is shown.
        dismissThirdPayYinLianDialog();
        ToastUtils.getInstance().showToast(getActivity(), msg);
    }

    @Override
    public void getPlatinum(DistrictResult districtResult) {
        // Year and month labels fall back to 98.00 and 9.90 when the server price is empty, while
        // the total label takes the raw year price because the year plan is selected by default.
        mCardYearThree.setText(StringUtils.isEmpty(districtResult.getYearPrice()) ? "98.00" : districtResult.getYearPrice());
        mCardMonthThree.setText(StringUtils.isEmpty(districtResult.getMonthPrice()) ? "9.90" : districtResult.getMonthPrice());
        mCardPay.setText(districtResult.getYearPrice());

        // 如果试用会员
        if (districtResult.isTrial()) {
            mCardDayLinear.setVisibility(View.VISIBLE);
        } else {
            mCardDayLinear.setVisibility(View.INVISIBLE);
        }

        // 特定渠道隐藏月卡
        if ("guangyuan".equals("meitehao")) {
            mCardMonthLinear.setVisibility(View.INVISIBLE);
            mCardMonthLinear.setEnabled(false);
        }

        if (petCardPayProxy != null) {
            // Passes the shown total to the stored-value card view.
            petCardPayProxy.setPayMoney(mCardPay.getText().toString());
        }
    }

    @Override
    public void getPlatinumDay(String msg) {
        FToastUtils.init().show(msg);
    }

    @Override
    public void getPayMsgSuccess(ConfirmSuccessBean result) {
        // Routes the confirmed order by the channel saved on the pay click; an empty channel only
        // shows a toast, and any value other than points, Alipay or the card is paid through
        // WeChat.
        if (StringUtils.isEmpty(payChannel)) {
            FToastUtils.init().show("请选择支付方式");
        } else {
            PayModule payModule = new PayModule();
            payModule.setPayChannel(payChannel);
            if (payChannel.equals("INTEGRAL")) {
                mPresenter.getPayIntegral(payModule, result.getOrderNo());
            } else if (StringUtils.isEquals("ALIPAY", payChannel)) {
                mPresenter.getPayAliMsg(payModule, result.getOrderNo());
            } else if (payChannel.equals(Constants.PAYCHANNEL_PET_CARD)) {
                // Any exception while building the card request, such as a missing selected card,
                // is caught and printed, so no pay call is made and no toast appears.
                try {
                    if (petCardPayProxy != null) {
                        HashMap<String, Object> params = MapFactory.ofObjectMap();
                        params.put("serviceType", getString(R.string.order_pay));
                        params.put("payChannel", payChannel);
                        params.put("cardNo", petCardPayProxy.getPetCard().getStrCardNo());
                        mPresenter.dealPetCardPay(params, result.getOrderNo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mPresenter.getPayWxMsg(payModule, result.getOrderNo());
            }
        }
    }

    @Override
    public void showIntegral(IntegralVo integralVo) {
        // Stores the rules for later checks and at once updates the points price text for the
        // current plan.
        mIntegralVo = integralVo;
        setNeedInteText();
    }

    /**
     * Shows the points price and exchange limit for the selected plan; a plan without a points
     * price hides the points row (keeping its space) and unchecks points, and a limit of 0 hides
     * the limit text.
     */
    private void setNeedInteText() {
        if (mIntegralVo != null) {
            if (vipCommodityNo.equals("QQW098SZ4")) {
                if (mIntegralVo.getYearIntegral() == null) {
                    rl_integral.setVisibility(View.INVISIBLE);
                    cbIntegral.setChecked(false);
                } else {
                    rl_integral.setVisibility(View.VISIBLE);
                    tvNeedIntegral.setText("需" + mIntegralVo.getYearIntegral() + "积分兑换");
                    tvLimit.setText("(限兑" + mIntegralVo.getYearLimitNum() + "次)");
                    tvLimit.setVisibility(mIntegralVo.getYearLimitNum() == 0 ? View.GONE : View.VISIBLE);
                }
            } else {
                if (mIntegralVo.getMouthIntegral() == null) {
                    rl_integral.setVisibility(View.INVISIBLE);
                    cbIntegral.setChecked(false);
                } else {
                    rl_integral.setVisibility(View.VISIBLE);
                    tvNeedIntegral.setText("需" + mIntegralVo.getMouthIntegral() + "积分兑换");
                    tvLimit.setText("(" + mIntegralVo.getMonthLimitNum() + ")");
                    tvLimit.setVisibility(mIntegralVo.getMonthLimitNum() == 0 ? View.GONE : View.VISIBLE);
                }
            }
            // Colors the price text: first character grey, the number red, the rest grey. Example:
            // 需500积分兑换 has grey at 0..1, red at 1..4 since "500" is 3 chars long, and grey from 4
            // to the end.
            SpannableStringBuilder builder = new SpannableStringBuilder(tvNeedIntegral.getText().toString());
            //ForegroundColor是前景色
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (vipCommodityNo.equals("QQW098SZ4")) {
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d7000f)), 1, String.valueOf(mIntegralVo.getYearIntegral()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666)), String.valueOf(mIntegralVo.getYearIntegral()).length() + 1, tvNeedIntegral.getText().toString()
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d7000f)), 1, String.valueOf(mIntegralVo.getMouthIntegral()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666)), String.valueOf(mIntegralVo.getMouthIntegral()).length() + 1, tvNeedIntegral.getText().toString()
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvNeedIntegral.setText(builder);
        }
    }

    @Override
    public void showInfo(CustomersInfoResult customersInfoResult) {
        // Keeps the balance for showBtnIntegral and checkLegal; the label shows the same value.
        myIntegral = customersInfoResult.getCustomerAccountVo().getBonusPoints();

        tvMyIntegral.setText("您的当前积分余额:" + customersInfoResult.getCustomerAccountVo().getBonusPoints() + " 积分");
    }

    @Override
    public void onGetPayTime(String time) {

    }

    @Override
    public void onIntegralPaySuccess() {
        // Points payment shows its own success toast, then follows the common success path.
        ToastCenter.init().showCenter("支付成功");
        paySuccess();
    }

    @Override
    public void paySuccess() {
        // On success the pending trade is dropped and fresh customer data is requested, which
        // getCustomersInfo then receives.
        dismissThirdPayYinLianDialog();
        if (mCustomersInfoPresenter != null) {
            mCustomersInfoPresenter.getCustomersInfo(getActivity());
        }
    }

    @Override
    public void onThirdPayFailed() {
        dismissThirdPayYinLianDialog();
    }

    private void dismissThirdPayYinLianDialog() {
        tradeNo = null;
        // The trade number is always cleared, but the dialog is dismissed and released only when
        // it is showing.
        if (mThirdPayExceptionDialog != null && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
            mThirdPayExceptionDialog = null;
        }
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult result) {
        // Rewrites the cached customer JSON with the new vip type, name, savings and expiry time,
        // then shows the success dialog; the vip type from the server must be a numeric string for
        // Integer.valueOf.
        LoginResult.CustomerInfoBean infoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        LoginResult.CustomerInfoBean.VipType vipType = infoBean.getVipType();

        vipType.setVipType(Integer.valueOf(result.getCustomerVipInfoDto().getCustomerVipType()));
        vipType.setVipName("白金会员");
        infoBean.setEconomicalMoney(result.getCustomerVipInfoDto().getEconomicalMoney());
        infoBean.setVipExpireTime(result.getCustomerVipInfoDto().getExpireTime());
        infoBean.setVipType(vipType);

        Constants.cacheInfo(new Gson().toJson(infoBean));
        mPlatinumDialog = DialogUtils.getInstance().getPlatinumDialog((BaseActivity) mContext);
        mPlatinumDialog.show();
        ZhugeSDK.getInstance().track(mContext, "vip-complete_view");
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // Saved so that onResume and onPayFail can offer to query this payment's result.
        this.tradeNo = tradeNo;
    }

    @Override
    public void onThirdPayKnown(String tradeNo) {
        // A known third-party outcome ends the pending tracking and opens the failed-membership
        // screen.
        dismissThirdPayYinLianDialog();
        Intent intent = new Intent(getActivity(), OpenMemberFailedActivity.class);
        startActivity(intent);
    }
}
