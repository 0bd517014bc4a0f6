/*
 * Connects StoreClassifyFragment's view fields and click handling to an inflated layout under
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource ID under source,
 * casts it to the field's type and stores it on target. Eight clickable views also get a
 * debouncing listener that forwards to target.OnClick. unbind reverses all of this: it clears
 * every field it set, detaches the listeners and drops target, and it may run only once. The
 * constructor must have completed before unbind, because unbind dereferences the saved click
 * views.
 */
package app.zalletix.zpage.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Generic over T so that a subclass of StoreClassifyFragment can be bound with the same field
 * assignments.
 */
public class StoreClassifyFragment_ViewBinding<T extends StoreClassifyFragment> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these private fields keeps a view whose click listener was set in the constructor.
   * unbind uses them to remove the listeners, including on views that have no field on target.
   */
  private View rbComprehensiveView;

  private View tvPlaceholderRefreshNetworkView;

  private View tvSalesView;

  private View tvPriceView;

  private View ivStickView;

  private View llSearchView;

  private View btShopClassifyEmptyHomeView;

  private View btResetView;

  /**
   * Must run on the UI thread. The string passed with each lookup names the field or method
   * involved. It appears in the exception thrown when the ID is missing from source or the view is
   * not of the expected class.
   */
  @UiThread
  public StoreClassifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.exlPrimary = Utils.findRequiredViewAsType(source, R.id.exl_store_classify_fragment_primary, "field 'exlPrimary'", ExpandableListView.class);
    // A view that is both a field and a click source is first found untyped and then cast. The
    // untyped reference is the one kept for unbind and the one that receives the listener.
    view = Utils.findRequiredView(source, R.id.rb_screening_controls_comprehensive, "field 'rbComprehensive' and method 'OnClick'");
    target.rbComprehensive = Utils.castView(view, R.id.rb_screening_controls_comprehensive, "field 'rbComprehensive'", CheckedTextView.class);
    rbComprehensiveView = view;
    // Every listener here calls the same target.OnClick, so the fragment tells the sources apart
    // by the view passed in. DebouncingOnClickListener drops repeat clicks that arrive before the
    // previous click is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_store_classify_fragment_shopList, "field 'rvShopList'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_store_classify_fragment_SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.thirdClassEgv = Utils.findRequiredViewAsType(source, R.id.gv_take_away_popup, "field 'thirdClassEgv'", RecyclerView.class);
    target.mTAbRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mTAbRecyclerView'", RecyclerView.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_take_away_third, "field 'rlThird'", RelativeLayout.class);
    // viewShadow is stored as a plain View, so no cast is needed.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.shop_empty, "field 'mEmptyView'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_placeholder_refresh_network, "field 'tv_placeholder_refresh_network' and method 'OnClick'");
    target.tv_placeholder_refresh_network = Utils.castView(view, R.id.tv_placeholder_refresh_network, "field 'tv_placeholder_refresh_network'", TextView.class);
    tvPlaceholderRefreshNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.rl_sale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rl_sale'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tv_sales' and method 'OnClick'");
    target.tv_sales = Utils.castView(view, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'OnClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stick, "field 'iv_stick' and method 'OnClick'");
    target.iv_stick = Utils.castView(view, R.id.iv_stick, "field 'iv_stick'", ImageView.class);
    ivStickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", RCRelativeLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llNetWork = Utils.findRequiredViewAsType(source, R.id.llNetError, "field 'llNetWork'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    // ll_search, bt_shop_classify_empty_home and bt_reset are bound only for clicks. target has no
    // field for them, so the reference stored here is the only one unbind can use to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shop_classify_empty_home, "method 'OnClick'");
    btShopClassifyEmptyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'OnClick'");
    btResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the view hierarchy, so the views
    // can be released while the fragment object stays alive.
    target.ibt_back = null;
    target.exlPrimary = null;
    target.rbComprehensive = null;
    target.rvShopList = null;
    target.banner = null;
    target.mSmartRefreshLayout = null;
    target.thirdClassEgv = null;
    target.mTAbRecyclerView = null;
    target.rlThird = null;
    target.viewShadow = null;
    target.llLoading = null;
    target.rl_tab = null;
    target.ll_empty = null;
    target.ll_reset = null;
    target.mEmptyView = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_placeholder_refresh_network = null;
    target.tvHot = null;
    target.rl_sale = null;
    target.tv_sales = null;
    target.tv_price = null;
    target.iv_stick = null;
    target.fl_fragment = null;
    target.bannerLayout = null;
    target.constraint = null;
    target.rlContent = null;
    target.llNetWork = null;
    target.tvRefresh = null;

    // Listeners are removed before the references are dropped. Once the references are gone, the
    // anonymous listeners, which capture target, could no longer be reached to detach them.
    rbComprehensiveView.setOnClickListener(null);
    rbComprehensiveView = null;
    tvPlaceholderRefreshNetworkView.setOnClickListener(null);
    tvPlaceholderRefreshNetworkView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    ivStickView.setOnClickListener(null);
    ivStickView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    btShopClassifyEmptyHomeView.setOnClickListener(null);
    btShopClassifyEmptyHomeView = null;
    btResetView.setOnClickListener(null);
    btResetView = null;

    // Cleared last, marking the binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
