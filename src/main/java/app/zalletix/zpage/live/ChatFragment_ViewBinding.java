/*
 * Attaches ChatFragment's view fields to the views in its layout, found by id under the given
 * source view, and detaches them in unbind(). Every lookup is required and typed: a missing id or
 * a view of another class makes the constructor throw, so layout and field types must agree. Only
 * fields are bound here, with no listeners, so unbind() just nulls each one and then target; a
 * second unbind() throws IllegalStateException.
 */
package app.zalletix.zpage.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.zpage.live.widget.FloatHeartView;
import app.zalletix.zpage.live.widget.LiveProductLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets the binding fill these inherited fields on subclasses of ChatFragment
 * too.
 */
public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLiveProduct = Utils.findRequiredViewAsType(source, R.id.live_product, "field 'mLiveProduct'", LiveProductLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    // The floating-heart layer sits at the id fhv, which does not follow the field's name.
    target.floatHeartView = Utils.findRequiredViewAsType(source, R.id.fhv, "field 'floatHeartView'", FloatHeartView.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.tagIv, "field 'tagIv'", ImageView.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    target.tv_watchNum = Utils.findRequiredViewAsType(source, R.id.tv_watchNum, "field 'tv_watchNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; this stops a second pass over the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveProduct = null;
    target.mRecyclerView = null;
    target.ivShop = null;
    target.ivHead = null;
    target.tvNick = null;
    target.ivClose = null;
    target.tvChat = null;
    target.floatHeartView = null;
    target.tagIv = null;
    target.tv_likeNum = null;
    target.tv_watchNum = null;

    this.target = null;
  }
}
