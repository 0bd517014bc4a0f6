/*
 * Fills the product-detail info panel: it shows sales, name, selling point and price, then the
 * rows driven by the product's promotion list (sale row, presale shipping, deposit final-payment
 * window, stock limit), the coupon row and the spec row. setInfoData stores the detail bean that
 * saleClick and dealHandPrice later read, and its last step, initSku, sets the flag that popupSku
 * uses to either show the spec picker or add one unit to the cart. Coupon taps go through
 * bindCouponData, which fills a reusable popup; bindCouponSuccessData then updates the matching
 * popup rows after a claim. Poster, coupon-row and spec-row taps are passed to the
 * OnProInfoClickListener supplied through setOnProInfoClickListener.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.common.utils.Convert;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.common.utils.NumUtils;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.DetailsHelper;
import app.zalletix.zpage.prodetails.presenter.ProNPresenter;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.FastClickAvoider;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProInfoLayout extends FrameLayout {

    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    @BindView(R.id.rl_get_coupon)
    RelativeLayout rlGetCoupon;
    @BindView(R.id.rl_open_vip)
    RelativeLayout rlOpenVip;
    @BindView(R.id.rl_pricesale)
    RelativeLayout rl_pricesale;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_describe)
    TextView tvShopDescribe;
    @BindView(R.id.tv_hand_price)
    TextView tv_hand_price;
    @BindView(R.id.tv_details_purchase)
    TextView tvDetailsPurchase;
    @BindView(R.id.tv_details_startpurchase)
    TextView tv_details_startpurchase;
    @BindView(R.id.tv_details_preSale_tag)
    TextView tvDetailsPreSaleTag;
    @BindView(R.id.tv_details_preSale_time)
    TextView tvDetailsPreSaleTime;
    @BindView(R.id.tv_price_tag)
    PriceTagsView tvPriceTag;
    @BindView(R.id.tv_fullCutDto)
    TextView tvFullCutDto;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.tv_cx)
    TextView tvCx;
    @BindView(R.id.tv_subtract)
    TextView tvSubtract;
    @BindView(R.id.getCoupon)
    TextView getCoupon;
    @BindView(R.id.iv_slide)
    ImageView ivSlide;
    @BindView(R.id.rl_sku)
    RelativeLayout rlSku;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_sku_more)
    TextView tvSkuMore;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tag_flow_sku)
    LinearLayout tagFlowSku;
    @BindView(R.id.tv_real_preSale)
    TextView tv_real_preSale;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_finalpay_time)
    TextView tv_finalpay_time;
    @BindView(R.id.tv_finalpay_send_time)
    TextView tv_finalpay_send_time;

    @BindView(R.id.line_get_coupon)
    View lineGetCoupon;

    @BindView(R.id.tv_coupon1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon2)
    TextView tvCoupon2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.line_sale)
    View lineSale;
    @BindView(R.id.line_sku)
    View lineSku;

    @BindView(R.id.poster)
    TextView poster;

    /**
     * Created lazily on the first non-empty bindCouponData call and reused after that;
     * bindCouponSuccessData reads its rows, so a coupon list has to be bound first.
     */
    private CouponListPop couponPopup;
    /**
     * Assigned at the start of setInfoData; saleClick and dealHandPrice read it, so it must be set
     * before the sale row is tapped.
     */
    private CategoryCommoditiesResult.ListBean mDetailBean;
    /**
     * Set by initSku to true only when both the spec info and the stock goods lists are non-empty;
     * popupSku uses it to pick between the picker and a direct add-to-cart.
     */
    private boolean isShowSkuPopupWindow;
    /**
     * Created on the first coupon tap in the popup; maps a coupon number to how many times that
     * coupon was tapped.
     */
    private HashMap<String, Object> map;
    private OnProInfoClickListener mlistener;

    /**
     * Created once in init and passed to DetailsHelper.switchVip on each setInfoData call; release
     * clears it.
     */
    private Handler handler;

    /**
     * Each constructor runs init, so views are bound and click listeners are attached however the
     * layout is created.
     */
    public ProInfoLayout(Activity context) {
        super(context);
        init();
    }

    public ProInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this FrameLayout makes the inflated layout its child. ButterKnife has to
        // bind after inflation so the @BindView fields point at real views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pro_info, this, true);
        ButterKnife.bind(this, view);
        if (handler == null) {
            handler = new Handler();
        }
        rlSale.setOnClickListener(v -> saleClick());
        // The coupon row logs an analytics event and passes the tap to the listener only when
        // FastClickAvoider does not report a fast click.
        rlGetCoupon.setOnClickListener(v -> {
            FastClickAvoider fastClickAvoider = new FastClickAvoider();
            if (!fastClickAvoider.isFastClick()) {
                ZhugeSDK.getInstance().track(getContext(), "goods_detail_coupon_click");
                if (mlistener != null){
                    mlistener.onCouponClick();
                }
            }
        });
        // The VIP row does not use the listener; it logs an event and starts RiseCardActivity
        // directly from the view's context.
        rlOpenVip.setOnClickListener(v -> {
            ZhugeSDK.getInstance().track(getContext(), "goods_detail_vip_click");
            Intent intent = new Intent(getContext(), RiseCardActivity.class);
            getContext().startActivity(intent);
        });
        rlSku.setOnClickListener(v -> {
            mlistener.onSKUCLick();
        });
        poster.setOnClickListener(v -> {
            if(mlistener != null){
                mlistener.onPostClick();
            }
        });
    }


    /**
     * With a spec row shown, the pop is filled with the button tag, current selection, stock and
     * promotions, then anchored to rlSku. Without one, a single unit (cart type 1) is added
     * through the presenter. A null goodsDetails does nothing.
     */
    public void popupSku(SkuPop skuPop, String popTagName, CategoryCommoditiesResult.ListBean goodsDetails, ProNPresenter presenter) {
        if (goodsDetails == null) return;
        if (isShowSkuPopupWindow) {
            if (skuPop != null) {
                skuPop.setButtonShow(popTagName);
                skuPop.setCheckSku(goodsDetails);
                skuPop.checkPromotion(goodsDetails.getStock(),goodsDetails.getPromotionSummaryInfos());
                skuPop.show(rlSku);
            }
        } else {
            AddShopCartModule addShopCartModule = new AddShopCartModule();
            // Store and commodity ids are turned into strings by concatenating them with an empty
            // string.
            addShopCartModule.setStoreId(goodsDetails.getStoreId() + "");
            addShopCartModule.setCommodityId(goodsDetails.getCommodityId() + "");
            addShopCartModule.setCartType(1);
            addShopCartModule.setQuantity(1);
            presenter.addCart(addShopCartModule);
        }
    }

    /**
     * Logs the sale-row tap, then gives the promotion popup a filtered promotion list together
     * with the commodity URL and gift data.
     */
    private void saleClick() {
        Map map = MapFactory.ofObjectMap();
        if (mDetailBean.getPromotionSummaryInfos() != null && mDetailBean.getPromotionSummaryInfos().size() > 0) {
            map.put("活动类型", mDetailBean.getPromotionSummaryInfos().get(0).getPromotionType());
            map.put("活动名称", tvFullCutDto.getText().toString());
        }
        ZhugeSDK.getInstance().track(getContext(), "goods_detail_sale_click");

        // This is the detail bean's own list, not a copy, so the removals below shrink
        // mDetailBean's promotions for every later caller.
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> mPromotionSummaryInfos = mDetailBean.getPromotionSummaryInfos();

        ProDetailsSelaPopWindow proDetailsSelaPopWindow = PopUtils.getInstance().getProDetailsSelaPopWindow(getContext(), R.style.PopAnim);

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfosBeans = new ArrayList<>();
        // If any entry has multiplyCoupon false, every entry is set to false. Entries with scope 1
        // are removed, and i-- rechecks the element that moved into slot i. For example, with [A
        // scope 1, B scope 1, C], i=0 removes A and i becomes 0 again, B is removed in turn, and
        // only C is left.
        for (int i = 0; i < mPromotionSummaryInfos.size(); i++) {
            boolean multiplyCoupon = mPromotionSummaryInfos.get(i).isMultiplyCoupon();
            if(!multiplyCoupon) {
                for (int j = 0; j < mPromotionSummaryInfos.size(); j++) {
                    mPromotionSummaryInfos.get(j).setMultiplyCoupon(false);
                }
            }
            if(mPromotionSummaryInfos.get(i).getScope() == 1){
                mPromotionSummaryInfos.remove(i);
                i--;
            }
        }
        // A new list wrapping the filtered entries is handed to the popup.
        promotionSummaryInfosBeans.addAll(mPromotionSummaryInfos);
        proDetailsSelaPopWindow.setNewData(promotionSummaryInfosBeans);
        if (mDetailBean != null) {
            proDetailsSelaPopWindow.setCommodityUrl(mDetailBean.getCommodityUrl());
            proDetailsSelaPopWindow.setGiftData(mDetailBean.getGiftStoreCommodityId(), mDetailBean.getGiftStoreCommodityName());
        }
        // The popup slides up from the bottom, anchored to llContent.
        proDetailsSelaPopWindow.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Binds one product in a fixed order: basic text, price and subscript through
     * CommodityDealProxy, the VIP row, a reset of all promotion rows to hidden, the promotion loop
     * that turns rows back on, and finally the spec row.
     */
    public void setInfoData(CategoryCommoditiesResult.ListBean detailsBean, Activity activity, View earnParent, TextView earn, SubscriptView subscriptView) {
        mDetailBean = detailsBean;
        // With no promotions, the purchase-limit label is hidden; otherwise its content comes from
        // dealPurchase and the per-promotion limit calls below.
        if (ListUtils.isEmpty(detailsBean.getPromotionSummaryInfos())){
            tvDetailsPurchase.setVisibility(GONE);
        }
        // Sold count is shown as 已售N件, for example 已售12件.
        tvSales.setText("已售" + detailsBean.getSoldNum() + "件");

        tvShopName.setText(detailsBean.getCommodityName());
        if (StringUtils.isEmpty(detailsBean.getSalePoint())) {
            tvShopDescribe.setVisibility(GONE);
        } else {
            tvShopDescribe.setText(detailsBean.getSalePoint());
        }
        // A positive minimum purchase shows the formatted count with 件起购; zero or a negative value
        // hides the label.
        if (detailsBean.getInitPurchasesNum() > 0){
            tv_details_startpurchase.setVisibility(View.VISIBLE);
            tv_details_startpurchase.setText(NumUtils.formatNum(String.valueOf(detailsBean.getInitPurchasesNum())) + "件起购");
        }else {
            tv_details_startpurchase.setVisibility(View.GONE);
        }
        // The numeric arguments set the price tag's text sizes; the chain loads the bean, applies
        // subscript tags, decides whether the subscript or the share-earn view is shown, and then
        // renders the price.
        CommodityDealProxy.getDefault()
                .with(getContext())
                .settingPrice(tvPriceTag, 12, 12, 14, 24, 20)//设置价格
                .loadData(detailsBean)
                .dealSubscript(subscriptView, detailsBean.getCommodityTags())//处理角标
                .showWithPriority(subscriptView, earnParent, null)//分享赚和角标隐藏等显示处理
                .dealPrice(tvPriceTag, false, View.VISIBLE, View.GONE);

        if (rlOpenVip != null && tvSubtract != null) {
            // The logged-in customer is read from the JSON cached in Constants and parsed; its vip
            // type decides how switchVip configures the discount text, VIP row and slide image.
            LoginResult.CustomerInfoBean customerInfoBeanNew = Convert.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
            int vipType = customerInfoBeanNew.getVipType().getVipType();
            DetailsHelper.getInstance().switchVip(activity, vipType, tvSubtract, rlOpenVip, detailsBean, ivSlide, handler);
        }
        // Resetting every promotion-dependent view first ensures rows left visible by a previous
        // product's data do not carry over; the loop below enables only the rows the current
        // promotions need.
        rl_pricesale.setVisibility(VISIBLE);
        rlSale.setVisibility(GONE);
        tvDetailsPreSaleTag.setVisibility(GONE);
        tvDetailsPreSaleTime.setVisibility(GONE);
        tv_hand_price.setVisibility(GONE);
        tv_finalpay_time.setVisibility(GONE);
        tv_finalpay_send_time.setVisibility(GONE);
        tv_real_preSale.setVisibility(GONE);
        tv_limit.setVisibility(GONE);
        DetailsHelper.getInstance().dealPurchase(detailsBean.getPromotionSummaryInfos(), tvDetailsPurchase);
        // Only the first type-5 promotion is checked; if its status is 1, ShopPriceCenter hides
        // its source view. The loop stops at that first type-5 entry whatever its status.
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : detailsBean.getPromotionSummaryInfos()) {
            if (infosBean.getPromotionType() == 5) {
                if (infosBean.getStatus() == 1) {
                    ShopPriceCenter.getInstance().hideSourceView();
                }
                break;
            }
        }

        if (!ListUtils.isEmpty(detailsBean.getPromotionSummaryInfos())) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = detailsBean.getPromotionSummaryInfos();
            // Each promotion first goes through hidePrice, then through its type branch. Later
            // entries overwrite earlier ones, so with types 3 and then 7 the sale row shows the
            // type-7 name.
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotionSummaryInfos.get(i);
                hidePrice(promotionSummaryInfosBean.getPromotionType());
                // Types 2 and 3 show the sale row with the promotion name, which saleClick later
                // logs as the activity name.
                if (promotionSummaryInfosBean.getPromotionType() == 3 || promotionSummaryInfosBean.getPromotionType() == 2) {//满减优惠 送满赠
                    rlSale.setVisibility(VISIBLE);
                    tvFullCutDto.setText(promotionSummaryInfosBean.getName());
                } else if (promotionSummaryInfosBean.getPromotionType() == 4) {
                    tvDetailsPreSaleTag.setVisibility(GONE);
                    tvDetailsPreSaleTime.setVisibility(VISIBLE);
                    if (!StringUtils.isEmpty(promotionSummaryInfosBean.getPresaleInfo().getAfterDate())) {
                        tvDetailsPreSaleTime.setText("预计" + DateUtils.getYearToDay(promotionSummaryInfosBean.getPresaleInfo().getAfterDate()) + "发货");
                    } else {
                        tvDetailsPreSaleTime.setText("预计下单" + promotionSummaryInfosBean.getPresaleInfo().getAfterDays() + "日后发货");
                    }

                    // A zero stock hides the limit label; any other stock shows it as 限量N件.
                    if (detailsBean.getStock() == 0) {
                        tv_limit.setVisibility(GONE);
                    } else {
                        tv_limit.setVisibility(VISIBLE);
                        tv_limit.setText("限量" + NumUtils.formatNum(String.valueOf(detailsBean.getStock())) + "件");
                    }
                } else if (promotionSummaryInfosBean.getPromotionType() == 7 || promotionSummaryInfosBean.getPromotionType() == 9) {//新人专享 会员返利
                    rlSale.setVisibility(VISIBLE);
                    tvFullCutDto.setText(promotionSummaryInfosBean.getName());
                } else if (promotionSummaryInfosBean.getPromotionType() == 8) {   //拼购商品
                    if (!TextUtils.isEmpty(detailsBean.getSendTime())) {
                        tvDetailsPreSaleTime.setVisibility(VISIBLE);
                        tvDetailsPreSaleTime.setText("拼购该商品预计" + detailsBean.getSendTime() + "统一发货");
                    }
                } else if (promotionSummaryInfosBean.getPromotionType() == 10) {
                    tvPriceTag.getSourceText().setVisibility(GONE);
                    tv_hand_price.setVisibility(VISIBLE);
                    if (promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 1 || promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 2){
                        rl_pricesale.setVisibility(GONE);
                    }
                    dealHandPrice();
                    tv_real_preSale.setVisibility(VISIBLE);
                    tv_real_preSale.setText(promotionSummaryInfosBean.getLabel());
                    tv_finalpay_time.setVisibility(VISIBLE);

                    String finalPayStartTime = promotionSummaryInfosBean.getDepositPreSaleInfo().getFinalPayStartTime();
                    String finalPayEndTime = promotionSummaryInfosBean.getDepositPreSaleInfo().getFinalPayEndTime();
                    // Each final-payment time is split on its first space into a date part and a
                    // time part, and only the hour and minute fields of the time are kept, so a
                    // time of 10:30:00 is shown as 10:30. Each string therefore needs a space
                    // followed by at least two colon-separated fields.
                    String[] start = finalPayStartTime.split(" ");
                    String[] start_right = start[1].split(":");
                    String start_r = start_right[0] + ":" + start_right[1];
                    String[] end = finalPayEndTime.split(" ");
                    String[] end_right = end[1].split(":");
                    String end_r = end_right[0] + ":" + end_right[1];
                    tv_finalpay_time.setText("支付尾款时间：" + start[0] + " " + start_r + " ~ " + end[0] + " " + end_r);

                    tv_finalpay_send_time.setVisibility(VISIBLE);
                    if (!StringUtils.isEmpty(promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate())) {
                        // The part before the space is split on '-', and the second and third
                        // fields are shown as 预计MM-dd发货. Without an afterDate, the text uses
                        // afterDays as 付尾款后N天发货.
                        String[] ymd = promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate().split(" ")[0].split("-");
                        String showTime = "预计" + ymd[1] + "-" + ymd[2] + "发货";
                        tv_finalpay_send_time.setText(showTime);
                    } else {
                        tv_finalpay_send_time.setText("付尾款后" + promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDays() + "天发货");
                    }
                }

                // Each promotion with a positive per-user limit passes its limit, type and
                // over-limit flag to ShopPriceCenter, which writes into the same purchase label;
                // with several such promotions, the last one is applied last.
                if (promotionSummaryInfosBean.getLimitBuyNum() > 0) {
                    ShopPriceCenter.getInstance().dealPurchase(promotionSummaryInfosBean.getLimitBuyNum(), promotionSummaryInfosBean.getPromotionType(), promotionSummaryInfosBean.isOverLimitAvailable(), tvDetailsPurchase);
                }
            }
        }

        // Runs last so that isShowSkuPopupWindow matches the product just bound before popupSku is
        // called.
        initSku(detailsBean);
    }


    //部分活动类型隐藏价格区域
    private void hidePrice(int type) {
        // This only hides the row; it never shows it again, which is why setInfoData makes
        // rl_pricesale visible before the promotion loop.
        if (type == 1                     //            默认
                || type == 4              //            预售
                || type == 5              //            会员活动
                || type == 6               //           套装中的商品
                || type == 8) {           //            拼购
            rl_pricesale.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when rlGetCoupon is unbound, and hides the row for a null or empty list.
     * isClick false shows the row with up to two 满X减Y summaries; isClick true opens the popup
     * instead. The popup's tap listener is replaced on every call.
     */
    public void bindCouponData(List<StoreCouponReceiveBean> s, boolean isClick, ProNPresenter couponPresenter, Activity activity) {
        if (rlGetCoupon != null) {
            if (!ListUtils.isEmpty(s)) {
                if (couponPopup == null) {
                    couponPopup = PopUtils.getInstance().getProDetailsCouponPopWindow(getContext(), R.style.PopAnim);
                }

                couponPopup.setListener(bean -> {
                    // The first tap on a coupon number stores 1; each later tap stores the
                    // previous count plus one.
                    if (map == null) map = new HashMap<>();
                    if (!map.containsKey(bean.getCouponNo())) {
                        map.put(bean.getCouponNo(), 1);
                    } else {
                        int value = (int) map.get(bean.getCouponNo());
                        value++;
                        map.put(bean.getCouponNo(), value);
                    }

                    HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
                    hashMap.put("优惠券ID", bean.getCouponNo());
                    ZhugeSDK.getInstance().track(getContext(), "goods_detail_coupon_id_click", hashMap);
                    // Each tap asks the presenter to claim the coupon for the current store id,
                    // whether or not it was tapped before.
                    couponPresenter.getCardVoucher(new DiscountCouponModule(bean.getCouponNo(), Constants.getStoreId()), activity);
                });
                //处理优惠券显示问题
                couponPopup.setNewData(s);
                if (!isClick) {
                    rlGetCoupon.setVisibility(VISIBLE);
                    // A single coupon fills only the first label. Two or more fill both labels
                    // from the first two entries; any further coupons are visible only in the
                    // popup.
                    if (s.size() == 1) {
                        tvCoupon1.setVisibility(VISIBLE);
                        tvCoupon2.setVisibility(GONE);
                        tvCoupon1.setText("满" + BusinessUtils.getInstance().getPrice(s.get(0).getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(s.get(0).getDiscountMoney()));
                    } else {
                        tvCoupon1.setVisibility(VISIBLE);
                        tvCoupon2.setVisibility(VISIBLE);
                        tvCoupon1.setText("满" + BusinessUtils.getInstance().getPrice(s.get(0).getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(s.get(0).getDiscountMoney()));
                        tvCoupon2.setText("满" + BusinessUtils.getInstance().getPrice(s.get(1).getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(s.get(1).getDiscountMoney()));

                    }
                } else {
                    couponPopup.showAtLocation(rlGetCoupon, Gravity.BOTTOM, 0, 0);
                }
            } else {
                rlGetCoupon.setVisibility(GONE);
            }
        }
    }

    /**
     * A null result is ignored. Otherwise a centered success toast is shown, and every popup row
     * whose coupon number equals the result's gets the returned counts and repeat flag, then is
     * refreshed at its position. couponPopup must already exist from bindCouponData.
     */
    public void bindCouponSuccessData(DiscountCouponResult discountCouponResult) {
        if (discountCouponResult != null) {
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("优惠券领取成功");
            List<StoreCouponReceiveBean> data = couponPopup.getData();
            for (int i = 0; i < data.size(); i++) {
                StoreCouponReceiveBean couponReceiveBean = data.get(i);
                if (couponReceiveBean.getCouponNo().equals(discountCouponResult.getCouponNo())) {
                    couponReceiveBean.setGetNum(discountCouponResult.getGetNum());
                    couponReceiveBean.setNum(discountCouponResult.getNum());
                    couponReceiveBean.setAllowedRepeat(discountCouponResult.isAllowedRepeat());
                    couponReceiveBean.setLimitNum(discountCouponResult.getLimitNum());
                    couponReceiveBean.setHasReceivedNum(discountCouponResult.getHasReceivedNum());
                    couponPopup.notifyItemChanged(i, couponReceiveBean);
                }
            }
        }
    }

    /**
     * The spec row is hidden when either the spec list or the stock-goods list is empty. A single
     * spec shows its values as chips; several specs show their names as one line.
     */
    private void initSku(CategoryCommoditiesResult.ListBean goodsDetails) {
        if (ListUtils.isEmpty(goodsDetails.getSpecInfo()) || ListUtils.isEmpty(goodsDetails.getStockGoods())) {
            rlSku.setVisibility(GONE);
            isShowSkuPopupWindow = false;
        } else {
            rlSku.setVisibility(VISIBLE);
            isShowSkuPopupWindow = true;
            if (goodsDetails.getSpecInfo().size() <= 1) {
                tvSku.setVisibility(GONE);
                tagFlowSku.setVisibility(VISIBLE);
                tagFlowSku.removeAllViews();
                tvSpecifications.setText("规格选择");
                // Chips are added for indices 0 to 3 and the loop stops after index 3, so at most
                // four values appear.
                for (int i = 0; i < goodsDetails.getSpecInfo().get(0).getSpecValues().size(); i++) {
                    String property = goodsDetails.getSpecInfo().get(0).getSpecValues().get(i);
                    TextView textView = getTextView(property);
                    tagFlowSku.addView(textView);
                    if (i == 3) break;
                }
            } else {
                tvSku.setVisibility(VISIBLE);
                tvSpecifications.setText("规格");
                tagFlowSku.setVisibility(GONE);
                StringBuilder builder = new StringBuilder();
                // Spec names are joined with ';' and no trailing separator, so ["颜色","尺码"] gives
                // 颜色;尺码可供选择.
                for (int i = 0; i < goodsDetails.getSpecInfo().size(); i++) {
                    builder.append(goodsDetails.getSpecInfo().get(i).getSpecName());
                    if (i < goodsDetails.getSpecInfo().size() - 1) {
                        builder.append(";");
                    }
                }
                tvSku.setText(builder.toString() + "可供选择");
            }
        }
    }


    /**
     * Reflects the last initSku result; it stays false until setInfoData has run.
     */
    public boolean getIsShowSkuPop() {
        return isShowSkuPopupWindow;
    }

    /**
     * Callbacks for the poster, coupon-row and spec-row taps; the host sets it with
     * setOnProInfoClickListener.
     */
    public interface OnProInfoClickListener {
        void onPostClick();

        void onCouponClick();

        void onSKUCLick();
    }

    /**
     * Builds one unselected spec chip: 10dp margin on top, right and bottom with none on the left,
     * 10dp horizontal and 5dp vertical padding, and wrap-content size.
     */
    public TextView getTextView(String title) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp10 = DensityUtil.dp2px(10);
        int dp5 = DensityUtil.dp2px(5);
        TextView tv = new TextView(getContext());
        layoutParams.setMargins(0, dp10, dp10, dp10);
        tv.setPadding(dp10, dp5, dp10, dp5);
        tv.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
        tv.setTextColor(getResources().getColor(R.color.tv_color_666));
        tv.setLayoutParams(layoutParams);
        tv.setText(title);
        return tv;
    }

    /**
     * Only drops the handler reference; nothing recreates it, so a later setInfoData would pass
     * null to switchVip.
     */
    public void release() {
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Builds the 到手 price text and sizes its parts: the three-character prefix at 12dp, the
     * integer part at 18dp, and, when there is a decimal point, the range from the point up to but
     * not including the last character at 14dp.
     */
    private void dealHandPrice() {

        String handPrice = mDetailBean.getFinalPrice();

        tv_hand_price.setText("到手¥" + handPrice);
        tv_hand_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        SpannableStringBuilder spannable = new SpannableStringBuilder(tv_hand_price.getText().toString());
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(12)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] handPrices = handPrice.split("\\.");
        // For finalPrice 99.50 the text is 到手¥99.50 with length 8: [0,3) is 12dp, [3,5) 99 is
        // 18dp, and [5,7) .5 is 14dp, while the final 0 keeps the TextView's own size.
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(18)), 3, handPrices[0].length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (handPrices.length > 1) {
            spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(14)), handPrices[0].length() + 3, tv_hand_price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_hand_price.setText(spannable);
    }

    /**
     * Stores the callback used by the poster, coupon and spec rows; it replaces any listener set
     * earlier.
     */
    public void setOnProInfoClickListener(OnProInfoClickListener listener){
        mlistener = listener;
    }
}
