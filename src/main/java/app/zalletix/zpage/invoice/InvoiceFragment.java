/*
 * Shows one tab of a paged invoice order list, picked by the int type argument: type 0 lists
 * orders that can still be invoiced, and any other value lists invoice records. onViewCreated
 * wires the views, refresh layout and adapter, and initData creates the InvoicePresenter and
 * starts a refresh. Every load then runs onRefresh or onLoadMore, then loadData, then the
 * presenter, then dataListSuccess or onError. pageIndex and list hold the paging state these
 * callbacks share, and adapter rows build up across pages until a refresh clears them. EventBus
 * codes 7 and 8 also trigger a refresh.
 */
package app.zalletix.zpage.invoice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.invoice.contact.InvoiceContact;
import app.zalletix.zpage.invoice.prensenter.InvoicePresenter;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 开票列表
 */
public class InvoiceFragment extends BaseLazyFragment implements InvoiceContact.View, OnRefreshLoadMoreListener {
    private Unbinder unbinder;
    /**
     * Argument key that newInstance writes and onViewCreated reads back, with -1 as the default
     * when it is missing.
     */
    public static String TYPE = "type";
    private int type;
    private SmartRefreshLayout smartRefresh;
    private ConstraintLayout empty;
    private LinearLayout reLoad;
    private RecyclerView recyclerView;
    /**
     * One-based page number: onRefresh resets it to 1 and onLoadMore moves it forward.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private InvoicePresenter presenter;
    private OrderListAdapter orderListAdapter;
    /**
     * Only the most recent page the server returned, not every row shown; onLoadMore compares its
     * size with pageSize to decide whether another page can exist.
     */
    private List<OrderBeanRequest.ListBean> list;

    public static InvoiceFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        assert getArguments() != null;
        type = getArguments().getInt(TYPE,-1);

        AppEventBus.getInstance().register(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefreshLayout);
        empty = view.findViewById(R.id.empty);
        reLoad = view.findViewById(R.id.reLoad);

        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        smartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no rows; pages are appended through addData and cleared in
        // onRefresh.
        orderListAdapter = new OrderListAdapter(null);
        orderListAdapter.setType(2);
        orderListAdapter.setInvoiceType(type);
        recyclerView.setAdapter(orderListAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    protected void initData() {
        assert getArguments() != null;

        presenter = new InvoicePresenter(this,getContext());

        // The empty view has no parent and goes to the adapter, so it shows inside the list
        // whenever the adapter holds no rows; its text and apply hint depend on type.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_invoice,null,false);

        TextView tv_empty = view.findViewById(R.id.tv_empty);
        TextView tvApply = view.findViewById(R.id.tvApply);

        tv_empty.setText(type == 0 ? "您暂无可开票的订单哦～":"您暂无开票记录哦～");
        tvApply.setVisibility(type == 0 ? View.VISIBLE:View.GONE);

        if (type == 0){
            tvApply.setText(SpannableStringUtil.getColoredText("自提和配送订单暂不支持线上开票，请联系商家客服", getResources().getColor(R.color.main_color),
                    19,23));

            // Tapping the hint dials the number from the channel_phone resource and records an
            // analytics event.
            tvApply.setOnClickListener(v -> {
                UIHelper.startToPhone(Objects.requireNonNull(getActivity()),getResources().getString(R.string.channel_phone));
                ZhugeSDK.getInstance().track(getContext(),"invioce_center_contact_click");
            });

        }

        orderListAdapter.setEmptyView(view);


        // autoRefresh reaches onRefresh through the listener set in onViewCreated, so the first
        // load uses the same path as pull-to-refresh; initData therefore relies on onViewCreated
        // having already set smartRefresh and orderListAdapter.
        smartRefresh.autoRefresh();
        reLoad.setOnClickListener(v -> smartRefresh.autoRefresh());

    }

    private void loadData(){
        // Maps the tab to the server's query state, e.g. type 0 sends 1 and type 1 sends 2.
        presenter.getDataList(type == 0 ? 1 : 2,pageIndex,pageSize);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void dataListSuccess(OrderBeanRequest model) {
        // A success makes the list visible again after an earlier onError had swapped in the empty
        // layout.
        smartRefresh.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        // The header is closed before the null checks, so a refresh still ends when the model or
        // its list is null.
        finishReFresh();
        if (model != null){

            list = model.getList();
            if (list != null){

                if (null != orderListAdapter) {
                    orderListAdapter.addData(list);
                }

                // A short page marks the end: with pageSize 10, a page of 7 switches the footer to
                // its no-more-data state, while a full page of 10 just closes the footer so the
                // next pull asks for the following page.
                if (list.size() < pageSize){
                    if (null != smartRefresh) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void onError() {
        // A failure hides the whole refresh layout and shows the empty layout, whose reLoad button
        // starts a new refresh.
        finishReFresh();
        smartRefresh.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter center){
        // Both tabs reload their own list through a refresh. A tab not shown yet has no presenter
        // and loads when first shown, and a tab already refreshing does not load twice.
        if ((center.getEventCode() == 7 || center.getEventCode() == 8) && presenter != null){
            smartRefresh.autoRefresh();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced first and rolled back below when no request is sent.
        pageIndex++;
        // For example, if the last page held 10 of 10 rows, page 2 is requested; if it held 7,
        // pageIndex goes back to its old value and the footer closes after 200 ms.
        if (pageSize <= list.size()){
            loadData();
        }else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Old rows are removed and the list redrawn before the request goes out, so
        // dataListSuccess can append the first page to an empty adapter.
        pageIndex = 1;
        orderListAdapter.getData().clear();
        orderListAdapter.notifyDataSetChanged();
        loadData();
    }

    private void finishLoadMore(int delayed) {
        // The footer is closed only while it is actually loading, so calls that come after a
        // refresh leave it alone; a positive delay closes it after that many milliseconds.
        if (null != smartRefresh && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefresh.finishLoadMore(delayed);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    private void finishReFresh(){
        // Same guard for the header: finishRefresh runs only while a refresh is in progress.
        if (null != smartRefresh && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        AppEventBus.getInstance().unregister(this);
    }
}
