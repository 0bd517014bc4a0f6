/*
 * Drives the product detail screen. initData reads the id from the intent and starts the requests
 * for details, the H5 description, the also-bought list and the cart count. Each result arrives
 * through its own ProNContact.View callback. onProDetailSuccess is the hub: it stores
 * goodsDetails, rebuilds the spec pop and starts the requests for group buys, coupons, the share
 * picture and reviews. Bottom-bar and spec-pop taps end in addCart or buyNow, and a successful
 * checkout opens order confirmation. groupOrderNo and groupBuying carry a group-buy choice through
 * to checkout.
 */
package app.zalletix.zpage.prodetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.common.utils.Convert;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.view.controls.prodetails.IdeaScrollView;
import app.zalletix.view.controls.prodetails.ProDetailsActiveView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.groupbuy.widget.GroupBuyLooperLayout;
import app.zalletix.zpage.prodetails.contact.ProNContact;
import app.zalletix.zpage.prodetails.presenter.ProNPresenter;
import app.zalletix.zpage.prodetails.widget.ProBannerLayout;
import app.zalletix.zpage.prodetails.widget.ProBottomLayout;
import app.zalletix.zpage.prodetails.widget.ProCommentLayout;
import app.zalletix.zpage.prodetails.widget.ProInfoLayout;
import app.zalletix.zpage.prodetails.widget.ProPeopleBuyLayout;
import app.zalletix.zpage.prodetails.widget.SaleOutLayout;
import app.zalletix.zpage.prodetails.widget.TitleBar_Trans;
import app.zalletix.zpage.prodetails.widget.TitleBar_White;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail: pictures, price and promotions, coupons, spec choice, reviews, "people also
 * bought", the H5 description; the bottom bar adds to the cart or buys now (to order
 * confirmation). Started with the extra "storeCommodityId".
 */
