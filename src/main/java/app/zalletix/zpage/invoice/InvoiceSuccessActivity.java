/*
 * Shows the result of an invoice submission, success or failure, from the flag and order number
 * given to start. initView sets the text, icon and visible controls from that flag. The click
 * handler then posts event code 7 or 8 on AppEventBus, the codes InvoiceFragment refreshes on, or
 * it opens the invoice detail for the stored order number. Every branch closes this screen.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * Description:提交结果（成功或者失败）
 */
public class InvoiceSuccessActivity extends BaseActivity {

    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public static String IS_SUCCESS = "isSuccess";
    public static String ORDER_NO = "orderNo";
    /**
     * Read from the intent in initView and used only by the details button.
     */
    private String orderNo;

    public static void start(Context context, boolean isSuccess,String orderNo){
        Intent starter = new Intent(context, InvoiceSuccessActivity.class);
        starter.putExtra(IS_SUCCESS,isSuccess);
        starter.putExtra(ORDER_NO,orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_success_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提交成功");

        // A missing flag reads as false, so the failure layout is shown.
        boolean isSuccess = getIntent().getBooleanExtra(IS_SUCCESS,false);
        orderNo = getIntent().getStringExtra(ORDER_NO);

        tvContent.setText(isSuccess ? "提交成功":"提交失败");
        tvHint.setText(isSuccess ? "电子发票24小时内开出" : "提交失败了，重新申请一下吧～");

        // The two layouts exclude each other: success shows the constraint group and hides tvGo,
        // and failure does the reverse.
        constraint.setVisibility(isSuccess ? View.VISIBLE:View.GONE);
        tvGo.setVisibility(isSuccess ? View.GONE:View.VISIBLE);

        // The success or failure icon is placed in the top drawable slot, above the result text.
        tvContent.setCompoundDrawables(null,isSuccess ? ShopPriceCenter.getInstance().getDrawable(this,R.drawable.img_successful_lucencybg) :
                ShopPriceCenter.getInstance().getDrawable(this,R.drawable.img_fail_lucencybg),null,null);
    }

    @OnClick({R.id.tvReload,R.id.tvDetails,R.id.tvGo})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvReload:
                ZhugeSDK.getInstance().track(this,"submit_success_record_click");
                // Code 7 makes InvoiceFragment instances reload their lists before this screen
                // closes.
                AppEventBus.getInstance().post(7);
                finish();
                break;
                //发票详情
            case R.id.tvDetails:
                // The detail screen is started before finish, so it opens in place of this one for
                // the same order number.
                InvoiceDetailActivity.start(this,orderNo);
                ZhugeSDK.getInstance().track(this,"submit_success_detail_click");
                finish();
                break;
                //返回前页
            case R.id.tvGo:
                ZhugeSDK.getInstance().track(this,"submit_success_return_click");
                AppEventBus.getInstance().post(8);
                finish();
                break;
                default:;
        }
    }

}
