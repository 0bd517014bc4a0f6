/*
 * Binds the CustomerIndicator of an IndexAdapter holder from its item view by id, and clears it
 * and the target on unbind, which may run only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndexAdapter$IndexViewHolder_ViewBinding<T extends IndexAdapter.IndexViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexAdapter$IndexViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.indexView = Utils.findRequiredViewAsType(source, R.id.indexView, "field 'indexView'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexView = null;

    this.target = null;
  }
}
