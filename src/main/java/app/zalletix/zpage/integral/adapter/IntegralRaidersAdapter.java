/*
 * Renders the list of earning rules as one vlayout block. setList copies the rules into the
 * adapter's own list and refreshes it. getItemCount reports a single item while any rules exist,
 * and onBindViewHolder inflates one row per rule into that item's LinearLayout. Because every rule
 * lives inside one holder, the block appears or disappears as a whole, and the RecyclerView never
 * recycles single rules.
 */
package app.zalletix.zpage.integral.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralConfigEntity;

/**
 * "Ways to earn points" block of the points page: one row a rule, with the points it gives.
 */
public class IntegralRaidersAdapter extends DelegateAdapter.Adapter<IntegralRaidersAdapter.RaidersViewHolder> {
    /**
     * setList replaces the whole contents of this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<IntegralConfigEntity.IntegralRule> list = new ArrayList<>();

    public void setList(List<IntegralConfigEntity.IntegralRule> rules) {
        list.clear();
        // A null argument acts like an empty list, and getItemCount then hides the block.
        if (rules != null) {
            list.addAll(rules);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, which matches getItemCount returning only
        // 0 or 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RaidersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RaidersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_raiders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RaidersViewHolder holder, int position) {
        // Removes the rows of any earlier bind first; without this, a rebind would add a second
        // copy of every rule.
        holder.rules.removeAllViews();
        for (IntegralConfigEntity.IntegralRule rule : list) {
            // Each row is inflated without being attached and is added explicitly after its texts
            // are set, so rows keep the order of the list.
            View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_integral_raiders_rule, holder.rules, false);
            ((TextView) row.findViewById(R.id.tv_raiders_name)).setText(rule.getName());
            ((TextView) row.findViewById(R.id.tv_raiders_desc)).setText(rule.getDescription());
            ((TextView) row.findViewById(R.id.tv_raiders_value)).setText("+" + rule.getValue());
            holder.rules.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        // One holder carries all the rules, so 5 rules give a count of 1 and an empty list gives
        // 0, which hides the block.
        return list.isEmpty() ? 0 : 1;
    }

    /**
     * Holds only the container; the rule rows are rebuilt on every bind rather than kept.
     */
    static class RaidersViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout rules;

        RaidersViewHolder(View itemView) {
            super(itemView);
            rules = itemView.findViewById(R.id.ll_raiders_rules);
        }
    }
}
