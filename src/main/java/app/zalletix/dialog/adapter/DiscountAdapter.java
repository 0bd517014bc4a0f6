/*
 * Lists discount lines as single TextView rows built in code, each showing a name followed by a
 * minus amount. setList swaps in the data and redraws everything; a null list shows nothing.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠明细：每行一项优惠的名称和金额
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {

    private List<DiscountResult> list = new ArrayList<>();

    public void setList(List<DiscountResult> list) {
        // Null becomes an empty list, so getItemCount returns 0 and onBindViewHolder is never
        // called.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Full width and content height, with 15 dp left and right padding and 10 dp top and
        // bottom padding.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(Decoration.getDp15(), Decoration.getDp10(), Decoration.getDp15(), Decoration.getDp10());
        // Set once at creation because every row shares the same color.
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black_333333));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscountResult result = list.get(position);
        // Example: a name of Coupon with a price of 5 reads "Coupon  -¥5"; the price is appended
        // as it comes, so its format depends on DiscountResult.
        holder.text.setText(result.getName() + "  -¥" + result.getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row view is itself the TextView, so no findViewById is needed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
