/*
 * Shows a list of orders, one row each, with store, order type label, coupon discount, amount,
 * status text, an action bar and a nested list of the order's goods. Incoming data passes through
 * dealData in setNewData and addData, which expands each commodity's gifts into the order's own
 * commodity list so the nested list shows gifts as separate entries. convert then copies those
 * entries into CommodityInfo objects for the SeetActionView and picks status and type labels from
 * numeric codes. It also wires taps on goods to an order detail screen chosen by delivery type.
 * The confirm button forwards its order to the listener set through setListener.
 */
package app.zalletix.zpage.order.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.view.controls.SeetActionView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeeEvaluateAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean , BaseViewHolder > {
    private OnReceiptGoodsClickListener listener;
    private SparseArray<ImageView> sparseArray;

    public SeeEvaluateAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        // Registers the row layout for item type 0, the only type this adapter maps.
        addItemType(0, R.layout.item_multiple_total_list);
        // Called again here so the constructor's data is also expanded by dealData before it is
        // shown.
        setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List<OrderBeanRequest.ListBean> data) {
        super.setNewData(dealData(data));
    }

    @Override
    public void addData(@NonNull Collection<? extends OrderBeanRequest.ListBean> newData) {
        // The argument must be a List, since dealData hands back the same collection cast to List.
        super.addData(dealData(newData));
    }

    /**
     * 订单列表数据转换：把赠品展开到商品列表中
     */
    private List<OrderBeanRequest.ListBean> dealData(Collection<? extends OrderBeanRequest.ListBean> data) {
        // Each order's commodity list is rebuilt with every gift placed right after its commodity
        // and flagged by setGift(true): commodities A with gifts g1 and g2, then B, become A, g1,
        // g2, B. An order with no commodities ends up with an empty list, and a null argument is
        // returned as null.
        if (data != null) {
            for (OrderBeanRequest.ListBean item : data) {
                List<OrderBeanRequest.CommodityInfo> commodityInfos = new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> commodityInfoList = item.getCommodityInfos();
                if (!ListUtils.isEmpty(commodityInfoList)) {
                    for (OrderBeanRequest.CommodityInfo commodityInfo : commodityInfoList) {
                        commodityInfos.add(commodityInfo);
                        if (!ListUtils.isEmpty(commodityInfo.getGifts())) {
                            for (OrderBeanRequest.CommodityInfo gitfBean : commodityInfo.getGifts()) {
                                gitfBean.setGift(true);
                                commodityInfos.add(gitfBean);
                            }
                        }
                    }
                }
                item.setCommodityInfos(commodityInfos);
            }
        }

        // Returns the same order beans, now modified in place, not a new list.
        return (List<OrderBeanRequest.ListBean>) data;
    }

    public void setListener(OnReceiptGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBeanRequest.ListBean item) {

        TextView tv_type;
        TextView tv_discount;
        TextView tv_order_status;
        SeetActionView order_action_view;
        TextView tv_order_action_confirm;
        TextView tv_realPay;
        TextView tv_realPayName;

        tv_type = helper.getView(R.id.tv_type);
        tv_discount = helper.getView(R.id.tv_discount);
        tv_order_status = helper.getView(R.id.tv_order_status);
        order_action_view = helper.getView(R.id.order_action_view);
        tv_order_action_confirm = helper.getView(R.id.tv_order_action_confirm);
        tv_realPay = helper.getView(R.id.tv_realPay);
        tv_realPayName = helper.getView(R.id.tv_realPayName);


        if (item != null) {
            final int deliverType = item.getDeliveryType();

            if (item.getUsedCoupon() != null) {
                // Without a used coupon the discount line instead says no coupon was used.
                tv_discount.setText("-" + mContext.getString(R.string.RMB) + item.getUsedCoupon().getDiscountMoney());
            }
            else {
                tv_discount.setText("未使用优惠券");
            }
            // The action bar starts hidden, and only statuses 1, 2, 3, 5 and 6 make it visible
            // again below.
            order_action_view.setVisibility(View.GONE);
            List<OrderBeanRequest.CommodityInfo> infoList = item.getCommodityInfos();
            List<CommodityInfo> list = new ArrayList<>();
            // Copies each expanded entry, gifts included, into the other CommodityInfo type that
            // the action bar takes; the gift flag carries over through setGift.
            for (int i = 0; i < infoList.size(); i++) {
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
            order_action_view.setData(item,list);
            /*
             *     待付款（=1）, 已取消(=2),待发货(=3), 退款审核(=4)，
             *     已发货(=5),  已完成(=6),    退货待审核(=7),退货中(=8), 退款中(=9)
             */
            int status = item.getOrderStatus();

            // Statuses 1 and 2 label the amount as payable, and every other status labels it as
            // paid.
            if(status == 1 || status == 2) {
                tv_realPayName.setText("应付:");
            }
            else {
                tv_realPayName.setText("实付:");
            }
            // Statuses 4, 7, 8, 9, 13 and 99 only set the status text; a code not listed here
            // leaves that text as it was before this bind.
            switch (status) {
                case 1:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.setVisibleUnpay();
                    tv_order_status.setText("待付款");
                    break;
                case 2: //已取消
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.setVisibleCancel();
                    tv_order_status.setText("已取消");
                    break;
                case 3:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.setVisibleUnDeliver();
                    tv_order_status.setText("待发货");
                    break;
                case 4:
                    tv_order_status.setText("等待退款审核");
                    break;
                case 5:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.setVisibleDeliver();
                    tv_order_status.setText("已发货");
                    break;
                case 6:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.setVisibleFinish();
                    order_action_view.setData(item,list);
                    // Order type 8 adds the group-buy success wording to the completed status.
                    if (item.getOrderType() == 8) {
                        tv_order_status.setText("拼团成功,已完成");
                    }
                    else {
                        tv_order_status.setText("已完成");
                    }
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
                case 13:
                    tv_order_status.setText("售后中");
                    break;
                case 99:
                    tv_order_status.setText("已退款");
                    break;
            }
            final TextView tv_type_child;
            tv_type_child = helper.getView(R.id.tv_type_child);
            TextView tv_create_time = helper.getView(R.id.tv_create_time);
            tv_realPay.setText("￥" + item.getOrderAmount());
            tv_create_time.setText(item.getCreateTime());
            // The store name replaces the tv_type text only when it is non-empty; otherwise the
            // earlier text remains.
            if (!StringUtils.isEmpty(item.getStore().getName())) {
                tv_type.setText(item.getStore().getName());
            }

            // A non-empty orderTypeName takes priority over the delivery-type label; delivery
            // types other than 1, 2 and 3 leave the label unchanged.
            if (!StringUtils.isEmpty(item.getOrderTypeName())) { //有orderTypeName时直接显示
                tv_type_child.setText(item.getOrderTypeName());
                tv_type_child.setTextColor(Color.parseColor("#ff0000"));
                tv_type_child.setBackgroundResource(R.drawable.bg_ordertype);
            }
            else { //否则按配送方式显示
                switch (deliverType) {
                    case 1:
                        tv_type_child.setText("快递订单");
                        tv_type_child.setTextColor(Color.parseColor("#067aff"));
                        tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_3);
                        break;
                    case 2:
                        tv_type_child.setText("配送订单");
                        tv_type_child.setTextColor(Color.parseColor("#009f00"));
                        tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_1);
                        break;
                    case 3:
                        tv_type_child.setText("自提订单");
                        tv_type_child.setTextColor(Color.parseColor("#f23d3d"));
                        tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_2);
                        break;
                }
            }
            final List<OrderBeanRequest.CommodityInfo> commodityInfos = item.getCommodityInfos();
            RecyclerView rvShop = helper.getView(R.id.recycler);
            FrameLayout sumTotal = helper.getView(R.id.sumTotal);
            TextView allTotal = helper.getView(R.id.allTotal);
            // Counts include gifts after dealData: one commodity with one gift gives two entries,
            // so the row uses NUMBER_ONE_PIC items in a horizontal list, shows sumTotal and reads
            // 共2件; a single entry uses NUMBER_ONE in a vertical list.
            if (commodityInfos.size() == 1) {
                commodityInfos.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
                // The text set here is overwritten after setNewData below, which writes the same
                // total for any size.
                allTotal.setText("共1件");
            }
            if (commodityInfos.size() > 1) {
                for (int i = 0; i < commodityInfos.size(); i++) {
                    commodityInfos.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
                }
            }
            sumTotal.setVisibility(commodityInfos.size() > 1 ? View.VISIBLE : View.GONE);
            // A new layout manager and a new OrderListItemAdapter are created on every bind, and
            // the nested adapter receives the order's specDesc.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(commodityInfos.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            rvShop.setLayoutManager(manager);
            OrderListItemAdapter mShopAdapter = new OrderListItemAdapter(null, item.getSpecDesc());
            rvShop.setAdapter(mShopAdapter);
            rvShop.setHasFixedSize(true);
            mShopAdapter.setNewData(commodityInfos);
            allTotal.setText("共" + commodityInfos.size() + "件");
            // A tap on any nested good opens the detail screen for the whole order, chosen by
            // delivery type: 1 opens OrderDetailsExpressActivity, 2
            // OrderDetailsStoreDeliveryActivity and 3 OrderDetailsReachActivity, while other types
            // open nothing.
            mShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = null;
                    switch (item.getDeliveryType()) {
                        case 1:
                            intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                            break;
                        case 2:
                            intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                            break;
                        case 3:

                            intent = new Intent(mContext, OrderDetailsReachActivity.class);
                            break;
                    }
                    if (intent != null) {
                        // The detail screen receives orderNo, plus couponId only when the used
                        // coupon has a non-empty id.
                        intent.putExtra("orderNo", item.getOrderNo());
                        //跳转时携带couponId
                        OrderBeanRequest.ListBean.UsedCoupon mUsedCoupon = item.getUsedCoupon();
                        if (mUsedCoupon != null && !StringUtils.isEmpty(mUsedCoupon.getCouponId())) {
                            intent.putExtra("couponId", mUsedCoupon.getCouponId());
                        }
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        // Attached even when item is null; setListener must be called before the first tap,
        // because listener is used here without a null check.
        tv_order_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceiptClick(item);

            }
        });

    }

    /**
     * 呼叫确认对话框
     */
    private void showHintDialog(String phone) {
        final String phoneNum = phone;
        // Builds a two-button dialog through DialogUtils that carries the phone number, then gives
        // both buttons the same blue colour.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext, phoneNum, "",
                "取消", "呼叫", null);

        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));

        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                //cancel
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                // call phone
                hintDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, and the dialog is dismissed before it opens.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                mContext.startActivity(intent);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }


    public interface OnReceiptGoodsClickListener {
        /**
         * Receives the whole order bean of the row whose confirm button was tapped.
         */
        void onReceiptClick(OrderBeanRequest.ListBean data);
    }

}
