/*
 * Connects a Footer_CommonLayout's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id under the given source view, casts it to the
 * field's type and stores it on the target. unbind sets every one of those 50 fields back to null
 * and drops the target, so it may run only once. Calls must come in that order: construct once
 * after inflation, then unbind once when the views are no longer needed.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.order.widget.extendtext.ETextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets the binding serve Footer_CommonLayout or any subclass, with target
 * keeping that subclass type.
 */
public class Footer_CommonLayout_ViewBinding<T extends Footer_CommonLayout> implements Unbinder {
    /**
     * Holds the bound object until unbind and is null afterwards, which unbind uses to detect a
     * second call.
     */
    protected T target;

    /**
     * Assigns directly into the target's fields, so those fields must be visible from this package
     * and not private. The annotation marks the constructor for the main thread, where views are
     * created.
     */
    @UiThread
    public Footer_CommonLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches source for the id. It fails with an exception naming the quoted
        // field if the view is missing or cannot be cast, so a layout lacking any of these ids
        // cannot be bound at all.
        target.tv_extend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.llProductPrice = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'llProductPrice'", LinearLayout.class);
        target.tvDealCarriage = Utils.findRequiredViewAsType(source, R.id.tv_deal_carriage, "field 'tvDealCarriage'", TextView.class);
        target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_carriage, "field 'tvCarriage'", TextView.class);
        target.llBaseFreight = Utils.findRequiredViewAsType(source, R.id.ll_base_freight, "field 'llBaseFreight'", LinearLayout.class);
        target.tvDealHeft = Utils.findRequiredViewAsType(source, R.id.tv_deal_heft, "field 'tvDealHeft'", TextView.class);
        target.mTvHeft = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_heft, "field 'mTvHeft'", TextView.class);
        target.llOverweightFreight = Utils.findRequiredViewAsType(source, R.id.ll_overweight_freight, "field 'llOverweightFreight'", LinearLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // The ll_confirm_order_activity_discount view must be a RelativeLayout, as must
        // rl_send_time below; every other container field bound here is a LinearLayout.
        target.mLinearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount'", RelativeLayout.class);
        target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_realPay, "field 'tvRealPay'", TextView.class);
        // view_line is fetched without a type check, so any View satisfies it.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.mTvBjSave = Utils.findRequiredViewAsType(source, R.id.tv_bj_save, "field 'mTvBjSave'", TextView.class);
        target.mLlBj = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_bj, "field 'mLlBj'", LinearLayout.class);
        target.ll_receipt_info = Utils.findRequiredViewAsType(source, R.id.ll_receipt_info, "field 'll_receipt_info'", LinearLayout.class);
        target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consigneeName, "field 'tvConsigneeName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // tv_memo and tv_memo_reach must be ETextView widgets; a plain TextView in the layout
        // would fail the cast.
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", ETextView.class);
        target.tvMack = Utils.findRequiredViewAsType(source, R.id.tv_mack, "field 'tvMack'", TextView.class);
        target.layoutMack = Utils.findRequiredViewAsType(source, R.id.layout_mack, "field 'layoutMack'", LinearLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvReceivingTime = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time, "field 'tvReceivingTime'", TextView.class);
        target.rlReceivingTime = Utils.findRequiredViewAsType(source, R.id.ll_receiving_time, "field 'rlReceivingTime'", LinearLayout.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.rlSendTime = Utils.findRequiredViewAsType(source, R.id.rl_send_time, "field 'rlSendTime'", RelativeLayout.class);
        target.ll_outofstock = Utils.findRequiredViewAsType(source, R.id.ll_outofstock, "field 'll_outofstock'", LinearLayout.class);
        target.ll_reach = Utils.findRequiredViewAsType(source, R.id.ll_reach, "field 'll_reach'", LinearLayout.class);
        target.tv_pickupinfo = Utils.findRequiredViewAsType(source, R.id.tv_pickupinfo, "field 'tv_pickupinfo'", TextView.class);
        target.tv_Memo_reach = Utils.findRequiredViewAsType(source, R.id.tv_memo_reach, "field 'tv_Memo_reach'", ETextView.class);
        target.layout_group = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layout_group'", LinearLayout.class);
        target.iv_group1 = Utils.findRequiredViewAsType(source, R.id.iv_group1, "field 'iv_group1'", ImageView.class);
        target.iv_group2 = Utils.findRequiredViewAsType(source, R.id.iv_group2, "field 'iv_group2'", ImageView.class);
        target.tv_groupTime = Utils.findRequiredViewAsType(source, R.id.tv_groupTime, "field 'tv_groupTime'", TextView.class);
        target.tv_groupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tv_groupNo'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
        target.tvDepositMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_depositMoneyInfo, "field 'tvDepositMoneyInfo'", TextView.class);
        target.tvDepositPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_depositPayStatus, "field 'tvDepositPayStatus'", TextView.class);
        target.tvDepositValue = Utils.findRequiredViewAsType(source, R.id.tv_deposit_value, "field 'tvDepositValue'", TextView.class);

        // These four final-payment views are required like all the others, so a layout without
        // them cannot be bound.
        target.ivFinalLine = Utils.findRequiredViewAsType(source, R.id.iv_final_line, "field 'ivFinalLine'", ImageView.class);
        target.ivFinalPoint = Utils.findRequiredViewAsType(source, R.id.iv_final_point, "field 'ivFinalPoint'", ImageView.class);
        target.tvFinalPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_finalPayStatus, "field 'tvFinalPayStatus'", TextView.class);
        target.tvFinalPayValue = Utils.findRequiredViewAsType(source, R.id.tv_finalPayValue, "field 'tvFinalPayValue'", TextView.class);

        // Bound last here and cleared last in unbind, since both lists follow the same order. A
        // new field needs an entry in both lists, or it is either never set or never released.
        target.tvDepositPayTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_time, "field 'tvDepositPayTime'", TextView.class);
        target.tvFinalPayTime = Utils.findRequiredViewAsType(source, R.id.tv_final_pay_time, "field 'tvFinalPayTime'", TextView.class);
    }

    /**
     * A subclass binding that overrides unbind must call this version so that these fields still
     * get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local, so the null check and all the clearing act on one
        // reference.
        T target = this.target;
        // A second unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field lets the views, and the context they hold, be collected even if the
        // target outlives its layout. The target must not use these fields after this point.
        target.tv_extend = null;
        target.tvProductPrice = null;
        target.llProductPrice = null;
        target.tvDealCarriage = null;
        target.tvCarriage = null;
        target.llBaseFreight = null;
        target.tvDealHeft = null;
        target.mTvHeft = null;
        target.llOverweightFreight = null;
        target.tvDiscount = null;
        target.mLinearLayoutDiscount = null;
        target.tvRealPay = null;
        target.view_line = null;
        target.mTvBjSave = null;
        target.mLlBj = null;
        target.ll_receipt_info = null;
        target.tvConsigneeName = null;
        target.tvAddress = null;
        target.tvMemo = null;
        target.tvMack = null;
        target.layoutMack = null;

        target.tvOrderNo = null;
        target.tvCopy = null;
        target.tvCreateTime = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.tvReceivingTime = null;
        target.rlReceivingTime = null;
        target.tvSendTime = null;
        target.rlSendTime = null;
        target.ll_outofstock = null;

        target.ll_reach = null;
        target.tv_pickupinfo = null;
        target.tv_Memo_reach = null;
        target.layout_group = null;
        target.iv_group1 = null;
        target.iv_group2 = null;
        target.tv_groupTime = null;
        target.tv_groupNo = null;
        target.tvFinish = null;
        target.llDeposit = null;
        target.tvDepositMoneyInfo = null;
        target.tvDepositPayStatus = null;
        target.tvDepositValue = null;
        target.ivFinalLine = null;
        target.ivFinalPoint = null;
        target.tvFinalPayStatus = null;
        target.tvFinalPayValue = null;

        target.tvDepositPayTime = null;
        target.tvFinalPayTime = null;
        // Clearing target last marks the binding as used, so the check above catches any later
        // call.
        this.target = null;
    }

}
