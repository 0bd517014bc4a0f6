/*
 * Wires AddressManagementActivity's annotated fields to views found by id in the source view,
 * failing if any required view is missing, and routes the add button's clicks to target.onClick
 * through a debouncing listener. unbind reverses this by nulling every bound field and detaching
 * the click listener, and it throws if called a second time.
 */
package app.zalletix.zpage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddressManagementActivity_ViewBinding<T extends AddressManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View addButtonView;

  @UiThread
  public AddressManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.ibtBack, "field 'ibtBack'", ImageButton.class);
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list_activity_show, "field 'rvAddressList'", SwipeRecyclerView.class);
    target.rl_address_location_activity = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity, "field 'rl_address_location_activity'", RelativeLayout.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_list_activity_add, "method 'onClick'");
    addButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens BuildAddressActivity only once.
    addButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibtBack = null;
    target.ibt_back = null;
    target.tvTitle = null;
    target.rvAddressList = null;
    target.rl_address_location_activity = null;
    target.placeholderView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
