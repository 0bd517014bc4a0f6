/*
 * Shows one block of commodity beans inside a vlayout DelegateAdapter, with the whole block's look
 * chosen by the integer type fixed at construction: 1 uses a StaggeredGridLayoutHelper, 3 a
 * vertical big-picture row, 4 one row holding a nested horizontal RecyclerView, 5 a big picture
 * looked up by commodity number, 7 an auto-playing card ViewPager, and any other value the normal
 * grid cell on a GridLayoutHelper. The caller passes a LayoutHelper whose class matches the type,
 * then supplies data and collaborators through setters; none of those setters refresh, so their
 * values take effect at the next bind. getItemCount caps the visible rows when this block is not
 * the last one, and showBottomMore reveals the "more" footer with the same thresholds. Every bind
 * reuses Glide options and a placeholder created once, then hands the bean to a CommodityDealProxy
 * builder chain that fills the holder's views.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.cardviewpager.BannerScroller;
import app.zalletix.cardviewpager.BaseOverlayPageAdapter;
import app.zalletix.cardviewpager.OverlayViewPager;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 普通的商品
 */
public class DecorationCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nested adapter for type 4. It is built on the first bind and reused by every later bind, so
     * all inner horizontal lists share this one instance.
     */
    private HorizontalScrollCommodityAdapter commodityAdapter;

    /**
     *
     * @param type 类型
     * @param layoutHelper
     * @param isShowShoppingCart 是否展示加购物车按钮
     */
    public DecorationCommodityAdapter(int type, LayoutHelper layoutHelper, boolean isShowShoppingCart) {
        // This constructor leaves idValue null, so bindBottomMore and the type-4 nested adapter
        // receive a null id.
        this.type = type;
        this.layoutHelper = layoutHelper;
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * Fixed for the adapter's life. getItemViewType returns it for every row, so all rows share
     * one view type.
     */
    private int type;
    /**
     * Returned to vlayout as-is. Binding casts it to StaggeredGridLayoutHelper for type 1 and to
     * GridLayoutHelper for the default style, so a helper of another class fails with a
     * ClassCastException.
     */
    private LayoutHelper layoutHelper;
    /**
     * Holds the caller's list by reference. setDataList assigns it and addDataList appends to that
     * same object.
     */
    private List<CategoryCommoditiesResult.ListBean> dataList;
    /**
     * Created lazily on the first bind: center-crop, then corners rounded by dp_6. It is shared by
     * every style and by the nested adapter.
     */
    private RequestOptions requestOptions;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * One config object is shared by the staggered and normal styles. Each branch overwrites
     * maxEms and the content size before use; only the staggered branch sets paddings.
     */
    private PromotionTextConfig config;
    private boolean isShowShoppingCart;
    /**
     * Reassigned each time an inner list without a manager is bound, so it holds only the most
     * recently created manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private String idValue;

    public DecorationCommodityAdapter(int type, LayoutHelper layoutHelper, boolean isShowShoppingCart,String idValue) {
        this.type = type;
        this.layoutHelper = layoutHelper;
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
    }

    /**
     * 有起购数量的商品时刷新 (1 瀑布流, 5 大图)
     */
    public void notifyStartShop(){
          // Only styles 1 and 5 redraw. The loop stops at the first bean whose initPurchasesNum is
          // above zero and then calls one full notifyDataSetChanged. If no bean qualifies, or the
          // list is null, nothing is redrawn.
          if (type == 1 ||type == 5){
              if (dataList != null) {
                  boolean isNeedreFresh = false;
                  for (int i = 0; i < dataList.size(); i++) {
                      CategoryCommoditiesResult.ListBean listBean = dataList.get(i);
                      if (listBean.getInitPurchasesNum()>0){
                          isNeedreFresh = true;
                          break;
                      }
                  }
                  if (isNeedreFresh){
                      notifyDataSetChanged();
                  }
              }
          }
    }

    /**
     *  底部更多图片
      * @param middleAdapter
     */
    private CommodityMiddleAdapter middleAdapter;
    /**
     * Hands idValue to the footer adapter at binding time. idValue is only set by a constructor,
     * so calling this before or after data arrives gives the same id.
     */
    public void bindBottomMore(CommodityMiddleAdapter middleAdapter ){
        this.middleAdapter = middleAdapter;
        // 传入id
        if (this.middleAdapter != null){
            this.middleAdapter.setIdValue(idValue);
        }
    }

    /**
     *  展示更多图片
     */
    public void showBottomMore(){
        // These thresholds match the caps in getItemCount. For example, with 11 beans and type 3,
        // ten rows show and the footer is revealed; with exactly 10, the footer stays hidden. This
        // method only ever shows the footer. dataList must already be set when a footer is bound
        // and the type is 1, 2, 3 or 5.
        if (middleAdapter != null){
            // 1 瀑布流, 3 垂直列表, 5 大图
            if (type == 1 || type == 3 || type == 5){
                if (dataList.size() > 10){
                    middleAdapter.show();
                }
            }

            if (type == 2){
                if (dataList.size() > 9){
                    middleAdapter.show();
                }
            }
        }
    }

    /**
     * 装修模块
     */
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Read at bind time. For type 4 it reaches the nested adapter only when that adapter is first
     * created, so later calls do not update the nested adapter.
     */
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    /**
     * 扩展配置
     */
    private DecorationExtendEntity extendEntity;
    /**
     * Passed into every proxy chain and the pager adapter. Like the module, type 4 copies it only
     * at creation of the nested adapter.
     */
    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    /**
     * 点击观察者
     */
    private BaseObserver<CategoryCommoditiesResult.ListBean> observer;
    /**
     * Passed to addCommodityClick in the staggered and vertical styles only; the big-picture style
     * uses addDefaultCommodityClick without it.
     */
    public void setObserver(BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        this.observer = observer;
    }

    /**
     * 大图
     */
    private HashMap<String, BigPicEntity> bigPicEntityHashMap;

    /**
     * Keyed by commodity number. In type 5, a bean with no entry binds nothing, so its row keeps
     * whatever the recycled view last showed.
     */
    public void setBigPicEntityHashMap(HashMap<String, BigPicEntity> bigPicEntityHashMap) {
        this.bigPicEntityHashMap = bigPicEntityHashMap;
    }

    /** 是否是最后一个 */
    private boolean isLastOne = true;
    /**
     * Defaults to true, which disables the row caps in getItemCount. Pass false for a block that
     * should show a footer.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    /**
     * A null argument is ignored and the previous list stays, so this setter cannot clear the
     * block.
     */
    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (null != dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }


    /**
     * The argument must be non-null, because addAll is called on it. The start is computed after
     * appending: for example, 6 existing plus 4 new gives size 10, so the range is start 6, count
     * 4. The caller's list passed earlier to setDataList grows too, since it is the same object.
     */
    public void addDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
        int positionStart = this.dataList.size() - dataList.size();
        // 通知插入的数据范围
        notifyItemRangeInserted(positionStart, dataList.size());
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout calls this to place the block; the same helper instance is returned every time.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view-type argument is ignored because every row has the same type. Type 2 and any
        // value not listed fall into the final normal-cell branch.
        RecyclerView.ViewHolder viewHolder = null;
        if (type == 5) {
            viewHolder = new BigPicViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_big_pic, viewGroup, false));
        } else if (type == 3) {
            viewHolder = new VerticalListViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_vlist_big));
        } else if (type == 4) {
            viewHolder = new SingleLineScrollViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_horizontal));
        } else if (type == 1) {
            viewHolder = new StaggeredGridViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_stagger));
        } else if (type == 7) {
            // The slower scroller is installed once, when the holder is created, so rebinding does
            // not repeat the reflection.
            CardViewPagerHolder cardViewPagerHolder = new CardViewPagerHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_card_view_pager));
            initViewPagerScroll(cardViewPagerHolder);
            viewHolder = cardViewPagerHolder;
        } else {
            // 其他的都走这个样式
            viewHolder = new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal_3));
        }
        return viewHolder;
    }


    /**
     * 初始化 viewPager的移动时间
      * @param holder
     */
    private void initViewPagerScroll(CardViewPagerHolder holder) {
        // Uses reflection to replace ViewPager's private mScroller with a BannerScroller of
        // duration 1000, which slows page changes. Any exception is swallowed, and the pager then
        // keeps its default scroller.
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(holder.mViewPager.getContext());
            mScroller.setDuration(1000);
            mField.set(holder.mViewPager, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Reset on every bind so each row is full width with wrapped height, in the LayoutParams
        // type VirtualLayoutManager works with.
        viewHolder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The corner radius and placeholder come from the first holder bound, and are then reused
        // for the adapter's lifetime.
        if (null == requestOptions) {
            int corners = Decoration.getDistance(R.dimen.dp_6);
            requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corners));
        }
        if (null == placeholderDrawable) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
        }
        if (viewHolder instanceof StaggeredGridViewHolder) {
            // 瀑布流
            StaggeredGridViewHolder holder = (StaggeredGridViewHolder) viewHolder;
            // Rows past the list end are the padding slot added in getItemCount for an odd count.
            // For example, 5 beans give 6 rows, and position 5 is hidden with GONE.
            if (dataList != null && position < dataList.size()) {
                holder.itemView.setVisibility(View.VISIBLE);
                // 设置图片大小
                StaggeredGridLayoutHelper spanHelper = (StaggeredGridLayoutHelper) layoutHelper;
                int spanCount = spanHelper.getLane();
                // Square image as wide as one lane. See calculatePictureHw for the arithmetic.
                int imageHw = calculatePictureHw(spanCount, spanHelper.getHGap(),
                        spanHelper.getPaddingLeft(), spanHelper.getPaddingRight());
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageHw, imageHw);
                holder.commodityPic.setLayoutParams(layoutParams);
                // 名称
                holder.commodityName.setMaxLines(2).
                        setTextColor(R.color.tv_color_black, R.color.white).
                        setTextSize(15f, 11f).
                        setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).
                        create();
                // 促销
                if (null == config) {
                    config = new PromotionTextConfig();
                }
                config.setMaxEms(8);
                config.setContentTextSize(12f);
                config.setPaddings(new int[]{Decoration.getDistance(R.dimen.dp_4),
                        Decoration.getDistance(R.dimen.dp_1_5),
                        Decoration.getDistance(R.dimen.dp_4),
                        Decoration.getDistance(R.dimen.dp_1_5)});
                CategoryCommoditiesResult.ListBean bean = dataList.get(position);
                // The chain loads this bean and then fills one group of views per call. The
                // picture is requested at 336 by 336. showWithPriority comes after the subscript,
                // earn and tag calls it arbitrates, and dealPrice runs last on the price view.
                CommodityDealProxy.getDefault().with(holder.itemView.getContext())
                        .loadData(bean)
                        .addExtendConfig(extendEntity)
                        .settingPrice(holder.commodityPrice, 14f, 12f, 16, 20, 16)
                        .settingPromotionText(config)
                        .dealCommodityPic(holder.commodityPic, requestOptions, placeholderDrawable, 336, 336)
                        .dealSubscript(holder.commodityPicSub)
                        .dealPromotion(holder.commodityTag, null, holder.commodityName, false, false, 100,true)
                        .dealAddCommodityToCart(holder.addCommodityToCart, isShowShoppingCart, bean.isAllowedAddCart())
                        .dealShareEarn(holder.earnLayout, holder.earnMoney)
                        .dealSellout(holder.sellOut)
                        .addCommodityClick(holder.commodityParent, bean, decorationModule, observer)
                        .settingStockAndSale(true, false)
                        .dealSpecialByPromotion(null, holder.togetherCount, holder.addCommodityToCart, null, null)
                        .dealSpecialTag(holder.tag)
                        .showWithPriority(holder.commodityPicSub, holder.earnLayout, holder.tag)
                        .addDefaultAddCartClick(holder.addCommodityToCart,holder.commodityPic,bean,decorationModule,true,null)
                        .dealStartShop(bean,holder.startShop,holder.addCommodityToCart,holder.commodityPic)
                        .dealPrice(holder.commodityPrice,false,1);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }

        } else if (viewHolder instanceof HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) {
            // 单排商品
            HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder holder = (HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) viewHolder;
            // The default style assumes a GridLayoutHelper. The picture is the column width minus
            // dp_12 on each side, 85dp high, and centered by constraints to the parent, whose own
            // width is set to the full column width. For example, a 1080 screen with 3 spans, no
            // gap and no padding gives a 360 column, and the picture is 360 minus twice dp_12.
            GridLayoutHelper layoutHelper1 = (GridLayoutHelper) layoutHelper;
            int margin = Decoration.getDistance(R.dimen.dp_12);
            // widget 图片设置
            int spanCount = layoutHelper1.getSpanCount();
            int imageHeight = Decoration.getDistance(R.dimen.dp_85);
            int imageWidth = calculatePictureHw(spanCount, layoutHelper1.getHGap(),
                    layoutHelper1.getPaddingLeft(), layoutHelper1.getPaddingRight());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageWidth - margin * 2, imageHeight);
            layoutParams.startToStart = holder.commodityParent.getId();
            layoutParams.endToEnd = holder.commodityParent.getId();
            holder.commodityPic.setLayoutParams(layoutParams);
            // 根布局的宽度
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.commodityParent.getLayoutParams();
            params.width = imageWidth;
            holder.commodityParent.setLayoutParams(params);
            // widget 名称
            holder.commodityName.setMaxLines(2).setTextSize(13f,10f)
                    .setTextColor(R.color.tv_color_222_two, R.color.white)
                    .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).create();
            // widget 促销
            if (null == config) {
                config = new PromotionTextConfig();
            }
            config.setMaxEms(6);
            config.setContentTextSize(11f);
            // The price and promotion settings are put on the proxy here, ahead of the shared
            // dealData call that renders this cell with a 170 by 170 image and the item_corners
            // drawable.
            CommodityDealProxy.getDefault().settingPrice(holder.commodityPrice, 12f, 11f, 13, 17, 13).settingPromotionText(config);
            // 数据处理
            HorizontalScrollCommodityAdapter.dealData(holder,dataList,position,isShowShoppingCart,requestOptions,placeholderDrawable,170,170, R.drawable.item_corners,false,1,decorationModule,extendEntity);
        } else if (viewHolder instanceof VerticalListViewHolder) {
            // 垂直排布大图
            VerticalListViewHolder holder = (VerticalListViewHolder) viewHolder;
            // 图片尺寸
            int picHW = 236;
            // widget 名称
            holder.commodityName.setMaxLines(2).setTextSize(15f, 11f)
                    .setTextColor(R.color.tv_color_222_two, R.color.white)
                    .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).create();
            // position is always inside the list here, because getItemCount for type 3 never
            // exceeds dataList.size().
            CategoryCommoditiesResult.ListBean bean = dataList.get(position);
            CommodityDealProxy.getDefault()
                    .with(holder.itemView.getContext())
                    .loadData(bean)
                    .addExtendConfig(extendEntity)
                    .settingPrice(holder.commodityPrice, 14f, 12f, 17, 21, 17)
                    .dealCommodityPic(holder.commodityPic, requestOptions, placeholderDrawable, picHW, picHW)
                    .dealSubscript(holder.commodityPicSub)
                    .dealPromotion(holder.commodityTag, null, holder.commodityName, false, true, 8,false)
                    .dealAddCommodityToCart(holder.addCommodityToCart, isShowShoppingCart, bean.isAllowedAddCart())
                    .dealShareEarn(holder.earnLayout, holder.earnMoney)
                    .dealSellout(holder.sellOut)
                    .dealSpecialTag(holder.tag)
                    .showWithPriority(holder.commodityPicSub, holder.earnLayout, holder.tag)
                    .dealSpecialByPromotion(holder.goTogether, holder.togetherCount, holder.addCommodityToCart, holder.extraPromotionData, holder.limitCount)
                    .addCommodityClick(holder.commodityParent, bean, decorationModule, observer)
                    .addDefaultAddCartClick(holder.addCommodityToCart,holder.commodityPic,bean,decorationModule,true,null)
                    .dealPrice(holder.commodityPrice,true,1);
        } else if (viewHolder instanceof SingleLineScrollViewHolder) {
            // 单排横滑
            SingleLineScrollViewHolder holder = (SingleLineScrollViewHolder) viewHolder;
            // Each inner horizontal list gets its layout manager once, and the shared adapter is
            // attached to any list that lacks it. Later binds just hand the current dataList to it.
            if (null == holder.horizontalRecycle.getLayoutManager()) {
                linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
                // Pre-fetches four inner items so the first cards are ready when the row scrolls
                // in.
                linearLayoutManager.setInitialPrefetchItemCount(4);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.horizontalRecycle.setLayoutManager(linearLayoutManager);
                // The decoration is added only alongside the first layout manager, so rebinding
                // the same inner list does not stack extra corner decorations.
                holder.horizontalRecycle.addItemDecoration(new RecycleCorner(Decoration.getDistance(R.dimen.dp_6)));
                holder.horizontalRecycle.setHasFixedSize(true);
            }
            if (null == commodityAdapter) {
                // 横向滚动条
                commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions,isShowShoppingCart,idValue, 2);
                commodityAdapter.setDecorationModule(decorationModule);
                commodityAdapter.setExtendEntity(extendEntity);
            }
            // Swaps in the shared adapter only when the list holds a different one, avoiding a
            // reset on every rebind.
            if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
                holder.horizontalRecycle.setAdapter(commodityAdapter);
            }
            // The same list reference is handed over on every bind, so the inner list refreshes
            // from whatever dataList holds now.
            commodityAdapter.setDataList(dataList);
        } else if (viewHolder instanceof BigPicViewHolder) {
            // 单个大图展示
            BigPicViewHolder holder = (BigPicViewHolder) viewHolder;
            // 名称
            holder.commodityName.setMaxLines(2).setTextSize(16f, 12f)
                    .setCustomerPadding(R.dimen.dp_3, R.dimen.dp_1).create();
            // Nothing is drawn unless the list, the map, the bean and its map entry are all
            // present.
            if (dataList != null) {
                if (bigPicEntityHashMap != null) {
                    CategoryCommoditiesResult.ListBean bean = dataList.get(position);
                    if (bean != null) {
                        BigPicEntity entity = bigPicEntityHashMap.get(bean.getCommodityNo());
                        // A fresh PriceConfig is built on every bind with the large icons and
                        // price sizes 22, 26, 22 for this style.
                        PriceConfig config = new PriceConfig();
                        config.setOriginalPriceUnderlineTextSize(16f);
                        config.setOriginalPriceTextSize(13f);
                        config.setPriceSize(new int[]{22, 26, 22});
                        config.setNormalIconRes(R.drawable.icon_nonvip_price_big);
                        config.setBjVipIconRes(R.drawable.icon_vip_price_big);
                        config.setHjVipIconRes(R.drawable.icon_vip_price_big);
                        config.setOriginalPriceLeftMargin(Decoration.getDp10());
                        config.setExpandIconRes(R.drawable.spike_icon_big);
                        config.setSpecialDeal(true);

                        if (entity != null) {
                            // The picture URL comes from the big-picture entry, not the bean.
                            // Sizes 0, 0 are passed, and bindType hands the style number 5 to the
                            // proxy.
                            CommodityDealProxy.getDefault()
                                    .with(holder.itemView.getContext())
                                    .loadData(bean)
                                    .addExtendConfig(extendEntity)
                                    .dealCommodityPic(holder.bigPic, entity.getPicUrl(), requestOptions, placeholderDrawable, 0, 0)
                                    .dealSubscript(holder.commodityPicSub)
                                    .dealPromotion(holder.commodityTag, null, holder.commodityName, false, true, 8,false)
                                    .dealAddCommodityToCart(holder.addCommodityToCart, isShowShoppingCart, bean.isAllowedAddCart())
                                    .addDefaultCommodityClick(holder.parent, bean, decorationModule)
                                    .settingPrice(holder.commodityPrice, config)
                                    .dealShareEarn(holder.earnLayout, holder.earnMoney)
                                    .addDefaultCommodityClick(holder.parent, bean, decorationModule)
                                    .addDefaultAddCartClick(holder.addCommodityToCart,holder.bigPic,bean,decorationModule,true,null)
                                    .bindType(type)
                                    .dealSpecialTag(holder.tag)
                                    .showWithPriority(holder.commodityPicSub, holder.earnLayout, holder.tag)
                                    .dealSpecialByPromotion(holder.goTogether, null, holder.addCommodityToCart, holder.extraPromotionData, holder.limitCount)
                                    .dealStartShop(bean,holder.startShop,holder.addCommodityToCart,holder.bigPic)
                                    .dealPrice(holder.commodityPrice,false,0);
                        }
                    }
                }
            }
        } else if (viewHolder instanceof CardViewPagerHolder) {
            // 滑动的图片
            if (dataList != null && dataList.size() > 0 && productLinkedValueMap != null && decorationModule != null) {
                CardViewPagerHolder cardViewPagerHolder = (CardViewPagerHolder) viewHolder;
                OverlayViewPager viewPager = cardViewPagerHolder.mViewPager;
                // A new page adapter is built and start is called on every bind of this row, so a
                // rebind replaces the pager's adapter.
                BaseOverlayPageAdapter adapter = new BaseOverlayPageAdapter(viewPager.getContext());
                adapter.addExtendConfig(extendEntity);
                adapter.setRequestOptions(requestOptions);
                adapter.setPlaceHolderDrawable(placeholderDrawable);
                adapter.setDecorationModule(decorationModule);
                adapter.setLinkedValueMap(productLinkedValueMap);
                // The number 3 is passed along with the list and the pager it binds to.
                adapter.setImgUrlsAndBindViewPager(viewPager, dataList, 3);
                viewPager.setAdapter(adapter);
                viewPager.start();
            }
        }
    }

    /**
     * 根据列数和间隔计算图片大小
     */
    public static int calculatePictureHw(int spanCount, int spanWidth, int paddingStart, int paddingEnd) {
        // Available width after lane gaps and side paddings, split evenly with integer division
        // that drops the remainder. For example, screen 1080, 2 lanes, gap 20, paddings 30 and 30
        // gives (1080 - 20 - 60) / 2 = 500. spanCount must be at least 1, or the division throws.
        return (Decoration.screenWidth() - (spanCount - 1) * spanWidth - paddingStart - paddingEnd) / spanCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the same value for every row is what lets onCreateViewHolder ignore its
        // view-type argument.
        return type;
    }

    @Override
    public int getItemCount() {
        // Types 4 and 7 are one row that carries the whole list. Type 7 drops to zero rows when
        // the list is null or empty, so no empty pager appears; type 4 stays at one row even with
        // no data.
        if (type == 4 || type == 7) {
            // 单排滚动 和 图片 数据数量固定为一个,数据的放置区放在adapter中
            return (type == 7 && (dataList == null || dataList.size() == 0)) ? 0 : 1;
        } else {
            if (dataList != null) {
                // Caps apply only to a block that is not last. The last block, and any type
                // without a cap branch, shows every bean. A null list always gives 0 rows here.
                if (!isLastOne) {
                    if (type == 1) {
                        // 瀑布流
                        int size = dataList.size();
                        int count = size;
                        // For example, 12 beans give 10 rows, and 7 beans give 8, where the extra
                        // row is hidden at bind time. Exactly 10 stays 10, since it is even.
                        if (size > 10) {
                            count = 10;
                        } else {
                            if (size % 2 != 0) {
                                // 如果是奇数就增加一条占位
                                count = count + 1;
                            }
                        }
                        return count;
                    } else if (type == 3 || type == 5) {
                        // 垂直列表
                        // 大图
                        return dataList.size() > 10 ? 10 : dataList.size();
                    } else if (type == 2) {
                        // 两排横滑
                        return dataList.size() > 9 ? 9 : dataList.size();
                    }
                }
                return dataList.size();
            }
            return 0;
        }
    }

    /**
     * 商品滚动现场
     *
     * @param productLinkedValueMap
     */

    private HashMap<String, DecorationEntity.DecorationDetail> productLinkedValueMap;

    /**
     * Required for type 7: the pager row binds only when this map is set. It is passed straight to
     * the page adapter.
     */
    public void setProductLinkedValueMap(HashMap<String, DecorationEntity.DecorationDetail> productLinkedValueMap) {
        this.productLinkedValueMap = productLinkedValueMap;
    }

    /**
     ** 空白占位
     **/
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     ** 商品列表
     **/
    class CardViewPagerHolder extends RecyclerView.ViewHolder {
        public CardViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView field from the inflated card layout; each bound id must exist in
            // that layout.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.view_pager)
        OverlayViewPager mViewPager;
    }

    /**
     ** 查看更多
     **/
    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMiddleMore)
        ConstraintLayout commodityMiddleMore;

        public MiddleMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     ** 大图商品列表
     **/
    class BigPicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors view_decoration_big_pic. Unlike the vertical and staggered holders, its
         * add-to-cart control is a TextView, and the proxy receives it as such.
         */
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.bigPic)
        ImageView bigPic;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.goTogether)
        TextView goTogether;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.limitCount)
        StockView limitCount;
        /**
         * Target of dealStartShop, which also receives the cart control and the big picture.
         */
        @BindView(R.id.startShop)
        TextView startShop;

        public BigPicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     ** 单行横滑
     **/
    class SingleLineScrollViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner list. It gets its layout manager and decoration on the first bind and the shared
         * nested adapter afterward.
         */
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public SingleLineScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 大图
     */
    class VerticalListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors view_decoration_vlist_big. goTogether, togetherCount, extraPromotionData and
         * limitCount are handed to dealSpecialByPromotion.
         */
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;

        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;

        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.goTogether)
        TextView goTogether;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.limitCount)
        StockView limitCount;
        @BindView(R.id.startShop)
        TextView startShop;

        public VerticalListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     ** 瀑布流
     **/
    class StaggeredGridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Mirrors view_decoration_stagger. The picture's size is replaced at bind time with a
         * square lane-wide LayoutParams.
         */
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.tag)
        TextView tag;
        /**
         * Passed to dealSpecialByPromotion as the count view, with no group-buy button and no
         * extra promotion or limit views.
         */
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.startShop)
        TextView startShop;

        public StaggeredGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
