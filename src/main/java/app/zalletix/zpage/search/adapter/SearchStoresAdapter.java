/*
 * Lists stores in search results. Each row shows the store's logo, name and distance and nests a
 * vertical RecyclerView of that store's commodities through a new SearchStoresHotProductAdapter.
 * Tapping the store label opens StoreActivity with the storeId. Tapping a nested commodity opens
 * ProDetailsActivity with that commodity's storeCommodityId, looked up by position in the same
 * bean's list. The adapter and data fields hold only the values from the most recent bind.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.search.platform.CommodityQueryResultDtos;
import app.zalletix.model.javabean.search.platform.SearchStoreGoodsBean;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.StoreActivity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchStoresAdapter extends BaseMultiItemQuickAdapter<SearchStoreGoodsBean, BaseViewHolder> {

    /**
     * The caller's context, used for image loading and the nested adapter; the intents use the
     * library's mContext instead.
     */
    private Context context;
    /**
     * Overwritten on each bind, so it refers only to the nested adapter of the row bound last.
     */
    private SearchStoresHotProductAdapter adapter;
    private List<CommodityQueryResultDtos> data = new ArrayList<>();

    public SearchStoresAdapter(Context context, List<SearchStoreGoodsBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_searchsecond_store_list); // 普通item
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchStoreGoodsBean searchStoreGoodsBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view2);
        ImageView iv_store =  baseViewHolder.getView(R.id.iv_store);
        TextView tv_store_name = baseViewHolder.getView(R.id.tv_store_name);
        TextView tv_distance = baseViewHolder.getView(R.id.tv_distance);
        TextView tv_store = baseViewHolder.getView(R.id.tv_store);
        // Each read goes through getStoreInfoDto, so the bean must carry a non-null store DTO or
        // the bind throws.
        PicassoUtils.loadImage(context, searchStoreGoodsBean.getStoreInfoDto().getStoreLogo(), iv_store);
        tv_store_name.setText(searchStoreGoodsBean.getStoreInfoDto().getStoreName());
        Double km = Double.valueOf(searchStoreGoodsBean.getStoreInfoDto().getDistance());
        tv_distance.setText("距您" + km/10000+"km");
        data = searchStoreGoodsBean.getCommodityQueryResultDtos();
        // A new nested adapter is created on every bind, so a recycled row never shows the
        // previous store's commodities.
        adapter = new SearchStoresHotProductAdapter(context, data);
        // Vertical linear layout, so the commodities stack one per line inside the store card.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        tv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("storeId",searchStoreGoodsBean.getStoreInfoDto().getStoreId());
                mContext.startActivity(intent);
            }
        });

        // Position i indexes the bean's commodity list, the same list the nested adapter was
        // given, so the tapped row and the id passed on refer to the same commodity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, ProDetailsActivity.class);
                // 使用本门店自己的商品列表
                intent.putExtra("storeCommodityId", searchStoreGoodsBean.getCommodityQueryResultDtos().get(i).getStoreCommodityId());
                mContext.startActivity(intent);
            }
        });
    }
}
