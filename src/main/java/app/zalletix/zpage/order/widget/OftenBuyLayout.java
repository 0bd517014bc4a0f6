/*
 * Renders one "often bought" product card. bindData loads the rounded product image, the purchase
 * count text and the final price. It also makes the whole card open the product details page by
 * storeCommodityId. Tapping the cart icon records an analytics event named after the product, then
 * asks CommodityDealProxy to add the item to the cart, with a toast on success.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class OftenBuyLayout extends FrameLayout {


    @BindView(R.id.iv_pro)
    ImageView iv_pro;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_oftenbuy_price)
    PriceTagsView priceTagsView;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;


    private Activity mActivity;

    private OnHeaderExpressListener mlistener;

    public OftenBuyLayout(Activity context) {
        super(context);
        this.mActivity = context;
        init();
    }

    public OftenBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OftenBuyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //加载视图
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_oftenbuy, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Replaces both click listeners on each call, so a reused card always acts on the item bound
     * last. For example, purchasedNum 3 shows "已买3次".
     */
    public void bindData(CategoryCommoditiesResult.ListBean itemData) {
        GlideNUtils.loadImageForRadius(getContext(), itemData.getCommodityUrl(), iv_pro);
        tv_tag.setText("已买" + itemData.getPurchasedNum() + "次");
        priceTagsView.setPriceSize(14, 18, 14);
        priceTagsView.setOrientation(LinearLayout.HORIZONTAL);
        priceTagsView.setOriginalPriceMargin(0, 0, 0, 0);
        priceTagsView.setText(itemData.getFinalPrice());
        //跳转商详
        this.setOnClickListener(v -> {
            ProDetailsActivity.start(getContext(), itemData.getStoreCommodityId());
        });
        iv_cart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is sent before the add request starts, whether or not the add
                // later succeeds.
                HashMap<String, Object> logMap = MapFactory.ofObjectMap();
                logMap.put("商品名称", itemData.getCommodityName());
                ZhugeSDK.getInstance().track(getContext(), "order_bought_add-cart", logMap);
                // 加入购物车
                CommodityDealProxy.getDefault().dealDefaultAddCart(OftenBuyLayout.this, itemData, null, true, 1, new OnAddShopCartListener() {
                    @Override
                    public void onSuccess(AddShopBeanRequest shopBeanRequest) {
                        ToastCenter.init().showCenter("加入购物车成功");
                    }

                    // A failed add does nothing here, so this card shows no message on failure.
                    @Override
                    public void onFail() {

                    }
                });

            }
        });
    }

    public void setOnHeaderDeliveryListener(OnHeaderExpressListener listener) {
        this.mlistener = listener;
    }

    public interface OnHeaderExpressListener {
        /**
         * 支付时间到
         */
        void onTimeOver();
    }
}
