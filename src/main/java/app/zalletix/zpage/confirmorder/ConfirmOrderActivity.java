/*
 * initData reads the checkout from the intent and hands the bound views and beans to a
 * ConfirmOrder instance; showData then redraws every block from the current checkout. A change of
 * address, delivery mode or pickup point calls modeDistribution, which asks ConfirmOrderPresenter
 * for a fresh checkout. The presenter answers through the ConfirmContact.View callbacks, and
 * refresh swaps confirmBean and redraws. submit runs a chain of guards before the presenter
 * creates the order; after that, points orders are paid here and the rest are handed to
 * ConfirmOrder. The type of deliveryBean, 2 for store delivery and 3 for pickup, is the state most
 * branches read.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.common.utils.Convert;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.model.javabean.CouponBean;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.PrepayDialog;
import app.zalletix.view.customeview.dialog.SelfSatisfyDialog;
import app.zalletix.view.customeview.dialog.StoreOverweightDialog;
import app.zalletix.view.customeview.pop.CheckOrderUseCouponPopWindow;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.confirmorder.adapter.ConfirmInvalidShopAdapter;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.confirmorder.contact.ConfirmContact;
import app.zalletix.zpage.confirmorder.contact.ConfirmOrderPresenter;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.product.ProductListActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order confirmation: address (or self pickup), delivery mode, the goods, coupon, remark, totals;
 * submitting creates the order and goes on to payment (points orders are paid with points at
 * once). The screen's rules live in ConfirmOrder; this activity binds its views to it and runs
 * the requests of ConfirmOrderPresenter.
 * Extras: "confirmBean" (the checkout), "confirmType" ("addCart" with "module", or "buyNow" with
 * "buyNowModule"), "type" (C2M), "msg" (a tip), "commodityType", "groupOrderNo".
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmContact.View {

    /**
     * Every bottom pop-up on this screen is shown against this root view.
     */
    @BindView(R.id.ll_confirm_order_activity_root)
    RelativeLayout root;
    @BindView(R.id.ll_confirm_order_activity_address_delivery)
    RelativeLayout llDelivery;
    @BindView(R.id.tv_confirm_order_activity_name)
    TextView aName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_confirm_order_activity_phone)
    TextView aPhone;
    @BindView(R.id.tv_confirm_order_activity_address)
    TextView aAddress;
    @BindView(R.id.tv_confirm_order_activity_delivery_time)
    TextView aTime;
    @BindView(R.id.ll_confirm_order_activity_delivery_time)
    RelativeLayout llATime;
    @BindView(R.id.ll_confirm_order_activity_address_time)
    LinearLayout llTime;
    @BindView(R.id.ll_confirm_order_activity_address_pickUp)
    LinearLayout llPickUp;
    @BindView(R.id.et_confirm_order_activity_address_pickUp_name)
    EditText pName;
    @BindView(R.id.et_confirm_order_activity_address_pickUp_phone)
    EditText pPhone;
    @BindView(R.id.tv_confirm_order_activity_address_pickUp_time)
    TextView pTime;
    @BindView(R.id.tv_confirm_order_activity_address_pickUp_address)
    TextView pAddress;
    @BindView(R.id.tv_confirm_order_activity_pickUp_call)
    TextView pCall;
    @BindView(R.id.tv_confirm_order_activity_c2m)
    TextView tvC2M;
    @BindView(R.id.tv_confirm_order_activity_storeName)
    TextView tvStoreName;
    @BindView(R.id.pick_address)
    TextView pick_address;
    @BindView(R.id.pick_name)
    TextView pick_name;
    @BindView(R.id.iv_item_shop_cart_place)
    TextView cartPlace;
    @BindView(R.id.ll_confirm_order_activity_valid)
    LinearLayout llValid;
    @BindView(R.id.ll_confirm_order_activity_invalid)
    LinearLayout llInValid;
    @BindView(R.id.rv_confirm_order_activity_shop)
    RecyclerView rvShop;
    @BindView(R.id.rv_confirm_order_activity_invalidShop)
    RecyclerView rvInvalidShop;
    @BindView(R.id.addressCut)
    ImageView addressCut;
    @BindView(R.id.ll_confirm_order_activity_discount)
    ConstraintLayout mLinearLayoutDiscount;
    @BindView(R.id.ll_confirm_order_activity_coupon)
    ConstraintLayout coupon;
    @BindView(R.id.tv_confirm_order_activity_couponNum)
    TextView tvCouponNum;
    @BindView(R.id.iv_confirm_order_activity_coupon)
    TextView ivCoupon;
    @BindView(R.id.tv_confirm_order_activity_amount)
    TextView tvAmount;
    @BindView(R.id.tv_confirm_order_activity_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_confirm_order_activity_heft)
    TextView mTvHeft;
    @BindView(R.id.ll_confirm_order_activity_heft)
    ConstraintLayout mLinearLayoutHeft;
    @BindView(R.id.ll_confirm_order_activity_carriage)
    ConstraintLayout mLinearLayoutCarriage;
    @BindView(R.id.ll_confirm_order_activity_amount)
    ConstraintLayout shopPrice;
    @BindView(R.id.constraintSubtotal)
    ConstraintLayout constraintSubtotal;
    @BindView(R.id.order_remark)
    ConstraintLayout orderRemark;
    @BindView(R.id.constraintIntegral)
    ConstraintLayout constraintIntegral;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tv_confirm_order_activity_discount)
    TextView mDiscount;
    @BindView(R.id.tv_deal_carriage)
    TextView mDealCarriage;
    @BindView(R.id.tv_deal_heft)
    TextView mDealHeft;
    @BindView(R.id.tv_notice)
    TextView mNotice;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_confirm_order_activity_total)
    TextView tvTotal;
    @BindView(R.id.tv_confirm_order_activity_commit)
    TextView tvCommit;
    @BindView(R.id.tv_confirm_order_activity_bj)
    TextView mTextViewBj;
    @BindView(R.id.ll_confirm_order_activity_bj)
    ConstraintLayout mRelativeLayoutBj;
    @BindView(R.id.rl_address_build)
    RelativeLayout mAddressBuild;
    @BindView(R.id.rl_address_details)
    ConstraintLayout mAddressDetails;
    @BindView(R.id.pickRoot)
    RelativeLayout pickRoot;
    @BindView(R.id.sumTotal)
    ConstraintLayout sumTotal;
    @BindView(R.id.storeDelivery)
    TextView storeDelivery;
    @BindView(R.id.storePick)
    TextView storePick;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.edOrderRemark)
    TextView edOrderRemark;
    @BindView(R.id.llTilt)
    ConstraintLayout llTilt;
    @BindView(R.id.storePickPhoneTop)
    TextView storePickPhoneTop;
    @BindView(R.id.scrollView)
    SpringScrollView scrollView;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.ivAccountBg)
    ImageView ivAccountBg;
    @BindView(R.id.icon)
    ImageView storeDeliveryArrows;
    @BindView(R.id.stockLayout)
    ConstraintLayout stockLayout;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.allTotal)
    TextView allTotal;
    @BindView(R.id.tvAloneTilt)
    TextView tvAloneTilt;
    @BindView(R.id.llAloneTilt)
    RelativeLayout llAloneTilt;
    @BindView(R.id.rl_realName)
    RelativeLayout rlRealName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.rlAgreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tvReplenish)
    TextView tvReplenish;
    @BindView(R.id.btn_rl_address_build)
    TextView newAddress;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.llActual)
    LinearLayout llActual;
    @BindView(R.id.llIntegral)
    LinearLayout llIntegral;
    @BindView(R.id.tvActualIntegral)
    TextView tvActualIntegral;
    @BindView(R.id.constraintShopProtocol)
    ConstraintLayout constraintShopProtocol;
    @BindView(R.id.btnSwitch)
    SwitchButton btnSwitch;
    @BindView(R.id.constraintEarnest)
    ConstraintLayout constraintEarnest;
    @BindView(R.id.tvEarnest)
    TextView tvEarnest;
    @BindView(R.id.tvStartPrice)
    TextView tvStartPrice;
    @BindView(R.id.tvStartPayPrice)
    TextView tvStartPayPrice;
    @BindView(R.id.tvPaymentTime)
    TextView tvPaymentTime;
    @BindView(R.id.tvPaymentPrice)
    TextView tvPaymentPrice;

    /**
     * Holds the screen's rules together with the views and beans handed to it in initData, so its
     * bind calls must run before showData uses it.
     */
    private final ConfirmOrder confirmOrder = new ConfirmOrder();
    /**
     * The same instance is passed to ConfirmOrder in bindTitleSelect, so both read one delivery
     * mode. The tab clicks, submit and the re-checkout request all go by its type.
     */
    private final ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean = new ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean();
    private ConfirmOrderPresenter presenter;
    private ConfirmShopBean confirmBean;
    private ConfirmSubmitModule selectModule;
    private BuyShopNowModule shopModule;
    private String confirmType;
    private ConfirmShopAdapter mShopAdapter;
    private ConfirmInvalidShopAdapter mInvalidShopAdapter;
    private CheckOrderUseCouponPopWindow couponPopWindow;
    private DiscountDialog mDiscountDialog;
    private LimitingDialog limitingDialog;
    private ConfirmOrderStockPop stockPop;
    private RealNamePop realNamePop;
    /**
     * Final and passed both to ConfirmOrder and to the discount dialog, so both always see the
     * same list's contents.
     */
    private final List<DiscountResult> mDiscountResultList = new ArrayList<>();
    /**
     * Sent with every re-checkout. It comes from the checkout's address in showData or from the
     * address list's result, and each showData overwrites it from the checkout it draws.
     */
    private String addressId;
    private static final int REQUEST_PICK = 100;
    /** The address list in its selection mode (ExpiryDialog starts it with the same code). */
    private static final int REQUEST_ADDRESS = 2;
    /**
     * Index into pickPoints(); it is 0 until a point comes back from the pickup list. The call
     * button and the submitted order both use it.
     */
    private int pickPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_confirm_order, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("确认订单");
        // Created here, before any click or callback can reach it.
        presenter = new ConfirmOrderPresenter(this, this);
        limitingDialog = new LimitingDialog(this);
        mDiscountDialog = new DiscountDialog(this);
        stockPop = new ConfirmOrderStockPop(this);
        rvInvalidShop.setLayoutManager(new LinearLayoutManager(this));
        // Registered here and unregistered in onDestroy; onEvent runs on the main thread.
        AppEventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    /** Event 7: the identity entered on RealNameActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter event) {
        // Both the code and the payload type must match, so an event 7 carrying other data is
        // ignored.
        if (event.getEventCode() == 7 && event.getData() instanceof RealNameResult) {
            RealNameResult entered = (RealNameResult) event.getData();
            useIdentity(entered.getId(), entered.getName(), entered.getIdCardNo(), entered.getIdCardFrontUrl(), entered.getIdCardBackUrl());
        }
    }

    /** The chosen or entered identity goes first among the checkout's identities, which the real-name row shows and the order sends. */
    private void useIdentity(String id, String name, String idCard, String idCardFrontUrl, String idCardBackUrl) {
        // Without an identity list the entered identity is dropped. Entering the same one twice
        // adds it twice, the newest first.
        if (confirmBean.getCustomerIdentities() == null) return;
        confirmBean.getCustomerIdentities().add(0, new ConfirmShopBean.CustomerIdentities(id, name, idCard, idCardFrontUrl, idCardBackUrl));
        // Redraws the real-name row so it shows the identity just put first.
        confirmOrder.dealMail(true);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        confirmBean = (ConfirmShopBean) intent.getSerializableExtra("confirmBean");
        confirmType = intent.getStringExtra("confirmType");
        selectModule = (ConfirmSubmitModule) intent.getSerializableExtra("module");
        shopModule = (BuyShopNowModule) intent.getSerializableExtra("buyNowModule");
        // Without a checkout or a confirm type there is nothing to show; the return is needed
        // because finish does not stop this method.
        if (confirmBean == null || confirmType == null) {
            finish();
            return;
        }
        // The cart's module wins over buy now, and with neither the mode is 2. Only 3 stays
        // pickup: a module type of 3 gives 3, while any other value, such as 1, becomes 2.
        int deliveryType = selectModule != null ? selectModule.getDeliveryType() : shopModule != null ? shopModule.getDeliveryType() : 2;
        deliveryBean.setType(deliveryType == 3 ? 3 : 2);
        // buy now starts in the mode the tabs show, as the cart's settle gives its module one; the order's pay page reads it
        if (shopModule != null) shopModule.setDeliveryType(deliveryBean.getType());
        // All bind calls run once here; later checkouts reach ConfirmOrder only through
        // bindRefresh, so the views and lists given here stay the ones it draws into.
        confirmOrder.bindTitleView(this, llTilt, tvAloneTilt, llAloneTilt);
        confirmOrder.bindTitleSelect(storeDelivery, storePick, rl_address, deliveryBean);
        confirmOrder.bindAddressView(mAddressBuild, mAddressDetails, aName, aPhone, aAddress, pickRoot, storeDeliveryArrows, ivAccountBg, storePickPhoneTop);
        // The discounts start from the shared list, a zero amount and an empty map.
        confirmOrder.bindDiscountSource(mDiscountResultList, BigDecimal.ZERO, new HashMap<>(), mDiscount, mTextViewBj, mRelativeLayoutBj);
        confirmOrder.bindAddressTime(view1, pCall, llPickUp, llDelivery, cartPlace, mLinearLayoutCarriage, llATime, stockLayout, mNotice, llTime);
        confirmOrder.bindMailView(rlRealName, rlAgreement, tvCheck, tvRealName, tvClose, tvReplenish);
        confirmOrder.bindData(LoginManager.getInstance().getUserInfo(), confirmType, intent.getStringExtra("groupOrderNo"),
                intent.getBooleanExtra("type", false), intent.getStringExtra("msg"), confirmBean, selectModule, shopModule);
        confirmOrder.bindCouponsView(tvStoreName, pick_address, newAddress, pick_name, tvCouponNum, ivCoupon, tvAmount, mDiscountDialog, false, false, coupon);
        // The freight starts at "0" until a checkout fills it in.
        confirmOrder.bindFreightView(mDealCarriage, tvCarriage, "0", mLinearLayoutHeft, mDealHeft, mTvHeft);
        confirmOrder.bindAmountView(tvTotal, tvCommit, tvSubtotal, false);
        confirmOrder.bindPrepay(constraintShopProtocol, btnSwitch, constraintEarnest, tvEarnest, tvStartPrice, tvStartPayPrice, tvPaymentTime, tvPaymentPrice);
        // -1 when the extra is absent.
        confirmOrder.refreshCommodityType(intent.getIntExtra("commodityType", -1));
        if (!TextUtils.isEmpty(intent.getStringExtra("msg"))) {
            ToastCenter.init().showCenter(intent.getStringExtra("msg"));
        }
        showData();
    }

    /** Fills every block from the current checkout. */
    private void showData() {
        ConfirmShopBean.AddressBean address = confirmBean.getAddress();
        // A checkout without an address leaves addressId null, and the re-checkout is then sent
        // without one.
        addressId = address != null ? address.getId() : null;
        confirmOrder.differentShop();
        confirmOrder.dealTitle();
        confirmOrder.dealAloneTilt();
        confirmOrder.dealMail(true);
        confirmOrder.dealAddress();
        // Pickup shows the pickup block and picks a default point; any other mode shows store
        // delivery and turns pickup off.
        if (deliveryBean.getType() == 3) {
            confirmOrder.pickShow();
            confirmOrder.pickDefault(true);
        } else {
            confirmOrder.storeShow();
            confirmOrder.setPick(false);
        }
        // a supplier's parcel (C2M) has no store delivery time and no pickup
        if (getIntent().getBooleanExtra("type", false)) confirmOrder.s2mShow();
        confirmOrder.dealLayout();
        // The stored notice is JSON parsed into a NoticeResult, and it is shown only when the mode
        // is not pickup.
        if (!StringUtils.isEmpty(Constants.getNotice()) && deliveryBean.getType() != 3) {
            confirmOrder.showNotice(Convert.fromJson(Constants.getNotice(), NoticeResult.class));
        }
        List<ConfirmShopBean.ValidPartitionBean> rows = confirmOrder.dealData();
        // several goods show as a strip of pictures, as the order list shows them, with their count that leads to their list
        rvShop.setLayoutManager(new LinearLayoutManager(this, rows.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        // The adapters are created once and later only given new data, so a refresh keeps the same
        // adapter on the list.
        if (mShopAdapter == null) {
            mShopAdapter = new ConfirmShopAdapter(rows);
            rvShop.setAdapter(mShopAdapter);
        } else {
            mShopAdapter.setNewData(rows);
        }
        // The count row that opens the goods list shows only when there are at least two rows.
        findViewById(R.id.ll).setVisibility(rows.size() > 1 ? View.VISIBLE : View.GONE);
        allTotal.setText("共" + confirmOrder.allTotal() + "件");
        llInValid.setVisibility(ListUtils.isEmpty(confirmBean.getInvalidPartition()) ? View.GONE : View.VISIBLE);
        if (mInvalidShopAdapter == null) {
            mInvalidShopAdapter = new ConfirmInvalidShopAdapter(R.layout.item_shop_cart_fragment_item_exception_new, confirmBean.getInvalidPartition());
            rvInvalidShop.setAdapter(mInvalidShopAdapter);
        } else {
            mInvalidShopAdapter.setNewData(confirmBean.getInvalidPartition());
        }
        // Passes the coupon now checked, or null when none is.
        confirmOrder.bindDiscountDialog(mDiscountDialog, checkedCoupon());
        confirmOrder.setTotalAmount();
        confirmOrder.dealIntegral(confirmBean.getIntegral(), mLinearLayoutDiscount, shopPrice, coupon, constraintSubtotal, orderRemark, constraintIntegral, tvIntegral);
        confirmOrder.dealDepositPreSale();
        // No valid goods at all triggers allExpiry. Otherwise any invalid goods trigger
        // portionExpiry with their count, for example 3 invalid rows give portionExpiry(3). With
        // neither, nothing is shown.
        if (ListUtils.isEmpty(confirmBean.getValidPartition())) {
            confirmOrder.allExpiry();
        } else if (!ListUtils.isEmpty(confirmBean.getInvalidPartition())) {
            confirmOrder.portionExpiry(confirmBean.getInvalidPartition().size());
        }
    }

    /**
     * The first checked coupon among the usable ones, or null when the list is null or none is
     * checked.
     */
    private CouponBean checkedCoupon() {
        if (confirmBean.getUsableCoupons() != null) {
            for (CouponBean bean : confirmBean.getUsableCoupons()) {
                if (bean.isCheck()) return bean;
            }
        }
        return null;
    }

    /** Checks the order out again for the current address and delivery mode. */
    public void modeDistribution() {
        String configId = App.getContext().configId;
        // Expects the checkout to carry store delivery info with a store info; without them this
        // line throws.
        String storeId = confirmBean.getStoreDeliveryInfo().getStoreInfo().getStoreId();
        // Buy now is used only when confirmType is "buyNow" and its module exists; otherwise the
        // cart's module is used. With neither, no request is sent. The module gets the current
        // mode before its request is built.
        if ("buyNow".equals(confirmType) && shopModule != null) {
            shopModule.setDeliveryType(deliveryBean.getType());
            presenter.buyShopNow(confirmOrder.buyShopNowParam(addressId, configId, storeId), false);
        } else if (selectModule != null) {
            selectModule.setDeliveryType(deliveryBean.getType());
            presenter.checkOrder(confirmOrder.shopNowParam(addressId, configId, storeId), false);
        }
    }

    /** After a gift's stock changed: checks out again, or submits as things stand. */
    public void dealContinueShopping(boolean isNeedRefreshData) {
        // true checks the order out again and waits for the new checkout; false runs submit, whose
        // guards all apply again.
        if (isNeedRefreshData) {
            modeDistribution();
        } else {
            submit();
        }
    }

    @OnClick({R.id.tv_confirm_order_activity_delivery_time, R.id.ll_confirm_order_activity_delivery_time, R.id.ll_confirm_order_activity_address_time,
            R.id.tv_confirm_order_activity_pickUp_call, R.id.pick_name, R.id.addressCut, R.id.ll_confirm_order_activity_discount,
            R.id.ll_confirm_order_activity_coupon, R.id.tv_confirm_order_activity_commit, R.id.rl_address_build, R.id.rl_address_details,
            R.id.pickRoot, R.id.sumTotal, R.id.storeDelivery, R.id.storePick, R.id.edOrderRemark, R.id.storePickPhoneTop, R.id.stockLayout,
            R.id.rl_realName, R.id.tvCheck, R.id.btn_rl_address_build, R.id.back, R.id.constraintShopProtocol, R.id.orderLayout, R.id.ll})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.storeDelivery:
                // Tapping the tab already chosen does nothing, so no needless re-checkout is sent.
                if (deliveryBean.getType() != 2) {
                    confirmOrder.selectStoreDelivery();
                    confirmOrder.zhugeSdk(2);
                    modeDistribution();
                }
                break;
            case R.id.storePick:
                if (deliveryBean.getType() != 3) {
                    confirmOrder.selectStorePick();
                    confirmOrder.zhugeSdk(3);
                    modeDistribution();
                }
                break;
            case R.id.rl_address_build:
            case R.id.btn_rl_address_build:
            case R.id.rl_address_details:
            case R.id.addressCut:
                // Every address row first fetches the address list; the answer arrives in
                // isHasAddressList or addressListError.
                presenter.getAddressList();
                break;
            case R.id.ll_confirm_order_activity_coupon:
                showCoupons();
                break;
            case R.id.ll_confirm_order_activity_discount:
                // The dialog gets the current discounts each time before it shows.
                mDiscountDialog.setData(mDiscountResultList);
                mDiscountDialog.showAtLocation(root, android.view.Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pickRoot:
                // The chosen point comes back in onActivityResult with REQUEST_PICK.
                startActivityForResult(confirmOrder.startPickListActivity(), REQUEST_PICK);
                break;
            case R.id.stockLayout:
                stockPop.showAtLocation(root, android.view.Gravity.BOTTOM, 0, 0);
                break;
            case R.id.orderLayout:
            case R.id.ll:
                startActivity(new Intent(this, ProductListActivity.class).putExtra("extra_data", confirmBean));
                break;
            case R.id.rl_realName:
                // The list comes back in getRealNameCdList.
                presenter.getRealNameCdList(String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()));
                break;
            case R.id.storePickPhoneTop:
            case R.id.tv_confirm_order_activity_pickUp_call:
                // the chosen pickup point's phone, in the dialler
                if (!ListUtils.isEmpty(pickPoints())) UIHelper.startToPhone(this, pickPoints().get(pickPosition).getContactTel());
                break;
            case R.id.tvCheck:
                // The text toggles the agreement box that submit requires.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.constraintShopProtocol:
                // Tapping the row toggles the deposit switch that submit reads.
                btnSwitch.setChecked(!btnSwitch.isChecked());
                break;
            case R.id.tv_confirm_order_activity_commit:
                submit();
                break;
            default:
                break;
        }
    }

    private void showCoupons() {
        // Without usable coupons no pop-up opens.
        if (ListUtils.isEmpty(confirmBean.getUsableCoupons())) return;
        // The pop-up and its listener are made once; only its data is set again on every show.
        if (couponPopWindow == null) {
            couponPopWindow = new CheckOrderUseCouponPopWindow(this);
            couponPopWindow.setOnCouponClickListener(position -> {
                confirmOrder.dealPop(couponPopWindow, position);
                confirmOrder.bindDiscountDialog(mDiscountDialog, checkedCoupon());
                // Whether a coupon is still checked after dealPop decides between the normal total
                // and the total without a coupon.
                if (checkedCoupon() != null) {
                    confirmOrder.setTotalAmount();
                } else {
                    // the coupon tapped again is no longer used: the discounts and the total without it
                    confirmOrder.dealDiscountDetails();
                    tvCouponNum.setVisibility(View.GONE);
                    ivCoupon.setVisibility(View.VISIBLE);
                    confirmOrder.calculateAmount();
                }
            });
        }
        couponPopWindow.setData(confirmBean.getUsableCoupons());
        couponPopWindow.showAtLocation(root, android.view.Gravity.BOTTOM, 0, 0);
    }

    private void submit() {
        // the confirmation's rules for the mode: below the store's start amount the button reads 去凑单 and goes there, as the cart's does
        if (confirmOrder.isGather()) {
            StoreClassifyActivity.start(this);
            return;
        }
        // The overweight check applies only to store delivery. The dialog's onNext closes the
        // screen, and its onComplete switches to pickup through the storePick click, which checks
        // the order out again.
        if (deliveryBean.getType() == 2 && confirmOrder.isStoreWeight()) {
            StoreOverweightDialog dialog = new StoreOverweightDialog(this);
            // The dialog's bottom style follows whether the title tabs are showing.
            dialog.bottomStyle(llTilt.getVisibility() == View.VISIBLE);
            dialog.setOverweight(String.valueOf(confirmOrder.getOrderWeightLimit()));
            dialog.setObserver(new BaseObserver<String>() {
                @Override
                public void onNext(String s) {
                    finish();
                }

                @Override
                public void onComplete() {
                    OnClick(storePick);
                }
            });
            dialog.show();
            return;
        }
        // Under pickup, the dialog shows the shortfall from the purchase amount: "50" minus an
        // amount of "38.5" gives "11.5". Both values must be numeric strings, or BigDecimal
        // throws.
        if (deliveryBean.getType() == 3 && confirmOrder.isPickPurchase()) {
            SelfSatisfyDialog dialog = new SelfSatisfyDialog(this);
            dialog.bottomStyle(false);
            dialog.setPrice(new BigDecimal(confirmOrder.getPurchaseAmount()).subtract(new BigDecimal(confirmBean.getAmount())).toString());
            dialog.show();
            return;
        }
        // The empty-address block still showing means no address has been chosen for delivery.
        if (deliveryBean.getType() != 3 && mAddressBuild.getVisibility() == View.VISIBLE) {
            ToastCenter.init().showCenter("请选择收货地址");
            return;
        }
        // When the agreement row shows, its box must be ticked before the order is submitted.
        if (rlAgreement.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
            ToastCenter.init().showCenter("请先同意直邮协议用户需知");
            return;
        }
        // a deposit that is not returned is agreed to first: 同意 turns the switch on and submits
        if (constraintEarnest.getVisibility() == View.VISIBLE && !confirmOrder.isReturnDeposit() && !btnSwitch.isChecked()) {
            PrepayDialog dialog = new PrepayDialog(this);
            dialog.setObserver(new BaseObserver<String>() {
                @Override
                public void onComplete() {
                    btnSwitch.setChecked(true);
                    // Running submit again repeats every guard; the switch is now on, so this one
                    // passes.
                    submit();
                }
            });
            dialog.show();
            return;
        }
        // Builds the order from the delivery window, the pickup point index, the pickup name and
        // phone fields, the remark and the gift stock choices.
        List<ConfirmSubmitOrderModule> modules = confirmOrder.buildSubmit(confirmOrder.getDeliveryStartTime(), confirmOrder.getDeliveryEndTime(), pickPosition,
                pName, pPhone, pickPoints(), edOrderRemark, stockPop);
        presenter.submitOrder(modules);
    }

    /** The store's pickup points, or null when it has no delivery config. */
    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> pickPoints() {
        // Expects the checkout's store delivery info to be present; only its config may be
        // missing.
        return confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null ? confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos() : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing. A chosen address replaces addressId and
        // checks the order out again for it.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            addressId = data.getStringExtra("deliveryId");
            modeDistribution();
        }
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // The position defaults to 0, and the labels change only when it falls within the
            // points. A pickup point change updates the labels without a re-checkout.
            pickPosition = data.getIntExtra("position", 0);
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> picks = pickPoints();
            if (picks != null && pickPosition < picks.size()) {
                pick_name.setText(picks.get(pickPosition).getName());
                pick_address.setText(picks.get(pickPosition).getAddress());
            }
        }
    }

    // ---- presenter results ----

    @Override
    public void buyShopNowSuccess(List<ConfirmShopBean> list, String tipMsg, boolean specialDeal) {
        // Both checkout callbacks share refresh.
        refresh(list, tipMsg);
    }

    @Override
    public void orderCheck(List<ConfirmShopBean> list, String tipMsg, boolean specialDeal) {
        refresh(list, tipMsg);
    }

    private void refresh(List<ConfirmShopBean> list, String tipMsg) {
        // An empty answer leaves the screen as it is; only the first checkout in the list is used.
        if (ListUtils.isEmpty(list)) return;
        confirmBean = list.get(0);
        // ConfirmOrder gets the new checkout before showData redraws from it.
        confirmOrder.bindRefresh(confirmBean);
        if (!TextUtils.isEmpty(tipMsg)) ToastCenter.init().showCenter(tipMsg);
        showData();
    }

    /**
     * Kept from submitOrderSuccess so that integralPaySuccess can open the success page for the
     * same order.
     */
    private ConfirmSuccessBean successBean;

    @Override
    public void submitOrderSuccess(ConfirmSuccessBean bean) {
        successBean = bean;
        // A checkout with points is paid with points for the new order number; any other order
        // goes on through ConfirmOrder.
        if (confirmBean.getIntegral() != 0) {
            presenter.integralPay(confirmOrder.getPayIntegralParams(), bean.getOrderNo());
        } else {
            confirmOrder.submitOrderSuccess(bean, mShopAdapter);
        }
    }

    @Override
    public void integralPaySuccess() {
        // Opens the success page with the order's number and picture, then closes this screen.
        PaySuccessActivity.start(this, successBean.getOrderNo(), successBean.getPicUrl(), 1);
        finish();
    }

    @Override
    public void dealSpecialError(String errorCode) {
        // Every special error code shows the same hint dialog.
        confirmOrder.showHintDialog(true);
    }

    @Override
    public void onLimitingError() {
        // The one limiting dialog is reused and never shown twice at once.
        if (!limitingDialog.isShowing()) limitingDialog.show();
    }

    @Override
    public void getRealNameCdList(List<RealNameResult> list) {
        if (realNamePop == null) {
            realNamePop = new RealNamePop(this);
            // Made once with its listener. An identity chosen in the pop has no id, and the
            // listener gives the back image before the front, so the two are swapped into
            // useIdentity's order.
            realNamePop.setPriorityListener((name, idCard, idCardBackUrl, idCardFrontUrl) -> useIdentity(null, name, idCard, idCardFrontUrl, idCardBackUrl));
        }
        // A null list is shown as an empty one.
        confirmOrder.dealRealNameCd(realNamePop, list == null ? new ArrayList<>() : list, root);
    }

    /** With addresses, the customer chooses one in the address list; the order is then checked out again for it. */
    @Override
    public void isHasAddressList(List<AddressListBean> list) {
        // With no addresses the new-address page opens without asking for a result, so no
        // re-checkout follows from here.
        if (ListUtils.isEmpty(list)) {
            startActivity(new Intent(this, BuildAddressActivity.class));
            return;
        }
        startActivityForResult(new Intent(this, AddressManagementActivity.class).putExtra("confirmOrder", true).putExtra("isSelect", true), REQUEST_ADDRESS);
    }

    @Override
    public void addressListError() {
        // A failed fetch also leads to the new-address page.
        startActivity(new Intent(this, BuildAddressActivity.class));
    }
}
