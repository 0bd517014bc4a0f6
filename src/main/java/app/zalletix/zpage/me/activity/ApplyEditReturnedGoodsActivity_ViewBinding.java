/*
 * Connects ApplyEditReturnedGoodsActivity's annotated fields to views in its layout and sends view
 * events to its methods. The constructor looks up each view by id, assigns the typed fields, and
 * attaches a text watcher and three click listeners. It keeps the views that carry listeners so
 * unbind can detach them. unbind nulls the target's fields, removes every listener, and clears
 * target, so a second unbind throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyEditReturnedGoodsActivity_ViewBinding<T extends ApplyEditReturnedGoodsActivity> implements Unbinder {

    /**
     * Null after unbind, and that null is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * These view and watcher references exist so unbind can remove exactly the listeners added
     * here.
     */
    private View etPostNoView;
    private TextWatcher etPostNoTextWatcher;
    private View ivClearView;
    private View btnConfirmView;
    private View rlByExpressView;

    @UiThread
    public ApplyEditReturnedGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_postName = Utils.findRequiredViewAsType(source, R.id.tv_postName, "field 'tv_postName'", TextView.class);
        target.rc_return_goods = Utils.findRequiredViewAsType(source, R.id.rc_return_goods, "field 'rc_return_goods'", RecyclerView.class);
        // A required lookup fails when the id is absent from the layout, and the message passed in
        // names the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.et_postNo, "field 'et_postNo' and method 'afterTextChanged'");
        target.et_postNo = Utils.castView(view, R.id.et_postNo, "field 'et_postNo'", EditText.class);
        etPostNoView = view;
        // Only afterTextChanged is forwarded to the activity; the other two callbacks do nothing.
        etPostNoTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(etPostNoTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        // The debouncing listener ignores further clicks until it is re-enabled by a posted task,
        // so a fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button and the courier row are not stored as fields on the activity. They
        // only get click handlers, and every handler calls the same onClick, which switches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_by_express, "method 'onClick'");
        rlByExpressView = view;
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_postName = null;
        target.rc_return_goods = null;
        target.et_postNo = null;
        target.ivClear = null;

        ((TextView) etPostNoView).removeTextChangedListener(etPostNoTextWatcher);
        etPostNoTextWatcher = null;
        etPostNoView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlByExpressView.setOnClickListener(null);
        rlByExpressView = null;

        // Clearing target last keeps the double-unbind guard working.
        this.target = null;
    }
}
