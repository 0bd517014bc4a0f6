/*
 * A bottom-width popup listing coupons through an inner adapter. setData replaces the list and
 * redraws it. A tap on a row only reports the row's position to the listener. The popup never
 * changes a coupon's checked state itself, so the caller must update isCheck on the beans and then
 * call refreshData to show it.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The order confirmation's coupon choice: the usable coupons, one of which can be checked.
 */
public class CheckOrderUseCouponPopWindow extends PopupWindow {
    /**
     * The adapter is an inner class, so its rows read listener from this popup at click time; a
     * listener set after setData still takes effect.
     */
    private final CouponListAdapter adapter = new CouponListAdapter();
    private OnCouponClickListener listener;

    public interface OnCouponClickListener {
        void onCouponClick(int position);
    }

    public CheckOrderUseCouponPopWindow(Activity activity) {
        // The window is full width and as tall as its content, and focusable is true so it takes
        // key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_check_order_coupon, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        getContentView().findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CouponBean> list) {
        // A null list becomes an empty one, so getItemCount never meets null. A non-null list is
        // kept by reference, and the caller's later changes to it show up on the next refresh.
        adapter.list = list == null ? new ArrayList<>() : list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws rows from the same list, for use after the caller has changed bean check states.
     */
    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    private class CouponListAdapter extends RecyclerView.Adapter<CouponViewHolder> {
        private List<CouponBean> list = new ArrayList<>();

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_order_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            CouponBean bean = list.get(position);
            holder.tv_name.setText(bean.getCouponName());
            // The description is built as a threshold-and-discount text from the required and
            // discount amounts.
            holder.tv_desc.setText("满" + bean.getRequiredMoney() + "减" + bean.getDiscountMoney());
            holder.check.setChecked(bean.isCheck());
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, so it stays right
                // after moves. RecyclerView gives NO_POSITION (-1) for a row removed before the
                // click.
                if (listener != null) listener.onCouponClick(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_desc;
        final CheckBox check;

        CouponViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            check = itemView.findViewById(R.id.check);
        }
    }
}
