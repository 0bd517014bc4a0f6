/*
 * Wires FundsDealActivity's fields to the views found by id in source. The back button is both a
 * bound field and a click source, routed to OnClick through ButterKnife's
 * DebouncingOnClickListener. unbind clears each field, detaches that listener and nulls target, so
 * it can run only once.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundsDealActivity_ViewBinding<T extends FundsDealActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public FundsDealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used for both the ivBack field and the click handler;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener keeps a reference to target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tradeNo = Utils.findRequiredViewAsType(source, R.id.tradeNo, "field 'tradeNo'", TextView.class);
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.tradeType, "field 'tradeType'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.tradeAmount = Utils.findRequiredViewAsType(source, R.id.tradeAmount, "field 'tradeAmount'", TextView.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tradeRemarks = Utils.findRequiredViewAsType(source, R.id.tradeRemarks, "field 'tradeRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tradeNo = null;
    target.tradeType = null;
    target.typeName = null;
    target.tradeAmount = null;
    target.tradeTime = null;
    target.balance = null;
    target.tradeRemarks = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
