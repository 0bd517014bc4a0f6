/*
 * A bottom popup that lets the user pick one value in each spec row of a goods item, matches the
 * full choice against the item's stock goods, and then offers add-to-cart, buy or single-buy
 * actions through OnSkuPopBuyListener. The constructor reads the spec rows and stock goods and
 * calls setData, which fills price, stock, quantity limits and the row adapter. Each tag click
 * runs onSkuClick, which calls put, addProperty, initStatus and matchSelectedSku in that order.
 * When every row is chosen, matchSelectedSku stores the matching bean in shopBean and runs
 * checkPromotion, setOtherData and diffGroupBuy to set stock, price and buttons. The action
 * buttons build an AddShopCartModule from shopBean or goodsDetails, hand it to the listener and
 * dismiss, and mTagName decides which buttons are shown.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.Convert;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.common.utils.NumUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;
import app.zalletix.zpage.prodetails.eat.EatWhatPicOrVideoActivity;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* @function 规格选择弹框
 **/
public class SkuPop extends BasePopupWindow implements ChangeNumEditView.OnEditNumChangeListener, View.OnClickListener {
    /**
     * Host activity passed to the constructor; the rest of the class casts mContext to Activity
     * where it needs one.
     */
    private Activity mActivity;

    private RecyclerView recycler_view;

    private ChangeNumEditView et_change_num;
    private DecorationTextView tv_goods_title;
    private PriceTagsView priceTagsView;
    private ImageView iv_goods_phone, iv_close;

    /**
     * Item count sent in every AddShopCartModule. It starts at 1, follows the number editor's plus
     * and minus callbacks, and is reset by setData and setOtherData to the start-purchase count or
     * to 1.
     */
    private int quantity = 1;
    private TextView tv_limitBuyNum, tv_hand_price;

    private Button btn_add_cart, self_buy;
    private TextView tv_sku_startpurchase, btn_enabled;

    /**
     * Stock-good bean matched by matchSelectedSku once every spec row has a value, and null while
     * the choice is incomplete. The add-to-cart button needs it in all cases. The buy buttons need
     * it only for goods that have specs and stock goods.
     */
    private StoreCommodityDetailVoBean shopBean;
    /**
     * Built in the constructor with 12f original-price sizes.
     */
    private PriceConfig priceConfig;

    /**
     * selectedSpecValues maps a spec row index to the value currently selected in that row. A row with no
     * selection has no key, so selectedSpecValues.size() is the number of rows chosen so far.
     */
    private HashMap<Integer, String> selectedSpecValues = new HashMap<>();
    /**
     * enabledSpecValues maps a spec row index to the values that stay enabled in that row. It is rebuilt by
     * addProperty() from the stock goods that match the current selection, and initStatus() greys
     * out any value that is not in it.
     */
    private SimpleArrayMap<Integer, List<String>> enabledSpecValues = new SimpleArrayMap<>();

    /**
     * Scratch counter for addProperty: it counts how many selected rows a stock good agrees with.
     * Each matching pass sets it back to 0 before the next stock good is checked.
     */
    private int index = 0;
    /**
     * When isClear is true, addProperty empties every row's enabled list before rebuilding it.
     * onSkuClick sets it true while fewer than two rows are chosen, and only setCheckSku sets it
     * false again. isPreSale and isOverLimitAvailable come from a type 4 promotion in
     * checkPromotion.
     */
    private boolean isClear = false, isPreSale, isOverLimitAvailable;
    private Button btn_buy;
    private LinearLayout llBuy;
    /**
     * Receives the add-to-cart, buy and dismiss events; the click handlers check it for null, but
     * the dismiss listener calls it directly.
     */
    private OnSkuPopBuyListener onSkuPopAddCartListener;

    /**
     * stock holds the current goods or SKU stock and feeds the stock label and the quantity cap.
     * limitBuyNum replaces stock as the cap only while isPreSale is true, limitBuyNum is not -1
     * and isOverLimitAvailable is false.
     */
    private int stock, limitBuyNum;
    /**
     * Marks that no SKU has been matched since the popup was opened. The first match copies its
     * description into mDefaultSkuDesc, and the dismiss listener sets this back to true.
     */
    private boolean isSkuFirst = true;


    /**
     * Callbacks to the host. onSkuAddCartClick gets the cart module and the matched bean converted
     * to a ListBean. onSkuBuyClick gets the group-goods flag and whether the single-buy button was
     * pressed. onSkuDismiss gets the matched bean's ids as strings.
     */
    public interface OnSkuPopBuyListener {
        void onSkuAddCartClick(AddShopCartModule addShopCartModule, CategoryCommoditiesResult.ListBean goodsBean);

        void onSkuBuyClick(AddShopCartModule addShopCartModule, boolean isGroupGoods, boolean isSelfBuy);

        void onSkuDismiss(String commodityId, String storeCommodityId);
    }

    /**
     * Goods being configured; setCheckSku can replace it, while mAttributes and mStockGoods keep
     * the lists read in the constructor.
     */
    private CategoryCommoditiesResult.ListBean goodsDetails;

    private List<CategoryCommoditiesResult.ListBean.SpecInfoBean> mAttributes;
    private List<CategoryCommoditiesResult.ListBean.StockGoodsBean> mStockGoods;
    /**
     * Row i holds the tag views that the adapter built for spec row i, in the same order as that
     * row's spec values, so initStatus can restyle them by row.
     */
    private TextView[][] mTextViews;
    private View view_line;
    /**
     * Membership level read from the stored customer info when the popup is built.
     */
    private int vipType;
    /**
     * Mode tag compared against "buyNow", "groupBuy", "addCart", "selfBuy", "normalAll" and
     * "groupAll" to decide which purchase buttons show and with what text.
     */
    private String mTagName;
    /**
     * mDefaultSkuDesc holds the description of the first SKU matched since opening, and
     * mChangedSkuDesc holds the latest one. diffGroupBuy compares them to tell whether the user
     * left the default SKU, and the dismiss listener sets both to null.
     */
    private String mDefaultSkuDesc = "";
    private String mChangedSkuDesc = "";
    /**
     * True until the first setCheckSku call, which delays its replay of the preset selection.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by checkPromotion when a type 10 deposit presale promotion is present; while it is true,
     * diffGroupBuy keeps the add-to-cart button hidden.
     */
    private boolean isDepositPreSale = false;

