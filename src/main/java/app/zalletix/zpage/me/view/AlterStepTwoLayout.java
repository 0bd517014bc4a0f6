/*
 * Second step of changing the bound phone: the user enters a new number, gets a code for it and
 * binds it. The send button first asks the server whether the number is already registered for the
 * channel, and only a free number leads to the captcha and the SMS request. Finish posts the
 * number, code and channel id, then on success swaps the host screen's panels and title. Both
 * buttons validate the number through dealPhone, and a CountTimer locks send between codes just as
 * in step one.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;

public class AlterStepTwoLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {

    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvError)
    TextView tvError;
    /**
     * The phone input may contain separator spaces, which dealPhone and afterTextChanged strip
     * before checking.
     */
    @BindView(R.id.et_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_login_activity_msgCode)
    EditText editText;

    private GetMsgCodePresenter getMsgCodePresenter;
    private CountTimer mCountTimer;
    //验证码发送后是否有返回结果
    private boolean isWaitVerifyCodeReturn = false;

    public AlterStepTwoLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public AlterStepTwoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlterStepTwoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_step_two, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Must run before the buttons do anything; llNormal, llFinish and tvTitle belong to the host
     * screen and are only switched once binding succeeds.
     */
    public void dealData(AlterPhoneActivity activity, LinearLayout llNormal, LinearLayout llFinish, TextView tvTitle) {
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        tvSend.setOnClickListener(view -> {
            String phone = dealPhone();
            // Only a number that passed dealPhone goes on to the lookup; dealPhone has already
            // shown a toast for the rejected cases.
            if (!StringUtils.isEmpty(phone)) {
                // The number is looked up under the channel id from the string resources; a false
                // result means it is free, and only then do the captcha and the SMS request with
                // type 1 run.
                NetFactory.SERVICE_API.getByPhone(phone, App.getContext().getString(R.string.easy_channel_id)).subscribe(new SuccessObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {
                        if (!model) {
                            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(activity, activity);
                            blockPuzzleDialog.show();
                            blockPuzzleDialog.setOnBlockPuzzleListener((captchaBean) -> getMsgCodePresenter.getMsgCode(phone, 1, captchaBean, activity));
                        } else {
                            // A true result blocks sending and shows a toast instead.
                            ToastCenter.init().showCenter("该手机号已注册，请重新输入");
                        }
                    }
                });
            }
        });
        tvFinish.setOnClickListener(view -> {
            String phone = dealPhone();
            // Finish reads and validates the field again at click time, so it sends whatever
            // number is in the field now.
            if (phone != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("verificationCode", editText.getText().toString());
                // This channel id comes from Constants, not from the string resource used by the
                // lookup.
                map.put("channelId", Constants.getChannelId());
                // bindPhone goes through SERVICE_API_2 and returns the whole result entity, so
                // success is judged by its code and not by onSuccess alone.
                NetFactory.SERVICE_API_2.bindPhone(map).subscribe(new SuccessObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> model) {
                        // Code "0" is the only success; the code is compared as a string, so a
                        // null code falls into the error branch.
                        if ("0".equals(model.getCode())) {
                            tvError.setVisibility(INVISIBLE);
                            llNormal.setVisibility(GONE);
                            llFinish.setVisibility(VISIBLE);
                            tvTitle.setText("绑定成功");
                        } else {
                            tvError.setVisibility(VISIBLE);
                            tvError.setText(model.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Nullable
    private String dealPhone() {
        // Returns the number without spaces, or null after a toast when it is empty or rejected by
        // PatternUtil.isMobileNO; for example, "139 1234 5678" is checked as "13912345678".
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(phone)) {
            ToastCenter.init().showCenter("请输入手机号码");
            phone = null;
        } else if (!PatternUtil.isMobileNO(phone)) {
            phone = null;
            ToastCenter.init().showCenter("手机号码不正确");
        }
        return phone;
    }

    @OnTextChanged(value = {R.id.et_login_activity_phone, R.id.et_login_activity_msgCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Bound to both fields, so typing in either one refreshes both buttons; send needs 11
        // digits once spaces are removed and no running countdown.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11 || isWaitVerifyCodeReturn) {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }

        // Finish checks only that both raw fields are non-empty; full phone validation waits for
        // the click.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || StringUtils.isEmpty(editText.getText().toString())) {
            tvFinish.setEnabled(false);
            tvFinish.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            tvFinish.setEnabled(true);
            tvFinish.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    /**
     * Loading and error callbacks are empty here, so nothing is shown for them.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void smsCodeSuccess(SMSBean smsBean) {
        // The message is shown for every result, but only code 0 locks send and starts the
        // countdown.
        ToastCenter.init().showCenter(smsBean.getMessage());
        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            mCountTimer = new CountTimer(tvSend);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        }
    }

    /**
     * CountTimer calls this as the countdown starts, disabling and greying send.
     */
    @Override
    public void startTimerTvColor() {
        tvSend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets afterTextChanged enable send again; the background is left as the
        // timer set it.
        isWaitVerifyCodeReturn = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }


}
