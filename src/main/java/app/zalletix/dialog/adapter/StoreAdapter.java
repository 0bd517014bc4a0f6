/*
 * Lists matched stores in a RecyclerView, either as a short popup of at most three rows or as a
 * full page, and lets the user pick one. setData moves the store whose id equals
 * Constants.getStoreId() to the top and marks it selected. matchStore swaps the shown list between
 * the full list and a name-filtered subset. Checking a row's box runs dealSelect, which reports
 * the pick to the observer and keeps the selected flag in step across both lists. data and
 * matchData hold the same entity objects as oldData, so a flag set through one list is seen
 * through the others.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
    public static final int TYPE_POP = 0;
    public static final int TYPE_PAGE = 1;
    /**
     * Set once by the constructor and returned by getItemViewType for every row, so it picks both
     * the row layout and the popup row cap.
     */
    private int type = TYPE_POP;
    /**
     * The list currently shown: the full list, or matchData while a filter is active.
     */
    private List<MacthedStoreEntity> data;
    private BaseObserver<MacthedStoreEntity> observer;
    /**
     * The full, unfiltered list from the last non-empty setData; filtering and counting always
     * read from it.
     */
    private List<MacthedStoreEntity> oldData = new ArrayList<>();
    private List<MacthedStoreEntity> matchData = new ArrayList<>();

    public StoreAdapter(int type) {
        this.type = type;
    }

    /**
     * A null or empty list is ignored, so the previous rows stay shown. The given list is mutated
     * in place: ids [a, b, c] with current store b become [b, a, c] with only b selected. With no
     * current store id set, order and flags are left untouched; with one set that matches nothing,
     * every row is marked unselected.
     */
    public void setData(List<MacthedStoreEntity> data) {
        if (!ListUtils.isEmpty(data)) {
            String currentStoreId = Constants.getStoreId();
            int selectIndex = 0;
            MacthedStoreEntity selectMatchedStoreEneity = null;
            if (!TextUtils.isEmpty(currentStoreId)) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getStoreId().equals(currentStoreId)) {
                        data.get(i).setSelected(true);
                        selectIndex = i;
                        selectMatchedStoreEneity = data.get(i);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
            }
            if (selectMatchedStoreEneity != null) {
                data.remove(selectIndex);
                data.add(0, selectMatchedStoreEneity);
            }
            this.data = data;
            oldData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns {delivery-capable count, self-pick-capable count} over the full list, ignoring any
     * filter; a store offering both is counted in each slot, and both are 0 before any data is
     * set.
     */
    public int[] getStoreData() {
        int[] ints = new int[2];
        if (!ListUtils.isEmpty(oldData)) {
            int homeDeliveryCount = 0;
            int selfDelivertCount = 0;
            for (int i = 0; i < oldData.size(); i++) {
                if (oldData.get(i).isHomeDeliveryEnable()) {
                    homeDeliveryCount++;
                }
                if (oldData.get(i).isSelfPickEnable()) {
                    selfDelivertCount++;
                }
            }
            ints[0] = homeDeliveryCount;
            ints[1] = selfDelivertCount;
        }
        return ints;
    }

    /**
     * An empty name restores the full list; otherwise matchData is refilled with the stores whose
     * name contains the text, case-sensitive, in full-list order. A non-empty name does nothing
     * while data is still null.
     */
    public void matchStore(String name) {
        if (TextUtils.isEmpty(name)) {
            data = oldData;
            notifyDataSetChanged();
        } else {
            if (data != null && matchData != null) {
                matchData.clear();
                for (MacthedStoreEntity entity : oldData) {
                    if (entity.getStoreName().contains(name)) {
                        matchData.add(entity);
                    }
                }
                data = matchData;
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new StoreViewHolder(Decoration.createView(viewGroup.getContext(), viewType == TYPE_PAGE ? R.layout.item_store_information_two : R.layout.item_store_information, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final StoreViewHolder storeViewHolder, final int position) {
        if (data != null) {
            final MacthedStoreEntity storeEntity = data.get(position);
            storeViewHolder.storeName.setText(storeEntity.getStoreName());
            storeViewHolder.storeAddress.setText(storeEntity.getStoreAddress());
            // Tapping the row only ever checks the box, never unchecks it; the change then runs
            // through the checkbox listener below.
            storeViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!storeViewHolder.storeCheck.isChecked()) {
                        storeViewHolder.storeCheck.setChecked(true);
                    }
                }
            });
            // The listener is attached before setChecked below, so the state change made during
            // binding reaches this row's listener with this position; the isSelected guard keeps
            // that binding-time check from calling dealSelect again.
            storeViewHolder.storeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !data.get(position).isSelected()) {
                        dealSelect(position);
                    }
                    storeViewHolder.item.setSelected(isChecked);
                }
            });
            storeViewHolder.storeCheck.setChecked(storeEntity.isSelected());
            storeViewHolder.storeDistance.setText(dealDistance(storeEntity.getDistance()));
            // Builds the service label from the two flags: both give the delivery and self-pick
            // words joined by a slash, one gives just that word, and neither hides the label and
            // blanks the tip.
            StringBuilder stringBuilder = new StringBuilder();
            if (storeEntity.isHomeDeliveryEnable()) {
                stringBuilder.append("配送");
            }
            if (storeEntity.isSelfPickEnable()) {
                if (storeEntity.isHomeDeliveryEnable()) {
                    stringBuilder.append("/");
                }
                stringBuilder.append("自提");
            }
            String storeWay = stringBuilder.toString();
            if (TextUtils.isEmpty(storeWay)) {
                storeViewHolder.way.setVisibility(View.GONE);
                storeViewHolder.storeTip.setText("");
            } else {
                storeViewHolder.way.setVisibility(View.VISIBLE);
                storeViewHolder.way.setText(storeWay);
                try {
                    // Delivery wins when both services exist, so the tip then shows the delivery
                    // estimate in minutes rather than opening hours; any exception while building
                    // the tip leaves it blank.
                    if (storeWay.contains("配送")) {
                        storeViewHolder.storeTip.setText("预计" + storeEntity.getOptionalTimeInterval() + "分钟送达");
                    } else if (storeWay.contains("自提")) {
                        String startTime = TimerHelper.getInstance().getHourAndMinute(storeEntity.getBusinessStartTime());
                        String endTime = TimerHelper.getInstance().getHourAndMinute(storeEntity.getBusinessEndTime());
                        storeViewHolder.storeTip.setText("营业时间" + startTime + "至" + endTime);
                    } else {
                        storeViewHolder.storeTip.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    storeViewHolder.storeTip.setText("");
                }
            }

        }
    }

    public void setObserver(BaseObserver<MacthedStoreEntity> observer) {
        this.observer = observer;
    }

    /**
     * Distances under 1000 are shown in metres, larger ones in kilometres with two decimals
     * rounded up: 850 gives 850m, 1234 gives 1.24km. An empty or null string yields an empty
     * label.
     */
    private String dealDistance(String distance) {
        if (!TextUtils.isEmpty(distance)) {
            int d = Integer.valueOf(distance);
            return d < 1000 ? d + "m" : new BigDecimal(d).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_UP).toString() + "km";
        }
        return "";
    }

    /**
     * Reports the picked row to the observer, then flags only that row as selected in the shown
     * list and redraws. Because a filter may show a subset, the second loop copies the choice onto
     * the full list by store id, so clearing the filter keeps the pick.
     */
    private void dealSelect(int position) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (position == i) {
                    if (observer != null) {
                        observer.onNext(data.get(i));
                    }
                }
                data.get(i).setSelected(position == i);
            }
            notifyDataSetChanged();
            for (int i = 0; i < oldData.size(); i++) {
                oldData.get(i).setSelected(data.get(position).getStoreId().equals(oldData.get(i).getStoreId()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // the popup shows at most three stores
            return type == TYPE_POP ? (data.size() > 3 ? 3 : data.size()) : data.size();
        }
        return 0;
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storeName)
        TextView storeName;
        @BindView(R.id.way)
        TextView way;
        @BindView(R.id.storeCheck)
        CheckBox storeCheck;
        @BindView(R.id.storeAddress)
        TextView storeAddress;
        @BindView(R.id.storeDistance)
        TextView storeDistance;
        @BindView(R.id.storeTip)
        TextView storeTip;
        @BindView(R.id.item)
        ConstraintLayout item;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
