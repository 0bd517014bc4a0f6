/*
 * Binds the views of the address search screen's layout to fields of an AddressSearchActivity and
 * sends their click and text events back to it, using ButterKnife's helpers. The constructor finds
 * each view by id under the source view, casts it and stores it in the matching target field.
 * Clickable views are also kept in private fields and get a listener that calls target.OnClick.
 * The input field also gets a TextWatcher that calls target.OnTextChanged. unbind undoes this by
 * clearing the target fields, detaching every listener through the kept views, and finally
 * clearing target so a second call fails.
 */
package app.zalletix.zpage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

/**
 * T can be AddressSearchActivity or any subclass, so a subclass still has all the fields assigned
 * here.
 */
public class AddressSearchActivity_ViewBinding<T extends AddressSearchActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled at the end of unbind; null means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each private view field below keeps a clickable view so unbind can still reach it after the
   * target's own fields are nulled; views bound only for clicks exist nowhere else.
   */
  private View ibtBackView;

  private View tvAddView;

  private View tvCurrentAddressView;

  private View tvReloadView;

  private View etAddressInputView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only the same
   * object that was added.
   */
  private TextWatcher etAddressInputTextWatcher;

  private View ivAddressClearView;

  private View ivBtnUpArrowView;

  private View tvCloseView;

  private View tvAddressSearchActivityLoginView;

  private View llAddressLocationView;

  private View btAddressSearchActivityAddView;

  private View llAddressSearchActivityInputView;

  @UiThread
  public AddressSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so it is looked up once and
    // then cast.
    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or is
    // not of the given class; the quoted text only names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_address_search_activity_col, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // The debouncing listener drops clicks that follow too quickly, which stops a double tap from
    // running OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same OnClick, so the activity has to tell the views
        // apart, for example by p0's id.
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llAddressList = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_listShow, "field 'llAddressList'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_search_activity_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_address, "field 'tvCurrentAddress' and method 'OnClick'");
    target.tvCurrentAddress = Utils.castView(view, R.id.tv_address_search_activity_address, "field 'tvCurrentAddress'", TextView.class);
    tvCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_reload, "field 'tvReload' and method 'OnClick'");
    target.tvReload = Utils.castView(view, R.id.tv_address_search_activity_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view is the only one with two listeners, a click listener and the text watcher added
    // just below.
    view = Utils.findRequiredView(source, R.id.et_address_search_activity_input, "field 'etAddressInput', method 'OnClick', and method 'OnTextChanged'");
    target.etAddressInput = Utils.castView(view, R.id.et_address_search_activity_input, "field 'etAddressInput'", EditText.class);
    etAddressInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only afterTextChanged forwards, passing the current Editable. The other two callbacks are
    // left empty, so nothing reaches the activity before or during an edit.
    etAddressInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_address_search_activity_clear, "field 'ivAddressClear' and method 'OnClick'");
    target.ivAddressClear = Utils.castView(view, R.id.iv_address_search_activity_clear, "field 'ivAddressClear'", ImageView.class);
    ivAddressClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_noLogin, "field 'llNoLogin'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_login, "field 'llLogin'", LinearLayout.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_list, "field 'rvAddressList'", RecyclerView.class);
    target.rvAddressThree = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_list_three, "field 'rvAddressThree'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_searchList, "field 'llSearchList'", LinearLayout.class);
    target.rl_address_location_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity_search, "field 'rl_address_location_activity_search'", RelativeLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_searchList, "field 'rvSearchList'", RecyclerView.class);
    // The layout element with this id must really be a LinearLayout, or the cast fails while
    // binding.
    target.rl_address_location_activity = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity, "field 'rl_address_location_activity'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_location_activity_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_up_arrow, "field 'iv_btn_up_arrow' and method 'OnClick'");
    target.iv_btn_up_arrow = Utils.castView(view, R.id.iv_btn_up_arrow, "field 'iv_btn_up_arrow'", ImageView.class);
    ivBtnUpArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_address_nearby_activity_list = Utils.findRequiredViewAsType(source, R.id.rv_address_nearby_activity_list, "field 'rv_address_nearby_activity_list'", RecyclerView.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'OnClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.locationLoading = Utils.findRequiredViewAsType(source, R.id.locationLoading, "field 'locationLoading'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    // The next four views have no target field. They are only given click listeners, so the
    // private fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_login, "method 'OnClick'");
    tvAddressSearchActivityLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_location, "method 'OnClick'");
    llAddressLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_search_activity_add, "method 'OnClick'");
    btAddressSearchActivityAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_input, "method 'OnClick'");
    llAddressSearchActivityInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null from the last step and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from referring to views of a layout it no longer
    // uses.
    target.scrollView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_add = null;
    target.llAddressList = null;
    target.tvCity = null;
    target.tvCurrentAddress = null;
    target.tvReload = null;
    target.etAddressInput = null;
    target.ivAddressClear = null;
    target.llNoLogin = null;
    target.llLogin = null;
    target.rvAddressList = null;
    target.rvAddressThree = null;
    target.llSearchList = null;
    target.rl_address_location_activity_search = null;
    target.rvSearchList = null;
    target.rl_address_location_activity = null;
    target.mMapView = null;
    target.iv_btn_up_arrow = null;
    target.rv_address_nearby_activity_list = null;
    target.placeholderView = null;
    target.tv_close = null;
    target.locationLoading = null;
    target.ivLocation = null;

    // The anonymous listeners capture target, so leaving them set would keep the activity
    // reachable from its views. They are removed through the kept views because the target's
    // fields are null by now.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCurrentAddressView.setOnClickListener(null);
    tvCurrentAddressView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    // The watcher is removed before etAddressInputTextWatcher is nulled, because removal needs
    // that exact instance.
    etAddressInputView.setOnClickListener(null);
    ((TextView) etAddressInputView).removeTextChangedListener(etAddressInputTextWatcher);
    etAddressInputTextWatcher = null;
    etAddressInputView = null;
    ivAddressClearView.setOnClickListener(null);
    ivAddressClearView = null;
    ivBtnUpArrowView.setOnClickListener(null);
    ivBtnUpArrowView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvAddressSearchActivityLoginView.setOnClickListener(null);
    tvAddressSearchActivityLoginView = null;
    llAddressLocationView.setOnClickListener(null);
    llAddressLocationView = null;
    btAddressSearchActivityAddView.setOnClickListener(null);
    btAddressSearchActivityAddView = null;
    llAddressSearchActivityInputView.setOnClickListener(null);
    llAddressSearchActivityInputView = null;

    // Done last, so a failure earlier in unbind leaves target set.
    this.target = null;
  }
}
