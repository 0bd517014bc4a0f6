/*
 * Confirms a submitted withdrawal request. start passes the amount and a channel key as string
 * extras. initView maps the channel key to a display name and writes one sentence with the amount
 * and that name into tvDesc. getData maps an application's status to an icon and a headline, and
 * for status 3 it also shows the button row and the reason.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.model.javabean.WithDrawResultVo;
import app.zalletix.remote.NetFactory;

import butterknife.BindView;

public class WithDrawResultActivity extends BaseActivity {


  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.btn_back)
  Button btnBack;
  @BindView(R.id.btn_tohome)
  Button btnTohome;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.ll_btns)
  LinearLayout ll_btns;

  /**
   * Both values travel as string extras; the channel should be one of "balance", "bank", "alipay"
   * or "wx" for a name to appear.
   */
  public static void start(Context context,String amount,String channel) {
    Intent starter = new Intent(context, WithDrawResultActivity.class);
    starter.putExtra("amount",amount);
    starter.putExtra("channel",channel);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_withdraw_result, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tv_title.setText("提现结果");
    String amount = getIntent().getStringExtra("amount");
    String channel = getIntent().getStringExtra("channel");
    String withDrawType="";
    // Switching on a null String throws NullPointerException, so the channel extra must be
    // present.
    switch (channel){
      case "balance":
        withDrawType="余额";
        break;
      case "bank":
        withDrawType ="银行卡";
        break;
      case "alipay":
        withDrawType="支付宝";
        break;
      case "wx":
        withDrawType="微信";
        break;
    }
    // An amount of "100" with channel "bank" gives 提现¥100至银行卡已申请成功，正在等待处理。预计7个工作日到账.
    tvDesc.setText("提现¥"+amount+"至"+withDrawType+"已申请成功，正在等待处理。预计7个工作日到账");
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    btnTohome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
  }

  @Override
  public void initData() {
    super.initData();
  }


  /**
   * Looks up the application by applyId and shows its status in the header icon and headline.
   */
  private void getData(int applyId) {
    NetFactory.SERVICE_API.getWithDrawResult(applyId).subscribe(new DialogObserver<WithDrawResultVo>(this) {
      @Override
      public void onSuccess(WithDrawResultVo model) {
        // Status 1 means pending, 2 success and 3 failure; any other value leaves the icon and
        // headline as the layout defines them.
        switch (model.getApplyStatus()){
          case 1:
            ivIcon.setImageResource(R.drawable.result_success);
            tvContent.setText("提现申请中...");
            break;
          case 2:
            ivIcon.setImageResource(R.drawable.result_fail);
            tvContent.setText("提现申请成功");
            break;
          case 3:
            // Only the failure case shows the button row and replaces the description with the
            // server's invalid reason.
            ll_btns.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.result_success);
            tvContent.setText("提现申请失败");
            tvDesc.setText(model.getInvalidReason());
            break;

        }


      }
    });
  }

}
