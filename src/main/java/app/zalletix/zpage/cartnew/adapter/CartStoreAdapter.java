/*
 * Shows one header row for a store in the cart, with the store title and an optional label badge.
 * Both strings are fixed at construction, so each rebind restyles the row from the same values.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class CartStoreAdapter extends DelegateAdapter.Adapter<CartStoreAdapter.StoreViewHolder> {

    private String title;
    private String label;

    public CartStoreAdapter(String title, String label) {
        this.title = title;
        this.label = label;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Horizontal padding on both sides comes from Decoration.getDp15(); there is no vertical
        // padding.
        singleLayoutHelper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        return singleLayoutHelper;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_store, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        holder.tv_store_name.setText(title);
        // An empty label hides the badge; otherwise the badge is shown with the label text.
        if (!StringUtils.isEmpty(label)) {
            holder.tv_cart_lable.setVisibility(View.VISIBLE);
            holder.tv_cart_lable.setText(label);
            // Only the exact label 仅自提 gets the main-color background with dark text; every other
            // non-empty label uses the gradient background with white text.
            if (StringUtils.isEquals("仅自提", label)) {
                holder.tv_cart_lable.setBackgroundResource(R.drawable.bg_main_color_20p);
                holder.tv_cart_lable.setTextColor(holder.tv_store_name.getContext().getResources().getColor(R.color.tv_color_222));
            } else {
                holder.tv_cart_lable.setBackgroundResource(R.drawable.bg_rd_gradient_cart_name);
                holder.tv_cart_lable.setTextColor(holder.tv_store_name.getContext().getResources().getColor(R.color.white));
            }
        } else {
            holder.tv_cart_lable.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always has exactly one row, matching its SingleLayoutHelper.
        return 1;
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_store_name;
        public TextView tv_cart_lable;

        public StoreViewHolder(View itemView) {
            super(itemView);
            // Views are looked up directly by id here rather than through a binding class.
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_cart_lable = itemView.findViewById(R.id.tv_cart_lable);
        }
    }
}
