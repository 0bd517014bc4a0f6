/*
 * Wires a RiseCardFragment's views to its fields and sends clicks from fourteen views to the
 * fragment's single onClick. The constructor looks up each view in the inflated source by resource
 * id. Where the fragment has a typed field, it casts the view and stores it there. Each clickable
 * view gets a DebouncingOnClickListener and is also kept in a private field here. unbind reverses
 * this: it nulls the fragment's view fields, removes every stored listener and clears target, so
 * it can run only once after construction.
 */
package app.zalletix.zpage.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.StoredValueView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RiseCardFragment_ViewBinding<T extends RiseCardFragment> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind treats null here as the sign that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a click listener, including views with no
   * matching fragment field such as ll_wxPay, so unbind can still reach them and remove the
   * listener.
   */
  private View cardYearLinearView;

  private View cardMonthLinearView;

  private View cardDayLinearView;

  private View btnIntegralView;

  private View cbIntegralView;

  private View tvMemberNameView;

  private View llAliPayView;

  private View rlIntegralView;

  private View llAgreementRiseView;

  private View llFragmentRiseCardPayView;

  private View rlRiseCardFragmentWxView;

  private View rlRiseCardFragmentAliView;

  private View tvCodeView;

  private View llWxPayView;

  /**
   * Lookups run in a fixed order and stop at the first failure. findRequiredView fails when the id
   * is not in source, and its description string names the field and method involved. castView
   * fails when the view found is not the stated class. Any fragment fields assigned before a
   * failure stay set on target.
   */
  @UiThread
  public RiseCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same View object goes into the fragment field and into cardYearLinearView, so the
    // listener set below is the one unbind later removes.
    view = Utils.findRequiredView(source, R.id.ll_fragment_rise_card_year, "field 'mCardYearLinear' and method 'onClick'");
    target.mCardYearLinear = Utils.castView(view, R.id.ll_fragment_rise_card_year, "field 'mCardYearLinear'", LinearLayout.class);
    cardYearLinearView = view;
    // Every listener in this constructor forwards the clicked view to target.onClick, so the
    // fragment must tell the views apart by their ids. The debouncing base ignores a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The year, month and day text views below are display-only: they get no listener, so unbind
    // only nulls them.
    target.mCardYearOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_year_1, "field 'mCardYearOne'", TextView.class);
    target.mCardYearTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_year_2, "field 'mCardYearTwo'", TextView.class);
    target.mCardYearThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_year_3, "field 'mCardYearThree'", TextView.class);
    target.mCardYearFour = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_year_4, "field 'mCardYearFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fragment_rise_card_month, "field 'mCardMonthLinear' and method 'onClick'");
    target.mCardMonthLinear = Utils.castView(view, R.id.ll_fragment_rise_card_month, "field 'mCardMonthLinear'", LinearLayout.class);
    cardMonthLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardMonthOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_month_1, "field 'mCardMonthOne'", TextView.class);
    target.mCardMonthTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_month_2, "field 'mCardMonthTwo'", TextView.class);
    target.mCardMonthThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_month_3, "field 'mCardMonthThree'", TextView.class);
    target.mCardMonthFour = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_month_4, "field 'mCardMonthFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fragment_rise_card_day, "field 'mCardDayLinear' and method 'onClick'");
    target.mCardDayLinear = Utils.castView(view, R.id.ll_fragment_rise_card_day, "field 'mCardDayLinear'", LinearLayout.class);
    cardDayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardDayOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_day_1, "field 'mCardDayOne'", TextView.class);
    target.mCardDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_day_2, "field 'mCardDayTwo'", TextView.class);
    target.mCardDayThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_day_3, "field 'mCardDayThree'", TextView.class);
    target.mCardDayFour = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rise_card_day_4, "field 'mCardDayFour'", TextView.class);
    target.mCardPay = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mCardPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_integralPay, "field 'mBtnIntegral' and method 'onClick'");
    target.mBtnIntegral = Utils.castView(view, R.id.btn_integralPay, "field 'mBtnIntegral'", Button.class);
    btnIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_rise_card_fragment_ali, "field 'cbAli'", CheckBox.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_rise_card_fragment_wx, "field 'cbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_integral, "field 'cbIntegral' and method 'onClick'");
    target.cbIntegral = Utils.castView(view, R.id.cb_integral, "field 'cbIntegral'", CheckBox.class);
    cbIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tv_agreement_rise is bound into the field tvMemberName; the id and the field name
    // differ, so a search for one will not turn up the other.
    view = Utils.findRequiredView(source, R.id.tv_agreement_rise, "field 'tvMemberName' and method 'onClick'");
    target.tvMemberName = Utils.castView(view, R.id.tv_agreement_rise, "field 'tvMemberName'", TextView.class);
    tvMemberNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aliPay, "field 'llAliPay' and method 'onClick'");
    target.llAliPay = Utils.castView(view, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks fl_integral against FrameLayout, even though the fragment field is named
    // rl_integral.
    view = Utils.findRequiredView(source, R.id.fl_integral, "field 'rl_integral' and method 'onClick'");
    target.rl_integral = Utils.castView(view, R.id.fl_integral, "field 'rl_integral'", FrameLayout.class);
    rlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_needIntegral, "field 'tvNeedIntegral'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_myIntegral, "field 'tvMyIntegral'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.petCardPay = Utils.findRequiredViewAsType(source, R.id.petCardPay, "field 'petCardPay'", StoredValueView.class);
    // From here on, the views only get click handling. No fragment field receives them, so this
    // binding's private fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_agreement_rise, "method 'onClick'");
    llAgreementRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_rise_card_pay, "method 'onClick'");
    llFragmentRiseCardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rise_card_fragment_wx, "method 'onClick'");
    rlRiseCardFragmentWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rise_card_fragment_ali, "method 'onClick'");
    rlRiseCardFragmentAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onClick'");
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxPay, "method 'onClick'");
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it (CallSuper). target is copied to a local first
   * because this.target is cleared at the end; a second call finds null and throws
   * IllegalStateException before it touches the already-nulled view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's references lets the bound views be released while the fragment
    // object itself stays alive.
    target.mCardYearLinear = null;
    target.mCardYearOne = null;
    target.mCardYearTwo = null;
    target.mCardYearThree = null;
    target.mCardYearFour = null;
    target.mCardMonthLinear = null;
    target.mCardMonthOne = null;
    target.mCardMonthTwo = null;
    target.mCardMonthThree = null;
    target.mCardMonthFour = null;
    target.mCardDayLinear = null;
    target.mCardDayOne = null;
    target.mCardDayTwo = null;
    target.mCardDayThree = null;
    target.mCardDayFour = null;
    target.mCardPay = null;
    target.mBtnIntegral = null;
    target.cbAli = null;
    target.cbWx = null;
    target.cbIntegral = null;
    target.tvMemberName = null;
    target.llAliPay = null;
    target.rl_integral = null;
    target.tvNeedIntegral = null;
    target.tvMyIntegral = null;
    target.tvLimit = null;
    target.petCardPay = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a listener left set would keep the fragment reachable through its view.
    cardYearLinearView.setOnClickListener(null);
    cardYearLinearView = null;
    cardMonthLinearView.setOnClickListener(null);
    cardMonthLinearView = null;
    cardDayLinearView.setOnClickListener(null);
    cardDayLinearView = null;
    btnIntegralView.setOnClickListener(null);
    btnIntegralView = null;
    cbIntegralView.setOnClickListener(null);
    cbIntegralView = null;
    tvMemberNameView.setOnClickListener(null);
    tvMemberNameView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    llAgreementRiseView.setOnClickListener(null);
    llAgreementRiseView = null;
    llFragmentRiseCardPayView.setOnClickListener(null);
    llFragmentRiseCardPayView = null;
    rlRiseCardFragmentWxView.setOnClickListener(null);
    rlRiseCardFragmentWxView = null;
    rlRiseCardFragmentAliView.setOnClickListener(null);
    rlRiseCardFragmentAliView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;

    // Cleared last; this null is what the check at the top of unbind detects on a repeat call.
    this.target = null;
  }
}
