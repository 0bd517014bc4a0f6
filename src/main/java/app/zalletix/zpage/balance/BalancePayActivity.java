/*
 * Payment-code screen that shows a barcode image, a QR image and the remaining balance. initData
 * sends logged-out users to the login screen. onResume asks BalancePresenter for fresh code data
 * on every resume, and dealResult loads both image URLs and colours the balance part of the
 * caption. The share icon opens the same balance explanation web page used by BalanceActivity.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.login.LoginActivity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @desc 余额付款
 */
public class BalancePayActivity extends BaseActivity implements BalanceContract.View {

    @BindView(R.id.iv_bar_code_member)
    ImageView ivBarCode;
    @BindView(R.id.iv_qr_code_member)
    ImageView ivQrCode;
    @BindView(R.id.tv_balance_pay_activity_balance)
    TextView tvBalance;
    private WebPageHandlePresenter webPageHandlePresenter;
    private BalancePresenter balancePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is passed for the title layout, so this screen has no default title bar; its back and
        // share controls are bound from the content layout instead.
        onCreate(savedInstanceState,
                R.layout.activity_balance_pay,
                0);
    }

    @Override
    public void initView() {
        super.initView();
        balancePresenter = new BalancePresenter(this, this);
        presenters.add(balancePresenter);
    }

    @Override
    public void initData() {
        super.initData();
        // Only starts the login screen; onResume still requests code data whatever the login
        // state.
        if (!LoginManager.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Codes are fetched again on each resume, so the images refresh when the user returns to
        // this screen.
        balancePresenter.getUserBalanceCode();
    }

    @Override
    public void dealResult(CurrentBalanceResult currentBalanceResult) {
        hintLoading();
        PicassoUtils.loadNormalImage(this, currentBalanceResult.getBarCodeUrl(), ivBarCode);
        PicassoUtils.loadNormalImage(this, currentBalanceResult.getQrCodeUrl(), ivQrCode);
        // Colouring runs from index 4 to the full text length, skipping the four-character label.
        // For balance "12.50" the text is 15 characters, so characters 4 to 15, "(剩余¥ 12.50)", get
        // price_color. The string is built twice and both copies must match for the end index to
        // be right.
        tvBalance.setText(SpannableStringUtil.getColoredText("余额付款(剩余¥ " + currentBalanceResult.getBalance() + ")", getResources().getColor(R.color.price_color), 4,
                ("余额付款(剩余¥ " + currentBalanceResult.getBalance() + ")").length()));
    }

    @Override
    protected void setStatusBar() {
        // A translucent status bar with light mode (set below) lets the layout draw under the
        // status bar with dark icons.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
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


    @OnClick({R.id.back, R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishAnimation();
                break;
            case R.id.iv_share:
                if (webPageHandlePresenter == null) {
                    webPageHandlePresenter = new WebPageHandlePresenter(this);
                }
                webPageHandlePresenter.startPage(Constants.BALANCE_DETAIL, true);
                break;
            default:
                break;
        }
    }
}
