/*
 * Wires SubtractActivity to its layout. Five required views are looked up and stored in the
 * activity's fields. The back button and the share icon both send taps to the activity's single
 * onClick. Those two clickable views are kept only here, so unbind can detach their listeners
 * before it nulls every field.
 */
package app.zalletix.zpage.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubtractActivity_ViewBinding<T extends SubtractActivity> implements Unbinder {
  protected T target;

  private View viewIbtBack;
  private View viewIvShare;

  @UiThread
  public SubtractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sign_content = Utils.findRequiredViewAsType(source, R.id.tv_sign_content, "field 'tv_sign_content'", TextView.class);
    target.ll_toot = Utils.findRequiredViewAsType(source, R.id.ll_toot, "field 'll_toot'", LinearLayout.class);
    // findRequiredView throws if ibt_back is missing, naming the onClick method in the message;
    // the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
    // ButterKnife's debouncing listener drops repeat taps until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefresh = null;
    target.tv_title = null;
    target.tv_sign_content = null;
    target.ll_toot = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
