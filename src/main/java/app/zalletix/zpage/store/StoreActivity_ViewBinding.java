/*
 * Binds StoreActivity's layout views to its annotated fields and its click handler, in the form
 * ButterKnife generates for @BindView and @OnClick. The constructor looks up each view in the
 * source by id, fails if a required view is missing or has the wrong type, and assigns it to the
 * target's field. Each clickable view gets a debouncing listener that forwards to target.onClick.
 * Views that carry listeners are also kept in fields so unbind can detach them; unbind then nulls
 * the target's fields and may be called only once.
 */
package app.zalletix.zpage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Generic over T so a subclass of StoreActivity can reuse this binding.
 */
public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  /**
   * Views holding a click listener, kept only so unbind can remove those listeners.
   */
  private View view2131821612;

  private View view2131821613;

  private View view2131821614;

  private View view2131821370;

  private View view2131821610;

  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are only found, checked for type and assigned.
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.iv_home_big = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'iv_home_big'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    // For a view that is both a field and clickable, one lookup serves both: castView checks the
    // type for the field and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    view2131821612 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_logo, "field 'iv_store_logo' and method 'onClick'");
    target.iv_store_logo = Utils.castView(view, R.id.iv_store_logo, "field 'iv_store_logo'", ImageView.class);
    view2131821613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_storename, "field 'tv_storename' and method 'onClick'");
    target.tv_storename = Utils.castView(view, R.id.tv_storename, "field 'tv_storename'", TextView.class);
    view2131821614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_AllianceMember = Utils.findRequiredViewAsType(source, R.id.tv_AllianceMember, "field 'tv_AllianceMember'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.ll_store_activity_background = Utils.findRequiredViewAsType(source, R.id.ll_store_activity_background, "field 'll_store_activity_background'", LinearLayout.class);
    // The close and search views have click handlers but no field, so they are looked up only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131821370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131821610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_home = null;
    target.ll_classify = null;
    target.ll_cart = null;
    target.ll_service = null;
    target.iv_home_big = null;
    target.tv_home = null;
    target.tv_classify = null;
    target.tv_cart = null;
    target.tv_service = null;
    target.iv_setting = null;
    target.iv_store_logo = null;
    target.tv_storename = null;
    target.tv_AllianceMember = null;
    target.tv_distance = null;
    target.ll_store_activity_background = null;

    // Listeners are removed so the views no longer hold the activity through them.
    view2131821612.setOnClickListener(null);
    view2131821612 = null;
    view2131821613.setOnClickListener(null);
    view2131821613 = null;
    view2131821614.setOnClickListener(null);
    view2131821614 = null;
    view2131821370.setOnClickListener(null);
    view2131821370 = null;
    view2131821610.setOnClickListener(null);
    view2131821610 = null;

    // The target is cleared last, which marks this binding as unbound for the check above.
    this.target = null;
  }
}
