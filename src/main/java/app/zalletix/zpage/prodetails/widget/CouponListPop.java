/*
 * Shows a store's coupons in a popup list. BasePopupWindow inflates pop_coupon_list, then initView
 * builds the RecyclerView and the inner adapter and initListener wires the close icon. Callers
 * fill the list through setNewData and replace a single row after a claim through
 * notifyItemChanged. Each row works out from its counts whether it can still be claimed, and
 * passes taps to the OnCouponListener.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's coupons to claim; a tap on "领取" reports the coupon to the listener.
 */
public class CouponListPop extends BasePopupWindow {
    /** Made in initView, which the super constructor calls before this class's fields are set. */
    private CouponListAdapter adapter;
    /**
     * May stay null, in which case taps on a row do nothing.
     */
    private OnCouponListener listener;

    public interface OnCouponListener {
        void onReceive(StoreCouponReceiveBean bean);
    }

    public CouponListPop(Context context, int animStyle) {
        super(context, R.layout.pop_coupon_list, animStyle);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        adapter = new CouponListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void setListener(OnCouponListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<StoreCouponReceiveBean> list) {
        // A null list becomes an empty one, so getItemCount never meets null.
        adapter.list = list == null ? new ArrayList<>() : list;
        adapter.notifyDataSetChanged();
    }

    public List<StoreCouponReceiveBean> getData() {
        return adapter.list;
    }

    /**
     * position must lie within the current list, or set throws. The row is redrawn from the new
     * bean.
     */
    public void notifyItemChanged(int position, StoreCouponReceiveBean bean) {
        adapter.list.set(position, bean);
        adapter.notifyItemChanged(position);
    }

    private class CouponListAdapter extends RecyclerView.Adapter<CouponViewHolder> {
        private List<StoreCouponReceiveBean> list = new ArrayList<>();

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            StoreCouponReceiveBean bean = list.get(position);
            holder.tv_name.setText(bean.getCouponName());
            // Example: a required money of 100 and a discount money of 10 show 满100减10.
            holder.tv_description.setText("满" + bean.getRequiredMoney() + "减" + bean.getDiscountMoney());
            // claimed ones stay claimable while repeats are allowed and the limit (0: none) is not reached
            boolean claimable = bean.getHasReceivedNum() == 0
                    || (bean.isAllowedRepeat() && (bean.getLimitNum() <= 0 || bean.getHasReceivedNum() < bean.getLimitNum()));
            // Example: with repeats allowed and a limit of 2, one claim still shows 领取 and two
            // show 已领取. A disabled button takes no taps.
            holder.getCoupon.setText(claimable ? "领取" : "已领取");
            holder.getCoupon.setEnabled(claimable);
            // The listener is set again on each bind, so a recycled holder reports the bean it
            // shows now.
            holder.getCoupon.setOnClickListener(v -> {
                if (listener != null) listener.onReceive(bean);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_description;
        final TextView getCoupon;

        CouponViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            getCoupon = itemView.findViewById(R.id.getCoupon);
        }
    }
}
