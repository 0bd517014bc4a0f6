/*
 * Fills the views of an order-confirmation screen from a server result (ConfirmShopBean). It
 * covers the delivery-mode title, address block, real-name identity, freight and overweight lines,
 * coupon and discount totals, deposit pre-sale rows and the commit button. The owning activity
 * first hands over views, flags and modules through the bind methods, then calls the deal, show,
 * setTotalAmount and calculateAmount methods. Those methods share state: deliveryBean's type,
 * isC2M, couponBean and the fee text already written into tvCarriage and mTvHeft. Later steps read
 * values that earlier steps left in views, so totals and the order request that buildSubmit
 * assembles depend on freight having been rendered first. Dialog helpers send the user back to the
 * cart, on to payment, or to the pickup-list and real-name screens.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.LoginManager;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.model.javabean.CouponBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.pop.CheckOrderUseCouponPopWindow;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.pay.PayActivity;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only references: every view field is null until its bind method runs, and most methods use
 * those fields without checks, so calling a method before its bind throws NullPointerException.
 * The dialog and navigation helpers cast activity to ConfirmOrderActivity, so the bound activity
 * must be of that type.
 */
public class ConfirmOrder {
    /**
     * Running sum of all discounts shown in mDiscount. dealDiscountDetails rebuilds it from zero,
     * then setTotalAmount raises it by the selected coupon amount. bindDiscountSource can replace
     * it with the caller's object.
     */
    private BigDecimal discountPrice = new BigDecimal("0.0");
    /**
     * Maps a discount name to its amount, with the coupon stored under the key 优惠券. setTotalAmount
     * replaces it with whatever Gson builds for a raw HashMap, so the Integer value type in the
     * declaration is not enforced at run time.
     */
    private Map<String, Integer> discountMap = new HashMap<>();
    private BuyShopNowModule shopModule;
    private ConfirmSubmitModule selectModule;
    private Activity activity;
    /**
     * isC2M selects the direct-supplier (express) path in title, freight and submit handling;
     * dealStore and o2oFreight can switch it on while the screen is open. isGather marks that the
     * commit button asks for more items to reach a store minimum. isPick makes o2oFreight hide
     * both fee lines.
     */
    private boolean isC2M, isGather, isC2MdefaultAddressCanService, isChangeAddress, isPick;
    private SwitchButton btnSwitch;
    private TextView storeDelivery, storePick, tvCheck, tvClose, tvReplenish, tvStoreName, pick_address, newAddress, pick_name, tvRealName, tvCouponNum, ivCoupon,
            tvCommit, tvTotal, tvAmount, tvCarriage, mDealCarriage,
            aName, aPhone, aAddress, pCall, mDealHeft, tvSubtotal, mNotice, tvPaymentTime,
            storePickPhoneTop, mTvHeft, mTextViewBj, mDiscount, tvAloneTilt, cartPlace,
            tvEarnest, tvStartPrice, tvStartPayPrice, tvPaymentPrice;
    private RelativeLayout rlRealName, rlAgreement, llAloneTilt, llDelivery, pickRoot, rl_address, llATime;
    private ConstraintLayout llTilt, constraintShopProtocol, constraintEarnest, stockLayout, coupon, mLinearLayoutCarriage, mLinearLayoutHeft, mAddressDetails, mRelativeLayoutBj;
    private RelativeLayout mAddressBuild;
    private LinearLayout llTime, llPickUp;
    private CouponBean couponBean;
    private ImageView storeDeliveryArrows, ivAccountBg;
    private LoginResult.CustomerInfoBean customerInfo;
    private List<DiscountResult> mDiscountResultList;
    private DiscountDialog mDiscountDialog;
    /**
     * cdName, cdCad, id, frontImg and sideImg are cached from the first customer identity by
     * dealMailData and sent by buildSubmit. The two delivery times are written by
     * setDeliveryTimeData. initPurchaseAmount is written by isPickPurchase.
     */
    private String confirmType, groupOrderNo, tipMsg, id, cdName, cdCad, frontImg, sideImg, mExtraWeight,
            deliveryStartTime, deliveryEndTime, initPurchaseAmount;
    private View view1;
    /**
     * commodityType -1 means no product or gift of type 1 or 2 was found; types 1 and 2 turn on
     * the real-name block and real-name data in the request. orderWeightLimit is cached by
     * isStoreWeight.
     */
    private int commodityType = -1, orderWeightLimit;
    private ConfirmShopBean confirmBean;
    /**
     * The shared delivery choice. Its type is 1 for express (快递配送), 2 for store delivery (门店配送) or
     * 3 for store pickup (门店自提), as dealAloneTilt maps them to titles. Many methods branch on it
     * and call setType on it. It is the object passed into bindTitleSelect, so the caller sees
     * every change.
     */
    private ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean;
    /**
     * Raised by dealStore when the store's only delivery option is express and the order is
     * switched to C2M; the activity reads it through o2oTOc2m() and can reset it with setO2oTOc2m.
     */
    private Boolean o2oTOc2m = false;

    //绑定标题
    public void bindTitleView(Activity activity, ConstraintLayout llTilt, TextView tvAloneTilt, RelativeLayout llAloneTilt) {
        // activity supplies resources, dialogs and startActivity to nearly every later method, so
        // this bind must happen before any of them run.
        this.activity = activity;
        this.llTilt = llTilt;
        this.tvAloneTilt = tvAloneTilt;
        this.llAloneTilt = llAloneTilt;
    }

    //绑定选择
    public void bindTitleSelect(TextView storeDelivery, TextView storePick, RelativeLayout rl_address, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean) {
        // The deliveryBean given here is the single object that all later methods read and change
        // for the current delivery type; passing a different object later has no effect unless
        // this is called again.
        this.storeDelivery = storeDelivery;
        this.storePick = storePick;
        this.rl_address = rl_address;
        this.deliveryBean = deliveryBean;
    }

    //绑定地址
    public void bindAddressView(RelativeLayout mAddressBuild, ConstraintLayout mAddressDetails, TextView aName, TextView aPhone, TextView aAddress,
                                RelativeLayout pickRoot, ImageView storeDeliveryArrows, ImageView ivAccountBg, TextView storePickPhoneTop) {
        // mAddressBuild is the add-address prompt and mAddressDetails the filled address card.
        // Several methods show exactly one of the two, and dealLayout and s2mShow decide layout
        // from mAddressBuild's visibility.
        this.mAddressBuild = mAddressBuild;
        this.mAddressDetails = mAddressDetails;
        this.aName = aName;
        this.aPhone = aPhone;
        this.aAddress = aAddress;
        this.pickRoot = pickRoot;
        this.storeDeliveryArrows = storeDeliveryArrows;
        this.ivAccountBg = ivAccountBg;
        this.storePickPhoneTop = storePickPhoneTop;
    }

    //优惠来源
    public void bindDiscountSource(List<DiscountResult> mDiscountResultList, BigDecimal discountPrice, Map<String, Integer> discountMap,
                                   TextView mDiscount, TextView mTextViewBj, ConstraintLayout mRelativeLayoutBj) {
        // The list and map are kept by reference. dealDiscountDetails clears and refills
        // mDiscountResultList, so the caller's list changes with it until setTotalAmount swaps
        // discountMap for a freshly parsed one.
        this.mDiscountResultList = mDiscountResultList;
        this.discountPrice = discountPrice;
        this.discountMap = discountMap;
        this.mDiscount = mDiscount;
        this.mTextViewBj = mTextViewBj;
        this.mRelativeLayoutBj = mRelativeLayoutBj;
    }

    //取货时间
    public void bindAddressTime(View view1, TextView pCall, LinearLayout llPickUp, RelativeLayout llDelivery, TextView cartPlace, ConstraintLayout mLinearLayoutCarriage, RelativeLayout llATime,
                                ConstraintLayout stockLayout, TextView mNotice, LinearLayout llTime) {
        // view1 is the divider that dealLayout uses as the anchor for llATime. llPickUp and
        // llDelivery are the pickup and delivery sections that storeShow, pickShow and s2mShow
        // toggle.
        this.view1 = view1;
        this.llPickUp = llPickUp;
        this.llDelivery = llDelivery;
        this.llATime = llATime;
        this.pCall = pCall;
        this.cartPlace = cartPlace;
        this.mLinearLayoutCarriage = mLinearLayoutCarriage;
        this.stockLayout = stockLayout;
        this.mNotice = mNotice;
        this.llTime = llTime;
    }

    //绑定直邮实名相关
    public void bindMailView(RelativeLayout rlRealName, RelativeLayout rlAgreement, TextView tvCheck, TextView tvRealName, TextView tvClose, TextView tvReplenish) {
        // These views make up the real-name block that dealMailData fills. tvClose's text is later
        // read by dealRealNameCd to decide between editing, adding and switching an identity.
        this.rlRealName = rlRealName;
        this.rlAgreement = rlAgreement;
        this.tvCheck = tvCheck;
        this.tvRealName = tvRealName;
        this.tvClose = tvClose;
        this.tvReplenish = tvReplenish;

    }

    //绑定数据源
    public void bindData(LoginResult.CustomerInfoBean customerInfo, String confirmType, String groupOrderNo, boolean isC2M, String tipMsg,
                         ConfirmShopBean confirmBean, ConfirmSubmitModule selectModule, BuyShopNowModule shopModule) {
        // confirmType "buyNow" makes dealTitle read shopModule; any other value reads
        // selectModule. Either module may be null. buildSubmit takes the address id from
        // selectModule first and falls back to shopModule.
        this.customerInfo = customerInfo;
        this.confirmType = confirmType;
        this.groupOrderNo = groupOrderNo;
        this.isC2M = isC2M;
        this.tipMsg = tipMsg;
        this.confirmBean = confirmBean;
        this.selectModule = selectModule;
        this.shopModule = shopModule;
    }

    //绑定优惠券相关
    public void bindCouponsView(TextView tvStoreName, TextView pick_address, TextView newAddress, TextView pick_name, TextView
            tvCouponNum, TextView ivCoupon, TextView tvAmount, DiscountDialog mDiscountDialog, boolean isC2MdefaultAddressCanService, boolean isChangeAddress, ConstraintLayout coupon) {
        // tvStoreName, pick_address and pick_name receive the store, supplier or pickup-point
        // labels in setTotalAmount. tvCouponNum, ivCoupon and coupon form the coupon row it shows
        // or hides.
        this.tvStoreName = tvStoreName;
        this.pick_address = pick_address;
        this.newAddress = newAddress;
        this.pick_name = pick_name;
        this.tvCouponNum = tvCouponNum;
        this.ivCoupon = ivCoupon;
        this.mDiscountDialog = mDiscountDialog;
        this.tvAmount = tvAmount;
        // Both flags are copied in. setTotalAmount may overwrite isC2MdefaultAddressCanService
        // with the supplier's delivery answer, and isChangeAddress decides whether a failed answer
        // also shows a toast.
        this.isC2MdefaultAddressCanService = isC2MdefaultAddressCanService;
        this.isChangeAddress = isChangeAddress;
        this.coupon = coupon;
    }

