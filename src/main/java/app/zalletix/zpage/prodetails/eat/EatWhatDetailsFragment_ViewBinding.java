/*
 * Does the view lookups and click wiring for EatWhatDetailsFragment. The constructor finds each
 * view in source by id, casts it to the field's type and stores it on the target. It also attaches
 * click listeners to goodsButton and shop that forward to target.onClick. unbind reverses all of
 * this: it nulls the target's view fields, removes both listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package app.zalletix.zpage.prodetails.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.AnchorTitleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EatWhatDetailsFragment_ViewBinding<T extends EatWhatDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the goodsButton view so unbind can remove its click listener.
   */
  private View view2131822238;

  /**
   * Keeps the shop view so unbind can remove its click listener.
   */
  private View view2131821600;

  @UiThread
  public EatWhatDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or has another type. The
    // string names the field in that error.
    target.eatWhatRecyclerView = Utils.findRequiredViewAsType(source, R.id.eatWhatRecyclerView, "field 'eatWhatRecyclerView'", RecyclerView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsButton, "field 'goodsButton' and method 'onClick'");
    target.goodsButton = Utils.castView(view, R.id.goodsButton, "field 'goodsButton'", Button.class);
    view2131822238 = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick once. Both buttons share the same target method, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.anchorTitleView = Utils.findRequiredViewAsType(source, R.id.anchorTitleView, "field 'anchorTitleView'", AnchorTitleView.class);
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", ConstraintLayout.class);
    view2131821600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchorLayout, "field 'anchorLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eatWhatRecyclerView = null;
    target.shopNum = null;
    target.goodsButton = null;
    target.anchorTitleView = null;
    target.shop = null;
    target.parent = null;
    target.anchorLayout = null;

    view2131822238.setOnClickListener(null);
    view2131822238 = null;
    view2131821600.setOnClickListener(null);
    view2131821600 = null;

    this.target = null;
  }
}
