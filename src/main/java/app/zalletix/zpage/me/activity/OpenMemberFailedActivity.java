/*
 * Shows the result page after opening a membership does not succeed, titled with the
 * unknown-payment-result string. The back button finishes the screen, and the wander-around button
 * goes home through UIHelper. The contact button runs toService, which chooses between an in-app
 * customer-service chat and a call dialog.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

/*
 * 开通会员失败页
 * */
public class OpenMemberFailedActivity extends BaseActivity {
	@BindView(R.id.ibt_back)
	ImageButton ibtBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_to_see)
	TextView tvToSee;
	@BindView(R.id.btn_wander_around)
	Button btnWanderAround;
	@BindView(R.id.tv_failed)
	TextView tvFailed;
	@BindView(R.id.tv_contact_server)
	TextView tvContactServer;
	private String mTradeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate(savedInstanceState, R.layout.activity_open_member_failed, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText(getString(R.string.pay_result_unknown));
	}

	@OnClick({R.id.ibt_back, R.id.tv_contact_server, R.id.btn_wander_around})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.tv_contact_server:
				toService();
				break;
			case R.id.btn_wander_around:
				UIHelper.startHome(OpenMemberFailedActivity.this);
				break;
			default:
				break;
		}
	}

	/**
	 * 联系在线客服
	 */
	public void toService() {
		// When UIHelper allows the service entry, chat is tried; otherwise the fixed phone number
		// is offered through the call dialog.
		if (UIHelper.isShowService(this)) {
			// A chat session needs a platform template id; without one, a toast explains that
			// online service is not available.
			if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
				// Customer info is parsed from the JSON returned by Constants.getInfo, to supply
				// the id and phone for the chat parameters.
				LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

				ChatParamsBody chatParamsBody = new ChatParamsBody();
				chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
				// Fields are joined with underscores in a fixed order: customer id, "2", "1.0.6",
				// "Android", app name, phone, channel id. For example, id 15 with phone P and
				// channel C gives "15_2_1.0.6_Android_<app name>_P_C".
				chatParamsBody.erpparam = String.valueOf(customerInfo.getCustomerId()) + "_" + "2" + "_" + "1.0.6" + "_" + "Android" + "_" +
						getResources().getString(R.string.app_name) + "_" + customerInfo.getPhone() + "_" + Constants.getChannelId();

				CustomerServiceChatUtils.getInstance().startChat(this, chatParamsBody);

			} else {
				FToastUtils.init().setGrivity(Gravity.CENTER);
				FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
			}
		} else {
			showDialog("400-000-0000");
		}
	}

	private void showDialog(final String phoneNum) {
		// The number is the dialog's message; "取消" only dismisses the dialog, while "呼叫" dismisses
		// it and then passes the same number to UIHelper.startToPhone.
		final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(OpenMemberFailedActivity.this, phoneNum, "", "取消", "呼叫", null);
		hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
			@Override
			public void onLeftClickListener() {
				hintDialog.dismiss();
			}

			@Override
			public void onRightClickListener() {
				hintDialog.dismiss();
				UIHelper.startToPhone(OpenMemberFailedActivity.this, phoneNum);
			}

			@Override
			public void onCentreClickListener() {

			}
		});
		hintDialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
