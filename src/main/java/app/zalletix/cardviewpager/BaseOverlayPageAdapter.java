/*
 * Drives a ViewPager that shows commodity cards as a stacked, looping carousel.
 * setImgUrlsAndBindViewPager supplies the commodity list and installs an OverlayTransformer with
 * the layer count. Before the pager requests pages, the setters must provide the decoration module
 * and linked-value map. The extend config, request options and placeholder are also passed into
 * every card. For each page, instantiateItem inflates a fresh card, binds the shared view fields
 * to it, fills it through CommodityDealProxy and wires its click to the matching decoration
 * detail.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.CommodityConfig;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

/**
 * 层叠轮播图 商品Adapter
 */
public class BaseOverlayPageAdapter extends PagerAdapter {
    private List<CategoryCommoditiesResult.ListBean> mListBeans;
    private LayoutInflater mInflater;
    /**
     * ButterKnife rebinds these fields on every itemView call, so they always point at the most
     * recently inflated card. They are only meaningful inside the instantiateItem call that
     * inflated it.
     */
    @BindView(R.id.commodityPic)
    ImageView commodityPic;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.commodityPicSub)
    SubscriptView commodityPicSub;
    @BindView(R.id.sellOut)
    ImageView sellOut;
    @BindView(R.id.earnMoney)
    TextView earnMoney;
    @BindView(R.id.earnLayout)
    LinearLayout earnLayout;
    @BindView(R.id.tv_product_name)
    DecorationTextView commodityName;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.commodityParent)
    CardView commodityParent;
    @BindView(R.id.extraPromotionData)
    TextView extraPromotionData;

    private RequestOptions requestOptions;
    private DecorationExtendEntity extendEntity;
    private PlaceholderDrawable placeHolderDrawable;
    /**
     * Read without a null check in every instantiateItem, so it must be set before the adapter is
     * attached to a pager.
     */
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Keys are commodity ids or channel commodity ids, depending on the page type. Every shown
     * bean needs an entry, because the looked-up detail is dereferenced straight away.
     */
    private HashMap<String, DecorationEntity.DecorationDetail> linkedValueMap;

    public BaseOverlayPageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected View itemView() {
        // Inflating with a null root ignores the layout_ attributes on the card's root element.
        // The pager supplies the layout params when the view is added.
        View view = mInflater.inflate(R.layout.item_card_viewpager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setImgUrlsAndBindViewPager(ViewPager vp, List<CategoryCommoditiesResult.ListBean> listBeans, int layerAmount) {
        setImgUrlsAndBindViewPager(vp, listBeans, layerAmount, -1, -1);
    }

    public void setImgUrlsAndBindViewPager(ViewPager vp, List<CategoryCommoditiesResult.ListBean> listBeans, int layerAmount, float scaleOffset, float transOffset) {
        mListBeans = listBeans;
        // With a null or empty list, mListBeans is still replaced, but the page limit and
        // transformer are left as they were.
        if (listBeans != null && listBeans.size() > 0) {
            // Keeps layerAmount pages alive on each side of the current one, so the cards stacked
            // behind it exist to be drawn. Passing true to setPageTransformer draws pages from
            // last to first, which puts the current card on top.
            vp.setOffscreenPageLimit(layerAmount);
            OverlayTransformer transformer = new OverlayTransformer(layerAmount, scaleOffset, transOffset);
            vp.setPageTransformer(true, transformer);
        }
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages, and one or zero beans give exactly that many. Two or more
        // beans report Integer.MAX_VALUE, so the user can keep swiping in one direction while
        // positions wrap.
        return mListBeans == null ? 0 : mListBeans.size() <= 1 ? mListBeans.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the virtual position back onto the list. For example, with three beans, position 7
        // shows bean 1. The list is never empty here, because getCount returns 0 in that case and
        // no page is ever built.
        int p = position % mListBeans.size();
        CategoryCommoditiesResult.ListBean bean = mListBeans.get(p);
        View view = itemView();
        if (view == null) throw new RuntimeException("you should set a item layout");
        commodityName.setMaxLines(2)
                .setTextColor(R.color.tv_color_black, R.color.white)
                .setTextSize(15, 11)
                .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                .create();
        PromotionTextConfig config = new PromotionTextConfig();
        config.setMaxEms(8);
        config.setContentTextSize(10f);
        // The four paddings are resolved from dimension resources through Decoration.getDistance.
        config.setPaddings(new int[]{Decoration.getDistance(R.dimen.dp_4), Decoration.getDistance(R.dimen.dp_1_5), Decoration.getDistance(R.dimen.dp_4), Decoration.getDistance(R.dimen.dp_1_5)});

        int pageType = decorationModule.getPageType();
        // Page type 22 looks up the detail by commodity id, and every other type uses the channel
        // commodity id.
        DecorationEntity.DecorationDetail detail = linkedValueMap.get(pageType == 22 ? bean.getCommodityId() : bean.getChannelCommodityId());
        // An empty or null detail value falls back to the bean's own picture URL. For example, a
        // detail value of "" leads to bean.getCommodityUrl() being loaded.
        String s = TextUtils.isEmpty(detail.getValue()) ? bean.getCommodityUrl() : detail.getValue();
        // showWithPriority runs after the subscript, earn layout and special tag have each been
        // handled, and it receives those same three views.
        CommodityDealProxy.getDefault().with(view.getContext())
                .loadData(bean)
                .addExtendConfig(extendEntity)
                .bindType(2)
                .settingPrice(commodityPrice, 14, 12, 16, 20, 16)
                .settingPromotionText(config)
                .dealCommodityPic(commodityPic, s, requestOptions, placeHolderDrawable, 220, 220)
                .dealSubscript(commodityPicSub)
                .dealPromotion(commodityTag, null, commodityName, false, true, 8, false, 2, CommodityConfig.COMMODITY_TAG_PRE)
                .dealShareEarn(earnLayout, earnMoney)
                .dealSellout(sellOut)
                .settingStockAndSale(true, false)
                .dealSpecialTag(tag)
                .showWithPriority(commodityPicSub, earnLayout, tag)
                .dealSpecialByPromotion(null, null, null, extraPromotionData, null)
                .dealPrice(commodityPrice, false, 1);
        // Checked after the chain, which receives extraPromotionData. When that extra promotion
        // text is showing, the tag row is hidden so the two never appear together.
        if (extraPromotionData.getVisibility() == View.VISIBLE) {
            commodityTag.setVisibility(View.GONE);
        }
        container.addView(view);
        // The listener captures this card's own detail, so each page jumps using its own link
        // data.
        view.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(view.getContext(), detail, decorationModule));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The card is simply dropped. A revisited position inflates and fills a new card.
        container.removeView((View) object);
    }

    public void addExtendConfig(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public void setPlaceHolderDrawable(PlaceholderDrawable placeholderDrawable) {
        this.placeHolderDrawable = placeholderDrawable;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setLinkedValueMap(HashMap<String, DecorationEntity.DecorationDetail> linkedValueMap) {
        this.linkedValueMap = linkedValueMap;
    }
}
