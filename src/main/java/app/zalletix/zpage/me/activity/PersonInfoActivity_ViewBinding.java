/*
 * Binds the personal-info screen: a back control, the title, an alter row, a phone text, the
 * photo, the nickname, a show-new image, the birthday and the address. Seven of these views, all
 * but the title and the phone text, forward debounced clicks to the target's single OnClick, which
 * therefore has to decide the action from the clicked view. The constructor assigns the target's
 * fields and remembers each clickable view privately; unbind walks the same list, nulling the
 * target field and then removing the listener through the remembered view, and finally nulls the
 * target so a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of PersonInfoActivity declared by its annotations. */
public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view, named after its layout id rather than the target's
   * field, so the listener can still be removed once unbind has nulled the target's copy.
   */
  private View viewIbt_back;

  private View viewLlAlter;

  private View viewIv_personal_details_activity_photo;

  private View viewTv_personal_details_activity_nick_name;

  private View viewIv_personal_activity_show_new;

  private View viewTv_personal_details_activity_birthday;

  private View viewTv_personal_details_activity_address;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied to its private field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    // Every listener captures target, so the activity stays reachable from its views until unbind
    // clears the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAlter, "field 'llAlter' and method 'OnClick'");
    target.llAlter = Utils.castView(view, R.id.llAlter, "field 'llAlter'", LinearLayout.class);
    viewLlAlter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The phone text view is display-only: it gets no listener and no private view field.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_details_activity_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo' and method 'OnClick'");
    target.iv_personal_details_activity_photo = Utils.castView(view, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo'", ImageView.class);
    viewIv_personal_details_activity_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name' and method 'OnClick'");
    target.tv_personal_details_activity_nick_name = Utils.castView(view, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name'", TextView.class);
    viewTv_personal_details_activity_nick_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id iv_personal_activity_show_new is stored in the field ivShowPwd; renaming either side
    // means updating the lookup, the cast and the description string used in the exception
    // message.
    view = Utils.findRequiredView(source, R.id.iv_personal_activity_show_new, "field 'ivShowPwd' and method 'OnClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_personal_activity_show_new, "field 'ivShowPwd'", ImageView.class);
    viewIv_personal_activity_show_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday' and method 'OnClick'");
    target.tv_personal_details_activity_birthday = Utils.castView(view, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday'", TextView.class);
    viewTv_personal_details_activity_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layout for this screen must contain all nine ids, since each required lookup throws
    // IllegalStateException when one is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address' and method 'OnClick'");
    target.tv_personal_details_activity_address = Utils.castView(view, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address'", TextView.class);
    viewTv_personal_details_activity_address = view;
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
    // Without this check a second unbind would fail with a NullPointerException on the private
    // views, which the first pass set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tvTitle = null;
    target.llAlter = null;
    viewLlAlter.setOnClickListener(null);
    viewLlAlter = null;
    target.mPhone = null;
    target.iv_personal_details_activity_photo = null;
    viewIv_personal_details_activity_photo.setOnClickListener(null);
    viewIv_personal_details_activity_photo = null;
    target.tv_personal_details_activity_nick_name = null;
    viewTv_personal_details_activity_nick_name.setOnClickListener(null);
    viewTv_personal_details_activity_nick_name = null;
    target.ivShowPwd = null;
    viewIv_personal_activity_show_new.setOnClickListener(null);
    viewIv_personal_activity_show_new = null;
    target.tv_personal_details_activity_birthday = null;
    viewTv_personal_details_activity_birthday.setOnClickListener(null);
    viewTv_personal_details_activity_birthday = null;
    target.tv_personal_details_activity_address = null;
    viewTv_personal_details_activity_address.setOnClickListener(null);
    viewTv_personal_details_activity_address = null;

    // Cleared last, so the check above treats the bindings as gone only after every listener has
    // been removed.
    this.target = null;
  }
}
