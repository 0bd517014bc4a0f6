/*
 * Connects each @BindView field of HeaderSearchLayout to the view with the matching id under
 * source, and unbind sets them all back to null. The constructor runs when init calls
 * ButterKnife.bind, so the fields are usable right after inflation.
 */
package app.zalletix.zpage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderSearchLayout_ViewBinding<T extends HeaderSearchLayout> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderSearchLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // header layout must contain all eight views.
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_recommend = Utils.findRequiredViewAsType(source, R.id.flow_recommend, "field 'flow_recommend'", TagFlowLayout.class);
    target.rl_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_activity_search, "field 'rl_activity_search'", RelativeLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.constraintCommon = Utils.findRequiredViewAsType(source, R.id.constraintCommon, "field 'constraintCommon'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_history = null;
    target.flow_recommend = null;
    target.rl_activity_search = null;
    target.iv_delete = null;
    target.tv_hot = null;
    target.tvRight = null;
    target.layout_search_lenovo = null;
    target.constraintCommon = null;

    this.target = null;
  }
}
