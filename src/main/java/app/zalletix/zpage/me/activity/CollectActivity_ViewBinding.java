/*
 * Binds CollectActivity's views. The constructor looks up four required views in the given source
 * and casts them onto the activity's fields. It also routes clicks on the back button and on the
 * manage label to the activity's onClick through debouncing listeners. It keeps those two clicked
 * views so unbind can remove their listeners; unbind then nulls the fields and the target, and a
 * second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  private View ibtBackView;

  private View tvActivityCollectManegeView;

  @UiThread
  public CollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. The
    // same found view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ibtBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege' and method 'onClick'");
    target.tv_activity_collect_manege = Utils.castView(view, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege'", TextView.class);
    tvActivityCollectManegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator and the pager have no click handler, so each is found and cast in one call.
    target.magic_activity_collect_indicator = Utils.findRequiredViewAsType(source, R.id.magic_activity_collect_indicator, "field 'magic_activity_collect_indicator'", MagicIndicator.class);
    target.vp_activity_collect_details = Utils.findRequiredViewAsType(source, R.id.vp_activity_collect_details, "field 'vp_activity_collect_details'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once it is cleared, another unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tv_activity_collect_manege = null;
    target.magic_activity_collect_indicator = null;
    target.vp_activity_collect_details = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvActivityCollectManegeView.setOnClickListener(null);
    tvActivityCollectManegeView = null;

    this.target = null;
  }
}
