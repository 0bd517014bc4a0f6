/*
 * Activates a platinum membership from an entity card number, an activation code and an optional
 * inviter phone. Typing in the activation code field recolours the submit button. Tapping the
 * button builds an ActivateVipModule and sends it through the ActivateVipPresenter created in
 * initData. On a non-null result, getActivateVip merges the new phone, expiry, balance and member
 * type into the customer info cached in Constants as JSON, writes it back, and opens
 * PlatinumActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ActivateVipResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.vip.ActivateVipModule;
import app.zalletix.presenter.vip.ActivateVipPresenter;
import app.zalletix.presenter.vip.ActivateVipView;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;

/**
 * Describe:激活码激活
 */
public class ActivateCodeActivity extends BaseActivity implements ActivateVipView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_activity_code_account)
    EditText ed_activity_code_account;
    @BindView(R.id.ed_activity_code_activation_code)
    EditText ed_activity_code_activation_code;
    @BindView(R.id.ed_activity_code_invitation_code)
    EditText ed_activity_code_invitation_code;
    @BindView(R.id.btn_activity_code_immediately)
    Button btn_activity_code_immediately;
    private ActivateVipPresenter mActivateVipPresenter;
    public final  String TAG = "ActivateCodeActivity.class";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_activate_code, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("激活白金会员");
    }

    @Override
    public void initData() {
        super.initData();
        mActivateVipPresenter = new ActivateVipPresenter(this,this);
        // The presenter is kept both in the field used by the click handler and in the inherited
        // presenters list; the field is only set once initData has run.
        presenters.add(mActivateVipPresenter);
    }

    /**
     * Only changes to the activation code field trigger this, so editing the account field alone
     * leaves the button as it is. The first background is used when both account and code are
     * non-empty, otherwise the second.
     */
    @OnTextChanged(value = R.id.ed_activity_code_activation_code,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable s){
        if (!TextUtils.isEmpty(ed_activity_code_account.getText().toString())&&!TextUtils.isEmpty(s.toString())){
            btn_activity_code_immediately.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
        }else {
            btn_activity_code_immediately.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        }
    }

    @OnClick({R.id.btn_activity_code_immediately})
    public void OnClick(View v)
    {
        ActivateVipModule activateVipModule = null;
            switch (v.getId()) {
            case  R.id.btn_activity_code_immediately:
                activateVipModule =new ActivateVipModule();
                activateVipModule.setEntityCardNo(ed_activity_code_account.getText().toString());
                activateVipModule.setActivationCode(ed_activity_code_activation_code.getText().toString());
                // An empty invitation field sends an empty phone. A non-empty one must pass
                // PatternUtil.isMobileNO, or the request is not sent.
                String invitation_code = ed_activity_code_invitation_code.getText().toString();
                if (TextUtils.isEmpty(invitation_code)){
                    activateVipModule.setGuideMajorPhone("");
                }else {
                    if (PatternUtil.isMobileNO(invitation_code)){
                        activateVipModule.setGuideMajorPhone(invitation_code);
                    }else {
                        FToastUtils.init().show("手机号码不正确");
                        // Breaking out of the switch here skips the presenter call, so an invalid
                        // phone only shows the toast.
                        break;
                    }
                }
                mActivateVipPresenter.getActivateVip(activateVipModule);
                break;
        }
    }

    /**
     * Both loading callbacks are empty, so no progress indicator appears while the request runs.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        FToastUtils.init().setGrivity(Gravity.CENTER);
        FToastUtils.init().show(msg);
    }

    @Override
    public void getActivateVip(ActivateVipResult vipResult) {
        // A null result is ignored without any message.
        if (vipResult!= null){
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("激活成功");
            //cacheInfo 绑定手机号， 手机号过期时间， 经济卡余额，会员类型
            LoginResult.CustomerInfoBean customerInfoBean =new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
            customerInfoBean.setPhone(vipResult.getPhone());
            customerInfoBean.setVipExpireTime(vipResult.getExpireTime());
            customerInfoBean.setEconomicalMoney(vipResult.getEconomicalMoney());
            LoginResult.CustomerInfoBean.VipType vipType = customerInfoBean.getVipType();
            vipType.setVipType(vipResult.getVipType().getVipType());
            customerInfoBean.setVipType(vipType);
            // Writing the merged object back keeps later readers of Constants.getInfo in step with
            // the new membership.
            Constants.cacheInfo(new Gson().toJson(customerInfoBean));
            startActivity(new Intent(this,PlatinumActivity.class),true);
        }
    }

}
