/*
 * Shows the details of a returned-goods (refund) request placed with a store. initView reads the
 * store and return ids from the launching intent, sets the collapsed product view as the default
 * and creates two presenters; initData then asks the details presenter for the record, and the
 * result arrives in orderRefundsDetailsSuccess. That callback stores the record in the shared data
 * field, builds the product list with gifts placed after their items, and picks a layout. It then
 * fills the header (status, amounts) and the footer (numbers, reason, photos, buttons). Every
 * click listener that reads data is registered only after a record has arrived, so data is set by
 * the time any of them fires; a successful cancel shows the server message and closes the screen.
 */
package app.zalletix.zpage.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.OrderRefundsDetailsView;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsPicAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店退款详情
 */

public class ReturnedGoodsDetailsStoreActivity extends BaseActivity implements OrderRefundsDetailsView, CancelRefundContact.View,View.OnClickListener {

    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.backType)
    TextView tv_backType;
    @BindView(R.id.tv_back_amount)
    TextView tv_back_amount;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_orderBackOrder)
    TextView orderBackOrder;
    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;
    @BindView(R.id.tv_orderBackReason)
    TextView tv_orderBackReason;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.moreList)
    RecyclerView moreList;
    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;
    @BindView(R.id.tv_return_goods)
    TextView tv_return_goods;
    @BindView(R.id.price_view)
    TextView price_view;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.layout_result)
    RelativeLayout layout_result;
    @BindView(R.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.llRelated)
    LinearLayout llRelated;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_processed)
    TextView tv_processed;

    /**
     * The refund-detail request is sent through this presenter in initData; the activity itself is
     * passed in as both constructor arguments.
     */
    private OrderRefundsDetailsPresenter orderRefundsDetailsPresenter;
    /**
     * Used only by the cancel button; its result comes back through cancelRefundsSuccess.
     */
    private OrderCancelRefundsPresenter orderCancelRefundsPresenter;
    /**
     * Both ids come from intent extras in initView and are passed unchanged to the detail request,
     * so a missing extra is sent as null.
     */
    private String orderBackId;
    private String storeId;
    /**
     * Holds the latest record passed to orderRefundsDetailsSuccess; it is null until then, and the
     * head, foot and click code all read it.
     */
    private OrderRefundsDetailRequest data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title-bar layout to the base class's two-layout
        // overload.
        onCreate(savedInstanceState, R.layout.activity_return_goods_details_store, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();

        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");

        tv_title.setText("退货详情");
        // Starts in the collapsed state: the horizontal thumbnail strip is visible and the full
        // vertical list is hidden, the same state the tvUp click restores.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);

        // Both presenters are created here because initData and the cancel button call into them.
        initPresenter();
    }

    private void initPresenter() {
        orderRefundsDetailsPresenter = new OrderRefundsDetailsPresenter(this,this);
        orderCancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderRefundsDetailsPresenter.getRefundsDetails(orderBackId, storeId);
    }

    /**
     * Fills the header and registers the expand, collapse, order-link and copy listeners; it is
     * called only from the success callback, after data is set.
     */
    private void initHeadView() {
        setHeadData();
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    private void initFootView() {
        // The cancel button is shown only for status 10 or 8. Status 10 shows the
        // waiting-for-merchant title in setStatus, while 8 has no case there, so the header keeps
        // the layout file's defaults.
        if (data.getStatus() == 10 || data.getStatus() == 8) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        setFootData();
    }

    @Override
    public void orderRefundsDetailsSuccess(OrderRefundsDetailRequest data) {
        // The record is stored even when null, but only a non-null record fills the screen.
        this.data = data;
        if (null != data) {
            // Builds a flat list in which each item is followed at once by its gift, flagged with
            // setGift(true). For example, item A with gift G and item B without one give [A, G,
            // B], a size of 3.
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList = new ArrayList<>();
            if (!ListUtils.isEmpty(data.getOrderBackCommodityList())) {
                for (OrderRefundsDetailRequest.OrderBackCommodity x : data.getOrderBackCommodityList()) {
                    orderBackCommodityList.add(x);
                    if (x.getGiftDto() != null) {
                        x.getGiftDto().setGift(true);
                        orderBackCommodityList.add(x.getGiftDto());
                    }
                }

                // A single entry skips the thumbnail strip and shows the full list directly. One
                // item with a gift counts as two entries and takes the other branch.
                if (orderBackCommodityList.size() == 1) {
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(recyclerViewLayoutManager);
                    // This layout manager reports that it cannot scroll vertically, so the list
                    // never scrolls on its own. Setting it replaces the manager set just above.
                    LinearLayoutManager customLinearLayout = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    customLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(customLinearLayout);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);

                } else {

                    // With several entries, the same list feeds both the horizontal picture strip
                    // and the non-scrolling vertical list. The vertical list stays hidden until
                    // tvUnfold swaps the two.
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moreList.setLayoutManager(recyclerViewLayoutManager);
                    moreList.setAdapter(new RefundDetailsPicAdapter(orderBackCommodityList));

                    LinearLayoutManager customLinearLayout = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    customLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(customLinearLayout);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                }
            }else {
                // With no products, the product area, the details, the constraint block and the
                // divider are hidden and tvBack is shown instead. The header and footer are still
                // filled below.
                rlData.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            }
            // The header runs before the footer; both read data and assume it is non-null.
            initHeadView();
            initFootView();

        }
    }

    private void setHeadData() {
        setStatus();

        // The coupon row appears only when a discount price is present, and the text gets the yuan
        // suffix.
        if (StringUtils.isEmpty(data.getDiscountPrice())) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(data.getDiscountPrice() + "元");
        }

        // The refund fee appears in two places, each time prefixed with the currency string from
        // resources.
        price_view.setText(getResources().getString(R.string.RMB) + data.getRefundFee());
        tv_back_amount.setText(getResources().getString(R.string.RMB) + data.getRefundFee());
    }

    private void setFootData() {
        orderBackOrder.setText("关联订单：" + data.getOrderNo());
        tv_orderBackNo.setText("退货单号：" + data.getOrderBackNo());
        tv_orderBackReason.setText("申请原因：" + data.getOrderBackReason());
        tv_time.setText("申请时间：" + data.getCreateTime());
        // When a remark or group order number is present, only its text is set; the view keeps the
        // visibility the layout gives it.
        if (StringUtils.isEmpty(data.getRemark())) {
            tv_mark.setVisibility(View.GONE);
        } else {
            tv_mark.setText("退货说明：" + data.getRemark());
        }
        if (StringUtils.isEmpty(data.getGroupOrderNo())) {
            tvTeam.setVisibility(View.GONE);
        } else {
            tvTeam.setText("关联团单号：" + data.getGroupOrderNo());
        }
        if (StringUtils.isEmpty(data.getOrderBackUrl())) {
            llRelated.setVisibility(View.GONE);
        } else {
            llRelated.setVisibility(View.VISIBLE);
            // Photo URLs arrive as one comma-separated string and fill up to three image views in
            // order. For example, "a,b" loads ivPic1 and ivPic2; four or more parts match none of
            // the length checks, so no image is loaded.
            String[] split = data.getOrderBackUrl().split(",");
            if (split.length == 1) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
            }
            if (split.length == 2) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
                PicassoUtils.loadImage(this, split[1], ivPic2);
            }
            if (split.length == 3) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
                PicassoUtils.loadImage(this, split[1], ivPic2);
                PicassoUtils.loadImage(this, split[2], ivPic3);
            }
        }

        // The call button passes the order number from the record to the shared call-service
        // helper.
        tv_call.setOnClickListener(view -> CallServiceUtils.getInstance().callService(this, tv_call, data.getOrderNo()));

        // The cancel request uses the return id from the record, not the one from the intent;
        // success lands in cancelRefundsSuccess.
        tv_cancel.setOnClickListener(view -> {
            orderCancelRefundsPresenter.cancelRefunds(data.getOrderBackId(),this);
        });
        // The return-type label is looked up in ServiceCenterActivity's shared typeMap. An unknown
        // type leaves the label's text unchanged.
        if(ServiceCenterActivity.typeMap.containsKey(data.getBackType() )){
            tv_backType.setText("退货类型："+ServiceCenterActivity.typeMap.get(data.getBackType() ));
        }
    }

    /**
     * Each status shows one of two panels: layout_processed (progress steps with a title) or
     * layout_result (final status text, icon and time). The time row is hidden first and shown
     * again only for statuses 2, 3, 4, 5 and 12.
     */
    private void setStatus() {
        tv_create_time.setVisibility(View.GONE);
        Drawable drawable;
        switch (data.getStatus()) {
            // Waiting for goods to be returned: the first step line is highlighted and the
            // return-goods step gets its icon above the text.
            case 0:
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待退回商品");
                drawable = getResources().getDrawable(R.drawable.icon_return_return);
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds must
                // be set first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("退款成功");
                drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                break;
            // Statuses 3 and 4 share the application-rejected text, and the reason row shows a
            // fixed message.
            case 3:
            case 4:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                ll_reason.setVisibility(View.VISIBLE);
                tv_status.setText("商家拒绝申请");
                tvReason.setText("商家拒绝您的申请，如果有异议，请联系400-0000000");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            // The merchant refused to receive the goods; this uses the same result panel and icon
            // as the rejected application, with different text.
            case 5:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                ll_reason.setVisibility(View.VISIBLE);
                tv_status.setText("商家拒绝收货");
                tvReason.setText("商家拒绝收取您的商品，如果有异议，请联系400-0000000");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            // Statuses 9, 11 and 15 all mean waiting for the platform refund: both step lines are
            // highlighted, and icons are set on the end step and the return step.
            case 9:
            case 11:
            case 15:
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                view_line2.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                drawable = getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvEnd.setCompoundDrawables(null, drawable, null, null);
                drawable = getResources().getDrawable(R.drawable.icon_return_return);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable, null, null);
                break;
            // Waiting for the merchant: only the panel and title change, and no step icons are
            // set.
            case 10:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            // Application cancelled. Any status without a case, such as 8, leaves both panels as
            // the layout defines them.
            case 12:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("已取消申请");
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timed analytics event while the screen is visible; onPause ends it under the
        // same event name.
        ZhugeSDK.getInstance().startTrack("refund-goods_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("refund-goods_view", null);
    }

    /**
     * Shows the message returned by the cancel call, then closes the screen with the base class's
     * finishing animation.
     */
    @Override
    public void cancelRefundsSuccess(String data) {
        FToastUtils.init().show(data);
        finishAnimation();
    }

    /**
     * Builds a hint dialog titled with the number: the left button only dismisses it, and the
     * right button dismisses it and dials through UIHelper.
     */
    private void showDialog(String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, phoneNum,  "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(ReturnedGoodsDetailsStoreActivity.this, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Collapse: returns to the thumbnail strip and swaps which toggle is visible.
            case R.id.tvUp:
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;

            // Expand: hides the strip and shows the full non-scrolling product list.
            case R.id.tvUnfold:
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;

            case R.id.copy:
                // Copies the return number from the record to the system clipboard and shows a
                // centred toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data.getOrderBackNo());
                FToastUtils.init().setGrivity(Gravity.CENTER).show("复制成功!");
                break;

            case R.id.ll_order:
                Intent intent = new Intent();
                // Opens the order screen that matches the delivery type: 3 opens the pay-in-store
                // details and 2 opens the store-delivery details, both given the order number. Any
                // other type does nothing.
                if (data.getDeliveryType() == 3) {//到店支付
                    intent.setClass(ReturnedGoodsDetailsStoreActivity.this, OrderDetailsReachActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent, false);
                } else if (data.getDeliveryType() == 2) {//门店配送
                    intent.setClass(ReturnedGoodsDetailsStoreActivity.this, OrderDetailsStoreDeliveryActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent, false);
                }
                break;
        }
    }
}
