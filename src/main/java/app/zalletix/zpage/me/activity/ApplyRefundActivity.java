/*
 * Screen for applying for an after-sales return on an order. It shows the refund amount, the order
 * number, and the items, either as a horizontal thumbnail strip or as a non-scrolling vertical
 * list. Refund reasons are loaded through OrderRefundsReasonPresenter and flattened into beanList,
 * and the user picks one from a popup, which sets backReasonId. Submitting builds an
 * OrderApplyRefundsModel with apply type 1 and sends it through OrderApplyRefundsPresenter. A
 * non-empty success reply opens ServiceCenterActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.model.javabean.RefundReasonBean;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.order.OrderApplyRefundsPresenter;
import app.zalletix.presenter.order.OrderApplyRefundsView;
import app.zalletix.presenter.order.OrderRefundsReasonPresenter;
import app.zalletix.presenter.order.OrderRefundsReasonView;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.zpage.me.adapter.RefundAdapter;
import app.zalletix.zpage.me.adapter.RefundPicAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, OrderRefundsReasonView, OrderApplyRefundsView {

    /**
     * Intent extra keys that callers must use to pass the amount, items, order number and coupon
     * id.
     */
    public static final String AFTER_SALES_AMOUNT="after_sales_amount";
    public static final String BACKCOMMODITIES="backCommodities";
    public static final String ORDERNO="orderNo";
    public static final String COUPONID="couponId";

    @BindView(R.id.moreList)
    RecyclerView moreList;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.root_sc)
    LinearLayout root_sc;
    @BindView(R.id.tv_refund_name)
    TextView tv_refund_name;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;//退款金额
    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;//商品列表
    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;

    /**
     * Stays null until the reasons arrive, and is rebuilt on every reasons callback.
     */
    private List<RefundReasonBean> beanList;
    private String after_sales_amount;
    private List<OrderItem> backCommodities;
    /**
     * Set only by a popup selection, and required before submitting.
     */
    private String backReasonId;
    private String orderNo;
    private String couponId;

    private OrderRefundsReasonPresenter refundsReasonPresenter;
    private OrderApplyRefundsPresenter refundsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        after_sales_amount=getIntent().getStringExtra(AFTER_SALES_AMOUNT);
        // Unchecked cast. The extra must be a serializable List of OrderItem, and initData needs
        // it non-null.
        backCommodities= (List<OrderItem>) getIntent().getSerializableExtra(BACKCOMMODITIES);
        orderNo=getIntent().getStringExtra(ORDERNO);
        couponId=getIntent().getStringExtra(COUPONID);
        onCreate(savedInstanceState, R.layout.activity_apply_refund, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("申请售后");
        //获取退货理由列表
        refundsReasonPresenter = new OrderRefundsReasonPresenter(this, this);
        refundsPresenter = new OrderApplyRefundsPresenter(this, this);
        // The reasons load asynchronously. Tapping the reason row before they arrive does nothing,
        // because beanList is still null.
        refundsReasonPresenter.getRefundsReason();
        if(!StringUtils.isEmpty(after_sales_amount)){
            // For example, an amount of "25.00" is shown as "25.00元".
            tv_refund_amount.setText(after_sales_amount+"元");
        }

        if(!StringUtils.isEmpty(orderNo)){
            tvOrder.setText(orderNo);
        }
        // Starts in the collapsed strip layout; initData switches to the vertical list when there
        // is only one item.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();


        // With exactly one item, only the vertical list is shown and the strip and its container
        // are hidden. With three items, for example, the strip shows three thumbnails and the
        // vertical list is filled but stays hidden until tvUnfold is tapped.
        if (backCommodities.size() == 1) {
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
            recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rc_refund_details.setLayoutManager(recyclerViewLayoutManager);

            // Vertical scrolling is disabled so the list lays out all its rows and the surrounding
            // page does the scrolling.
            LinearLayoutManager customLinearLayout = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            //设置垂直列表
            customLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
            rc_refund_details.setLayoutManager(customLinearLayout);
            rc_refund_details.setAdapter(new RefundAdapter(backCommodities));
            rc_refund_details.setVisibility(View.VISIBLE);
            moreList.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else {
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
            recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            moreList.setLayoutManager(recyclerViewLayoutManager);
            // The horizontal strip uses a different adapter from the vertical list, but the same
            // items.
            moreList.setAdapter(new RefundPicAdapter(backCommodities));

            LinearLayoutManager customLinearLayout = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            //设置垂直列表
            customLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
            rc_refund_details.setLayoutManager(customLinearLayout);
            // Both views are filled up front, so the toggles in onClick only change visibility.
            rc_refund_details.setAdapter(new RefundAdapter(backCommodities));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_refund_reason, R.id.btn_after_sales ,R.id.tvUp,R.id.tvUnfold})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_refund_reason:
                if (beanList != null && beanList.size() > 0) {
                    // The popup comes from a shared PopUtils instance, so the isShowing check
                    // avoids showing it again while it is open. setData is called either way, with
                    // both the list and the label view.
                    RefundReasonPopWindow popWindow = PopUtils.getInstance().getRefundReasonPopWindow(this, R.style.PopAnim);
                    if (!popWindow.isShowing()) {
                        popWindow.setItemOnClickInterface((view1, position) -> {
                            // The click position indexes beanList directly, so the popup rows must
                            // stay in the same order as beanList.
                            backReasonId = beanList.get(position).getId();
                        });

                        popWindow.showAtLocation(root_sc, Gravity.BOTTOM, 0, 0);
                    }
                    popWindow.setData(beanList, tv_refund_name);
                }
                break;
            case R.id.btn_after_sales:

                if(StringUtils.isEmpty(backReasonId)){
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("请选择退款/退货原因");
                }else{
                    OrderApplyRefundsModel orderRefundsModel=new OrderApplyRefundsModel();
                    //申请退款/退货：退货 1
                    orderRefundsModel.setApplyBackType(1);
                    //优惠券id
                    if(!StringUtils.isEmpty(couponId)){
                        orderRefundsModel.setCouponId(couponId);
                    }
                    orderRefundsModel.setOrderNo(orderNo);
                    //退货原因id
                    orderRefundsModel.setBackReason(backReasonId);

                    refundsPresenter.ordersRefunds(orderRefundsModel);
                }
                break;
            // tvUp collapses the layout to the thumbnail strip, and tvUnfold expands it to the
            // full vertical list. Each button hides itself and shows the other.
            case R.id.tvUp:
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;
            case R.id.tvUnfold:
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void orderRefundsReasonSuccess(List<Map<String, String>> datas) {

        // Every map entry becomes one reason, with the key as the id and the value as the name.
        // For example, [{"1":"A","2":"B"},{"3":"C"}] gives three reasons with ids 1, 2 and 3.
        // Order within one map follows that map's iteration order.
        beanList = new ArrayList<>();
        RefundReasonBean refundsReasonBean;
        for (int i = 0; i < datas.size(); i++) {
            for (Map.Entry<String, String> entry : datas.get(i).entrySet()) {
                String mapKey = entry.getKey();
                String mapValue = entry.getValue();
                refundsReasonBean = new RefundReasonBean();
                refundsReasonBean.setId(mapKey);
                refundsReasonBean.setName(mapValue);
                beanList.add(refundsReasonBean);
            }
        }
    }

    @Override
    public void orderRefundsSuccess(String isSuccess) {
       // Any non-empty reply counts as success; an empty one leaves the user on this screen.
       if(!StringUtils.isEmpty(isSuccess)){
           Intent intent=new Intent(this,ServiceCenterActivity.class);
           startActivity(intent,true);
       }
    }
}
