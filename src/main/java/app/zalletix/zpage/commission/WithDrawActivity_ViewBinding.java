/*
 * Binds a WithDrawActivity's views to its fields by id and sends taps on two of them to the
 * activity's onClick. The constructor looks up every view under the given source view and stores
 * it on the target. The wxAccount and wxCut views are also kept here so their listeners can be
 * removed later. unbind reverses the work: it nulls every field, detaches both listeners and drops
 * the target, so it can run only once per binding.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.MoneyEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to detect that the binding was
   * already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener after the target's own field has been
   * nulled.
   */
  private View wxAccountView;

  /**
   * Kept for the same reason as wxAccountView, for the wxCut view.
   */
  private View wxCutView;

  @UiThread
  public WithDrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_real = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'll_real'", LinearLayout.class);
    target.tv_arrive_type = Utils.findRequiredViewAsType(source, R.id.tv_arrive_type, "field 'tv_arrive_type'", TextView.class);
    target.tv_ratetip = Utils.findRequiredViewAsType(source, R.id.tv_ratetip, "field 'tv_ratetip'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_real_num = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tv_real_num'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", MoneyEditView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvWaitSettle = Utils.findRequiredViewAsType(source, R.id.tv_waitsettle, "field 'tvWaitSettle'", TextView.class);
    target.tvIngCom = Utils.findRequiredViewAsType(source, R.id.tv_ing_com, "field 'tvIngCom'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_balance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rb_balance'", RadioButton.class);
    target.rb_bank = Utils.findRequiredViewAsType(source, R.id.rb_bank, "field 'rb_bank'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rbWx, "field 'rbWx'", RadioButton.class);
    target.constraintWx = Utils.findRequiredViewAsType(source, R.id.constraintWx, "field 'constraintWx'", ConstraintLayout.class);
    // The clickable views are found once and then cast into the field, so the same view object
    // gets the listener. The description names both the field and the method, so a lookup error
    // points at both.
    View view = Utils.findRequiredView(source, R.id.wxAccount, "field 'wxAccount' and method 'onClick'");
    target.wxAccount = Utils.castView(view, R.id.wxAccount, "field 'wxAccount'", TextView.class);
    wxAccountView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
    // then passes the clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local variable is reused for the second clickable view after the first has been stored
    // in wxAccountView.
    view = Utils.findRequiredView(source, R.id.wxCut, "field 'wxCut' and method 'onClick'");
    target.wxCut = Utils.castView(view, R.id.wxCut, "field 'wxCut'", TextView.class);
    wxCutView = view;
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
    // A second call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.ll_real = null;
    target.tv_arrive_type = null;
    target.tv_ratetip = null;
    target.tv_rate = null;
    target.tv_real_num = null;
    target.et_amount = null;
    target.tv_record = null;
    target.btn_withdraw = null;
    target.tvCanWithdraw = null;
    target.tvWaitSettle = null;
    target.tvIngCom = null;
    target.tv_all = null;
    target.radio_group = null;
    target.rb_balance = null;
    target.rb_bank = null;
    target.rb_alipay = null;
    target.rbWx = null;
    target.constraintWx = null;
    target.wxAccount = null;
    target.wxCut = null;

    // Removing the listeners drops the views' references to these listener objects, which capture
    // the target.
    wxAccountView.setOnClickListener(null);
    wxAccountView = null;
    wxCutView.setOnClickListener(null);
    wxCutView = null;

    // Cleared last, after every field and listener, so a later unbind call is rejected by the
    // check above.
    this.target = null;
  }
}
