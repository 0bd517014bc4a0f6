/*
 * Binds the past-coupon screen's back control, title, tab indicator and coupon view pager onto the
 * target, and sends debounced back-control clicks to the target's OnClick. unbind removes that
 * single listener via the kept view, nulls the four fields and then the target, so calling it
 * twice throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views and listeners of PastCouponActivity declared by its annotations. */
public class PastCouponActivity_ViewBinding<T extends PastCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so its listener can still be removed after target.ivBack is nulled.
   */
  private View viewIbt_back;

  @UiThread
  public PastCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    // The back control is requested as an ImageView, so castView accepts any ImageView subclass
    // found under ibt_back.
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The indicator is looked up under magic_my_coupon_indicator but stored in the field
    // magic_indicator.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_my_coupon_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_my_coupon_details = Utils.findRequiredViewAsType(source, R.id.vp_my_coupon_details, "field 'vp_my_coupon_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tvTitle = null;
    target.magic_indicator = null;
    target.vp_my_coupon_details = null;

    this.target = null;
  }
}
