/*
 * Adds the "view more" row to a vlayout delegate list below a product module. The row is hidden at
 * first, and the module calls show() once it has more products than it can display. A click passes
 * the stored comma-separated id list to the more-products page.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 商品模块下方的“查看更多”：商品超过模块能展示的数量时才显示，点击打开全部商品
 */
public class CommodityMiddleAdapter extends DelegateAdapter.Adapter<CommodityMiddleAdapter.MoreViewHolder> {

    private String idValue;
    private boolean isShow;

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    /**
     * Refreshing only on the first call keeps repeated calls from redrawing the list, and once
     * shown the row stays shown.
     */
    public void show() {
        if (!isShow) {
            isShow = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Full width with a height of 35dp converted through Decoration.getDistance.
        textView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Decoration.getDistance(R.dimen.dp_35)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_666666));
        textView.setText("查看更多");
        return new MoreViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        // The module is null here, so the more-products page receives only the ids and no style or
        // header configuration. If idValue is empty, the click does nothing.
        holder.itemView.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpMore(v.getContext(), idValue, null));
    }

    @Override
    public int getItemCount() {
        // The count is 0 until show(), so the layout helper places nothing and the row takes no
        // space.
        return isShow ? 1 : 0;
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        MoreViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
