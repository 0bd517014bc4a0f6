/*
 * Wires StoreHomeFragment's layout into its fields and click handler. The constructor looks up
 * each view by id, casts it into the target's field, and gives the clickable views a debouncing
 * listener that forwards to target.OnClick. The clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind must run exactly once, after which the fragment's view
 * fields are null and the binding cannot be used.
 */
package app.zalletix.zpage.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds StoreHomeFragment's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class StoreHomeFragment_ViewBinding<T extends StoreHomeFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null as the already-unbound
   * marker.
   */
  protected T target;

  /**
   * Each clickable view is held here apart from the fragment's fields, because some of them
   * (tv_address_pick, modifyAddress, tv_switch_address) have no fragment field, yet unbind still
   * has to remove their listeners.
   */
  private View llSearchView;

  private View tvMainFragmentLocationView;

  private View ivQrView;

  private View rlRemindView;

  private View addressSuggestView;

  private View tvAddressPickView;

  private View modifyAddressView;

  private View tvSwitchAddressView;

  /**
   * Must run on the UI thread with source as the inflated root; a missing id or a wrong view type
   * throws during construction, so the layout and the fields must stay in step.
   */
  @UiThread
  public StoreHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The field and the id differ here: banner is bound from banner_title.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'banner'", Banner.class);
    target.view_pager_store = Utils.findRequiredViewAsType(source, R.id.view_pager_store, "field 'view_pager_store'", ViewPagerSlide.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.ll_store_activity_background, "field 'mLayoutBack'", ConstraintLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.sb_status, "field 'mStatus'", StatusBarView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.rl_found_location, "field 'location'", RelativeLayout.class);
    // Clickable views take two steps: findRequiredView gets the plain View for the listener, then
    // castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'OnClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap reaches OnClick once; every handler here calls the same
    // OnClick, which has to tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvCityName is bound from tv_main_fragment_location; the description string names the field,
    // not the id, in error messages.
    view = Utils.findRequiredView(source, R.id.tv_main_fragment_location, "field 'tvCityName' and method 'OnClick'");
    target.tvCityName = Utils.castView(view, R.id.tv_main_fragment_location, "field 'tvCityName'", TextView.class);
    tvMainFragmentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'OnClick'");
    target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    ivQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'mSend'", ConstraintLayout.class);
    target.llEmptyDecorate = Utils.findRequiredViewAsType(source, R.id.ll_empty_decorate, "field 'llEmptyDecorate'", LinearLayout.class);
    target.decorateIcon = Utils.findRequiredViewAsType(source, R.id.decorateIcon, "field 'decorateIcon'", ImageView.class);
    target.decorateHint = Utils.findRequiredViewAsType(source, R.id.decorateHint, "field 'decorateHint'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.storeLayout, "field 'storeLayout'", ConstraintLayout.class);
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'mPlaceholderView'", PlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.rlRemind, "field 'rlRemind' and method 'OnClick'");
    target.rlRemind = Utils.castView(view, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    rlRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressSuggest, "field 'addressSuggest' and method 'OnClick'");
    target.addressSuggest = Utils.castView(view, R.id.addressSuggest, "field 'addressSuggest'", ConstraintLayout.class);
    addressSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three ids get only a click handler and no fragment field, so nothing is cleared for
    // them on the target.
    view = Utils.findRequiredView(source, R.id.tv_address_pick, "method 'OnClick'");
    tvAddressPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAddress, "method 'OnClick'");
    modifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_address, "method 'OnClick'");
    tvSwitchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: the target's fields first, then each retained view's listener, then
   * the target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_empty = null;
    target.banner = null;
    target.view_pager_store = null;
    target.magic_indicator = null;
    target.mLayoutBack = null;
    target.mStatus = null;
    target.location = null;
    target.ll_search = null;
    target.tvCityName = null;
    target.iv_qr = null;
    target.mSend = null;
    target.llEmptyDecorate = null;
    target.decorateIcon = null;
    target.decorateHint = null;
    target.tvHot = null;
    target.storeName = null;
    target.storeLayout = null;
    target.mPlaceholderView = null;
    target.rlRemind = null;
    target.tvRemind = null;
    target.addressSuggest = null;

    // Each anonymous listener holds the final target, so removing the listeners keeps the fragment
    // from staying reachable through any view that outlives this binding.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvMainFragmentLocationView.setOnClickListener(null);
    tvMainFragmentLocationView = null;
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    rlRemindView.setOnClickListener(null);
    rlRemindView = null;
    addressSuggestView.setOnClickListener(null);
    addressSuggestView = null;
    tvAddressPickView.setOnClickListener(null);
    tvAddressPickView = null;
    modifyAddressView.setOnClickListener(null);
    modifyAddressView = null;
    tvSwitchAddressView.setOnClickListener(null);
    tvSwitchAddressView = null;

    this.target = null;
  }
}
