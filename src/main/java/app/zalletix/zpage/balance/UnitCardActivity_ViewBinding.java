/*
 * Wires UnitCardActivity to its layout: it stores the title, card number, card password, up
 * button, content, finish and price views on the activity, routes edits in both input fields to
 * afterTextChanged, and routes taps on the up button, go-home button and balance detail text to
 * oncClick. The listener objects and their views are kept in fields here so unbind can detach
 * exactly those listeners and null every reference; unbind may run only once per instance.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of UnitCardActivity; unbind() undoes every attachment made here.
 */
public class UnitCardActivity_ViewBinding<T extends UnitCardActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are held here because btnGoHome and tvBalanceDetail have no field on the
   * activity, and unbind needs every one of them to detach its listener.
   */
  private View cardIdView;
  private TextWatcher cardIdTextWatcher;
  private View cardIdPasView;
  private TextWatcher cardIdPasTextWatcher;
  private View btnUpView;
  private View btnGoHomeView;
  private View tvBalanceDetailView;

  @UiThread
  public UnitCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView fails fast if the id is missing; the description string names what was
    // being bound and appears in that exception.
    view = Utils.findRequiredView(source, R.id.cardId, "field 'cardId' and method 'afterTextChanged'");
    target.cardId = Utils.castView(view, R.id.cardId, "field 'cardId'", EditText.class);
    cardIdView = view;
    // Only afterTextChanged forwards; the other two callbacks stay empty, so the activity hears
    // each edit once, after it has been applied.
    cardIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Both input fields call the same method with only the Editable, so the arguments do not
        // say which field changed.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.cardIdPas, "field 'cardIdPas' and method 'afterTextChanged'");
    target.cardIdPas = Utils.castView(view, R.id.cardIdPas, "field 'cardIdPas'", EditText.class);
    cardIdPasView = view;
    cardIdPasTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardIdPasTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'oncClick'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
    btnUpView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap calls oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.llFinish, "field 'llFinish'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // btnGoHome is bound only for its click; its reference lives only in btnGoHomeView.
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'oncClick'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalanceDetail, "method 'oncClick'");
    tvBalanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the activity let go of its views once unbound.
    target.tv_title = null;
    target.cardId = null;
    target.cardIdPas = null;
    target.btnUp = null;
    target.llContent = null;
    target.llFinish = null;
    target.tvPrice = null;

    ((TextView) cardIdView).removeTextChangedListener(cardIdTextWatcher);
    cardIdTextWatcher = null;
    cardIdView = null;
    ((TextView) cardIdPasView).removeTextChangedListener(cardIdPasTextWatcher);
    cardIdPasTextWatcher = null;
    cardIdPasView = null;
    // Clearing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    tvBalanceDetailView.setOnClickListener(null);
    tvBalanceDetailView = null;

    this.target = null;
  }
}
