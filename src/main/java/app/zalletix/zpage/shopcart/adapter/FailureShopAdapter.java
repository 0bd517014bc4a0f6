/*
 * Shows a cart's invalid items in a list that starts folded to three rows plus a footer, and lets
 * the footer switch between the folded and the full list. The constructor decides once whether
 * folding applies. getItemCount and getItemViewType derive the rows from that flag and the expand
 * flag. The footer's click handler flips the expand flag and calls notifyDataSetChanged, so the
 * count and types are read again. Item rows bind the picture, name, quantity and invalid reason of
 * each entry.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.shopcart.StatusHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FailureShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 是否能加载更多
     */
    private boolean isCanLoadMore = false;

    /**
     * True while the footer shows the whole list; it starts folded, and only the footer click
     * changes it.
     */
    private boolean isExpand = false;

    /**
     * View type for the footer; item rows keep the default type 0 from RecyclerView.Adapter, so
     * the two never clash.
     */
    private static final int FOOTER = 1;

    /**
     * Rows shown while folded; a list needs more entries than this before the footer appears.
     */
    private static final int max = 3;

    private List<ShoppingCartBean.InvalidPartitionBean> data;

    private Fragment fragment;
    private int storeId;

    /**
     * The list is kept by reference and isCanLoadMore is fixed here, so entries added later do not
     * turn folding on; for example, 5 entries set it and 3 do not.
     */
    public FailureShopAdapter(List<ShoppingCartBean.InvalidPartitionBean> data) {
        this.data = data;
        if (data != null && data.size() > max) {
            isCanLoadMore = true;
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only the FOOTER type gets the footer layout; every other type gets the invalid-item
        // layout.
        return viewType == FOOTER ? new FooterViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_failure_footer, viewGroup, false)) :
                new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_shop_cart_fragment_item_exception_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        //根据view多态获取
        if (holder instanceof ViewHolder) {
            if (data != null) {
                ViewHolder h = (ViewHolder) holder;
                // The position is used directly as the data index because the footer is always
                // placed after the last item.
                ShoppingCartBean.InvalidPartitionBean invalidPartitionBean = data.get(position);
                if (invalidPartitionBean != null) {
                    // Passes this item id with false to the shared StatusHelper each time the row
                    // is bound.
                    StatusHelper.getInstance().update(invalidPartitionBean.getItemId(), false);
                    //图片
                    Decoration.dealPic(context, invalidPartitionBean.getPicUrl(), h.icon, Decoration.getDistance(R.dimen.dp_100), Decoration.getDistance(R.dimen.dp_100), null, null);
                    if (h.commodityName != null) {
                        h.commodityName.setText(invalidPartitionBean.getCommodityName());
                    }

                    ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean bean = invalidPartitionBean.getInvalidDetail();
                    if (bean != null && !TextUtils.isEmpty(bean.getInvalidReason())) {
                        h.reason.setVisibility(View.VISIBLE);
                        h.reason.setText(bean.getInvalidReason());
                        // Type 5 keeps the reason at full opacity and shows the quantity controls;
                        // any other type dims the reason to half opacity and hides them.
                        switch (bean.getInvalidType()) {
                            case 5:
                                h.reason.setAlpha(1);
                                h.addSubLayout.setVisibility(View.VISIBLE);
                                break;
                            default:
                                h.reason.setAlpha(0.5f);
                                h.addSubLayout.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        h.reason.setVisibility(View.GONE);
                    }
                    if (h.commodityNum != null) {
                        h.commodityNum.setText(String.valueOf(invalidPartitionBean.getQuantity()));
                    }
                    h.subtract.setOnClickListener(v -> invalidPartitionBean.getQuantity());
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            // 收起更多
            ((FooterViewHolder) holder).failureMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开
                    if (!FailureShopAdapter.this.isExpand) {
                        // 标记
                        FailureShopAdapter.this.isExpand = true;
                        ((FooterViewHolder) holder).failureMoreContent.setText("收起");
                        ((FooterViewHolder) holder).failureMoreContent
                                .setCompoundDrawables(null, null,
                                        ShopPriceCenter.getInstance().getDrawable(context, R.drawable.more_collapse), null);
                    } else {
                        //收起
                        // 标记
                        FailureShopAdapter.this.isExpand = false;
                        ((FooterViewHolder) holder).failureMoreContent.setText("查看更多");
                        ((FooterViewHolder) holder).failureMoreContent
                                .setCompoundDrawables(null, null,
                                        ShopPriceCenter.getInstance().getDrawable(context, R.drawable.more_unflod), null);
                    }
                    // A full refresh is needed because the row count changes; for 6 entries,
                    // expanding goes from 4 rows to 7.
                    FailureShopAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Folded with more than three entries gives max + 1 = 4 rows (three items and the footer).
        // Expanded gives size + 1, for example 7 for 6 entries. A short list gives exactly its
        // size with no footer, and a null list gives 0.
        return data != null ? isCanLoadMore ? !isExpand ? max + 1 : data.size() + 1 :
                data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only when folding applies; otherwise the last row is an
        // ordinary item.
        if (data != null && isCanLoadMore && position == getItemCount() - 1) {
            return FOOTER;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holder for one invalid item; its fields are filled by the generated binding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.failure)
        TextView failure;
        @BindView(R.id.iv_item_shop_cart_fragment_item_exception_icon)
        ImageView icon;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.cev_item_shop_cart_fragment_item_exception_reason)
        TextView reason;
        @BindView(R.id.subtract)
        ImageView subtract;
        @BindView(R.id.commodityNum)
        TextView commodityNum;
        @BindView(R.id.addSubLayout)
        LinearLayout addSubLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the fold and unfold footer; its whole area takes the click, and its text shows
     * the current label.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.failureMore)
        ConstraintLayout failureMore;
        @BindView(R.id.failureMoreContent)
        TextView failureMoreContent;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
