/*
 * Fills IMListActivity's title text, count text and service row from source, throwing if any id is
 * absent or of the wrong view type. No listeners are set, so unbind() only nulls the three fields
 * and the target, and a second call throws because target is already null.
 */
package app.zalletix.zpage.imcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IMListActivity_ViewBinding<T extends IMListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IMListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_num = null;
    target.ll_service = null;

    this.target = null;
  }
}
