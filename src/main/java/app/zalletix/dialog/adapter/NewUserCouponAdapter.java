/*
 * Shows a list of new-user coupons in a RecyclerView. A caller hands in the coupons with setList,
 * which replaces the list and triggers a full rebind. getItemCount and onBindViewHolder both read
 * that list, reporting zero rows and skipping binding while it is null. Each row's views come from
 * the ButterKnife-bound ViewHolder, and each bind fills the title, validity period and tip text
 * from one coupon.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

public class NewUserCouponAdapter extends RecyclerView.Adapter<NewUserCouponAdapter.ViewHolder> {
    private List<NewUserCouponResult> list;

    private static final HashMap<Integer, String> typeMap = new HashMap<Integer, String>() {{
        put(0, "代金券");
        put(1, "优惠券");
        put(2, "福利券");
    }};


    private static final HashMap<Integer, String> tipMap = new HashMap<Integer, String>() {{
        put(0, "全部门店通用");
        put(1, "指定门店可用");
    }};


    /**
     * Maps a commodity scope type from 0 to 3 to its label; onBindViewHolder uses it as the tip
     * when a coupon has no name of its own.
     */
    private static final HashMap<Integer, String> tipMap2 = new HashMap<Integer, String>() {{
        put(0, "全部商品通用");
        put(1, "指定品牌商品可用");
        put(2, "指定分类商品可用");
        put(3, "指定商品可用");
    }};

    public void setList(List<NewUserCouponResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_user_coupon, null);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            NewUserCouponResult newUserCouponResult = list.get(position);
            // Builds the threshold-and-discount title: the required amount and the discount
            // amount, each formatted as a price by BusinessUtils, go after 满 and 减 (spend X, get Y
            // off).
            holder.couponName.setText("满" + BusinessUtils.getInstance().getPrice(newUserCouponResult.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(newUserCouponResult.getDiscountMoney()));
            holder.couponTime.setText("有效期:" + newUserCouponResult.getStartTime() + "-" + newUserCouponResult.getEndTime());
            // A non-empty coupon name wins; otherwise the label for the commodity scope type is
            // shown, and a type outside 0 to 3 gets null from the map.
            holder.couponTip.setText(StringUtils.isEmpty(newUserCouponResult.getCouponName()) ? tipMap2.get(newUserCouponResult.getCommodityScopeType()) : newUserCouponResult.getCouponName());
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.couponName)
        TextView couponName;
        @BindView(R.id.couponType)
        TextView couponType;
        @BindView(R.id.couponTip)
        TextView couponTip;
        @BindView(R.id.couponTime)
        TextView couponTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
