/*
 * Lets the user withdraw their available commission to account balance, bank card, Alipay or
 * WeChat. initData creates the presenter and requests withdrawal info. showInfo then stores the
 * available amount and bank limits, hides disabled methods and checks the first visible option,
 * whose radio listener sets withDrawType and resets the form. As the amount is edited or the
 * keyboard closes, per-method rules enable the button and ask the presenter for a service fee,
 * which onServiceFeeSuccess subtracts to show the expected amount. A button click validates again:
 * balance is submitted at once, while other methods open a bind screen and submit from
 * onActivityResult using the amount still in the field.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.view.controls.MoneyEditView;
import app.zalletix.zpage.commission.contact.WithdrawContact;
import app.zalletix.zpage.commission.presenter.WithdrawlPresenter;
import app.zalletix.zpage.commission.util.SoftKeyBoardListener;
import app.zalletix.zpage.me.activity.BindAlipayActivity;
import app.zalletix.zpage.me.activity.BindBankCardActivity;
import app.zalletix.zpage.me.activity.BindWxActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Acts as the amount field's custom text watcher and as the presenter's view, receiving withdrawal
 * info, fee and success callbacks.
 */
public class WithDrawActivity extends BaseActivity implements MoneyEditView.TextWatcherCustom,WithdrawContact.View {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;

    @BindView(R.id.tv_waitsettle)
    TextView tvWaitSettle;

    @BindView(R.id.tv_ing_com)
    TextView tvIngCom;


    @BindView(R.id.et_amount)
    MoneyEditView et_amount;

    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;

