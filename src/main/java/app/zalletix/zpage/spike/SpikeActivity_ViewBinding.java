/*
 * Connects SpikeActivity's annotated fields to views found in the source layout and routes clicks
 * on the shop icon and shop layout to its onClick. The constructor looks up each required view and
 * keeps the two clicked views so unbind can detach their listeners. unbind nulls the activity's
 * fields, removes the listeners, then clears target, so calling it a second time throws.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpikeActivity_ViewBinding<T extends SpikeActivity> implements Unbinder {
  protected T target;

  private View spikeShopView;

  private View shopLayoutView;

  @UiThread
  public SpikeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    // One lookup serves both the field and the click listener, so the view is fetched untyped and
    // cast afterwards.
    View view = Utils.findRequiredView(source, R.id.spikeShop, "field 'spikeShop' and method 'onClick'");
    target.spikeShop = Utils.castView(view, R.id.spikeShop, "field 'spikeShop'", ImageView.class);
    spikeShopView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    // shopLayout backs no field, so only its listener is set and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.shopLayout, "method 'onClick'");
    shopLayoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibtBack = null;
    target.spikeShop = null;
    target.shopNum = null;
    target.tabRecyclerView = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, since afterwards nothing is left to
    // detach them from.
    spikeShopView.setOnClickListener(null);
    spikeShopView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;

    this.target = null;
  }
}
