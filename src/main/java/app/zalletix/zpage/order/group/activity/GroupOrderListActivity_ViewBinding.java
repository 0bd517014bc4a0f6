/*
 * Hands GroupOrderListActivity the five views it drives from code: the call and title texts, the
 * ViewPager vp_order, the MagicIndicator and the FightTogetherBottomView. Only lookups happen
 * here, so every click or page listener belongs to the activity itself. Each lookup needs its id
 * present in source, and after unbind all five fields are null again.
 */
package app.zalletix.zpage.order.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.FightTogetherBottomView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binding for GroupOrderListActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class GroupOrderListActivity_ViewBinding<T extends GroupOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    target.fightTogether_view = Utils.findRequiredViewAsType(source, R.id.fightTogether_view, "field 'fightTogether_view'", FightTogetherBottomView.class);
    // The lookups run in the order written, so when several ids are missing only the first missing
    // one is reported.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_call = null;
    target.tv_title = null;
    target.vp_order = null;
    target.fightTogether_view = null;
    target.magic_indicator = null;

    this.target = null;
  }
}
