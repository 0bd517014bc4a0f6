/*
 * Manages the pay password. Each onResume asks PayPresenter whether a password is set, and
 * getIsPay shows either the set entry alone or the modify and retrieve entries. The set entry
 * opens EditPayPasswordActivity with extra_setting true, and retrieve opens it without that extra.
 * Modify opens FindPayPasswordActivity only once a password exists.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.presenter.pay.PayView;

import butterknife.BindView;
import butterknife.OnClick;

public class PayPasswordActivity extends BaseActivity implements PayView{
	@BindView( R.id.ibt_back)
	ImageView ivBack;
	@BindView( R.id.tv_title)
	TextView tvTitle;
	@BindView( R.id.setPassWord)
	LinearLayout setPassWord;
	@BindView( R.id.modifyPassword)
	LinearLayout modifyPassword;
	@BindView( R.id.retrievePassword)
	LinearLayout retrievePassword;
	private PayPresenter mPayPresenter;

	/**
	 * False until getIsPay first answers, so an early tap on modify shows the set-first toast.
	 */
	private boolean isHavePay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate(savedInstanceState,R.layout.activity_pay_password,R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText("支付密码管理");
	}

	@Override
	public void initData() {
		super.initData();
		mPayPresenter = new PayPresenter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queried on every resume, so the entries reflect a password just set on a screen started
		// from here.
		mPayPresenter.getIsPay(this);
	}

	@OnClick({R.id.ibt_back, R.id.setPassWord, R.id.modifyPassword, R.id.retrievePassword})
	public void OnClick(View v){
		switch (v.getId()){
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.setPassWord:
				Intent intent = new Intent(PayPasswordActivity.this,EditPayPasswordActivity.class);
				intent.putExtra("extra_setting",true);
				startActivity(intent,false);
				break;
			case R.id.modifyPassword:
				if (isHavePay){
					startActivity(new Intent(PayPasswordActivity.this,FindPayPasswordActivity.class),false);
				}else{
					showToast("请先设置支付密码！");
				}
				break;
			case R.id.retrievePassword:
				startActivity(new Intent(PayPasswordActivity.this,EditPayPasswordActivity.class),false);
				break;
			default:
				break;
		}
	}

	@Override
	public void getIsPay(boolean isHavePay) {
		this.isHavePay = isHavePay;
		// Exactly one group is visible: with no password only the set entry shows; with a
		// password, set is hidden and modify and retrieve show.
		setPassWord.setVisibility(isHavePay?View.GONE:View.VISIBLE);
		modifyPassword.setVisibility(isHavePay?View.VISIBLE:View.GONE);
		retrievePassword.setVisibility(isHavePay?View.VISIBLE:View.GONE);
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
		showToast(msg);
	}
}
