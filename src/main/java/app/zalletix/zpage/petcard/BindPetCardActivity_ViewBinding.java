/*
 * Gives BindPetCardActivity its code and password EditTexts, its title, share icon and bind
 * button. Taps on the bind button and the back button go to onViewClicked with the tapped view.
 * The activity has no field for the back button, so the binding holds it only for its listener.
 * unbind clears the five fields, then removes both listeners, and may run only once.
 */
package app.zalletix.zpage.petcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of BindPetCardActivity; unbind() undoes every attachment made here.
 */
public class BindPetCardActivity_ViewBinding<T extends BindPetCardActivity> implements Unbinder {
  protected T target;

  /**
   * Both are kept only for unbind, which removes their listeners; the bind button is also stored
   * in the target as btnBindPetcard.
   */
  private View btnBindPetcardView;
  private View ibtBackView;

  @UiThread
  public BindPetCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.etBindPetcardCode = Utils.findRequiredViewAsType(source, R.id.et_bind_petcard_code, "field 'etBindPetcardCode'", EditText.class);
    target.etBindPetcardPassword = Utils.findRequiredViewAsType(source, R.id.et_bind_petcard_password, "field 'etBindPetcardPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    target.btnBindPetcard = Utils.castView(view, R.id.btn_bind_petcard, "field 'btnBindPetcard'", TextView.class);
    btnBindPetcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method, because ibt_back is not stored in the target.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShare = null;
    target.etBindPetcardCode = null;
    target.etBindPetcardPassword = null;
    target.btnBindPetcard = null;
    target.tvTitle = null;

    // Removing the listeners also drops the target they captured, so the activity can be collected
    // even if a view outlives it.
    btnBindPetcardView.setOnClickListener(null);
    btnBindPetcardView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
