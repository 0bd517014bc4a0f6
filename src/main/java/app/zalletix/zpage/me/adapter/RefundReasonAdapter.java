/*
 * Shows refund reasons as rows with a check box and keeps one picked index. A row tap stores the
 * index, writes the reason's name into the text view passed to setList, redraws every row so only
 * the picked one is checked, and then calls the listener with the view and the index. setList
 * leaves the picked index as it was.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.model.javabean.RefundReasonBean;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;

/**
 * The refund reasons to choose from; a tap picks one reason, shows it in the caller's text view
 * and tells the listener.
 */
public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.Holder> {
    private final List<RefundReasonBean> list = new ArrayList<>();
    /**
     * The view that receives the picked name. It may be null, and then a tap changes only the
     * index and calls the listener.
     */
    private TextView target;
    private int position = -1;
    private RefundReasonPopWindow.ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(RefundReasonPopWindow.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public void setList(List<RefundReasonBean> data, TextView target) {
        list.clear();
        list.addAll(data);
        this.target = target;
        notifyDataSetChanged();
    }

    /** The picked reason's index, or -1 while none is picked. */
    public int getPosition() {
        return position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        RefundReasonBean bean = list.get(i);
        holder.tvReason.setText(bean.getName());
        // A box is checked only at the picked index, so after the full redraw in the tap handler
        // exactly one box shows checked; while position is -1, none does.
        holder.checkBox.setChecked(i == position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of using i, because the row may have moved
            // since it was bound. NO_POSITION means the row is being removed, so the tap is
            // dropped.
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) return;
            position = p;
            if (target != null) target.setText(list.get(position).getName());
            notifyDataSetChanged();
            if (itemOnClickInterface != null) itemOnClickInterface.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvReason;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tvReason);
            checkBox = itemView.findViewById(R.id.checkCard);
        }
    }
}
