/*
 * Lists a user's saved real-name identity entries and tracks which one is selected. Selection
 * lives in two pieces of state: the isSelected flags, one per row, and pos, the selected row as a
 * 1-based index or -1 for none, which getPosition exposes. setList fills the flags with the first
 * row selected, setCardId can move the selection to the entry whose card number matches, and taps
 * call resetSelect to toggle a row. Entries missing either card image are drawn as incomplete;
 * tapping one opens RealNameActivity for that entry and closes the host through DismissClose.
 */
package app.zalletix.dialog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RealNameAdapter extends RecyclerView.Adapter<RealNameAdapter.RealNameAdapterViewHolder> {

    /**
     * Parallel to list by index. applyCardId and resetSelect change it with set, so an entry must
     * already exist for every row.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<>();
    private List<RealNameResult> list;
    private String cardId;
    /**
     * Starts at 1 to match the first-row flag that setList writes; it is 1-based, with -1 meaning
     * no selection.
     */
    private int pos = 1;
    private Activity activity;
    private Listener listener;
    private DismissClose dismissClose;

    public void setList(List<RealNameResult> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        // Each call appends one flag per row with only index 0 true; applyCardId below can then
        // replace that default.
        for (int i = 0; i < list.size(); i++) {
            isSelected.add(i == 0);
        }
        applyCardId();
        notifyDataSetChanged();
    }

    /**
     * Selects the first entry whose card number equals cardId and which has both card images. For
     * example, if cardId matches rows 0 and 2 but row 0 lacks its back image, pos becomes 3 and
     * the flags become false, false, true. With no match, pos becomes -1 and every flag is false;
     * with no list or an empty cardId, nothing changes.
     */
    private void applyCardId() {
        if (list == null || StringUtils.isEmpty(cardId)) {
            return;
        }
        pos = -1;
        for (int i = 0; i < list.size(); i++) {
            RealNameResult bean = list.get(i);
            boolean match = bean.getIdCardFrontUrl() != null && bean.getIdCardBackUrl() != null
                    && cardId.equals(bean.getIdCardNo());
            if (match && pos == -1) {
                pos = i + 1;
            }
            isSelected.set(i, match && pos == i + 1);
        }
    }


    public List<RealNameResult> getData() {
        return list;
    }

    @NonNull
    @Override
    public RealNameAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RealNameAdapterViewHolder(Decoration.createView(parent.getContext(), R.layout.view_real_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RealNameAdapterViewHolder holder, final int position) {
        if (list != null) {
            RealNameResult listBean = list.get(position);
            Boolean abo = isSelected.get(position);
            // A row missing either image URL is shown as incomplete: its check box is hidden and
            // disabled, its text is greyed with the unselected icon, and tapping the row leads to
            // completing the entry.
            if (listBean.getIdCardFrontUrl() == null || listBean.getIdCardBackUrl() == null) {
                holder.constraintLack.setVisibility(View.VISIBLE);
                holder.constraintAll.setVisibility(View.GONE);
                holder.tvFillName.setText(listBean.getName() + " \n" + listBean.getIdCardNo());
                holder.fillCheckView.setOnClickListener(v -> {
                    resetSelect(abo, position);
                });
                
                holder.fillCheckView.setEnabled(false);
                holder.fillCheckView.setVisibility(View.GONE);
                Drawable tvDrawable = activity.getResources().getDrawable(R.drawable.realname_icon_name_unselected);
                tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth(), tvDrawable.getMinimumHeight());
                holder.tvFillName.setCompoundDrawables(tvDrawable, null, null, null);
                holder.tvFillName.setTextColor(activity.getResources().getColor(R.color.tv_color_e0e0e0));


                // setDismissClose must have been called before a tap, since the host is closed
                // right after RealNameActivity is started with this entry as an extra.
                holder.constraintLack.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, RealNameActivity.class);
                    intent.putExtra(RealNameActivity.REAL_NAME_ID, listBean);
                    activity.startActivity(intent);
                    dismissClose.dismissClose();
                });
            } else {
                holder.constraintLack.setVisibility(View.GONE);
                holder.constraintAll.setVisibility(View.VISIBLE);
                holder.tvName.setText(listBean.getName() + "  " + listBean.getIdCardNo());
                // The check state follows the selection flags.
                holder.checkView.setChecked(abo);

                // Icon and colour follow the check box, so they must be set after the check state
                // above.
                Drawable drawable = activity.getResources().getDrawable(holder.checkView.isChecked() ? R.drawable.realname_icon_name_selected : R.drawable.realname_icon_name_unselected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvName.setCompoundDrawables(drawable, null, null, null);
                holder.tvName.setTextColor(holder.checkView.isChecked() ? activity.getResources().getColor(R.color.color_get_coupon) : activity.getResources().getColor(R.color.tv_color_666));
                // Row and check-box taps both report the row and name to the listener, which must
                // be set through setItemListener, before toggling.
                holder.parent.setOnClickListener(v -> {
                    listener.item(position, listBean.getName());
                    resetSelect(abo, position);
                });
                holder.checkView.setOnClickListener(v -> {
                    listener.item(position, listBean.getName());
                    resetSelect(abo, position);
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * abo is the row's flag as of its last bind, and this method ends with notifyDataSetChanged so
     * rows are rebound with fresh flags. False selects the row, sets pos to position + 1 and
     * clears every other flag; true clears only this flag and sets pos to -1. For example, tapping
     * unselected row 1 gives pos 2.
     */
    private void resetSelect(Boolean abo, int position) {
        if (!abo) {
            pos = position + 1;
            isSelected.set(position, true);
            for (int j = 0; j < isSelected.size(); j++) {
                if (j != position) {
                    isSelected.set(j, false);
                }
            }
        } else {
            pos = -1;
            isSelected.set(position, false);
        }
        notifyDataSetChanged();
    }


    class RealNameAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkView)
        CheckBox checkView;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.constraintAll)
        ConstraintLayout constraintAll;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        @BindView(R.id.constraintLack)
        ConstraintLayout constraintLack;
        @BindView(R.id.tvFillName)
        TextView tvFillName;
        @BindView(R.id.fillCheckView)
        CheckBox fillCheckView;
        @BindView(R.id.tvArrows)
        TextView tvArrows;


        public RealNameAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getPosition() {
        return pos;
    }

    public void setCardId(String s) {
        this.cardId = s;
        applyCardId();
    }

    public void setItemListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void item(int p, String name);
    }

    public void setDismissClose(DismissClose listener) {
        this.dismissClose = listener;
    }


    public interface DismissClose {
        void dismissClose();
    }

}
