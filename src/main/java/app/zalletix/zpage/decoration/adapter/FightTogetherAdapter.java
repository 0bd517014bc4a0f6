/*
 * Shows one block that holds a horizontal strip of commodities, and only while the data list is
 * non-empty. The outer item puts a click on the fightTogether layout that jumps through
 * DecorationClickProxy with the stored idValue. It also hosts a RecyclerView whose single inner
 * HorizontalScrollCommodityAdapter is built lazily and shared. setDataList stores the list and
 * refreshes this adapter, and each bind then passes the same list to the inner adapter.
 * setDecorationModule must be called before the first bind, because the module is copied into the
 * inner adapter only when that adapter is created.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.RecycleCorner;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FightTogetherAdapter extends DelegateAdapter.Adapter<FightTogetherAdapter.FightTogetherViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> dataList;

    private SingleLayoutHelper mLayoutHelper;
    private HorizontalScrollCommodityAdapter commodityAdapter;
    /**
     * Overwritten whenever another holder is set up, so it refers only to the most recent one.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Built on the first bind with a centre-crop transform and handed to the inner adapter, which
     * then keeps using it.
     */
    private RequestOptions requestOptions;
    private String idValue;
    private DecorationEntity.DecorationModule decorationModule;

    public FightTogetherAdapter(String idValue, SingleLayoutHelper mLayoutHelper) {
        this.idValue = idValue;
        this.mLayoutHelper = mLayoutHelper;
    }

    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public FightTogetherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_fight_together, viewGroup, false);
        return new FightTogetherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FightTogetherViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The listener captures this holder's context and reads idValue when tapped.
        holder.fightTogether.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpSpecialCommodity(context, 2, idValue, false));

        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop());
        }

        // The layout manager, decoration and inner adapter are set up on the first bind of each
        // holder; the inner adapter itself is created once and shared.
        if (holder.horizontalRecycle.getLayoutManager() == null) {
            linearLayoutManager = new LinearLayoutManager(context);
            // Lets the nested list prepare up to four items ahead when it first comes on screen.
            linearLayoutManager.setInitialPrefetchItemCount(4);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.horizontalRecycle.setLayoutManager(linearLayoutManager);
            holder.horizontalRecycle.addItemDecoration(new RecycleCorner(Decoration.getDistance(R.dimen.dp_6)));
            // Declares that content changes don't resize the strip, so RecyclerView need not
            // relayout its parent on data updates.
            holder.horizontalRecycle.setHasFixedSize(true);
        }
        if (commodityAdapter == null) {
            commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions, false, idValue, 6);
            commodityAdapter.setDecorationModule(decorationModule);
        }
        // Attaching only when the adapter differs keeps the strip's existing views and scroll
        // position across rebinds.
        if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
            holder.horizontalRecycle.setAdapter(commodityAdapter);
        }

        // Runs on every bind, so a list given to setDataList reaches the strip on the rebind that
        // notifyDataSetChanged triggers.
        commodityAdapter.setDataList(dataList);
    }

    @Override
    public int getItemCount() {
        // One block for at least one commodity and none for a null or empty list, so an empty list
        // hides the whole section.
        return !ListUtils.isEmpty(dataList) ? 1 : 0;
    }

    class FightTogetherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fightTogether)
        LinearLayout fightTogether;
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public FightTogetherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