    public SkuPop(Activity context, CategoryCommoditiesResult.ListBean goodsDetails, String tagName, OnSkuPopBuyListener onSkuPopAddCartListener) {
        super(context, R.layout.pop_sku, R.layout.pop_sku);
        this.goodsDetails = goodsDetails;
        this.mActivity = context;
        this.onSkuPopAddCartListener = onSkuPopAddCartListener;
        this.mTagName = tagName;
        // Spec rows and stock goods are captured once here, so a later setCheckSku with other
        // goods does not change the rows or the matching data.
        mAttributes = goodsDetails.getSpecInfo();
        mStockGoods = goodsDetails.getStockGoods();
        if (!ListUtils.isEmpty(mAttributes)) {//属性赋值
            // Array.newInstance with dimensions {rows, 0} yields one zero-length TextView array
            // per spec row; for example, 3 rows give TextView[3][0]. The adapter's convert then
            // replaces each row with real views. With no spec rows, mTextViews stays null.
            int[] is = {mAttributes.size(), 0};
            mTextViews = (TextView[][]) Array.newInstance(TextView.class, is);
        }

        // The customer info is parsed from the JSON string stored in Constants, and its nested vip
        // type is kept in vipType.
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        vipType = customerInfo.getVipType().getVipType();

        priceConfig = new PriceConfig();
        priceConfig.setOriginalPriceUnderlineTextSize(12f);
        priceConfig.setOriginalPriceTextSize(12f);

        // setData must run after the priceConfig setup above; it fills every view from
        // goodsDetails and builds the spec rows.
        setData();
    }

    @Override
    public void initView() {
        // Binds every view from the popup's content view; setData, onClick and the SKU logic all
        // use these fields.
        recycler_view = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        et_change_num = (ChangeNumEditView) mContentView.findViewById(R.id.et_change_num);
        tv_goods_title = (DecorationTextView) mContentView.findViewById(R.id.tv_goods_title);
        priceTagsView = (PriceTagsView) mContentView.findViewById(R.id.tv_goods_price_un);
        iv_goods_phone = (ImageView) mContentView.findViewById(R.id.iv_goods_phone);
        tv_limitBuyNum = (TextView) mContentView.findViewById(R.id.tv_limitBuyNum);
        tv_sku_startpurchase = (TextView) mContentView.findViewById(R.id.tv_sku_startpurchase);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        btn_add_cart = (Button) mContentView.findViewById(R.id.btn_add_cart);
        btn_enabled = (TextView) mContentView.findViewById(R.id.btn_enabled);

        llBuy = (LinearLayout) mContentView.findViewById(R.id.ll_buy);
        btn_buy = (Button) mContentView.findViewById(R.id.buy_now);
        self_buy = (Button) mContentView.findViewById(R.id.self_buy);
        view_line = mContentView.findViewById(R.id.view_line);
        tv_hand_price = (TextView) mContentView.findViewById(R.id.tv_hand_price);

        // Price text sizes and horizontal layout for the price line; setButtonShow and
        // setOtherData later pass the same sizes through CommodityDealProxy.
        priceTagsView.setPriceSize(16, 24, 20);
        priceTagsView.setOrientation(LinearLayout.HORIZONTAL);
        priceTagsView.setOriginalPriceMargin(0, 0, 0, 0);

        tv_goods_title.setTextColor(R.color.tv_color_black, R.color.white).setTextSize(15f, 11f).boldContent();
    }

    @Override
    public void initListener() {
        // The popup itself handles number changes and clicks, so quantity and the click switch
        // live in this class.
        et_change_num.setOnEditNumChangeListener(this);
        iv_close.setOnClickListener(this);
        btn_add_cart.setOnClickListener(this);
        iv_goods_phone.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        self_buy.setOnClickListener(this);

        // On dismiss, selection history is reset so the next opening records a fresh default SKU,
        // and the host window's alpha is set back to 1.
        setOnDismissListener(() -> {
            isSkuFirst = true;
            mDefaultSkuDesc = null;
            mChangedSkuDesc = null;
            WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
            layoutParams.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(layoutParams);
            // The host is told about the dismissal only when a full SKU was matched; it gets that
            // SKU's commodity and store-commodity ids.
            if (shopBean != null) {
                onSkuPopAddCartListener.onSkuDismiss(String.valueOf(shopBean.getCommodityId()), String.valueOf(shopBean.getStoreCommodityId()));
            }
        });
    }

