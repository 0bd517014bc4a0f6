/*
 * Fills the strip container and the horizontal RecyclerView of a FightTogetherAdapter holder from
 * its item view. unbind clears both fields and the target, and a repeated call is rejected.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FightTogetherAdapter$FightTogetherViewHolder_ViewBinding<T extends FightTogetherAdapter.FightTogetherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FightTogetherAdapter$FightTogetherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fightTogether = Utils.findRequiredViewAsType(source, R.id.fightTogether, "field 'fightTogether'", LinearLayout.class);
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fightTogether = null;
    target.horizontalRecycle = null;

    this.target = null;
  }
}
