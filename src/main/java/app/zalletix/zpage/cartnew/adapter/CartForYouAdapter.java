/*
 * Feeds a two-column staggered block of product cards into a vlayout DelegateAdapter. The list is
 * set with setData or extended with addData, and addData also redraws. onCreateLayoutHelper
 * supplies the two-column layout. Each bind sizes the picture square from the screen width, shows
 * or hides the no-coupon label from the item's promotions, and passes the item and its views to
 * CommodityDealProxy. That proxy fills in price, picture, promotion tags, sell-out state and the
 * click handling.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartForYouAdapter extends DelegateAdapter.Adapter<CartForYouAdapter.ForUViewHolder> {

    /**
     * Width and height in pixels of each card picture, computed once in the constructor.
     */
    private int picHeight = 0;
    private List<CategoryCommoditiesResult.ListBean> categoryList = new ArrayList<>();
    private Context mContext;

    public CartForYouAdapter(Context context) {
        mContext = context;
        // Subtracts two outer gaps of dp15 and two inner gaps of dp5 from the screen width and
        // halves what is left. With a 1080 px screen, dp15 = 45 and dp5 = 15, that gives (1080 −
        // 90 − 30) / 2 = 480 px.
        picHeight = (Decoration.screenWidth() - 2 * Decoration.getDp15() - 2 * Decoration.getDp5()) / 2;
    }

    public void setData(List<CategoryCommoditiesResult.ListBean> list) {
        // Keeps the caller's list itself rather than a copy and does not redraw, so the caller
        // must notify afterwards.
        categoryList = list;
    }

    public List<CategoryCommoditiesResult.ListBean> getData() {
        // Returns an empty list in place of null, but getItemCount and addData still read
        // categoryList directly.
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    public void addData(List<CategoryCommoditiesResult.ListBean> listBean) {
        categoryList.addAll(listBean);
        notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns; the padding is dp5 on the left and dp15 on the right.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2);
        layoutHelper.setPadding(Decoration.getDp5(), 0, Decoration.getDp15(), 0);
        return layoutHelper;
    }

    @NonNull
    @Override
    public ForUViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForUViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foru, parent, false));
    }

    /**
     * Built on the first bind and then reused for every picture load.
     */
    private RequestOptions requestOptions;
    /**
     * One instance is shared by all rows, and each bind resets its max ems and text size before
     * use.
     */
    private PromotionTextConfig config;
    /**
     * Created lazily inside the add-to-cart callback the first time an add succeeds.
     */
    private HashMap<String, Object> map;

    @Override
    public void onBindViewHolder(ForUViewHolder holder, int position) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> proInfos = categoryList.get(position).getPromotionSummaryInfos();
        // The label shows as soon as any promotion is not multiply-coupon and the loop stops
        // there. For flags [true, false], the first pass hides it and the second shows it. If
        // every flag is true, or the list is empty, it stays hidden.
        if (!ListUtils.isEmpty(proInfos)) {
            for (int i = 0; i < proInfos.size(); i++) {
                if (!proInfos.get(i).isMultiplyCoupon()) {
                    holder.coupon.setVisibility(View.VISIBLE);
                    holder.coupon.setText("不可用券");
                    break;
                } else {
                    holder.coupon.setVisibility(View.GONE);
                }
            }
        } else {
            holder.coupon.setVisibility(View.GONE);
        }

        // Centre-crops and then rounds the corners by the dp_6 dimension; because it is built
        // once, later binds share the same options object.
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(Decoration.getDistance(R.dimen.dp_6))
                    );
        }
        // Sets a fresh square size on each bind so recycled holders always get the picHeight ×
        // picHeight picture.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(picHeight, picHeight);
        holder.commodityPic.setLayoutParams(lp);
        Context context = holder.itemView.getContext();
        holder.commodityName
                .setMaxLines(2)
                .setTextColor(R.color.tv_color_black, R.color.white)
                .setTextSize(15f, 11f)
                .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                .create();
        if (config == null) {
            config = new PromotionTextConfig();
        }
        config.setMaxEms(8);
        config.setContentTextSize(12f);
        holder.coupon.setTextSize(12f);
        CategoryCommoditiesResult.ListBean item = categoryList.get(position);
        // The proxy calls run in chain order on the same loaded item; a null item leaves the
        // holder's earlier price, picture and click state in place.
        if (item != null) {
            CommodityDealProxy.getDefault().with(context)
                    .loadData(item)
                    .settingPrice(holder.commodityPrice, 14f, 12f, 16, 20, 16)//设置价格显示
                    .settingPromotionText(config)
                    .dealCommodityPic(holder.commodityPic, requestOptions, null, 336)
                    .dealAddCommodityToCart(holder.addCommodityToCart, item.isAllowedAddCart())
                    .dealSellout(holder.sellOut)
                    .dealAddCommodityToCart(holder.addCommodityToCart, false)
                    .dealShareEarn(holder.earnLayout,holder.earnMoney)
                    .dealPromotion(holder.commodityTag, null, holder.commodityName,
                            false,false,6,false)
                    .addSearchCommodityClick(holder.commodityParent,item,"cartForU")
                    .addDefaultAddCartClick(holder.addCommodityToCart,holder.commodityPic,item,null,false,new BaseObserver<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // Only a true result records the product name under the key "商品名称" in
                            // the shared map.
                            if(aBoolean){
                                if(map==null){
                                    map= MapFactory.ofObjectMap();
                                }
                                map.put("商品名称",item.getCommodityName());
                            }
                        }
                    })
                    .dealPrice(holder.commodityPrice,false,1);
        }
    }


    @Override
    public int getItemCount() {
        // Counts categoryList directly, so it must not be null when the list is drawn.
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class ForUViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.coupon)
        TextView coupon;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.togetherCount)
        TextView togetherCount;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;

        /**
         * Binding right after super gives every annotated field its view before onBindViewHolder
         * can use the holder.
         */
        public ForUViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
