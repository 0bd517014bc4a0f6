/*
 * Shows one after-sale refund: its status, amounts, returned items, reference numbers and actions.
 * onCreate reads storeId and orderBackId from the intent, initView creates the presenter, and
 * initData asks it for the details. The presenter answers through orderRefundsDetailsSuccess,
 * which stores the result in the shared field data. That method then chooses between a single-item
 * detail list and a thumbnail strip, and fills the header and footer through setHeadData,
 * setStatus and setFootData. Click handlers read data afterwards, so the footer listeners are
 * registered only after it is loaded. A confirmed cancellation goes back through the presenter to
 * cancelRefundsSuccess, which closes the page.
 */
package app.zalletix.zpage.me.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.OrderRefundsDetailsView;
import app.zalletix.view.controls.ExpandableTextView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsPicAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsActivity extends BaseActivity implements OrderRefundsDetailsView, View.OnClickListener {


    @BindView(R.id.tv_red_border)
    TextView tv_red_border;

    @BindView(R.id.tvUp)
    TextView tvUp;

    @BindView(R.id.tvUnfold)
    TextView tvUnfold;

    @BindView(R.id.copy)
    TextView copy;

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;

    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;

    @BindView(R.id.moreList)
    RecyclerView moreList;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @BindView(R.id.llDetails)
    LinearLayout llDetails;

    @BindView(R.id.tv_processed)
    TextView tv_processed;
    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;

    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;

    @BindView(R.id.layout_result)
    RelativeLayout layout_result;

    @BindView(R.id.rlData)
    RelativeLayout rlData;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_back_amount)
    TextView tv_back_amount;

    @BindView(R.id.price_view)
    TextView price_view;

    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_orderBackOrder)
    TextView tv_orderBackOrder;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_status_title)
    TextView tv_status_title;

    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.tv_merchant_refund)
    TextView tv_merchant_refund;

    @BindView(R.id.tv_mark)
    TextView tv_mark;


    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;

    @BindView(R.id.backType)
    TextView tv_backType;


    @BindView(R.id.tvTeam)
    TextView tvTeam;


    @BindView(R.id.constraint)
    ConstraintLayout constraint;

    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.view)
    View view;


    /**
     * Both ids come from the intent. initData passes them to the presenter in the order
     * (orderBackId, storeId).
     */
    private String storeId;
    private String orderBackId;
    private OrderRefundsDetailsPresenter orderRefundsDetailsPresenter;
    /**
     * Last loaded refund detail; null until orderRefundsDetailsSuccess runs, and read by the
     * header, footer and click code.
     */
    private OrderRefundsDetailRequest data;
    private ExpandableTextView expand_text_view;

    /**
     * 启动页面
     */
    public static void start(Context context, String storeId, String orderBackId) {
        Intent starter = new Intent(context, RefundDetailsActivity.class);
        starter.putExtra("storeId", storeId);
        starter.putExtra("orderBackId", orderBackId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout overload is called, so the ids are already set when initData
        // later sends them to the presenter.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_refund_details, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("退款详情");
        // Starts in the collapsed state (thumbnail strip shown, full list hidden).
        // orderRefundsDetailsSuccess switches to the full list when there is a single item.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
        // Registered here rather than in initFootView. Its dialog reads data, so the button is
        // only usable once setStatus has made it visible for a loaded refund.
        tv_red_border.setOnClickListener(this);
        initPresenter();
    }

    private void initPresenter() {
        orderRefundsDetailsPresenter = new OrderRefundsDetailsPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        // initData depends on the presenter created in initView.
        orderRefundsDetailsPresenter.getRefundsDetails(orderBackId, storeId);
    }

    /**
     * 头部
     */
    private void initHeadView() {
        setHeadData();
    }

    /**
     * 尾部
     */
    private void initFootView() {
        setFootData();
        llOrder.setOnClickListener(this);
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        copy.setOnClickListener(this);
        tv_call.setOnClickListener(this);
    }

    @Override
    public void orderRefundsDetailsSuccess(OrderRefundsDetailRequest orderRefundsDetailRequest) {
        // Stored before the null check, so a null result clears data and leaves the screen
        // unfilled.
        data = orderRefundsDetailRequest;
        if (orderRefundsDetailRequest != null) {
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList = new ArrayList<>();
            if (!ListUtils.isEmpty(orderRefundsDetailRequest.getOrderBackCommodityList())) {
                // Flattens the items so each gift follows its parent and is flagged as a gift. For
                // example, one item with a gift yields two entries and takes the multi-item branch
                // below.
                for (OrderRefundsDetailRequest.OrderBackCommodity commodity : orderRefundsDetailRequest.getOrderBackCommodityList()) {
                    orderBackCommodityList.add(commodity);
                    if (commodity.getGiftDto() != null) {
                        commodity.getGiftDto().setGift(true);
                        orderBackCommodityList.add(commodity.getGiftDto());
                    }
                }

                // With exactly one entry, the full vertical list is shown directly and the
                // thumbnail strip is hidden.
                if (orderBackCommodityList.size() == 1) {
                    LinearLayoutManager recyclerViewLayoutManager0 = new LinearLayoutManager(this);
                    recyclerViewLayoutManager0.setOrientation(OrientationHelper.VERTICAL);
                    rc_refund_details.setLayoutManager(recyclerViewLayoutManager0);

                    // The second layout manager replaces the one just set. Its vertical scrolling
                    // is disabled, so the list does not scroll on its own.
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerViewLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    rc_refund_details.setLayoutManager(recyclerViewLayoutManager);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // With several entries, a horizontal thumbnail strip is shown. The full
                    // vertical list is built as well but stays hidden until tvUnfold is tapped.
                    LinearLayoutManager recyclerViewLayoutManager0 = new LinearLayoutManager(this);
                    recyclerViewLayoutManager0.setOrientation(OrientationHelper.HORIZONTAL);
                    moreList.setLayoutManager(recyclerViewLayoutManager0);
                    moreList.setAdapter(new RefundDetailsPicAdapter(orderBackCommodityList));
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerViewLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    rc_refund_details.setLayoutManager(recyclerViewLayoutManager);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                }


            } else {
                // No returned items: the item and data blocks are hidden and tvBack is shown
                // instead. Header and footer are still filled below.
                rlData.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            }
            initHeadView();
            initFootView();
        }
    }

    @Override
    public void cancelRefundsSuccess(String data) {
        FToastUtils.init().show(data);
        finishAnimation();
    }

    /**
     * 设置头部数据
     */
    private void setHeadData() {
        setStatus();
        // The discount row appears only when the discount text is non-empty, shown with a "元"
        // suffix.
        if (StringUtils.isEmpty(data.getDiscountPrice())) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(data.getDiscountPrice() + "元");
        }
        // The refund fee is prefixed with the currency string resource. getOrderBackReason fills
        // tv_back_amount, not a price field.
        price_view.setText(getResources().getString(R.string.RMB) + data.getRefundFee());
        tv_back_amount.setText(data.getOrderBackReason());
    }

    /**
     * 设置尾部数据
     */
    @SuppressLint("SetTextI18n")
    private void setFootData() {
        tv_orderBackNo.setText("退货单号：" + data.getOrderBackNo());
        tv_time.setText("申请时间：" + data.getCreateTime());
        tv_orderBackOrder.setText("关联订单：" + data.getOrderNo());
        // Optional lines are hidden when their value is empty; otherwise the value is shown with
        // its label.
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
        // The back-type label comes from ServiceCenterActivity.typeMap. For an unknown type,
        // tv_backType keeps whatever text it already had.
        if (ServiceCenterActivity.typeMap.containsKey(data.getBackType())) {
            tv_backType.setText("退货类型：" + ServiceCenterActivity.typeMap.get(data.getBackType()));
        }
    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Collapse: back to the thumbnail strip, and swaps which toggle button is shown.
            case R.id.tvUp:
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;
            // Expand: shows the full item list and hides the strip.
            case R.id.tvUnfold:
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_red_border:
                //撤销本次售后
                cancelAfterSale();
                break;
            case R.id.tv_call:
                // The customer-service behaviour depends on the string resource commercial. "0"
                // opens online chat, "1" offers a phone call, and any other value does nothing.
                if ("0".equals(getResources().getString(R.string.commercial))) {
                    //在线客服
                    if (UIHelper.isShowService(this)) {
                        tv_call.setVisibility(View.VISIBLE);
                        // Chat needs a platform template id. Without one, only a centred toast is
                        // shown.
                        if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                            LoginResult.CustomerInfoBean loginResult = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                            ChatParamsBody chatParamsBody = new ChatParamsBody();
                            chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                            // erpparam joins underscore-separated fields: customer id, fixed
                            // literals, the app name, phone, channel id and the related order
                            // number. The customer fields come from the login JSON that Gson
                            // parses from Constants.getInfo().
                            chatParamsBody.erpparam = loginResult.getCustomerId()
                                    + "_2_" + "1.0.6" + "_Android_"
                                    + getResources().getString(R.string.app_name) + "_"
                                    + loginResult.getPhone() + "_"
                                    + Constants.getChannelId() + "_"
                                    + data.getOrderNo();
                            CustomerServiceChatUtils.getInstance().startChat(this, chatParamsBody);
                        } else {
                            FToastUtils.init().setGrivity(Gravity.CENTER);
                            FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                        }
                    } else {
                        tv_call.setVisibility(View.GONE);
                    }
                } else if ("1".equals(getResources().getString(R.string.commercial))) {
                    // Asks for confirmation before dialling a fixed hotline number.
                    showDialog("400-123-4567");
                }


                break;

            case R.id.copy:
                // Copies the refund number to the clipboard through the older
                // ClipboardManager.setText call.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data.getOrderBackNo());
                FToastUtils.init().setGrivity(Gravity.CENTER).show("复制成功!");
                break;
            case R.id.ll_order:
                //点击进入正常订单详情
                Intent intent = new Intent();
                // Opens the order detail screen that matches the delivery type: 3 self-pickup, 2
                // store delivery, 1 express. Any other value opens nothing.
                if (data.getDeliveryType() == 3) {
                    //自提
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsReachActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent, false);
                } else if (data.getDeliveryType() == 2) {
                    //门店配送
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsStoreDeliveryActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent, false);
                } else if (data.getDeliveryType() == 1) {
                    //快递配送
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsExpressActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 客服电话弹窗
     * @param phoneNum
     */
    private void showDialog(final String phoneNum) {
        // Left button cancels. Right button closes the dialog and dials phoneNum through UIHelper.
        // The centre callback does nothing.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(RefundDetailsActivity.this, phoneNum, "","取消", "呼叫",null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(RefundDetailsActivity.this, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * 根据状态设置相关内容
     */
    private void setStatus() {
        // Hidden first, so the time line appears only for the final states 2, 3 and 12 that set it
        // again.
        tv_create_time.setVisibility(View.GONE);
        Drawable drawable;
        switch (data.getStatus()) {
            case 2:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("退款成功");
                // setCompoundDrawables uses the drawable's bounds as given, so each icon gets
                // explicit bounds from its minimum size or it would not appear.
                drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                break;
            case 3:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("商家拒绝申请");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                // The reason row is made visible only here and is never hidden in this method.
                ll_reason.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            // States 8 and 22 show the in-progress layout waiting for the merchant. States 9, 11
            // and 15 show it waiting for the platform, with a different line background and the
            // platform icon above tv_merchant_refund.
            case 8:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            case 9:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                view_line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                drawable = getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_merchant_refund.setCompoundDrawables(null, drawable, null, null);
                break;
            case 11:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                view_line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                drawable = getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_merchant_refund.setCompoundDrawables(null, drawable, null, null);
                break;
            case 12:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("已取消申请");
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(data.getCreateTime());
                break;
            case 15:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                view_line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                drawable = getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_merchant_refund.setCompoundDrawables(null, drawable, null, null);
                break;
            case 22:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            // An unlisted status, such as 10, leaves both layouts as they were.
            default:
                break;
        }

        // Cancellation is offered only for status 8 or 10. Status 10 has no case above, so it
        // shows the button without changing the layouts.
        if (data.getStatus() == 8||data.getStatus() == 10) {
            tv_red_border.setVisibility(View.VISIBLE);
        } else {
            tv_red_border.setVisibility(View.GONE);
        }
    }

    /**
     * 开始页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("refund-order_view");
    }

    /**
     * 当前页面结束统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same event name as onResume so both calls refer to the same tracked page view.
        ZhugeSDK.getInstance().endTrack("refund-order_view",
                null);
    }

    /**
     * 退款、退货中，可撤销售后
     */
    private void cancelAfterSale() {
        // Both buttons get the same blue colour. Left ("再想想") just closes the dialog.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(RefundDetailsActivity.this, "撤销本次售后申请！", "如果问题未解决，您还可以再次发起申请","再想想", "继续",null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {

                // Sends the id from the loaded detail, not the intent extra. The dialog is not
                // dismissed here; on success cancelRefundsSuccess shows the server message and
                // closes the page.
                orderRefundsDetailsPresenter.cancelRefunds(data.getOrderBackId());
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }


}
