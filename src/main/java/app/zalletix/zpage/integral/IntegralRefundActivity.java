/*
 * Shows the after-sale detail of an order whose points were returned after the merchant cancelled
 * it. start puts storeId and orderBackId into the intent, and onCreate reads them back. initView
 * requests the refund details with those ids, and bindData fills the views and keeps the response
 * in mData. The three click actions (call service, copy the return number, open the related order)
 * each do nothing until that response has arrived and mData is set.
 */
package app.zalletix.zpage.integral;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

public class IntegralRefundActivity extends BaseActivity
{
    @BindView(R.id.iv_commodityUrl)
    ImageView ivCommodityUrl;
    @BindView(R.id.tv_commodityName)
    DecorationTextView tvCommodityName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rcrl_goods)
    RCRelativeLayout rcrlGoods;
    @BindView(R.id.tv_orderBackNo)
    TextView tvOrderBackNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.backType)
    TextView backType;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tv_orderBackOrder)
    TextView tvOrderBackOrder;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ll_orderNum)
    LinearLayout llOrderNum;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_back_integral)
    TextView tvBackIntegral;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Both ids come from the intent extras and go to getRefundsDetails in the order orderBackId,
     * then storeId.
     */
    private String storeId;
    private String orderBackId;
    /**
     * Stays null until the details request succeeds, so every click branch checks it first.
     */
    private OrderRefundsDetailRequest mData;

    /**
     * The extra keys "storeId" and "orderBackId" must match the keys read back in onCreate.
     */
    public static void start(Context context, String storeId, String orderBackId)
    {
        Intent starter = new Intent(context, IntegralRefundActivity.class);
        starter.putExtra("storeId", storeId);
        starter.putExtra("orderBackId", orderBackId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extras are read before the three-argument base onCreate, so both fields are already
        // set if that call leads to initView, which sends them in the request.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_refund_integral, R.layout.title_orderdetail);
    }

    @Override
    public void initView()
    {
        super.initView();
        tv_title.setText("售后详情");
        // DialogObserver is given this activity, and a successful response is handed straight to
        // bindData.
        NetFactory.SERVICE_API.getRefundsDetails(orderBackId, storeId).subscribe(new DialogObserver<OrderRefundsDetailRequest>(this)
        {
            @Override
            public void onSuccess(OrderRefundsDetailRequest model)
            {
                bindData(model);
            }
        });
    }


    private void bindData(OrderRefundsDetailRequest data)
    {
        mData = data;
        // Status 2 shows the "points returned" text with the refund finish time. Any other status
        // shows the "points being returned" text and clears the time.
        if (data.getStatus() == 2)
        {
            tvStatus.setText("商家已取消订单,积分已返还");
            tv_create_time.setText(data.getFinishRefundTime());
        } else
        {
            tvStatus.setText("商家已取消订单,积分退回中");
            tv_create_time.setText("");
        }
        // The total points are shown with a suffix; for example, integral 300 gives "300积分".
        // tvPrice below reuses the same total rather than a per-item value.
        tvBackIntegral.setText(data.getIntegral() + "积分");

        // Only the first returned commodity is displayed. With an empty list, the goods block and
        // the return number, time, type and related order lines all keep their layout defaults.
        if (data.getOrderBackCommodityList().size() >= 1)
        {
            OrderRefundsDetailRequest.OrderBackCommodity orderBackCommodity = data.getOrderBackCommodityList().get(0);
            PicassoUtils.loadImage(this, orderBackCommodity.getCommodityUrl(), ivCommodityUrl);
            tvCommodityName.setTextSize(14, 11).setTextColor(R.color.tv_color_black, R.color.white).setMaxLines(2);
            tvCommodityName.setContent("", orderBackCommodity.getCommodityName());
            tvNum.setText("数量x" + orderBackCommodity.getNum());
            tvPrice.setText(data.getIntegral() + "积分");
            // INVISIBLE rather than GONE keeps the spec line's space, so the layout does not shift
            // when there is no spec text.
            if (StringUtils.isEmpty(orderBackCommodity.getSpecDesc()))
            {
                tvDesc.setVisibility(View.INVISIBLE);
            } else
            {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(orderBackCommodity.getSpecDesc());
            }
            tvOrderBackNo.setText("退货单号: " + data.getOrderBackNo());
            tvTime.setText("取消时间: " + data.getCreateTime());
            backType.setText("退款类型: 退积分");
            // The team and remark rows are always hidden on this refund page.
            tvTeam.setVisibility(View.GONE);
            tvOrderBackOrder.setText("关联单号: " + data.getOrderNo());
            tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler serves three views and branches on the view id.
     */
    @OnClick({R.id.copy, R.id.ll_order,R.id.tv_call})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_call:
                if (mData!=null) {
                    CallServiceUtils.getInstance().callService(this,tv_call,mData.getOrderNo());
                }
                break;
            case R.id.copy:
                if (mData != null)
                {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the return number (orderBackNo), not the related order number.
                    cm.setText(mData.getOrderBackNo());
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("复制成功!");
                }
                break;
            case R.id.ll_order:
                if (mData == null)
                {
                    break;
                }
                Intent intent = new Intent();
                // Delivery types 3, 2 and 1 open the reach, store-delivery and express detail
                // pages. Each page receives the same orderNo extra.
                if (mData.getDeliveryType() == 3)
                {
                    intent.setClass(this, OrderDetailsReachActivity.class);
                } else if (mData.getDeliveryType() == 2)
                {
                    intent.setClass(this, OrderDetailsStoreDeliveryActivity.class);
                } else if (mData.getDeliveryType() == 1)
                {
                    intent.setClass(this, OrderDetailsExpressActivity.class);
                }
                intent.putExtra("orderNo", mData.getOrderNo());
                startActivity(intent, false);
                break;
        }
    }
}
