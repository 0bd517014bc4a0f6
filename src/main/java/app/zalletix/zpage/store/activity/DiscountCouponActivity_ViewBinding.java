/*
 * Butter Knife binding for DiscountCouponActivity. The constructor stores a banner, the back and
 * share images, the title, a tab indicator and a view pager in the activity. It routes clicks on
 * back and share to the activity's single OnClick through debounced listeners. unbind nulls the
 * six fields, removes both listeners, then drops the target, and works once.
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

import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds DiscountCouponActivity's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class DiscountCouponActivity_ViewBinding<T extends DiscountCouponActivity> implements Unbinder {
  protected T target;

  /**
   * The back and share views are kept here as well as in the activity's fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View ibtBackView;

  private View ivShareView;

  @UiThread
  public DiscountCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field banner_title maps to id banner_discount_coupon_title; field and id names differ
    // throughout this binding.
    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_discount_coupon_title, "field 'banner_title'", Banner.class);
    // One lookup serves both the ivBack field and the click handler; castView then throws
    // IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // The listener captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_discount_coupon_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_discount_coupon_details = Utils.findRequiredViewAsType(source, R.id.vp_discount_coupon_details, "field 'vp_discount_coupon_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_title = null;
    target.ivBack = null;
    target.iv_share = null;
    target.tvTitle = null;
    target.magic_indicator = null;
    target.vp_discount_coupon_details = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
