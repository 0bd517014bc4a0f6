/*
 * Binds refundable order lines to rows with a selection checkbox, a quantity stepper and an
 * optional gift block, and keeps the chosen state in two maps that every row shares. The
 * constructor seeds mapCount with each commodity's and each gift's refundable count, and seeds
 * mapSelect with false for each commodity. convert reads those maps to restore a row, and the
 * row's listeners write back to them. Every stepper click, checkbox change or setAllSelect call
 * hands both whole maps to the single OnSelectOrderListener, so the host screen gets the full
 * selection rather than one row.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.customeview.DecorationTextView;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表适配器
 */
public class OrderRefundableAdapter extends BaseQuickAdapter<OrderRefundableBeanRequest.RefundOrderItem, BaseViewHolder> {

    /**
     * Keys are commodity ids turned into strings and values say whether that commodity is ticked;
     * setAllSelect swaps this map for the one its caller passes.
     */
    private Map<String, Boolean> mapSelect = new HashMap<>();  // 前端用于测量选择的个数变化
    /**
     * One map holds two kinds of key: commodity ids as strings and gift order ids from
     * getOrderGiftId, each mapped to the refund quantity currently chosen.
     */
    private Map<String, Integer> mapCount = new HashMap<>(); //商品对应的Count
    private OnSelectOrderListener onSelectOrderListener;
    private boolean isAll;
    /**
     * The same list handed to the base adapter; setAllSelect walks it to tick or untick every
     * item.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> data;

    public OrderRefundableAdapter(int layoutResId, @Nullable List<OrderRefundableBeanRequest.RefundOrderItem> data) {
        super(layoutResId, data);
        this.data = data;
        //初始化数据
        for (int i = 0; i < data.size(); i++) {
            // Every commodity starts unticked and at its full refundable count, so an item with
            // refundable count 3 gets a mapCount entry of 3.
            mapSelect.put(data.get(i).getCommodityId() + "", false); //前端测量用于标记
            mapCount.put(data.get(i).getCommodityId() + "", data.get(i).getRefundableCount()); //显示用于标记
            String commodityGiftId = null;
            // Gift counts are seeded too, because the stepper listeners only adjust a gift whose
            // id is already a key in mapCount.
            if (data.get(i).getRefundableGift() != null) {
                OrderRefundableBeanRequest.RefundOrderItem refundGiftItem = data.get(i).getRefundableGift();
                commodityGiftId = refundGiftItem.getOrderGiftId();
                mapCount.put(commodityGiftId, refundGiftItem.getRefundableCount()); //显示用于标记
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderRefundableBeanRequest.RefundOrderItem item) {
        // Keeps this holder out of the recycled pool, since each bind attaches new listeners that
        // capture this row's item, ids and views.
        helper.setIsRecyclable(false);
        String commodityId = item.getCommodityId() + "";
        CheckBox ck_after_sale = helper.getView(R.id.ck_after_sale) ;
        ImageView iv_picUrl = helper.getView(R.id.iv_picUrl);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.commodityDescription);
        TextView tv_refundableCount = helper.getView(R.id.tv_refundableCount);
        TextView tv_refundedCount = helper.getView(R.id.tv_refundedCount);
        ChangeNumEditView et_change_num = helper.getView(R.id.et_change_num) ;
        TextView tvPrice = helper.getView(R.id.tvPrice);
        //礼品
        DecorationTextView giftName = helper.getView(R.id.giftName);
        ImageView giftImage = helper.getView(R.id.giftImage);
        TextView giftRefundedCount = helper.getView(R.id.gift_refundedCount);
        ConstraintLayout giftLayout = helper.getView(R.id.giftLayout);

        PicassoUtils.loadImage(mContext, item.getPicUrl(), iv_picUrl);
        tv_name.setText(item.getName());
        tvPrice.setText(item.getVipPrice());
        if (StringUtils.isEmpty(item.getSpecDesc())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getSpecDesc());
        }
        if (item.getRefundedCount() > 0) {
            tv_refundedCount.setVisibility(View.VISIBLE);
            tv_refundedCount.setText("已退" + item.getRefundedCount() + "件");
        } else {
            tv_refundedCount.setVisibility(View.GONE);
        }

        // The stepper ranges from 0 to the refundable count. On every bind it shows the value
        // mapCount holds for this row.
        et_change_num.setNumConstraint(0, item.getRefundableCount());
        // Falls back to the item's refundable count when mapCount has no entry for this id.
        Integer storedCount = mapCount.get(commodityId);
        et_change_num.setText((storedCount != null ? storedCount : item.getRefundableCount()) + "");


        // The tick is restored before the listener below is attached, so this bind's own listener
        // does not report the restored value.
        ck_after_sale.setChecked(item.isSelect());

        OrderRefundableBeanRequest.RefundOrderItem giftOrderItem = item.getRefundableGift(); //礼品
        // Both stepper callbacks store the new product count, pull the gift count in line with it,
        // then report to the listener with the stepper's text as the third argument.
        et_change_num.setOnEditNumChangeListener(new ChangeNumEditView.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText editText, int currentNum) {
                mapCount.put(commodityId, currentNum);
                String commodityGiftId;
                if (giftOrderItem != null) {
                    commodityGiftId = giftOrderItem.getOrderGiftId(); //礼品ID
                    if (mapCount.containsKey(commodityGiftId)) {
                        int count = mapCount.get(commodityGiftId);
                        // A reduction never leaves the gift above the product: with gift 3 and the
                        // product reduced to 2 the gift becomes 2, while with gift 1 and product 2
                        // it stays 1.
                        if (currentNum <= count) { //商品的数值小于礼品的数值,礼品数跟随数字减少
                            count = currentNum;
                        }
                        mapCount.put(commodityGiftId, count);
                        if (giftRefundedCount != null) {
                            giftRefundedCount.setText("x" + count);
                        }
                    }
                }
                if (onSelectOrderListener != null) {
                    onSelectOrderListener.onSelectOrder(mapSelect, mapCount, et_change_num.getEditNumEt().getText().toString());
                }
            }

            @Override
            public void onIncreaseNumClick(EditText editText, int currentNum) {
                mapCount.put(commodityId, currentNum);
                String commodityGiftId;
                if (giftOrderItem != null) {
                    commodityGiftId = giftOrderItem.getOrderGiftId(); //礼品ID
                    if (mapCount.containsKey(commodityGiftId)) {
                        // On increase the gift follows the product but is capped by the gift's own
                        // refundable count: with a gift limit of 2, raising the product to 3 gives
                        // 2, and raising it to 1 gives 1.
                        int maxCount = giftOrderItem.getRefundableCount();
                        if (currentNum <= maxCount) {
                            maxCount = currentNum;

                        }
                        mapCount.put(commodityGiftId, maxCount);
                        if (giftRefundedCount != null) {
                            giftRefundedCount.setText("x" + maxCount);
                        }
                    }
                }


                if (onSelectOrderListener != null) {
                    onSelectOrderListener.onSelectOrder(mapSelect, mapCount, et_change_num.getEditNumEt().getText().toString());
                }
            }
        });
        ck_after_sale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tick goes both to the item, which the next bind reads through isSelect, and
                // to mapSelect, which the listener receives.
                item.setSelect(isChecked);
                mapSelect.put(commodityId, isChecked);
                if (onSelectOrderListener != null) {
                    onSelectOrderListener.onSelectOrder(mapSelect, mapCount, et_change_num.getEditNumEt().getText().toString());
                }
            }
        });


        if (giftOrderItem != null) {

            giftLayout.setVisibility(View.VISIBLE);
            // Shows the gift picture and a name of at most two lines prefixed by the 赠品 label; the
            // count shown is the stored gift quantity, or its refundable count when no entry
            // exists.
            CommodityDealProxy.getDefault().with(mContext)
                    .dealCommodityPic(giftImage, giftOrderItem.getPicUrl(), null,
                            null, 0, 0).hookDealDecorationText(giftName, "赠品");
            giftName.setTextColor(R.color.dk_color_333333, R.color.white).setTextSize(14f, 10f).setMaxLines(2).create().setContent("赠品", giftOrderItem.getName());

            Integer giftCount = mapCount.get(giftOrderItem.getOrderGiftId());
            giftRefundedCount.setText("x" + (giftCount != null ? giftCount : giftOrderItem.getRefundableCount()));

        } else {
            giftLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 全选或者全部不选
     */
    public void setAllSelect(Map<String, Boolean> mapSelect, boolean isAll) {
        this.isAll = isAll;
        // From here on the adapter shares the caller's map, so later checkbox changes write into
        // it.
        this.mapSelect = mapSelect;
        // Writes isAll both to the map and to every item, then notifyDataSetChanged rebinds each
        // row so its checkbox reads the new isSelect value.
        for (int i = 0; i < data.size(); i++) {
            mapSelect.put(data.get(i).getCommodityId() + "", isAll);
            data.get(i).setSelect(isAll);

        }
        notifyDataSetChanged();
        // Reports with a null third argument, since no single stepper changed; the listener must
        // already be set, because it is called here without a null check.
        onSelectOrderListener.onSelectOrder(mapSelect, mapCount, null);
    }


    public void setOnSelectOrderListener(OnSelectOrderListener onSelectOrderListener) {
        this.onSelectOrderListener = onSelectOrderListener;
    }

    /**
     * 选中的订单回调
     */
    public interface OnSelectOrderListener {
        /**
         * mapSelect and mapCount are the adapter's own live maps, passed without copying;
         * refundAmt is the text of the stepper that changed, or null after setAllSelect.
         */
        void onSelectOrder(Map<String, Boolean> mapSelect, Map<String, Integer> mapCount, String refundAmt);
    }

}
