/*
 * Drives a plain RecyclerView list of centred text rows, each 60dp high, or a single placeholder
 * row when told there is nothing to show. setDataList and empty switch between these states
 * through the isEmpty flag. getItemCount and onBindViewHolder both read that flag, so the row
 * count and the row text always agree.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * “吃点什么”内容列表；type 1 的卡片自带间距。没有内容时显示一行空提示
 */
public class EatAdapter extends RecyclerView.Adapter<EatAdapter.EatViewHolder> {

    private final int type;
    private final List<EatEntity> list = new ArrayList<>();
    /**
     * While true, the adapter reports exactly one row, whatever the list holds.
     */
    private boolean isEmpty;

    public EatAdapter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDataList(List<EatEntity> dataList) {
        // The flag is reset first, so new data always overrides an earlier empty() call; a null or
        // empty list here gives zero rows, not the placeholder.
        isEmpty = false;
        list.clear();
        if (dataList != null) list.addAll(dataList);
        notifyDataSetChanged();
    }

    /** 没有内容 */
    public void empty() {
        isEmpty = true;
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Uses plain RecyclerView.LayoutParams because this extends the standard adapter, not a
        // vlayout one. The height is fixed from the dp_60 dimension.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Decoration.getDistance(R.dimen.dp_60)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_666666));
        return new EatViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull EatViewHolder holder, int position) {
        // Rows show only their 1-based position: position 0 reads 内容 1. No field of the entity is
        // displayed.
        holder.text.setText(isEmpty ? "暂无内容" : "内容 " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return isEmpty ? 1 : list.size();
    }

    static class EatViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        EatViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
