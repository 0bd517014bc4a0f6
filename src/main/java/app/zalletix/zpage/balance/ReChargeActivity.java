/*
 * Recharge screen: a ViewPager of amount pages with a tab indicator, a pay method selector and a
 * confirm button whose label carries the amount. initData sets up the pager and presenter and then
 * requests recharge options, which arrive in showData. The pay button sends the selected channel
 * and the current page's amount to reCharge. A trade number reported through dealTradeNo is kept.
 * On resume or pay failure, if the presenter reports the YinLian path, a dialog lets the user
 * query that trade's result. Success, failure, a known outcome, an error or destruction clear the
 * number and dismiss the dialog.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.RechargeTipDialog;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.me.activity.OpenMemberFailedActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReChargeActivity extends BaseActivity implements ReChargeContract.View {
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.reChargeTab)
    MagicIndicator reChargeTab;
    @BindView(R.id.reChargeViewPager)
    ViewPager reChargeViewPager;
    @BindView(R.id.reChargeInstructions)
    LinearLayout reChargeInstructions;
    @BindView(R.id.payMethodView)
    PayMethodView payMethodView;
    @BindView(R.id.reChargePay)
    TextView reChargePay;

    /**
     * Base label of the pay button; the amount is appended after a ¥ sign.
     */
    private String msg = "确认支付";
    private ReChargePageAdapter reChargePageAdapter;
    private ReChargePresenter reChargePresenter;
    private WebPageHandlePresenter webPageHandlePresenter;
    private String rechargeTip;
    private RechargeTipDialog tipDialog;
    /**
     * Set by dealTradeNo and cleared by the terminal callbacks; startCountDownDialog shows the
     * query dialog only while it is non-empty.
     */
    private String tradeNo;
    private ThirdPayExceptionDialog mThirdPayExceptionDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,
                R.layout.activity_recharge,
                R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("充值余额");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Keeps two pages on each side alive so neighbouring amount pages stay laid out and scaled
        // by the transformer.
        reChargeViewPager.setOffscreenPageLimit(2);
        reChargeViewPager.setPageTransformer(false, new ReChargePagerTransformer());
        reChargePageAdapter = new ReChargePageAdapter();
        reChargeViewPager.setAdapter(reChargePageAdapter);
        reChargePresenter = new ReChargePresenter(this, this);
        if (this.presenters != null) {
            this.presenters.add(reChargePresenter);
        }
        // Tabs are linked to the pager before any data arrives; getRecharge then loads pages using
        // the channel string resource.
        reChargePresenter.initTab(reChargeTab, reChargeViewPager);
        reChargePresenter.getRecharge(getString(R.string.easy_channel_no));
    }

    @OnClick({R.id.ibt_back, R.id.reChargePay, R.id.reChargeInstructions})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.reChargeInstructions:
                if (tipDialog == null) {
                    tipDialog = new RechargeTipDialog(this);
                }
                // Data is set on every tap, so the reused dialog always shows the latest
                // description from showData.
                tipDialog.setData(rechargeTip);
                if (!tipDialog.isShowing()) {
                    tipDialog.show();
                }
                break;
            case R.id.reChargePay:
                // Without a chosen channel only a toast is shown and no recharge request is made.
                if (TextUtils.isEmpty(payMethodView.getCurrentChannel())) {
                    showToast("请选择支付方式");
                    break;
                }
                int index = reChargeViewPager.getCurrentItem();
                // The amount comes from the presenter by the pager's current index, so the page in
                // view decides what is charged.
                reChargePresenter.reCharge(payMethodView.getCurrentChannel(), reChargePresenter.getCurrentAmount
                        (index));
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<View> viewList, String rechargeDescription) {
        this.rechargeTip = rechargeDescription;
        // The instructions entry is hidden when the description is null or empty.
        reChargeInstructions.setVisibility(TextUtils.isEmpty(rechargeTip) ? View.GONE : View.VISIBLE);
        reChargePageAdapter.setData(viewList);
        // Resets the button label to the amount of the page in view once the pages are loaded.
        dealRechargePay();
    }

    @Override
    public void dealConfirm(String rechargeBalance) {
        // An empty amount leaves just the base label; "100" gives "确认支付¥100".
        reChargePay.setText(TextUtils.isEmpty(rechargeBalance) ? msg : msg + "¥" + rechargeBalance);
    }

    @Override
    public void dealPaySuccess() {
        tradeNo = null;
        finishAnimation();
        dismissThirdPayDialog();
    }

    /**
     * Clears the trade number on every call, but drops the dialog reference only when the dialog
     * was showing.
     */
    private void dismissThirdPayDialog() {
        tradeNo = null;
        if (mThirdPayExceptionDialog != null && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
            mThirdPayExceptionDialog = null;
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @SuppressLint("SetTextI18n")
    private void dealRechargePay() {
        if (reChargePay != null) {
            // Guarded for the case where the button view is already gone.
            reChargePay.setText(msg + "¥" + reChargePresenter.getCurrentAmount(reChargeViewPager.getCurrentItem()));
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
        hintLoadingDialog();
        showToast(msg);
        // An error also abandons any pending trade query.
        dismissThirdPayDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissThirdPayDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from an external payment app, triggers the
        // pending-trade check.
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        if (reChargePresenter.getIsYinLianPay() && !StringUtils.isEmpty(tradeNo)) {
            // The lambda captures this copy, so the query still uses the original number even if
            // tradeNo is cleared before the user taps.
            String temp = tradeNo;
            // A new dialog is obtained on every call that passes the check.
            mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(this);
            mThirdPayExceptionDialog.setListener(() ->
                    reChargePresenter.queryThirdPayResult(temp)).show();
        }
    }

    @Override
    public void dealPayFail() {
        startCountDownDialog();
    }

    @Override
    public void dealThirdPayKnown(String tradeNo) {
        // Clears the pending trade, opens OpenMemberFailedActivity and closes this screen.
        dismissThirdPayDialog();
        Intent mIntent = new Intent(this, OpenMemberFailedActivity.class);
        startActivity(mIntent);
        finishAnimation();
    }

    @Override
    public void dealThirdPayFailed() {
        tradeNo = null;
        dismissThirdPayDialog();
        finishAnimation();
    }
}