public class ProDetailsActivity extends BaseActivity implements ProNContact.View, ProBottomLayout.OnProBottomClickListener,
        ProInfoLayout.OnProInfoClickListener, TitleBar_Trans.OnTitleTransListener, TitleBar_White.OnTitleWhiteListener, SkuPop.OnSkuPopBuyListener {

    @BindView(R.id.titlebar_trans)
    TitleBar_Trans titleBar_trans;
    @BindView(R.id.titlebar_white)
    TitleBar_White titleBar_white;
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    @BindView(R.id.pro_banner)
    ProBannerLayout mBannerLayout;
    @BindView(R.id.active_view)
    ProDetailsActiveView active_view;
    @BindView(R.id.pro_comment_layout)
    ProCommentLayout mCommentLayout;
    @BindView(R.id.pro_people_layout)
    ProPeopleBuyLayout mPeopleBuyLayout;
    @BindView(R.id.groupbuy_layout)
    GroupBuyLooperLayout mGroupBuyLayout;
    @BindView(R.id.pro_info_layout)
    ProInfoLayout mInfoLayout;
    @BindView(R.id.pro_bottom_layout)
    ProBottomLayout mBottomLayout;
    @BindView(R.id.pro_webview)
    WebView mWebView;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    @BindView(R.id.earnLayout)
    LinearLayout earnLayout;
    @BindView(R.id.earnMoney)
    TextView earnMoney;
    @BindView(R.id.fightTogetherTips)
    LinearLayout fightTogetherTips;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.commodityPicSub)
    SubscriptView commodityPicSub;
    @BindView(R.id.saleout)
    SaleOutLayout saleout;
    @BindView(R.id.llNetError)
    LinearLayout llNetError;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ll_c2m_contact)
    LinearLayout ll_c2m_contact;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;

    /**
     * Created in initView. Every request, and the release in onDestroy, goes through it.
     */
    private ProNPresenter mPresenter;
    /**
     * Starts as the intent extra and is replaced in GoodsIdSwitchStoreIdSuccess. The countdown
     * reload and later requests use whatever value it holds then.
     */
    private String storeCommodityId;
    /**
     * Null until the first detail result, which is why several tap handlers check it first.
     * onSkuDismiss changes it in place.
     */
    private CategoryCommoditiesResult.ListBean goodsDetails;
    /**
     * Null before the first detail result, then rebuilt on each one so it matches the current
     * goodsDetails.
     */
    private SkuPop skuPop;
    /** The coupon row was tapped: the next coupon list opens its pop instead of filling the row. */
    private boolean couponClicked;
    /** The main picture, the thumbnail of a shared mini-program card. */
    private Bitmap mainPicBmp;
    /** The group the buyer joins; null when opening a new group */
    private String groupOrderNo;
    /**
     * Set in onSkuBuyClick: true only for group goods bought without self-buy. onCheckoutSuccess
     * reads it to decide whether groupOrderNo goes to order confirmation.
     */
    private boolean groupBuying;

    public static void start(Context context, String storeCommodityId) {
        Intent intent = new Intent(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pro_details, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new ProNPresenter(this);
        titleBar_trans.setOnTitleTransListener(this);
        titleBar_white.setOnTitleWhiteListener(this);
        mBottomLayout.setOnProBottomClickListener(this);
        mInfoLayout.setOnProInfoClickListener(this);
        // Retry reruns the whole initial load, including the intent check.
        tvRefresh.setOnClickListener(v -> initData());
        // Joining a listed group stores its number, then takes the buy-now path with the groupBuy
        // tag. onBuyNowClick clears the number again for ordinary buys.
        mGroupBuyLayout.setOnGroupBuyListener(groupOrderNo -> {
            this.groupOrderNo = groupOrderNo;
            mBottomLayout.buyNow(goodsDetails, skuPop, "groupBuy");
        });
    }

    @Override
    public void initData() {
        super.initData();
        storeCommodityId = getIntent().getStringExtra("storeCommodityId");
        // Without an id there is nothing to load, so the screen closes before the presenter is
        // used.
        if (TextUtils.isEmpty(storeCommodityId)) {
            finish();
            return;
        }
        // These are four separate requests, and each result is handled only by its own callback.
        mPresenter.getGoodsDetails(storeCommodityId, this);
        mPresenter.getH5(storeCommodityId);
        mPresenter.getPeopleBuy(storeCommodityId);
        mPresenter.getCartNumber();
    }

    // ---- results ----

    @Override
    public void onProDetailSuccess(CategoryCommoditiesResult.ListBean details) {
        goodsDetails = details;
        llNetError.setVisibility(View.GONE);
        // When there is no picture list, the banner falls back to the main picture, so it is not
        // empty while a main URL exists.
        List<String> pictures = details.getCommodityPicUrls() != null ? details.getCommodityPicUrls() : new ArrayList<>();
        if (pictures.isEmpty() && !TextUtils.isEmpty(details.getCommodityUrl())) pictures.add(details.getCommodityUrl());
        mBannerLayout.setData(pictures, details.getCommodityVideo());
        mInfoLayout.setInfoData(details, this, earnLayout, earnMoney, commodityPicSub);
        mBottomLayout.bindBottomData(details);
        // When the promotion countdown ends, the details are fetched again with the current id so
        // that price and promotions refresh.
        active_view.setGoodsPromotioinInfo(details, isOver -> mPresenter.getGoodsDetails(storeCommodityId, this));
        mCommentLayout.setCommodityId(details.getCommodityId());
        // A new pop for every result keeps the spec choices in line with the details just
        // received.
        skuPop = new SkuPop(this, details, "normalAll", this);
        boolean sellOut = details.getStock() <= 0;
        // Hidden first; only onGroupBuySuccess with a non-empty list shows it again. Each
        // promotion of type 8 starts its own group-buy lookup.
        mGroupBuyLayout.setVisibility(View.GONE);
        if (details.getPromotionSummaryInfos() != null) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info : details.getPromotionSummaryInfos()) {
                if (info.getPromotionType() == 8) mPresenter.getGroupBuyInfo(details.getCommodityId(), String.valueOf(info.getPromotionId()));
            }
        }
        // Stock of zero or below shows the sold-out block.
        saleout.setVisibility(sellOut ? View.VISIBLE : View.GONE);
        // The loaded bitmap is kept for the mini-program share card in onShareClick.
        if (!TextUtils.isEmpty(details.getCommodityUrl())) mPresenter.getMainBmp(Glide.with(this), details.getCommodityUrl());
        mPresenter.getStoreCouponList(details.getStoreId(), details.getCommodityId());
        // Reviews need a numeric commodity id. If it does not parse, the comment block is bound
        // with null and neither review request is made.
        try {
            int commodityId = Integer.parseInt(details.getCommodityId());
            mPresenter.getAllPublish(commodityId, 0, 1, 3);
            mPresenter.getAllPublishNumber(commodityId);
        } catch (NumberFormatException e) {
            mCommentLayout.bindCommentData(null);
        }
    }

    @Override
    public void addCartSuccess(AddShopBeanRequest commodityId) {
        ToastCenter.init().showCenter("加入购物车成功");
        // Posts an event so other screens refresh their cart count, then refetches this page's own
        // count.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        mPresenter.getCartNumber();
    }

    @Override
    public void onCheckoutSuccess(BuyShopNowModule buyShopNowModule, List<ConfirmShopBean> confirmShopBeanList) {
        // Only the first confirm bean is passed on; an empty list leaves the user on this page.
        if (ListUtils.isEmpty(confirmShopBeanList)) return;
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("confirmBean", confirmShopBeanList.get(0));
        intent.putExtra("buyNowModule", buyShopNowModule);
        // type is true only when the loaded product has a C2M supplier id.
        intent.putExtra("type", goodsDetails != null && !TextUtils.isEmpty(goodsDetails.getC2mSupplierId()));
        intent.putExtra("commodityType", goodsDetails != null ? goodsDetails.getCommodityType() : 0);
        intent.putExtra("confirmType", "buyNow");
        // groupOrderNo is passed on only for a group buy, and it may be null when a new group is
        // opened.
        if (groupBuying) intent.putExtra("groupOrderNo", groupOrderNo);
        startActivity(intent);
    }

    @Override
    public void showCartNumber(String content) {
        mBottomLayout.refreshCartNum(content);
    }

    @Override
    public void onPeopleBuySuccess(List<CategoryCommoditiesResult.ListBean> peopleBuy) {
        mPeopleBuyLayout.bindPeopleBuyData(peopleBuy);
        saleout.bindPeopleBuyData(peopleBuy);
    }

    @Override
    public void onH5Success(String h5Code) {
        if (!TextUtils.isEmpty(h5Code)) {
            mWebView.loadDataWithBaseURL(null, h5Code, "text/html", "utf-8", null);
        }
    }

    @Override
    public void getCardVoucher(DiscountCouponResult discountCouponResult) {
        mInfoLayout.bindCouponSuccessData(discountCouponResult);
    }

    @Override
    public void GoodsIdSwitchStoreIdSuccess(List<Long> list) {
        // The first returned id replaces the store commodity id and the details are reloaded under
        // it. An empty list changes nothing.
        if (!ListUtils.isEmpty(list)) {
            storeCommodityId = String.valueOf(list.get(0));
            mPresenter.getGoodsDetails(storeCommodityId, this);
        }
    }

    @Override
    public void onGroupBuySuccess(List<GroupBuyInfoBean.ListBean> list) {
        if (ListUtils.isEmpty(list)) return;
        mGroupBuyLayout.setVisibility(View.VISIBLE);
        mGroupBuyLayout.setGroupData(list);
    }

    @Override
    public void showStoreCouponList(List<StoreCouponReceiveBean> list) {
        // couponClicked decides whether this list opens the pop or only fills the row. Resetting
        // it afterwards means only the list a tap asked for opens the pop.
        mInfoLayout.bindCouponData(list, couponClicked, mPresenter, this);
        couponClicked = false;
    }

    @Override
    public void onGroupAccessSuccess(AddShopCartModule result) {
        // The check for the chosen group passed, so checkout goes ahead as a group buy.
        buyNow(result, true);
    }

    @Override
    public void showHasFightTogether(List<FightTogetherEntity> mHasTogetherFightEntities) {
        fightTogetherTips.setVisibility(ListUtils.isEmpty(mHasTogetherFightEntities) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAllPublishSuccess(AllPublishResult result) {
        mCommentLayout.bindCommentData(result);
    }

    @Override
    public void onShareCodeSuccess(String result) {
        // The poster needs the loaded details, so a code that arrives before them is dropped.
        if (goodsDetails == null) return;
        goodsDetails.setShareQrcodeUrl(result);
        PosterActivity.start(this, goodsDetails);
    }

    @Override
    public void onMainPicSuccess(Bitmap bitmap) {
        mainPicBmp = bitmap;
    }

    @Override
    public void onAllNumberSuccess(AllPublishNumberResult result) {
        if (result != null) mCommentLayout.bindCommentNumber(result);
    }

    // ---- bottom bar and spec choice ----

    @Override
    public void onAddCartClick() {
        mInfoLayout.popupSku(skuPop, "addCart", goodsDetails, mPresenter);
    }

    @Override
    public void onBuyNowClick(String popTagName) {
        groupOrderNo = null;
        mBottomLayout.buyNow(goodsDetails, skuPop, popTagName);
    }

    @Override
    public void onCartClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_data", "shop");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onSelfBuyCLick() {
        mBottomLayout.buyNow(goodsDetails, skuPop, "selfBuy");
    }

    @Override
    public void onSkuAddCartClick(AddShopCartModule addShopCartModule, CategoryCommoditiesResult.ListBean goodsBean) {
        mPresenter.addCart(addShopCartModule);
    }

    @Override
    public void onSkuBuyClick(AddShopCartModule addShopCartModule, boolean isGroupGoods, boolean isSelfBuy) {
        // A self buy of group goods is an ordinary purchase.
        groupBuying = isGroupGoods && !isSelfBuy;
        // Joining an existing group is checked first with the current customer id, and checkout
        // waits for onGroupAccessSuccess. Opening a new group, or an ordinary buy, goes straight
        // to checkout.
        if (groupBuying && !TextUtils.isEmpty(groupOrderNo)) {
            mPresenter.checkGroupAccess(addShopCartModule, groupOrderNo, String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()));
            return;
        }
        buyNow(addShopCartModule, groupBuying);
    }

    /** The page shows the spec chosen in the pop as it shows its own: price, promotions, and the pop opens on it again. */
    @Override
    public void onSkuDismiss(String commodityId, String storeCommodityId) {
        // Nothing changes when the chosen SKU is the one already shown. commodityId must not be
        // null here.
        if (goodsDetails == null || goodsDetails.getStockGoods() == null || commodityId.equals(goodsDetails.getCommodityId())) return;
        for (CategoryCommoditiesResult.ListBean.StockGoodsBean goods : goodsDetails.getStockGoods()) {
            if (!commodityId.equals(goods.getBean().getCommodityId())) continue;
            // The stock bean is copied into a ListBean through a JSON round trip, so its fields
            // can be read as the page's own type.
            CategoryCommoditiesResult.ListBean chosen = Convert.fromJson(Convert.toJson(goods.getBean()), CategoryCommoditiesResult.ListBean.class);
            goodsDetails.setCommodityId(commodityId);
            goodsDetails.setFinalPrice(chosen.getFinalPrice());
            goodsDetails.setSourcePrice(chosen.getSourcePrice());
            goodsDetails.setSkuDesc(chosen.getSkuDesc());
            goodsDetails.setSpecNameValues(chosen.getSpecNameValues());
            goodsDetails.setPromotionSummaryInfos(chosen.getPromotionSummaryInfos());
            // Running the detail handler again redraws every block and rebuilds skuPop. It also
            // starts the group-buy, coupon and review requests again for the new SKU.
            onProDetailSuccess(goodsDetails);
            return;
        }
    }

    /**
     * Buy now: checks the chosen SKU and quantity out for the current address and delivery; a
     * group buy (type 8, the order type of group buys) at the group price.
     */
    private void buyNow(AddShopCartModule module, boolean groupBuy) {
        BuyShopNowModule shopNowModule = new BuyShopNowModule();
        shopNowModule.setCommodityId(module.getCommodityId());
        shopNowModule.setStoreId(module.getStoreId());
        shopNowModule.setQuantity(module.getQuantity());
        // Address, delivery config and coordinates come from the app-wide context. The coordinates
        // are sent as strings, built by concatenating them with an empty string.
        shopNowModule.setAddressId(App.getContext().addressId);
        shopNowModule.setDeliveryConfigId(App.getContext().configId);
        shopNowModule.setLat(App.getContext().customerLat + "");
        shopNowModule.setLng(App.getContext().customerLng + "");
        if (goodsDetails != null) shopNowModule.setCommodityType(goodsDetails.getCommodityType());
        if (groupBuy) {
            // groupOrderNo is null when a new group is being opened.
            shopNowModule.setType("8");
            shopNowModule.setGroupOrderNo(groupOrderNo);
        }
        mPresenter.checkout(shopNowModule, this);
    }

    // ---- info block and title bars ----

    @Override
    public void onPostClick() {
        if (goodsDetails != null) mPresenter.getShareCode(goodsDetails.getStoreCommodityId(), this);
    }

    /** The coupons are asked for again, so the pop shows what can be claimed now. */
    @Override
    public void onCouponClick() {
        if (goodsDetails == null) return;
        // Set before the request, so the next showStoreCouponList opens the pop.
        couponClicked = true;
        mPresenter.getStoreCouponList(goodsDetails.getStoreId(), goodsDetails.getCommodityId());
    }

    @Override
    public void onSKUCLick() {
        mInfoLayout.popupSku(skuPop, "normalAll", goodsDetails, mPresenter);
    }

    @Override
    public void onCLoseClick() {
        finish();
    }

    @Override
    public void onShareClick() {
        if (goodsDetails == null) return;
        SharePopDialog sharePopDialog = new SharePopDialog(this, R.style.PopAnim);
        sharePopDialog.addPostShare();
        sharePopDialog.setonItemCLickListener(type -> onPostClick());
        sharePopDialog.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
        // Builds the mini-program path from the presenter's map as key=value pairs, each followed
        // by '&'. The substring below cuts the last character. Example: entries a=1 and b=2 give
        // goods-detail?a=1&b=2.
        StringBuilder path = new StringBuilder("/pages/goods-detail/goods-detail?");
        for (java.util.Map.Entry<String, Object> param : mPresenter.getMap(goodsDetails.getStoreId(), goodsDetails.getCommodityId(), goodsDetails.getStoreCommodityId()).entrySet()) {
            path.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        // Until the main picture has loaded, no mini-program message is built, and the dialog
        // shows only what addPostShare added.
        if (mainPicBmp != null) sharePopDialog.buildWxMsg("", path.substring(0, path.length() - 1), goodsDetails.getCommodityName(), mainPicBmp);
    }

    @Override
    public void onShopClick() {
        ideaScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDetailClick() {
        // Scrolls so that the description block's top edge reaches the top of the scroll view.
        ideaScrollView.smoothScrollTo(0, ll_details.getTop());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner video when the page leaves the foreground.
        mBannerLayout.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The widgets and the presenter release their resources before the activity itself is torn
        // down.
        mBannerLayout.onVideoOnDestroy();
        mInfoLayout.release();
        mGroupBuyLayout.release();
        active_view.release();
        mPresenter.destroy();
        super.onDestroy();
    }
}
