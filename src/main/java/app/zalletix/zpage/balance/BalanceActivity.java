/*
 * Shows the user's current balance and sends each tap to the matching wallet screen: payment code,
 * recharge, transaction detail, pay password, unit card or the balance explanation web page.
 * BalancePresenter fetches the balance on every resume and returns it through dealResult, which
 * caches it in userBalance. That cached value is passed to the detail screen. A recharge tap does
 * not navigate at once: PayPresenter's answer arrives in getIsPay, which chooses between the
 * recharge screen and pay-password setup. The web page presenter is created on the first tap of
 * the explanation entry.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.presenter.pay.PayView;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

public class BalanceActivity extends BaseActivity implements BalanceContract.View, PayView {
    //当前用户余额
    private String userBalance;
    private BalancePresenter balancePresenter;
    private WebPageHandlePresenter webPageHandlePresenter;
    private PayPresenter payPresenter;
    @BindView(R.id.balanceDetail)
    TextView mBalanceDetail;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's content layout and the shared default title layout to the base
        // class overload; tv_title used in initView comes from that title layout.
        onCreate(savedInstanceState, R.layout.activity_balance, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("余额");
        // Added to the base class presenters list alongside creation, while payPresenter is kept
        // only in its field.
        balancePresenter = new BalancePresenter(this, this);
        presenters.add(balancePresenter);
        payPresenter = new PayPresenter(this);
        // The unit-card entry is hidden only when the openUnitCard string resource is exactly "1";
        // any other value shows it.
        tvUnit.setVisibility("1".equals(getString(R.string.openUnitCard)) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the figure updates after returning from recharge or other
        // child screens.
        balancePresenter.getUserBalance();
    }

    @OnClick({R.id.bt_balance_code, R.id.balanceReCharge, R.id.tv_balance_activity_detail,
            R.id.tv_balance_activity_setting, R.id.payPassword,R.id.tvUnit,R.id.balanceExplain})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_balance_code:
                startActivity(new Intent(this, BalancePayActivity.class), false);
                break;
            case R.id.balanceReCharge:
                // Navigation happens later in getIsPay, once the presenter reports whether a pay
                // password exists.
                payPresenter.getIsPay(this);
                ZhugeSDK.getInstance().track(BalanceActivity.this, "wallet_subscribe");
                break;
            case R.id.tv_balance_activity_detail:
                //余额明细
                intent = new Intent(this, BalanceDetailActivity.class);
                intent.putExtra("extra_balance", userBalance);
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(BalanceActivity.this, "wallet_transcations");
                break;
            case R.id.payPassword:
            case R.id.tv_balance_activity_setting:
                startActivity(new Intent(this, PayPasswordActivity.class), false);
                break;
            case R.id.tvUnit:
                startActivity(new Intent(this, UnitCardActivity.class), false);
                break;
            case R.id.balanceExplain:
                if (webPageHandlePresenter == null) {
                    webPageHandlePresenter = new WebPageHandlePresenter(this);
                }
                webPageHandlePresenter.startPage(Constants.BALANCE_DETAIL, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void dealResult(CurrentBalanceResult currentBalanceResult) {
        hintLoadingDialog();
        this.userBalance = currentBalanceResult.getBalance();
        mBalanceDetail.setText(userBalance);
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
    }

    @Override
    public void getIsPay(boolean isHasPayPassWord) {
        // With a password the user goes straight to recharge; without one the password editor
        // opens with extra_setting set to true.
        Intent intent = isHasPayPassWord ? new Intent(BalanceActivity.this, ReChargeActivity.class) : new
                Intent(BalanceActivity.this, EditPayPasswordActivity.class);
        if (!isHasPayPassWord) {
            intent.putExtra("extra_setting", true);
        }
        startActivity(intent, false);
    }
}
