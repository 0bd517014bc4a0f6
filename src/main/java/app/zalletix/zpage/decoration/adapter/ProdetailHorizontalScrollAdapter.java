/*
 * Shows one block with an optional title over a horizontal, nested list of commodities, taking a
 * single slot in the outer vlayout DelegateAdapter. The title and list are stored by setData,
 * setItemTitle and setListBeans, and only setListBeans notifies. On bind, the list goes to one
 * reused ProdetailCommodityAdapter that is set on the inner RecyclerView, and the title is shown
 * or hidden.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class ProdetailHorizontalScrollAdapter extends DelegateAdapter.Adapter<ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder> {

    /**
     * Only the last manager created is kept here; each inner RecyclerView holds its own.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Made on the first bind with a non-empty list and shared by every later bind.
     */
    private ProdetailCommodityAdapter commodityAdapter;
    private List<CategoryCommoditiesResult.ListBean> listBeans;
    private String itemTitle;

    /**
     * Stores both values without notifying, so the block changes only on a later notify or bind.
     */
    public void setData(String itemTitle, List<CategoryCommoditiesResult.ListBean> listBeans) {
        this.itemTitle = itemTitle;
        this.listBeans = listBeans;
    }

    /**
     * Notifies this outer block; the inner adapter gets the list on the next bind.
     */
    public void setListBeans(List<CategoryCommoditiesResult.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public List<CategoryCommoditiesResult.ListBean> getListBeans() {
        return listBeans;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper, matching the item count of 0 or 1 below.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ProdetailHorizontalScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProdetailHorizontalScrollViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProdetailHorizontalScrollViewHolder holder, int position) {
        // With an empty or null list, the inner RecyclerView keeps whatever adapter and data it
        // already had.
        if (!ListUtils.isEmpty(listBeans)) {
            // The layout manager and spacing decoration are added once per view only, because a second
            // addItemDecoration would stack extra offsets on the same view.
            if (holder.itemRecyclerView.getLayoutManager() == null) {
                linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemRecyclerView.setLayoutManager(linearLayoutManager);
                BaseDecoration baseDecoration = new BaseDecoration(1, Decoration.getDp10());
                baseDecoration.setLastHaveOffsets(true);
                holder.itemRecyclerView.addItemDecoration(baseDecoration);
            }
            if (commodityAdapter == null) {
                commodityAdapter = new ProdetailCommodityAdapter();
            }
            // setListBeans already notifies the inner adapter; setAdapter then attaches it to this
            // holder's list.
            commodityAdapter.setListBeans(listBeans);
            holder.itemRecyclerView.setAdapter(commodityAdapter);
        }
        // An empty or null title hides the text view with GONE, so it takes no space above the
        // list.
        if (!TextUtils.isEmpty(itemTitle)) {
            holder.itemTitleName.setVisibility(View.VISIBLE);
            holder.itemTitleName.setText(itemTitle);
        } else {
            holder.itemTitleName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One item when either part has content: an empty list with the title "Hot" still gives 1
        // and shows the title alone, while no list and no title gives 0 and the block disappears.
        return ListUtils.isEmpty(listBeans) && TextUtils.isEmpty(itemTitle) ? 0 : 1;
    }

    /**
     * Holds the title and inner list views; ButterKnife.bind fills the annotated fields in the
     * constructor.
     */
    class ProdetailHorizontalScrollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitleName)
        TextView itemTitleName;
        @BindView(R.id.itemRecyclerView)
        RecyclerView itemRecyclerView;

        public ProdetailHorizontalScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
