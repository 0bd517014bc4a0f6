/*
 * Shows one category of integral-mall commodities as a two-column staggered grid that grows page
 * by page. initData reads the category id and type that newInstance stored in the arguments,
 * creates the presenter once and requests page 1. Each footer pull in onLoadMore raises pageIndex
 * and requests that page while it stays within total. Results come back through the CommodityView
 * callbacks dealCommodityResult and onError, which fill the grid, switch the empty view, raise
 * total and close the footer. The grid's recycler view is bound to the hosting IntegralActivity's
 * nested-scroll tag.
 */
package app.zalletix.zpage.integral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.product.ProductEntity;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.integral.adapter.IntegralCommodityAdapter;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.zalletix.zpage.integral.presenter.IntegralCommodityPresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class InteGralCommodityFragment extends BaseLazyFragment implements OnLoadMoreListener,
        IntegralContact.CommodityView {


    /**
     * Bundle keys under which newInstance stores the category id and type and initData reads them
     * back.
     */
    private static final String ID = "001";
    private static final String TYPE = "000";

    /**
     * Both views are looked up in onViewCreated, so they are null before that.
     */
    ChildRecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;

    private IntegralCommodityAdapter commodityAdapter;
    private IntegralCommodityPresenter presenter;

    //数据请求参数
    private String categoryId;
    private String categoryType;

    /**
     * Grid spacing from Decoration: 15 for the left and right padding, 10 between rows and between
     * columns.
     */
    private int dp10 = Decoration.getDp10();
    int dp15=Decoration.getDp15();
    int dp5=Decoration.getDp5();
    /**
     * 1-based page that loadData requests; initData resets it to 1 and onLoadMore raises it.
     */
    private int pageIndex = 1;
    /**
     * Highest page onLoadMore may request. It stays 0 until a full page arrives, and then
     * dealCommodityResult sets it one past the current page, so a short page leaves it where it
     * was and paging ends.
     */
    private int total;
    private LinearLayout llEmpty;


    /**
     * Id and type travel in the fragment arguments, which the framework restores when it recreates
     * the fragment, so initData can still read them.
     */
    public static InteGralCommodityFragment newInstance(String id,String type) {
        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putString(TYPE, type);

        InteGralCommodityFragment fragment = new InteGralCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.recyclerView);
        smartRefresh=view.findViewById(R.id.smartRefresh);
        llEmpty = view.findViewById(R.id.llEmpty);
        // Pull-to-refresh is off and only the footer loads more. Auto load-more is also off, so
        // the footer fires only when pulled rather than when the list reaches its end.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setEnableAutoLoadMore(false);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());

        recyclerView.setLayoutManager(virtualLayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Two lanes give the two-column grid; the commodity adapter is the delegate adapter's only
        // sub-adapter.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper();
        layoutHelper.setPadding(dp15,0,dp15,0);
        layoutHelper.setGap(dp10);
        layoutHelper.setHGap(dp10);
        layoutHelper.setLane(2);
        commodityAdapter = new IntegralCommodityAdapter(layoutHelper);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // Binding the activity's tag links this child list with IntegralActivity's
        // ParentRecyclerView for nested scrolling; under any other host the binding is skipped.
        if (getActivity()!=null&&getActivity() instanceof IntegralActivity){
            recyclerView.bindParentRecycleTag(((IntegralActivity)getActivity()).getTagIndex());
        }

    }



    /**
     * Requests pageIndex for this fragment's category and the current channel; does nothing before
     * initData has created the presenter.
     */
    private void loadData(){
        if (presenter!=null){
            presenter.getMall(Constants.getChannelId(),pageIndex,categoryId,categoryType);
        }
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    /**
     * The presenter is created only on the first call and reused after that, but every call
     * restarts at page 1. The cast requires the host to be an RxAppCompatActivity.
     */
    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            categoryId=bundle.getString(ID);
            categoryType=bundle.getString(TYPE);
        }
        if (presenter==null){
            presenter=new IntegralCommodityPresenter(this, (RxAppCompatActivity) getActivity());
        }

        pageIndex=1;
        loadData();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is raised before the check. Example: once page 1 comes back full, total is 2,
        // so this pull raises pageIndex to 2 and requests it; had page 1 been short, total would
        // still be 0 and the footer would just close after 200 ms.
        pageIndex++;
        if (pageIndex<=total){
            loadData();
        }else {
            refreshLayout.finishLoadMore(200);
        }
    }

    @Override
    public void dealCommodityResult(ProductEntity<IntegralCommodityEntity> model) {
        if (model==null){
            return;
        }
        if (commodityAdapter!=null){
            List<IntegralCommodityEntity> list=model.getList();
            if (pageIndex>1){
                commodityAdapter.addDataList(list);
            }else {
                commodityAdapter.setDataList(list);
            }
            // The empty view replaces the grid only when the first page is empty. An empty later
            // page leaves the rows that are already loaded showing.
            boolean empty = pageIndex<=1 && ListUtils.isEmpty(model.getList());
            smartRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
            llEmpty.setVisibility(!empty ? View.GONE : View.VISIBLE);

            // The footer is closed only while it is loading, so the page-1 answer to initData's
            // request leaves it alone.
            if (list!=null&&list.size()<CommodityRequest.pageSize){
                if (smartRefresh!=null&&smartRefresh.getState() == RefreshState.Loading){
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            }else {
                total=pageIndex+1;
                if (smartRefresh!=null&&smartRefresh.getState() == RefreshState.Loading){
                    smartRefresh.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        // A failed load-more steps pageIndex back, so the next pull asks for the same page again;
        // a failure at any other time changes nothing here.
        if (smartRefresh!=null&&smartRefresh.getState() == RefreshState.Loading){
            pageIndex--;
            smartRefresh.finishLoadMore();
        }
    }
}
