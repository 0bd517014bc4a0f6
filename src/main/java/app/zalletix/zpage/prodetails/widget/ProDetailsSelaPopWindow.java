/*
 * Shows a product's promotions in a popup list and sends taps to the matching promotion or gift
 * pages. The base class inflates the layout. initView then wires a close button and a vertical
 * RecyclerView backed by the inner SelaAdapter. Callers fill the list through setNewData and
 * setGiftData, and set the commodity URL that reduction rows pass on. Both setters do nothing
 * until initView has created the adapter. The adapter picks each row's holder from the promotion
 * type: type 7 gets the buy-gift row and any other type gets the reduction or discount row.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.active.activity.SubtractActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

public class ProDetailsSelaPopWindow extends BasePopupWindow {
    private RecyclerView rc_sela_pro_details;
    private ImageView iv_close;
    /**
     * Kept alongside the base class's mContext. The buy-gift row's navigation uses this field,
     * while the other tap paths use mContext.
     */
    private Context context;
    private SelaAdapter selaAdapter;
    /**
     * Passed to the reduction page as the commodityUrl extra. It is null unless setCommodityUrl
     * ran before a row is tapped.
     */
    private String mCommodityUrl;

    public ProDetailsSelaPopWindow(Context context, int animStyleRes) {
        super(context, R.layout.pop_sela_pro_details, animStyleRes);
        this.context = context;
    }


    @Override
    public void initView() {
        rc_sela_pro_details = (RecyclerView) mContentView.findViewById(R.id.rc_sela_pro_details);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
        rc_sela_pro_details.setLayoutManager(linearLayoutManager);
        selaAdapter = new SelaAdapter();
        rc_sela_pro_details.setAdapter(selaAdapter);
        lightOff((Activity) mContext);
    }


    /**
     * 设置数据
     *
     * @param mPromotionSummaryInfos
     */
    public void setNewData(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> mPromotionSummaryInfos) {
        if (selaAdapter != null) {
            selaAdapter.setData(mPromotionSummaryInfos);
        }
    }

    /**
     * Stores the values without notifying the adapter, so rows that are already bound keep their
     * old gift name until they are rebound.
     */
    public void setGiftData(String giftStoreCommodityId, String giftStoreCommodityName) {
        if (selaAdapter != null) {
            selaAdapter.setGiftStoreCommodityId(giftStoreCommodityId);
            selaAdapter.setGiftStoreCommodityName(giftStoreCommodityName);
        }
    }

    @Override
    public void initListener() {
        setOnDismissListener();
        setOnDismissListener((Activity) mContext);
    }

    private void setOnDismissListener() {
        setOnDismissListener(() -> {
            setOnDismissListener((Activity) mContext);
        });
    }

    public void setCommodityUrl(String commodityUrl) {
        mCommodityUrl = commodityUrl;
    }

    /**
     * 营销活动适配器
     */
    class SelaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read by getItemCount, getItemViewType and onBindViewHolder. setData replaces it as a
         * whole and then refreshes all rows.
         */
        private List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> data;
        private String giftStoreCommodityId;
        private String giftStoreCommodityName;

        public void setData(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> data) {
            this.data = data;
            notifyDataSetChanged();

        }

        public void setGiftStoreCommodityId(String giftStoreCommodityId) {
            this.giftStoreCommodityId = giftStoreCommodityId;
        }

        public void setGiftStoreCommodityName(String giftStoreCommodityName) {
            this.giftStoreCommodityName = giftStoreCommodityName;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            // Matches the value getItemViewType returns, which is the promotion type. A type-7
            // promotion gets the buy-gift layout, and every other type falls through to the
            // reduction layout.
            if (viewType == 7) {
                //买赠
                return new BuyGiftViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_pro_detail_buy_gift, viewGroup, false));
            }
            return new FullReductionViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_sale_pro_details_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The holder's class, not the view type, picks the branch here, which keeps binding in
            // step with onCreateViewHolder.
            if (viewHolder instanceof FullReductionViewHolder) {
                FullReductionViewHolder fullReductionViewHolder = (FullReductionViewHolder) viewHolder;
                if (data != null) {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = data.get(position);
                    if (promotionSummaryInfosBean != null) {
                        //是否可叠加优惠券
                        if (!promotionSummaryInfosBean.isMultiplyCoupon()) {
                            fullReductionViewHolder.coupon.setVisibility(View.VISIBLE);
                            fullReductionViewHolder.coupon.setText("不可用券");
                        } else {
                            fullReductionViewHolder.coupon.setVisibility(View.GONE);
                        }
                        //活动范畴 1折扣活动 2满减活动
                        if (promotionSummaryInfosBean.getScope() == 2) {//满减

                            //优惠类型 9 一口价
                            if (promotionSummaryInfosBean.getPromotionType() == 9) {
                                fullReductionViewHolder.tag.setVisibility(View.VISIBLE);
                                fullReductionViewHolder.tag.setText("一口价");
                            } else {
                                fullReductionViewHolder.tag.setVisibility(View.VISIBLE);
                                fullReductionViewHolder.tag.setText("满减");
                            }

                        } else if (promotionSummaryInfosBean.getScope() == 1) {
                            fullReductionViewHolder.tag.setVisibility(View.VISIBLE);
                            fullReductionViewHolder.tag.setText("折扣");
                        } else {
                            fullReductionViewHolder.tag.setVisibility(View.INVISIBLE);
                        }
                        fullReductionViewHolder.name.setText(promotionSummaryInfosBean.getName());
                        fullReductionViewHolder.description.setText(promotionSummaryInfosBean.getDescription());
                        // The listener captures this position's bean. Each bind replaces it, so a
                        // recycled row acts on the promotion it now shows.
                        fullReductionViewHolder.rl_item.setOnClickListener(v -> {
                            // The popup closes before tracking and navigation in both branches,
                            // including the unsupported-scope toast.
                            dismiss();
                            HashMap<String, Object> map = MapFactory.ofObjectMap();
                            map.put("活动类型", promotionSummaryInfosBean.getPromotionId());
                            map.put("活动名称", promotionSummaryInfosBean.getName());
                            ZhugeSDK.getInstance().track(mContext, "goods_detail_saleinfo_click", map);

                            // Only scope 2 has a target page. A discount or any other scope shows
                            // a toast at the bottom instead.
                            if (promotionSummaryInfosBean.getScope() == 2) {
                                //满减
                                Intent intent = new Intent(mContext, SubtractActivity.class);
                                intent.putExtra("promotionId", promotionSummaryInfosBean.getPromotionId());
                                intent.putExtra("description", promotionSummaryInfosBean.getDescription());
                                intent.putExtra("commodityUrl", mCommodityUrl);
                                intent.putExtra("promotionType", promotionSummaryInfosBean.getPromotionType()); //优惠类型

                                mContext.startActivity(intent);
                            } else {
                                FToastUtils.init().setGrivity(Gravity.BOTTOM);
                                FToastUtils.init().show("暂无支持此项");
                            }
                        });
                    }
                }
            } else if (viewHolder instanceof BuyGiftViewHolder) {//买赠活动

                BuyGiftViewHolder buyGiftViewHolder = (BuyGiftViewHolder) viewHolder;
                if (data != null) {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = data.get(position);
                    //商品的活动信息
                    if (promotionSummaryInfosBean != null) {
                        buyGiftViewHolder.activeTag.setText(promotionSummaryInfosBean.getTag());
                        buyGiftViewHolder.activeDesc.setText(promotionSummaryInfosBean.getDescription());
                        //是否可用优惠券
                        buyGiftViewHolder.coupon.setVisibility(promotionSummaryInfosBean.isMultiplyCoupon() ? View.GONE : View.VISIBLE);
                        //跳转详情点击事件

                        buyGiftViewHolder.details.setOnClickListener(v -> {
                            HashMap<String, Object> map = MapFactory.ofObjectMap();
                            map.put("活动类型", promotionSummaryInfosBean.getPromotionId());
                            map.put("活动名称", promotionSummaryInfosBean.getName());
                            ZhugeSDK.getInstance().track(mContext, "goods_detail_saleinfo_click", map);

                            // The promotion ID is turned into a string by concatenation, e.g. 42
                            // becomes "42". This call uses the context field, not mContext.
                            DecorationClickProxy.getInstance().
                                    jumpSpecialCommodity(context, 1, promotionSummaryInfosBean.getPromotionId() + "", false);
                        });
                    }
                    // Set outside the null check on the bean, so every buy-gift row shows the same
                    // gift name from setGiftData, or no text if none was set.
                    buyGiftViewHolder.giftDesc.setText(giftStoreCommodityName);

                    buyGiftViewHolder.giftDetails.setOnClickListener(v -> {
                        // An empty or missing gift ID makes the tap do nothing.
                        if (!TextUtils.isEmpty(giftStoreCommodityId)) {
                            DecorationClickProxy.getInstance().jumpProDetail(context, giftStoreCommodityId);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData supplies a list, so the popup stays blank if setNewData is
            // never called.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            //按优惠类型区分条目
            if (data != null) {
                // Returning the raw promotion type as the view type makes RecyclerView keep
                // holders apart per type, while onCreateViewHolder distinguishes only 7.
                return data.get(position).getPromotionType();

            }
            return super.getItemViewType(position);
        }

        /**
         * 买赠
         */
        class BuyGiftViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.activeTag)
            TextView activeTag;
            @BindView(R.id.activeDesc)
            TextView activeDesc;
            @BindView(R.id.coupon)
            TextView coupon;
            @BindView(R.id.details)
            TextView details;
            @BindView(R.id.giftTag)
            TextView giftTag;
            @BindView(R.id.giftDesc)
            TextView giftDesc;
            @BindView(R.id.giftDetails)
            TextView giftDetails;

            /**
             * Fills the annotated fields from itemView. The returned binding is not kept, so the
             * fields stay set for the holder's lifetime.
             */
            public BuyGiftViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 满减、折扣等活动
         */
        class FullReductionViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_active_name)
            TextView tag;
            @BindView(R.id.tv_name)
            TextView name;
            @BindView(R.id.coupon)
            TextView coupon;
            @BindView(R.id.tv_description)
            TextView description;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;

            /**
             * Same binding step as the buy-gift holder. It runs once per created holder, and
             * rebinding reuses these fields.
             */
            public FullReductionViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
