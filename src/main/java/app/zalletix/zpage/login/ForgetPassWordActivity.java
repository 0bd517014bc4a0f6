/*
 * Walks a signed-in user through resetting their password in two panes on one screen. The number
 * comes from LoginManager's stored user info and is shown masked. Tapping the code link first asks
 * ByPhonePresenter whether the account exists. After a block-puzzle captcha is solved,
 * GetMsgCodePresenter sends an SMS code and a CountTimer locks the link. Next sends the number and
 * code to ForgetPresenter, and a non-empty reply swaps to the password pane, where Commit sends
 * MD5 hashes of both entries to ForgetResetPresenter; every presenter answers through the view
 * interfaces implemented here.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.PhoneUtils;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.forget.ForgetModule;
import app.zalletix.presenter.forget.ForgetPresenter;
import app.zalletix.presenter.forget.ForgetResetModule;
import app.zalletix.presenter.forget.ForgetResetPresenter;
import app.zalletix.presenter.forget.ForgetResetView;
import app.zalletix.presenter.forget.ForgetView;
import app.zalletix.presenter.login.ByPhonePresenter;
import app.zalletix.presenter.login.ByPhoneView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.MD5Util;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

public class ForgetPassWordActivity extends BaseActivity implements CountTimer.OnBacllkCountTimer, GetMsgCodeView, ForgetView, ForgetResetView, ByPhoneView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Typed as a TextView because it only displays the stored number; initView fills it, and
     * afterTextChanged still reads it to decide whether the code link is enabled.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_forget_pwd_activity_msgCode)
    EditText etMsgCode;
    @BindView(R.id.tv_forget_pwd_activity_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.bt_forget_pwd_activity_next)
    Button btNext;
    @BindView(R.id.tv_forget_pwd_activity_errMsg)
    TextView tvMsgErr;
    @BindView(R.id.ll_forget_pwd_activity_validation)
    LinearLayout llValidation;
    @BindView(R.id.tv_activity_forget_pass_find)
    TextView tv_activity_forget_pass_find;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_button_hint)
    RelativeLayout rl_button_hint;
    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.ll_forget_pwd_activity_modify)
    LinearLayout llModify;
    @BindView(R.id.et_forget_pwd_activity_pwd)
    EditText etPwd;
    @BindView(R.id.et_forget_pwd_activity_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_forget_pwd_activity_errPwd)
    TextView tvPwdErr;
    @BindView(R.id.bt_forget_pwd_activity_commit)
    Button btCommit;
    @BindView(R.id.iv_forget_pwd_activity_show_new)
    ImageView ivShowPwd;
    @BindView(R.id.iv_forget_pwd_activity_show_again)
    ImageView ivHidePwd;

    /**
     * Raw number from the user info; it stays null if that lookup throws in initView, and then the
     * code link does nothing.
     */
    private String phone;
    /**
     * Copied from phone on every tap of the code link, before the server replies, and later sent
     * by both Next and Commit.
     */
    private String originalMobile = "";    // 存储用于提交的手机号
    /**
     * Replaced on each successful SMS send and cancelled in onDestroy.
     */
    private CountTimer mCountTimer;
    private ForgetPresenter mForgetPresenter;
    private ForgetResetPresenter mForgetResetPresenter;
    private GetMsgCodePresenter mGetMsgCodePresenter;
    private ByPhonePresenter mByPhonePresenter;
    /**
     * True from a successful SMS send until the CountTimer reports its end. While true,
     * afterTextChanged keeps the code link disabled and getByPhone returns before opening another
     * puzzle.
     */
    private boolean isWaitVerifyCodeReturn = false;


    /**
     * Holds the result of the last solved BlockPuzzleDialog; it is set only inside the puzzle
     * listeners and is passed on to getMsgCode.
     */
    private SMSBody.CaptchaBean mCaptchaBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title layout to the BaseActivity overload after the
        // platform onCreate has run.
        onCreate(savedInstanceState, R.layout.activity_forget_pass_word, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // getIntExtra defaults to 0, so a launch without the extra takes the else branch, with a
        // blank title and the label shown.
        if (getIntent().getIntExtra("isSettingLogin", 0) == 1) {
            tvTitle.setText("找回密码");
            tv_activity_forget_pass_find.setVisibility(View.GONE);
        } else {
            tvTitle.setText("");
            tv_activity_forget_pass_find.setVisibility(View.VISIBLE);
        }
        // Without user info the exception is only printed, phone stays null and etPhone keeps its
        // layout text.
        try {
            phone = LoginManager.getInstance().getUserInfo().getPhone();
            etPhone.setText(PhoneUtils.blurPhone(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each presenter gets this activity as its callback view, so their results arrive in the
        // interface methods further down.
        mGetMsgCodePresenter = new GetMsgCodePresenter(this);
        mForgetPresenter = new ForgetPresenter(this);
        mForgetResetPresenter = new ForgetResetPresenter(this);
        mByPhonePresenter = new ByPhonePresenter(this);
        // The screen always opens on the code-validation pane.
        checkLayout(false);
    }

    /**
     * validationSuccess : 验证码正确
     */
    private void checkLayout(boolean validationSuccess) {
        // false shows only the code pane with both hint rows hidden. true hides it, shows the
        // password pane with the password-rule hint and relabels tv_activity_forget_pass_find.
        // Only initView passes false.
        if (!validationSuccess) {
            llValidation.setVisibility(View.VISIBLE);
            llModify.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            rl_button_hint.setVisibility(View.GONE);
        } else {
            llValidation.setVisibility(View.GONE);
            llModify.setVisibility(View.VISIBLE);
            tv_activity_forget_pass_find.setText("设置密码");
            tv_hint.setText("6-20个英文字母、数字或符号（除空格）");
            tv_hint.setVisibility(View.VISIBLE);
            rl_button_hint.setVisibility(View.GONE);
            // 两个密码框 有时被改为可见密码
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick({R.id.ibt_back, R.id.bt_forget_pwd_activity_next, R.id.tv_forget_pwd_activity_getMsgCode
            , R.id.iv_forget_pwd_activity_show_new, R.id.iv_forget_pwd_activity_show_again, R.id.bt_forget_pwd_activity_commit})
    public void onClick(View v) {
        // One handler serves every bound click and branches on the view id.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_forget_pwd_activity_getMsgCode://点击获取验证码
                // The tap does not send an SMS: it asks the server whether the number has an
                // account, and getByPhone carries on from the reply. originalMobile is set at
                // once, so it already holds this number if Next is pressed before that reply.
                if (!TextUtils.isEmpty(phone)) {
                    mByPhonePresenter.getByPhone(phone, this);
                    originalMobile = phone;
                }

                break;
            case R.id.bt_forget_pwd_activity_next:
                // The code is sent as typed. afterTextChanged enables this button only while both
                // the phone text and the code are non-empty.
                mForgetPresenter.getForgetSuccess(new ForgetModule(originalMobile, etMsgCode.getText().toString()), this);
                break;
            case R.id.iv_forget_pwd_activity_show_new://显隐密码
                checkEditType(etPwd, ivShowPwd);
                break;
            case R.id.iv_forget_pwd_activity_show_again:
                checkEditType(etPwdAgain, ivHidePwd);
                break;
            case R.id.bt_forget_pwd_activity_commit://点击提交
                String pwd = etPwd.getText().toString();
                String pwdAgain = etPwdAgain.getText().toString();
                // A mismatch stops here, with the message in tvPwdErr; afterTextChanged clears it
                // on the next edit. When the entries match, each is hashed on its own with
                // MD5Util.encrypt. No length or character check is made in this class.
                if (!StringUtils.isEquals(pwd, pwdAgain)) {
                    tvPwdErr.setText(getResources().getText(R.string.pwd_different));
                } else {
                    mForgetResetPresenter.getResetSuccess(new ForgetResetModule(originalMobile, MD5Util.encrypt(pwd), MD5Util.encrypt(pwdAgain)), this);
                }
                break;
        }
    }

    private void checkEditType(EditText et, ImageView iv) {
        // The two branches swap the field between a masked and a visible input type and move the
        // caret back to the end of the text. An input type equal to neither value matches no
        // branch, so the tap changes nothing.
        if (et.getInputType() == 129) {
            et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et.setSelection(et.getText().length());
            iv.setImageResource(R.drawable.hide_pwd);
        } else if (et.getInputType() == 144) {
            et.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            et.setSelection(et.getText().length());
            iv.setImageResource(R.drawable.show_pwd);
        }
    }

    /**
     * Fires after any edit in the four fields. The pane that is visible decides which controls are
     * refreshed.
     */
    @OnTextChanged(value = {R.id.et_phone, R.id.et_forget_pwd_activity_msgCode, R.id.et_forget_pwd_activity_pwd, R.id.et_forget_pwd_activity_again}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (llValidation.getVisibility() == View.VISIBLE) {
            tvMsgErr.setText("");
            // Spaces are removed before the length test. For example, a 13-character display with
            // two spaces counts as 11 and enables the link, unless an SMS wait is pending.
            if (!StringUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().replaceAll(" ", "").length() == 11 && !isWaitVerifyCodeReturn) {
                tvGetMsgCode.setEnabled(true);
                tvGetMsgCode.setTextColor(getResources().getColor(R.color.color_orange));
            } else {
                tvGetMsgCode.setEnabled(false);
                tvGetMsgCode.setTextColor(getResources().getColor(R.color.tv_color_b2));
            }
            // Next needs only non-empty phone text and a non-empty code; the code's length is not
            // checked here.
            if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(etMsgCode.getText().toString())) {
                btNext.setEnabled(true);
                btNext.setBackgroundResource(R.drawable.bg_round_main_color);
            } else {
                btNext.setEnabled(false);
                btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
        } else {
            tvPwdErr.setText("");
            // Commit needs both password fields non-empty. Whether they match is checked only on
            // click.
            if (!StringUtils.isEmpty(etPwd.getText().toString()) && !StringUtils.isEmpty(etPwdAgain.getText().toString())) {
                btCommit.setEnabled(true);
                btCommit.setBackgroundResource(R.drawable.bg_round_main_color);
            } else {
                btCommit.setEnabled(false);
                btCommit.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
        }
    }

    @Override
    public void initData() {
        // Adds nothing: the screen's data is read from the user info in initView.
        super.initData();
    }

    @Override
    public void startTimerTvColor() {
        // CountTimer callback at the start of counting; it only greys the text.
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.tv_color_b2));
    }

    @Override
    public void endTimerTvColor() {
        // The flag is cleared before the link is re-enabled, so later edits in afterTextChanged
        // also keep it enabled.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.color_orange));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer from driving tvGetMsgCode once the activity is gone. The null check
        // covers a screen where no SMS was sent.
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
        // All presenters report failures here, so every error message lands in tvMsgErr whichever
        // pane is showing.
        tvMsgErr.setText(msg);
    }

    @Override
    public void smsCodeSuccess(SMSBean smsBean) {
        // The server message is toasted for every code. 0 starts the countdown. 1 shows a puzzle
        // whose success re-runs the existence check, not getMsgCode. Other codes only toast.
        ToastCenter.init().showCenter(smsBean.getMessage());
        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            // The timer is bound to the link view and registers this activity for its start and
            // end callbacks.
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }else if(smsBean.getCode() == 1){
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this,this);
            blockPuzzleDialog.show();
            blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                mCaptchaBean = captchaBean;
               mByPhonePresenter.getByPhone(phone, this);
            });
        }

    }

    /**
     * 验证码验证成功
     */
    @Override
    public void getForgetSuccess(String str) {
        // An empty reply leaves the user on the code pane. A non-empty one is toasted and switches
        // to the password pane.
        if (!StringUtils.isEmpty(str)) {
            FToastUtils.init().show(str);
            checkLayout(true);
        }
    }

    /**
     * 设置密码成功
     */
    @Override
    public void getResetSuccess(String str) {
        if (!StringUtils.isEmpty(str)) {
            FToastUtils.init().show(str);
            // The login screen is started before LoginManager logs out.
            startActivity(new Intent(this, LoginActivity.class), true);
            LoginManager.getInstance().logout();
        }
    }


    @Override
    public void getByPhone(boolean isHave) {
        // isHave is the ByPhonePresenter answer to the check started from the code link.
        if (isHave) {
           //存在

            if (StringUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
            } else if (!PatternUtil.isMobileNO(phone)) {
                showToast("手机号码不正确");
            } else {
                // A fast repeat tap or a pending SMS wait skips the puzzle silently; tv_error is
                // still hidden below for a valid number.
                if (!fastClickAvoider.isFastClick()) {
                    if (isWaitVerifyCodeReturn) {
                        return;
                    }
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this,this);
                    blockPuzzleDialog.show();
                    blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                        mCaptchaBean = captchaBean;
                        // This listener is the only place that requests the SMS: the puzzle result
                        // is stored, then sent with the phone and the request type 3.
                        mGetMsgCodePresenter.getMsgCode(phone, 3,mCaptchaBean, this);//发送验证码
                    });

                }
                tv_error.setVisibility(View.GONE);
            }
        } else {

            //不存在
            tv_error.setVisibility(View.VISIBLE);
            // An unknown number shows the inline error and sends nothing.
            tv_error.setText("用户不存在请注册");

        }
    }



}
