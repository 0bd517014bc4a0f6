/*
 * Supplies one fixed row to a vlayout DelegateAdapter: a SingleLayoutHelper lays out the single
 * item that getItemCount reports, the view is inflated from item_cart_empty, and binding wires its
 * button to post a ShoppingCartEvent.ToMainFragment on the default RxBus for whatever subscribes
 * there.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * The empty-cart row; its button goes back to the home tab.
 */
public class EmptyAdapter extends DelegateAdapter.Adapter<EmptyAdapter.EmptyViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        // The listener is set again on every bind. ToMainFragment is an inner class, so a fresh
        // ShoppingCartEvent is built only to own the event instance.
        holder.guang_guang.setOnClickListener(v -> RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true)));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Held as a plain View, since only its click is used.
         */
        View guang_guang;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            guang_guang = itemView.findViewById(R.id.guang_guang);
        }
    }
}
