/*
 * Renders a row of promotion titles, each with a start time and a status label, and keeps one of
 * them selected in step with a ViewPager. A click and a pager page change both go through
 * dealItemSelected, which moves the selected flag on the PromotionEntity objects and redraws the
 * old and new rows. Only clicks move the pager, so a page change from the pager does not loop back
 * into it. notifyTitle lets the caller change one entry's status and redraw that row.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpikeNewTitleAdapter extends RecyclerView.Adapter<SpikeNewTitleAdapter.ViewHolder> {

    private List<PromotionEntity> list;
    /**
     * Index whose entity was last marked selected. It starts at 0 without touching any entity, so
     * the initial selection flags come from the list passed to setList.
     */
    private int lastSelectedPosition = 0;

    private ViewPager viewPager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_spike_title_new));
    }

    public void setList(List<PromotionEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list or a position at or past the list size is ignored; the position is also passed
     * as the change payload.
     */
    public void notifyTitle(int position, int status) {
        if (list == null || position >= list.size()) {
            return;
        }
        list.get(position).setStatus(status);
        notifyItemChanged(position, position);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The listener captures the position at bind time, so it is replaced on every bind.
        viewHolder.itemView.setOnClickListener(view -> dealItemSelected(i, false));
        if (list != null) {
            // Selected rows are drawn fully opaque and the others at half alpha.
            viewHolder.spikeTime.setAlpha(list.get(i).isSelected() ? 1.0f : 0.5f);
            viewHolder.spikeTip.setAlpha(list.get(i).isSelected() ? 1.0f : 0.5f);
            viewHolder.spikeTime.setText(TimerHelper.getInstance().getHourAndMinute(list.get(i).getStartTime()));
            // The label text comes from SpikeHelper.StatusMap, keyed by the entity's status.
            viewHolder.spikeTip.setText(SpikeHelper.StatusMap.get(list.get(i).getStatus()));
        }
    }

    private void dealItemSelected(int position, boolean isFromViewPager) {
        // Selecting the current row again returns early, so no row is redrawn.
        if (position == lastSelectedPosition || list == null) {
            return;
        }
        list.get(position).setSelected(true);
        notifyItemChanged(position);
        // The old index is checked against the size because setList may have swapped in a shorter
        // list.
        if (lastSelectedPosition < list.size()) {
            list.get(lastSelectedPosition).setSelected(false);
            notifyItemChanged(lastSelectedPosition);
        }
        lastSelectedPosition = position;
        // The page is switched only if the position is below the pager adapter's page count.
        if (viewPager != null && viewPager.getAdapter() != null
                && position < viewPager.getAdapter().getCount()) {
            // When the call comes from onPageSelected, the pager is already on that page, so only
            // clicks move it.
            if (!isFromViewPager) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Also stores the pager for dealItemSelected, and a null pager disables syncing in both
     * directions. Each call adds another listener to the given pager.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    dealItemSelected(i, true);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }
}
