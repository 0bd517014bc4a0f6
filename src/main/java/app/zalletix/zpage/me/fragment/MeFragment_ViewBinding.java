/*
 * Wires the me tab's layout to MeFragment. The constructor finds each required view in the given
 * root and writes it into the fragment's field. For clickable views it also installs a debouncing
 * listener that forwards to the fragment's single onClick. Clickable views are also kept in this
 * object's own fields, because unbind first nulls the fragment's fields and still has to strip
 * each listener afterwards. The constructor must run before the fragment touches any of these
 * fields, and unbind may run once; a second call throws.
 */
package app.zalletix.zpage.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.controls.me.IconMeLayout;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.commission.CommissionMeLayout;
import app.zalletix.zpage.groupbuy.widget.GroupBuyMeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of MeFragment declared by its annotations. */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view… field holds a clicked view a second time, apart from the fragment, so unbind can
   * call setOnClickListener(null) on it after the fragment's field is already null.
   */
  private View viewIv_include_mine_head_photo;

  private View viewRl_fragment_me_my_value_card;

  private View viewRl_fragment_assessment_off_stocks;

  private View viewRl_fragment_assessment_center;

  private View viewRl_fragment_assessment_retreat;

  private View viewRl_fragment_assessment_under_way;

  private View viewRl_fragment_assessment_logistics;

  private View viewRl_fragment_me_my_gift;

  private View viewGroupBuy;

  private View viewTv_open_vip;

  private View viewTv_qr;

  /**
   * viewBalance is named after the id balance, which is also the fragment's field name; the
   * binding keeps its own copy all the same so the listener can be cleared.
   */
  private View viewBalance;

  private View viewLl_collect;

  private View viewTv_coupon;

  /**
   * This field and those below it belong to views bound by method only. The fragment has no field
   * for them, so this is the only reference kept, and it exists only to clear the listener. Of the
   * 33 clickable views, 14 also fill a fragment field and 19 get only a listener.
   */
  private View viewRl_order;

  private View viewTv_member_code;

  private View viewLl_integral_goods;

  private View viewAddress;

  private View viewLl_fragment_my_coupon_red;

  private View viewRl_fragment_assessment_obligation;

  private View viewRl_fragment_assessment_send_goods;

  private View viewRl_fragment_assessment_wait_receiving;

  private View viewRl_member_activity_gilf;

  private View viewRl_fragment_me_my_send_gift;

  private View viewRl_fragment_me_issue;

  private View viewRl_fragment_me_issue_helper;

  private View viewRl_fragment_me_address_share1;

  private View viewRl_update;

  private View viewLayoutInvoiceCenter;

  private View viewLayout_help;

  private View viewIv_main_fragment_me_message;

  private View viewLayout_help1;

  private View viewRl_setting;

  /**
   * target is final so the anonymous listeners below can capture it. They call the fragment
   * directly, not through this.target, so they keep working until unbind removes them.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: findRequiredView sets it, it is cast into
    // the fragment's field, stored in this binding, and then given its listener.
    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is absent
    // from source, so a layout without the view fails at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.iv_include_mine_head_photo, "field 'iv_include_mine_head_photo' and method 'onClick'");
    // castView checks the type; a view that is not an ImageView throws instead of being stored.
    target.iv_include_mine_head_photo = Utils.castView(view, R.id.iv_include_mine_head_photo, "field 'iv_include_mine_head_photo'", ImageView.class);
    viewIv_include_mine_head_photo = view;
    // After one click, further clicks through any such debouncing listener are ignored until the
    // main thread runs the re-enable it posts, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as p0, so the fragment tells
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    // These views have no click handler. They are found and cast in one step and written only to
    // the fragment, so unbind just nulls them.
    target.tv_include_mine_head_name = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_name, "field 'tv_include_mine_head_name'", TextView.class);
    target.iv_include_mine_head_grade = Utils.findRequiredViewAsType(source, R.id.iv_include_mine_head_grade, "field 'iv_include_mine_head_grade'", ImageView.class);
    target.tv_include_mine_head_grade = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_grade, "field 'tv_include_mine_head_grade'", TextView.class);
    target.tv_include_mine_head_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_vip_time, "field 'tv_include_mine_head_vip_time'", TextView.class);
    target.tv_fragment_mine_head_balance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_balance, "field 'tv_fragment_mine_head_balance'", TextView.class);
    target.tv_fragment_mine_head_collect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_collect, "field 'tv_fragment_mine_head_collect'", TextView.class);
    target.tv_fragment_mine_head_commission = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_commission, "field 'tv_fragment_mine_head_commission'", TextView.class);
    target.tv_fragment_mine_head_integral_goods = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_integral_goods, "field 'tv_fragment_mine_head_integral_goods'", TextView.class);
    target.tv_fragment_mine_head_my_coupon_red = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_my_coupon_red, "field 'tv_fragment_mine_head_my_coupon_red'", TextView.class);
    // The fragment declares this field as IconMeLayout, so the view with this id must be that
    // class or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_value_card, "field 'rl_fragment_me_my_value_card' and method 'onClick'");
    target.rl_fragment_me_my_value_card = Utils.castView(view, R.id.rl_fragment_me_my_value_card, "field 'rl_fragment_me_my_value_card'", IconMeLayout.class);
    viewRl_fragment_me_my_value_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four rl_fragment_assessment_* blocks from here follow the same pattern. Each has its own
    // binding field, so its listener can be removed separately.
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_off_stocks, "field 'rl_fragment_assessment_off_stocks' and method 'onClick'");
    target.rl_fragment_assessment_off_stocks = Utils.castView(view, R.id.rl_fragment_assessment_off_stocks, "field 'rl_fragment_assessment_off_stocks'", IconMeLayout.class);
    viewRl_fragment_assessment_off_stocks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_center, "field 'rl_fragment_assessment_center' and method 'onClick'");
    target.rl_fragment_assessment_center = Utils.castView(view, R.id.rl_fragment_assessment_center, "field 'rl_fragment_assessment_center'", IconMeLayout.class);
    viewRl_fragment_assessment_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_retreat, "field 'rl_fragment_assessment_retreat' and method 'onClick'");
    target.rl_fragment_assessment_retreat = Utils.castView(view, R.id.rl_fragment_assessment_retreat, "field 'rl_fragment_assessment_retreat'", IconMeLayout.class);
    viewRl_fragment_assessment_retreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_under_way, "field 'rl_fragment_assessment_under_way' and method 'onClick'");
    target.rl_fragment_assessment_under_way = Utils.castView(view, R.id.rl_fragment_assessment_under_way, "field 'rl_fragment_assessment_under_way'", IconMeLayout.class);
    viewRl_fragment_assessment_under_way = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // status_bar is bound as a StatusBarView, so the layout must use that class for this id.
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", StatusBarView.class);
    // The id rl_fragment_assessment_logistics goes into the field rlExpress. The description
    // strings carry the field name, so an error names rlExpress, while the binding's own field is
    // named after the id.
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_logistics, "field 'rlExpress' and method 'onClick'");
    target.rlExpress = Utils.castView(view, R.id.rl_fragment_assessment_logistics, "field 'rlExpress'", RelativeLayout.class);
    viewRl_fragment_assessment_logistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_gift, "field 'rl_fragment_me_my_gift' and method 'onClick'");
    target.rl_fragment_me_my_gift = Utils.castView(view, R.id.rl_fragment_me_my_gift, "field 'rl_fragment_me_my_gift'", RelativeLayout.class);
    viewRl_fragment_me_my_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on these views, so taps on them do not reach onClick through this
    // binding.
    target.rl_fragment_me_collect = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_collect, "field 'rl_fragment_me_collect'", RelativeLayout.class);
    target.rl_userinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rl_userinfo'", RelativeLayout.class);
    // The id placeholderView maps to mPlaceholderView, and commission_layout below maps to
    // commissionMeLayout; field and id names differ, so search by id when tracing a view.
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'mPlaceholderView'", PlaceholderView.class);
    target.fl_im = Utils.findRequiredViewAsType(source, R.id.fl_im, "field 'fl_im'", FrameLayout.class);
    target.tv_im_num = Utils.findRequiredViewAsType(source, R.id.tv_im_num, "field 'tv_im_num'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_apply_title = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'tv_apply_title'", TextView.class);
    target.commissionMeLayout = Utils.findRequiredViewAsType(source, R.id.commission_layout, "field 'commissionMeLayout'", CommissionMeLayout.class);
    // groupBuy is an IconMeLayout and is clickable, unlike groupbuyme_layout below, which is a
    // GroupBuyMeLayout with no listener.
    view = Utils.findRequiredView(source, R.id.groupBuy, "field 'groupBuy' and method 'onClick'");
    target.groupBuy = Utils.castView(view, R.id.groupBuy, "field 'groupBuy'", IconMeLayout.class);
    viewGroupBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_commission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'll_commission'", LinearLayout.class);
    target.groupbuyme_layout = Utils.findRequiredViewAsType(source, R.id.groupbuyme_layout, "field 'groupbuyme_layout'", GroupBuyMeLayout.class);
    // The id rl_apply_leader is stored in the field rl_apply_head; the field and id names differ.
    target.rl_apply_head = Utils.findRequiredViewAsType(source, R.id.rl_apply_leader, "field 'rl_apply_head'", RelativeLayout.class);
    // tv_open_vip is stored as tvOpenPlanium but still forwards to onClick, where the view's id is
    // tv_open_vip, not the field name.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenPlanium' and method 'onClick'");
    target.tvOpenPlanium = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenPlanium'", TextView.class);
    viewTv_open_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More id-to-field renames: tv_member_amount goes to tvSaveVip, and tv_member_name below goes
    // to tvName.
    target.tvSaveVip = Utils.findRequiredViewAsType(source, R.id.tv_member_amount, "field 'tvSaveVip'", TextView.class);
    target.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvName'", TextView.class);
    target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tv_qr' and method 'onClick'");
    target.tv_qr = Utils.castView(view, R.id.tv_qr, "field 'tv_qr'", TextView.class);
    viewTv_qr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tv_phoneNum'", TextView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", NestedScrollView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    // The id tvRemind is stored in the field tvRealName, so code that reads tvRealName gets that
    // view.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRealName'", TextView.class);
    // balance is a clickable LinearLayout, separate from tv_balance below, which gets no listener.
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onClick'");
    target.balance = Utils.castView(view, R.id.balance, "field 'balance'", LinearLayout.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_savingMoney = Utils.findRequiredViewAsType(source, R.id.tv_savingMoney, "field 'tv_savingMoney'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    viewLl_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_coupon is the last view that both fills a fragment field and gets a listener; every view
    // after it only gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon' and method 'onClick'");
    target.tv_coupon = Utils.castView(view, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    viewTv_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    // Method-only binding: the view is found and given a listener but not cast or written to the
    // fragment, so the fragment reaches rl_order only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    viewRl_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only pattern. With no castView, the view may be of any View type.
    view = Utils.findRequiredView(source, R.id.tv_member_code, "method 'onClick'");
    viewTv_member_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_goods, "method 'onClick'");
    viewLl_integral_goods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // address, like rl_order, reaches the fragment only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_my_coupon_red, "method 'onClick'");
    viewLl_fragment_my_coupon_red = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three order-state rows, obligation, send_goods and wait_receiving, are method-only,
    // while the logistics and the other assessment rows above also fill fields.
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_obligation, "method 'onClick'");
    viewRl_fragment_assessment_obligation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_send_goods, "method 'onClick'");
    viewRl_fragment_assessment_send_goods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_wait_receiving, "method 'onClick'");
    viewRl_fragment_assessment_wait_receiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_member_activity_gilf keeps its id spelling; onClick must compare against that same id.
    view = Utils.findRequiredView(source, R.id.rl_member_activity_gilf, "method 'onClick'");
    viewRl_member_activity_gilf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_send_gift, "method 'onClick'");
    viewRl_fragment_me_my_send_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_fragment_me_issue and rl_fragment_me_issue_helper are distinct ids with their own
    // listeners, kept in separate binding fields so each can be cleared.
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_issue, "method 'onClick'");
    viewRl_fragment_me_issue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_issue_helper, "method 'onClick'");
    viewRl_fragment_me_issue_helper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_address_share1, "method 'onClick'");
    viewRl_fragment_me_address_share1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    viewRl_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding field viewLayoutInvoiceCenter is built from the id layoutInvoiceCenter, not from
    // any fragment field.
    view = Utils.findRequiredView(source, R.id.layoutInvoiceCenter, "method 'onClick'");
    viewLayoutInvoiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_help and layout_help1 are two separate views with separate listeners. Both reach
    // onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    viewLayout_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_main_fragment_me_message gets only a listener, while fl_im and tv_im_num above are fields
    // with none.
    view = Utils.findRequiredView(source, R.id.iv_main_fragment_me_message, "method 'onClick'");
    viewIv_main_fragment_me_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help1, "method 'onClick'");
    viewLayout_help1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. If findRequiredView throws for any id above, this line is never
    // reached, and the fields written so far stay set on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    viewRl_setting = view;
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
    // A second call throws here, because the first one ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's field is cleared first. The listener is then cleared through the binding's
    // copy, which is why that copy exists.
    target.iv_include_mine_head_photo = null;
    // Removing the listener stops a late click from calling onClick on a fragment whose fields are
    // already null.
    viewIv_include_mine_head_photo.setOnClickListener(null);
    viewIv_include_mine_head_photo = null;
    target.tv_include_mine_head_name = null;
    target.iv_include_mine_head_grade = null;
    target.tv_include_mine_head_grade = null;
    target.tv_include_mine_head_vip_time = null;
    target.tv_fragment_mine_head_balance = null;
    target.tv_fragment_mine_head_collect = null;
    target.tv_fragment_mine_head_commission = null;
    target.tv_fragment_mine_head_integral_goods = null;
    target.tv_fragment_mine_head_my_coupon_red = null;
    target.rl_fragment_me_my_value_card = null;
    viewRl_fragment_me_my_value_card.setOnClickListener(null);
    viewRl_fragment_me_my_value_card = null;
    target.rl_fragment_assessment_off_stocks = null;
    viewRl_fragment_assessment_off_stocks.setOnClickListener(null);
    viewRl_fragment_assessment_off_stocks = null;
    target.rl_fragment_assessment_center = null;
    viewRl_fragment_assessment_center.setOnClickListener(null);
    viewRl_fragment_assessment_center = null;
    target.rl_fragment_assessment_retreat = null;
    viewRl_fragment_assessment_retreat.setOnClickListener(null);
    viewRl_fragment_assessment_retreat = null;
    target.rl_fragment_assessment_under_way = null;
    viewRl_fragment_assessment_under_way.setOnClickListener(null);
    viewRl_fragment_assessment_under_way = null;
    target.status_bar = null;
    // rlExpress pairs with the binding field named after its id,
    // viewRl_fragment_assessment_logistics.
    target.rlExpress = null;
    viewRl_fragment_assessment_logistics.setOnClickListener(null);
    viewRl_fragment_assessment_logistics = null;
    target.rl_fragment_me_my_gift = null;
    viewRl_fragment_me_my_gift.setOnClickListener(null);
    viewRl_fragment_me_my_gift = null;
    // From rl_fragment_me_collect to commissionMeLayout no listener was installed, so clearing the
    // field is all that is needed.
    target.rl_fragment_me_collect = null;
    target.rl_userinfo = null;
    target.mPlaceholderView = null;
    target.fl_im = null;
    target.tv_im_num = null;
    target.tv_status = null;
    target.tv_apply_title = null;
    target.commissionMeLayout = null;
    target.groupBuy = null;
    viewGroupBuy.setOnClickListener(null);
    viewGroupBuy = null;
    target.ll_commission = null;
    target.groupbuyme_layout = null;
    target.rl_apply_head = null;
    target.tvOpenPlanium = null;
    // The listener for tv_open_vip is cleared through viewTv_open_vip, because the fragment's
    // field for it, tvOpenPlanium, was just nulled.
    viewTv_open_vip.setOnClickListener(null);
    viewTv_open_vip = null;
    target.tvSaveVip = null;
    target.iv_slide = null;
    target.ll_vip = null;
    target.ll_header = null;
    target.tvName = null;
    target.iv_rotate = null;
    target.iv_default = null;
    target.tv_qr = null;
    viewTv_qr.setOnClickListener(null);
    viewTv_qr = null;
    target.tv_phoneNum = null;
    target.sv_content = null;
    target.item = null;
    target.ll_title = null;
    target.rlRemind = null;
    target.tvRealName = null;
    // balance and tv_balance are distinct views, and only balance carried a listener.
    target.balance = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    target.tv_balance = null;
    target.tv_savingMoney = null;
    target.ll_content = null;
    target.tv_end = null;
    target.ll_collect = null;
    viewLl_collect.setOnClickListener(null);
    viewLl_collect = null;
    target.tv_coupon = null;
    viewTv_coupon.setOnClickListener(null);
    viewTv_coupon = null;
    target.tv_integral = null;
    // Method-only views: there is no fragment field to null, so only the listener and the
    // binding's reference are dropped.
    viewRl_order.setOnClickListener(null);
    viewRl_order = null;
    viewTv_member_code.setOnClickListener(null);
    viewTv_member_code = null;
    // The removals follow the constructor's order. Each view is handled on its own, so the order
    // does not change the result.
    viewLl_integral_goods.setOnClickListener(null);
    viewLl_integral_goods = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewLl_fragment_my_coupon_red.setOnClickListener(null);
    viewLl_fragment_my_coupon_red = null;
    viewRl_fragment_assessment_obligation.setOnClickListener(null);
    viewRl_fragment_assessment_obligation = null;
    viewRl_fragment_assessment_send_goods.setOnClickListener(null);
    viewRl_fragment_assessment_send_goods = null;
    viewRl_fragment_assessment_wait_receiving.setOnClickListener(null);
    viewRl_fragment_assessment_wait_receiving = null;
    viewRl_member_activity_gilf.setOnClickListener(null);
    viewRl_member_activity_gilf = null;
    viewRl_fragment_me_my_send_gift.setOnClickListener(null);
    viewRl_fragment_me_my_send_gift = null;
    viewRl_fragment_me_issue.setOnClickListener(null);
    viewRl_fragment_me_issue = null;
    viewRl_fragment_me_issue_helper.setOnClickListener(null);
    viewRl_fragment_me_issue_helper = null;
    viewRl_fragment_me_address_share1.setOnClickListener(null);
    viewRl_fragment_me_address_share1 = null;
    viewRl_update.setOnClickListener(null);
    viewRl_update = null;
    viewLayoutInvoiceCenter.setOnClickListener(null);
    viewLayoutInvoiceCenter = null;
    viewLayout_help.setOnClickListener(null);
    viewLayout_help = null;
    // After the remaining removals, the fragment no longer receives onClick from any view bound
    // here.
    viewIv_main_fragment_me_message.setOnClickListener(null);
    viewIv_main_fragment_me_message = null;
    viewLayout_help1.setOnClickListener(null);
    viewLayout_help1 = null;
    // By this point all 33 listeners set in the constructor have been removed.
    viewRl_setting.setOnClickListener(null);
    viewRl_setting = null;

    // Drops the fragment reference, so this binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
