/*
 * Lists the user's orders for one status, reloads them on each resume, and lets the user open an
 * order's detail screen or confirm receipt. Paging, refresh and the list widget come from the base
 * class: onDataPrepare asks OrderListPresenter for a page, and orderListSuccess hands the result
 * back through executeOnLoadDataSuccess. For status 5, loading the first page also requests
 * often-bought goods, and dealCommonShop inserts them as an extra row. Confirming receipt goes
 * through OrderReceiptGoodsPresenter, and on success the list refreshes itself.
 */
package app.zalletix.zpage.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderListView;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsView;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import java.util.List;

public class OrderListFragment extends BaseRefreshRecFragment implements OrderListView,
        OrderListAdapter.OnReceiptGoodsClickListener, OrderReceiptGoodsView {

    private static final String STATUS = "status";
    private OrderListPresenter orderListPresenter;
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;
    private OrderListAdapter orderListAdapter;
    /**
     * Defaults to 1 and is replaced in onCreate by the value that newInstance stored in the
     * arguments.
     */
    private int status = 1;
    private boolean isOpenReach = false;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;

    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so status is set before any view or request uses it.
        if (getArguments() != null)
            status = getArguments().getInt(STATUS);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container, R.layout.fragment_order, false, true);
    }

    @Override
    public void initView() {
        super.initView();

        tv_empty.setText("您还没有相关的订单～");
        iv_empty.setImageResource(R.drawable.img_default_indent);
        tv_empty_click.setVisibility(View.GONE);

        // Starts with no data; rows arrive through executeOnLoadDataSuccess.
        orderListAdapter = new OrderListAdapter(null);
        orderListAdapter.setListener(this);
        orderListAdapter.setType(1);
        initAdapter(orderListAdapter, 1);

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The click handler needs a non-empty data list before it reads the row at position.
            if (!ListUtils.isEmpty(adapter.getData())) {
                OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);
                Intent intent = null;
                // The delivery type picks the detail screen: 1 mail, 2 store pickup, 3 fresh
                // delivery to store. Any other value leaves intent null, so the click opens
                // nothing.
                switch (orderBean.getDeliveryType()) {
                    case 1://邮寄
                        intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                        break;
                    case 2://门店自提
                        intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                        break;
                    case 3://生鲜到店
                        intent = new Intent(mContext, OrderDetailsReachActivity.class);
                        break;
                }
                if (intent != null) {
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                    // couponId is passed only when the order has a used coupon with a non-empty
                    // id; otherwise the detail screen gets orderNo alone.
                    if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                        intent.putExtra("couponId", usedCoupon.getCouponId());
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        orderListPresenter = new OrderListPresenter(this);
        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes, including when the user returns from a
        // detail screen.
        getData(true);
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        // Retry re-requests through onDataPrepare directly, while the network-error click goes
        // through getData.
        onDataPrepare(true);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Requests the page given by the base class's pageIndex and pageSize for this fragment's
        // status.
        orderListPresenter.getOrderList(status, pageIndex, pageSize, getActivity());

    }

    private List<OrderBeanRequest.ListBean> mListData;

    @Override
    public void orderListSuccess(OrderBeanRequest orderBeanRequests) {
        // isDrawDown is the base-class flag for a first-page load.
        if (status == 5 && isDrawDown) {
            // Often-bought goods are requested here for the first page only, but dealCommonShop inserts them only after
            // mListData below has been set.
            orderListPresenter.getOftenBuy();
        }
        mListData = orderBeanRequests.getList();
        // The order total goes to the base class, which uses it to decide whether more pages
        // remain.
        executeOnLoadDataSuccess(mListData, orderBeanRequests.getTotal(), isDrawDown);
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult commoditiesResult) {
        // The extra row is added only when there is at least one order and at least three
        // often-bought goods. For example, 5 orders and 2 goods add nothing.
        if (mListData.size() > 0)
            if (commoditiesResult.getList().size() >= 3) {
                OrderBeanRequest.ListBean listBean = new OrderBeanRequest.ListBean();
                listBean.setType(1);
                orderListAdapter.setOftenBuyData(commoditiesResult.getList());
                // The placeholder bean with type 1 goes in at index 1, just after the first order;
                // the goods themselves are held by the adapter.
                orderListAdapter.addData(1, listBean);
            }
    }

    @Override
    public void showLoadingDialog() {
        // The loading overlay is shown and hidden only for status 1; other statuses load without
        // it.
        if (status == 1)
            showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        if (status == 1)
            hintLoading();
    }

    @Override
    public void onError(String msg) {
        if (status == 1)
            hintLoading();
        // Every failure replaces the list with the base class's error view, whatever the status.
        setErrorView();
    }

    @Override
    public void onReceiptClick(OrderBeanRequest.ListBean position) {
        // Confirms receipt for the clicked order, identified by its order number.
        receiptGoodsPresenter.requestGoods(position.getOrderNo(), getActivity());
    }

    @Override
    public void receiptGoodsSuccess(String data) {
        FToastUtils.init().setGrivity(Gravity.CENTER).show("收货成功");
        // Triggers a pull-down refresh so the confirmed order is reloaded with its new state.
        smartRefreshLayout.autoRefresh();
    }
}
