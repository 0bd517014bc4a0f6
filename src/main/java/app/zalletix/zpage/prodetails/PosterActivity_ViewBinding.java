/*
 * Connects PosterActivity's nine view fields to views found by id in a source view, and clears
 * them on unbind. The constructor does every lookup at once through Butter Knife's
 * Utils.findRequiredViewAsType, which fails when an id is missing or its view has another type.
 * unbind() nulls each field and then the stored target, so a second unbind() throws.
 */
package app.zalletix.zpage.prodetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PosterActivity_ViewBinding<T extends PosterActivity> implements Unbinder {
  /**
   * Becomes null once unbind() has run, and that is what the repeated-call check reads.
   */
  protected T target;

  @UiThread
  public PosterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup writes the activity's field directly, so these fields cannot be private; the
    // quoted string names the field in the failure message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_hor_container = Utils.findRequiredViewAsType(source, R.id.ll_hor_container, "field 'll_hor_container'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.shotView = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'shotView'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_hor_container = null;
    target.recycler = null;
    target.save = null;
    target.shotView = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.qrCode = null;

    this.target = null;
  }
}
