/*
 * Fills the withdraw result activity's ivIcon, tvContent and tvDesc, the buttons btnBack and
 * btnTohome, tv_title and the ll_btns container from the source view, and nulls all of them in
 * unbind.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of WithDrawResultActivity; unbind() undoes every attachment made here.
 */
public class WithDrawResultActivity_ViewBinding<T extends WithDrawResultActivity> implements Unbinder {
  protected T target;

  /**
   * On the UI thread, each of the seven lookups must find its id with the declared class;
   * otherwise findRequiredViewAsType throws, naming the field through the description string
   * passed in.
   */
  @UiThread
  public WithDrawResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnTohome = Utils.findRequiredViewAsType(source, R.id.btn_tohome, "field 'btnTohome'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvContent = null;
    target.tvDesc = null;
    target.btnBack = null;
    target.btnTohome = null;
    target.tv_title = null;
    target.ll_btns = null;

    this.target = null;
  }
}
