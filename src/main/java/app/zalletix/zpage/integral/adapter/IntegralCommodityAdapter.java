/*
 * Feeds a staggered-grid section of a vlayout list with points-redeemable commodities. Callers
 * replace or extend the held list through setDataList and addDataList, which notify the adapter.
 * onBindViewHolder then sizes each picture as a square from the grid's lane count, gap and
 * padding, and shows the limit and sold-out markers. It also picks an image source and a detail
 * screen by whether the store id or store commodity id is "0". The LayoutHelper passed to the
 * constructor is both returned to vlayout and read while binding, so it has to be a
 * StaggeredGridLayoutHelper.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.integral.VipCadDetailActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class IntegralCommodityAdapter extends DelegateAdapter.Adapter<IntegralCommodityAdapter.IntegralCommodityViewHolder> {

    private List<IntegralCommodityEntity> dataList;
    /**
     * Built on the first bind and reused for every later picture load, so the corner radius is
     * resolved only once.
     */
    private RequestOptions requestOptions;

    private LayoutHelper layoutHelper;

    public IntegralCommodityAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws everything; a null list is
     * ignored so the previous rows stay.
     */
    public void setDataList(List<IntegralCommodityEntity> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void addDataList(List<IntegralCommodityEntity> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
        // The new items sit at the end, so the first inserted index is the new size minus the
        // added count: 10 existing plus 5 added gives size 15 and start 10, notifying positions 10
        // to 14.
        int startIndex = this.dataList.size() - dataList.size();
        notifyItemRangeInserted(startIndex, dataList.size());
    }

    @NonNull
    @Override
    public IntegralCommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralCommodityViewHolder(Decoration.createView(parent.getContext(), R.layout.item_intergral_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralCommodityViewHolder holder, int position) {
        if (dataList == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // The cast fails with a ClassCastException for any other kind of LayoutHelper.
        StaggeredGridLayoutHelper helper = (StaggeredGridLayoutHelper) layoutHelper;
        int spanCount = helper.getLane();
        int picHw = DecorationCommodityAdapter.calculatePictureHw(spanCount, helper.getHGap(), helper.getPaddingLeft(), helper.getPaddingRight());

        // Width and height are both picHw, so every picture is a square whose side comes from
        // calculatePictureHw.
        ConstraintLayout.LayoutParams ivLayoutParams = new ConstraintLayout.LayoutParams(picHw, picHw);
        holder.intergralCommodityImage.setLayoutParams(ivLayoutParams);

        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(),
                    new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        IntegralCommodityEntity entity = dataList.get(position);
        if (entity != null) {
            // The label only appears when a positive limit is set; its text is still written for a
            // zero limit but stays hidden.
            holder.tvTime.setVisibility((entity.getLimitConvertNum() > 0) ? View.VISIBLE : View.GONE);
            holder.tvTime.setText("限兑" + entity.getLimitConvertNum() + "件");
            holder.intergralCommodityName.setText(entity.getCommodityName());
            holder.intergralValue.setText(entity.getIntegral());
            holder.sellOutLayout.setVisibility(entity.getStock() <= 0 ? View.VISIBLE : View.GONE);
            // A "0" in either id marks an item without a store commodity, which falls back to a
            // bundled drawable when it has no picture URL; other items always load their URL.
            if ("0".equals(entity.getStoreCommodityId()) || "0".equals(entity.getStoreId())) {
                if (!StringUtils.isEmpty(entity.getCommodityUrl())) {
                    Decoration.dealPic(context, entity.getCommodityUrl(), holder.intergralCommodityImage, 0,  0, requestOptions, null);
                } else {
                    Glide.with(context)
                            .load(R.drawable.img_integral_vip)
                            .apply(requestOptions)
                            .into(holder.intergralCommodityImage);
                }
            } else {
                Decoration.dealPic(context, entity.getCommodityUrl(), holder.intergralCommodityImage, 0,  0, requestOptions, null);
            }
            // A new listener is set on every bind, so a recycled row opens the screen for the
            // entity it currently shows; the branch repeats the image test above.
            holder.integralItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(entity.getStoreCommodityId()) || "0".equals(entity.getStoreId())) {
                        VipCadDetailActivity.start(context, entity.getStoreId(), entity.getCommodityId(), entity.getCommodityNo());
                    } else {
                        ProDetailIntegralActivity.start(context, entity.getCommodityId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No rows are shown before any list is set.
        return dataList != null ? dataList.size() : 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    class IntegralCommodityViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.intergralCommodityImage)
        ImageView intergralCommodityImage;
        @BindView(R.id.intergralCommodityName)
        TextView intergralCommodityName;
        @BindView(R.id.intergralValue)
        TextView intergralValue;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.integralItem)
        ConstraintLayout integralItem;
        @BindView(R.id.sellOutLayout)
        LinearLayout sellOutLayout;

        public IntegralCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
