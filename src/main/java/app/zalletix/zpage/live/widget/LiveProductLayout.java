/*
 * A FrameLayout card that shows a single product on a live page. It inflates layout_liveproduct
 * and binds its views. On each bindData it first styles the name and price views. It then wraps
 * the given item in a one-element list and passes the views to dealCommodityData, which runs
 * CommodityDealProxy to fill the image, the promotion tags and name, and the price.
 */
package app.zalletix.zpage.live.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LiveProductLayout extends FrameLayout {


    @BindView(R.id.commodityPic)
    ImageView commodityPic;
    @BindView(R.id.discountTag)
    TextView discountTag;
    @BindView(R.id.sellOut)
    ImageView sellOut;
    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityDescription)
    TextView commodityDescription;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.addCommodityToCart)
    ImageView addCommodityToCart;
    @BindView(R.id.commodityParent)
    ConstraintLayout commodityParent;
    private Context mActivity;
    /**
     * Reused across calls and cleared at the start of each bindData, so it holds only the current
     * item, at index 0.
     */
    private List<CategoryCommoditiesResult.ListBean> mShopList = new ArrayList<>();


    public LiveProductLayout(Activity context) {
        super(context);
        mActivity = context;
        init();
    }

    public LiveProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        init();
    }

    public LiveProductLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_liveproduct, this, true);
        ButterKnife.bind(this, view);

    }


    /**
     * Clearing before adding keeps the current item at index 0, which is the position passed to
     * dealCommodityData.
     */
    public void bindData(CategoryCommoditiesResult.ListBean listbean) {
        mShopList.clear();
        // Makes the paint of the inner text view draw the name in synthetic bold.
        commodityName.getCommodityTextView().getPaint().setFakeBoldText(true);
        mShopList.add(listbean);

        // These sizes are passed in pairs: name with shopping guide to setTextSize, and price with
        // market price to settingPrice.
        final float COMMODITY_NAME_FONT_SIZE = 15;
        final float COMMODITY_SHOPPING_GUIDE_FONT_SIZE = 11;
        final float COMMODITY_PRICE_FONT_SIZE = 14;
        final float COMMODITY_MARKET_PRICE_FONT_SIZE = 12;

        // The single value 236 is passed as both image width and image height, giving a square
        // request.
        final int imageWidthAndowerprice = 236;
        // The name is limited to one line, and the styling is applied by create() before the data
        // is filled.
        commodityName.setMaxLines(1).setTextSize(COMMODITY_NAME_FONT_SIZE, COMMODITY_SHOPPING_GUIDE_FONT_SIZE)
                .setTextColor(R.color.tv_color_222_two,R.color.white).create();
        CommodityDealProxy.getDefault().settingPrice(commodityPrice, COMMODITY_PRICE_FONT_SIZE, COMMODITY_MARKET_PRICE_FONT_SIZE, 17, 21, 17);

        // The image is center-cropped first and then rounded, with a corner radius taken from the
        // dp_6 dimension.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        PlaceholderDrawable placeholderDrawable = Decoration.createPlaceholderDrawable(mActivity);
        // Passes position 0 and null for the sold-out view, with addGroup false, addPurchase true,
        // nameMaxEms 8 and nameMaxLine false; the last argument (module) is null.
        dealCommodityData(mActivity, mShopList, 0, commodityName, commodityPic, commodityTag, commodityPrice, addCommodityToCart, null, discountTag,
                commodityParent, false, requestOptions, placeholderDrawable, imageWidthAndowerprice, imageWidthAndowerprice, false, true, 8,
                false,null);

        mShopList.get(0).getSalePoint();
    }
    /**
     * Reads the item at the given position with no bounds check, so a position outside the list
     * throws IndexOutOfBoundsException.
     */
    static void dealCommodityData(Context context, List<CategoryCommoditiesResult.ListBean> mList, int position, DecorationTextView mCommodityName,
                                  ImageView mCommodityImage, TAGFlowLayout mCommodityDescribe, PriceTagsView mCommodityPrice,
                                  ImageView mAddCommodityToCart, ImageView mSellOut, TextView discountTag, ConstraintLayout commodityLayout,
                                  boolean addHotSale, RequestOptions requestOptions, PlaceholderDrawable placeholderDrawable,
                                  int imageWidth, int imageHeight, boolean addGroup, boolean addPurchase, int nameMaxEms, boolean nameMaxLine,
                                  final DecorationEntity.DecorationModule module) {

        CategoryCommoditiesResult.ListBean listbean = mList.get(position);

        // The proxy is given the context and the item first. It then fills the image with the
        // given options and size, the promotion tags and name (with null as the second view), and
        // the price, in that order.
        CommodityDealProxy.getDefault().with(context).loadData(listbean)
                .dealCommodityPic(mCommodityImage, requestOptions, placeholderDrawable, imageWidth, imageHeight)
                .dealPromotion(mCommodityDescribe, null, mCommodityName, addGroup, addPurchase, nameMaxEms, nameMaxLine)
                .dealPrice(mCommodityPrice, false, 1);
    }
}
