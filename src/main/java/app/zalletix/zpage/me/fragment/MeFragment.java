/*
 * Drives the personal account screen: a fragment that inflates its layout once, reuses it across
 * view recreation, fills the header, counters, VIP banner, order badges and leader banner from
 * presenter callbacks, and routes taps to other screens. initView creates the presenters, the
 * pull-down touch handling and a repeating attention animation on a Handler. onResume asks
 * CustomersInfoPresenter for account data, MePresenter for final-pay items and the chat client for
 * the unread count. getCustomersInfo stores the answer in mResult, rewrites the cached login JSON
 * and requests the role config, whose answer in onConfigSuccess decides the leader banner and may
 * rebuild the newcomer guide. RxBus events, registered in onStart and unregistered in
 * onDestroyView, refresh the unread badge and, on request, the account data.
 */
package app.zalletix.zpage.me.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.center.GuideHelper;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.VersionControl;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.GuideConfig;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.model.javabean.CommissionBean;
import app.zalletix.model.javabean.FinalPayVo;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.model.javabean.RoleConfigVo;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.controls.me.IconMeLayout;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.view.customeview.dialog.ShareDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.balance.ReChargeActivity;
import app.zalletix.zpage.commission.CommissionMeLayout;
import app.zalletix.zpage.commission.contact.CommissionContact;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.groupbuy.widget.GroupBuyMeLayout;
import app.zalletix.zpage.imcenter.UnReadMsgManager;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.invoice.InvoiceActivity;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.leader.ApplyResultActivity;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.HelpFeedbackActivity;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.me.event.MeEvent;
import app.zalletix.zpage.me.presenter.MeContact;
import app.zalletix.zpage.me.presenter.MePresenter;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.petcard.BindPetCardActivity;
import app.zalletix.zpage.petcard.PetCardCenterActivity;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.CircleTransform;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each presenter's network answer lands in one of the view callbacks implemented below; the
 * View.OnClickListener contract is met by the ButterKnife-bound onClick.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, CustomersInfoView, ShareView, CommissionContact.View, MeContact.View {

    public static String GROUP_BOOKING = "group_booking";
    @BindView(R.id.iv_include_mine_head_photo)
    ImageView iv_include_mine_head_photo;
    @BindView(R.id.tv_include_mine_head_name)
    TextView tv_include_mine_head_name;
    @BindView(R.id.iv_include_mine_head_grade)
    ImageView iv_include_mine_head_grade;
    @BindView(R.id.tv_include_mine_head_grade)
    TextView tv_include_mine_head_grade;
    @BindView(R.id.tv_include_mine_head_vip_time)
    TextView tv_include_mine_head_vip_time;


    @BindView(R.id.tv_fragment_mine_head_balance)
    TextView tv_fragment_mine_head_balance;
    @BindView(R.id.tv_fragment_mine_head_collect)
    TextView tv_fragment_mine_head_collect;
    @BindView(R.id.tv_fragment_mine_head_commission)
    TextView tv_fragment_mine_head_commission;
    @BindView(R.id.tv_fragment_mine_head_integral_goods)
    TextView tv_fragment_mine_head_integral_goods;
    @BindView(R.id.tv_fragment_mine_head_my_coupon_red)
    TextView tv_fragment_mine_head_my_coupon_red;
    @BindView(R.id.rl_fragment_me_my_value_card)
    IconMeLayout rl_fragment_me_my_value_card;
    @BindView(R.id.rl_fragment_assessment_off_stocks)
    IconMeLayout rl_fragment_assessment_off_stocks;
    @BindView(R.id.rl_fragment_assessment_center)
    IconMeLayout rl_fragment_assessment_center;
    @BindView(R.id.rl_fragment_assessment_retreat)
    IconMeLayout rl_fragment_assessment_retreat;
    @BindView(R.id.rl_fragment_assessment_under_way)
    IconMeLayout rl_fragment_assessment_under_way;
    @BindView(R.id.status_bar)
    StatusBarView status_bar;


    @BindView(R.id.rl_fragment_assessment_logistics)
    RelativeLayout rlExpress;
    @BindView(R.id.rl_fragment_me_my_gift)
    RelativeLayout rl_fragment_me_my_gift;
    @BindView(R.id.rl_fragment_me_collect)
    RelativeLayout rl_fragment_me_collect;
    @BindView(R.id.rl_userinfo)
    RelativeLayout rl_userinfo;

    @BindView(R.id.placeholderView)
    PlaceholderView mPlaceholderView;

    @BindView(R.id.fl_im)
    FrameLayout fl_im;
    @BindView(R.id.tv_im_num)
    TextView tv_im_num;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_apply_title)
    TextView tv_apply_title;
    @BindView(R.id.commission_layout)
    CommissionMeLayout commissionMeLayout;
    @BindView(R.id.groupBuy)
    IconMeLayout groupBuy;
    @BindView(R.id.ll_commission)
    LinearLayout ll_commission;
    @BindView(R.id.groupbuyme_layout)
    GroupBuyMeLayout groupbuyme_layout;
    @BindView(R.id.rl_apply_leader)
    RelativeLayout rl_apply_head;

    private ShareDialog mShareDialog;
    /**
     * Latest account snapshot from getCustomersInfo; it is null until the first answer arrives,
     * which is why the value-card click and onConfigSuccess check it before use.
     */
    private CustomersInfoResult mResult;
    /**
     * Cached inflated layout: onCreateView inflates only when this is null and otherwise returns
     * the same view, so bound views and listeners survive the fragment's view being recreated.
     */
    private View rootView;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenPlanium;
    @BindView(R.id.tv_member_amount)
    TextView tvSaveVip;
    @BindView(R.id.iv_slide)
    ImageView iv_slide;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_member_name)
    TextView tvName;
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.tv_qr)
    TextView tv_qr;
    @BindView(R.id.tv_phoneNum)
    TextView tv_phoneNum;
    @BindView(R.id.sv_content)
    NestedScrollView sv_content;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;
    @BindView(R.id.tvRemind)
    TextView tvRealName;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_savingMoney)
    TextView tv_savingMoney;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Largest pull-down distance in pixels that still moves ll_content; getLayoutwh sets it once
     * to the VIP strip height minus 45dp.
     */
    private float maxY;
    /**
     * On-screen y of ll_content's top after first layout; a pull is handled only when its first
     * move event lies at or below this line.
     */
    private float startY;
    /**
     * Previous view-relative y of the finger during a pull, used to turn each move event into a
     * scroll delta.
     */
    private float lastY = 0;
    /**
     * Raw screen y of the first move event while the scroll view sits at its top; the pull
     * distance is measured from here.
     */
    private float firstY = 0;
    /**
     * Stays true until the first move event of a gesture captures firstY and lastY; ACTION_UP sets
     * it back for the next gesture.
     */
    private boolean isfirstTouch = true;
    @BindView(R.id.tv_end)
    TextView tv_end;
    /**
     * Created in initView only if absent and kept across view recreation, so onCreateView can
     * restart the animation loop on the same handler.
     */
    private Handler handler;
    /**
     * The runnable currently posted for the repeating animation; keeping it lets getAnimation and
     * onDestroyView remove it, so at most one loop is queued at a time.
     */
    private Runnable animationTask;
    private GuideHelper guideHelper = new GuideHelper();

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    private MePresenter mePresenter;

    private CommissionPresenter commissionPresenter;

    /**
     * Registers for RxBus events on each start; unRegister happens in onDestroyView, and the
     * onEvent subscriber below only receives while registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        showNetBreakUp();
    }

    /**
     * Re-runs initData, which redoes wallet visibility, text colours and the guide overlay.
     */
    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        initData();
    }

    /**
     * Inflates fragment_me only on the first call; later calls reuse rootView and, when a handler
     * already exists from an earlier initView, restart the animation loop that onDestroyView
     * removed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, R.layout.fragment_me, false, true);
        } else if (handler != null) {
            getAnimation();
        }
        // A reused rootView can still be attached to the previous container; detaching it avoids
        // the IllegalStateException a ViewGroup throws when adding a child that already has a
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Order matters here: getLayoutwh registers the layout listeners that fill startY and maxY
     * before initListener's touch handler reads them, and the presenters exist before any callback
     * can reach this class. sharPresenter is added as a lifecycle observer so it follows this
     * fragment's lifecycle.
     */
    @Override
    public void initView() {
        super.initView();
        getLayoutwh();
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        sharPresenter = new SharePresenter(this);
        getLifecycle().addObserver(sharPresenter);
        mePresenter = new MePresenter(this);
        initListener();
        if (handler == null) {
            handler = new Handler();
        }
        // Starts or restarts the five-second animation loop; getAnimation removes any previously
        // posted task first.
        getAnimation();
        // Within this class info is assigned only here, so guide targets, the commission block and
        // the leader banner all use this snapshot even after getCustomersInfo rewrites the cached
        // login JSON.
        info = LoginManager.getInstance().getUserInfo();
        if (info != null) {
            if (info.isHeadorGuide()) {
                // The commission block is shown and fetched only for users whose cached login info
                // reports head or guide; for others commissionPresenter stays null and onResume
                // skips the commission request.
                commissionMeLayout.setVisibility(View.VISIBLE);
                commissionPresenter = new CommissionPresenter(this);
                commissionPresenter.getCommissionInfo();
            }
        }

        // With instant messaging switched off the message entry is made INVISIBLE rather than
        // GONE, so it keeps its space in the header layout.
        if (!Constants.isOpenIM()) {
            fl_im.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * When hidden, running animations are cleared and the page-duration track is closed; when
     * shown again the track restarts and the unread count and final-pay list are refreshed, the
     * same work onResume does for a normal resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (iv_rotate != null) {
                iv_rotate.clearAnimation();
            }
            if (iv_slide != null) {
                iv_slide.clearAnimation();
            }
            if (tvOpenPlanium != null) {
                tvOpenPlanium.clearAnimation();
            }
            ZhugeSDK.getInstance().endTrack("mine_view",null);
        } else {
            ZhugeSDK.getInstance().startTrack("mine_view");
            refreshUnreadMsg();
            mePresenter.getFinalPayList();
        }
    }

    private void getAnimation() {
        // The task re-posts itself every 5 seconds until the view is destroyed. Views
        // are null-checked inside startAnimation so the task survives a destroyed view.
        if (animationTask != null) {
            // Removing the old task before posting a new one keeps a single loop alive when this
            // runs again from onCreateView or initView.
            handler.removeCallbacks(animationTask);
        }
        Runnable task = new Runnable() {
            public void run() {
                startAnimation();
                // Re-posting this same runnable keeps animationTask pointing at the live loop, so
                // removeCallbacks(animationTask) stops it.
                handler.postDelayed(this, 5 * 1000);
            }
        };
        animationTask = task;
        // The first cycle runs on the next pass of the message queue; later cycles follow every
        // five seconds.
        handler.post(task);
    }

    /**
     * Each cycle plays three one-shot effects: iv_rotate spins and shrinks over 800 ms and then
     * hides, iv_slide plays out_to_left and then hides, and the open-VIP button grows from 80% to
     * full size over 800 ms.
     */
    private void startAnimation() {
        if (iv_rotate != null) {
            iv_rotate.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            rotateAnimation.setDuration(800);
            // Shrinks from full size to nothing on both axes, pivoting at the view's centre (0.5
            // relative to itself).
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(800);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(rotateAnimation);
            set.addAnimation(scaleAnimation);
            iv_rotate.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding at the end means the icon is visible only while animating;
                    // setVisibility(VISIBLE) at the start of the next cycle brings it back.
                    iv_rotate.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // iv_slide is also hidden on ACTION_UP by the pull-down handler, so a release during
            // the slide removes it early.
            iv_slide.setVisibility(View.VISIBLE);
            Animation slidAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_left);
            iv_slide.startAnimation(slidAnimation);
            slidAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_slide.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Grows from 0.8 to 1.0 around the centre; with no fill-after it returns to normal
            // size when done.
            ScaleAnimation vipAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            vipAnimation.setDuration(800);
            tvOpenPlanium.startAnimation(vipAnimation);

        }
    }


    @Override
    public void initData() {
        super.initData();
        Boolean isOpenBalance = SpManager.getInstance().getIsOpenBalance();
        // The wallet entry is shown only when a Context exists and the stored balance switch is
        // on; this method itself never hides it.
        if (getContext() != null&&isOpenBalance) {
            balance.setVisibility(View.VISIBLE);
        }
        tvSaveVip.setTextColor(getResources().getColor(R.color.me_save_vip));
        tv_savingMoney.setTextColor(getResources().getColor(R.color.me_save_vip));
        tv_end.setTextColor(getResources().getColor(R.color.me_save_vip));
        // Picks the guide target: the group-buy entry for users whose info says neither head nor
        // guide, otherwise the item container; a null info also falls to item.
        if(info!=null && !info.isHeadorGuide()){
            showGuide(false, groupBuy);
        }
        else {
            showGuide(false, item);
        }

    }

    private CustomersInfoPresenter mCustomersInfoPresenter;
    private SharePresenter sharPresenter;
    private LoginResult.CustomerInfoBean info;

    /**
     * Skips the request while the presenter has not been created; the answer arrives later in
     * getCustomersInfo.
     */
    private void getCustomerInfo() {
        if (mCustomersInfoPresenter != null) {
            mCustomersInfoPresenter.getCustomersInfo(getActivity());
        }
    }

    @Override
    @OnClick(value = {R.id.balance, R.id.rl_order, R.id.tv_open_vip, R.id.tv_member_code, R.id.tv_qr, R.id.ll_integral_goods, R.id.iv_include_mine_head_photo, R.id.tv_coupon, R.id.ll_collect, R.id.address, R.id.ll_fragment_my_coupon_red, R.id.rl_fragment_assessment_obligation, R.id.rl_fragment_assessment_send_goods, R.id.rl_fragment_assessment_wait_receiving, R.id.rl_fragment_assessment_under_way, R.id.rl_fragment_assessment_off_stocks, R.id.rl_fragment_assessment_center, R.id.rl_fragment_assessment_retreat, R.id.rl_fragment_assessment_logistics, R.id.rl_member_activity_gilf, R.id.rl_fragment_me_my_value_card, R.id.rl_fragment_me_my_gift, R.id.rl_fragment_me_my_send_gift, R.id.rl_fragment_me_issue, R.id.rl_fragment_me_issue_helper, R.id.rl_fragment_me_address_share1, R.id.rl_update, R.id.layoutInvoiceCenter,R.id.groupBuy , R.id.layout_help, R.id.iv_main_fragment_me_message, R.id.layout_help1, R.id.rl_setting})
    public void onClick(View view) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(getContext());
        Intent intent;
        switch (view.getId()) {
            case R.id.groupBuy:
                GroupOrderListActivity.start(getContext());

                break;
            case R.id.balance:
                intent = new Intent(getContext(), BalanceActivity.class);
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(mContext,"mine_wallet_click");
                break;
            case R.id.tv_open_vip:
                // Chooses the target by the button's current label, which getCustomersInfo sets:
                // the label written in its non-VIP branch opens RiseCardActivity, while the
                // renewal label or any other text opens PlatinumActivity.
                if (StringUtils.isEquals("立即开通", tvOpenPlanium.getText().toString())) {
                    intent = new Intent(getContext(), RiseCardActivity.class);
                } else {
                    intent = new Intent(getContext(), PlatinumActivity.class);
                }
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(mContext,"mine_vip_click");
                break;
            case R.id.tv_member_code:
            // The member-code text and the QR entry share this case and open the same dialog.
            case R.id.tv_qr:
                MemberCodeDialog memberCodeDialog = DialogUtils.getInstance().getMemberCodeDialog(((BaseActivity) getActivity()));
                memberCodeDialog.show();
                break;
            case R.id.iv_include_mine_head_photo:
                PersonInfoActivity.start(getContext());
                ZhugeSDK.getInstance().track(mContext,"mine_avatar_click");
                break;
            case R.id.iv_main_fragment_me_message:// 融云会话列表
                ZhugeSDK.getInstance().track(mContext,"mine_message_click");
                // Only private conversations are requested for the chat list; the false value asks
                // the chat library not to aggregate them into a single entry.
                Map<String, Boolean> supportedConversation = new HashMap<>();
                supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);
                RongIM.getInstance().startConversationList(getContext(), supportedConversation);
                break;
            case R.id.address:
                startActivity(new Intent(getContext(), AddressManagementActivity.class), false);
                ZhugeSDK.getInstance().track(mContext,"personal-info_address_click");
                break;
            case R.id.rl_order:
                intent = new Intent(getContext(), OrderListActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_integral_goods:
                // The points-mall switch chooses between the two points screens.
                if (Constants.isOpenInteGralShop())
                    intent = new Intent(getContext(), IntegralActivity.class);
                else
                    intent = new Intent(getContext(), IntegralGoodsActivity.class);
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(mContext,"mine_credits_click");
                break;
            case R.id.ll_collect:
                intent = new Intent(getContext(), CollectActivity.class);
                startActivity(intent, false);
                break;
            case R.id.tv_coupon:
            case R.id.ll_fragment_my_coupon_red:
                intent = new Intent(getContext(), CouponActivity.class);
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(mContext,"coupon_click");
                break;
            case R.id.rl_fragment_assessment_obligation:
                intent = new Intent(getContext(), OrderDetailsExpressActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_send_goods:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(OrderListActivity.STATUS, OrderListActivity.ALL);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_under_way:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(OrderListActivity.STATUS, OrderListActivity.IN_PROGRESS);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_wait_receiving:
                intent = new Intent(getContext(), OrderDetailsExpressActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_off_stocks:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(OrderListActivity.STATUS, OrderListActivity.COMPLETED);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_center:
                intent = new Intent(getContext(), AssessmentCenterActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_retreat:
                intent = new Intent(getContext(), ServiceCenterActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_assessment_logistics:
                intent = new Intent(getContext(), ExpressActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_member_activity_gilf:
                intent = new Intent(getContext(), ReChargeActivity.class);
                startActivity(intent, false);
                break;
            case R.id.rl_fragment_me_my_value_card:
                // mResult is null before the first account answer, so a tap that early sends the
                // user to card binding.
                if (mResult != null && mResult.isHasBindPetCard()) {
                    PetCardCenterActivity.start(getContext());
                } else {
                    BindPetCardActivity.start(getContext());
                }
                break;
            case R.id.rl_fragment_me_my_gift:
                Toast.makeText(getContext(), "别点击我，我是H5页面", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_fragment_me_my_send_gift:
                // With the points mall off only a centred notice appears, yet the click is still
                // logged below.
                if (Constants.isOpenInteGralShop()) {
                    intent = new Intent(getContext(), IntegralActivity.class);
                    startActivity(intent, false);
                } else {
                    ToastCenter.init().showCenter("正在筹备中，敬请期待");
                }
                ZhugeSDK.getInstance().track(mContext,"mine_credits_click");
                break;
            case R.id.rl_fragment_me_issue:
            case R.id.rl_fragment_me_issue_helper:
                // Both help rows open the same web page through the presenter built at the top of
                // onClick.
                webPageHandlePresenter.startPage(Constants.PROBLEM_DETAIL);
                ZhugeSDK.getInstance().track(mContext,"service_click");
                break;
            case R.id.rl_fragment_me_address_share1:
                AppShareActivity.start(getContext());
                ZhugeSDK.getInstance().track(mContext,"mine_share_click");
                // Besides opening the share screen this calls SharePresenter.userSharing, whose
                // answer comes back to the empty userSharing callback below.
                sharPresenter.userSharing(getActivity());
                break;
            case R.id.rl_update:
                // Only the no-update and error outcomes give feedback here; onGoNext is left
                // empty.
                VersionControl.getInstance().checkUpdate(getActivity(), true).setVersionUpdateListener(new VersionControl.VersionUpdateListener() {
                    @Override
                    public void onNoUpdate() {
                        ToastCenter.init().showCenter("已是最新版本");
                    }

                    @Override
                    public void onGoNext() {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastCenter.init().showCenter("获取版本内容失败,请重试");
                    }
                });
                break;
            case R.id.layout_help:
                intent = new Intent(getContext(), HelpFeedbackActivity.class);
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(mContext,"opinion_click");
                break;
            case R.id.rl_setting:
                CommonSettingActivity.start(getContext());
                ZhugeSDK.getInstance().track(mContext,"mine_setting_click");
                break;
            case R.id.layout_help1:
                // Customer-service chat needs a platform template id; without one only a centred
                // toast appears.
                if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                    // Parses the cached login JSON on each tap; getCustomersInfo rewrites that
                    // cache, so the phone used here follows the latest account answer.
                    LoginResult.CustomerInfoBean customerInfoBean =
                            new Gson().fromJson(
                                    Constants.getInfo(),
                                    LoginResult.CustomerInfoBean.class);
                    ChatParamsBody body = new ChatParamsBody();
                    body.templateId = Constants.getPlatFormTemplatedId();
                    // Joins customer id, fixed segments, app name, phone and channel id with
                    // underscores; for id 42, phone 555 and channel 7 it gives
                    // 42_1_1.0.6_Android_<app name>_555_7.
                    body.erpparam = customerInfoBean.getCustomerId() + "_1_1.0.6_Android_" + getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_" + Constants.getChannelId();
                    CustomerServiceChatUtils.getInstance().startChat(getActivity(), body);
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("暂未开通，敬请期待~");
                }
                break;
            case R.id.layoutInvoiceCenter:
                InvoiceActivity.start(getContext());
                ZhugeSDK.getInstance().track(mContext,"mine_invioce_click");
                break;
        }
    }

    /**
     * Adds an elastic pull-down: while the scroll view is at its top, a downward drag moves
     * ll_content along with the finger up to maxY, and release snaps it back to its origin.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        sv_content.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // Release ends the gesture: the slide hint hides, the drag origin is cleared so
                // the next gesture captures a new one, and ll_content returns to scroll 0;
                // returning false lets the scroll view still process the release.
                case MotionEvent.ACTION_UP:
                    iv_slide.setVisibility(View.GONE);
                    lastY = 0;
                    firstY = 0;
                    isfirstTouch = true;
                    ll_content.scrollTo(0,0);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Only a pull at the very top of the scroll view is taken over; anywhere else
                    // the view scrolls normally.
                    if (sv_content.getScrollY()==0) {
                        if (isfirstTouch) {
                            firstY = event.getRawY();
                            lastY = event.getY();
                            isfirstTouch = false;
                        }
                        // Handles only downward drags that began at or below startY. Example:
                        // startY 300, first move at raw y 320 and current raw y 400 give a pull of
                        // 80; with maxY 200 the content moves, while beyond 200 it stays put.
                        if (firstY >= startY && event.getRawY() - firstY > 0) {
                            if (event.getRawY() - firstY <= maxY) {
                                // A negative delta to scrollBy shifts content down: a 10 px finger
                                // move down scrolls by -10 and exposes 10 px above ll_content.
                                int scrollY = (int) (event.getY() - lastY);
                                ll_content.scrollBy(0, -scrollY);
                            }
                            // lastY advances even beyond maxY, so when the finger comes back
                            // within range movement resumes from the current point without a jump.
                            lastY = event.getY();
                            // Consuming the move keeps NestedScrollView from also scrolling on it.
                            return true;
                        }
                    }
                    return false;
            }
            return false;
        });



    }

    /**
     * 获取布局位置、高度
     */
    @SuppressLint("NewApi")
    private void getLayoutwh() {
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                ll_content.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // startY is an absolute screen position, so it includes the status bar and
                // everything laid out above ll_content.
                startY = y;
                ll_content.getViewTreeObserver().removeOnGlobalLayoutListener(this); //只需要调用一次就去掉监听
            }
        });
        ll_vip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a 300 px VIP strip with 45dp equal to 135 px at density 3 allows 165 px
                // of pull.
                maxY = ll_vip.getHeight() - DensityUtil.dp2px(45);
                 ll_vip.getViewTreeObserver().removeOnGlobalLayoutListener(this); //只需要调用一次就去掉监听
            }
        });
    }


    /**
     * Refreshes what can change while away: account data, commission (only when the presenter
     * exists for head or guide users), the final-pay list and the unread badge, then starts the
     * page-duration track that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCustomerInfo();
        if (info != null) {
            if (info.isHeadorGuide() && commissionPresenter != null) {
                commissionPresenter.getCommissionInfo();
            }
        }
        mePresenter.getFinalPayList();
        refreshUnreadMsg();
        ZhugeSDK.getInstance().startTrack("mine_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("mine_view",new JSONObject());
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    /**
     * Stops the animation loop and any running animations so nothing keeps driving the detached
     * views; rootView is kept, so the next onCreateView reuses it and restarts the loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && animationTask != null) {
            handler.removeCallbacks(animationTask);
        }
        if (iv_rotate != null) {
            iv_rotate.clearAnimation();
        }
        if (iv_slide != null) {
            iv_slide.clearAnimation();
        }
        if (tvOpenPlanium != null) {
            tvOpenPlanium.clearAnimation();
        }
        if (mShareDialog != null) {
            mShareDialog.cancel();
        }
        RxBus.getDefault().unRegister(this);
    }

    @Override
    public void onError(String msg) {
        if (msg.equals("")) {
            showNetBreakUp();
        }
    }

    /**
     * Asks the chat client for the total unread count, saves it in UnReadMsgManager and drives the
     * badge from the saved value: 0 or less hides it, 1 to 99 shows the number, and above 99 shows
     * an ellipsis.
     */
    public void refreshUnreadMsg() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                UnReadMsgManager.getInstance().saveUnReadMsg(integer);
                if (UnReadMsgManager.getInstance().getUnReadMsg() <= 0) {
                    tv_im_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_im_num.setVisibility(View.VISIBLE);
                    // The number is written first and replaced for counts over 99; for example 120
                    // ends up shown as the ellipsis.
                    tv_im_num.setText(UnReadMsgManager.getInstance().getUnReadMsg() + "");
                    if (UnReadMsgManager.getInstance().getUnReadMsg() > 99) {
                        tv_im_num.setText("···");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Updates the badge from the count already saved in UnReadMsgManager without querying the chat
     * client, and re-requests account data when the event's isRefresh is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeEvent.RefreshMetDataEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from these view updates is logged and swallowed, so a failed
                // refresh leaves the badge as it was.
                try {
                    if (UnReadMsgManager.getInstance().getUnReadMsg() == 0) {
                        tv_im_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_im_num.setVisibility(View.VISIBLE);
                        tv_im_num.setText(UnReadMsgManager.getInstance().getUnReadMsg() + "");
                    }
                    if (event.isRefresh) {
                        getCustomerInfo();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }

            }
        });

    }


    /**
     * Central account callback: it stores the result, saves the points-mall flag, requests the
     * role config, merges VIP fields into the cached login JSON, then fills the header, counters,
     * VIP banner and leader-banner click. A null result is ignored and earlier values stay on
     * screen.
     */
    @Override
    public void getCustomersInfo(CustomersInfoResult result) {
        if (result != null) {
            mResult = result;

            //是否开启积分
            SpManager.getInstance().keepIntegral(result.isOpenIntegralMall());
            //请求Role配置
            mePresenter.getRoleApplyConfig(getResources().getString(R.string.easy_channel_id), "2");
            CustomersInfoResult.CouponCustomerInfo couponInfo = result.getCouponCustomerInfo();
            if (couponInfo != null) {
                String remindText = couponInfo.getRemindText();
                // An empty reminder hides the banner while keeping its space; a null couponInfo
                // leaves the banner as it was.
                if (StringUtils.isEmpty(remindText)) {
                    rlRemind.setVisibility(View.INVISIBLE);
                } else {
                    tvRealName.setText(remindText);
                    rlRemind.setVisibility(View.VISIBLE);
                }
            }

            // Copies phone, expiry, saved amount and VIP type from this answer into the cached
            // login JSON and writes it back, so later readers of Constants.getInfo see fresh
            // values.
            LoginResult.CustomerInfoBean customerInfoBean =
                    new Gson().fromJson(
                            Constants.getInfo(),
                            LoginResult.CustomerInfoBean.class);
            CustomersInfoResult.CustomerVipInfoDtoBean customerVipInfoDto = result.getCustomerVipInfoDto();
            customerInfoBean.setPhone(customerVipInfoDto.getPhone());
            customerInfoBean.setVipExpireTime(customerVipInfoDto.getExpireTime());
            //刷新 经济金额
            customerInfoBean.setEconomicalMoney(customerVipInfoDto.getEconomicalMoney());

            LoginResult.CustomerInfoBean.VipType vipType = customerInfoBean.getVipType();
            // Integer.valueOf parses the VIP type string; text that is not a number throws
            // NumberFormatException.
            vipType.setVipType(Integer.valueOf(customerVipInfoDto.getCustomerVipType()));
            customerInfoBean.setVipType(vipType);
            customerInfoBean.setRoleId(customerInfoBean.getRoleId());
            Constants.cacheInfo(new Gson().toJson(customerInfoBean));

            tv_fragment_mine_head_balance.setText(result.getCustomerAccountVo().getBalance() + "");
            tv_fragment_mine_head_integral_goods.setText(result.getCustomerAccountVo().getBonusPoints() + "");
            tv_fragment_mine_head_commission.setText(result.getCustomerAccountVo().getCommission() + "");
            tv_fragment_mine_head_collect.setText(result.getFavorites() + "");
            tv_fragment_mine_head_my_coupon_red.setText(result.getCoupons() + "");
            // Order badges: unfinished orders on the in-progress row and group orders on the
            // group-buy row.
            rl_fragment_assessment_under_way.setOrderNum(result.getOrders().getUnFinishNum());
            groupBuy.setOrderNum(result.getOrders().getGroupOrderNum());
            // The value-card row follows the stored pet-card switch, and its hint shows only while
            // no card is bound.
            rl_fragment_me_my_value_card.setVisibility(SpManager.getInstance().getIsOpenPetCard() ? View.VISIBLE : View.GONE);
            rl_fragment_me_my_value_card.setHintTextVisibility(result.isHasBindPetCard() ? View.GONE : View.VISIBLE);
            rl_fragment_assessment_center.setOrderNum(result.getCommentNum());
            rl_fragment_assessment_retreat.setOrderNum(result.getOrderBackNum());

            tv_include_mine_head_grade.setBackgroundResource(R.drawable.bg_me_level);
            tv_phoneNum.setText(customerVipInfoDto.getPhone());
             // The cached phone was set from this answer just above, so this compares the nickname
             // with the current phone: when they differ both name and phone line show, and when
             // they match the phone line is hidden so the number does not appear twice.
             if (!customerInfoBean.getPhone().equals(customerVipInfoDto.getNickName())) {
                tv_include_mine_head_name.setText(customerVipInfoDto.getNickName());
                tvName.setText(customerVipInfoDto.getNickName());
                tv_phoneNum.setVisibility(View.VISIBLE);
                tv_phoneNum.setText(customerVipInfoDto.getPhone());
            } else {
                tv_include_mine_head_name.setText(customerVipInfoDto.getNickName());
                tvName.setText(customerVipInfoDto.getNickName());
                tv_phoneNum.setVisibility(View.GONE);
            }
            // A non-empty avatar loads through Picasso as a circle, with the default avatar as
            // placeholder and on error; an empty avatar sets the default image directly.
            if (!StringUtils.isEmpty(customerVipInfoDto.getAvatar())) {
                Picasso.get().load(String.valueOf(customerVipInfoDto.getAvatar())).transform(new CircleTransform()).placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang).into(iv_include_mine_head_photo);
            } else {
                iv_include_mine_head_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
            }
            // VIP type "2" takes the platinum branch with expiry date, saved amount (0.00 when
            // empty) and the renewal label; any other type shows the sign-up offer and the label
            // that onClick maps to RiseCardActivity.
            if (StringUtils.isEquals(result.getCustomerVipInfoDto().getCustomerVipType(), "2")) {
                tv_include_mine_head_vip_time.setVisibility(View.VISIBLE);
                // Expects an expiry shaped like Y-M-D hh:mm:ss: splitting on '-' and then the
                // third part on a space yields Y, M and D, shown as Y.M.D followed by the expiry
                // suffix.
                String[] s = customerVipInfoDto.getExpireTime().split("-");
                String[] strings = s[2].split(" ");
                tv_include_mine_head_vip_time.setText(s[0] + "." + s[1] + "." + strings[0] + "到期");
                tvSaveVip.setText("| 白金会员已为您节省");
                tv_end.setText("元");
                tv_savingMoney.setText(StringUtils.isEmpty(result.getSavingMoney()) ? "0.00" : result.getSavingMoney());
                tv_savingMoney.setVisibility(View.VISIBLE);
                iv_default.setVisibility(View.GONE);
                tvOpenPlanium.setText("立即续费");
            } else {
                tvSaveVip.setText("| 开通白金会员，立享");
                tv_end.setText("大权益!");
                tv_savingMoney.setVisibility(View.GONE);
                iv_default.setVisibility(View.VISIBLE);
                tvOpenPlanium.setText("立即开通");
                tv_include_mine_head_vip_time.setVisibility(View.GONE);
            }


            // The listener captures this result, and each new answer replaces it. Only the first
            // role entry's status is checked: 0 and 2 open the result screen with their message,
            // other statuses do nothing, and a null or empty list opens the application form.
            rl_apply_head.setOnClickListener(v -> {
                ZhugeSDK.getInstance().track(mContext,"mine_apply-for leader_click");
                if (result.getRoleApplyStatus() != null && result.getRoleApplyStatus().size() > 0) {
                    CustomersInfoResult.RoleBean roleBean = result.getRoleApplyStatus().get(0);
                    switch (roleBean.getStatus()) {
                        case 0:
                            ApplyResultActivity.start(getContext(), "审核中", "团长信息正在审核中，请耐心等待");
                            break;
                        case 2:
                            ApplyResultActivity.start(getContext(), "审核失败", "对不起，您的审核未通过");
                            break;
                    }
                } else {
                    ApplyLeaderActivity.start(getContext());
                }
            });
        }
    }

    /**
     * Puts "--" in four counters while offline; the favourites counter is left as it was.
     */
    private void showNetBreakUp() {
        tv_fragment_mine_head_balance.setText("--");
        tv_fragment_mine_head_integral_goods.setText("--");
        tv_fragment_mine_head_commission.setText("--");
        tv_fragment_mine_head_my_coupon_red.setText("--");
    }

    private boolean isShow = false;

    /**
     * 新手指引
     *
     * @param refresh 刷新
     * @param views   view
     */
    private void showGuide(boolean refresh, final View... views) {
        if (guideHelper == null || !guideHelper.checkIHasShow()) {
            if (refresh && guideHelper != null) {
                guideHelper.dismiss();
            }
            int size = views.length;
            int padding = Decoration.getDp5();
            int height = getResources().getDimensionPixelOffset(R.dimen.dp_35);
            final View lastView = views[size - 1];
            lastView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so this layout pass builds the overlay a single time rather
                    // than on every later layout change.
                    lastView.getViewTreeObserver().removeOnGlobalLayoutListener(this); //只需要调用一次就去掉监听

                    guideHelper.with(getActivity());
                    for (int i = 0; i < views.length; i++) {
                        View view = views[i];
                        int[] location = new int[2];
                        int width = view.getWidth();
                        int height = view.getHeight();
                        view.getLocationOnScreen(location);
                        // The last view is added without the extra padding the earlier ones get;
                        // every call in this class passes one view, so none of them gets padding.
                        if (i == size - 1) {
                            guideHelper.addGuideLocation(width, height, location);
                        } else {
                            guideHelper.addGuideLocation(width, height, location, padding, padding);
                        }
                        ImageView tipImageView = new ImageView(getContext());
                        GuideConfig config = new GuideConfig();

                        int index = i + 1;
                        //团长 显示佣金提示
                        if (info != null && info.isHeadorGuide()) {
                            //进 佣金界面 Top
                            tipImageView.setImageResource(R.drawable.my_guide_comm);
                            config.setDirection(0);
                            config.setSize(1.0f / 4.0f);
                        } else {
                            //默认显示 拼购 Top
                            tipImageView.setImageResource(R.drawable.my_guide_gb);
                            config.setTop(true);
                            config.setBottomMargin(Decoration.getDistance(R.dimen.dp_88));
                            config.setDirection(0);
                            config.setSize(-1.0f / 4.0f);

                        }

                        guideHelper.addGuideTipsView(tipImageView, config);
                    }

                    // The isShow check keeps show from being called again on an overlay already on
                    // screen.
                    if (!guideHelper.isShow()) {
                        guideHelper.show();
                    }

                }
            });
        }
    }


    @Override
    public void userSharing(Boolean isSuccess) {
    }

    @Override
    public void showCommissionInfo(CommissionBean commissionBean) {
        commissionMeLayout.bindData(commissionBean);
    }

    /**
     * A non-empty list shows the group-buy panel with final-pay items and, for users who are
     * neither head nor guide, rebuilds the guide around the group-buy entry; null or empty hides
     * the panel. showMyGroupOrder drives the same panel, so whichever answer arrives last decides
     * its visibility.
     */
    @Override
    public void onFinalPayList(List<FinalPayVo> finalPayList) {
        if ((finalPayList!=null&&finalPayList.size()>0)) {
            if (groupbuyme_layout != null) {
                groupbuyme_layout.setVisibility(View.VISIBLE);
                groupbuyme_layout.setFinalPayData(finalPayList);
            }
            if (info != null ) {
                if(!info.isHeadorGuide()){
                    showGuide(true, groupBuy);
                }
            }
        }
        else {
            groupbuyme_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility and guide handling as onFinalPayList, but fills the panel with the user's
     * group orders instead of final-pay items.
     */
    @Override
    public void showMyGroupOrder(List<GroupBuyMeBean> groupBuyMeBeans) {
        if (groupBuyMeBeans != null && groupBuyMeBeans.size() > 0) {
            groupbuyme_layout.setVisibility(View.VISIBLE);
            groupbuyme_layout.setData(groupBuyMeBeans);
            if (info != null  ) {
                if(!info.isHeadorGuide()){
                    showGuide(true, groupBuy);
                }
            }
        }
        else {
            groupbuyme_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The leader banner shows only when info is not a guide, the config is open and the user has
     * not closed the banner before. With application records, the first record with role id 2 sets
     * the status text and the loop then returns: 0 and 2 show their state, while 1 shows a granted
     * title with a close icon whose tap hides the banner and stores that choice. Without records
     * the banner simply shows, and in both visible cases reLoadGuide rebuilds the overlay after
     * the layout change.
     */
    @Override
    public void onConfigSuccess(RoleConfigVo result) {
        if (!info.isGuide() && result.isIsOpen() && !SpManager.getInstance().getHasCloseLeader()) {
            if (mResult != null && mResult.getRoleApplyStatus() != null && mResult.getRoleApplyStatus().size() > 0) {
                rl_apply_head.setVisibility(View.VISIBLE);
                reLoadGuide();
                for (CustomersInfoResult.RoleBean roleBean : mResult.getRoleApplyStatus()) {
                    if (roleBean.getRoleId() == 2) {
                        switch (roleBean.getStatus()) {
                            case 0:
                                tv_status.setText("审核中");
                                break;
                            case 2:
                                tv_status.setText("审核失败");
                                break;
                            case 1:
                                tv_status.setText("");
                                tv_apply_title.setText("已为您开通团长权限，可在我的佣金中查看详情");
                                Drawable drawable = getResources().getDrawable(R.drawable.close_grey);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                tv_status.setOnClickListener(v -> {
                                    SpManager.getInstance().keepHasCloseLeader(true);
                                    rl_apply_head.setVisibility(View.GONE);
                                });
                                break;
                        }
                        return;
                    }
                }
            } else {
                rl_apply_head.setVisibility(View.VISIBLE);
                reLoadGuide();
            }
        } else {
            rl_apply_head.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新新手指引
     */
    private void reLoadGuide() {
        if(info != null){
            if (info.isGuide() || info.isHead()) {
                showGuide(true, item);
            }
            else {
                if(!info.isHeadorGuide()){
                    showGuide(true, groupBuy);
                }
            }
        }
    }
    /**
     * The group-buy panel is released only when the fragment itself is destroyed, not in
     * onDestroyView, since rootView and its children are reused across view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(groupbuyme_layout!=null){
            groupbuyme_layout.release();
        }
    }
}
