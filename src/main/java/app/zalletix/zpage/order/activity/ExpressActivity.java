/*
 * Shows the tracking details of one shipment. initView reads the waybill number from the launching
 * intent, sets up an empty vertical trace list and creates OrderExpressPresenter with this
 * activity as its view. initData asks the presenter for the data, and the result comes back
 * through requestExpressDetailsSuccess, which fills the carrier header and the trace list.
 * initData depends on initView having already set mPresenter and expressNo.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.ExpressDataBean;
import app.zalletix.presenter.order.OrderExpressPresenter;
import app.zalletix.presenter.order.OrderExpressView;
import app.zalletix.zpage.order.adapter.ExpressFlowAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

public class ExpressActivity extends BaseActivity implements View.OnClickListener, OrderExpressView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.recycler_view_express)
    RecyclerView recycler_view_express;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;

    private String expressNo;
    private ExpressFlowAdapter adapterFlow;

    private OrderExpressPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the page layout and the title-bar layout to BaseActivity's own overload.
        onCreate(savedInstanceState,R.layout.activity_order_detail,R.layout.title_message);
    }

    /**
     * The loading and error callbacks from OrderExpressView are left empty, so this screen shows
     * no progress indicator or error message for the request.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initView() {
        super.initView();
        // This is null if the launcher did not put an "expressNo" extra. It is passed to the
        // presenter as is and later shown as the waybill number.
        expressNo = getIntent().getStringExtra("expressNo");
        tv_title.setText("物流详情");
        tv_read.setVisibility(View.GONE);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_express.setLayoutManager(recyclerViewLayoutManager);
        // The adapter starts with no data. Rows appear only once setNewData runs in the success
        // callback.
        adapterFlow = new ExpressFlowAdapter(null);
        recycler_view_express.setAdapter(adapterFlow);

        mPresenter = new OrderExpressPresenter(this,this);
    }

    @Override
    public void initData() {
        super.initData();
            mPresenter.requestExpressData(expressNo);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void requestExpressDetailsSuccess(ExpressDataBean data) {
        if (data != null) {
            // A missing carrier name or carrier number counts as no data: only the empty text is
            // shown, and the header fields keep their layout defaults.
            if (StringUtils.isEmpty(data.getExpressCompany()) || StringUtils.isEmpty(data.getExpressCompanyNo())) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                tvExpressName.setText("承运公司：" + data.getExpressCompany());
                // The number shown comes from the intent extra, not from the response.
                tvExpressNo.setText("运单编号：" + expressNo);
                if (StringUtils.isEmpty(data.getEstimatedDeliveryTime())) {
                    tvArriveTime.setVisibility(View.GONE);
                } else {
                    tvArriveTime.setVisibility(View.VISIBLE);
                    tvArriveTime.setText("预计送达：" + data.getEstimatedDeliveryTime());
                }

                // A null or empty trace list leaves the adapter's current rows as they are instead
                // of clearing them.
                if (!ListUtils.isEmpty(data.getTraces())) {
                    adapterFlow.setNewData(data.getTraces());
                }
            }
        }
    }
}