    //绑定运费
    public void bindFreightView(TextView mDealCarriage, TextView tvCarriage, String mExtraWeight, ConstraintLayout mLinearLayoutHeft, TextView mDealHeft, TextView mTvHeft) {
        this.mDealCarriage = mDealCarriage;
        this.tvCarriage = tvCarriage;
        // mExtraWeight is replaced by the overweight value of the matching freight entry in
        // o2oFreight and is sent by submitsFreight.
        this.mExtraWeight = mExtraWeight;
        this.mLinearLayoutHeft = mLinearLayoutHeft;
        this.mDealHeft = mDealHeft;
        this.mTvHeft = mTvHeft;
    }

    //绑定价格相关
    public void bindAmountView(TextView tvTotal, TextView tvCommit, TextView tvSubtotal, boolean isGather) {
        this.tvTotal = tvTotal;
        this.tvCommit = tvCommit;
        this.tvSubtotal = tvSubtotal;
        // isGather starts from the caller's value. calculateAmount recalculates it on each run and
        // isGather() reports the result.
        this.isGather = isGather;
    }

    //定金预售
    public void bindPrepay(final ConstraintLayout constraintShopProtocol, final SwitchButton btnSwitch, final ConstraintLayout constraintEarnest, TextView tvEarnest,
                           TextView tvStartPrice, TextView tvStartPayPrice, TextView tvPaymentTime, TextView tvPaymentPrice) {
        // These views are filled or hidden by dealDepositPreSale. constraintShopProtocol is the
        // row that is shown only for a deposit that isReturnDeposit reports as false.
        this.constraintShopProtocol = constraintShopProtocol;
        this.btnSwitch = btnSwitch;
        this.constraintEarnest = constraintEarnest;
        this.tvEarnest = tvEarnest;
        this.tvStartPrice = tvStartPrice;
        this.tvStartPayPrice = tvStartPayPrice;
        this.tvPaymentTime = tvPaymentTime;
        this.tvPaymentPrice = tvPaymentPrice;
    }

    //头部不同店铺需要处理
    public void differentShop() {
        // Commodity type 99 on the buy-now module hides the two-tab header and shows a single
        // store-pickup title. Other types, or a null module, leave the header as it is.
        if (shopModule != null && shopModule.getCommodityType() == 99) {
            llTilt.setVisibility(View.GONE);
            tvAloneTilt.setText("门店自提");
            llAloneTilt.setVisibility(View.VISIBLE);
        }
    }

    //处理直邮实名
    void dealMail(boolean isAll) {
        // With isAll true, the identity block is evaluated only on the C2M path and hidden
        // otherwise. With isAll false it is always evaluated, and dealMailData hides it again when
        // isC2M is false and a type 1 or 2 item exists.
        if (isAll) {
            if (isC2M) {
                dealMailData();
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        } else {
            dealMailData();
        }

    }

    private void dealMailData() {
        String tempMail = "购买海外商品需同意《直邮协议用户需知》";
        SpannableString spannableString = new SpannableString(tempMail);
        // Offset 9 is the opening book-title bracket, so the colour and bold spans cover the
        // bracketed agreement name through the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(spannableString);
        // The first partition whose own type is 1 or 2 sets commodityType and ends the scan.
        // Otherwise its gifts are checked, but a gift match ends only the gift loop, so the
        // partition loop continues and a later partition of type 1 or 2 can replace the value.
        // commodityType is not reset to -1 first, so an earlier value, including one from
        // refreshCommodityType, survives when nothing matches.
        if (!ListUtils.isEmpty(confirmBean.getValidPartition())) {
            List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans = confirmBean.getValidPartition();
            for (int i = 0; i < validPartitionBeans.size(); i++) {
                int commodityTypes = validPartitionBeans.get(i).getCommodityType();
                if (commodityTypes == 2 || commodityTypes == 1) {
                    commodityType = commodityTypes;
                    break;
                } else {
                    List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = validPartitionBeans.get(i).getGiftDetailVos();
                    if (!ListUtils.isEmpty(giftDetailVos)) {
                        for (int z = 0; z < giftDetailVos.size(); z++) {
                            int gifComCommodityType = giftDetailVos.get(z).getCommodityType();
                            if (gifComCommodityType == 2 || gifComCommodityType == 1) {
                                commodityType = gifComCommodityType;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // When no type 1 or 2 item was found, nothing below runs and the block keeps whatever
        // visibility it already had.
        if (commodityType != -1) {
            Log.e("111111111111111111", "---结算--commodityType-------" + commodityType);
            // These two lines show the block for types 1 and 2. The branches below then hide it
            // again unless the order is C2M.
            rlRealName.setVisibility((commodityType == 2 || commodityType == 1) ? View.VISIBLE : View.GONE);
            rlAgreement.setVisibility((commodityType == 2 || commodityType == 1) ? View.VISIBLE : View.GONE);
            if (isC2M) {
                if (commodityType == 2 || commodityType == 1) {
                    if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                        // Only the first identity is shown and cached. Its name, ID number, id and
                        // image URLs are what getCd* return and what buildSubmit sends as
                        // real-name info.
                        ConfirmShopBean.CustomerIdentities customerIdentities = confirmBean.getCustomerIdentities().get(0);
                        cdName = customerIdentities.getName();
                        cdCad = customerIdentities.getIdCard();
                        id = customerIdentities.getId();
                        frontImg = customerIdentities.getIdCardFrontUrl();
                        sideImg = customerIdentities.getIdCardBackUrl();
                        tvRealName.setText(customerIdentities.getName() + "  " + customerIdentities.getIdCard());
                        if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                            // Two or more identities label the action 切换 (switch). A single
                            // identity missing either ID-card image URL labels it 修改 (edit). In
                            // any other case tvClose keeps its current text.
                            if (confirmBean.getCustomerIdentities().size() >= 2) {
                                tvClose.setText("切换");
                            } else {
                                if (confirmBean.getCustomerIdentities().size() == 1) {
                                    if (customerIdentities.getIdCardBackUrl() == null || customerIdentities.getIdCardFrontUrl() == null) {
                                        tvClose.setText("修改");
                                    }
                                }
                            }
                            // The replenish prompt appears when either cached image URL is null or
                            // empty, even if the label above was left unchanged.
                            if (StringUtils.isEmpty(frontImg) || StringUtils.isEmpty(sideImg)) {
                                tvReplenish.setVisibility(View.VISIBLE);
                            } else {
                                tvReplenish.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose.setText("新增");
                        }
                    }
                    rlRealName.setVisibility(View.VISIBLE);
                    rlAgreement.setVisibility(View.VISIBLE);
                } else {
                    rlRealName.setVisibility(View.GONE);
                    rlAgreement.setVisibility(View.GONE);
                }
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by the activity after dealMailData or refreshCommodityType; -1 means no type 1 or 2
     * item was found.
     */
    public int getCommodityType() {
        return commodityType;
    }

    /**
     * These getters return the identity cached by the last dealMailData run that found one, or
     * null when none was cached.
     */
    String getCdName() {
        return cdName;
    }

    String getCdCad() {
        return cdCad;
    }

    String getCdId() {
        return id;
    }

    String getCdFontImg() {
        return frontImg;
    }

    String getCdSideImg() {
        return sideImg;
    }


    //处理标题
    public void dealTitle() {
        // confirmType must not be null because equals is called on it. Delivery type 3 on the
        // relevant module selects the pickup tab, any other type runs dealStore, and a null module
        // leaves both tabs untouched.
        if (confirmType.equals("buyNow")) {
            //直接购买
            if (shopModule != null) {
                if (shopModule.getDeliveryType() == 3) {
                    dealPick();
                } else
                    dealStore();
            }
        } else {
            if (selectModule != null) {
                if (selectModule.getDeliveryType() == 3) {
                    dealPick();
                } else
                    dealStore();
            }
        }
    }


    //门店配送
    private void dealStore() {
        // Highlights the delivery tab at 17sp bold in the main colour. It does not reset the
        // pickup tab; selectStoreDelivery does that.
        storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        storeDelivery.setTextSize(17f);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // getStoreDeliveryInfo must be non-null here. Exactly one supported option of type 1
        // (express) switches the order to C2M and raises o2oTOc2m. A missing config or empty list
        // sets type 2. One non-express option, or several options, leave the type unchanged.
        if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList())) {
                if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList().size() == 1) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean bean = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList().get(0);
                    if (bean.getType() == 1) {
                        deliveryBean.setType(1);
                        isC2M = true;
                        o2oTOc2m = true;
                    }
                }

            } else {
                deliveryBean.setType(2);
            }
        } else {
            deliveryBean.setType(2);
        }
    }

    /**
     * Returns the flag that dealStore raises; setO2oTOc2m lets the activity set or clear it.
     */
    Boolean o2oTOc2m() {
        return o2oTOc2m;
    }

    void setO2oTOc2m(boolean o2oTOc2m) {
        this.o2oTOc2m = o2oTOc2m;
    }

    //门店自提
    private void dealPick() {
        // Highlights the pickup tab, returns the delivery tab to 15sp normal grey with no
        // background, and sets type 3. selectStorePick reuses this; selectStoreDelivery is its
        // mirror.
        storePick.setBackgroundResource(R.drawable.settlement_bg_right);
        storeDelivery.setBackground(null);
        storePick.setTextColor(activity.getResources().getColor(R.color.main_color));
        storePick.setTextSize(17f);
        storePick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storeDelivery.setTextSize(15f);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        deliveryBean.setType(3);
    }


    //针对不同情况处理标题文字
    void dealAloneTilt() {
        // Only outside C2M does it inspect the store's options, and a missing store config opens
        // the expiry dialog. In C2M the single title is shown without changing its text.
        if (!isC2M) {
            if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryListBeans = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
                if (!ListUtils.isEmpty(supportDeliveryListBeans)) {
                    // Disabled options are removed from the server list in place, and j-- keeps
                    // the index on the element that slid into the freed slot. Later readers such
                    // as dealLayout and dealDefault therefore see only enabled options.
                    for (int j = 0; j < supportDeliveryListBeans.size(); j++) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean enable = supportDeliveryListBeans.get(j);
                        if (!enable.isEnable()) {
                            supportDeliveryListBeans.remove(j);
                            j--;
                        }
                    }
                    for (int i = 0; i < supportDeliveryListBeans.size(); i++) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean bean = supportDeliveryListBeans.get(i);
                        // Exactly one enabled option hides the tab header, shows a single title
                        // naming that option and forces deliveryBean to it; for example, a lone
                        // type 1 gives 快递配送 and type 1. With two or more options the tabs show the
                        // server's description for delivery (type 2) and pickup (type 3). With
                        // zero enabled options the loop does not run and nothing changes.
                        if (supportDeliveryListBeans.size() == 1) {
                            if (bean.getType() == 2) {
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(2);
                                tvAloneTilt.setText("门店配送");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            } else if (bean.getType() == 1) {
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(1);
                                tvAloneTilt.setText("快递配送");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            } else if (bean.getType() == 3) {
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(3);
                                tvAloneTilt.setText("门店自提");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llTilt.setVisibility(View.VISIBLE);
                            llAloneTilt.setVisibility(View.GONE);
                            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p_bottom);
                            if (supportDeliveryListBeans.get(i).getType() == 2) {
                                storeDelivery.setText(supportDeliveryListBeans.get(i).getDesc());
                            }
                            if (supportDeliveryListBeans.get(i).getType() == 3) {
                                storePick.setText(supportDeliveryListBeans.get(i).getDesc());
                            }
                        }
                    }

                }
            } else {
                allExpiry();
            }
        } else {
            llTilt.setVisibility(View.GONE);
            llAloneTilt.setVisibility(View.VISIBLE);
            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
        }
    }

    //处理明细
    void dealDiscountDetails() {
        // Rebuilds the list and the sum from discountMap alone, so a coupon amount added earlier
        // by setTotalAmount is dropped until setTotalAmount adds it again. For example, entries 满减
        // 5 and 优惠券 10 give two rows, a sum of 15 and coupon text 10.
        mDiscountResultList.clear();
        discountPrice = new BigDecimal("0.0");
        String coupon = "";
        // Each value is turned to text and parsed as BigDecimal, so a value that does not print as
        // a number throws NumberFormatException and stops the rebuild part-way.
        for (Map.Entry me : discountMap.entrySet()) {
            DiscountResult discoutBean = new DiscountResult();
            discoutBean.setName((String) me.getKey());
            discoutBean.setPrice("" + me.getValue());
            if (StringUtils.isEquals("优惠券", (String) me.getKey())) {
                coupon = me.getValue() + "";
            }
            discountPrice = discountPrice.add(new BigDecimal("" + me.getValue()));
            mDiscountResultList.add(discoutBean);
        }
        Log.e("1111111111111111", "--------discountPrice--------" + discountPrice.toString());
        mDiscount.setText("¥" + discountPrice.toString());
        // The separate coupon line mRelativeLayoutBj is kept only for VIP type 2 with a coupon
        // entry; every other case hides it. This method never sets it visible, so it depends on
        // its earlier visibility.
        if (customerInfo.getVipType().getVipType() == 2) {
            if (StringUtils.isEmpty(coupon)) {
                mRelativeLayoutBj.setVisibility(View.GONE);
            } else {
                mTextViewBj.setText("¥" + coupon);
            }
        } else {
            mRelativeLayoutBj.setVisibility(View.GONE);
        }
    }

    List<DiscountResult> getDiscountResultList() {
        return mDiscountResultList;
    }

    BigDecimal getBigDecimal() {
        return discountPrice;
    }

    //处理地址
    void dealAddress() {
        // A present address fills name and phone. An empty area hides the details and shows the
        // add-address prompt unless the type is pickup (3); the area and house number are still
        // written to aAddress. With no address at all, the prompt follows the same pickup rule and
        // the pickup block and arrow are hidden.
        ConfirmShopBean.AddressBean addressBean = confirmBean.getAddress();
        if (addressBean != null) {
            mAddressBuild.setVisibility(View.GONE);
            mAddressDetails.setVisibility(View.VISIBLE);
            aName.setText(addressBean.getName());
            aPhone.setText(addressBean.getMobile());
            if (StringUtils.isEmpty(addressBean.getArea())) {
                mAddressDetails.setVisibility(View.GONE);
                mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            }
            aAddress.setText(addressBean.getArea() + "   " + addressBean.getHouseNumber());
            // The listener registered here runs after aAddress has been measured, because the
            // width comparison in OnGlobalLayoutListener needs the laid-out width. Each call adds
            // another listener.
            dealSpace();
            ConfirmHelp.getInstance().getRemark(addressBean.getRemark(), aAddress, activity);
        } else {
            dealSpace();
            mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            mAddressDetails.setVisibility(View.GONE);
            pickRoot.setVisibility(View.GONE);
            storeDeliveryArrows.setVisibility(View.GONE);
        }
    }


    private void dealSpace() {
        aAddress.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener());
    }

