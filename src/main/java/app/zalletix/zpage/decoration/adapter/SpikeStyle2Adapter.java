/*
 * Lists seckill sessions as text rows in a vlayout section, one row per promotion entity, and each
 * row opens the seckill page when tapped. setList swaps in new data and refreshes the section.
 * onBindViewHolder builds the row from the name, the start time and an optional status label. It
 * wires the click to DecorationClickProxy with either the fixed activity ids or the row's own
 * promotion id. The constructor arguments stay fixed for the adapter's life, and
 * setDecorationModule only stores the module it is given.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.SpikeHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀模块样式 2：按场次列出秒杀活动（名称、开始时间、状态），点击进入秒杀页
 */
public class SpikeStyle2Adapter extends DelegateAdapter.Adapter<SpikeStyle2Adapter.SessionViewHolder> {

    private final SingleLayoutHelper layoutHelper;
    private final String activityIds;
    private final String backgroundUrl;
    /**
     * Holds the caller's list itself, not a copy, so outside changes appear on the next bind; it
     * is never null.
     */
    private List<PromotionCommodityEntity> list = new ArrayList<>();
    private DecorationEntity.DecorationModule decorationModule;

    public SpikeStyle2Adapter(SingleLayoutHelper layoutHelper, String activityIds, String backgroundUrl) {
        this.layoutHelper = layoutHelper;
        this.activityIds = activityIds;
        this.backgroundUrl = backgroundUrl;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setList(List<PromotionCommodityEntity> list) {
        // A null argument becomes a new empty list, so getItemCount and list.get never run against
        // null.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, Decoration.getDp10(), 0, Decoration.getDp10());
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black_333333));
        return new SessionViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        PromotionCommodityEntity entity = list.get(position);
        // The status text comes from SpikeHelper.StatusMap, keyed by the entity's status. A status
        // with no entry gives null, and the row then shows only the name and the start time, as in
        // Session A  10:00.
        String status = SpikeHelper.StatusMap.get(entity.getStatus());
        holder.text.setText(entity.getName() + "  " + entity.getStartTime() + (status == null ? "" : "  " + status));
        // A non-empty activityIds, fixed at construction, overrides every row's own promotion id,
        // so all rows then open the same target.
        String ids = TextUtils.isEmpty(activityIds) ? entity.getPromotionId() : activityIds;
        // The listener is replaced on every bind, so a recycled view always jumps with the ids of
        // the row it currently shows.
        holder.text.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpSpike(v.getContext(), ids));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SessionViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SessionViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
