/*
 * Looks up ten views of ProItemLayout in the source view and assigns each to its field, as the
 * ImageView, TextView or LinearLayout that field declares; unbind nulls all ten.
 */
package app.zalletix.zpage.commission.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of ProItemLayout; unbind() undoes every attachment made here.
 */
public class ProItemLayout_ViewBinding<T extends ProItemLayout> implements Unbinder {
  protected T target;

  /**
   * Annotated for the UI thread. Each lookup throws through findRequiredViewAsType when its id is
   * missing or the view's class differs, so a layout that lacks, for example, tvShare fails here
   * at construction rather than on first use.
   */
  @UiThread
  public ProItemLayout_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'tvProTitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_hasRefund = Utils.findRequiredViewAsType(source, R.id.tv_hasRefund, "field 'tv_hasRefund'", TextView.class);
    target.tvProCommission = Utils.findRequiredViewAsType(source, R.id.tv_pro_commission, "field 'tvProCommission'", TextView.class);
    // These ids are camel case (tvServiceCommission, llShare, llService, tvShare) and must match
    // the layout exactly as written.
    target.tvServiceCommission = Utils.findRequiredViewAsType(source, R.id.tvServiceCommission, "field 'tvServiceCommission'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the only record of the binding state, so a repeated unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProTitle = null;
    target.tv_price = null;
    target.tvNum = null;
    target.tv_hasRefund = null;
    target.tvProCommission = null;
    target.tvServiceCommission = null;
    target.llShare = null;
    target.llService = null;
    target.tvShare = null;

    this.target = null;
  }
}
