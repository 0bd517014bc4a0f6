/*
 * Puts the JsBridgeWebView view from the layout into the activity's bridgeWebView field on
 * construction, failing if it is missing or of another type. unbind clears the field and the
 * target.
 */
package app.zalletix.zpage.pull_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PullNewH5Activity_ViewBinding<T extends PullNewH5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public PullNewH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.JsBridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bridgeWebView = null;

    this.target = null;
  }
}
