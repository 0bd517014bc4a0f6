/*
 * Binds the views of a BuildInvoiceActivity layout into the activity's fields and attaches its
 * listeners. The constructor looks up each required view by id under the source view and stores it
 * in the matching target field. It forwards clicks to target.onClick and text edits to
 * target.afterTextChanged. The binder keeps its own reference to every view that carries a
 * listener, so unbind() can detach those listeners after the target fields are cleared. unbind()
 * may run once per binding; a second call throws IllegalStateException because target is already
 * null.
 */
package app.zalletix.zpage.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuildInvoiceActivity_ViewBinding<T extends BuildInvoiceActivity> implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared at the end of unbind(), which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener, since target.ibtBack is nulled before the
   * listeners are detached.
   */
  private View viewIbtBack;

  private View viewTvClose;

  /**
   * Despite the naming, the "...Watcher" fields hold the EditText views and the "viewEd..." fields
   * hold the TextWatcher attached to them; each pair is needed together in unbind() to call
   * removeTextChangedListener.
   */
  private View edHeadWatcher;

  private TextWatcher viewEdHead;

  private View edDiscernWatcher;

  private TextWatcher viewEdDiscern;

  private View edBackWatcher;

  private TextWatcher viewEdBack;

  private View edBackAccountWatcher;

  private TextWatcher viewEdBackAccount;

  private View edBackAddressWatcher;

  private TextWatcher viewEdBackAddress;

  private View edMailWatcher;

  private TextWatcher viewEdMail;

  private View edPhoneWatcher;

  private TextWatcher viewEdPhone;

  private View viewTvSave;

  private View viewConstraintClose;

  /**
   * target is final so the anonymous listeners below can capture it; they call the activity
   * directly rather than through this.target, so they keep working only as long as they stay
   * attached.
   */
  @UiThread
  public BuildInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming the description string when the
    // id is missing from the layout, and castView does the same when the view is not of the
    // requested class.
    view = Utils.findRequiredView(source, R.id.ibtBack, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = Utils.castView(view, R.id.ibtBack, "field 'ibtBack'", ImageButton.class);
    viewIbtBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibt_back is a separate id from ibtBack and is bound as a plain field with no click listener.
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvRates = Utils.findRequiredViewAsType(source, R.id.tvRates, "field 'tvRates'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tvInvoiceContent, "field 'tvInvoiceContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioCompany = Utils.findRequiredViewAsType(source, R.id.radioCompany, "field 'radioCompany'", RadioButton.class);
    target.radioPerson = Utils.findRequiredViewAsType(source, R.id.radioPerson, "field 'radioPerson'", RadioButton.class);
    // Each of the seven text fields gets its own TextWatcher instance, but all of them call the
    // same target.afterTextChanged and pass only the Editable, not which EditText changed.
    view = Utils.findRequiredView(source, R.id.edHead, "field 'edHead' and method 'afterTextChanged'");
    target.edHead = Utils.castView(view, R.id.edHead, "field 'edHead'", EditText.class);
    edHeadWatcher = view;
    viewEdHead = new TextWatcher() {
      // The before and on callbacks are left empty; only the after-change event is forwarded.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdHead);
    view = Utils.findRequiredView(source, R.id.edDiscern, "field 'edDiscern' and method 'afterTextChanged'");
    target.edDiscern = Utils.castView(view, R.id.edDiscern, "field 'edDiscern'", EditText.class);
    edDiscernWatcher = view;
    viewEdDiscern = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdDiscern);
    view = Utils.findRequiredView(source, R.id.edBack, "field 'edBack' and method 'afterTextChanged'");
    target.edBack = Utils.castView(view, R.id.edBack, "field 'edBack'", EditText.class);
    edBackWatcher = view;
    viewEdBack = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdBack);
    view = Utils.findRequiredView(source, R.id.edBackAccount, "field 'edBackAccount' and method 'afterTextChanged'");
    target.edBackAccount = Utils.castView(view, R.id.edBackAccount, "field 'edBackAccount'", EditText.class);
    edBackAccountWatcher = view;
    viewEdBackAccount = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdBackAccount);
    view = Utils.findRequiredView(source, R.id.edBackAddress, "field 'edBackAddress' and method 'afterTextChanged'");
    target.edBackAddress = Utils.castView(view, R.id.edBackAddress, "field 'edBackAddress'", EditText.class);
    edBackAddressWatcher = view;
    viewEdBackAddress = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdBackAddress);
    view = Utils.findRequiredView(source, R.id.edMail, "field 'edMail' and method 'afterTextChanged'");
    target.edMail = Utils.castView(view, R.id.edMail, "field 'edMail'", EditText.class);
    edMailWatcher = view;
    viewEdMail = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdMail);
    view = Utils.findRequiredView(source, R.id.edPhone, "field 'edPhone' and method 'afterTextChanged'");
    target.edPhone = Utils.castView(view, R.id.edPhone, "field 'edPhone'", EditText.class);
    edPhoneWatcher = view;
    viewEdPhone = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdPhone);
    // These three containers are bound as fields only and get no listeners, so unbind() just nulls
    // them.
    target.constraintBack = Utils.findRequiredViewAsType(source, R.id.constraintBack, "field 'constraintBack'", RelativeLayout.class);
    target.constraintBackAccount = Utils.findRequiredViewAsType(source, R.id.constraintBackAccount, "field 'constraintBackAccount'", RelativeLayout.class);
    target.constraintAddress = Utils.findRequiredViewAsType(source, R.id.constraintAddress, "field 'constraintAddress'", RelativeLayout.class);
    // tvSave and constraintClose have no target field; the binder's own reference is the only
    // handle unbind() has to detach their click listeners.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintClose, "method 'onClick'");
    viewConstraintClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this implementation, or the listeners stay
   * attached to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.ibtBack = null;
    target.ibt_back = null;
    target.tv_title = null;
    target.tvRates = null;
    target.tvInvoiceContent = null;
    target.tvClose = null;
    target.radioGroup = null;
    target.radioCompany = null;
    target.radioPerson = null;
    target.edHead = null;
    target.edDiscern = null;
    target.edBack = null;
    target.edBackAccount = null;
    target.edBackAddress = null;
    target.edMail = null;
    target.edPhone = null;
    target.constraintBack = null;
    target.constraintBackAccount = null;
    target.constraintAddress = null;

    // Listeners are removed through the binder's saved references, and each listener is removed
    // before its reference is nulled.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    ((TextView) edHeadWatcher).removeTextChangedListener(viewEdHead);
    viewEdHead = null;
    edHeadWatcher = null;
    ((TextView) edDiscernWatcher).removeTextChangedListener(viewEdDiscern);
    viewEdDiscern = null;
    edDiscernWatcher = null;
    ((TextView) edBackWatcher).removeTextChangedListener(viewEdBack);
    viewEdBack = null;
    edBackWatcher = null;
    ((TextView) edBackAccountWatcher).removeTextChangedListener(viewEdBackAccount);
    viewEdBackAccount = null;
    edBackAccountWatcher = null;
    ((TextView) edBackAddressWatcher).removeTextChangedListener(viewEdBackAddress);
    viewEdBackAddress = null;
    edBackAddressWatcher = null;
    ((TextView) edMailWatcher).removeTextChangedListener(viewEdMail);
    viewEdMail = null;
    edMailWatcher = null;
    ((TextView) edPhoneWatcher).removeTextChangedListener(viewEdPhone);
    viewEdPhone = null;
    edPhoneWatcher = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewConstraintClose.setOnClickListener(null);
    viewConstraintClose = null;

    // Cleared last so a later unbind() call trips the guard above.
    this.target = null;
  }
}
