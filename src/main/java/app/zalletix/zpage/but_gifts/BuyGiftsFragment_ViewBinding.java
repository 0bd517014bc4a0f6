/*
 * Finds the tip, head image, tip container, indicator, pager, bottom view, top layout and
 * no-promotion layout in the fragment's root view and stores them on the fragment, and sends taps
 * on goMainPage to the fragment's onClick. unbind nulls those fields and detaches the click
 * listener, and throws if called a second time.
 */
package app.zalletix.zpage.but_gifts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.view.customeview.FightTogetherBottomView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class BuyGiftsFragment_ViewBinding<T extends BuyGiftsFragment> implements Unbinder {
  protected T target;

  /**
   * The go-main-page view has no field on the fragment, so it is held here only to remove its
   * listener on unbind.
   */
  private View viewGoMainPage;

  @UiThread
  public BuyGiftsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.fightTogetherTips = Utils.findRequiredViewAsType(source, R.id.fightTogetherTips, "field 'fightTogetherTips'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", FightTogetherBottomView.class);
    // The topLayout field is bound to the saveLayout id, not to an id of the same name.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'topLayout'", RelativeLayout.class);
    target.noPromotionLayout = Utils.findRequiredViewAsType(source, R.id.noPromotionLayout, "field 'noPromotionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goMainPage, "method 'onClick'");
    viewGoMainPage = view;
    // The debouncing listener ignores clicks while another debounced click is pending, so a double
    // tap calls onClick once.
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
    // A second unbind finds target null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tip = null;
    target.head = null;
    target.fightTogetherTips = null;
    target.indicator = null;
    target.viewpager = null;
    target.bottomView = null;
    target.topLayout = null;
    target.noPromotionLayout = null;

    viewGoMainPage.setOnClickListener(null);
    viewGoMainPage = null;

    this.target = null;
  }
}
