/*
 * Shows each ConfirmBean name as a padded TextView row and keeps one selected index. Tapping a row
 * stores its position and copies its name into the TextView given to setList. It then rebinds
 * every row, so the tapped row turns main_color and the previous one goes back to black_333333.
 * The caller reads the choice through getPosition.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 缺货处理方式：单选，选中项的名称同时显示在下单页的缺货处理栏里
 */
public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder> {

    /**
     * Never null: both the initializer and setList replace null with an empty list, so
     * getItemCount returns 0 instead of failing.
     */
    private List<ConfirmBean> list = new ArrayList<>();
    private TextView tvStock;
    /**
     * Starts at -1 so no row matches i == position before a tap; setList leaves it unchanged, so
     * an index such as 2 stays selected across a new list.
     */
    private int position = -1;

    public void setList(List<ConfirmBean> list, TextView tvStock) {
        this.list = list != null ? list : new ArrayList<>();
        // May be null; the click handler checks before writing to it.
        this.tvStock = tvStock;
        notifyDataSetChanged();
    }

    /** 选中的位置，未选为 -1 */
    public int getPosition() {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(Decoration.getDp15(), Decoration.getDp15(), Decoration.getDp15(), Decoration.getDp15());
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ConfirmBean bean = list.get(i);
        holder.text.setText(bean.getName());
        // The color is chosen on every bind, so recycled rows always reflect the current
        // selection.
        holder.text.setTextColor(holder.text.getResources().getColor(i == position ? R.color.main_color : R.color.black_333333));
        holder.text.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound i, which may be
            // stale after rebinding; NO_POSITION means the row is no longer laid out, and the tap
            // is ignored.
            int adapterPos = holder.getAdapterPosition();
            if (adapterPos == RecyclerView.NO_POSITION) return;
            position = adapterPos;
            if (tvStock != null) tvStock.setText(list.get(position).getName());
            // A full refresh is needed so the previously selected row is rebound and loses its
            // highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
