/*
 * Shows promotion time slots as selectable titles and keeps the selection in step with a
 * ViewPager. The selection is held in two places: each PromotionEntity's selected flag and
 * lastSelectedPosition. dealItemSelected moves both on a tap and then moves the pager to the new
 * slot. bindViewPager sends page changes back into dealItemSelected with a flag, so the pager is
 * not moved again. setList resets lastSelectedPosition to 0 but does not change any entity's flag.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpikeTitleAdapter extends RecyclerView.Adapter<SpikeTitleAdapter.ViewHolder> {
    private List<PromotionEntity> list;
    private ViewPager viewPager;
    /**
     * Starts at 0, so tapping item 0 before any other selection does nothing.
     */
    private int lastSelectedPosition = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_spike_title));
    }

    public void setList(List<PromotionEntity> list) {
        this.list = list;
        lastSelectedPosition = 0;
        notifyDataSetChanged();

    }

    /**
     * Updates one slot's status and redraws it. Positions at or beyond the list size are ignored.
     * The position is passed as the payload, and with no payload-aware bind this leads to a full
     * rebind.
     */
    public void notifyTitle(int position, int status) {
        if (list != null && position < list.size()) {
            list.get(position).setStatus(status);
            notifyItemChanged(position, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The listener is set before the null check, so every bound row is clickable, and it keeps
        // the position it was bound with.
        viewHolder.itemView.setOnClickListener(v -> dealItemSelected(position, false));
        if (list == null)
            return;
        viewHolder.selectArrow.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.spikeTime.setAlpha(list.get(position).isSelected() ? 1f : 0.5f);
        viewHolder.spikeTip.setAlpha(list.get(position).isSelected() ? 1f : 0.5f);
        // Rows for today show the status text that SpikeHelper.StatusMap gives for the slot's
        // status. Rows for other days show a fixed label instead.
        viewHolder.spikeTime.setText(TimerHelper.getInstance().getHourAndMinute(list.get(position).getStartTime()));

        if (TimerHelper.getInstance().isToday(list.get(position).getStartTime()))
            viewHolder.spikeTip.setText(SpikeHelper.StatusMap.get(list.get(position).getStatus()));
        else viewHolder.spikeTip.setText("明日开抢");
    }

    /**
     * Example: with lastSelectedPosition 0, tapping item 2 selects 2, clears 0, redraws both and
     * stores 2. It then calls setCurrentItem(2, false) if the pager has at least 3 pages. When
     * onPageSelected calls this with viewPagerIsTrigger true, the pager is left alone, which
     * avoids moving it back to itself.
     */
    private void dealItemSelected(int position, boolean viewPagerIsTrigger) {
        if (position == lastSelectedPosition || list == null)
            return;
        list.get(position).setSelected(true);
        notifyItemChanged(position);
        // lastSelectedPosition must still be within the list. setList resets it to 0.
        list.get(lastSelectedPosition).setSelected(false);
        notifyItemChanged(lastSelectedPosition);
        lastSelectedPosition = position;
        if (viewPager != null && viewPager.getAdapter() != null
                && position < viewPager.getAdapter().getCount() && !viewPagerIsTrigger)
            viewPager.setCurrentItem(position, false);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Each call adds another page-change listener to the pager it is given.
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

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;
        @BindView(R.id.selectArrow)
        ImageView selectArrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
