/*
 * Gives PetCardCenterActivity its title, share icon and the two lists rvCardListUseful and
 * rvCardListUseless. It also binds two controls, the bind Button and the btnUnfold text. Taps on
 * these and on the back button go to one onViewClicked with the tapped view, so the handler must
 * switch on the view's id. unbind clears six fields and three listeners and can run only once.
 */
package app.zalletix.zpage.petcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of PetCardCenterActivity; unbind() undoes every attachment made here.
 */
public class PetCardCenterActivity_ViewBinding<T extends PetCardCenterActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per view that carries a listener, held so unbind can detach it; ibtBackView is
   * held nowhere else.
   */
  private View btnBindPetcardView;
  private View btnUnfoldView;
  private View ibtBackView;

  @UiThread
  public PetCardCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvCardListUseful = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useful, "field 'rvCardListUseful'", RecyclerView.class);
    target.rvCardListUseless = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useless, "field 'rvCardListUseless'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    // Cast to Button here, while the bind screen casts its own btn_bind_petcard to TextView, so
    // each binding must match its own layout's widget.
    target.btnBindPetcard = Utils.castView(view, R.id.btn_bind_petcard, "field 'btnBindPetcard'", Button.class);
    btnBindPetcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnUnfold is both stored in the target and wired, so the activity can reach it outside click
    // handling too.
    view = Utils.findRequiredView(source, R.id.btn_unfold, "field 'btnUnfold' and method 'onViewClicked'");
    target.btnUnfold = Utils.castView(view, R.id.btn_unfold, "field 'btnUnfold'", TextView.class);
    btnUnfoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

    target.tvTitle = null;
    target.ivShare = null;
    target.rvCardListUseful = null;
    target.rvCardListUseless = null;
    target.btnBindPetcard = null;
    target.btnUnfold = null;

    // Each listener holds the captured target, so removing all three lets the activity be released
    // even if a view outlives it.
    btnBindPetcardView.setOnClickListener(null);
    btnBindPetcardView = null;
    btnUnfoldView.setOnClickListener(null);
    btnUnfoldView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
