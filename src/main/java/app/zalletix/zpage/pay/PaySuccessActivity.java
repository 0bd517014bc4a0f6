/*
 * Shows the result page after a payment or points exchange, where the intent's tag picks the title
 * and header: "integral", "unknown", or a plain success. An optional order number and picture URL
 * feed the share and coupon-package features. Below the header, a staggered grid of store goods is
 * paged in through SearchPresenter, whose results return to onGoodsListSuccess.
 * PaySuccessPresenter loads the main picture into mainPic and asks for a coupon package; when one
 * arrives, a floating button appears that slides away while the list scrolls and opens a
 * share-gift dialog. The top-bar button opens customer-service chat or a phone hint, chosen by a
 * string resource.
 */
package app.zalletix.zpage.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchContact;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.contact.PaySuccessContact;
import app.zalletix.zpage.pay.presenter.PaySuccessPresenter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseRefreshRecActvity implements SearchContact.View, View.OnClickListener, PaySuccessContact.View {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    /**
     * Named ivShare but bound to tv_call; initView gives it the customer-service click handler.
     */
    @BindView(R.id.tv_call)
    TextView ivShare;
    @BindView(R.id.tv_share_pay)
    TextView tv_share_pay;
    @BindView(R.id.tv_shareorder)
    TextView tv_shareorder;
    /**
     * Not bound by ButterKnife; it lives in the inflated header and is assigned in initHeadView,
     * so it is null before that.
     */
    LinearLayout llHint;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    /**
     * Assigned only for the success header and stays null on the unknown-result header.
     */
    TextView textView3;


    private PaySuccessPresenter presenter;
    private SearchPresenter searchPresenter;
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();
    /**
     * Result kind from the intent: "integral", "unknown", or anything else, including null, for a
     * normal payment.
     */
    private String tag;
    /**
     * Request body for the coupon package, filled in initData.
     */
    private HashMap<String, Object> map;
    private LoginResult.CustomerInfoBean userInfo;
    private String orderNo;
    private String picUrl;
    /**
     * Set by onMainPicSuccess; it is null until the picture loads or when no picUrl was passed,
     * and is handed to the share click as it is.
     */
    private Bitmap mainPic;
    public static String PAY_SUCCESS_TAG = "success_tag";
    public static String PAY_SUCCESS_ORDER_NO = "orderNo";
    public static String PAY_SUCCESS_PICURL = "picUrl";

    private boolean canAnimateMove = true;
    /**
     * Created once in addDecoration and shown either from the floating button or automatically
     * when a coupon package arrives.
     */
    private ShareGiveDialog giveDialog;

    /**
     * Sets only the tag, so orderNo and picUrl stay null on the page.
     */
    public static void start(Context context, String isIntegral) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_TAG, isIntegral);
        context.startActivity(intent);
    }

    /**
     * Sets the order number and picture URL but no tag, so the page shows the plain success title.
     */
    public static void start(Context context, String orderNo, String picUrl, int flag) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_ORDER_NO, orderNo);
        intent.putExtra(PAY_SUCCESS_PICURL, picUrl);
        context.startActivity(intent);
    }

    /**
     * Adds a trade number, which the customer-service chat uses in place of the order number.
     */
    public static void start(Context context, String isIntegral, String tradeNo) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(PAY_SUCCESS_TAG, isIntegral);
        intent.putExtra("tradeNo", tradeNo);
        context.startActivity(intent);
    }

    private String mTradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the page layout and the title-bar layout to the base class's own onCreate
        // overload.
        onCreate(savedInstanceState, R.layout.activity_pay_success, R.layout.title_orderdetail);
    }


    @Override
    public void initView() {
        super.initView();
        tag = getIntent().getStringExtra(PAY_SUCCESS_TAG);
        orderNo = getIntent().getStringExtra(PAY_SUCCESS_ORDER_NO);
        picUrl = getIntent().getStringExtra(PAY_SUCCESS_PICURL);

        // Comparisons put the literal first, so a null tag falls through to the plain success
        // title.
        if ("integral".equals(tag)) {
            title.setText("兑换成功");
        } else if ("unknown".equals(tag)) {
            //支付结果未知
            title.setText(getString(R.string.pay_result_unknown));
        } else {
            title.setText("支付成功");
        }

        mTradeNo = getIntent().getStringExtra("tradeNo");
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(v -> {
            // The commercial string resource picks the mode: "0" opens online chat, "1" shows a
            // hint dialog with the channel phone, and any other value makes the button do nothing.
            if ("0".equals(getResources().getString(R.string.commercial))) {
                if (UIHelper.isShowService(this)) {
                    // Chat needs a platform template id; without one a centred toast says online
                    // service is not available for this store.
                    if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                        ChatParamsBody chatParamsBody = new ChatParamsBody();
                        chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                        // erpparam joins its parts with underscores: customer id, the literal 2, a
                        // fixed version text, Android, app name, phone, channel id, and finally
                        // tradeNo or, when that is null, orderNo. For example, a tradeNo of T1
                        // makes the string end in _T1.
                        chatParamsBody.erpparam = customerInfoBean.getCustomerId() + "_2_" + "1.0.6" + "_Android_" + getResources().getString(R.string.app_name) + "_" +
                                customerInfoBean.getPhone() + "_" + Constants.getChannelId() + "_" + (mTradeNo == null ? orderNo : mTradeNo);
                        CustomerServiceChatUtils.getInstance().startChat(this, chatParamsBody);
                    } else {
                        FToastUtils.init().setGrivity(Gravity.CENTER);
                        FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                    }
                }
            } else if ("1".equals(getResources().getString(R.string.commercial))) {
                ConfirmHelp.getInstance().showHintDialog(getResources().getString(R.string.channel_phone), this);
            }
        });
        // The result area is hidden only when the title text equals this literal, so it matches
        // the pay_result_unknown resource only while that resource reads exactly the same.
        constraint.setVisibility(StringUtils.isEquals("支付结果未知", title.getText().toString()) ? View.GONE : View.VISIBLE);
        tv_shareorder.setVisibility(View.GONE);
        searchPresenter = new SearchPresenter(this);
        MoreProductAdapter mAdapter = new MoreProductAdapter(data);
        // Order kept: grid setup first, then the header, then item spacing and scroll handling.
        initGridAdapter(mAdapter, 2, 1);
        initHeadView();
        addDecoration();
        //0需要教客服，1要拨打电话
    }

    /**
     * The left button only dismisses; the right one dismisses and dials phoneNum through UIHelper;
     * the centre callback is empty.
     */
    private void showDialog(String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(PaySuccessActivity.this, phoneNum);
            }
        });
        hintDialog.show();
    }

    private void addDecoration() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_fa));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each column gets half a gap toward its neighbour: an even span index pads right
                // by dp5 and an odd one pads left by dp5, so the two halves add up between
                // neighbours; every item also gets a dp10 bottom gap.
                int dp10 = Decoration.getDp10();
                // The cast assumes a StaggeredGridLayoutManager; any other layout params would
                // throw ClassCastException.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                if (spanIndex % 2 == 0) {
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                }
                outRect.bottom = dp10;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canAnimateMove makes the slide-out animation run once per scroll gesture; it is reset
                // only when scrolling goes idle, which also slides the button back.
                if (dy != 0) {
                    if (canAnimateMove) {
                        if (iv_move != null) {
                            AnimUtil.clickToJavaTranslate(iv_move);
                        }
                        canAnimateMove = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    }
                    canAnimateMove = true;
                }
            }
        });

        // Built once, so taps and the coupon callback reuse the same dialog; the isShowing check
        // prevents a second show while it is open.
        if (giveDialog == null) {
            giveDialog = new ShareGiveDialog(this);
        }
        iv_move.setOnClickListener(view -> {
            if (giveDialog != null && !giveDialog.isShowing()) {
                giveDialog.show();
            }
        });
    }


    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }


    /**
     * Both header layouts must contain llHint and the two button ids, since they are looked up and
     * used without a null check.
     */
    private void initHeadView() {
        View headView;
        if ("unknown".equals(tag)) {
            headView = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_unknown, null);

        } else {
            headView = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_success, null);
            textView3 = headView.findViewById(R.id.textView3);
            if ("integral".equals(tag)) {
                textView3.setText("兑换成功");
            } else {
                textView3.setText("支付成功!");
            }

        }
        llHint = headView.findViewById(R.id.llHint);
        // presenter is read at click time, so it only needs to exist by then; mainPic may still be
        // null at that moment.
        this.tv_share_pay.setOnClickListener(v -> presenter.shareClick(this, tv_shareorder, orderNo, mainPic));
        headView.findViewById(R.id.bt_pay_success_activity_go).setOnClickListener(this);
        headView.findViewById(R.id.tv_pay_success_activity_order).setOnClickListener(this);
        adapter.addHeaderView(headView);
    }


    @Override
    public void initData() {
        super.initData();
        // Created only once even if initData runs more than once.
        if (presenter == null) presenter = new PaySuccessPresenter(this);
        //加载出主图片
        if (!TextUtils.isEmpty(picUrl)) {
            // The bitmap arrives later in onMainPicSuccess.
            presenter.getMainBmp(Glide.with(this), picUrl);
        }

        if (map == null) map = new HashMap<>();
        // userInfo must be non-null here; its id and phone identify the sharer.
        if (userInfo == null) userInfo = LoginManager.getInstance().getUserInfo();
        map.put("channelNo", getResources().getString(R.string.easy_channel_no));
        // orderNo is null when the page was started without one, and is sent that way.
        map.put("orderNo", orderNo);
        map.put("shareCustomerId", userInfo.getCustomerId());
        map.put("shareCustomerPhone", userInfo.getPhone());

        // The reply arrives in couponPackageSuccess.
        presenter.couponPackage(map);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Each page is requested with the base class's pageSize and indexPage; results come back
        // in onGoodsListSuccess.
        GoodsSearchModule module = new GoodsSearchModule();
        module.setStoreId(App.getContext().storeId);
        module.setPageSize(pageSize);
        module.setPageIndex(indexPage);
        searchPresenter.getGoodsList(module, this);
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onClick(View v) {
        // Handles the back button bound by @OnClick and the two header buttons registered in
        // initHeadView.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_pay_success_activity_order:
                // After an exchange this opens the points-order list; otherwise it opens the
                // normal order list, and only that case is tracked.
                if ("integral".equals(tag)) {
                    startActivity(new Intent(this, IntegralOrderListActivity.class), true);
                } else {
                    startActivity(new Intent(this, OrderListActivity.class), true);
                    //数据统计，查看订单
                    ZhugeSDK.getInstance().track(this, "pay_complete_view_click");
                }

                break;
            case R.id.bt_pay_success_activity_go:
                // Continue shopping opens the points page after an exchange or the home page
                // otherwise, and closes this page in both cases.
                if ("integral".equals(tag)) {
                    Intent intent = new Intent(this, IntegralActivity.class);
                    startActivity(intent, false);
                } else {
                    UIHelper.startHome(this);
                }
                finishAnimation();
                //数据统计，继续购物
                ZhugeSDK.getInstance().track(this, "pay_complete_continue_click");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // startTrack here and endTrack in onPause use the same event name, so the analytics time
        // each visible stretch of the page.
        ZhugeSDK.getInstance().startTrack("pay-complete_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面停留时长
        ZhugeSDK.getInstance().endTrack("pay-complete_view", new JSONObject());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGoodsListSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
        // The hint above the list is hidden whenever the latest page is empty, including a later
        // page during load-more.
        llHint.setVisibility(ListUtils.isEmpty(categoryCommoditiesResult.getList()) ? View.GONE : View.VISIBLE);
        // totalCount and isDrawDown are base-class state for the current load.
        executeOnLoadDataSuccess(categoryCommoditiesResult.getList(), totalCount, isDrawDown);
        // Only a pull-down refresh jumps back to the first item.
        if (isDrawDown) recyclerView.scrollToPosition(0);
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBeans) {

    }

    @Override
    public void couponPackageSuccess(CouponPackageBean data) {
        // A null package hides the floating button; a non-null one shows it and opens the gift
        // dialog once without a tap.
        iv_move.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data != null) {
            if (giveDialog != null && !giveDialog.isShowing()) {
                giveDialog.show();
            }
        }
    }

    @Override
    public void onMainPicSuccess(Bitmap bitmap) {
        // Only stored for the share click; nothing is redrawn.
        mainPic = bitmap;
    }
}