    @BindView(R.id.tv_record)
    TextView tv_record;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.rb_bank)
    RadioButton rb_bank;

    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;

    @BindView(R.id.ll_real)
    LinearLayout ll_real;

    @BindView(R.id.tv_rate)
    TextView tv_rate;

    @BindView(R.id.tv_ratetip)
    TextView tv_ratetip;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_real_num)
    TextView tv_real_num;

    @BindView(R.id.tv_arrive_type)
    TextView tv_arrive_type;

    @BindView(R.id.rb_balance)
    RadioButton rb_balance;

    @BindView(R.id.rbWx)
    RadioButton rbWx;
    @BindView(R.id.constraintWx)
    ConstraintLayout constraintWx;
    @BindView(R.id.wxAccount)
    TextView wxAccount;
    @BindView(R.id.wxCut)
    TextView wxCut;


    /**
     * Holds "balance", "wx", "alipay" or "bank" once a radio option is checked, and "" before
     * that, when the button click matches no case and does nothing.
     */
    private String withDrawType = "";//提现类型

    /**
     * Request codes for the bind screens; onActivityResult pairs each with the result code it
     * expects.
     */
    public final static int REQUEST_BANK = 99;
    public final static int REQUEST_ALIPAY = 98;
    /**
     * Result codes the bank and Alipay bind screens must return; the WeChat flow instead expects
     * REQUEST_WX itself as its result code.
     */
    public final static int RESULT_BANK = 100;
    public final static int RESULT_ALIPAY = 101;
    public final static int REQUEST_WX=102;


    private WithdrawlPresenter presenter;


    /**
     * Available amount in yuan from showInfo; every amount check rejects input above it, and it
     * stays 0 until info arrives.
     */
    private double commission = 0;//总佣金
    /**
     * Bank limits in yuan after showInfo divides the cent values by 100; a value of 0 skips the
     * matching limit check.
     */
    private double bankMinAmount = 0;//银行提现最少金额
    private double bankMaxAmount = 0;

    private double rate = 20;//默认费率

    /**
     * Formats the bank limits in toasts with two decimals, so a limit of 50 shows as 50.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    //wx参数
    private UMShareAPI mUmShareAPI;
    /**
     * Null until showInfo runs; the radio cases only show a fee message once it is set.
     */
    private WithdrawInfoBean mInfoBean;

    /**
     * Launches the screen with no extras; all data comes from the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WithDrawActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the screen layout and title bar layout to the BaseActivity overload after the
        // standard onCreate.
        onCreate(savedInstanceState, R.layout.activity_withdraw, R.layout.title_default);

    }


    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请提现");
        // Registers this activity so onTextChanged runs on each edit of the amount.
        et_amount.setTextWatcherCustomListener(this);

        tv_record.setOnClickListener(v -> {
            WithDrawRecordActivity.start(this);
        });
        //判断是否开启余额提现
        if (!SpManager.getInstance().getIsOpenBalance())
            rb_balance.setVisibility(View.GONE);
        // Fills in the whole available amount, for example commission 12.5 gives the text "12.5",
        // which then goes through the usual edit checks.
        tv_all.setOnClickListener(v -> {
            et_amount.setText(String.valueOf(commission));
        });


        // Runs when the user picks a method or setDefaultCheck checks one; each case sets
        // withDrawType, the button caption and which rows are visible, and clears the amount so a
        // fee for the old method is not reused.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_balance://选中余额提现
                    withDrawType = "balance";
                    btn_withdraw.setText("立即提现");
                    ll_real.setVisibility(View.GONE);
                    tv_ratetip.setVisibility(View.INVISIBLE);
                    constraintWx.setVisibility(View.GONE);
                    tv_rate.setText("");
                    et_amount.setText("");
                    break;
                case R.id.rbWx://选中微信提现
                    withDrawType = "wx";
                    btn_withdraw.setText("下一步,填写微信信息");

                    tv_ratetip.setVisibility(View.INVISIBLE);
                    constraintWx.setVisibility(View.VISIBLE);
                    String str = SpManager.getInstance().getWxName();
                    // With no stored WeChat name the row shows a not-bound prompt and the link
                    // offers to bind; otherwise it shows the name and offers to switch.
                    wxAccount.setText(StringUtils.isEmpty(str) ? "暂未绑定微信账号" : "提现微信账号:" + str);
                    wxCut.setText(StringUtils.isEmpty(str) ? "立即绑定" : "切换账号");
                    tv_arrive_type.setText("预计到账金额");
                    et_amount.setText("");
                    tv_real_num.setText("");
                    ll_real.setVisibility(View.VISIBLE);
                    if (mInfoBean != null) {
                        tv_ratetip.setVisibility(View.VISIBLE);
                        tv_rate.setText(mInfoBean.getWechatServiceFeeMessage());
                    }
                    break;
                case R.id.rb_alipay://选中支付宝提现
                    withDrawType = "alipay";
                    btn_withdraw.setText("下一步,填写支付宝信息");
                    // Enabled here, but the amount rules disable the button again whenever the
                    // field is empty or out of range.
                    btn_withdraw.setEnabled(true);
                    tv_arrive_type.setText("预计到账金额");
                    et_amount.setText("");
                    tv_real_num.setText("");
                    ll_real.setVisibility(View.VISIBLE);
                    constraintWx.setVisibility(View.GONE);
                    if (mInfoBean != null) {
                        tv_ratetip.setVisibility(View.VISIBLE);
                        tv_rate.setText(mInfoBean.getAlipayServiceFeeMessage());
                    }
                    break;
                case R.id.rb_bank://选中银行卡提现
                    withDrawType = "bank";
                    btn_withdraw.setText("下一步,填写银行卡信息");
                    btn_withdraw.setEnabled(true);
                    tv_arrive_type.setText("预计到账金额");
                    et_amount.setText("");
                    tv_real_num.setText("");
                    ll_real.setVisibility(View.VISIBLE);
                    constraintWx.setVisibility(View.GONE);
                    if (mInfoBean != null) {
                        tv_ratetip.setVisibility(View.VISIBLE);
                        tv_rate.setText(mInfoBean.getBankcardServiceFeeMessage());
                    }
                    break;
            }
        });

        // Validates again on click because the button may have been enabled by an earlier amount;
        // only balance submits directly, the other methods first collect account details on a bind
        // screen.
        btn_withdraw.setOnClickListener(v -> {

            switch (withDrawType) {
                case "bank":
                    // Unlike the edit rules, this check also rejects amounts below the bank
                    // minimum.
                    if (checkBankLegal()) {
                        Intent intent = new Intent(this, BindBankCardActivity.class);
                        startActivityForResult(intent, REQUEST_BANK, false);
                    }
                    break;

                case "alipay":

                    if (checkAliPayLegal()) {
                        ZhugeSDK.getInstance().track(WithDrawActivity.this, "commission cashout_alipay_click");
                        Intent intent = new Intent(this, BindAlipayActivity.class);
                        startActivityForResult(intent, REQUEST_ALIPAY, false);
                    }
                    break;
                case "wx":
                    if (checkWxLegal()) {
                        Intent intent = new Intent(this, BindWxActivity.class);
                        startActivityForResult(intent, REQUEST_WX, false);
                    }
                    break;
                case "balance":
                    if (checkLegal()) {
                        // Yuan becomes cents by multiplying by 100 and rounding to the nearest
                        // cent. Every other conversion on this screen does the same, so keep them
                        // alike.
                        Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                        presenter.toWithDrawBalance((int) Math.round(amount));
                    }
                    break;
            }
        });
        // Requests the fee again once the keyboard closes, passing this activity where
        // onTextChanged passes null; channel codes are 2 for bank, 3 for Alipay and 4 for WeChat,
        // which reuses the Alipay rule.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏后 获取实际到账金额
                if (et_amount == null || TextUtils.isEmpty(et_amount.getText().toString())) {
                    return;
                }
                Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                int amountFi = (int) Math.round(amount);
                if (withDrawType.equals("alipay") && constraintAliPayEdit()) {
                    presenter.toServiceFee(amountFi, 3, WithDrawActivity.this);
                } else if (withDrawType.equals("bank") && constraintBankEdit()) {
                    presenter.toServiceFee(amountFi, 2, WithDrawActivity.this);
                } else if (withDrawType.equals("wx") && constraintAliPayEdit()) {
                    presenter.toServiceFee(amountFi, 4, WithDrawActivity.this);
                }
            }
        });
        //wx
        mUmShareAPI = UMShareAPI.get(this);
    }

   /**
    * Records which view started the WeChat login, read later in onComplete.
    */
   private boolean fromAccountText;

    /**
     * Both views start the same login; only the account text marks itself as the source.
     */
    @OnClick({R.id.wxAccount, R.id.wxCut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxAccount:
                fromAccountText=true;
                wxLogin();
                break;
            case R.id.wxCut:
                fromAccountText=false;
                wxLogin();
                break;
        }
    }


    /**
     * Fetches WeChat user info through the Umeng share API, asking for authorization on the
     * request, and stores the returned openid and name for later withdrawals.
     */
    private void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUmShareAPI.setShareConfig(config);
        // Without WeChat installed the user only gets a toast and nothing is stored.
        if (mUmShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            mUmShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    wxAccount.setVisibility(View.VISIBLE);
                    wxCut.setVisibility(View.VISIBLE);
                    wxCut.setText("切换账号");
                    //取相关信息
                    String wxName = map.get("name");
                    // Compares the stored openid with the new one to choose the toast: first bind,
                    // same account, or changed account.
                    String oldAccount = SpManager.getInstance().getWxAccount();
                    if (StringUtils.isEmpty(oldAccount)) {
                        FToastUtils.init().setGrivity(Gravity.CENTER).show("微信绑定成功");
                    } else if (StringUtils.isEquals(oldAccount, map.get("openid"))) {
                        FToastUtils.init().setGrivity(Gravity.CENTER).show("您要更换的微信账号一样,请检查后重试");
                    } else {

                        FToastUtils.init().setGrivity(Gravity.CENTER).show("更换微信成功");
                    }
                    // The openid and name are saved in every branch, including when the account is
                    // unchanged.
                    SpManager.getInstance().keepWxAccount(map.get("openid"));
                    SpManager.getInstance().keepWxName(wxName);
                    // After a bind started from the account text, that text is disabled so only
                    // the switch link can start another login.
                    if (fromAccountText) {
                        wxAccount.setClickable(false);
                        wxAccount.setEnabled(false);
                    }
                    wxAccount.setText("提现微信账号:" + wxName);

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    FToastUtils.init().show("登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    FToastUtils.init().show("取消微信登录");
                }
            });
        } else {
            FToastUtils.init().show("请先安装微信");
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The presenter exists only after this runs, and every other presenter call in this screen
        // assumes it has.
        presenter = new WithdrawlPresenter(this);
        presenter.getWithdrawInfo();
    }


    /**
     * Balance check used only on click: requires an amount, a chosen method, a non-zero value and
     * no more than commission, with no bank-style limits.
     */
    private boolean checkLegal() {
        boolean result = false;

        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }

        if (TextUtils.isEmpty(withDrawType)) {
            ToastCenter.init().showCenter("请选择提现方式");
            return result;
        }
        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        if (money > commission) {
            ToastCenter.init().showCenter("余额不足");
            return result;
        }

        result = true;
        return result;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Applies the current method's rule on every edit and, where the rule passes, requests the
     * service fee for the amount in cents.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //按提现方式校验金额并获取服务费
        if (withDrawType.equals("balance")) {
            constraintBalanceEdit();
        } else if (withDrawType.equals("bank") || withDrawType.equals("alipay") || withDrawType.equals("wx")) {
            if (withDrawType.equals("alipay")) {
                //约束规则
                if (constraintAliPayEdit()) {
                    //获取服务器的费用
                    Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                    presenter.toServiceFee((int) Math.round(amount), 3, null);
                }
            } else if (withDrawType.equals("bank")) {
                if (constraintBankEdit()) {
                    Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                    presenter.toServiceFee((int) Math.round(amount), 2, null);
                }
            } else if (withDrawType.equals("wx")) {
                // WeChat amounts use the Alipay rule, which has no minimum or maximum.
                if (constraintAliPayEdit()) {

                    Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                    presenter.toServiceFee((int) Math.round(amount), 4, null);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    //余额提现约束条件
    private void constraintBalanceEdit() {
        String strMoney = et_amount.getText().toString();

        if (StringUtils.isEmpty(strMoney)) {
            btn_withdraw.setEnabled(false);
            return;
        }

        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            btn_withdraw.setEnabled(false);
            return;
        }

        if (money > commission) {
            ToastCenter.init().showCenter("输入金额超过可提现余额");
            btn_withdraw.setEnabled(false);
            return;
        }
        btn_withdraw.setEnabled(true);
    }

    //银行卡提现约束规则
    private boolean constraintBankEdit() {
        boolean result = false;
        String strMoney = et_amount.getText().toString();

        if (StringUtils.isEmpty(strMoney)) {
            tv_real_num.setText("");
            btn_withdraw.setEnabled(false);
            return result;
        }

        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            btn_withdraw.setEnabled(false);
            return result;
        }

        //低于最少金额时不做上限校验
        if (!(money < bankMinAmount)) {
            if (money > commission) {
                ToastCenter.init().showCenter("输入金额超过可提现余额");
                btn_withdraw.setEnabled(false);
                return result;
            }

            // A maximum of 0 means no upper limit.
            if (bankMaxAmount != 0 && money > bankMaxAmount) {
                ToastCenter.init().showCenter("单次提现不能超过¥" + df.format(bankMaxAmount));
                btn_withdraw.setEnabled(false);
                return result;
            }
        }

        btn_withdraw.setEnabled(true);
        result = true;
        return result;
    }

    //支持宝支付约束规则
    private boolean constraintAliPayEdit() {
        boolean result = false;
        String strMoney = et_amount.getText().toString();

        if (StringUtils.isEmpty(strMoney)) {
            tv_real_num.setText("");
            btn_withdraw.setEnabled(false);
            return result;
        }

        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            btn_withdraw.setEnabled(false);
            return result;
        }

        if (money > commission) {
            ToastCenter.init().showCenter("输入金额超过可提现余额");
            btn_withdraw.setEnabled(false);
            return result;
        }

        btn_withdraw.setEnabled(true);
        result = true;
        return result;
    }


    @Override
    public void showInfo(WithdrawInfoBean bean) {
        mInfoBean = bean;
        // The available amount is parsed as yuan as it stands, while the bank limits below are
        // divided by 100, so "5000" for a limit becomes 50.0.
        commission = Double.parseDouble(bean.getEnableApplyAmount());
        tvCanWithdraw.setText("￥" + bean.getEnableApplyAmount());
        tvWaitSettle.setText("￥" + bean.getWaitSettleAmount());
        tvIngCom.setText("￥" + bean.getProcessingApplyAmount());
        // With nothing available, the fill-all link is disabled.
        if (commission == 0) {
            tv_all.setEnabled(false);
        }
        // Parsed only when present, so the default of 20 stays otherwise.
        if (!TextUtils.isEmpty(bean.getServiceRate())) {
            rate = Double.parseDouble(bean.getServiceRate());
        }
        if (!TextUtils.isEmpty(bean.getBankcardMinAmount())) {
            bankMinAmount = Double.parseDouble(bean.getBankcardMinAmount()) / 100;
        }

        if (!TextUtils.isEmpty(bean.getBankcardMaxAmount())) {
            bankMaxAmount = Double.parseDouble(bean.getBankcardMaxAmount()) / 100;
        }
        // A flag of 0 hides that method; balance may already be hidden by the local setting in
        // initView.
        if (bean.getBalanceEnable() == 0) {
            rb_balance.setVisibility(View.GONE);
        }
        if (bean.getBankcardEnable() == 0) {
            rb_bank.setVisibility(View.GONE);
        }
        if (bean.getAlipayEnable() == 0) {
            rb_alipay.setVisibility(View.GONE);
        }
        if (bean.getWechatEnable() == 0) {
            rbWx.setVisibility(View.GONE);
        }

        setDefaultCheck();
    }

    /**
     * Checks the first visible of the radio group's first three children; if none of those is
     * visible nothing is checked and withDrawType stays empty.
     */
    private void setDefaultCheck() {
        if (radio_group != null) {
            RadioButton button0 = (RadioButton) radio_group.getChildAt(0);
            if (button0.getVisibility() == View.VISIBLE) {
                button0.setChecked(true);
                return;
            } else {
                RadioButton button1 = (RadioButton) radio_group.getChildAt(1);
                if (button1.getVisibility() == View.VISIBLE) {
                    button1.setChecked(true);
                    return;
                } else {
                    RadioButton button2 = (RadioButton) radio_group.getChildAt(2);
                    if (button2.getVisibility() == View.VISIBLE) {
                        button2.setChecked(true);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void withdrawSuccess() {
        // The amount is read before the field is cleared, since the result screen needs it.
        WithDrawResultActivity.start(this, et_amount.getText().toString(), withDrawType);
        et_amount.setText("");
        finish();
    }

    @Override
    public void onServiceFeeSuccess(int fee) {
        // Skips the update if the field was cleared before the fee arrived.
        if (TextUtils.isEmpty(et_amount.getText().toString())) {
            return;
        }
        Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
        int realAmount = (int) Math.round(amount) - fee;
        // The fee arrives in cents and is subtracted from the rounded cent amount before
        // converting back to yuan. For example, 1000 cents minus a fee of 6 gives 994, shown as
        // 9.94.
        float realAmountReal = (float) realAmount / 100;
        // The float is printed as is, so 1000 cents gives "10.0" rather than two decimals.
        tv_real_num.setText("" + realAmountReal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other combination, such as a cancelled bind screen, submits
        // nothing.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_BANK) {
            String bankNo = data.getStringExtra("bankNo");//联行号
            String cardNo = data.getStringExtra("cardNo");//卡号
            String bank = data.getStringExtra("bank");//开户银行
            String OpenBank = data.getStringExtra("OpenBank");//开户行
            String name = data.getStringExtra("name");//姓名
            // Maps the returned extras onto the bank request and adds the amount in cents.
            BankVo vo = new BankVo();
            vo.setBankNo(bankNo);
            vo.setBankCardNo(cardNo);
            vo.setBankName(bank);
            vo.setBankBranch(OpenBank);
            vo.setBankCardName(name);
            //提现金额
            Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
            vo.setApplyAmount((int) Math.round(amount));
            presenter.toWithDrawBank(vo);//提现
        } else if (requestCode == REQUEST_ALIPAY && resultCode == RESULT_ALIPAY) {
            //处理支付宝提现逻辑
            String account = data.getStringExtra("alipayAccount");//支付宝账号
            String name = data.getStringExtra("alipayName");//姓名
            Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;//提现金额
            presenter.toAliPay((int) Math.round(amount), account, name);
        } else if (requestCode == REQUEST_WX && resultCode == REQUEST_WX) {
            String account = data.getStringExtra("wxAccount");//账号
            String name = data.getStringExtra("wxName");//姓名
            Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;//提现金额
            presenter.toWx((int) Math.round(amount), account, name);
        }
    }


    /**
     * Bank check run on click, in order: non-empty, non-zero, at most commission, then the minimum
     * and maximum, each limit skipped when 0.
     */
    private boolean checkBankLegal() {
        boolean result = false;

        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        if (money > commission) {
            ToastCenter.init().showCenter("输入金额超过可提现余额");
            return result;
        }

        // Example: minimum 10 and input 9.5 shows the minimum toast and blocks the bind screen.
        if (bankMinAmount != 0 && money < bankMinAmount) {
            ToastCenter.init().showCenter("单次提现不能少于¥" + df.format(bankMinAmount));
            return result;
        }
        if (bankMaxAmount != 0 && money > bankMaxAmount) {
            ToastCenter.init().showCenter("单次提现不能超过¥" + df.format(bankMaxAmount));
            return result;
        }
        result = true;
        return result;
    }

    private boolean checkAliPayLegal() {
        boolean result = false;

        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        if (money > commission) {
            ToastCenter.init().showCenter("输入金额超过可提现余额");
            return result;
        }
        result = true;
        return result;
    }

    /**
     * Checks for a stored WeChat account before the amount, so an unbound user sees that toast
     * even with an empty field.
     */
    private boolean checkWxLegal() {
        boolean result = false;

        String strMoney = et_amount.getText().toString();
        String wxAc = SpManager.getInstance().getWxAccount();
        if (StringUtils.isEmpty(wxAc)) {
            ToastCenter.init().showCenter("暂无绑定微信");
            return result;
        }
        if (StringUtils.isEmpty(strMoney)) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        double money = Double.parseDouble(strMoney);
        if (money == 0) {
            ToastCenter.init().showCenter("请输入提现金额");
            return result;
        }
        if (money > commission) {
            ToastCenter.init().showCenter("输入金额超过可提现余额");
            return result;
        }
        result = true;
        return result;
    }

}
