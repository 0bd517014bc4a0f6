/*
 * Connects CartFragment's view fields to the views inside an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id under the given root and
 * stores it in the matching field of the target. unbind sets those same fields back to null and
 * drops the target. It must therefore run after the constructor, and only once.
 */
package app.zalletix.zpage.cartnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets any subclass of CartFragment be bound with these same field assignments.
 */
public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null value afterwards marks the binding as
   * already cleared.
   */
  protected T target;

  @UiThread
  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not of the given class,
    // and the quoted field name is put into that error message.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_cart_title, "field 'llTitle'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_cart_edit, "field 'tvEdit'", CheckedTextView.class);
    target.tv_cart_location = Utils.findRequiredViewAsType(source, R.id.tv_cart_location, "field 'tv_cart_location'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete_all, "field 'llDelete'", LinearLayout.class);
    target.cb_check_all = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btDelete'", Button.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llNetWork = Utils.findRequiredViewAsType(source, R.id.llNetError, "field 'llNetWork'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.btn_back = null;
    target.tvEdit = null;
    target.tv_cart_location = null;
    target.mTvNotice = null;
    target.llDelete = null;
    target.cb_check_all = null;
    target.btDelete = null;
    target.mRecycler = null;
    target.smartRefresh = null;
    target.rlContent = null;
    target.llNetWork = null;
    target.tvRefresh = null;

    // Dropping the reference after the fields lets the fragment be freed and makes any later
    // unbind hit the check above.
    this.target = null;
  }
}
