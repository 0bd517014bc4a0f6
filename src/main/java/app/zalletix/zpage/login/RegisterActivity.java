/*
 * Registers and signs in a user by mobile number and SMS code, optionally tied to a membership
 * card. Get-code validates the number and resets any earlier card choice. It queries the card list
 * when card binding is on, then shows a block puzzle whose captcha triggers the SMS request.
 * onCardListSuccess stores either one card number, or the list of cards plus a tag on the next
 * button. The next button then either opens VipCardBindActivity to pick a card, whose result
 * returns to onActivityResult, or calls regAndLogin directly. A successful registration stores the
 * session, records new-user status, reports the share relation when a share id exists and opens
 * the main screen.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.model.javabean.VipCardBean;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.bindcard.VipCardPresenter;
import app.zalletix.presenter.login.bindcard.VipCardView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.RegisterPresenter;
import app.zalletix.presenter.register.RegisterView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.view.customeview.dialog.PrivateAgreementDialog;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements CountTimer.OnBacllkCountTimer, RegisterView, GetMsgCodeView, ShareUserView,
        VipCardView {

    @BindView(R.id.et_register_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_register_activity_msgCode)
    EditText etMsgCode;
    @BindView(R.id.bt_register_activity_next)
    Button btNext;
    @BindView(R.id.tv_register_activity_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_register_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    /**
     * Number without spaces, set on each get-code or next click; onActivityResult reuses the value
     * set when next opened the card picker.
     */
    private String originalMobile = "";
    private GetMsgCodePresenter getMsgCodePresenter;
    private SMSBody.CaptchaBean mCaptchaBean;
    private CountTimer mCountTimer;
    /**
     * True from a code-0 SMS reply until the countdown ends; it blocks further get-code clicks and
     * keeps that button disabled.
     */
    private boolean isWaitVerifyCodeReturn = false;
    private RegisterPresenter mPresenter;
    private ShareUserPresenter sharUserPresenter;
    /**
     * Taken from the registration result and sent as a string to the share presenter.
     */
    private int customerId;
    private VipCardPresenter cardPresenter;
    /**
     * Held only when the lookup returns more than one card; it is passed to the card picker.
     */
    private ArrayList<VipCardBean> carts;
    /**
     * Card number sent with registration; it is null when no card or several cards were found and
     * none has been picked yet.
     */
    private String mCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_regist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The privacy dialog is shown each time initView runs, before the presenters are created.
        PrivateAgreementDialog dialog = DialogUtils.getInstance().getPrivateDialog(this);
        dialog.show();
        // Builds the agreement link text from the app-name string resource, wrapped in 《》.
        tv_agreement.setText("《" + getResources().getString(R.string.SHARE_NAME) + "隐私协议" + "》");
        mPresenter = new RegisterPresenter(this, this);
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        cardPresenter = new VipCardPresenter(this, this);
        sharUserPresenter = new ShareUserPresenter(this, this);
        presenters.add(mPresenter);
        presenters.add(sharUserPresenter);
    }

    @Override
    public void initData() {
        super.initData();
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            // Places the cursor after the digits, adding one position for each separator space
            // shown. A 5-digit extra gets one space, so the selection is 6; an 11-digit number
            // gets two spaces, so it is 13.
            if (phone.length() < 4) {
                etPhone.setSelection(phone.length());
            } else if (phone.length() < 8) {
                etPhone.setSelection(phone.length() + 1);
            } else {
                etPhone.setSelection(phone.length() + 2);
            }
        }
    }

    @OnClick({R.id.ibt_back, R.id.tv_register_activity_getMsgCode, R.id.bt_register_activity_next, R.id.tv_intimate, R.id.tv_agreement})
    public void onClick(View v) {
        // A new page presenter is created on every click, including back and get-code, though only
        // the two link cases use it.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.tv_register_activity_getMsgCode:
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // Clearing the list, tag and card number first means a card found for an earlier
                // number cannot carry over to this one.
                if (!fastClickAvoider.isFastClick() && !isWaitVerifyCodeReturn) {
                    carts = null;
                    btNext.setTag(null);
                    mCardNo = null;
                    // 开启会员卡绑定时查询该手机号的会员卡列表
                    if (Constants.isOpenCardBind()) {
                        HashMap<String, String> hashMap = MapFactory.ofStringMap();
                        hashMap.put("mobile", originalMobile);
                        // The card lookup and the puzzle run side by side; which path next takes
                        // depends on this reply having arrived before next is clicked.
                        cardPresenter.getVipCardList(hashMap);
                    }
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
                    blockPuzzleDialog.show();
                    blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                        mCaptchaBean = captchaBean;
                        // Unlike the bind screen, this passes 2 as the second argument.
                        getMsgCodePresenter.getMsgCode(originalMobile, 2, mCaptchaBean, this);
                    });
                }
                break;
            case R.id.bt_register_activity_next:
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // 获取到的列表如果大于1张时 跳转到选卡界面
                if (btNext.getTag() != null) {
                    // Request code 1 ties the picker's reply to onActivityResult; the typed code
                    // is passed along with the list and number.
                    Intent intent = new Intent(this, VipCardBindActivity.class);
                    intent.putParcelableArrayListExtra("cardList", carts);
                    intent.putExtra("mobile", originalMobile);
                    intent.putExtra("msgCode", etMsgCode.getText().toString());
                    startActivityForResult(intent, 1);
                } else {
                    // An empty card number is turned into null so that no card is sent; this is
                    // the path for zero or one card.
                    mPresenter.regAndLogin(new LoginAuthCodeModule(originalMobile, TextUtils.isEmpty(mCardNo) ? null : mCardNo, etMsgCode.getText().toString()), this);
                }
                break;
            case R.id.tv_agreement:
                //隐私协议
                webPageHandlePresenter.startPage(Constants.USER_DETAIL);
                break;
            case R.id.tv_intimate:
                webPageHandlePresenter.startPage(Constants.USER_DETAIL_INTIMATE);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {
            R.id.et_register_activity_phone
            , R.id.et_register_activity_msgCode})
    public void afterTextChanged(Editable s) {
        // Any edit to either field clears the last error message.
        tvErrMsg.setText("");
        // Get-code is enabled only for exactly 11 digits with no countdown running; "138 0013" has
        // 7 digits, so it stays disabled.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11 || isWaitVerifyCodeReturn) {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // The next button needs both fields non-empty; the code's length is not checked.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(etMsgCode.getText().toString())) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void startTimerTvColor() {
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets afterTextChanged enable the button again; the background is left
        // unchanged here.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer touches the view after the screen is destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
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
        // Errors appear in the inline text view rather than as a toast, and stay there until the
        // next edit clears them.
        if (tvErrMsg != null) {
            tvErrMsg.setText(msg);
        }
    }

    @Override
    public void onRegAndLoginSuccess(LoginResult result) {
        // A null result is ignored: no message, no navigation.
        if (result != null) {
            ZhugeSDK.getInstance().track(this, "register_success_count");
            LoginManager.getInstance().loginIn(result);
            // New-user status from the result is kept on the application object.
            App.getContext().isNewUser = result.isIsNewUser();
            customerId = result.getCustomerInfo().getCustomerId();
            // 传递分享码建立关系
            if (!TextUtils.isEmpty(Constants.getSharUsreId())) {
                sharUserPresenter.userRegisterSharing(Constants.getSharUsreId(), customerId + "");
            }
            startActivity(new Intent(this, MainActivity.class), true);
        }
    }

    @Override
    public void smsCodeSuccess(SMSBean smsBean) {
        // The message is shown for every reply code; only code 0 starts the countdown, and unlike
        // the bind screen no other code re-opens the puzzle.
        ToastCenter.init().showCenter(smsBean.getMessage());
        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }
    }

    @Override
    public void shareUser(Boolean aBoolean) {

    }

    @Override
    public void onCardListSuccess(ArrayList<VipCardBean> data) {
        if (data != null) {
            // More than one card stores the list and marks the next button; exactly one stores its
            // number; an empty or null list leaves both unset, so registration goes ahead without
            // a card.
            if (data.size() > 1) {
                carts = data;
                // Only the tag's null check matters to onClick; the value 1 itself is never read.
                btNext.setTag(1);
            } else if (data.size() == 1) {
                mCardNo = data.get(0).getCardNo();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a reply with no data or an empty card number leaves the
        // user on this screen with nothing sent.
        if (requestCode == 1 && data != null) {
            String cardNo = data.getStringExtra("cardNo");
            if (!TextUtils.isEmpty(cardNo)) {
                ZhugeSDK.getInstance().track(this, "add_psw_view");
                mCardNo = cardNo;
                // Registers with the picked card, using the number and the code as they stand when
                // the picker returns.
                mPresenter.regAndLogin(new LoginAuthCodeModule(originalMobile, TextUtils.isEmpty(mCardNo) ? null : mCardNo, etMsgCode.getText().toString()), this);
            }

        }
    }
}
