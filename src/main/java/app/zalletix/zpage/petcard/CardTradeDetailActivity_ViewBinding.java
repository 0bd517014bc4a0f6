/*
 * Gives CardTradeDetailActivity the RecyclerView rvCardTradeDetail, its SmartRefreshLayout and the
 * title, and sends back-button taps to onViewClicked with the tapped view. Paging and refresh
 * listeners are not set here, so they belong to the activity.
 */
package app.zalletix.zpage.petcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and listeners of CardTradeDetailActivity; unbind() undoes every attachment made here.
 */
public class CardTradeDetailActivity_ViewBinding<T extends CardTradeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is not a target field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View ibtBackView;

  @UiThread
  public CardTradeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvCardTradeDetail = Utils.findRequiredViewAsType(source, R.id.rv_card_trade_detail, "field 'rvCardTradeDetail'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    // The listener captures target, which stays reachable through the back view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCardTradeDetail = null;
    target.tvTitle = null;
    target.srlRefresh = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
