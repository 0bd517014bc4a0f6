/*
 * ButterKnife binding class for TitleBar_White, which ButterKnife.bind(this, view) finds from its
 * name. The constructor looks up each annotated view by id in the inflated layout and stores it in
 * the matching field of the target. unbind() nulls those fields and drops the target, so a second
 * unbind throws.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleBar_White_ViewBinding<T extends TitleBar_White> implements Unbinder {
  /**
   * Set to null by unbind, which then marks this binding as spent.
   */
  protected T target;

  @UiThread
  public TitleBar_White_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // of another type, so layout and fields must stay in step.
    target.statusBarTit = Utils.findRequiredViewAsType(source, R.id.status_bar_tit, "field 'statusBarTit'", StatusBarView.class);
    target.whiteBack = Utils.findRequiredViewAsType(source, R.id.white_back, "field 'whiteBack'", ImageButton.class);
    target.whiteRbShop = Utils.findRequiredViewAsType(source, R.id.white_rb_shop, "field 'whiteRbShop'", RadioButton.class);
    target.whiteRbDetails = Utils.findRequiredViewAsType(source, R.id.white_rb_details, "field 'whiteRbDetails'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.whiteShareTitleIcon = Utils.findRequiredViewAsType(source, R.id.white_share_title_icon, "field 'whiteShareTitleIcon'", ImageView.class);
    target.ivMoreGray = Utils.findRequiredViewAsType(source, R.id.iv_more_gray, "field 'ivMoreGray'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that may have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarTit = null;
    target.whiteBack = null;
    target.whiteRbShop = null;
    target.whiteRbDetails = null;
    target.radioGroup = null;
    target.whiteShareTitleIcon = null;
    target.ivMoreGray = null;
    target.rlTitle = null;
    target.headerParent = null;

    // Dropping the target releases the view so the binding no longer holds it.
    this.target = null;
  }
}
