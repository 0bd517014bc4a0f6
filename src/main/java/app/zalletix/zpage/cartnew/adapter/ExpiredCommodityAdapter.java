/*
 * Renders the cart's invalid goods as one vlayout section: a head row at position 0 and one row
 * per InvalidPartitionBean after it, laid out linearly with 15dp padding on both sides. The list
 * is held by reference, so the owner's later changes show once the section is rebound. The head's
 * clear button sends every item id through the presenter set by bindP; until bindP is called, that
 * click does nothing.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The invalid goods of every store (sold out, off the shelf…) with their reason; "清空" deletes
 * them all.
 */
public class ExpiredCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Row i+1 shows entry i, because row 0 is always the head.
     */
    private final List<ShoppingCartBean.InvalidPartitionBean> list;
    private CartNPresenter presenter;

    public ExpiredCommodityAdapter(List<ShoppingCartBean.InvalidPartitionBean> list) {
        this.list = list;
    }

    public void bindP(CartNPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Collects getItemId of every entry in list order, duplicates and nulls included; an empty
     * list yields an empty list, which is still passed to deleteShopCartItems when the head is
     * clicked.
     */
    public List<String> getAllIds() {
        List<String> ids = new ArrayList<>();
        for (ShoppingCartBean.InvalidPartitionBean bean : list) {
            ids.add(bean.getItemId());
        }
        return ids;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        return helper;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the head, so with an empty list the whole section is just the head
        // row.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_cart_expired_head, parent, false));
        }
        return new ExpiredViewHolder(inflater.inflate(R.layout.item_cart_expired, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder head = (HeadViewHolder) holder;
            // For three invalid goods this reads 失效商品3件; with none, 失效商品0件.
            head.tv_title.setText("失效商品" + list.size() + "件");
            head.tv_item_shop_cart_fragment_clear.setOnClickListener(v -> {
                if (presenter != null) presenter.deleteShopCartItems(getAllIds());
            });
            return;
        }
        // Offset by one for the head: position 1 reads list index 0, position 3 reads index 2.
        ShoppingCartBean.InvalidPartitionBean bean = list.get(position - 1);
        ExpiredViewHolder item = (ExpiredViewHolder) holder;
        item.commodityName.setText(bean.getCommodityName());
        // A missing invalid detail shows an empty description instead of reaching
        // getInvalidReason.
        item.tv_description.setText(bean.getInvalidDetail() == null ? "" : bean.getInvalidDetail().getInvalidReason());
        // The picture is requested at the dp_70 size for both width and height.
        Decoration.dealPic(item.itemView.getContext(), bean.getPicUrl(), item.commodityPic, Decoration.getDistance(R.dimen.dp_70), Decoration.getDistance(R.dimen.dp_70), null, null);
    }

    @Override
    public int getItemCount() {
        // One more than the list for the head; three invalid goods give a count of 4.
        return list.size() + 1;
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_item_shop_cart_fragment_clear;

        HeadViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_item_shop_cart_fragment_clear = itemView.findViewById(R.id.tv_item_shop_cart_fragment_clear);
        }
    }

    static class ExpiredViewHolder extends RecyclerView.ViewHolder {
        ImageView commodityPic;
        TextView commodityName;
        TextView tv_description;

        ExpiredViewHolder(View itemView) {
            super(itemView);
            commodityPic = itemView.findViewById(R.id.commodityPic);
            commodityName = itemView.findViewById(R.id.commodityName);
            tv_description = itemView.findViewById(R.id.tv_description);
        }
    }
}
