/*
 * Gives BindPetCardSuccessActivity its title, time text and share icon, plus the btnTocenter and
 * btnBindAgain buttons. Taps on those two buttons and on the back button go to onViewClicked with
 * the tapped view. The three share one method, so the handler tells them apart by view id.
 */
package app.zalletix.zpage.petcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of BindPetCardSuccessActivity; unbind() undoes every attachment made here.
 */
public class BindPetCardSuccessActivity_ViewBinding<T extends BindPetCardSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listeners. Two of these views are also target fields; the
   * back view is not.
   */
  private View btnTocenterView;
  private View btnBindAgainView;
  private View ibtBackView;

  @UiThread
  public BindPetCardSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_tocenter, "field 'btnTocenter' and method 'onViewClicked'");
    target.btnTocenter = Utils.castView(view, R.id.btn_tocenter, "field 'btnTocenter'", TextView.class);
    btnTocenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as btnTocenter. Its listener captures target, so the activity stays
    // reachable until unbind removes it.
    view = Utils.findRequiredView(source, R.id.btn_bind_again, "field 'btnBindAgain' and method 'onViewClicked'");
    target.btnBindAgain = Utils.castView(view, R.id.btn_bind_again, "field 'btnBindAgain'", TextView.class);
    btnBindAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Found by id only, with no cast, since no field receives it.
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

    target.btnTocenter = null;
    target.btnBindAgain = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvTime = null;

    // Target is set to null only after both groups are cleared, so a repeat call still fails the
    // check above.
    btnTocenterView.setOnClickListener(null);
    btnTocenterView = null;
    btnBindAgainView.setOnClickListener(null);
    btnBindAgainView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
