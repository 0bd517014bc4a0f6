/*
 * Ties the mViewPager field of CardViewPagerHolder to the OverlayViewPager with id view_pager in
 * the item view, and clears it again in unbind, which may be called only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;
import app.zalletix.cardviewpager.OverlayViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CardViewPagerHolder's views by resource id.
 */
public class DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding<T extends DecorationCommodityAdapter.CardViewPagerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup: it throws if view_pager is missing or is not an OverlayViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", OverlayViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target was nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