    /**
     * Compares the drawn width of the address text with the view's width on each global layout.
     * Both outcomes choose the background by isC2M and show the phone line for pickup (type 3) or
     * the arrow otherwise. The listener stays registered and runs on every later layout pass.
     */
    private class OnGlobalLayoutListener implements
            ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * 回调方法
         * **/
        @Override
        public void onGlobalLayout() {
            TextPaint mTextPaint = aAddress.getPaint();
            // The paint's size is set from the view's text size before measuring, so measureText
            // reflects the size actually drawn.
            mTextPaint.setTextSize(aAddress.getTextSize());
            int mTextViewWidth = (int) mTextPaint.measureText(aAddress
                    .getText().toString());

            if (mTextViewWidth > aAddress.getWidth()) {
                ivAccountBg.setBackgroundResource(!isC2M ? R.drawable.js_bgxbf_dbczl : R.drawable.js_bgxbf_c2m);
                if (deliveryBean.getType() != 3) {
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    storePickPhoneTop.setVisibility(View.VISIBLE);
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            } else {
                ivAccountBg.setBackgroundResource(!isC2M ? R.drawable.js_bgxbf_dbczl : R.drawable.js_bgxbf_c2m);
                if (deliveryBean.getType() != 3) {
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    storePickPhoneTop.setVisibility(View.VISIBLE);
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            }
        }
    }

    //门店配送
    public void storeShow() {
        // Delivery layout: the address lines, divider and arrow are shown, while the pickup block,
        // phone action and supplier label are hidden. The carriage line is hidden for points
        // (integral) orders.
        view1.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);
        llDelivery.setVisibility(View.VISIBLE);
        storeDeliveryArrows.setVisibility(View.VISIBLE);
        cartPlace.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
        aAddress.setVisibility(View.VISIBLE);
        aPhone.setVisibility(View.VISIBLE);
        aName.setVisibility(View.VISIBLE);
        pickRoot.setVisibility(View.GONE);
    }

    //门店自提
    public void pickShow() {
        // Pickup layout: the pickup block and stock selector are shown, while the address lines,
        // carriage line, time row, divider and notice are hidden.
        llATime.setVisibility(View.GONE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.VISIBLE);
        stockLayout.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        pickRoot.setVisibility(View.VISIBLE);
        mLinearLayoutCarriage.setVisibility(View.GONE);
        mNotice.setVisibility(View.GONE);
        aAddress.setVisibility(View.GONE);
        aName.setVisibility(View.GONE);
        aPhone.setVisibility(View.GONE);
    }

    //展示o2o公告
    public void showNotice(NoticeResult noticeResult) {
        // Shows the confirmation-page notice only when the result exists and its text is
        // non-empty; otherwise hides it.
        if (noticeResult != null) {
            if (StringUtils.isEmpty(noticeResult.getConfirmPagePoint())) {
                mNotice.setVisibility(View.GONE);
            } else {
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText(noticeResult.getConfirmPagePoint());
            }
        } else {
            mNotice.setVisibility(View.GONE);
        }
    }

