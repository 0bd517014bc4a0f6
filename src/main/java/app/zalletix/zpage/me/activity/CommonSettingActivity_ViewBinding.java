/*
 * Binds CommonSettingActivity's eleven views. The constructor finds each required id in the source
 * view and assigns it, cast to its type, to the matching activity field. No click listeners are
 * set here; the activity sets its own in initView. unbind nulls all eleven fields and the target,
 * and throws if called again.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonSettingActivity_ViewBinding<T extends CommonSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or has another type, so
    // the layout must contain all eleven views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'll_pwd_login'", LinearLayout.class);
    target.ll_pwd_pay = Utils.findRequiredViewAsType(source, R.id.ll_pwd_pay, "field 'll_pwd_pay'", LinearLayout.class);
    target.ll_userpro = Utils.findRequiredViewAsType(source, R.id.ll_userpro, "field 'll_userpro'", LinearLayout.class);
    target.ll_privitypro = Utils.findRequiredViewAsType(source, R.id.ll_privitypro, "field 'll_privitypro'", LinearLayout.class);
    target.tv_toUpdate = Utils.findRequiredViewAsType(source, R.id.tv_toUpdate, "field 'tv_toUpdate'", TextView.class);
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    target.ll_aboutus = Utils.findRequiredViewAsType(source, R.id.ll_aboutus, "field 'll_aboutus'", LinearLayout.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    target.tv_total_cache = Utils.findRequiredViewAsType(source, R.id.tv_total_cache, "field 'tv_total_cache'", TextView.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_pwd_login = null;
    target.ll_pwd_pay = null;
    target.ll_userpro = null;
    target.ll_privitypro = null;
    target.tv_toUpdate = null;
    target.ll_version = null;
    target.ll_aboutus = null;
    target.ll_clear = null;
    target.tv_total_cache = null;
    target.btn_logout = null;

    this.target = null;
  }
}
