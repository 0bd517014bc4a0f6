/*
 * Shows coupons as full-width text rows, one per coupon, inside a vlayout DelegateAdapter section.
 * Callers pass pages through setData or addDataList, which replace or extend the adapter's own
 * list and then trigger a full rebind. onCreateViewHolder builds a padded TextView in code, and
 * onBindViewHolder writes the threshold, the discount and the coupon name into it.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 券列表二级页：装修给出的商品可用的券，一行一张，分页追加
 */
public class CouponSecondAdapter extends DelegateAdapter.Adapter<CouponSecondAdapter.CouponViewHolder> {

    private final LayoutHelper layoutHelper;
    private final int type;
    private final CouponSecondDecoration decoration;
    /**
     * Owned by the adapter: setData copies the callers' elements in, so later changes to their
     * lists are not seen here.
     */
    private final List<CouponSecondResult> list = new ArrayList<>();

    public CouponSecondAdapter(LayoutHelper layoutHelper, int type, CouponSecondDecoration decoration) {
        this.layoutHelper = layoutHelper;
        this.type = type;
        this.decoration = decoration;
    }

    /**
     * @param isAppend true 追加到已有的券后面
     */
    public void setData(List<CouponSecondResult> data, boolean isAppend) {
        // Clearing happens before the null check, so a non-append call with null data empties the
        // list; an append with null data changes nothing but still refreshes.
        if (!isAppend) list.clear();
        if (data != null) list.addAll(data);
        // This is a full refresh, not a ranged insert, so appending a page also rebinds the rows
        // already on screen.
        notifyDataSetChanged();
    }

    public void addDataList(List<CouponSecondResult> data) {
        setData(data, true);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor unchanged; whoever built it decides where
        // and how this section is laid out.
        return layoutHelper;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // vlayout's LayoutParams let VirtualLayoutManager accept the child; the width fills the
        // section and the height follows the text.
        textView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(Decoration.getDp15(), Decoration.getDp10(), Decoration.getDp15(), Decoration.getDp10());
        textView.setBackgroundResource(R.drawable.decorate_available_card_short);
        return new CouponViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        CouponSecondResult coupon = list.get(position);
        // Builds text of the form 满<required>减<discount>, then two spaces, then the coupon name;
        // BusinessUtils.getPrice formats both amounts.
        holder.text.setText("满" + BusinessUtils.getInstance().getPrice(coupon.getRequiredMoney())
                + "减" + BusinessUtils.getInstance().getPrice(coupon.getDiscountMoney()) + "  " + coupon.getCouponName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CouponViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
