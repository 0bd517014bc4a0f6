/*
 * Binds MultiPackageActivity's title, pull-to-refresh container, list and two notice texts from
 * the source view. findRequiredViewAsType checks the type, so the view under the
 * smartRefreshLayout id must be a SmartRefreshLayout or binding fails in the constructor. unbind
 * nulls the five fields and the target, and calling it again throws.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for MultiPackageActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class MultiPackageActivity_ViewBinding<T extends MultiPackageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MultiPackageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The id tv_notice goes into the field tvNotice, while tv_notice_timeout keeps its id as the
    // field name. This mismatch matters when renaming either one.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tv_notice_timeout = Utils.findRequiredViewAsType(source, R.id.tv_notice_timeout, "field 'tv_notice_timeout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvNotice = null;
    target.tv_notice_timeout = null;

    this.target = null;
  }
}
