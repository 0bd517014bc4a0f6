/*
 * Binds the web screen's views from its layout into fields of the activity and wires the back
 * icon's click to onBackClick, while unbind undoes all of it. It must be built after the layout is
 * inflated, since each required lookup throws when its view id is missing. unbind may run only
 * once, because a second call finds target cleared and throws.
 */
package app.zalletix.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QQWWebViewActivity_ViewBinding<T extends QQWWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the other views get no listener and need no
   * reference.
   */
  private View viewIvBack;

  @UiThread
  public QQWWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_head_store = Utils.findRequiredViewAsType(source, R.id.iv_head_store, "field 'iv_head_store'", ImageView.class);
    target.iv_head_share = Utils.findRequiredViewAsType(source, R.id.iv_head_share, "field 'iv_head_share'", ImageView.class);
    target.rl_webview_title_layout = Utils.findRequiredViewAsType(source, R.id.rl_webview_title_layout, "field 'rl_webview_title_layout'", RelativeLayout.class);
    // Looked up as a plain View first so the same instance both fills iv_back and takes the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a repeat click until it re-enables itself, so a quick
    // double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.llovertime = Utils.findRequiredViewAsType(source, R.id.llovertime, "field 'llovertime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tv_back = null;
    target.tv_close = null;
    target.tv_title = null;
    target.iv_head_store = null;
    target.iv_head_share = null;
    target.rl_webview_title_layout = null;
    target.iv_back = null;
    target.llovertime = null;

    // Removing the listener keeps the anonymous listener, which holds target, from keeping the
    // activity reachable through the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
