/*
 * Looks up the loading row and the text view of a NormalClassifyFooter inside the given source
 * view and stores them on the footer's fields, failing if either id is missing or has another
 * type. unbind nulls both fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package app.zalletix.zpage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NormalClassifyFooter_ViewBinding<T extends NormalClassifyFooter> implements Unbinder {
  protected T target;

  @UiThread
  public NormalClassifyFooter_ViewBinding(T target, View source) {
    this.target = target;

    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_classify_footer_loading, "field 'llLoading'", LinearLayout.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_classify_footer_normal, "field 'tvNormal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the fields were cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLoading = null;
    target.tvNormal = null;

    this.target = null;
  }
}
