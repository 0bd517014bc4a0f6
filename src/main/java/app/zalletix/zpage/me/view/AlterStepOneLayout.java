/*
 * First step of changing the bound phone: it shows the current number, sends it a verification
 * code and checks that code before revealing step two. Sending a code opens a block-puzzle
 * captcha, and only the captcha result triggers the SMS request. A successful send starts a
 * CountTimer that calls back into this view to lock and then unlock the send button. Once the code
 * is verified, dealData's step views and top bar are switched to the next step.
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
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class AlterStepOneLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.et_login_activity_msgCode)
    EditText editText;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvError)
    TextView tvError;

    private Context context;
    private GetMsgCodePresenter getMsgCodePresenter;
    //验证码发送后是否有返回结果
    private boolean isWaitVerifyCodeReturn = false;
    /**
     * Created anew on each successful SMS send and released by cancel; it is null until a code has
     * been sent.
     */
    private CountTimer mCountTimer;
    private RxAppCompatActivity activity;

    public AlterStepOneLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AlterStepOneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AlterStepOneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The phone shown here comes from the stored customer info JSON, and the send and next steps
     * later read it back from tvPhone rather than from that JSON.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_alter_step_one, this, true);
        ButterKnife.bind(this, view);
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        tvPhone.setText(customerInfo.getPhone());
    }

    /**
     * Wires both buttons; until this runs, tvSend and tvNext have no click handlers and
     * getMsgCodePresenter is null. The step views and top bar are passed in so that a verified
     * code can move the page to step two.
     */
    public void dealData(AlterPhoneActivity activity, AlterStepOneLayout step1, AlterStepTwoLayout step2, AlterTopLayout top) {
        this.activity = activity;
        getMsgCodePresenter = new GetMsgCodePresenter(this);
        tvSend.setOnClickListener(view -> {
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(activity, activity);
            blockPuzzleDialog.show();
            // The SMS request only goes out once the puzzle reports a captcha result, and it
            // passes 7 as the code type along with the activity.
            blockPuzzleDialog.setOnBlockPuzzleListener((captchaBean) -> getMsgCodePresenter.getMsgCode(tvPhone.getText().toString(), 7, captchaBean, activity));
        });

        tvNext.setOnClickListener(v -> {
            // The server checks the typed code against the displayed current phone; both values
            // are sent as plain strings read from the views.
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", tvPhone.getText().toString());
            map.put("verificationCode", editText.getText().toString());
            NetFactory.SERVICE_API.bindVerify(map).subscribe(new SuccessObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    // Any successful response advances, whatever its Boolean value: the error is
                    // hidden, step one is replaced by step two and the top bar is marked.
                    tvError.setVisibility(INVISIBLE);
                    step1.setVisibility(GONE);
                    step2.setVisibility(VISIBLE);
                    top.isNext(true);
                }

                @Override
                protected boolean onFail(String errorCode, String errorMsg) {
                    // Shows the server's error text under the input and keeps the page on step
                    // one.
                    tvError.setVisibility(VISIBLE);
                    tvError.setText(errorMsg);
                    return false;
                }
            });
        });
    }

    /**
     * Bound to the SMS code field; the phone here is shown in a TextView. Spaces are
     * dropped before the length check, so "138 0000 0000" counts as 11 digits.
     */
    @OnTextChanged(value = R.id.et_login_activity_msgCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // While a sent code's countdown runs, isWaitVerifyCodeReturn keeps the send button
        // disabled even when the phone has 11 digits.
        if (StringUtils.isEmpty(tvPhone.getText().toString()) || tvPhone.getText().toString().replaceAll(" ", "").length() != 11 || isWaitVerifyCodeReturn) {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }

        // Next only needs both fields non-empty; the code's length is not checked here and is left
        // to bindVerify.
        if (StringUtils.isEmpty(tvPhone.getText().toString()) || StringUtils.isEmpty(editText.getText().toString())) {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.bg_round_main_color);
        }

    }

    /**
     * Loading and error callbacks from GetMsgCodeView are empty, so this view shows nothing for
     * them.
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
        // The server message is shown whatever its code, but only code 0 sets the wait flag and
        // starts the countdown that locks the send button.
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
     * Called by CountTimer when the countdown starts; it disables send and greys its background.
     */
    @Override
    public void startTimerTvColor() {
        tvSend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets the next afterTextChanged enable send again; the background is
        // not changed here.
        isWaitVerifyCodeReturn = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Stops a running countdown and drops the timer; with no code sent yet it does nothing, and
     * the wait flag is left as it is.
     */
    public void cancel() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
