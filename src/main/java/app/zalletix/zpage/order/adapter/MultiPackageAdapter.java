/*
 * Lists the packages of one order. Each row shows the package name, status label, an optional
 * pickup time and the total quantity. Each row also holds a nested RecyclerView of that package's
 * commodities, driven by a new MultiPackageListItemAdapter. Before that adapter is attached, each
 * commodity bean's item type is rewritten from the list size, and the nested scroll direction
 * follows the same size.
 */
package app.zalletix.zpage.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiPackageAdapter extends BaseQuickAdapter<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean, BaseViewHolder> {

    public MultiPackageAdapter() {
        super(R.layout.item_multipackage);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean item) {
        holder.setText(R.id.tv_package_index, item.getPackageName() + ":");
        holder.setText(R.id.tv_status, item.getPackageStatusLabel());
        // An empty receive time sets empty text rather than skipping the call, which clears the
        // value left by a recycled row.
        if (!TextUtils.isEmpty(item.getReceiveTime())) {
            holder.setText(R.id.tv_time, "提货时间:" + item.getReceiveTime());
        } else {
            holder.setText(R.id.tv_time, "");
        }
        List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> commodityInfos = item.getCommodityList();
        RecyclerView rvShop = holder.getView(R.id.recycler);
        FrameLayout sumTotal = holder.getView(R.id.sumTotal);
        TextView allTotal = holder.getView(R.id.allTotal);
        // Sums purchase counts across the package, e.g. quantities 2 and 3 give "共5件".
        // getCommodityList() must not be null here, or the loop throws.
        int countNum = 0;
        for (OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean infos : commodityInfos) {
            countNum += infos.getPurchaseNum();
        }
        allTotal.setText("共" + countNum + "件");
        // One commodity takes the full-row type, and two or more all take the thumbnail type. An
        // empty list sets no types, hides the total and uses a vertical layout.
        if (commodityInfos.size() == 1) {
            commodityInfos.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
        }
        if (commodityInfos.size() > 1) {
            for (int i = 0; i < commodityInfos.size(); i++) {
                commodityInfos.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
            }
        }
        sumTotal.setVisibility(commodityInfos.size() > 1 ? View.VISIBLE : View.GONE);
        // Clears any compound drawables on the total text view, so this row shows only the text.
        allTotal.setCompoundDrawables(null, null, null, null);

        // A fresh layout manager and adapter are built on every bind, so the nested list is
        // rebuilt whenever the package row is rebound.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(commodityInfos.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        rvShop.setLayoutManager(manager);
        MultiPackageListItemAdapter mShopAdapter = new MultiPackageListItemAdapter(item.getCommodityList());
        rvShop.setAdapter(mShopAdapter);
        rvShop.setHasFixedSize(true);
        // The list passed to the constructor is set again as the adapter's data, after the item
        // types above have been written onto its beans.
        mShopAdapter.setNewData(commodityInfos);
    }
}