    //小件C2M
    public void s2mShow() {
        // C2M layout: the address card shows only when the add-address prompt is not visible, so
        // exactly one of them shows. The supplier label appears and the pickup, time and stock
        // controls are hidden.
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            mAddressDetails.setVisibility(View.GONE);
        } else {
            mAddressDetails.setVisibility(View.VISIBLE);
        }
        pickRoot.setVisibility(View.GONE);
        cartPlace.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);
        stockLayout.setVisibility(View.GONE);
        llATime.setVisibility(View.GONE);
    }

    //处理切换的位置
    public void dealLayout() {
        // Re-anchors the time row and address views inside their RelativeLayout depending on
        // whether the add-address prompt is showing. The rules are added to the existing layout
        // params, which are not removed when the branch changes later.
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            //没有地址显示切换
            ((RelativeLayout.LayoutParams) llATime.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_address_build);
            view1.setVisibility(View.GONE);
            if (mAddressDetails.getVisibility() == View.GONE) {
                // Outside C2M with no address card, the single title shows only when exactly one
                // enabled option remains; disabled options are removed in place as in
                // dealAloneTilt. Any exception, such as a missing config, is printed and leaves
                // llAloneTilt unchanged.
                if (!isC2M) {
                    try {
                        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryListBeans = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
                        if (!ListUtils.isEmpty(supportDeliveryListBeans)) {
                            for (int j = 0; j < supportDeliveryListBeans.size(); j++) {
                                ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean enable = supportDeliveryListBeans.get(j);
                                if (!enable.isEnable()) {
                                    supportDeliveryListBeans.remove(j);
                                    j--;
                                }
                            }
                        }
                        if (supportDeliveryListBeans.size() == 1) {
                            llAloneTilt.setVisibility(View.VISIBLE);
                        } else {
                            llAloneTilt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    llAloneTilt.setVisibility(View.VISIBLE);
                }
            } else {
                llAloneTilt.setVisibility(View.VISIBLE);
            }
            ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
        } else {
            // With an address card showing, a single express title keeps the address below the
            // title. Otherwise the divider shows except for pickup, and the time row sits below
            // it.
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("快递配送")) {
                ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
            } else {
                view1.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
                ((RelativeLayout.LayoutParams) llATime.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view1);
            }
        }

    }

    //列表数据处理
    public List<ConfirmShopBean.ValidPartitionBean> dealData() {
        // Flattens partitions and their gifts into adapter rows. Each product row is followed by
        // one row per non-null gift that carries only the gift's picture and the gift flag.
        // getValidPartition must not be null here, and the partition objects themselves are
        // changed by setItemType.
        List<ConfirmShopBean.ValidPartitionBean> data = new ArrayList<>();
        List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans = confirmBean.getValidPartition();
        for (int i = 0; i < validPartitionBeans.size(); i++) {
            ConfirmShopBean.ValidPartitionBean itemData = validPartitionBeans.get(i);
            itemData.setItemType(ConfirmShopAdapter.NUMBER_ONE);
            data.add(itemData);
            if (!ListUtils.isEmpty(itemData.getGiftDetailVos())) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : itemData.getGiftDetailVos()) {
                    if (giftBean != null) {
                        ConfirmShopBean.ValidPartitionBean product = new ConfirmShopBean.ValidPartitionBean();
                        product.setItemType(ConfirmShopAdapter.NUMBER_ONE);
                        product.setGift(true);
                        product.setPicUrl(giftBean.getPictureUrl());
                        data.add(product);
                    }
                }
            }
        }
        // With more than one row, every row switches to NUMBER_ONE_PIC. For example, one product
        // with one gift gives two NUMBER_ONE_PIC rows, and one product without gifts stays a
        // single NUMBER_ONE row.
        if (data.size() > 1) {
            for (int j = 0; j < data.size(); j++) {
                data.get(j).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
            }
        }
        return data;
    }

   //获取商品数量
    public int allTotal() {
        // Sums each product's quantity plus the quantity of each non-null gift. For example,
        // quantities 3 and 1 with one gift of quantity 1 give 5. A null or empty list gives 0.
        List<ConfirmShopBean.ValidPartitionBean> products = confirmBean.getValidPartition();
        int total = 0;
        if (!ListUtils.isEmpty(products)) {
            for (int i = 0; i < products.size(); i++) {
                ConfirmShopBean.ValidPartitionBean product = products.get(i);
                total = total + product.getQuantity();
                //赠品
                if (!ListUtils.isEmpty(product.getGiftDetailVos())) {
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : product.getGiftDetailVos()) {
                        if (giftBean != null) {
                            total = total + giftBean.getQuantity();
                        }
                    }
                }
            }
        }
        return total;
    }

    //装载价格
    public void setTotalAmount() {
        // Runs the price steps in order: names, discounts and coupon, goods amount, freight
        // through showFreight, and finally calculateAmount. calculateAmount reads the fee text
        // that showFreight has just written, so this order must be kept.
        ConfirmShopBean.StoreDeliveryInfoBean storeShopBean = confirmBean.getStoreDeliveryInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfoBean = confirmBean.getSupplierDeliveryInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfoBean = storeShopBean.getStoreInfo();
        List<CouponBean> couponBeans = confirmBean.getUsableCoupons();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        String pickName = "", pickAddress = "";
        // Pickup name and address come from the first self-pick config, and only outside C2M;
        // otherwise both stay empty.
        if (!isC2M && storeDeliveryConfig != null) {
            if (!ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                pickName = storeDeliveryConfig.getSelfPickConfigVos().get(0).getName();
                pickAddress = storeDeliveryConfig.getSelfPickConfigVos().get(0).getAddress();
            }
        }
        if (isC2M) {
            // A null supplier or supplier info throws on the first line and lands in the catch,
            // where express type 1 falls back to the pickup name or, when that is empty, the store
            // name.
            try {
                if (StringUtils.isEmpty(supplierDeliveryInfoBean.getSupplierInfo().getSupplierLabel())) {
                    cartPlace.setVisibility(View.GONE);
                } else {
                    cartPlace.setVisibility(View.VISIBLE);
                    cartPlace.setText(supplierDeliveryInfoBean.getSupplierInfo().getSupplierLabel());
                }
                tvStoreName.setText(supplierDeliveryInfoBean == null ? "" : supplierDeliveryInfoBean.getSupplierInfo().getSupplierName());
                pick_address.setText(supplierDeliveryInfoBean == null ? "" : supplierDeliveryInfoBean.getSupplierInfo().getSupplierName());
                ConfirmShopBean.SupplierDeliveryInfoBean.SupplierInfoBean supplierInfo = supplierDeliveryInfoBean.getSupplierInfo();
                if (supplierInfo != null && confirmBean.getAddress() != null) {
                    // The supplier's answer is stored for isC2MdefaultAddressCanService(). When it
                    // cannot deliver, the address card is hidden and the prompt asks the user to
                    // switch address. A toast appears only when isChangeAddress is set.
                    isC2MdefaultAddressCanService = supplierInfo.isDelivery();
                    if (!supplierInfo.isDelivery()) {
                        mAddressBuild.setVisibility(View.VISIBLE);
                        mAddressDetails.setVisibility(View.GONE);
                        newAddress.setText("默认地址无法送达，请切换地址");
                        newAddress.setCompoundDrawables(null, null, null, null);
                        if (isChangeAddress) {
                            ToastCenter.init().showCenter("当前地址不在配送范围内");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (deliveryBean.getType() == 1) {
                    tvStoreName.setText(StringUtils.isEmpty(pickName) ? storeInfoBean.getName() : pickName);
                }
            }
        } else {
            // Outside C2M, store delivery shows the store name. Pickup shows the pickup-point
            // name, or the store name when that is empty, plus its address. Express type 1 leaves
            // these labels unchanged.
            if (deliveryBean.getType() == 2) {
                tvStoreName.setText(storeInfoBean.getName());
            } else if (deliveryBean.getType() == 3) {
                tvStoreName.setText(StringUtils.isEmpty(pickName) ? storeInfoBean.getName() : pickName);
                pick_address.setText(StringUtils.isEmpty(pickName) ? storeInfoBean.getName() : pickName);
                pick_name.setText(pickAddress);
            }
        }
        // The server's discount map is turned into text with toString and parsed by Gson into a
        // new HashMap that replaces the bound map. dealDiscountDetails then rebuilds the list and
        // sum from it.
        discountMap = new Gson().fromJson(confirmBean.getDiscountMap().toString(), discountMap.getClass());
        dealDiscountDetails();
        // The coupon chosen in the pop, else the first usable coupon, is used. It is added to the
        // discount list and to the sum on top of the values rebuilt from discountMap.
        if (!ListUtils.isEmpty(couponBeans)) {
            if (couponBean == null) couponBean = confirmBean.getUsableCoupons().get(0);
            dealDiscountDetails();
            // The label reads 满<required money>减<discount money>; for example, a threshold of 100
            // and a discount of 10 show 满100减10.
            tvCouponNum.setText("满" + couponBean.getRequiredMoney() + "减" + couponBean.getDiscountMoney());
            couponBean.setCheck(true);
            ivCoupon.setVisibility(View.GONE);
            tvCouponNum.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.VISIBLE);
            if (tvCouponNum.getText().toString().contains("减")) {
                mDiscountResultList.add(new DiscountResult("优惠券", couponBean.getDiscountMoney()));
                discountPrice = discountPrice.add(new BigDecimal(couponBean.getDiscountMoney()));
                mDiscountDialog.setData(mDiscountResultList);
                mDiscount.setText("¥" + discountPrice.toString());
            }
        } else {
            // With no usable coupons, any coupon chosen earlier is dropped, so calculateAmount
            // subtracts nothing and buildSubmit sends an empty discount entry.
            couponBean = null;
            tvCouponNum.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.GONE);
        }
        ConfirmHelp.getInstance().dealAmount(confirmBean, tvAmount);
        //配送方式和运费显示
        showFreight(storeShopBean);
        //显示数字
        calculateAmount();

    }

    //计算提交按钮显示的金额
    public void calculateAmount() {
        //按钮显示
        String total;
        // Points orders (integral not 0) only set the submit text and clear isGather; no total is
        // computed or shown.
        if (confirmBean.getIntegral() != 0) {
            tvCommit.setText("提交订单");
            isGather = false;
        } else {
            //判断是预售
            ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
            // Deposit pre-sale: the total shows the deposit amount, while the subtotal shows goods
            // amount plus carriage and overweight. Pickup (type 3) resets the button to the plain
            // submit text.
            if (depositPreSaleInfo != null) {
                //预售展示定金类型按钮 判断预售 自提
                if (deliveryBean.getType() == 3) {
                    tvCommit.setText("提交订单");
                    isGather = false;
                }

                //预售展示定金类型按钮
                tvTotal.setText("¥" + confirmBean.getDepositAmount());
                String amount = confirmBean.getAmount();
                String postFee = "";
                String heft = "";
                // Fees are read back from the text in tvCarriage and mTvHeft with the ¥ removed,
                // so showFreight must have run first. A single pickup title instead zeroes both
                // and hides their lines.
                if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                    postFee = "0.00";
                    heft = "0.00";
                    mLinearLayoutHeft.setVisibility(View.GONE);
                    mLinearLayoutCarriage.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                        postFee = "0.00";
                    } else {
                        postFee = tvCarriage.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                        heft = "0.00";
                    } else {
                        heft = mTvHeft.getText().toString().replace("¥", "");
                    }
                }
                if (StringUtils.isEmpty(amount)) {
                    amount = "0.00";
                }
                if (StringUtils.isEmpty(postFee)) {
                    postFee = "0.00";
                }
                if (StringUtils.isEmpty(heft)) {
                    heft = "0.00";
                }
                BigDecimal bigDecimal = new BigDecimal(amount).add(new BigDecimal(postFee)).add(new BigDecimal(heft));
                String sum = bigDecimal.toString();
                // A negative sum is detected by a minus sign in its text and shown as 0.00.
                if (sum.contains("-")) {
                    sum = "0.00";
                }
                TextItem textItem1 = new TextItem();
                textItem1.setValue("小计:");
                textItem1.setUnit("¥" + sum);
                ConfirmHelp.getInstance().setBottomAlignment(textItem1, tvSubtotal, activity);
            } else {
                //配送方式显示计算的总金额
                String amount = confirmBean.getAmount();
                String postFee = "";
                String heft = "";
                if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                    postFee = "0.00";
                    heft = "0.00";
                    mLinearLayoutHeft.setVisibility(View.GONE);
                    mLinearLayoutCarriage.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                        postFee = "0.00";
                    } else {
                        postFee = tvCarriage.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                        heft = "0.00";
                    } else {
                        heft = mTvHeft.getText().toString().replace("¥", "");
                    }
                }
                String couponMoney = "0";
                if (couponBean != null) {
                    couponMoney = couponBean.getDiscountMoney();
                }
                if (StringUtils.isEmpty(amount)) {
                    amount = "0.00";
                }
                if (StringUtils.isEmpty(postFee)) {
                    postFee = "0.00";
                }
                if (StringUtils.isEmpty(heft)) {
                    heft = "0.00";
                }
                // Example: amount 100.00, carriage ¥8.00, overweight ¥0.00 and a 10 coupon give
                // 98.00. A 20 coupon on 15.00 with no fees gives -5.00, which is shown as 0.00.
                BigDecimal endAmount = new BigDecimal(amount).add(new BigDecimal(postFee)).add(new BigDecimal(heft));
                BigDecimal bigDecimal = endAmount.subtract(new BigDecimal(couponMoney));
                total = bigDecimal.toString();
                if (total.contains("-")) {
                    total = "0.00";
                }
                tvTotal.setText("¥" + total);
                TextItem textItem1 = new TextItem();
                textItem1.setValue("小计:");
                textItem1.setUnit("¥" + total);
                ConfirmHelp.getInstance().setBottomAlignment(textItem1, tvSubtotal, activity);
                //判断是否在起配送金额外面
                if (isC2M || confirmBean.getStoreDeliveryInfo() == null) {
                    return;
                } else {
                    if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList())) {
                        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList = confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList();
                        for (int i = 0; i < configList.size(); i++) {
                            // Only the config whose id equals the app's current configId counts.
                            // Outside pickup, an order below its required amount turns the button
                            // into a prompt to add items and sets isGather; for example, required
                            // 30 and amount 20 give 差10起送,去凑单. Both values must parse as numbers.
                            if (StringUtils.isEquals(App.getContext().configId, configList.get(i).getConfigId())) {
                                if (deliveryBean.getType() != 3 && new BigDecimal(configList.get(i).getRequireAmount()).doubleValue() > BaseParser.parseDouble(confirmBean.getAmount())) {
                                    String del = new BigDecimal(configList.get(i).getRequireAmount()).subtract(new BigDecimal(confirmBean.getAmount())).toString();
                                    tvCommit.setText("差" + del + "起送,去凑单");
                                    isGather = true;
                                } else {
                                    tvCommit.setText("提交订单");
                                    isGather = false;
                                }
                            }
                        }
                    } else {
                        // Without config entries only pickup resets the button; other types keep
                        // the earlier text and isGather value.
                        if (deliveryBean.getType() == 3) {
                            tvCommit.setText("提交订单");
                            isGather = false;
                        }
                    }
                }
            }
        }
    }

    Boolean isGather() {
        return isGather;
    }

    /**
     * True when the first config's weight limit is positive and below the item total weight. For
     * example, limit 5000 with weight 6000 gives true, and limit 0 gives false. A missing limit
     * gives false, and an unparsable limit or weight is caught and gives false, but a null store
     * info throws.
     */
    Boolean isStoreWeight() {
        try {
            if (confirmBean.getStoreDeliveryInfo() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList = confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList();
                if (!ListUtils.isEmpty(configList)) {
                    if(!StringUtils.isEmpty(configList.get(0).getOrderWeightLimit())){
                        orderWeightLimit = Integer.parseInt(configList.get(0).getOrderWeightLimit());
                    }else {
                        return false;
                    }
                    int amount = Integer.parseInt(confirmBean.getItemTotalWeight());
                    if (orderWeightLimit > 0) {
                        return orderWeightLimit < amount;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the limit cached by the last isStoreWeight call that parsed one, or 0 before any
     * such call.
     */
    int getOrderWeightLimit() {
        return orderWeightLimit;
    }

    /**
     * Pickup minimum from the first self-pick config: VIP type 1 uses the plain amount, any other
     * type the VIP amount. Returns true when that minimum is positive and the order amount is
     * below it; for example, minimum 50 and amount 30 give true. Text that is not a number is
     * caught and gives false.
     */
    Boolean isPickPurchase() {
        try {
            if (confirmBean.getStoreDeliveryInfo() != null && confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
                if (!ListUtils.isEmpty(selfPickConfigVos)) {
                    if (LoginManager.getInstance().getUserInfo().getVipType().getVipType() == 1) {
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmount();
                    } else {
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmountVip();
                    }
                    if (StringUtils.isEmpty(initPurchaseAmount)) {
                        return false;
                    }
                    double allPickAmount = Double.parseDouble(initPurchaseAmount);
                    if (allPickAmount > 0) {
                        double amount = Double.parseDouble(confirmBean.getAmount());
                        return amount < allPickAmount;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    String getPurchaseAmount() {
        return initPurchaseAmount;
    }


    /**
     * True only when two or more self-pick configs exist; a missing config or an empty list gives
     * false.
     */
    Boolean selfPickConfigVosSize() {
        Boolean o2oOrC2m;
        if (confirmBean.getStoreDeliveryInfo() != null && confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
            if (!ListUtils.isEmpty(selfPickConfigVos)) {
                o2oOrC2m = selfPickConfigVos.size() == 1 ? false : true;
            } else {
                o2oOrC2m = false;
            }
        } else {
            o2oOrC2m = false;
        }

        return o2oOrC2m;
    }

    /**
     * C2M with a supplier-based result shows the supplier's post fee and hides the line when it is
     * exactly 0.00. C2M without one uses the store fee entries through dealO2O. Other orders go to
     * o2oFreight. Exceptions in the C2M branch are printed and leave the lines as they were.
     */
    void showFreight(ConfirmShopBean.StoreDeliveryInfoBean postFeeInfo) {
        //根据不同的情况显示运费
        if (isC2M) {
            try {
                mDealCarriage.setText("运费");
                if (confirmBean.isC2M()) {
                    ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfoBean = confirmBean.getSupplierDeliveryInfo();
                    if ("0.00".equals(supplierDeliveryInfoBean.getSupplierFreightInfo().getPostFee())) {
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                    } else {
                        mLinearLayoutCarriage.setVisibility(View.VISIBLE);
                    }
                    tvCarriage.setText("¥" + supplierDeliveryInfoBean.getSupplierFreightInfo().getPostFee());
                } else {
                    dealO2O(postFeeInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            o2oFreight(postFeeInfo);
        }
    }

    private void o2oFreight(ConfirmShopBean.StoreDeliveryInfoBean postFeeInfo) {
        // A single express title on a non-C2M result means a store order moved to express.
        // Overweight is zeroed and hidden, isC2M is set, and the store fee entry for the current
        // type fills the carriage.
        if (llAloneTilt.getVisibility() == View.VISIBLE && "快递配送".equals(tvAloneTilt.getText()) && !confirmBean.isC2M()) {
            //单门店，并且切换到C2M
            mLinearLayoutHeft.setVisibility(View.GONE);
            mLinearLayoutCarriage.setVisibility(View.VISIBLE);
            mDealCarriage.setText("运费");
            mTvHeft.setText("¥0.00");
            isC2M = true;
            dealO2O(postFeeInfo);
        } else {
            // Otherwise the first fee entry whose deliveryType equals the current type and has a
            // freight object is used; entries without one are skipped. With no match, both lines
            // stay unchanged.
            List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeInfoBeans = postFeeInfo.getPostFeeList();
            for (int i = 0; i < postFeeInfoBeans.size(); i++) {
                if (deliveryBean.getType() == postFeeInfoBeans.get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeInfoBeans.get(i).getDeliveryFreightVo();
                    if (deliveryFreightVo == null) {
                        continue;
                    }
                    // mExtraWeight is recorded before the isPick return, so submitsFreight still
                    // sends the overweight value for pickup.
                    mExtraWeight = deliveryFreightVo.getOverweight();
                    if (isPick) {
                        mLinearLayoutHeft.setVisibility(View.GONE);
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                        return;
                    }
                    // A base freight whose text is exactly 0.00 hides the carriage line and puts
                    // ¥0.00 in tvCarriage, which calculateAmount adds.
                    if (deliveryFreightVo.getBaseFreight().equals("0.00")) {
                        tvCarriage.setText("¥0.00");
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                    } else {
                        mLinearLayoutCarriage.setVisibility(View.VISIBLE);
                        // freeReason 0 charges the base freight. Reason 1 shows a platinum-member
                        // waiver with the price struck out. Reason 2 shows a free-above-threshold
                        // note. Reasons 1 and 2 put ¥0.00 in tvCarriage, and any other reason
                        // leaves tvCarriage as it was.
                        switch (deliveryFreightVo.getFreeReason()) {
                            case 0:
                                mDealCarriage.setText("基础运费");
                                tvCarriage.setText("¥" + deliveryFreightVo.getBaseFreight());
                                break;
                            case 1:
                                tvCarriage.setText("¥0.00");
                                if (StringUtils.isEmpty(deliveryFreightVo.getBaseFreight()) && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                    mDealCarriage.setText("基础运费");
                                    break;
                                }
                                String backGold = "基础运费(白金会员免运费¥" + deliveryFreightVo.getBaseFreight() + ")";
                                SpannableString  ss = new SpannableString(backGold);
                                // The prefix before ¥ is twelve characters, so the strike runs
                                // from the ¥ to just before the closing bracket; in
                                // 基础运费(白金会员免运费¥8.00) it covers ¥8.00. The first four characters
                                // get only the 14dp span, and the rest also carry the 12dp span.
                                ss.setSpan(new StrikethroughSpan(), 12, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(12, true), 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mDealCarriage.setText(ss);
                                break;
                            case 2:
                                if (StringUtils.isEquals(deliveryFreightVo.getDeliveryFreeAmount(), "0.00") && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                    String baseFreight = "基础运费";
                                    mDealCarriage.setText(baseFreight);
                                    tvCarriage.setText("¥0.00");
                                    break;
                                }
                                String baseFree = "基础运费(满" + deliveryFreightVo.getDeliveryFreeAmount() + "元免运费" + deliveryFreightVo.getBaseFreight() + ")";
                                SpannableString baseFreight = new SpannableString(baseFree);
                                // The strike covers the four characters before the closing
                                // bracket, for example 8.00 in 基础运费(满49元免运费8.00).
                                baseFreight.setSpan(new StrikethroughSpan(), baseFreight.length() - 5, baseFreight.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                baseFreight.setSpan(new AbsoluteSizeSpan(14, true), 0, baseFreight.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                baseFreight.setSpan(new AbsoluteSizeSpan(12, true), 4, baseFreight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mDealCarriage.setText(baseFreight);
                                tvCarriage.setText("¥0.00");
                                break;
                        }
                    }
                    // overweightFreeReason 0 charges the overweight fee, 1 shows the
                    // platinum-member waiver, and any other value hides the line with ¥0.00. A fee
                    // of exactly 0.00 hides the line and returns early.
                    switch (deliveryFreightVo.getOverweightFreeReason()) {
                        case 0:
                            if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                mTvHeft.setText("¥0.00");
                                mLinearLayoutHeft.setVisibility(View.GONE);
                                return;
                            }
                            mLinearLayoutHeft.setVisibility(View.VISIBLE);
                            // The item weight is divided by 1000 and rounded up to one decimal, so
                            // 5601 becomes 5.7 kg. The excess is that value minus baseWeight, so
                            // 5.7 with base 5 gives 0.7 kg.
                            String overWeight = "超重运费(订单总重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP)
                                    + "kg，共超重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP).subtract(new BigDecimal(deliveryFreightVo.getBaseWeight())) + "kg)";
                            mDealHeft.setText(ConfirmHelp.getInstance().dealTextView(overWeight));
                            mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                            break;
                        case 1:
                            if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                mTvHeft.setText("¥0.00");
                                mLinearLayoutHeft.setVisibility(View.GONE);
                                return;
                            } else if ("0.00".equals(deliveryFreightVo.getOverweightSavingFee())) {
                                mTvHeft.setText("¥0.00");
                                mLinearLayoutHeft.setVisibility(View.GONE);
                                return;
                            }
                            mLinearLayoutHeft.setVisibility(View.VISIBLE);
                            String backGoldOverWeight = "超重运费(共超重" + deliveryFreightVo.getOverweight() + "kg，白金会员免超重运费¥" + deliveryFreightVo.getOverweightSavingFee() + ")";
                            SpannableString ssOne = new SpannableString(backGoldOverWeight);
                            // The strike covers the five characters before the closing bracket,
                            // which is ¥3.00 when the saving is 3.00.
                            ssOne.setSpan(new StrikethroughSpan(), ssOne.length() - 6, ssOne.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssOne.setSpan(new AbsoluteSizeSpan(14, true), 0, ssOne.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssOne.setSpan(new AbsoluteSizeSpan(12, true), 4, ssOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mDealHeft.setText(ssOne);
                            mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                            break;
                        default:
                            mLinearLayoutHeft.setVisibility(View.GONE);
                            mTvHeft.setText("¥0.00");
                            break;
                    }
                    // Only the first matching entry with a freight object is processed.
                    return;
                }
            }
        }
    }

    /**
     * Uses the first fee entry that matches the current type. A post fee of exactly 0.00 hides the
     * line, and tvCarriage gets the fee in either case. A matching entry without a freight object
     * ends the search with nothing changed.
     */
    private void dealO2O(ConfirmShopBean.StoreDeliveryInfoBean postFeeInfo) {
        List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeInfoBeans = postFeeInfo.getPostFeeList();
        for (int i = 0; i < postFeeInfoBeans.size(); i++) {
            if (deliveryBean.getType() == postFeeInfoBeans.get(i).getDeliveryType()) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeInfoBeans.get(i).getDeliveryFreightVo();
                if (deliveryFreightVo != null) {
                    if ("0.00".equals(deliveryFreightVo.getPostFee())) {
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                    } else {
                        mLinearLayoutCarriage.setVisibility(View.VISIBLE);
                    }
                    tvCarriage.setText("¥" + deliveryFreightVo.getPostFee());
                    return;
                } else {
                    return;
                }
            }
        }
    }


    String extraWeight() {
        return mExtraWeight;
    }

    Boolean isC2MdefaultAddressCanService() {
        return isC2MdefaultAddressCanService;
    }

    CouponBean couponBean() {
        return couponBean;
    }

    /**
     * A coupon set here is kept by the next setTotalAmount instead of the first usable one.
     * Passing null lets setTotalAmount pick the first usable coupon again.
     */
    public void bindDiscountDialog(DiscountDialog mDiscountDialog, CouponBean couponBean) {
        this.mDiscountDialog = mDiscountDialog;
        this.couponBean = couponBean;
    }

    /**
     * Swaps in a refreshed server result. The views keep their old content until the deal methods
     * and setTotalAmount run again.
     */
    public void bindRefresh(ConfirmShopBean confirmBean) {
        this.confirmBean = confirmBean;
    }

    /**
     * Highlights the delivery tab, returns the pickup tab to 15sp normal grey with no background,
     * and sets type 2; it mirrors selectStorePick.
     */
    public void selectStoreDelivery() {
        storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        storeDelivery.setTextSize(17f);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storePick.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        storePick.setTextSize(15f);
        storePick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        storePick.setBackground(null);
        deliveryBean.setType(2);
    }

    public void selectStorePick() {
        dealPick();
    }

    //提交需要的数据
    public List<ConfirmSubmitOrderModule> buildSubmit(String deliverStartTime, String deliveryEndTime, int positon, EditText pName, EditText pPhone, List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos, TextView
            edOrderRemark, ConfirmOrderStockPop stockAdapter) {
        // Builds the single order request from the current state. Fee amounts come from the text
        // in tvCarriage and mTvHeft, so the screen must already show the freight for the chosen
        // delivery type.
        ConfirmSubmitOrderModule submitOrderModule = new ConfirmSubmitOrderModule();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = confirmBean.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfoBean = confirmBean.getSupplierDeliveryInfo();
        // 配送方式
        if (isC2M) {
            // C2M sends delivery type 1 and one extra fee of type 1 equal to overweight plus
            // carriage; for example, ¥8.00 and ¥2.00 give 10.00. If the supplier freight data is
            // missing, the catch falls back to the store freight fields.
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            deliveryBean.setDeliveryType(1);
            submitOrderModule.setDelivery(deliveryBean);
            List<ConfirmSubmitOrderModule.ExtraFeesBean> extraFeesBeens = new ArrayList<>();
            ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
            extraFeesBean.setType(1);
            String shipping;
            if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                shipping = "0.00";
            } else {
                shipping = tvCarriage.getText().toString().replace("¥", "");
            }
            String heft;
            if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                heft = "0.00";
            } else {
                heft = mTvHeft.getText().toString().replace("¥", "");
            }
            extraFeesBean.setExpense(new BigDecimal(heft).add(new BigDecimal(shipping)).toString());
            extraFeesBeens.add(extraFeesBean);
            submitOrderModule.setExtraFees(extraFeesBeens);
            try {
                submitOrderModule.setBaseFreight(String.valueOf(supplierDeliveryInfoBean.getSupplierFreightInfo().getBaseFreight()));
                submitOrderModule.setOtherFeeDetail(new Gson().toJson(supplierDeliveryInfoBean.getSupplierFreightInfo()));
                submitOrderModule.setOverweight("" + supplierDeliveryInfoBean.getSupplierFreightInfo().getOverweight());
                submitOrderModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
                submitOrderModule.setStartSendAmount(supplierDeliveryInfoBean.getSupplierFreightInfo().getDeliveryRequireAmount());
            } catch (Exception e) {
                e.printStackTrace();
                submitsFreight(submitOrderModule, storeInfo);
            }
        } else {
            // Store orders take the fee type and satisfied flag from the fee entry matching the
            // current type; if several entries match, the last one wins.
            submitsFreight(submitOrderModule, storeInfo);
            //不是c2m的数据特殊处理 2为门店配送 3为门店自提
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                if (this.deliveryBean.getType() == confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFeeBean = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getFreightFee();
                    submitOrderModule.setFeeType("" + freightFeeBean.getFeeType());
                    submitOrderModule.setSatisfied(freightFeeBean.isSatisfied());
                }
            }
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            deliveryBean.setDeliveryType(this.deliveryBean.getType());
            deliveryBean.setBespokeTimeFrom(deliverStartTime);
            deliveryBean.setBespokeTimeTo(deliveryEndTime);
            deliveryBean.setConfigId(App.getContext().configId);
            // For pickup, positon -1 means no point was chosen, so the first self-pick config is
            // sent. Otherwise the config at that index in the passed list is sent, and an index
            // outside the list sends no point. The point goes out as JSON with contact, address,
            // coordinates and name, plus the buyer's name and phone from the inputs.
            if (deliveryBean.getDeliveryType() == 3) {
                //自提
                if (positon == -1) {
                    //默认走 selfConfigVos
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
                    if (storeDeliveryConfig != null) {
                        if (!ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos1 = storeDeliveryConfig.getSelfPickConfigVos().get(0);
                            Map<String, Object> storeDeliveryInfoMap = new HashMap<>();
                            storeDeliveryInfoMap.put("channelId", selfPickConfigVos1.getChannelId());
                            storeDeliveryInfoMap.put("configId", selfPickConfigVos1.getConfigId());
                            storeDeliveryInfoMap.put("contactName", selfPickConfigVos1.getContactName());
                            storeDeliveryInfoMap.put("contactPhone", selfPickConfigVos1.getContactPhone());
                            storeDeliveryInfoMap.put("contactTel", selfPickConfigVos1.getContactTel());
                            storeDeliveryInfoMap.put("address", selfPickConfigVos1.getAddress());
                            storeDeliveryInfoMap.put("lat", selfPickConfigVos1.getLat());
                            storeDeliveryInfoMap.put("lng", selfPickConfigVos1.getLng());
                            storeDeliveryInfoMap.put("name", selfPickConfigVos1.getName());
                            deliveryBean.setStoreDeliveryInfo(new Gson().toJson(storeDeliveryInfoMap));
                            deliveryBean.setBuyerName(pName.getText().toString());
                            deliveryBean.setBuyerPhone(pPhone.getText().toString());
                        }
                    }
                } else {
                    //o2o的自提
                    if (!ListUtils.isEmpty(selfPickConfigVos)) {
                        for (int j = 0; j < selfPickConfigVos.size(); j++) {
                            if (j == positon) {
                                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos1 = selfPickConfigVos.get(j);
                                Map<String, Object> storeDeliveryInfoMap = new HashMap<>();
                                storeDeliveryInfoMap.put("channelId", selfPickConfigVos1.getChannelId());
                                storeDeliveryInfoMap.put("configId", selfPickConfigVos1.getConfigId());
                                storeDeliveryInfoMap.put("contactName", selfPickConfigVos1.getContactName());
                                storeDeliveryInfoMap.put("contactPhone", selfPickConfigVos1.getContactPhone());
                                storeDeliveryInfoMap.put("contactTel", selfPickConfigVos1.getContactTel());
                                storeDeliveryInfoMap.put("address", selfPickConfigVos1.getAddress());
                                storeDeliveryInfoMap.put("lat", selfPickConfigVos1.getLat());
                                storeDeliveryInfoMap.put("lng", selfPickConfigVos1.getLng());
                                storeDeliveryInfoMap.put("name", selfPickConfigVos1.getName());
                                deliveryBean.setStoreDeliveryInfo(new Gson().toJson(storeDeliveryInfoMap));
                                deliveryBean.setBuyerName(pName.getText().toString());
                                deliveryBean.setBuyerPhone(pPhone.getText().toString());
                            }
                        }
                    }
                }
            }
            submitOrderModule.setDelivery(deliveryBean);
            // One extra-fee entry per fee entry of the current type, carrying that entry's fee
            // type and the overweight plus carriage read from the screen.
            List<ConfirmSubmitOrderModule.ExtraFeesBean> extraFeesBeens = new ArrayList<>();
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean postFeeListBean = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i);
                if (postFeeListBean.getDeliveryType() == this.deliveryBean.getType()) {
                    ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
                    extraFeesBean.setType(postFeeListBean.getFreightFee().getFeeType());
                    String shipping;
                    if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                        shipping = "0.00";
                    } else {
                        shipping = tvCarriage.getText().toString().replace("¥", "");
                    }
                    String heft;
                    if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                        heft = "0.00";
                    } else {
                        heft = mTvHeft.getText().toString().replace("¥", "");
                    }
                    extraFeesBean.setExpense(new BigDecimal(heft).add(new BigDecimal(shipping)).toString());
                    extraFeesBeens.add(extraFeesBean);
                }
            }
            submitOrderModule.setExtraFees(extraFeesBeens);
        }
        // The overweight freight falls back to 0.00 when mTvHeft is empty or holds only the ¥
        // sign.
        if (StringUtils.isEmpty(mTvHeft.getText().toString().replace("¥", ""))) {
            submitOrderModule.setOverweightFreight("0.00");
        } else {
            submitOrderModule.setOverweightFreight(mTvHeft.getText().toString().replace("¥", ""));
        }
        submitOrderModule.setStoreId(storeInfo.getStoreId());
        // A deposit pre-sale order is sent as order type 10, and other orders use the server's
        // order type. The order source is fixed at 4.
        submitOrderModule.setOrderType(getDepositPreSaleInfo() != null ? "10" : confirmBean.getOrderType());
        submitOrderModule.setOrderSource("4");
        submitOrderModule.setLat("" + App.getContext().customerLat);
        submitOrderModule.setLng("" + App.getContext().customerLng);
        // The address id comes from the cart module when present, else from the buy-now module. An
        // id of 0 is replaced by the server's address id when an address exists.
        submitOrderModule.setAddressId(selectModule != null ? selectModule.getAddressId() : shopModule.getAddressId());
        if ("0".equals(submitOrderModule.getAddressId())) {
            if (confirmBean.getAddress() != null) {
                submitOrderModule.setAddressId("" + confirmBean.getAddress().getId());
            }
        }
        submitOrderModule.setBuyerRemark(edOrderRemark.getText().toString());
        // Real-name JSON (name, ID number and both image URLs cached by dealMailData) is sent only
        // for commodity types 1 and 2; otherwise an empty object is sent. unescapeJavaScript
        // undoes escapes that JSONObject.toString adds, such as \/ inside URLs.
        if (commodityType == 2 || commodityType == 1) {
            JSONObject object = new JSONObject();
            try {
                object.put("name", cdName);
                object.put("idCard", cdCad);
                object.put("idCardFrontUrl", frontImg);
                object.put("idCardBackUrl", sideImg);
                submitOrderModule.setRealInfo(StringEscapeUtils.unescapeJavaScript(object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitOrderModule.setRealInfo("{}");
        }
        if (stockAdapter != null) {
            submitOrderModule.setStockHandle("" + stockAdapter.getPosition());
        }
        // The discounts list always holds exactly one entry. It is empty when no coupon is
        // selected, and otherwise carries type 1 with the coupon's detail number.
        ConfirmSubmitOrderModule.DiscountsBean discountsBean = new ConfirmSubmitOrderModule.DiscountsBean();
        List<ConfirmSubmitOrderModule.DiscountsBean> discountsBeens = new ArrayList<>();
        if (couponBean != null) {
            discountsBean.setDiscountType("1");
            discountsBean.setDiscountNo(couponBean.getCouponDetailNo());
        }
        discountsBeens.add(discountsBean);
        submitOrderModule.setDiscounts(discountsBeens);
        List<ConfirmSubmitOrderModule.OrderItemsBean> orderItems = new ArrayList<>();
        // One order item per partition, carrying that partition's gift list; gifts are not sent as
        // separate items.
        for (int i = 0; i < confirmBean.getValidPartition().size(); i++) {
            ConfirmSubmitOrderModule.OrderItemsBean orderItemsBean = new ConfirmSubmitOrderModule.OrderItemsBean();
            ConfirmShopBean.ValidPartitionBean cartItemsBean = confirmBean.getValidPartition().get(i);
            orderItemsBean.setCommodityId(cartItemsBean.getCommodityId());
            orderItemsBean.setQuantity(cartItemsBean.getQuantity());
            orderItemsBean.setSkuId(cartItemsBean.getSkuId());
            orderItemsBean.setGifts(cartItemsBean.getGiftDetailVos());
            orderItems.add(orderItemsBean);
        }
        if (!StringUtils.isEmpty(groupOrderNo)) {
            submitOrderModule.setGroupOrderNo(groupOrderNo);
        }
        submitOrderModule.setOrderItems(orderItems);
        return Collections.singletonList(submitOrderModule);
    }

    /**
     * Store delivery (type 2) sends the entry's base freight and the whole freight object as JSON.
     * Pickup (type 3) sends 0.00 and an empty object. Only the first matching entry is used, and
     * exceptions are printed without stopping the build.
     */
    private void submitsFreight(ConfirmSubmitOrderModule submitOrderModule, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo) {
        //门店运费相关的提交数据
        try {
            ConfirmShopBean.StoreDeliveryInfoBean postFeeInfoBeans = confirmBean.getStoreDeliveryInfo();
            for (int i = 0; i < postFeeInfoBeans.getPostFeeList().size(); i++) {
                if ((postFeeInfoBeans.getPostFeeList().get(i).getDeliveryType() == 2 && deliveryBean.getType() == 2)) {
                    if (postFeeInfoBeans.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                        if (postFeeInfoBeans.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight() != null) {
                            submitOrderModule.setBaseFreight(postFeeInfoBeans.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight());
                        }
                        submitOrderModule.setOtherFeeDetail(new Gson().toJson(postFeeInfoBeans.getPostFeeList().get(i).getDeliveryFreightVo()));
                    }
                    break;
                } else if (postFeeInfoBeans.getPostFeeList().get(i).getDeliveryType() == 3 && deliveryBean.getType() == 3) {
                    submitOrderModule.setBaseFreight("0.00");
                    submitOrderModule.setOtherFeeDetail("{}");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overweight comes from the value o2oFreight recorded, or from the bound value; a null
        // value is sent as the text null.
        submitOrderModule.setOverweight("" + mExtraWeight);
        submitOrderModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
        submitOrderModule.setStartSendAmount(storeInfo.getStartSendAmount());
    }

    public void submitOrderSuccess(ConfirmSuccessBean data, ConfirmShopAdapter mShopAdapter) {
        //发送事件
        if (selectModule != null) {
            // Cart checkout posts event 6 with the cart ids taken from selectModule and copies
            // that module's delivery type into the result.
            AppEventBus.getInstance().post(6, ConfirmHelp.getInstance().selectCartIds(selectModule));
            data.setDeliveryType(selectModule.getDeliveryType());
        }
        if (shopModule != null) {
            // Buy-now orders take the delivery type from the single title when it shows: 快递配送
            // gives 1, 门店自提 gives 3, any other text gives 2. Otherwise the type comes from the
            // module. If both modules exist, this later value wins.
            if (llAloneTilt.getVisibility() == View.VISIBLE) {
                if ("快递配送".equals(tvAloneTilt.getText())) {
                    data.setDeliveryType(1);
                } else if ("门店自提".equals(tvAloneTilt.getText())) {
                    data.setDeliveryType(3);
                } else {
                    data.setDeliveryType(2);
                }
            } else {
                data.setDeliveryType(shopModule.getDeliveryType());
            }
        }
        Intent intent = new Intent(activity, PayActivity.class);
        // The order type falls back to 1 when it does not parse. The first adapter row's picture
        // goes to the pay screen, and this screen finishes after starting it.
        data.setOrderType(BaseParser.parseInt(1, confirmBean.getOrderType()));
        if (!ListUtils.isEmpty(mShopAdapter.getData())) {
            data.setPicUrl(mShopAdapter.getData().get(0).getPicUrl());
        }
        intent.putExtra("successBean", data);
        activity.startActivity(intent);
        activity.finish();
    }

    public void dealDefault() {
        // When an enabled pickup option exists, both fee texts become ¥0.00 and the overweight
        // line and notice are hidden. The carriage line stays visible except on points orders. The
        // store config must not be null.
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryListBeans = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
        for (int i = 0; i < supportDeliveryListBeans.size(); i++) {
            if (supportDeliveryListBeans.get(i).getType() == 3 && supportDeliveryListBeans.get(i).isIsEnable()) {
                mTvHeft.setText("¥0.00");
                tvCarriage.setText("¥0.00");
                mLinearLayoutHeft.setVisibility(View.GONE);
                mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
                mNotice.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void allExpiry() {
        // The dialog comes from DialogUtils and is shown only when isShowing reports false.
        final ExpiryDialog mExpiryDialog = DialogUtils.getInstance().getExpiryDialog(activity);
        if (!mExpiryDialog.isShowing()) {
            mExpiryDialog.show();
        }
    }

    public void portionExpiry(int addInvalidCount) {
        // The left button returns to the shop screen and closes this one. The right button
        // continues, calling modeDistribution on the activity unless the single pickup title
        // shows, and then dismisses. Tapping outside does not close the dialog.
        final HintDialog dialog = DialogUtils.getInstance().getHintDialog(activity, "温馨提示", "为您匹配的最近配送门店，共有" + addInvalidCount + "件商品失效，是否继续下单", "返回购物车", "继续购买", null);
        dialog.rightBold();
        dialog.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        dialog.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                dialog.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onRightClickListener() {
                if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                } else {
                    ((ConfirmOrderActivity) activity).modeDistribution();
                }
                dialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 赠品库存变化提示
     *
     * @param isNeedRefreshData 是否需要刷新数据
     */
    public void showHintDialog(final boolean isNeedRefreshData) {
        // The left button returns to the shop screen and closes this one. The right button
        // dismisses and passes isNeedRefreshData to the activity's dealContinueShopping.
        final HintDialog dialog = DialogUtils.getInstance().getHintDialog(activity, "赠品库存发生变化", "是否继续下单，选择继续将按照最优解分配商品", "返回购物车", "继续购买", null);
        dialog.rightBold();
        dialog.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        dialog.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                dialog.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onRightClickListener() {
                dialog.dismiss();
                ((ConfirmOrderActivity) activity).dealContinueShopping(isNeedRefreshData);
            }


            @Override
            public void onCentreClickListener() {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    //自提点导航
    public void dealNavigation(int pos, double lat, double lng) {
        // pos -1 opens navigation to the first pickup station of the first fee entry, and does
        // nothing when that entry has no stations. Any other pos uses the given coordinates.
        // Without fee entries nothing happens.
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            if (pos == -1) {
                //未选择时取第一个自提点
                if(!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList().get(0).getSelfPickStationConfigList())){
                    List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.SelfPickStationConfigList> selfPickStationConfigLists = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(0).getSelfPickStationConfigList();
                    DialogUtils.getInstance().getNaviDialog(selfPickStationConfigLists.get(0).getLat() + "", selfPickStationConfigLists.get(0).getLng() + "").show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
                }
            } else {
                //自己选择的自提点
                DialogUtils.getInstance().getNaviDialog(lat + "", lng + "").show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
            }
        }
    }

    public Intent startPickListActivity() {
        // Extras are added only when fee entries exist. The self-pick list is passed as
        // Serializable, so its elements must be serializable at run time; name carries the current
        // pickup-point label.
        Intent intent = new Intent(activity, PickListActivity.class);
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            intent.putExtra("selfPickConfigVos", (Serializable) confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos());
            intent.putExtra("name", pick_address.getText().toString());
        }
        return intent;
    }

    public void dealRealNameCd(RealNamePop realNamePop, List<RealNameResult> list, RelativeLayout rl_all_list) {
        // Two or more identities open the picker pop at the bottom and set the label to 切换.
        // Otherwise the label 修改 opens the real-name screen with the cached id, name and ID number
        // for editing, and any other label opens an empty real-name screen.
        if (list.size() >= 2) {
            realNamePop.setData(list);
            if (!realNamePop.isShowing()) {
                realNamePop.showAtLocation(rl_all_list, Gravity.BOTTOM, 0, 0);
            }
            tvClose.setText("切换");
        } else {
            if ("修改".equals(tvClose.getText().toString())) {
                tvClose.setText("修改");
                Intent intent = new Intent(activity, RealNameActivity.class);
                RealNameResult resultList = new RealNameResult();
                resultList.setId(id);
                resultList.setName(cdName);
                resultList.setIdCardNo(cdCad);
                intent.putExtra(RealNameActivity.REAL_NAME_ID, resultList);
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity, RealNameActivity.class));
            }
        }
    }

    public void dealPop(CheckOrderUseCouponPopWindow couponPopWindow, int position) {
        // Toggles the tapped coupon and clears every other one, so at most one stays checked, and
        // tapping the checked one leaves none checked. The pop then refreshes and closes.
        for (int i = 0; i < confirmBean.getUsableCoupons().size(); i++) {
            if (i == position) {
                if (confirmBean.getUsableCoupons().get(position).isCheck()) {
                    confirmBean.getUsableCoupons().get(position).setCheck(false);
                } else {
                    confirmBean.getUsableCoupons().get(position).setCheck(true);
                }
            } else {
                confirmBean.getUsableCoupons().get(i).setCheck(false);
            }
        }
        couponPopWindow.refreshData();
        couponPopWindow.dismiss();
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryTimeData(List<String> dayItems, List<List<String>> timeItems, TextView aTime, TextView pTime, int options1, int options2) {
        // day is dayItems[options1] and time is timeItems[options1][options2]. A null, empty or
        // "null" time returns with nothing changed. A time such as 09:00 - 10:00 is split at " -
        // ", and each half, with spaces removed and :00 appended, follows the first
        // space-separated token of day, giving a start of 09:00:00.
        String day = null;
        String time = null;
        if (!ListUtils.isEmpty(dayItems)) {
            day = dayItems.get(options1);
        }
        if (!ListUtils.isEmpty(timeItems)) {
            time = timeItems.get(options1).get(options2);
        }
        if (time == null || time.equals("") || time.equals("null")) {
            return;
        } else {
            String str[] = time.split(" - ");
            deliveryStartTime = new StringTokenizer(day, " ").nextToken() + " " + str[0].replaceAll(" ", "") + ":00";
            deliveryEndTime = new StringTokenizer(day, " ").nextToken() + " " + str[1].replaceAll(" ", "") + ":00";
            String substring;
            // The label takes characters 5 to 10 of day when it contains the weekday word 星期, and
            // characters 5 to 15 otherwise; a shorter day text throws
            // StringIndexOutOfBoundsException.
            if (day.contains("星期")) {
                substring = day.substring(5, 10);
            } else {
                substring = day.substring(5, 15);
            }
            // Store delivery writes the delivery time label, and every other type writes the
            // pickup label. Both labels get the main colour regardless.
            if (deliveryBean.getType() == 2) {
                aTime.setText(substring + " " + time);
            } else {
                pTime.setText(substring + " " + time);
            }
            pTime.setTextColor(activity.getResources().getColor(R.color.main_color));
            aTime.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Replaces the value dealMailData found; buildSubmit reads it to decide whether real-name info
     * is sent.
     */
    public void refreshCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    /**
     * Fills the buy-now request with the chosen address, delivery config and store plus the app's
     * current coordinates, changing the bound module itself and returning it.
     */
    public BuyShopNowModule buyShopNowParam(String addressId, String deliveryId, String storeId) {
        shopModule.setAddressId(addressId);
        shopModule.setDeliveryConfigId(deliveryId);
        shopModule.setStoreId(storeId);
        shopModule.setLat(String.valueOf(App.getContext().customerLat));
        shopModule.setLng(String.valueOf(App.getContext().customerLng));
        return shopModule;
    }

    /**
     * Same as buyShopNowParam for the cart request; selectModule must be non-null here.
     */
    public ConfirmSubmitModule shopNowParam(String addressId, String deliveryId, String storeId) {
        selectModule.setAddressId(addressId);
        selectModule.setDeliveryConfigId(deliveryId);
        selectModule.setStoreId(storeId);
        selectModule.setLat(String.valueOf(App.getContext().customerLat));
        selectModule.setLng(String.valueOf(App.getContext().customerLng));
        return selectModule;
    }


    /**
     * Like dealDefault but without checking the pickup option, and it also records isPick, which
     * makes o2oFreight hide both fee lines.
     */
    public void pickDefault(boolean isPick) {
        this.isPick = isPick;
        mTvHeft.setText("¥0.00");
        tvCarriage.setText("¥0.00");
        mLinearLayoutHeft.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
        mNotice.setVisibility(View.GONE);
    }

    /**
     * Sends an analytics event for status 2 (delivery tab) or 3 (pickup tab); other values send
     * nothing.
     */
    public void zhugeSdk(int status) {
        switch (status) {
            case 2:
                ZhugeSDK.getInstance().track(activity, "order-confirm_delivery_click");
                break;
            case 3:
                ZhugeSDK.getInstance().track(activity, "order-confirm_self-collect_click");
                break;
        }
    }

    /**
     * A non-zero points price hides every money-related row and shows the points row with the
     * amount; zero changes nothing.
     */
    public void dealIntegral(int integral, ConstraintLayout mLinearLayoutDiscount, ConstraintLayout shopPrice, ConstraintLayout coupon, ConstraintLayout constraintAmount, ConstraintLayout orderRemark, ConstraintLayout constraintIntegral, TextView tvIntegral) {
        if (integral != 0) {
            mLinearLayoutHeft.setVisibility(View.GONE);
            mLinearLayoutCarriage.setVisibility(View.GONE);
            mLinearLayoutDiscount.setVisibility(View.GONE);
            shopPrice.setVisibility(View.GONE);
            coupon.setVisibility(View.GONE);
            constraintAmount.setVisibility(View.GONE);
            orderRemark.setVisibility(View.GONE);
            constraintIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText("" + integral);
        }
    }

    public void dealActualIntegral(int timeCodeIntegral, LinearLayout llTotalIntegral, LinearLayout llUnAvailableIntegral, TextView tvUnAvailableIntegral) {
        // A non-zero value hides the total-points row and shows the unavailable-points row with
        // that number; zero changes nothing.
        if (timeCodeIntegral != 0) {
            llTotalIntegral.setVisibility(View.GONE);
            llUnAvailableIntegral.setVisibility(View.VISIBLE);
            tvUnAvailableIntegral.setText("" + timeCodeIntegral);
        }
    }

    public PayModule getPayIntegralParams() {
        // Only the payment channel INTEGRAL is set; all other PayModule fields stay at their
        // defaults.
        PayModule payModule = new PayModule();
        payModule.setPayChannel("INTEGRAL");
        return payModule;
    }

    public void setPick(boolean isPick) {
        this.isPick = isPick;
    }

    /**
     * 定金预售处理
     */
    public void dealDepositPreSale() {
        // With pre-sale info, the deposit text, deduction text, deposit price, final-payment text
        // and final price are shown. The protocol row is hidden when isReturnDeposit is true and
        // shown otherwise. Without pre-sale info both rows are hidden, and a null confirmBean
        // changes nothing.
        if (confirmBean != null) {
            ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
            if (depositPreSaleInfo != null) {
                constraintEarnest.setVisibility(View.VISIBLE);
                tvEarnest.setText(depositPreSaleInfo.getDepositText());
                tvStartPrice.setText(depositPreSaleInfo.getDepositDeductionText());
                tvStartPayPrice.setText("¥" + depositPreSaleInfo.getDepositPrice());
                tvPaymentTime.setText(depositPreSaleInfo.getFinalPayText());
                tvPaymentPrice.setText("¥" + depositPreSaleInfo.getDepositFinalPrice());
                constraintShopProtocol.setVisibility(depositPreSaleInfo.isReturnDeposit() ? View.GONE : View.VISIBLE);
            } else {
                constraintEarnest.setVisibility(View.GONE);
                constraintShopProtocol.setVisibility(View.GONE);
            }
        }
    }

    private ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo getDepositPreSaleInfo() {
        // Only the first promotion of the first partition is checked, so pre-sale info on any
        // other item is not seen. Any exception gives null.
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = null;
        try {
            List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
            if (!ListUtils.isEmpty(validPartition)) {
                ConfirmShopBean.ValidPartitionBean validPartitionBean = validPartition.get(0);
                List<ConfirmShopBean.ValidPartitionBean.PromotionInfosBean> promotionInfos = validPartitionBean.getPromotionInfos();
                if (!ListUtils.isEmpty(promotionInfos)) {
                    ConfirmShopBean.ValidPartitionBean.PromotionInfosBean promotionInfosBean = promotionInfos.get(0);
                    depositPreSaleInfo = promotionInfosBean.getDepositPreSaleInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return depositPreSaleInfo;
    }

    public boolean isReturnDeposit() {
        // Returns false when there is no pre-sale info; otherwise returns the info's
        // isReturnDeposit value.
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
        return depositPreSaleInfo != null ? depositPreSaleInfo.isReturnDeposit() : false;
    }
}
