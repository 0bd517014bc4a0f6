/*
 * Connects SettingLoginPasswordActivity's annotated fields and handlers to the views under a given
 * root view, and undoes that in unbind. The constructor looks up each id and casts the view into
 * the matching target field. Clickable views get a DebouncingOnClickListener that forwards to
 * target.OnClick, and the two watched edit texts get a TextWatcher that forwards only
 * afterTextChanged. Each view that carries a listener, and each watcher, is kept in a field so
 * unbind can detach exactly those listeners, null the target's fields and drop the target. A
 * second unbind then throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingLoginPasswordActivity_ViewBinding<T extends SettingLoginPasswordActivity> implements Unbinder {
    /**
     * The activity being bound. It is set to null at the end of unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that received a listener, kept so unbind can remove it; views that only fill a field
     * are not kept.
     */
    private View view2131820909;
    private View view2131823825;
    /**
     * Watcher instances are stored because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view2131821588TextWatcher;
    private View view2131821588;
    private TextWatcher view2131821583TextWatcher;
    private View view2131821583;
    private View view2131821584;
    private View view2131821587;
    private View view2131821589;
    private View view2131821591;

    @UiThread
    public SettingLoginPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, so every listed view must
        // exist in the layout. The description string names the field and the method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
        target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
        view2131820909 = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap on a submit button yields
        // one OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        view2131823825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without a handler are looked up and cast in one call; they get no listener and no
        // kept reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_setting_login_password_errPwd = Utils.findRequiredViewAsType(source, R.id.tv_setting_login_password_errPwd, "field 'tv_setting_login_password_errPwd'", TextView.class);
        target.et_setting_login_password = Utils.findRequiredViewAsType(source, R.id.et_setting_login_password, "field 'et_setting_login_password'", EditText.class);
        // The confirmation field gets a watcher. The new-password field bound just above gets
        // none, so its edits never reach afterTextChanged.
        view = Utils.findRequiredView(source, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren' and method 'afterTextChanged'");
        target.et_setting_login_password_que_ren = Utils.castView(view, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren'", EditText.class);
        view2131821588 = view;
        // Only afterTextChanged is forwarded; the other two callbacks are empty.
        view2131821588TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131821588TextWatcher);
        // Same pattern for the current-password field. Both watchers call the same target method,
        // which reads both fields itself rather than the Editable it receives.
        view = Utils.findRequiredView(source, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw' and method 'afterTextChanged'");
        target.et_setting_login_password_former_paw = Utils.castView(view, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw'", EditText.class);
        view2131821583 = view;
        view2131821583TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131821583TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm' and method 'OnClick'");
        target.btn_setting_login_password_affirm = Utils.castView(view, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm'", Button.class);
        view2131821591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new' and method 'OnClick'");
        target.iv_setting_login_password_new = Utils.castView(view, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new'", ImageView.class);
        view2131821587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm' and method 'OnClick'");
        target.iv_setting_login_password_new_affirm = Utils.castView(view, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm'", ImageView.class);
        view2131821589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The two panels only fill fields; the activity's checkLayout toggles their visibility.
        target.ll_setting_login_password_affirm = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_affirm, "field 'll_setting_login_password_affirm'", LinearLayout.class);
        target.ll_setting_login_password_top = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_top, "field 'll_setting_login_password_top'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next' and method 'OnClick'");
        target.btn_setting_login_password_next = Utils.castView(view, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next'", Button.class);
        view2131821584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields lets the views be released while the activity object lives on; any
        // later access to them gets null.
        target.ivBack = null;
        target.tv_add = null;
        target.tvTitle = null;
        target.tv_setting_login_password_errPwd = null;
        target.et_setting_login_password = null;
        target.et_setting_login_password_que_ren = null;
        target.et_setting_login_password_former_paw = null;
        target.btn_setting_login_password_affirm = null;
        target.iv_setting_login_password_new = null;
        target.iv_setting_login_password_new_affirm = null;
        target.ll_setting_login_password_affirm = null;
        target.ll_setting_login_password_top = null;
        target.btn_setting_login_password_next = null;

        // Each listener is removed through the stored view reference, and that reference is then
        // cleared, so neither the view nor its listener keeps the activity reachable from here.
        view2131820909.setOnClickListener(null);
        view2131820909 = null;
        view2131823825.setOnClickListener(null);
        view2131823825 = null;
        ((TextView) view2131821588).removeTextChangedListener(view2131821588TextWatcher);
        // The watcher was removed with the same instance that was added; both references are then
        // cleared.
        view2131821588TextWatcher = null;
        view2131821588 = null;
        ((TextView) view2131821583).removeTextChangedListener(view2131821583TextWatcher);
        view2131821583TextWatcher = null;
        view2131821583 = null;
        view2131821584.setOnClickListener(null);
        view2131821584 = null;
        view2131821587.setOnClickListener(null);
        view2131821587 = null;
        view2131821589.setOnClickListener(null);
        view2131821589 = null;
        view2131821591.setOnClickListener(null);
        view2131821591 = null;

        // Cleared last, after all target fields have been reset, so the next unbind call throws.
        this.target = null;
    }
}
