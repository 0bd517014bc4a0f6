/*
 * Shows the progress of a single withdrawal application. start puts the applyId into the Intent,
 * initView reads it back and requests that application's result. On success, the callback writes
 * the apply time into the first step. It then fills the second step's label, time and icon
 * according to the apply status, and only status 2 also recolours the line between the steps.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.model.javabean.WithDrawResultVo;
import app.zalletix.remote.NetFactory;

import butterknife.BindView;

public class WithDrawRecordDetailActivity extends BaseActivity {


  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.iv_icon_bottom)
  ImageView ivIconBottom;
  @BindView(R.id.tv_time2)
  TextView tvTime2;
  @BindView(R.id.tv_content2)
  TextView tvContent2;
  @BindView(R.id.line2)
  View line2;
  @BindView(R.id.tv_title)
  TextView tv_title;

  /**
   * The "applyId" key must match the one initView reads; the id is stored as an int extra.
   */
  public static void start(Context context,int applyId) {
    Intent starter = new Intent(context, WithDrawRecordDetailActivity.class);
    starter.putExtra("applyId",applyId);
    context.startActivity(starter);
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_withdraw_record_detail, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tv_title.setText("提现明细");
    // Falls back to 0 when the extra is missing, and the request is still sent with that value.
    int applyId = getIntent().getIntExtra("applyId", 0);
    // The data is requested from initView rather than initData, so the bound views already exist
    // when the request starts.
    getData(applyId);
  }

  @Override
  public void initData() {
    super.initData();

  }


  private void getData(int applyId) {
    NetFactory.SERVICE_API.getWithDrawResult(applyId).subscribe(new DialogObserver<WithDrawResultVo>(this) {
      @Override
      public void onSuccess(WithDrawResultVo model) {
        tvTime.setText(model.getApplyTime());
        // Status 1 shows the expected-arrival label with a fixed seven-working-day text, 2 shows
        // the operate time, and 3 shows the invalid reason with the operate time. Any other status
        // leaves the second step as the layout defines it.
        switch (model.getApplyStatus()){
          case 1:
            tvContent2.setText("预计到账时间");
            tvTime2.setText("预计7个工作日到账");
            ivIconBottom.setImageResource(R.drawable.comm_fail);
            break;
          case 2:
            // Only the success case colours line2 with main_color.
            line2.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvContent2.setText("提现申请成功");
            tvTime2.setText(model.getOperateTime());
            ivIconBottom.setImageResource(R.drawable.comm_ok);
            break;
          case 3:
            // String concatenation prints "null" after the label if the server sends no reason.
            tvContent2.setText("失败原因: "+model.getInvalidReason());
            tvTime2.setText(model.getOperateTime());
            ivIconBottom.setImageResource(R.drawable.comm_fail);
            break;

        }

      }
    });
  }
}
