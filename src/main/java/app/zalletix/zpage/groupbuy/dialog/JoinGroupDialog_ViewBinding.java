/*
 * Binds seven views from a JoinGroupDialog layout onto the dialog's fields, looking each one up by
 * id in the given source view. unbind clears the same fields and drops the target. The constructor
 * must run first, and unbind may run only once.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JoinGroupDialog_ViewBinding<T extends JoinGroupDialog> implements Unbinder {
  protected T target;

  @UiThread
  public JoinGroupDialog_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is absent or the view is
    // not of the given type.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    target.mTvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'mTvParam'", TextView.class);
    target.mTvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mTvSku'", TextView.class);
    target.mLlMember1 = Utils.findRequiredViewAsType(source, R.id.ll_dialog_member1, "field 'mLlMember1'", LinearLayout.class);
    target.mLlMember2 = Utils.findRequiredViewAsType(source, R.id.ll_dialog_member2, "field 'mLlMember2'", LinearLayout.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClose = null;
    target.mTvJoin = null;
    target.mTvParam = null;
    target.mTvSku = null;
    target.mLlMember1 = null;
    target.mLlMember2 = null;
    target.mBtnGo = null;

    this.target = null;
  }
}
