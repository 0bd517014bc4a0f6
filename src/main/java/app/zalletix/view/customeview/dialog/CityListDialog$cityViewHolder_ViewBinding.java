/*
 * Connects the three TextView fields of a city list row holder to views inside that row, and
 * releases them again. The constructor looks up each id in the source view and stores the typed
 * result in head, title and text. unbind nulls those fields and its own target, so a second call
 * throws IllegalStateException rather than clearing twice.
 */
package app.zalletix.view.customeview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityListDialog$cityViewHolder_ViewBinding<T extends CityListDialog.cityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CityListDialog$cityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_head, "field 'head'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_name, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.title = null;
    target.text = null;

    this.target = null;
  }
}
