/*
 * Lists the products a coupon applies to inside a decoration coupon module, in horizontal tiles of
 * fixed width. Each tile shows name and final price on two lines. Tapping a tile opens that
 * product's detail through the shared click router. The list is replaced as a whole through
 * setList.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修券模块里横向排列的可用商品：名称和价格，点击打开商品详情
 */
public class CouponCommodityAdapter extends RecyclerView.Adapter<CouponCommodityAdapter.ViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> list = new ArrayList<>();
    private DecorationEntity.DecorationModule module;

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        // A null list becomes an empty list, so getItemCount and binding never hit a null list.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Each tile is a fixed 85dp wide and as tall as its text, so long names wrap inside the
        // tile.
        textView.setLayoutParams(new RecyclerView.LayoutParams(Decoration.getDistance(R.dimen.dp_85), ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black_333333));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryCommoditiesResult.ListBean bean = list.get(position);
        // Name and price sit on separate lines. For example, name "Tea" with final price 9.9 shows
        // "Tea" above "¥9.9".
        holder.text.setText(bean.getCommodityName() + "\n¥" + bean.getFinalPrice());
        // The listener captures the bound item, so a recycled holder opens the product it was last
        // bound to. An empty store commodity id opens nothing.
        holder.text.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), bean.getStoreCommodityId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