    /**
     * Switches the button set for a new mode and stores the tag for later use by diffGroupBuy and
     * checkPromotion. A tag outside the six cases only updates mTagName.
     */
    public void setButtonShow(String popTagName) {
        mTagName = popTagName;
        switch (popTagName) {
            case "buyNow":
                btn_buy.setVisibility(View.VISIBLE);
                btn_add_cart.setVisibility(View.GONE);
                self_buy.setVisibility(View.GONE);
                CategoryCommoditiesResult.ListBean data;
                // When a SKU is matched, its bean is turned into a ListBean by a JSON round trip
                // so the price proxy can render it; otherwise the goods' own price is shown.
                if (shopBean != null) {
                    data = Convert.fromJson(Convert.toJson(shopBean), CategoryCommoditiesResult.ListBean.class);
                } else {
                    data = goodsDetails;
                }
                CommodityDealProxy.getDefault().with(App.getContext())
                        .settingPrice(priceTagsView, 15f, 15f, 16, 24, 20)
                        .loadData(data)
                        .dealPrice(priceTagsView, false, 0, 8);
                break;
            case "groupBuy":
                btn_buy.setVisibility(View.VISIBLE);
                btn_add_cart.setVisibility(View.GONE);
                self_buy.setVisibility(View.GONE);
                // Each type 8 promotion rewrites the buy button as "N人团:¥price", so the last type
                // 8 entry in the list decides the text.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : goodsDetails.getPromotionSummaryInfos()) {
                    if (infosBean.getPromotionType() == 8) {
                        btn_buy.setText(infosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + goodsDetails.getFinalPrice());
                    }
                }
                CategoryCommoditiesResult.ListBean data1;
                if (shopBean != null) {
                    data1 = Convert.fromJson(Convert.toJson(shopBean), CategoryCommoditiesResult.ListBean.class);
                } else {
                    data1 = goodsDetails;
                }
                CommodityDealProxy.getDefault().with(App.getContext())
                        .settingPrice(priceTagsView, 15f, 15f, 16, 24, 20)
                        .loadData(data1)
                        .dealPrice(priceTagsView, false, 0, 8);
                break;

            // addCart shows only the add-to-cart button, and normalAll shows both buy and
            // add-to-cart; neither case touches the price view.
            case "addCart":
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.GONE);
                self_buy.setVisibility(View.GONE);
                break;
            // selfBuy shows the single-purchase price in both the button and the price view and
            // hides the original price.
            case "selfBuy":
                self_buy.setVisibility(View.VISIBLE);
                self_buy.setText("单独购买 ¥" + goodsDetails.getSinglePurchasePrice());
                btn_buy.setVisibility(View.GONE);
                btn_add_cart.setVisibility(View.GONE);
                priceTagsView.setText(goodsDetails.getSinglePurchasePrice());
                priceTagsView.hideSourcePrice();
                break;
            case "normalAll":
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                self_buy.setVisibility(View.GONE);
                break;
            // groupAll shows buy and single-buy together and leaves the price view as it was.
            case "groupAll":
                btn_buy.setVisibility(View.VISIBLE);
                self_buy.setVisibility(View.VISIBLE);
                self_buy.setText("单独购买 ¥" + goodsDetails.getSinglePurchasePrice());
                btn_add_cart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets all selection state for the given goods, then replays its specNameValues as clicks so
     * the preset SKU is selected and styled.
     */
    public void setCheckSku(CategoryCommoditiesResult.ListBean goodsDetails) {
        this.goodsDetails = goodsDetails;
        selectedSpecValues.clear();
        enabledSpecValues.clear();
        isClear = false;
        if (mAttributes != null) {
            for (int i = 0; i < mAttributes.size(); i++) {
                List<String> list = new ArrayList<>();
                // Every row gets an empty enabled list, because put and initStatus look up a list
                // for each row index.
                enabledSpecValues.put(i, list);
            }
            // initStatus reads the rows of mTextViews, which are filled only when the adapter
            // binds its rows. The first call therefore waits 350 ms on a Handler, and later calls
            // replay at once.
            if (isFirstLoad) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Spec value i is clicked in row i, so specNameValues must be in the same
                        // order as the spec rows. The runnable reads the method parameter, not the
                        // field.
                        for (int i = 0; i < goodsDetails.getSpecNameValues().size(); i++) {
                            onSkuClick(i, goodsDetails.getSpecNameValues().get(i).getSpecValue());
                        }
                    }
                }, 350);
            } else {
                for (int i = 0; i < goodsDetails.getSpecNameValues().size(); i++) {
                    onSkuClick(i, goodsDetails.getSpecNameValues().get(i).getSpecValue());
                }
            }
            isFirstLoad = false;
        }
    }

    /**
     * Fills the popup from goodsDetails before any SKU is chosen: image, title, price, stock,
     * quantity limits and the spec rows.
     */
    private void setData() {
        PicassoUtils.loadImage(mContext, goodsDetails.getCommodityUrl(), iv_goods_phone);
        // The proxy renders the title with its promotion decoration; the price is applied below,
        // because selfBuy mode shows the single-purchase price instead.
        CommodityDealProxy commodityDealProxy = CommodityDealProxy.getDefault().with(App.getContext())
                .settingPrice(priceTagsView, 15f, 15f, 16, 24, 20)
                .loadData(goodsDetails)
                .dealPromotion(null, null, tv_goods_title, false, false, 0, false);
        if (mTagName.equals("selfBuy")) {//显示单独购买价格
            priceTagsView.setText(goodsDetails.getSinglePurchasePrice());
            priceTagsView.hideSourcePrice();
        } else {
            commodityDealProxy.dealPrice(priceTagsView, false, 0, 8);
        }

        stock = goodsDetails.getStock();

        // checkPromotion runs before the quantity cap because it sets isPreSale, limitBuyNum and
        // isOverLimitAvailable.
        checkPromotion(stock, goodsDetails.getPromotionSummaryInfos());

        // For example, a running presale with limitBuyNum 3 and over-limit buying off caps the
        // editor at 1..3; any other case caps it at 1..stock.
        if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
            et_change_num.setNumConstraint(1, limitBuyNum);
        } else {
            et_change_num.setNumConstraint(1, stock);
        }

        tv_limitBuyNum.setText("(库存: " + stock + "件)");
        // A start-purchase count sets quantity, the editor text and the lower bound, and the upper
        // bound is set to stock. This replaces any presale cap set just above.
        if (goodsDetails.getInitPurchasesNum() > 0) {
            tv_sku_startpurchase.setVisibility(View.VISIBLE);
            tv_sku_startpurchase.setText(NumUtils.formatNum(String.valueOf(goodsDetails.getInitPurchasesNum())) + "件起购");
            quantity = goodsDetails.getInitPurchasesNum();
            et_change_num.setText(String.valueOf(goodsDetails.getInitPurchasesNum()));
            et_change_num.setNumConstraint(goodsDetails.getInitPurchasesNum(), goodsDetails.getStock());
        }
        lightOff((Activity) mContext);

        // The divider between the header and the spec list appears only when the goods have both
        // spec rows and stock goods.
        if (!ListUtils.isEmpty(mAttributes) && !ListUtils.isEmpty(mStockGoods)) {
            view_line.setVisibility(View.VISIBLE);
        }
        setAdapter();
        et_change_num.setNormalEnAble();
    }

    private void setAdapter() {
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(App.getContext());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
        // One list row per spec info. The row's layout position is the row index used as the key
        // in selectedSpecValues, enabledSpecValues and mTextViews.
        GoodsPropertyAdapter filtrateAdapter = new GoodsPropertyAdapter(R.layout.item_search_filtrate_list, goodsDetails.getSpecInfo());
        recycler_view.setAdapter(filtrateAdapter);
    }

    /**
     * Dims the host window, then shows the popup anchored to the bottom of the given view's
     * window.
     */
    public void show(View rl) {
        lightOff((Activity) mContext);
        showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Unlike the buy buttons, add-to-cart requires a matched shopBean even for goods
            // without specs, and it shows a toast asking for a complete spec choice when there is
            // none.
            case R.id.btn_add_cart:
                if (shopBean == null) {
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择完整的商品规格");
                    return;
                }
                if (onSkuPopAddCartListener != null) {
                    AddShopCartModule addShopCartModule = new AddShopCartModule();
                    addShopCartModule.setStoreId("" + shopBean.getStoreId());
                    addShopCartModule.setCommodityId(shopBean.getCommodityId() + "");
                    // Cart type 1 is used by all three purchase actions; only the callback and its
                    // flags differ.
                    addShopCartModule.setCartType(1);
                    addShopCartModule.setQuantity(quantity);

                    // The listener receives a ListBean copy of the matched bean, made through a
                    // JSON round trip, not shopBean itself.
                    CategoryCommoditiesResult.ListBean dealData = Convert.fromJson(Convert.toJson(shopBean), CategoryCommoditiesResult.ListBean.class);
                    onSkuPopAddCartListener.onSkuAddCartClick(addShopCartModule, dealData);
                }
                dismiss();
                break;
            // For goods with spec rows and stock goods, a full SKU must be chosen first; otherwise
            // the ids come straight from goodsDetails.
            case R.id.buy_now:
                AddShopCartModule addShopCartModule = new AddShopCartModule();
                if (checkIsSku()) {
                    if (shopBean == null) {
                        FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择完整的商品规格");
                        return;
                    }
                    addShopCartModule.setStoreId("" + shopBean.getStoreId());
                    addShopCartModule.setCommodityId(shopBean.getCommodityId() + "");
                } else {
                    addShopCartModule.setStoreId(goodsDetails.getStoreId());
                    addShopCartModule.setCommodityId(goodsDetails.getCommodityId());
                }
                addShopCartModule.setCartType(1);
                addShopCartModule.setQuantity(quantity);
                if (onSkuPopAddCartListener != null) {
                    // The third argument is false here and true for the single-buy button, which
                    // lets the host tell the two buy paths apart.
                    onSkuPopAddCartListener.onSkuBuyClick(addShopCartModule, isGroupGoods, false);
                }
                dismiss();
                break;
            // Opens a one-picture preview of the matched SKU's image, or the goods image when no
            // SKU is matched, passed under the "picture" extra.
            case R.id.iv_goods_phone:
                PicEntity en = new PicEntity();
                if (shopBean != null) {
                    en.setUrl(shopBean.getCommodityUrl());
                } else {
                    en.setUrl(goodsDetails.getCommodityUrl());
                }
                ArrayList<PicEntity> picEntities = new ArrayList<>();
                picEntities.add(en);
                Intent intent = new Intent();
                intent.setClass(mContext, EatWhatPicOrVideoActivity.class);
                intent.putParcelableArrayListExtra("picture", picEntities);
                // BaseActivity hosts start the preview through their own startActivity overload
                // with false; other contexts use the platform call.
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).startActivity(intent, false);
                } else {
                    mContext.startActivity(intent);
                }
                break;
            // Same flow as buy_now, but the listener is told that the single-purchase button was
            // pressed.
            case R.id.self_buy:
                AddShopCartModule addShopCartModule1 = new AddShopCartModule();
                if (checkIsSku()) {
                    if (shopBean == null) {
                        FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择完整的商品规格");
                        return;
                    }
                    addShopCartModule1.setStoreId("" + shopBean.getStoreId());
                    addShopCartModule1.setCommodityId(shopBean.getCommodityId() + "");
                } else {
                    addShopCartModule1.setStoreId(goodsDetails.getStoreId());
                    addShopCartModule1.setCommodityId(goodsDetails.getCommodityId());
                }
                addShopCartModule1.setCartType(1);
                addShopCartModule1.setQuantity(quantity);
                if (onSkuPopAddCartListener != null) {
                    onSkuPopAddCartListener.onSkuBuyClick(addShopCartModule1, isGroupGoods, true);
                }
                dismiss();
                break;
        }
    }

    /**
     * Goods count as SKU goods only when both the spec list and the stock-goods list are
     * non-empty; buy_now and self_buy use this to decide whether shopBean is required.
     */
    private boolean checkIsSku() {
        return !ListUtils.isEmpty(goodsDetails.getSpecInfo()) && !ListUtils.isEmpty(goodsDetails.getStockGoods());
    }

    /**
     * The plus and minus callbacks copy the editor's current count into quantity, which the
     * purchase buttons send.
     */
    @Override
    public void onReduceNumClick(EditText editText, int currentNum) {
        quantity = currentNum;
    }

    @Override
    public void onIncreaseNumClick(EditText editText, int currentNum) {
        quantity = currentNum;
    }

    /**
     * sku适配器
     */
    class GoodsPropertyAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean.SpecInfoBean, BaseViewHolder> {

        public GoodsPropertyAdapter(int layoutResId, @Nullable List<CategoryCommoditiesResult.ListBean.SpecInfoBean> data) {
            super(layoutResId, data);
        }

        /**
         * Builds one spec row: the name, a divider shown on all rows but the last, and one
         * clickable tag per value.
         */
        @Override
        protected void convert(BaseViewHolder holder, CategoryCommoditiesResult.ListBean.SpecInfoBean item) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getSpecName());
            if (holder.getLayoutPosition() == goodsDetails.getSpecInfo().size() - 1) {
                holder.getView(R.id.view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
            }

            FlowLayout tagFlowLayout = (FlowLayout) holder.getView(R.id.flow_flag);
            List<String> attributesItem = item.getSpecValues();
            // Tags are added in value order, so index i of the stored array is the tag for
            // getSpecValues().get(i).
            TextView[] textViews = new TextView[attributesItem.size()];
            for (int i = 0; i < attributesItem.size(); i++) {
                String property = attributesItem.get(i);
                TextView textView = getTextView(property, holder);
                tagFlowLayout.addView(textView);
                textViews[i] = textView;
            }

            // The row's tags are stored at its layout position, which is the index initStatus uses
            // when it restyles the row.
            SkuPop.this.mTextViews[holder.getLayoutPosition()] = textViews;
        }
    }

    /**
     * True when the current goods or matched SKU has a type 8 promotion; checkPromotion and
     * diffGroupBuy set it, and it is passed to onSkuBuyClick.
     */
    boolean isGroupGoods = false;

    /**
     * get tv
     */
    public TextView getTextView(String title, BaseViewHolder holder) {
        // Each tag starts enabled in the unselected style; initStatus changes its look after every
        // click.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(mContext);
        lp.setMargins(0, 20, DisplayUtil.dip2px(App.getContext(), 10), 10);
        tv.setPadding(40, 20, 40, 20);
        tv.setTextSize(13f);
        tv.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
        tv.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
        tv.setLayoutParams(lp);
        tv.setText(title);
        // The click reads the holder's layout position when it fires, so the row index always
        // matches the row the tag belongs to.
        tv.setOnClickListener(v -> onSkuClick(holder.getLayoutPosition(), title));
        return tv;
    }

    /**
     * sku的点击事件
     *
     * @param position
     * @param title
     */
    private void onSkuClick(int position, String title) {
        // Buttons are first reset to the default buy-plus-cart layout; checkPromotion and
        // diffGroupBuy in matchSelectedSku may hide or relabel them again.
        btn_enabled.setVisibility(View.GONE);
        llBuy.setVisibility(View.VISIBLE);
        self_buy.setVisibility(View.GONE);
        btn_buy.setVisibility(View.VISIBLE);
        btn_buy.setText("立即购买");
        btn_add_cart.setVisibility(View.VISIBLE);
        tv_hand_price.setVisibility(View.GONE);
        // put toggles or replaces the row's value, or clears the whole selection when the value is
        // not enabled in that row.
        put(position, title);
        // While fewer than two rows are chosen, addProperty rebuilds the enabled lists from
        // scratch instead of adding to them.
        if (selectedSpecValues.size() < 2)
            isClear = true;
        // The order matters: addProperty rebuilds the enabled lists that initStatus reads, and
        // matchSelectedSku needs the final selection to look up shopBean.
        addProperty(position);
        initStatus();
        matchSelectedSku();

        // Commodity type 99 hides add-to-cart and keeps only the buy button; other types re-enable
        // the number editor.
        if (shopBean != null) {
            if (shopBean.getCommodityType() == 99) {
                btn_add_cart.setVisibility(View.GONE);
                btn_buy.setVisibility(View.VISIBLE);
            } else {
                et_change_num.setNormalEnAble();
            }
        }
    }

    /**
     * 一个一个的添加属性到set集合
     */
    private void addProperty(int position) {
        // Fresh empty lists are put in for every row, so values enabled by an earlier selection do
        // not stay enabled.
        if (isClear) {
            for (int i = 0; i < mAttributes.size(); i++) {
                List<String> list = new ArrayList<>();
                enabledSpecValues.put(i, list);
            }
        }

        // Without stock goods the enabled lists are left as they are, so initStatus greys out
        // every unselected value.
        if (mStockGoods == null || (mStockGoods != null && mStockGoods.size() == 0)) {
            //不需要处理
        } else {
            for (int i = 0; i < mStockGoods.size(); i++) {
                CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = mStockGoods.get(i);
                List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfoBeans = stockGoodsBean.getGoodsInfo();
                boolean isFlag = false;
                // With one row chosen, a stock good matches when its goodsInfo value at that row
                // index equals the chosen value. This assumes goodsInfo lists values in spec-row
                // order.
                if (selectedSpecValues.size() == 1) {
                    for (int j = 0; j < goodsInfoBeans.size(); j++) {
                        StoreCommodityDetailVoBean.SpecNameValuesBean goodsInfoBean = goodsInfoBeans.get(j);
                        String tabValue = goodsInfoBean.getSpecValue();
                        Set<Integer> keySet = selectedSpecValues.keySet();
                        for (Integer key : keySet) {
                            String arr = selectedSpecValues.get(key);
                            if (key == j) {
                                if (arr.equals(tabValue)) {
                                    index++;
                                }
                            }
                        }
                        // isFlag turns true once the count of equal values reaches the number of
                        // selected keys. For example, with selectedSpecValues = {0: "Red"}, a stock good whose
                        // goodsInfo is [Red, XL] reaches count 1 at j = 0.
                        if (index == keySet.size()) {
                            isFlag = true;
                        }
                    }
                    index = 0;
                    //如果相同，则添加
                    if (isFlag) {
                        // A matching stock good enables all of its values in their rows. For the
                        // chosen row, every value of that row from mAttributes is enabled too, so
                        // the user can still switch within it.
                        for (int j = 0; j < goodsInfoBeans.size(); j++) {
                            String tabValue = goodsInfoBeans.get(j).getSpecValue();
                            List<String> list = enabledSpecValues.get(j);
                            if (!list.contains(tabValue)) {
                                list.add(tabValue);
                            }
                            // Example: with {0: "Red"} and stock goods [Red, XL] and [Blue, M],
                            // row 0 enables all its values and row 1 enables only XL.
                            if (selectedSpecValues.get(j) != null) {
                                for (int k = 0; k < mAttributes.get(j).getSpecValues().size(); k++) {
                                    String tabValue1 = mAttributes.get(j).getSpecValues().get(k);
                                    if (!list.contains(tabValue1)) {
                                        list.add(tabValue1);
                                    }
                                }
                            }
                        }
                    }
                } else if (selectedSpecValues.size() == 2) {
                    // With two rows chosen, each spec row k is handled in turn. An unchosen row is
                    // filtered by both choices; a chosen row is filtered only by the other choice.
                    for (int k = 0; k < mAttributes.size(); k++) {
                        // Example: with {0: "Red", 1: "XL"}, a stock good [Red, XL, Cotton] agrees
                        // on both keys, so Red, XL and Cotton are added to rows 0, 1 and 2.
                        if (selectedSpecValues.get(k) == null) {
                            for (int j = 0; j < goodsInfoBeans.size(); j++) {
                                StoreCommodityDetailVoBean.SpecNameValuesBean goodsInfoBean = goodsInfoBeans.get(j);
                                String tabValue = goodsInfoBean.getSpecValue();
                                Set<Integer> keySet = selectedSpecValues.keySet();
                                for (Integer key : keySet) {
                                    String arr = selectedSpecValues.get(key);
                                    if (key == j) {
                                        if (arr.equals(tabValue)) {
                                            index++;
                                        }
                                    }
                                }
                                if (index == keySet.size()) {
                                    isFlag = true;
                                }
                            }
                            index = 0;
                            //如果相同，则添加
                            if (isFlag) {
                                for (int m = 0; m < goodsInfoBeans.size(); m++) {
                                    String tabValue = goodsInfoBeans.get(m).getSpecValue();
                                    List<String> list = enabledSpecValues.get(m);
                                    if (!list.contains(tabValue)) {
                                        list.add(tabValue);
                                    }
                                }
                                // The flag is cleared so the next row k tests this stock good
                                // afresh.
                                isFlag = false;
                            }
                        } else {//排除当前位置的已选值后进行比较，匹配则添加
                            // Example: with {0: "Red", 1: "XL"} and k = 0, the other choice is {1:
                            // "XL"}. A stock good [Blue, XL, Wool] agrees, so Blue is enabled in
                            // row 0 and XL in row 1.
                            HashMap<Integer, String> otherSelections = createMap(selectedSpecValues);
                            // otherSelections is a copy of selectedSpecValues without row k, so row k's own choice does not
                            // filter its alternatives.
                            otherSelections.remove(k);

                            for (int j = 0; j < goodsInfoBeans.size(); j++) {
                                // Only chosen rows are compared here, since the other choice only
                                // holds chosen row keys.
                                if (selectedSpecValues.get(j) != null) {
                                    StoreCommodityDetailVoBean.SpecNameValuesBean goodsInfoBean = goodsInfoBeans.get(j);
                                    String tabValue = goodsInfoBean.getSpecValue();
                                    Set<Integer> keySet = otherSelections.keySet();
                                    for (Integer key : keySet) {
                                        String arr = otherSelections.get(key);
                                        if (key == j) {
                                            if (arr.equals(tabValue)) {
                                                index++;
                                            }
                                        }
                                    }
                                    if (index == keySet.size()) {
                                        isFlag = true;
                                    }
                                }
                            }
                            index = 0;
                            //如果相同，则添加
                            if (isFlag) {
                                // Only values at chosen rows are added, so a chosen-row pass
                                // cannot enable values in unchosen rows.
                                for (int m = 0; m < goodsInfoBeans.size(); m++) {
                                    if (selectedSpecValues.get(m) != null) {
                                        String tabValue = goodsInfoBeans.get(m).getSpecValue();
                                        List<String> list = enabledSpecValues.get(m);
                                        if (!list.contains(tabValue)) {
                                            list.add(tabValue);
                                        }
                                    }
                                }
                                isFlag = false;
                            }
                        }
                    }
                } else {
                    // This loop runs k from 0 to selectedSpecValues.size()-1 and removes key k from a copy. It
                    // assumes the selected rows are the keys 0..size-1.
                    for (int k = 0; k < selectedSpecValues.size(); k++) {
                        // Example: with all three rows chosen as {0: "Red", 1: "XL", 2: "Cotton"}
                        // and k = 2, a stock good [Red, XL, Wool] agrees with the other choices,
                        // so Wool is enabled in row 2.
                        HashMap<Integer, String> otherSelections = createMap(selectedSpecValues);
                        otherSelections.remove(k);

                        // A stock good qualifies when it agrees with every remaining choice; all
                        // of its values are then added to their rows.
                        for (int j = 0; j < goodsInfoBeans.size(); j++) {
                            StoreCommodityDetailVoBean.SpecNameValuesBean goodsInfoBean = goodsInfoBeans.get(j);
                            String tabValue = goodsInfoBean.getSpecValue();
                            Set<Integer> keySet = otherSelections.keySet();
                            for (Integer key : keySet) {
                                String arr = otherSelections.get(key);
                                if (key == j) {
                                    if (arr.equals(tabValue)) {
                                        index++;
                                    }
                                }
                            }
                            if (index == keySet.size()) {
                                isFlag = true;
                            }
                        }
                        index = 0;
                        //如果相同，则添加
                        if (isFlag) {
                            for (int m = 0; m < goodsInfoBeans.size(); m++) {
                                String tabValue = goodsInfoBeans.get(m).getSpecValue();
                                List<String> list = enabledSpecValues.get(m);
                                if (!list.contains(tabValue)) {
                                    list.add(tabValue);
                                }
                            }
                            isFlag = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建一份HashMap
     *
     * @param selectedSpecValues
     * @return
     */
    private HashMap<Integer, String> createMap(HashMap<Integer, String> selectedSpecValues) {
        // Copies the entries into a new map, so removing keys from the copy leaves
        // selectedSpecValues unchanged.
        HashMap<Integer, String> map = new HashMap<>();
        Set<Integer> integers = selectedSpecValues.keySet();
        for (Integer key : integers) {
            String s = selectedSpecValues.get(key);
            map.put(key, s);
        }
        return map;
    }

    /**
     * 初始化状态
     */
    private void initStatus() {
        // With nothing selected, every tag in every row is enabled and shown unselected.
        if (selectedSpecValues.size() == 0) {
            for (int i = 0; i < mAttributes.size(); i++) {
                TextView[] textViews = mTextViews[i];
                for (TextView textView : textViews) {
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                    textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
                }
            }
        } else {
            // Requires a list in enabledSpecValues and a bound tag array in mTextViews for each
            // row, both indexed by spec row.
            for (int i = 0; i < mAttributes.size(); i++) {
                List<String> list = enabledSpecValues.get(i);
                String select = selectedSpecValues.get(i);
                TextView[] textViews = mTextViews[i];
                for (TextView textView : textViews) {
                    String title = textView.getText().toString();
                    // The chosen value gets the selected background and orange text; its enabled
                    // state is left as it was.
                    if (!TextUtils.isEmpty(select) && select.equals(title)) {
                        textView.setBackgroundResource(R.drawable.bg_20dp_selected_sku);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                    } else {
                        // Other values stay clickable only if the row's enabled list holds them;
                        // all others are disabled and drawn in the grey colour.
                        if (list.contains(title)) {
                            textView.setEnabled(true);
                            textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                            textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
                        } else {
                            textView.setEnabled(false);
                            textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                            textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                        }
                    }
                }
            }
        }
    }

    /**
     * 将属性添加到set中
     */
    public void put(int position, String title) {
        // Clicking the chosen value again removes the row from the selection; clicking another
        // value in the same row replaces it.
        String str = selectedSpecValues.get(position);
        if (!TextUtils.isEmpty(str)) {
            if (str.equals(title)) {
                selectedSpecValues.remove(position);
            } else {
                selectedSpecValues.put(position, title);
            }
        } else {
            // In a row with no choice, a value missing from that row's enabled list clears the
            // whole selection first. For example, with {0: "Red"} and row 1 enabling only XL,
            // choosing M in row 1 leaves {1: "M"}.
            List<String> list = enabledSpecValues.get(position);
            if (list != null && !list.contains(title)) {
                selectedSpecValues.clear();
            }
            selectedSpecValues.put(position, title);
        }
    }

    /**
     * 判断是否是一个SKU,再取出他们
     */
    public void matchSelectedSku() {
        StringBuilder choose;
        // A lookup happens only when every spec row has a value; otherwise shopBean is set to
        // null.
        if (selectedSpecValues.size() == mAttributes.size()) {
            choose = new StringBuilder();
            // The chosen values are concatenated in the map's entry order and compared with each
            // stock good's goodsInfo values concatenated in list order. For example, "Red" plus
            // "XL" gives "RedXL", which matches a good listing [Red, XL].
            for (Map.Entry<Integer, String> entry : selectedSpecValues.entrySet()) {
                choose.append(entry.getValue());
            }
            if (mStockGoods == null || (mStockGoods != null && mStockGoods.size() == 0)) {

            } else {
                for (int i = 0; i < mStockGoods.size(); i++) {
                    CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = mStockGoods.get(i);
                    StringBuilder select = new StringBuilder();
                    for (int j = 0; j < stockGoodsBean.getGoodsInfo().size(); j++) {
                        select.append(stockGoodsBean.getGoodsInfo().get(j).getSpecValue());
                    }
                    if (StringUtils.isEquals(select.toString(), choose.toString())) {
                        // The first stock good whose concatenation matches becomes shopBean, and
                        // its stock replaces the goods-level stock in the label and the quantity
                        // cap.
                        shopBean = mStockGoods.get(i).getBean();
                        tv_limitBuyNum.setText("(库存: " + shopBean.getStock() + "件)");
                        if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
                            et_change_num.setNumConstraint(1, limitBuyNum);
                        } else {
                            et_change_num.setNumConstraint(1, shopBean.getStock());
                        }

                        // The first match after opening is recorded as the default SKU; later
                        // matches only update the changed description.
                        if (isSkuFirst) {
                            mDefaultSkuDesc = shopBean.getSkuDesc();
                            mChangedSkuDesc = shopBean.getSkuDesc();
                            isSkuFirst = false;
                        } else {
                            mChangedSkuDesc = shopBean.getSkuDesc();
                        }
                        // checkPromotion resets flags and buttons for the matched SKU,
                        // setOtherData refreshes image, price and quantity, and diffGroupBuy then
                        // picks the final buttons.
                        checkPromotion(shopBean.getStock(), shopBean.getPromotionSummaryInfos());
                        setOtherData();
                        diffGroupBuy(shopBean);
                        return;
                    }
                }
            }
        } else {
            shopBean = null;
        }
    }

    /**
     * The parameter is the matched SKU bean and hides the goodsDetails field inside this method.
     */
    private void diffGroupBuy(StoreCommodityDetailVoBean goodsDetails) {
        isGroupGoods = false;
        // A SKU with zero stock keeps the sold-out state that checkPromotion has already set.
        if (goodsDetails.getStock() == 0) {

        } else {
            // A type 8 promotion marks group goods, shows the purchase row and hides add-to-cart.
            // The button text depends on the mode and on whether the default SKU is still chosen.
            for (int i = 0; i < goodsDetails.getPromotionSummaryInfos().size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = goodsDetails.getPromotionSummaryInfos().get(i);
                if (promotionSummaryInfosBean.getPromotionType() == 8) {//是拼团
                    isGroupGoods = true;
                    llBuy.setVisibility(View.VISIBLE);
                    btn_add_cart.setVisibility(View.GONE);
                    btn_enabled.setVisibility(View.GONE);
                    // Both descriptions must be non-empty; otherwise the button labels set earlier
                    // stay as they are.
                    if (!TextUtils.isEmpty(mDefaultSkuDesc) && !TextUtils.isEmpty(mChangedSkuDesc)) {
                        if (mDefaultSkuDesc.equals(mChangedSkuDesc)) {//选中规格和默认规格相同
                            if (mTagName.equals("groupBuy")) {
                                btn_buy.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + goodsDetails.getFinalPrice());
                                self_buy.setVisibility(View.GONE);
                            } else if (mTagName.equals("selfBuy")) {//显示单独购买
                                btn_buy.setVisibility(View.GONE);
                                self_buy.setVisibility(View.VISIBLE);
                                self_buy.setText("单独购买:¥" + goodsDetails.getSinglePurchasePrice());
                                priceTagsView.setText(goodsDetails.getSinglePurchasePrice());
                                priceTagsView.hideSourcePrice();
                            } else if (mTagName.equals("groupAll")) {
                                btn_buy.setVisibility(View.VISIBLE);
                                // When getBuyType() is true, groupAll shows both a group-start
                                // button and a single-buy button with their prices.
                                if (promotionSummaryInfosBean.getGroupBuyInfo().getBuyType()) {//能单独购买
                                    btn_buy.setText("发起拼团 \n ¥" + goodsDetails.getFinalPrice());
                                    self_buy.setVisibility(View.VISIBLE);
                                    self_buy.setText("单独购买 \n ¥" + goodsDetails.getSinglePurchasePrice());
                                } else {
                                    btn_buy.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + goodsDetails.getFinalPrice());
                                    self_buy.setVisibility(View.GONE);
                                }

                            } else {
                                btn_buy.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + goodsDetails.getFinalPrice());
                                self_buy.setVisibility(View.GONE);
                            }
                        } else {
                            // After switching away from the default SKU, the buy button shows the
                            // group price. Single-buy is offered only in groupAll or normalAll
                            // mode and only when getBuyType() allows it.
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + goodsDetails.getFinalPrice());
                            self_buy.setVisibility(View.GONE);
                            if (mTagName.equals("groupAll") || mTagName.equals("normalAll")) {
                                if (promotionSummaryInfosBean.getGroupBuyInfo().getBuyType()) {//能单独购买
                                    self_buy.setVisibility(View.VISIBLE);
                                    self_buy.setText("单独购买 ¥" + goodsDetails.getSinglePurchasePrice());
                                } else {
                                    self_buy.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            // Without a group promotion, the buttons follow mTagName. A deposit presale then
            // forces the buy-only layout and keeps add-to-cart hidden.
            if (!isGroupGoods) {
                if (!TextUtils.isEmpty(mDefaultSkuDesc) && !TextUtils.isEmpty(mChangedSkuDesc)) {
                    if (mDefaultSkuDesc.equals(mChangedSkuDesc)) {//非组货
                        if (mTagName.equals("groupAll")) {
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy.setText("立即购买");
                            if (!isDepositPreSale) {
                                btn_add_cart.setVisibility(View.VISIBLE);
                            }
                            self_buy.setVisibility(View.GONE);
                        } else if (mTagName.equals("groupBuy") || mTagName.equals("selfBuy") || mTagName.equals("buyNow")) {
                            btn_buy.setVisibility(View.VISIBLE);
                            btn_buy.setText("立即购买");
                            btn_add_cart.setVisibility(View.GONE);
                            self_buy.setVisibility(View.GONE);
                        } else if (mTagName.equals("addCart")) {
                            btn_add_cart.setVisibility(View.VISIBLE);
                            self_buy.setVisibility(View.GONE);
                            btn_buy.setVisibility(View.GONE);
                        }
                    } else {
                        // A SKU that differs from the default: groupAll, selfBuy and normalAll get
                        // buy plus cart, addCart gets cart only, and every other tag gets buy
                        // only.
                        switch (mTagName) {
                            case "groupAll":
                            case "selfBuy":
                            case "normalAll":
                                btn_buy.setVisibility(View.VISIBLE);
                                btn_buy.setText("立即购买");
                                if (!isDepositPreSale) {
                                    btn_add_cart.setVisibility(View.VISIBLE);
                                }
                                self_buy.setVisibility(View.GONE);
                                break;
                            case "addCart":
                                btn_add_cart.setVisibility(View.VISIBLE);
                                self_buy.setVisibility(View.GONE);
                                btn_buy.setVisibility(View.GONE);
                                break;
                            case "groupBuy":
                            case "buyNow":
                            default:
                                btn_buy.setVisibility(View.VISIBLE);
                                btn_buy.setText("立即购买");
                                btn_add_cart.setVisibility(View.GONE);
                                self_buy.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                if (isDepositPreSale) {
                    btn_buy.setVisibility(View.VISIBLE);
                    btn_buy.setText("立即购买");
                    btn_add_cart.setVisibility(View.GONE);
                    self_buy.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Refreshes the image, title, price and quantity limits from shopBean after a match; the JSON
     * round trip turns the bean into the ListBean type the proxy loads.
     */
    private void setOtherData() {
        PicassoUtils.loadImage(mContext, shopBean.getCommodityUrl(), iv_goods_phone);
        CategoryCommoditiesResult.ListBean dealData = Convert.fromJson(Convert.toJson(shopBean), CategoryCommoditiesResult.ListBean.class);
        CommodityDealProxy.getDefault().with(App.getContext())
                .settingPrice(priceTagsView, 15f, 15f, 16, 24, 20)
                .loadData(dealData)
                .dealPromotion(null, null, tv_goods_title, false, false, 0, false)
                .dealPrice(priceTagsView, false, 0, 8);

        // The quantity cap uses the same presale rule as setData, but with the SKU's stock.
        stock = shopBean.getStock();
        if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
            et_change_num.setNumConstraint(1, limitBuyNum);
        } else {
            et_change_num.setNumConstraint(1, stock);
        }
        tv_limitBuyNum.setText("(库存: " + stock + "件)");
        // A SKU start-purchase count sets quantity, the editor text and the lower bound, with the
        // SKU's stock as the upper bound.
        if (shopBean.getInitPurchasesNum() > 0) {
            tv_sku_startpurchase.setVisibility(View.VISIBLE);
            tv_sku_startpurchase.setText(NumUtils.formatNum(String.valueOf(shopBean.getInitPurchasesNum())) + "件起购");
            quantity = shopBean.getInitPurchasesNum();
            et_change_num.setText(String.valueOf(shopBean.getInitPurchasesNum()));
            et_change_num.setNumConstraint(shopBean.getInitPurchasesNum(), shopBean.getStock());
        } else {
            tv_sku_startpurchase.setVisibility(View.GONE);
            // Without a start-purchase count, the cap is reset to the SKU stock unless the presale
            // limit applies, and quantity goes back to 1, so switching SKU resets the count.
            if (shopBean.getStock() > 0 && !(isPreSale && limitBuyNum != -1 && !isOverLimitAvailable)) {
                et_change_num.setNumConstraint(1, shopBean.getStock());
            }
            et_change_num.setText(String.valueOf(1));
            quantity = 1;
        }
    }

    /**
     * 判断储存数量是否为0，默认显示"已售罄"
     */
    public void checkPromotion(int stock, List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBean) {
        // Resets the promotion flags and re-enables buy before reading the given stock and
        // promotions; both setData and matchSelectedSku call it.
        isGroupGoods = false;
        isDepositPreSale = false;
        isPreSale = false;
        btn_buy.setEnabled(true);
        // Zero stock hides the purchase row and shows "已售罄" in its place.
        if (stock == 0) {
            btn_enabled.setVisibility(View.VISIBLE);
            btn_enabled.setText("已售罄");
            llBuy.setVisibility(View.GONE);
        } else {
            if (!ListUtils.isEmpty(infosBean)) {
                // A type 4 presale returns as soon as it is seen, so promotions after it in the
                // list are not read. Type 8 and type 10 entries only set flags or buttons, and the
                // loop goes on.
                for (int i = 0; i < infosBean.size(); i++) {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = infosBean.get(i);
                    if (promotionSummaryInfosBean.getPromotionType() == 4) {
                        isPreSale = true;
                        limitBuyNum = promotionSummaryInfosBean.getLimitBuyNum();
                        isOverLimitAvailable = promotionSummaryInfosBean.isOverLimitAvailable();
                        // Status 1 shows "预售未开始" and status 2 shows the purchase row; any other
                        // status shows "预售已结束" with the purchase row hidden.
                        if (promotionSummaryInfosBean.getStatus() == 1) {//预售未开始
                            btn_enabled.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            btn_enabled.setText("预售未开始");
                        } else if (promotionSummaryInfosBean.getStatus() == 2) {//进行中
                            btn_enabled.setVisibility(View.GONE);
                            llBuy.setVisibility(View.VISIBLE);
                        } else {
                            btn_enabled.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            btn_enabled.setText("预售已结束");
                        }
                        return;
                    } else if (promotionSummaryInfosBean.getPromotionType() == 8) {//判断是不是拼团
                        // A group promotion only sets the flag here; diffGroupBuy sets the group
                        // buttons later.
                        isGroupGoods = true;
                    } else if (promotionSummaryInfosBean.getPromotionType() == 10) {//判断定金预售
                        // A deposit presale shows only the buy button and the hand price, taken
                        // from the matched SKU when it has a final price and from the goods
                        // otherwise.
                        isDepositPreSale = true;
                        btn_buy.setVisibility(View.VISIBLE);
                        btn_buy.setText("立即购买");
                        btn_add_cart.setVisibility(View.GONE);
                        self_buy.setVisibility(View.GONE);
                        tv_hand_price.setVisibility(View.VISIBLE);
                        if (shopBean != null && !TextUtils.isEmpty(shopBean.getFinalPrice())) {
                            dealHandPrice(shopBean.getFinalPrice());
                        } else {
                            dealHandPrice(goodsDetails.getFinalPrice());
                        }
                        // Buy stays disabled unless the deposit presale's own status is 2.
                        if (promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() != 2) {
                            btn_buy.setEnabled(false);
                        } else {
                            btn_buy.setEnabled(true);
                        }
                    }
                }
            } else {
                // With no promotions, the purchase row is shown; the two mode groups choose
                // between buy-plus-cart and buy only.
                llBuy.setVisibility(View.VISIBLE);
                btn_enabled.setVisibility(View.GONE);
                tv_hand_price.setVisibility(View.GONE);
                if (mTagName.equals("groupAll") || mTagName.equals("normalAll")) {
                    btn_buy.setVisibility(View.VISIBLE);
                    btn_buy.setText("立即购买");
                    btn_add_cart.setVisibility(View.VISIBLE);
                    self_buy.setVisibility(View.GONE);
                } else if (mTagName.equals("groupBuy") || mTagName.equals("selfBuy") || mTagName.equals("buyNow")) {
                    btn_buy.setVisibility(View.VISIBLE);
                    btn_buy.setText("立即购买");
                    btn_add_cart.setVisibility(View.GONE);
                    self_buy.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Styles the hand-price label as "到手¥" plus the price, using separate text sizes for the
     * prefix, the integer part and the decimal part.
     */
    private void dealHandPrice(String handPrice) {
        tv_hand_price.setText("到手¥" + handPrice);
        tv_hand_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SpannableStringBuilder spannable = new SpannableStringBuilder(tv_hand_price.getText().toString());
        // The prefix "到手¥" has three characters, so indices 0 to 3 get the 12dp size.
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(12)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The dot is escaped because split takes a regular expression. For "12.50" the result is
        // ["12", "50"], so 18dp covers indices 3 to 5, the digits "12".
        String[] handPrices = handPrice.split("\\.");
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(18)), 3, handPrices[0].length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (handPrices.length > 1) {
            // For "到手¥12.50", the label's length is 8, so the 14dp span runs from index 5 to index
            // 7, the length minus one. A price without a dot gets only the first two spans.
            spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(14)), (handPrices[0].length() + 3), (tv_hand_price.length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_hand_price.setText(spannable);
    }
}
