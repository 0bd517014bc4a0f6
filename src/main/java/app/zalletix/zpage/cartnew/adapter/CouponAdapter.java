/*
 * Shows one vlayout row holding a tag per store coupon, rebuilt from the list on each bind. A tap
 * on a tag asks CartNPresenter to claim that coupon for the current store; once it is claimed,
 * updateCouponList marks matching coupons received and redraws, which disables their tags. setData
 * keeps the given list reference, so the beans marked here are the caller's own.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's head row: the store's claimable coupons ("满X减Y"), each claimed with a tap.
 * Hidden when the store has none.
 */
public class CouponAdapter extends DelegateAdapter.Adapter<CouponAdapter.CouponViewHolder> {

    private final CartNPresenter presenter;
    /**
     * Never null: setData replaces null with an empty list, which the bind loop and
     * updateCouponList rely on.
     */
    private List<StoreCouponReceiveBean> list = new ArrayList<>();

    public CouponAdapter(CartNPresenter presenter) {
        this.presenter = presenter;
    }

    public void setData(List<StoreCouponReceiveBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Marks the claimed coupon as received. */
    public void updateCouponList(DiscountCouponResult coupon) {
        if (coupon == null) return;
        // Matches by coupon number, so every entry with that number is marked, not just the first.
        for (StoreCouponReceiveBean bean : list) {
            if (StringUtils.isEquals(bean.getCouponNo(), coupon.getCouponNo())) {
                bean.setAlreadyReceived(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // Pads 15dp from Decoration on the left and right, with none on the top or bottom.
        helper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        return helper;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Holders are reused, so the old tags must be cleared before re-adding, or they would pile
        // up on each bind.
        holder.ll_container.removeAllViews();
        // The row always exists, since the count is fixed at 1, but it collapses with GONE when
        // there are no coupons.
        holder.itemView.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        for (StoreCouponReceiveBean bean : list) {
            TextView tv = (TextView) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_cart_coupon_tag, holder.ll_container, false);
            // For example, required 100 and discount 10, not yet received, gives "满100减10 领取";
            // once received it reads "满100减10 已领取".
            tv.setText("满" + bean.getRequiredMoney() + "减" + bean.getDiscountMoney() + (bean.isAlreadyReceived() ? " 已领取" : " 领取"));
            // A received coupon's tag is disabled, so its click listener does not fire again.
            tv.setEnabled(!bean.isAlreadyReceived());
            // Claims for Constants.getStoreId() read at tap time, not for the store the list was
            // loaded for.
            tv.setOnClickListener(v -> presenter.getCardVoucher(new DiscountCouponModule(bean.getCouponNo(), Constants.getStoreId())));
            holder.ll_container.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_container;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ll_container = itemView.findViewById(R.id.ll_container);
        }
    }
}
