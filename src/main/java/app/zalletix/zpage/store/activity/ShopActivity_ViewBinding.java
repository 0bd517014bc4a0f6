/*
 * Binding for ShopActivity. The constructor stores the back image, the title, a tab indicator and
 * a view pager in the activity, and sends debounced back clicks to the activity's OnClick. unbind
 * nulls the four fields, detaches the listener and then drops the target.
 */
package app.zalletix.zpage.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ShopActivity's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind nulls target.ivBack before it removes the listener.
   */
  private View ibtBackView;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view becomes the ivBack field and the click source; a missing id throws
    // IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // Debouncing ignores a second click until the main thread has run the reset posted by the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magic_shop_indicator = Utils.findRequiredViewAsType(source, R.id.magic_shop_indicator, "field 'magic_shop_indicator'", MagicIndicator.class);
    target.vp_shop_details = Utils.findRequiredViewAsType(source, R.id.vp_shop_details, "field 'vp_shop_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.magic_shop_indicator = null;
    target.vp_shop_details = null;

    // Clearing the listener releases the anonymous class that holds target.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
