/*
 * Binds the order-confirmation screen's views to fields of a ConfirmOrderActivity and sends all
 * their clicks to the activity's single OnClick method. The constructor searches the given root
 * view for each resource id, checks the view's type and stores it in the matching target field.
 * For each clickable view it also keeps its own reference and sets a DebouncingOnClickListener
 * that forwards to target.OnClick. unbind undoes this: it nulls every target field, removes every
 * listener it set and clears target, so the binding can be released only once.
 */
package app.zalletix.zpage.confirmorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Generic over T so any ConfirmOrderActivity subclass can be bound through the same code; as an
 * Unbinder it gives the owner one unbind call that releases everything the constructor attached.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; null afterwards, and unbind reads
   * that null as the already-cleared signal.
   */
  protected T target;

  /**
   * Each private View field below belongs to one view that got a click listener. unbind nulls the
   * target fields before it touches listeners, so these separate references are how it still
   * reaches each view to remove its listener.
   */
  private View aTimeView;

  private View llATimeView;

  private View llTimeView;

  private View pCallView;

  private View pickNameView;

  private View addressCutView;

  private View mLinearLayoutDiscountView;

  private View couponView;

  private View tvCommitView;

  private View mAddressBuildView;

  private View mAddressDetailsView;

  private View pickRootView;

  private View sumTotalView;

  private View storeDeliveryView;

  private View storePickView;

  private View edOrderRemarkView;

  private View storePickPhoneTopView;

  private View stockLayoutView;

  private View rlRealNameView;

  private View tvCheckView;

  private View newAddressView;

  private View backView;

  private View constraintShopProtocolView;

  /**
   * orderLayoutView and llView have no matching target field; these two references are the only
   * handles unbind has on those views.
   */
  private View orderLayoutView;

  private View llView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // Scratch variable reused for each clickable view, so that one found View can be cast into the
    // target field, saved in this class's own field and given a listener.
    View view2;
    // findRequiredViewAsType does the lookup and the type check in one call; the quoted "field
    // 'root'" text only names the field in the exception message when the lookup fails.
    target.root = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_root, "field 'root'", RelativeLayout.class);
    target.llDelivery = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_address_delivery, "field 'llDelivery'", RelativeLayout.class);
    target.aName = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_name, "field 'aName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.aPhone = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_phone, "field 'aPhone'", TextView.class);
    target.aAddress = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_address, "field 'aAddress'", TextView.class);
    // For click views the lookup and the cast are two steps: the raw View is found first, with a
    // message naming both the field and OnClick, then castView checks it against the field's type.
    // That keeps an untyped handle for the listener.
    view2 = Utils.findRequiredView(view, R.id.tv_confirm_order_activity_delivery_time, "field 'aTime' and method 'OnClick'");
    target.aTime = Utils.castView(view2, R.id.tv_confirm_order_activity_delivery_time, "field 'aTime'", TextView.class);
    aTimeView = view2;
    // Every click view gets its own anonymous DebouncingOnClickListener, which drops repeat clicks
    // that come in fast succession before they reach doClick; each one holds a reference to target
    // until unbind removes it.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click views share this one handler, so OnClick must tell them apart by the clicked
        // view, p0, most likely by its id.
        target.OnClick(p0);
      }
    });
    // Both the delivery-time text view and this enclosing row get listeners, so OnClick may be
    // reached with either view as p0 and has to handle both ids.
    view2 = Utils.findRequiredView(view, R.id.ll_confirm_order_activity_delivery_time, "field 'llATime' and method 'OnClick'");
    target.llATime = Utils.castView(view2, R.id.ll_confirm_order_activity_delivery_time, "field 'llATime'", RelativeLayout.class);
    llATimeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The pick-up block's fields follow; pName and pPhone are bound as EditText, so the activity
    // can read typed input from them, while pTime and pAddress are plain TextViews.
    target.llPickUp = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_address_pickUp, "field 'llPickUp'", LinearLayout.class);
    target.pName = Utils.findRequiredViewAsType(view, R.id.et_confirm_order_activity_address_pickUp_name, "field 'pName'", EditText.class);
    target.pPhone = Utils.findRequiredViewAsType(view, R.id.et_confirm_order_activity_address_pickUp_phone, "field 'pPhone'", EditText.class);
    target.pTime = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_address_pickUp_time, "field 'pTime'", TextView.class);
    // The pick-up time row is clickable as a whole; the pTime text inside it, bound just above,
    // has no listener of its own.
    view2 = Utils.findRequiredView(view, R.id.ll_confirm_order_activity_address_time, "field 'llTime' and method 'OnClick'");
    target.llTime = Utils.castView(view2, R.id.ll_confirm_order_activity_address_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pAddress = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_address_pickUp_address, "field 'pAddress'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.tv_confirm_order_activity_pickUp_call, "field 'pCall' and method 'OnClick'");
    target.pCall = Utils.castView(view2, R.id.tv_confirm_order_activity_pickUp_call, "field 'pCall'", TextView.class);
    pCallView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvC2M = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_c2m, "field 'tvC2M'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_storeName, "field 'tvStoreName'", TextView.class);
    // pick_name and addressCut both forward to OnClick, one as a TextView and one as an ImageView,
    // each cast to the type its field declares.
    view2 = Utils.findRequiredView(view, R.id.pick_name, "field 'pick_name' and method 'OnClick'");
    target.pick_name = Utils.castView(view2, R.id.pick_name, "field 'pick_name'", TextView.class);
    pickNameView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.addressCut, "field 'addressCut' and method 'OnClick'");
    target.addressCut = Utils.castView(view2, R.id.addressCut, "field 'addressCut'", ImageView.class);
    addressCutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pick_address = Utils.findRequiredViewAsType(view, R.id.pick_address, "field 'pick_address'", TextView.class);
    // cartPlace is bound from an id with an item-row prefix; because lookups search the whole root
    // tree, this works only if a view with that id is in the activity layout itself.
    target.cartPlace = Utils.findRequiredViewAsType(view, R.id.iv_item_shop_cart_place, "field 'cartPlace'", TextView.class);
    target.llValid = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_valid, "field 'llValid'", LinearLayout.class);
    target.llInValid = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_invalid, "field 'llInValid'", LinearLayout.class);
    // rvShop and rvInvalidShop are bound only as RecyclerView references; no adapter or layout
    // manager is set here, so one has to be attached before they show rows.
    target.rvShop = Utils.findRequiredViewAsType(view, R.id.rv_confirm_order_activity_shop, "field 'rvShop'", RecyclerView.class);
    target.rvInvalidShop = Utils.findRequiredViewAsType(view, R.id.rv_confirm_order_activity_invalidShop, "field 'rvInvalidShop'", RecyclerView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_couponNum, "field 'tvCouponNum'", TextView.class);
    // ivCoupon is checked as a TextView despite its prefix, so the layout view with this id must
    // be a TextView or a subclass of one, or the cast check throws.
    target.ivCoupon = Utils.findRequiredViewAsType(view, R.id.iv_confirm_order_activity_coupon, "field 'ivCoupon'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_amount, "field 'tvAmount'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_carriage, "field 'tvCarriage'", TextView.class);
    target.mTvHeft = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_heft, "field 'mTvHeft'", TextView.class);
    target.mLinearLayoutHeft = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_heft, "field 'mLinearLayoutHeft'", ConstraintLayout.class);
    target.mLinearLayoutCarriage = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_carriage, "field 'mLinearLayoutCarriage'", ConstraintLayout.class);
    // The discount row is bound as a ConstraintLayout and made clickable, while the text inside
    // it, mDiscount, is bound further down without a listener.
    view2 = Utils.findRequiredView(view, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount' and method 'OnClick'");
    target.mLinearLayoutDiscount = Utils.castView(view2, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount'", ConstraintLayout.class);
    mLinearLayoutDiscountView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shopPrice = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_amount, "field 'shopPrice'", ConstraintLayout.class);
    // The coupon row is also clickable as a whole; tvCouponNum and ivCoupon, bound above, stay
    // inert and only show values.
    view2 = Utils.findRequiredView(view, R.id.ll_confirm_order_activity_coupon, "field 'coupon' and method 'OnClick'");
    target.coupon = Utils.castView(view2, R.id.ll_confirm_order_activity_coupon, "field 'coupon'", ConstraintLayout.class);
    couponView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.constraintSubtotal = Utils.findRequiredViewAsType(view, R.id.constraintSubtotal, "field 'constraintSubtotal'", ConstraintLayout.class);
    target.orderRemark = Utils.findRequiredViewAsType(view, R.id.order_remark, "field 'orderRemark'", ConstraintLayout.class);
    target.constraintIntegral = Utils.findRequiredViewAsType(view, R.id.constraintIntegral, "field 'constraintIntegral'", ConstraintLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(view, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_discount, "field 'mDiscount'", TextView.class);
    target.mDealCarriage = Utils.findRequiredViewAsType(view, R.id.tv_deal_carriage, "field 'mDealCarriage'", TextView.class);
    target.mDealHeft = Utils.findRequiredViewAsType(view, R.id.tv_deal_heft, "field 'mDealHeft'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(view, R.id.tv_notice, "field 'mNotice'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(view, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_total, "field 'tvTotal'", TextView.class);
    // The commit view goes through the same shared OnClick; the debouncing listener filters rapid
    // repeat taps on it like on every other click view here.
    view2 = Utils.findRequiredView(view, R.id.tv_confirm_order_activity_commit, "field 'tvCommit' and method 'OnClick'");
    target.tvCommit = Utils.castView(view2, R.id.tv_confirm_order_activity_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextViewBj = Utils.findRequiredViewAsType(view, R.id.tv_confirm_order_activity_bj, "field 'mTextViewBj'", TextView.class);
    target.mRelativeLayoutBj = Utils.findRequiredViewAsType(view, R.id.ll_confirm_order_activity_bj, "field 'mRelativeLayoutBj'", ConstraintLayout.class);
    // mAddressBuild, mAddressDetails and pickRoot are the address-area containers that take
    // clicks; rl_address, bound below, has no listener.
    view2 = Utils.findRequiredView(view, R.id.rl_address_build, "field 'mAddressBuild' and method 'OnClick'");
    target.mAddressBuild = Utils.castView(view2, R.id.rl_address_build, "field 'mAddressBuild'", RelativeLayout.class);
    mAddressBuildView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_address_details, "field 'mAddressDetails' and method 'OnClick'");
    target.mAddressDetails = Utils.castView(view2, R.id.rl_address_details, "field 'mAddressDetails'", ConstraintLayout.class);
    mAddressDetailsView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.pickRoot, "field 'pickRoot' and method 'OnClick'");
    target.pickRoot = Utils.castView(view2, R.id.pickRoot, "field 'pickRoot'", RelativeLayout.class);
    pickRootView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // sumTotal is clickable, while tvTotal and allTotal, bound elsewhere, are display-only.
    view2 = Utils.findRequiredView(view, R.id.sumTotal, "field 'sumTotal' and method 'OnClick'");
    target.sumTotal = Utils.castView(view2, R.id.sumTotal, "field 'sumTotal'", ConstraintLayout.class);
    sumTotalView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_address = Utils.findRequiredViewAsType(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.llTilt = Utils.findRequiredViewAsType(view, R.id.llTilt, "field 'llTilt'", ConstraintLayout.class);
    // storeDelivery and storePick are two separate click views with their own ids, so OnClick can
    // tell the delivery choice from the pick-up choice by id.
    view2 = Utils.findRequiredView(view, R.id.storeDelivery, "field 'storeDelivery' and method 'OnClick'");
    target.storeDelivery = Utils.castView(view2, R.id.storeDelivery, "field 'storeDelivery'", TextView.class);
    storeDeliveryView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.storePick, "field 'storePick' and method 'OnClick'");
    target.storePick = Utils.castView(view2, R.id.storePick, "field 'storePick'", TextView.class);
    storePickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // edOrderRemark is checked only as a TextView and given a click listener, so taps on it reach
    // OnClick like any other click view.
    view2 = Utils.findRequiredView(view, R.id.edOrderRemark, "field 'edOrderRemark' and method 'OnClick'");
    target.edOrderRemark = Utils.castView(view2, R.id.edOrderRemark, "field 'edOrderRemark'", TextView.class);
    edOrderRemarkView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The view under R.id.scrollView must be a SpringScrollView, or the required lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", SpringScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.ivAccountBg = Utils.findRequiredViewAsType(view, R.id.ivAccountBg, "field 'ivAccountBg'", ImageView.class);
    view2 = Utils.findRequiredView(view, R.id.storePickPhoneTop, "field 'storePickPhoneTop' and method 'OnClick'");
    target.storePickPhoneTop = Utils.castView(view2, R.id.storePickPhoneTop, "field 'storePickPhoneTop'", TextView.class);
    storePickPhoneTopView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // storeDeliveryArrows is bound from the generic id icon; lookup returns the first view with
    // that id in the root tree, so another view using icon earlier in the hierarchy would be bound
    // here instead.
    target.storeDeliveryArrows = Utils.findRequiredViewAsType(view, R.id.icon, "field 'storeDeliveryArrows'", ImageView.class);
    // The stock row is clickable, while tvStock, bound after it, only shows text.
    view2 = Utils.findRequiredView(view, R.id.stockLayout, "field 'stockLayout' and method 'OnClick'");
    target.stockLayout = Utils.castView(view2, R.id.stockLayout, "field 'stockLayout'", ConstraintLayout.class);
    stockLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvStock = Utils.findRequiredViewAsType(view, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.allTotal = Utils.findRequiredViewAsType(view, R.id.allTotal, "field 'allTotal'", TextView.class);
    target.tvAloneTilt = Utils.findRequiredViewAsType(view, R.id.tvAloneTilt, "field 'tvAloneTilt'", TextView.class);
    target.llAloneTilt = Utils.findRequiredViewAsType(view, R.id.llAloneTilt, "field 'llAloneTilt'", RelativeLayout.class);
    // rlRealName and tvCheck each forward to OnClick; the nearby tvRealName, tvClose, rlAgreement
    // and checkBox are bound without any listener.
    view2 = Utils.findRequiredView(view, R.id.rl_realName, "field 'rlRealName' and method 'OnClick'");
    target.rlRealName = Utils.castView(view2, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(view, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.rlAgreement = Utils.findRequiredViewAsType(view, R.id.rlAgreement, "field 'rlAgreement'", RelativeLayout.class);
    // checkBox is bound as a CheckBox with no listener from this binding, so nothing here reacts
    // when its checked state changes.
    target.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view2 = Utils.findRequiredView(view, R.id.tvCheck, "field 'tvCheck' and method 'OnClick'");
    target.tvCheck = Utils.castView(view2, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // newAddress is stored under R.id.btn_rl_address_build, a different id from mAddressBuild
    // above, so the two give OnClick two distinct ids.
    view2 = Utils.findRequiredView(view, R.id.btn_rl_address_build, "field 'newAddress' and method 'OnClick'");
    target.newAddress = Utils.castView(view2, R.id.btn_rl_address_build, "field 'newAddress'", TextView.class);
    newAddressView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back ImageButton goes through the shared OnClick too.
    view2 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view2, R.id.back, "field 'back'", ImageButton.class);
    backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvReplenish = Utils.findRequiredViewAsType(view, R.id.tvReplenish, "field 'tvReplenish'", TextView.class);
    // view1 uses findRequiredView with no cast, so any View type under that id is accepted.
    target.view1 = Utils.findRequiredView(view, R.id.view1, "field 'view1'");
    target.llActual = Utils.findRequiredViewAsType(view, R.id.llActual, "field 'llActual'", LinearLayout.class);
    target.llIntegral = Utils.findRequiredViewAsType(view, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
    target.tvActualIntegral = Utils.findRequiredViewAsType(view, R.id.tvActualIntegral, "field 'tvActualIntegral'", TextView.class);
    // The shop-protocol row is clickable; the SwitchButton bound next gets no listener from this
    // binding.
    view2 = Utils.findRequiredView(view, R.id.constraintShopProtocol, "field 'constraintShopProtocol' and method 'OnClick'");
    target.constraintShopProtocol = Utils.castView(view2, R.id.constraintShopProtocol, "field 'constraintShopProtocol'", ConstraintLayout.class);
    constraintShopProtocolView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // SwitchButton is the app's own view class, so the view with id btnSwitch must be that class
    // or a subclass of it.
    target.btnSwitch = Utils.findRequiredViewAsType(view, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
    target.constraintEarnest = Utils.findRequiredViewAsType(view, R.id.constraintEarnest, "field 'constraintEarnest'", ConstraintLayout.class);
    target.tvEarnest = Utils.findRequiredViewAsType(view, R.id.tvEarnest, "field 'tvEarnest'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(view, R.id.tvStartPrice, "field 'tvStartPrice'", TextView.class);
    target.tvStartPayPrice = Utils.findRequiredViewAsType(view, R.id.tvStartPayPrice, "field 'tvStartPayPrice'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(view, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
    target.tvPaymentPrice = Utils.findRequiredViewAsType(view, R.id.tvPaymentPrice, "field 'tvPaymentPrice'", TextView.class);
    // The message names only the method because orderLayout has no target field; the view is
    // reached only through orderLayoutView, for its listener.
    view2 = Utils.findRequiredView(view, R.id.orderLayout, "method 'OnClick'");
    orderLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like orderLayout, the view under R.id.ll is bound only for clicks and is held only in
    // llView.
    view2 = Utils.findRequiredView(view, R.id.ll, "method 'OnClick'");
    llView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached through target while this.target is
    // cleared only at the very end.
    T target = this.target;
    // A second call fails here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field drops the activity's references to its view tree; any activity code
    // that runs after unbind and reads these fields gets null.
    target.root = null;
    target.llDelivery = null;
    target.aName = null;
    target.tvTitle = null;
    target.aPhone = null;
    target.aAddress = null;
    target.aTime = null;
    target.llATime = null;
    target.llPickUp = null;
    target.pName = null;
    target.pPhone = null;
    target.pTime = null;
    target.llTime = null;
    target.pAddress = null;
    target.pCall = null;
    target.tvC2M = null;
    target.tvStoreName = null;
    target.pick_name = null;
    target.addressCut = null;
    target.pick_address = null;
    target.cartPlace = null;
    target.llValid = null;
    target.llInValid = null;
    target.rvShop = null;
    target.rvInvalidShop = null;
    target.tvCouponNum = null;
    target.ivCoupon = null;
    target.tvAmount = null;
    target.tvCarriage = null;
    target.mTvHeft = null;
    target.mLinearLayoutHeft = null;
    target.mLinearLayoutCarriage = null;
    target.mLinearLayoutDiscount = null;
    target.shopPrice = null;
    target.coupon = null;
    target.constraintSubtotal = null;
    target.orderRemark = null;
    target.constraintIntegral = null;
    target.tvIntegral = null;
    target.mDiscount = null;
    target.mDealCarriage = null;
    target.mDealHeft = null;
    target.mNotice = null;
    target.tvSubtotal = null;
    target.tvTotal = null;
    target.tvCommit = null;
    target.mTextViewBj = null;
    target.mRelativeLayoutBj = null;
    target.mAddressBuild = null;
    target.mAddressDetails = null;
    target.pickRoot = null;
    target.sumTotal = null;
    target.rl_address = null;
    target.llTilt = null;
    target.storeDelivery = null;
    target.storePick = null;
    target.edOrderRemark = null;
    target.scrollView = null;
    target.ll_content = null;
    target.ivAccountBg = null;
    target.storePickPhoneTop = null;
    target.storeDeliveryArrows = null;
    target.stockLayout = null;
    target.tvStock = null;
    target.allTotal = null;
    target.tvAloneTilt = null;
    target.llAloneTilt = null;
    target.rlRealName = null;
    target.tvRealName = null;
    target.tvClose = null;
    target.rlAgreement = null;
    target.checkBox = null;
    target.tvCheck = null;
    target.newAddress = null;
    target.back = null;
    target.tvReplenish = null;
    target.view1 = null;
    target.llActual = null;
    target.llIntegral = null;
    target.tvActualIntegral = null;
    target.constraintShopProtocol = null;
    target.btnSwitch = null;
    target.constraintEarnest = null;
    target.tvEarnest = null;
    target.tvStartPrice = null;
    target.tvStartPayPrice = null;
    target.tvPaymentTime = null;
    target.tvPaymentPrice = null;

    // Each listener captures target, so removing it cuts the link from the still-live view back to
    // the activity; each saved reference is then nulled too.
    aTimeView.setOnClickListener(null);
    aTimeView = null;
    llATimeView.setOnClickListener(null);
    llATimeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    pCallView.setOnClickListener(null);
    pCallView = null;
    pickNameView.setOnClickListener(null);
    pickNameView = null;
    addressCutView.setOnClickListener(null);
    addressCutView = null;
    mLinearLayoutDiscountView.setOnClickListener(null);
    mLinearLayoutDiscountView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    mAddressBuildView.setOnClickListener(null);
    mAddressBuildView = null;
    mAddressDetailsView.setOnClickListener(null);
    mAddressDetailsView = null;
    pickRootView.setOnClickListener(null);
    pickRootView = null;
    sumTotalView.setOnClickListener(null);
    sumTotalView = null;
    storeDeliveryView.setOnClickListener(null);
    storeDeliveryView = null;
    storePickView.setOnClickListener(null);
    storePickView = null;
    edOrderRemarkView.setOnClickListener(null);
    edOrderRemarkView = null;
    storePickPhoneTopView.setOnClickListener(null);
    storePickPhoneTopView = null;
    stockLayoutView.setOnClickListener(null);
    stockLayoutView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    newAddressView.setOnClickListener(null);
    newAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    constraintShopProtocolView.setOnClickListener(null);
    constraintShopProtocolView = null;
    // These last two views have no target field, so this is the only place their listeners are
    // removed.
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    llView.setOnClickListener(null);
    llView = null;

    // Marks the binding as cleared, which is what the null check at the top of unbind tests.
    this.target = null;
  }
}
