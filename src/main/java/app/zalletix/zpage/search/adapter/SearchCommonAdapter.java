/*
 * Renders search-result commodity cards from one layout. Each bind wires a tap to goods detail and
 * sets the purchase count and name. It sets the price with the currency sign, integer part and
 * decimals in three different sizes. Picture loading, the add-to-cart button, promotion labels and
 * the start-shop state are then passed to one CommodityDealProxy chain. A successful add-to-cart
 * reported to the chain's observer is tracked as an analytics event with the product name and ID.
 * The rounded-corner image options are built on the first bind and shared by every later row.
 */
package app.zalletix.zpage.search.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.customeview.DecorationTextView;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

//搜索
public class SearchCommonAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {


    /**
     * Null until the first convert call, which builds the options once using the dp_6 corner
     * radius. Every later row reuses them.
     */
    private RequestOptions requestOptions;

    /**
     * Sizes in dp, because each AbsoluteSizeSpan is created with dip set to true. The order is the
     * currency sign, then the integer part, then the decimal point and digits.
     */
    private int[] priceSizeArray=new int[]{14,18,12};

    public SearchCommonAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_common); // 普通item

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryCommoditiesResult.ListBean listBean) {
        ImageView iv_picUrl = baseViewHolder.getView(R.id.iv_picUrl);
        DecorationTextView commodityName = baseViewHolder.getView(R.id.commodityName);
        TextView commodityPrice = baseViewHolder.getView(R.id.commodityPrice);
        TextView tvNumber = baseViewHolder.getView(R.id.tvNumber);
        ImageView addCommodityToCart = baseViewHolder.getView(R.id.addCommodityToCart);
        TextView goTogether = baseViewHolder.getView(R.id.goTogether);
        ConstraintLayout item = baseViewHolder.getView(R.id.item);
        TextView startShop = (TextView)baseViewHolder.getView(R.id.startShop);

        // The item's context is cast to Activity, so this adapter must be shown inside an Activity
        // or the tap throws ClassCastException.
        item.setOnClickListener(v -> {
            UIHelper.startGoodsDetail((Activity) item.getContext(),listBean.getStoreCommodityId());
        });
        tvNumber.setText("买过" + listBean.getPurchasedNum() + "次");
        commodityName
                .setMaxLines(1)
                .setTextSize(14f, 10f)
                .setTextColor(R.color.dk_color_333333, R.color.white).create();
        commodityName.setContent("", listBean.getCommodityName());
        // Built lazily here because the corner radius needs a Resources object, which is only
        // reachable through a bound view.
        if (requestOptions == null)
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(
                    baseViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_6)));
        // For example, a final price of 12.50 becomes "¥12.50" before sizing.
        commodityPrice.setText(getSpannableString("¥" +  listBean.getFinalPrice()));   //设置购买价格
        // The proxy is loaded with this row's bean before the calls that configure its views, so
        // every later step in the chain acts on the current item.
        CommodityDealProxy
                .getDefault()
                .with(baseViewHolder.itemView.getContext())
                .loadData(listBean)
                .dealCommodityPic(iv_picUrl, requestOptions, null)
                .dealAddCommodityToCart(addCommodityToCart, listBean.isAllowedAddCart())
                .addDefaultCommodityClick(addCommodityToCart, listBean)
                .addDefaultAddCartClick(addCommodityToCart, iv_picUrl, listBean, null, true, new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The event is sent only when the observer receives true; false adds
                        // nothing to tracking.
                        if(aBoolean){
                            HashMap<String, Object> map = MapFactory.ofObjectMap();
                            map.put("商品名称", listBean.getCommodityName());
                            map.put("商品ID", listBean.getCommodityId());
                            ZhugeSDK.getInstance().track(mContext, "search_bought_add-cart", map);
                        }

                    }
                })
                .dealSpecialByPromotion(goTogether, null, addCommodityToCart, null, null)
                .dealStartShop(listBean,startShop,addCommodityToCart, iv_picUrl);
    }


    /**
     * Splits the price text into three sized ranges. For "¥12.50" it sets 14dp on [0,1) for "¥",
     * 18dp on [1,3) for "12", and 12dp on [3,6) for ".50". For "¥8", which has no dot, only the
     * first two spans apply, with 18dp on [1,2). The string should begin with a one-character
     * sign. Bad indices are caught and printed, and the string is returned with whatever spans
     * were already set.
     */
    private SpannableString getSpannableString(String str) {

        SpannableString spannableString = new SpannableString(str);
        try {
            //设置￥符号
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //取出小数点和后面的内容！
            int xIndex = -1;
            int end = str.length();

            // Only the first dot counts, because indexOf returns its position; that position also
            // ends the integer span.
            if (str.contains(".")) {
                xIndex = str.indexOf(".");
                end = xIndex;
            }
            //设置金额
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置小数点和后面的内容
            if (xIndex != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), xIndex, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spannableString;
    }
}
