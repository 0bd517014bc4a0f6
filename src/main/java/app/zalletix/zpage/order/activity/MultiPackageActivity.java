/*
 * Lists the packages that one order has been split into. The order number, put into the intent by
 * start, drives an order-details request, and its response sets the notice text and the adapter's
 * package list. When the order has status 3 and its first split has outbound status 6, a second
 * request fetches a self-pickup deadline. If the current time is past the booked pickup end, a
 * timeout notice is shown. The second request's callback reads mDetailData, which the details
 * callback assigns right after starting that request.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.order.adapter.MultiPackageAdapter;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiPackageActivity extends BaseActivity {

    /**
     * Use this to open the page. The order number travels as the "orderNo" extra and is read back
     * in onCreate.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, MultiPackageActivity.class);
        starter.putExtra("orderNo", orderNo);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private MultiPackageAdapter adapter;
    private String orderNo;
    @BindView(R.id.tv_notice_timeout)
    TextView tv_notice_timeout;
    private OrderDetailsBeanRequest mDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order number is read before the layout overload runs, so it is already in place for
        // anything that overload goes on to call.
        orderNo = getIntent().getStringExtra("orderNo");
        onCreate(savedInstanceState, R.layout.activity_multipackage, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("包裹详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiPackageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // With a null or empty order number no request is made, and the list stays empty.
        if (!TextUtils.isEmpty(orderNo)) {
            NetFactory.SERVICE_API
                    .getOrderDetails(orderNo)
                    .subscribe(new DialogObserver<OrderDetailsBeanRequest>(this) {
                        @Override
                        public void onSuccess(OrderDetailsBeanRequest model) {
                            // The second request is made only for this exact pair: order status 3
                            // with outbound status 6 on the first split. Any other combination,
                            // such as status 3 with outbound 5, skips it.
                            if (model.getOrderStatus() == 3 && model.getOrderSplits().get(0).getOutboundStatus() == 6) {
                                getSelfPickBackTime();
                            }
                            mDetailData =  model;
                            // A count of 0 gives a notice without a number. A count of 2, for
                            // example, gives the notice with "2" placed inside it.
                            if (model.getOrderPackage().getNotSendPackageNum() == 0) {
                                tvNotice.setText("该订单已拆成多个包裹备货,还有包裹待提货");
                            } else {
                                tvNotice.setText("该订单已拆成多个包裹备货，" + model.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
                            }
                            // The response's package list becomes the adapter's data, replacing
                            // any earlier rows.
                            adapter.setNewData(model.getOrderPackage().getPackageList());
                        }
                    });
        }
    }

// 自提倒计时
    private void getSelfPickBackTime() {
        // Fetches the pickup deadline for orderNo. Its getOverTime value is inserted into the
        // timeout notice.
        NetFactory.SERVICE_API
                .getSelfPickBackTime(orderNo)
                .subscribe(new SuccessObserver<SelfPickBackTimeVo>() {
                    @Override
                    public void onSuccess(SelfPickBackTimeVo s) {
                        if (mDetailData != null) {
                            // Formats TimeCenter's current time as a string and passes it,
                            // together with the first split's bespokeTimeTo, to
                            // DateUtils.isDateOneBigger. The notice is shown only when that
                            // returns true.
                            boolean dateOneBigger = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo());
                            if (dateOneBigger) {
                                tv_notice_timeout.setVisibility(View.VISIBLE);
                                tv_notice_timeout.setText("尚未提货,请在" + s.getOverTime() + "前提货，超时将自动退款");
                            }
                        } else {
                            // The notice is hidden only when the details are missing. When the
                            // details exist but the check is false, its visibility is left
                            // unchanged.
                            tv_notice_timeout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
