/*
 * Shows goods from CategoryCommoditiesResult.ListBean as plain TextView rows, with the name on one
 * line and the final price below it. setList replaces the data and redraws all rows; a null list
 * is treated as empty.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专区弹框的商品：名称和新人价
 */
public class NewUserAdapter extends RecyclerView.Adapter<NewUserAdapter.ViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> list = new ArrayList<>();

    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        // The null check keeps getItemCount at 0 rather than throwing on a null list.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Narrower side padding than the other adapters: 5 dp at the sides and 10 dp at the top
        // and bottom.
        textView.setPadding(Decoration.getDp5(), Decoration.getDp10(), Decoration.getDp5(), Decoration.getDp10());
        // Rows share one color, so it is set when the view is created, not on each bind.
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black_333333));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryCommoditiesResult.ListBean bean = list.get(position);
        // The newline splits the row into two lines; for example, Milk with a final price of 9.9
        // shows "Milk" above "¥9.9".
        holder.text.setText(bean.getCommodityName() + "\n¥" + bean.getFinalPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Wraps the TextView row directly; text and itemView are the same view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
