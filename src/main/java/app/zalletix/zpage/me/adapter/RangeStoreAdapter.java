/*
 * Keeps its own copy of the store rows and shows each one as a name and an address. setList
 * replaces all rows and redraws the whole list, while addList appends a page and announces only
 * the new range, so the list can be filled page by page without redrawing earlier rows.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.entity.resulte.RangeBean;

/** The stores where a coupon can be used: name and address a row. */
public class RangeStoreAdapter extends RecyclerView.Adapter<RangeStoreAdapter.Holder> {
    /**
     * The adapter owns this list: callers' lists are copied in with addAll, so later changes to a
     * caller's list do not reach the rows.
     */
    private final List<RangeBean.ListBean> list = new ArrayList<>();

    public void setList(List<RangeBean.ListBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addList(List<RangeBean.ListBean> data) {
        // Read before addAll, so it is the index of the first new row; with 10 rows and 5 added,
        // rows 10 to 14 are announced. A null data list throws in addAll.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_range_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RangeBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvAddress.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }
}
