/*
 * Binds the fourteen views of ProDetailIntegralActivity, among them the ProIntegralBannerLayout
 * banner, a WebView, the exchange and stock texts, a Button and an empty-state FrameLayout,
 * straight into the activity's fields. No listeners are set here, so btnYes gets no click handler
 * from this class and unbind() has none to remove; it nulls each field and then the target.
 */
package app.zalletix.zpage.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.integral.widget.ProIntegralBannerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of ProDetailIntegralActivity; unbind() undoes every attachment made here.
 */
public class ProDetailIntegralActivity_ViewBinding<T extends ProDetailIntegralActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is what makes a second unbind()
   * throw.
   */
  protected T target;

  @UiThread
  public ProDetailIntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup here throws if the id is absent or the view is not of the named class, so the
    // layout must hold all fourteen; the quoted text is what that error reports.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.pro_banner, "field 'mBannerLayout'", ProIntegralBannerLayout.class);
    target.mTvExchangeUse = Utils.findRequiredViewAsType(source, R.id.tv_exchange_use, "field 'mTvExchangeUse'", TextView.class);
    // The activity receives the WebView itself; unbind() only drops this reference and does
    // nothing else to the WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pro_webview, "field 'mWebView'", WebView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.tv_converttime = Utils.findRequiredViewAsType(source, R.id.tv_converttime, "field 'tv_converttime'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_myIntegral, "field 'tvMyIntegral'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mExchangeUseTitle = Utils.findRequiredViewAsType(source, R.id.exchange_use_title, "field 'mExchangeUseTitle'", TextView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerLayout = null;
    target.mTvExchangeUse = null;
    target.mWebView = null;
    target.tvPurchase = null;
    target.tv_converttime = null;
    target.tvIntegral = null;
    target.tvName = null;
    target.tvStock = null;
    target.tvMyIntegral = null;
    target.llDetails = null;
    target.btnYes = null;
    target.tv_title = null;
    target.mExchangeUseTitle = null;
    target.mFlEmpty = null;

    this.target = null;
  }
}
