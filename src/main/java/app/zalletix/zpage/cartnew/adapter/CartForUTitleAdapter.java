/*
 * Supplies a single title row to a vlayout DelegateAdapter, present only while the show flag is
 * set; setData toggles the flag, adding or removing that one row.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * The "为你推荐" title above the recommendations, shown only while there are some.
 */
public class CartForUTitleAdapter extends DelegateAdapter.Adapter<CartForUTitleAdapter.TitleViewHolder> {

    /**
     * Starts false, so the title is absent until setData(true) is called.
     */
    private boolean show;

    public void setData(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out at most one item, matching an item count of zero or one.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_foru_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // For example, setData(false) gives 0 items, so the title takes no space at all.
        return show ? 1 : 0;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
