/*
 * Wires the views of the build-address screen into fields of a BuildAddressActivity and routes
 * their clicks to its single OnClick method. The constructor looks up each view by id in the
 * source view, casts it and stores it on the target. Eight of those views also get a debouncing
 * click listener, and those eight are kept in this object's own fields. unbind reverses both steps
 * and may run only once after the constructor, since a second call finds target already null and
 * throws.
 */
package app.zalletix.zpage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets activities typed as subclasses reuse this binding while the constructor
 * writes straight into their accessible view fields.
 */
public class BuildAddressActivity_ViewBinding<T extends BuildAddressActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the very end of unbind; its null value is how unbind
     * recognises a repeat call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view instance it was
     * attached to; the seven view fields below serve the same purpose for their own clickable
     * views.
     */
    private View disTvView;
    private View cardJustView;
    private View cardReverseView;
    private View cardJustDeleteView;
    private View cardReverseDeleteView;
    private View backView;
    private View locationView;
    private View addView;

    /**
     * Must run on the UI thread, because it reads the view tree and attaches listeners to its
     * views.
     */
    @UiThread
    public BuildAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the quoted field if the id is absent
        // from source or the view has a different type. A layout that drops one of these ids
        // therefore breaks at binding time rather than later through a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_build_address_activity_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_build_address_activity_phone, "field 'etPhone'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_build_address_activity_city, "field 'tvCity'", TextView.class);
        // Lookup and cast are split here because the same view is needed both as a typed field and
        // as the host of a listener; the quoted text names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_build_address_activity_dis, "field 'mDisTv' and method 'OnClick'");
        target.mDisTv = Utils.castView(view, R.id.tv_build_address_activity_dis, "field 'mDisTv'", TextView.class);
        disTvView = view;
        // Every listener in this constructor forwards to the one target.OnClick, which has to tell
        // views apart by the id of the clicked view; the debouncing base class suppresses rapid
        // repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_build_address_activity_address, "field 'etAddress'", EditText.class);
        target.rgTag = Utils.findRequiredViewAsType(source, R.id.rg_build_address_activity_tag, "field 'rgTag'", RadioGroup.class);
        target.ckDefault = Utils.findRequiredViewAsType(source, R.id.ck_build_address_activity_default, "field 'ckDefault'", SwitchButton.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_build_address_activity_c, "field 'mLinearLayout'", LinearLayout.class);
        target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_build_address_activity_tag_home, "field 'rb_home'", RadioButton.class);
        target.rb_company = Utils.findRequiredViewAsType(source, R.id.rb_build_address_activity_tag_company, "field 'rb_company'", RadioButton.class);
        target.rb_school = Utils.findRequiredViewAsType(source, R.id.rb_build_address_activity_tag_school, "field 'rb_school'", RadioButton.class);
        target.ed_build_address_activity_name = Utils.findRequiredViewAsType(source, R.id.ed_build_address_activity_name, "field 'ed_build_address_activity_name'", EditText.class);
        target.ed_build_address_activity_card = Utils.findRequiredViewAsType(source, R.id.ed_build_address_activity_card, "field 'ed_build_address_activity_card'", EditText.class);
        // The local variable view is reused for each clickable lookup, so its value is copied into
        // a dedicated field before being overwritten; without that copy unbind could not reach the
        // view to detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just' and method 'OnClick'");
        target.iv_build_address_activity_card_just = Utils.castView(view, R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just'", ImageView.class);
        cardJustView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse' and method 'OnClick'");
        target.iv_build_address_activity_card_reverse = Utils.castView(view, R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse'", ImageView.class);
        cardReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete' and method 'OnClick'");
        target.iv_build_address_activity_card_just_delete = Utils.castView(view, R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete'", ImageView.class);
        cardJustDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete' and method 'OnClick'");
        target.iv_build_address_activity_card_reverse_delete = Utils.castView(view, R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete'", ImageView.class);
        cardReverseDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // These three ids are looked up only for their clicks, so the activity gets no field for
        // them and unbind has only a listener to remove.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_build_address_activity_location, "method 'OnClick'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_address_list_activity_add, "method 'OnClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    /**
     * A subclass that overrides this must call through, or the fields and listeners cleared here
     * stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the views be released even while the activity
        // object itself lives on.
        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.tvCity = null;
        target.mDisTv = null;
        target.etAddress = null;
        target.rgTag = null;
        target.ckDefault = null;
        target.mLinearLayout = null;
        target.rb_home = null;
        target.rb_company = null;
        target.rb_school = null;
        target.ed_build_address_activity_name = null;
        target.ed_build_address_activity_card = null;
        target.iv_build_address_activity_card_just = null;
        target.iv_build_address_activity_card_reverse = null;
        target.iv_build_address_activity_card_just_delete = null;
        target.iv_build_address_activity_card_reverse_delete = null;

        // Each anonymous listener holds a reference to target, so the listener is detached before
        // the field is nulled to drop both links.
        disTvView.setOnClickListener(null);
        disTvView = null;
        cardJustView.setOnClickListener(null);
        cardJustView = null;
        cardReverseView.setOnClickListener(null);
        cardReverseView = null;
        cardJustDeleteView.setOnClickListener(null);
        cardJustDeleteView = null;
        cardReverseDeleteView.setOnClickListener(null);
        cardReverseDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        addView.setOnClickListener(null);
        addView = null;

        // Cleared last so that any later call stops at the guard above.
        this.target = null;
    }
}
