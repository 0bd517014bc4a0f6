/*
 * RecyclerView adapter that shows one row per FightTogetherEntity. setList swaps in a new list and
 * redraws everything, onCreateViewHolder inflates item_spike_person, and onBindViewHolder fills
 * the head image and the name from the entity at that position.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.FightTogetherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of people who are buying together, above the flash-sale rounds.
 */
public class SpikePersonAdapter extends RecyclerView.Adapter<SpikePersonAdapter.ViewHolder> {
    private List<FightTogetherEntity> list = new ArrayList<>();

    public void setList(List<FightTogetherEntity> list) {
        // Null becomes an empty list. A non-null list is kept by reference, so later edits by the
        // caller show only after another notify.
        this.list = list == null ? new ArrayList<FightTogetherEntity>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spike_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FightTogetherEntity entity = list.get(position);
        GlideNUtils.loadIcon(holder.ivHead, entity.getImageUrl());
        holder.tvName.setText(entity.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;

        /**
         * Views are looked up once per holder, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
