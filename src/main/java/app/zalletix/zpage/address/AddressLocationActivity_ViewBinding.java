/*
 * Connects AddressLocationActivity's view fields and listeners to a root view and later
 * disconnects them. The constructor looks up each required view by id and stores it in the target.
 * Clicks go through DebouncingOnClickListener to target.OnClick, and finished text edits go to
 * target.OnTextChanged. Views that carry listeners are kept so unbind can detach them. unbind
 * nulls everything and may run only once.
 */
package app.zalletix.zpage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class AddressLocationActivity_ViewBinding<T extends AddressLocationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View searchInputView;
  /**
   * Kept so the exact same watcher instance can be removed later.
   */
  private TextWatcher searchInputTextWatcher;
  private View locationIconView;
  private View clearView;
  private View backView;
  private View inputLayoutView;
  private View locationLayoutView;

  @UiThread
  public AddressLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description names the field and both methods, so a missing view's error lists every use
    // of it.
    view = Utils.findRequiredView(source, R.id.et_address_search_activity_input, "field 'mSearchContent', method 'OnClick', and method 'OnTextChanged'");
    target.mSearchContent = Utils.castView(view, R.id.et_address_search_activity_input, "field 'mSearchContent'", EditText.class);
    searchInputView = view;
    // The debouncing listener filters rapid repeated clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback the activity
    // asked for; the other two do nothing.
    searchInputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchInputTextWatcher);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_location_activity_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_location_activity_location, "field 'ivLocation' and method 'OnClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_address_location_activity_location, "field 'ivLocation'", ImageView.class);
    locationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_address_location_activity_addressList, "field 'mRecycleView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_address_rl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.activity_address_search_recycler, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_search_activity_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_search_activity_clear, "field 'ivAddressClear' and method 'OnClick'");
    target.ivAddressClear = Utils.castView(view, R.id.iv_address_search_activity_clear, "field 'ivAddressClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    // The back button has no field in the activity and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_input, "method 'OnClick'");
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_location, "method 'OnClick'");
    locationLayoutView = view;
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
    // A second unbind throws instead of failing on already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are nulled, any activity code that touches them throws a NullPointerException.
    target.tvTitle = null;
    target.mSearchContent = null;
    target.mMapView = null;
    target.ivLocation = null;
    target.mRecycleView = null;
    target.mRelativeLayout = null;
    target.mRecyclerViewSearch = null;
    target.tvCity = null;
    target.ivAddressClear = null;
    target.llEmpty = null;
    target.tvSelectCity = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the target.
    searchInputView.setOnClickListener(null);
    ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
    searchInputTextWatcher = null;
    searchInputView = null;
    locationIconView.setOnClickListener(null);
    locationIconView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
