/*
 * Binds a mixed list in a RecyclerView: order cards (item type 0) and an often-bought products
 * block (any other type). Incoming pages pass through dealData, which flattens each commodity's
 * gifts into the order's commodity list, before the base adapter stores them. convert then fills
 * each card. The type field picks order-status mode (1) or invoice mode (2), and invoiceType picks
 * the apply or records variant. Both fields are read when a row binds, so they must be set before
 * binding or followed by a refresh. Item taps open detail pages, and the receipt button reports
 * back through OnReceiptGoodsClickListener.
 */
package app.zalletix.zpage.order.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.SpManager;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.view.controls.OrderActionView;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.invoice.BuildInvoiceActivity;
import app.zalletix.zpage.invoice.InvoiceDetailActivity;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.OftenBuyLayout;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {
    /**
     * Called from the receipt-confirm button of every order card, with the order bound to that
     * card.
     */
    private OnReceiptGoodsClickListener listener;
    /**
     * Read once when the adapter is constructed, so a later change to the stored setting is not
     * seen by this adapter; it gates the overdue self-pickup notice.
     */
    private boolean isOpenReach = SpManager.getInstance().getIsSelfPickOrderCancelDays();
    /**
     * Stays -1 until setType is called. convert handles only 1 and 2; any other value leaves the
     * action view hidden and the normal price row shown.
     */
    private int type = -1;
    /**
     * 0 shows the apply button, 1 shows invoice records. It is read at bind time for the button's
     * look and again inside the click handler, so a tap uses the value current at tap time.
     */
    private int invoiceType = -1;
    /**
     * Created on the first invoice tap and reused afterwards; its order ID entry is overwritten on
     * each tap before tracking.
     */
    private HashMap<String, Object> map;
    /**
     * Read at bind time by the often-bought row, which binds products only when this holds at
     * least three entries.
     */
    private List<CategoryCommoditiesResult.ListBean> mOftenBuyList;

 {
        // 0: order item, 1: often-bought item
        addItemType(0, R.layout.item_orderlist);
        // Type 0 is checked explicitly in convert; every other item type falls into the
        // often-bought branch.
        addItemType(1, R.layout.item_oftenbuy);
    }

    /**
     * super(data) runs before the instance initializer registers the two layouts. setNewData then
     * resubmits the same list through the override, so the initial page is flattened like later
     * pages.
     */
    public OrderListAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);

        setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List<OrderBeanRequest.ListBean> data) {
        // Every replacement page is flattened first, so convert can rely on a non-null commodity
        // list for each order.
        super.setNewData(dealData(data));
    }

    @Override
    public void addData(@NonNull Collection<? extends OrderBeanRequest.ListBean> newData) {
        // Appended pages are flattened too, so paged loading shows gifts the same way as the first
        // page.
        super.addData(dealData(newData));
    }
    /**
     * Stores the reference without copying and rebinds every row, because the often-bought row
     * reads this field only when it binds.
     */
    public void setOftenBuyData(List<CategoryCommoditiesResult.ListBean> oftenBuyData){
        this.mOftenBuyList=oftenBuyData;
        notifyDataSetChanged();
    }

    /**
     * Rewrites each order in place so every commodity is followed directly by its gifts. Example:
     * [A with gifts g1,g2; B] becomes [A, g1, g2, B]. An order with a null or empty commodity list
     * gets an empty list. A null input is returned as null. The same collection object is returned
     * through a cast to List.
     */
    private List<OrderBeanRequest.ListBean> dealData(Collection<? extends OrderBeanRequest.ListBean> data) {
        if (data != null)
            for (OrderBeanRequest.ListBean listBean:data){
                // A new list is built rather than inserting into the existing one, so iterating
                // the order's commodities and the gift lists is never disturbed by the additions.
                List<OrderBeanRequest.CommodityInfo> commodityInfos=new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> commodityInfoList=listBean.getCommodityInfos();
                if (!ListUtils.isEmpty(commodityInfoList)){
                    for (OrderBeanRequest.CommodityInfo commodityInfo:commodityInfoList){
                        commodityInfos.add(commodityInfo);
                        if (!ListUtils.isEmpty(commodityInfo.getGifts()))
                            for (OrderBeanRequest.CommodityInfo info:commodityInfo.getGifts()){
                                // The flag lets convert leave gifts out of the action view's data
                                // while the nested item adapter still shows them.
                                info.setGift(true);
                                commodityInfos.add(info);
                            }
                    }
                }
                // Replaces the order's list, so later reads of getCommodityInfos see the flattened
                // form.
                listBean.setCommodityInfos(commodityInfos);
            }
        return (List<OrderBeanRequest.ListBean>) data;
    }

    public void setListener(OnReceiptGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBeanRequest.ListBean orderBean) {
        // Order cards carry type 0. The often-bought row is any bean whose type is not 0.
        if (orderBean.getType()==0) {
            final TextView tv_type = (TextView) baseViewHolder.getView(R.id.tv_type);
            TextView tv_discount = (TextView) baseViewHolder.getView(R.id.tv_discount);
            TextView tv_order_status = (TextView) baseViewHolder.getView(R.id.tv_order_status);
            OrderActionView order_action_view = (OrderActionView) baseViewHolder.getView(R.id.order_action_view);
            final ConstraintLayout constraintInvoice = baseViewHolder.getView(R.id.constraintInvoice);
            final TextView tvInvoice = baseViewHolder.getView(R.id.tvInvoice);
            TextView tv_order_action_confirm = (TextView) baseViewHolder.getView(R.id.tv_order_action_confirm);
            TextView tv_realPay = (TextView) baseViewHolder.getView(R.id.tv_realPay);
            TextView tv_realPayName = (TextView) baseViewHolder.getView(R.id.tv_realPayName);
            TextView tv_multipackage = baseViewHolder.getView(R.id.tv_multipackage);
            TextView tv_notice = baseViewHolder.getView(R.id.tv_notice);
            RelativeLayout rlNormal = baseViewHolder.getView(R.id.rl_normal);
            LinearLayout llDeposit = baseViewHolder.getView(R.id.ll_deposit);
            TextView tvOrderTime = baseViewHolder.getView(R.id.tv_create_order_time);
            TextView tvDepositPayName = baseViewHolder.getView(R.id.tv_depositPayName);
            TextView tvDepositPay = baseViewHolder.getView(R.id.tv_depositPay);
            LinearLayout llFinal = baseViewHolder.getView(R.id.ll_finalPay);
            TextView tvFinalPayName = baseViewHolder.getView(R.id.tv_finalPayName);
            TextView tvFinalPay = baseViewHolder.getView(R.id.tv_finalPay);
            if (orderBean != null) {
                int deliverType = orderBean.getDeliveryType();
                // The width is reset to wrap content on every bind because the status 14 branch
                // fixes it to 80dp, and recycled holders keep that width.
                ViewGroup.LayoutParams layoutParams = tv_type.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_type.setLayoutParams(layoutParams);
                if (orderBean.getUsedCoupon() != null) {
                    // The discount line is the currency string followed by the coupon's discount
                    // amount, shown as a negative; without a coupon a fixed "no coupon used" text
                    // appears.
                    tv_discount.setText("-" + mContext.getString(R.string.RMB) + orderBean.getUsedCoupon().getDiscountMoney());
                } else {
                    tv_discount.setText("未使用优惠券");
                }
                //是否显示拆单提示
                if (deliverType == 3 && orderBean.getOrderStatus() == 3 && orderBean.isMultiPackage()) {
                    tv_multipackage.setVisibility(View.VISIBLE);
                    if (orderBean.getUnfinishedPackageNum() == 0) {
                        tv_multipackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
                    } else {
                        tv_multipackage.setText("该订单已拆成多个包裹备货，" + orderBean.getUnfinishedPackageNum() + "个包裹待提货");
                    }
                } else {
                    tv_multipackage.setVisibility(View.GONE);
                }
                // Attached even when the hint is hidden; a GONE view cannot be tapped, so it fires
                // only when the hint shows.
                tv_multipackage.setOnClickListener(v -> {
                    ZhugeSDK.getInstance().track(mContext, "order_multi package_click");
                    MultiPackageActivity.start(mContext, orderBean.getOrderNo());
                });

                //判断是否要显示自提订单，未及时自提提醒
                try {
                    if (deliverType == 3) {
                        if (isOpenReach) {
                            //当前时间是否已超过预约取货的结束时间
                            if (DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), orderBean.getSelfPickUpInfo().get(0).getBespokeTimeTo())) {
                                //是否处于待自提状态
                                if (orderBean.getOrderStatus() == 3 && orderBean.getOutboundStatus() == 6) {
                                    tv_notice.setVisibility(View.VISIBLE);
                                } else {
                                    tv_notice.setVisibility(View.GONE);
                                }

                            } else {
                                tv_notice.setVisibility(View.GONE);
                            }

                        } else {
                            tv_notice.setVisibility(View.GONE);
                        }
                    } else {
                        tv_notice.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    tv_notice.setVisibility(View.GONE);
                }
                //刷新item的数据
                order_action_view.setVisibility(View.GONE);
                // Copies only non-gift entries into the CommodityInfo type that OrderActionView
                // takes, so gifts added by dealData never reach the action view. infoList is never
                // null here because dealData always set a list.
                List<OrderBeanRequest.CommodityInfo> infoList = orderBean.getCommodityInfos();
                List<CommodityInfo> list = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    if (!infoList.get(i).isGift()) {
                        CommodityInfo commodityInfo = new CommodityInfo();
                        commodityInfo.setCommodityId(infoList.get(i).getCommodityId());
                        commodityInfo.setCommodityNo(infoList.get(i).getCommodityNo());
                        commodityInfo.setCount(infoList.get(i).getCount());
                        commodityInfo.setFinalPrice(infoList.get(i).getFinalPrice());
                        commodityInfo.setGift(infoList.get(i).isGift());
                        commodityInfo.setName(infoList.get(i).getName());
                        commodityInfo.setOrderFee(infoList.get(i).getOrderFee());
                        commodityInfo.setWeight(infoList.get(i).getWeight());
                        commodityInfo.setPicUrl(infoList.get(i).getPicUrl());
                        commodityInfo.setPrice(infoList.get(i).getPrice());
                        commodityInfo.setPicUrl(infoList.get(i).getPicUrl());
                        commodityInfo.setScore(infoList.get(i).getScore());
                        commodityInfo.setAnonymity(infoList.get(i).getAnonymity());
                        commodityInfo.setContent(infoList.get(i).getContent());
                        list.add(commodityInfo);
                    }
                }
                order_action_view.setData(orderBean, list);
                int status = orderBean.getOrderStatus();
                int orderType = orderBean.getOrderType();

                // Statuses 1 and 2 label the amount as due ("应付"); every other status labels it as
                // paid ("实付").
                if (status == 1 || status == 2) {
                    tv_realPayName.setText("应付:");
                } else {
                    tv_realPayName.setText("实付:");
                }
                // Resets the row layout on every bind, because recycled holders may still show the
                // deposit or final-payment rows from an earlier order.
                rlNormal.setVisibility(View.VISIBLE);
                llDeposit.setVisibility(View.GONE);
                llFinal.setVisibility(View.GONE);

                // Status mode maps each order status to a status text and, for some statuses, an
                // action-button set on OrderActionView.
                if (type == 1) {
                    switch (status) {
                        case 1:
                            order_action_view.setVisibility(View.VISIBLE);
                            // For orderType 10, the normal price row is replaced by the deposit
                            // row with the deposit amount, and the action view is put into its
                            // deposit-payment variant (argument 0).
                            if (orderType == 10) {
                                rlNormal.setVisibility(View.GONE);
                                llFinal.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                tvDepositPayName.setText("应付定金:");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setText("¥"+orderBean.getDepositMoney());
                                tvOrderTime.setText(orderBean.getCreateTime());
                                tv_order_status.setText("定金待支付");
                                order_action_view.setDepositData(orderBean);
                                order_action_view.setVisiblePayDepositOrFinal(0);
                            } else {
                                order_action_view.setVisibleUnpay();
                                tv_order_status.setText("待付款");
                            }
                            break;
                        case 2:
                            tv_order_status.setText("已取消");
                            // A cancelled orderType 10 order shows both the deposit and
                            // final-payment rows with no actions. Other cancelled orders show the
                            // cancel action set.
                            if (orderType == 10) {
                                order_action_view.setVisibility(View.GONE);
                                rlNormal.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                llFinal.setVisibility(View.VISIBLE);
                                tvOrderTime.setText(orderBean.getCreateTime());
                                tvDepositPayName.setText("定金待支付:¥");
                                tvFinalPayName.setText("尾款待支付:¥");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setText(orderBean.getDepositMoney());
                                tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvFinalPay.setText(orderBean.getFinalMoney());
                                tvOrderTime.setText(orderBean.getCreateTime());
                            } else {
                                order_action_view.setVisibility(View.VISIBLE);
                                order_action_view.setVisibleCancel();
                            }
                            break;
                        case 3:
                            order_action_view.setVisibility(View.VISIBLE);
                            order_action_view.setVisibleUnDeliver();
                            // Delivery type 3 orders in this status show outbound-specific text: 1
                            // gives "待备货" and 6 gives "待自提". Other delivery types show "待发货".
                            if (orderBean.getDeliveryType() == 3) {
                                if (orderBean.getOutboundStatus() == 1) {
                                    tv_order_status.setText("待备货");
                                } else if (orderBean.getOutboundStatus() == 6) {
                                    tv_order_status.setText("待自提");
                                }
                            } else {
                                tv_order_status.setText("待发货");
                            }
                            break;
                        case 4:
                            // Statuses 4, 7, 8, 9, 99 and 13 only set a status text; the action
                            // view stays hidden from the default above.
                            tv_order_status.setText("等待退款审核");
                            break;
                        case 5:
                            order_action_view.setVisibility(View.VISIBLE);
                            order_action_view.setVisibleDeliver();
                            // Delivery type 3 shows "待自提" here too, and every other delivery type
                            // shows "已发货".
                            if (orderBean.getDeliveryType() == 3)
                                tv_order_status.setText("待自提");
                            else
                                tv_order_status.setText("已发货");

                            break;
                        case 6:
                            order_action_view.setVisibility(View.VISIBLE);
                            order_action_view.setVisibleFinish();
                            order_action_view.setData(orderBean, list);
                            tv_order_status.setText("已完成");
                            break;
                        case 7:
                            tv_order_status.setText("退货待审核");
                            break;
                        case 8:
                            tv_order_status.setText("退货中");
                            break;
                        case 9:
                            tv_order_status.setText("退款中");
                            break;
                        case 99:
                            tv_order_status.setText("已退款");
                            break;
                        case 13:
                            tv_order_status.setText("售后中");

                            break;
                        case 14:
                            // Status 14 shows the deposit as paid and the final payment as due, in
                            // place of the normal price row.
                            rlNormal.setVisibility(View.GONE);
                            order_action_view.setVisibility(View.VISIBLE);
                            llDeposit.setVisibility(View.VISIBLE);
                            llFinal.setVisibility(View.VISIBLE);
                            tvOrderTime.setText(orderBean.getCreateTime());
                            tvDepositPayName.setText("定金已支付:¥");
                            tvFinalPayName.setText("尾款待支付:¥");
                            tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                            tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                            tvDepositPay.setText(orderBean.getDepositMoney());
                            tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            tvFinalPay.setText(orderBean.getFinalMoney());
                            tvOrderTime.setText(orderBean.getCreateTime());
                            // True once the current time is later than finalPayStartTime; before
                            // that the tail-payment window has not opened.
                            boolean isFinalPayOpen = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), orderBean.getFinalPayStartTime());
                            // Fixes the type label to 80dp in this state. The reset near the top
                            // of the bind undoes it for other statuses.
                            layoutParams.width = DisplayUtils.dp2px(80);
                            tv_type.setLayoutParams(layoutParams);
                            if (isFinalPayOpen) {
                                boolean startFinal = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), orderBean.getFinalPayEndTime());
                                // Once the end time has passed, the actions are hidden and the
                                // status text is cleared.
                                if (!startFinal) {
                                    // Argument 1 selects the final-payment variant of the action
                                    // view, as opposed to 0 used for the unpaid deposit.
                                    order_action_view.setVisiblePayDepositOrFinal(1);
                                    order_action_view.setDepositData(orderBean);
                                    tv_order_status.setText(DateUtils.getDepositTime(orderBean.getFinalPayEndTime()) + "结束支付尾款");
                                } else {
                                    order_action_view.setVisibility(View.GONE);
                                    tv_order_status.setText("");
                                }

                            } else {
                                // Before the window opens, the text shows when tail payment starts
                                // and the actions stay visible but disabled.
                                tv_order_status.setText(DateUtils.getDepositTime(orderBean.getFinalPayStartTime()) + "开始支付尾款");
                                order_action_view.setVisibleNoEnabled();
                            }
                            break;

                    }
                } else if (type == 2) {
                    // Captured at bind time and reused by the click handler below, while
                    // invoiceType is read again at tap time.
                    int invoiceStatus = orderBean.getInvoiceStatus();
                    constraintInvoice.setVisibility(View.VISIBLE);
                    order_action_view.setVisibility(View.GONE);
                    // In apply mode the status text is hidden and the button offers to apply for
                    // an invoice.
                    if (invoiceType == 0) {
                        tv_order_status.setVisibility(View.GONE);
                        tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                        tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                        tvInvoice.setText("申请开票");
                    } else if (invoiceType == 1) {
                        tv_order_status.setVisibility(View.VISIBLE);
                        // Statuses 1 and 2 (in progress) and 3 (succeeded) show an orange details
                        // button. Status 4 (failed) shows a grey reapply button. Other values
                        // leave the button as it was.
                        switch (invoiceStatus) {
                            case 1:
                            case 2:
                                tv_order_status.setText("开票中");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                                tvInvoice.setText("开票详情");
                                break;
                            case 3:
                                tv_order_status.setText("开票成功");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                                tvInvoice.setText("开票详情");
                                break;
                            case 4:
                                tv_order_status.setText("开票失败");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                                tvInvoice.setText("重新开票");
                                break;
                        }
                    }

                    // In apply mode, and for failed records, the tap opens invoice creation for
                    // the order. Every other record tap opens invoice details. Each path tracks
                    // its own analytics event, with the order number as a property.
                    tvInvoice.setOnClickListener(v -> {
                        if (map == null) {
                            map = MapFactory.ofObjectMap();
                        }
                        map.put("订单ID", orderBean.getOrderNo());
                        if (invoiceType == 0) {
                            BuildInvoiceActivity.start(tvInvoice.getContext(), orderBean.getOrderNo());
                            ZhugeSDK.getInstance().track(tvInvoice.getContext(), "invioce_center_apply", map);
                        } else if (invoiceType == 1) {
                            if (invoiceStatus == 4) {
                                BuildInvoiceActivity.start(tvInvoice.getContext(), orderBean.getOrderNo());
                                ZhugeSDK.getInstance().track(tvInvoice.getContext(), "invioce_record_reapply_click", map);
                            } else {
                                InvoiceDetailActivity.start(tvInvoice.getContext(), orderBean.getOrderNo());
                                ZhugeSDK.getInstance().track(tvInvoice.getContext(), "invioce_record_detail_click", map);
                            }
                        }
                    });

                }
                TextView tv_type_child = (TextView) baseViewHolder.getView(R.id.tv_type_child);
                final TextView tv_create_time = (TextView) baseViewHolder.getView(R.id.tv_create_time);
                // The total shown is the order amount with a yuan sign, in every mode and status.
                tv_realPay.setText("¥" + orderBean.getOrderAmount());
                tv_create_time.setText(orderBean.getCreateTime());
                // 订单门店名称
                if (!StringUtils.isEmpty(orderBean.getStore().getName())) {
                    tv_type.setText(orderBean.getStore().getName());
                }
                // 订单类型
                if (!StringUtils.isEmpty(orderBean.getOrderTypeName())) {
                    tv_type_child.setText(orderBean.getOrderTypeName());
                    tv_type_child.setTextColor(Color.parseColor("#ff0000"));
                    tv_type_child.setBackgroundResource(R.drawable.bg_ordertype);
                } else {
                    switch (deliverType) {
                        case 1: // 快递
                            tv_type_child.setText("快递订单");
                            tv_type_child.setTextColor(Color.parseColor("#067aff"));
                            tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_3);
                            break;
                        case 2: // 配送
                            tv_type_child.setText("配送订单");
                            tv_type_child.setTextColor(Color.parseColor("#009f00"));
                            tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_1);
                            break;
                        case 3: // 自提
                            tv_type_child.setText("自提订单");
                            tv_type_child.setTextColor(Color.parseColor("#f23d3d"));
                            tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_2);
                            break;
                    }
                }
                RecyclerView rvShop=baseViewHolder.getView(R.id.recycler);
                List<OrderBeanRequest.CommodityInfo> commodityInfos=orderBean.getCommodityInfos();
                FrameLayout sumTotal=baseViewHolder.getView(R.id.sumTotal);
                final TextView allTotal=baseViewHolder.getView(R.id.allTotal);
                // Sums counts over the flattened list, so gifts are included. Example: A×2, one
                // gift ×1 and B×1 give "共4件".
                int countNum=0;
                for (OrderBeanRequest.CommodityInfo infos : commodityInfos) {
                    countNum+=infos.getCount();
                }
                allTotal.setText("共"+countNum+"件");
                // A single entry uses the one-item layout in a vertical list. Two or more use the
                // picture-only layout in a horizontal strip with the total frame shown. An empty
                // list leaves item types unchanged, hides the total and stays vertical.
                if (commodityInfos.size()==1)
                    commodityInfos.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
                if (commodityInfos.size()>1) {
                    for (int i = 0; i < commodityInfos.size(); i++) {
                        commodityInfos.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
                    }
                }
                sumTotal.setVisibility(commodityInfos.size()>1? View.VISIBLE:View.GONE);
                LinearLayoutManager manager=new LinearLayoutManager(mContext);
                manager.setOrientation(commodityInfos.size()>1? LinearLayoutManager.HORIZONTAL:LinearLayoutManager.VERTICAL);
                rvShop.setLayoutManager(manager);
                // A new nested adapter and layout manager are created on every bind, so no
                // commodity state carries over from the recycled holder's previous order.
                OrderListItemAdapter mShopAdapter = new OrderListItemAdapter(null, orderBean.getSpecDesc());
                rvShop.setAdapter(mShopAdapter);
                rvShop.setHasFixedSize(true);

                mShopAdapter.setNewData(commodityInfos);

                // Tapping any commodity opens the detail screen for the order's delivery type (1,
                // 2 or 3). Any other type does nothing. The order number is always passed, and the
                // coupon ID only when the coupon has a non-empty one.
                mShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = null;
                        switch (orderBean.getDeliveryType()) {
                            case 1: // 快递
                                intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                                break;
                            case 2: // 配送
                                intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                                break;
                            case 3: // 自提
                                intent = new Intent(mContext, OrderDetailsReachActivity.class);
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("orderNo", orderBean.getOrderNo());
                            OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                            if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId()))
                                intent.putExtra("couponId", usedCoupon.getCouponId());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
            // Set on every order card, in either mode, and hands the bound order to the listener
            // given through setListener.
            tv_order_action_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReceiptClick(orderBean);
                }
            });
        }else {
            TextView tv_oftenbuy_all =  baseViewHolder.getView(R.id.tv_oftenbuy_all);
            OftenBuyLayout layout_oftenbuy1 =  baseViewHolder.getView(R.id.layout_oftenbuy1);
            OftenBuyLayout layout_oftenbuy2 = baseViewHolder.getView(R.id.layout_oftenbuy2);
            OftenBuyLayout layout_oftenbuy3 =  baseViewHolder.getView(R.id.layout_oftenbuy3);
            // Products are bound only when at least three are present, and only the first three
            // are shown.
            if (mOftenBuyList!=null&&mOftenBuyList.size()>=3){
                tv_oftenbuy_all.setVisibility(View.VISIBLE);
                layout_oftenbuy1.bindData(mOftenBuyList.get(0));
                layout_oftenbuy2.bindData(mOftenBuyList.get(1));
                layout_oftenbuy3.bindData(mOftenBuyList.get(2));
            }
            // This line decides the final visibility of "see all": shown only when there are more
            // than three products. With three or fewer it is INVISIBLE, so it keeps its space.
            tv_oftenbuy_all.setVisibility(mOftenBuyList!=null&&mOftenBuyList.size()>3?View.VISIBLE:View.INVISIBLE);
            // The tap records an analytics event and then opens the common products page.
            tv_oftenbuy_all.setOnClickListener(v->{
                ZhugeSDK.getInstance().track(mContext,"order_bought_more_click");
                UIHelper.startCommonProduct(mContext);});
        }
    }

    /**
     * Stores the mode without refreshing, so rows already bound keep their old layout until they
     * are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Like setType, this does not refresh bound rows, but invoice taps read the new value at once.
     */
    public void setInvoiceType(int type) {
        this.invoiceType = type;
    }

    /**
     * Implemented by the hosting screen to handle the receipt-confirm button of an order card.
     */
    public interface OnReceiptGoodsClickListener {
        void onReceiptClick(OrderBeanRequest.ListBean orderBeanRequest);
    }
}
