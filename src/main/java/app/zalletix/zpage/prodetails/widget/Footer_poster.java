/*
 * Builds the footer of a share poster for one commodity. The constructors inflate the layout and
 * bind four child views, then set the name's text style. They also pass a price layout and a
 * promotion-text size to the proxy from CommodityDealProxy.getDefault(). setData later takes a
 * list bean and loads it into that proxy with the view's context. The proxy then fills the name
 * and tags and the price, and the QR code image is loaded from the bean's share URL. initView must
 * run before setData, because setData returns early when the bound views are absent.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Footer_poster extends FrameLayout {

    private Context mContext;

    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    /**
     * Built lazily on the first setData call, with center cropping and corners rounded by the dp_6
     * dimension; later calls reuse it.
     */
    private RequestOptions requestOptions;

    public Footer_poster(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public Footer_poster(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public Footer_poster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent attaches the layout to this FrameLayout, so the bind call
        // that follows can resolve the annotated fields from it.
        View _v = LayoutInflater.from(context).inflate(R.layout.layout_footer_poster, this);
        ButterKnife.bind(this, _v);
        // The name wraps to at most two lines; sizes and colors go in pairs whose roles are set by
        // DecorationTextView, and create() applies the chained settings.
        commodityName.setMaxLines(2)
                .setTextSize(15, 10)
                .setTextColor(R.color.tv_color_black, R.color.white)
                .boldContent()
                .create();

        PriceConfig _config = new PriceConfig();
        _config.setOrientation(0);
        // Three price sizes are given (22, 30, 22), with separate sizes for the struck-through
        // original price and the promotion text.
        _config.setPriceSize(new int[]{22, 30, 22});
        _config.setOriginalPriceUnderlineTextSize(15);
        PromotionTextConfig _textConfig = new PromotionTextConfig();
        _textConfig.setContentTextSize(12);
        CommodityDealProxy.getDefault()
                .settingPrice(commodityPrice, _config)
                .settingPromotionText(_textConfig);
    }

    public void setData(CategoryCommoditiesResult.ListBean bean) {
        // A null bean is ignored, and so is a call made while the tag view is unbound, so nothing
        // is drawn from partial data.
        if (null == bean || null == commodityTag) {
            return;
        }
        if (requestOptions == null) {
            int distance = Decoration.getDistance(R.dimen.dp_6);
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(distance));
        }
        // loadData must come before dealPromotion and dealPrice, because both read the commodity
        // from the proxy rather than from the bean directly.
        CommodityDealProxy _dealProxy = CommodityDealProxy.getDefault()
                .with(getContext())
                .loadData(bean);
        //处理商品名和促销
        if (null != commodityTag && commodityName != null) {
            _dealProxy.dealPromotion(commodityTag, null, commodityName, false, true, 6, false);
        }
        //处理价格
        if (null != commodityPrice) {
            _dealProxy.dealPrice(commodityPrice, false, 0);
        }
        if (qrCode != null) {
            // With an empty or null share URL the QR view is left as it was, so a reused footer
            // can still show the image from an earlier bean.
            if (!TextUtils.isEmpty(bean.getShareQrcodeUrl())) {
                Decoration.dealPic(getContext(), bean.getShareQrcodeUrl(), qrCode, 0, 0, null, null);
            }
        }
    }
}
