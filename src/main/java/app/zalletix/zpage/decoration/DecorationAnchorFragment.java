/*
 * Shows one paged, load-more-only product list for a comma-separated id string, either seeded from
 * a cache keyed by tagId or fetched through CommodityRequest. newInstance stores the ids, cart
 * flag, tag, cache flag, style and background as arguments. The module, big-picture map and extend
 * entity come through setters and reach the list only if set before onViewCreated, which builds
 * the adapter from them. initData and onLoadMore both call getData, which shares pageIndex and
 * totalPage with them and writes page 1 back to the cache. Pull-to-refresh is turned off, so the
 * footer is the only loading indicator.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.CommodityHelper;
import app.zalletix.zpage.decoration.help.NumHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class DecorationAnchorFragment extends BaseLazyFragment implements OnLoadMoreListener, OnDataChangeListener{

    /**
     * Argument keys, written by newInstance and read by initData and onViewCreated, so both sides
     * must use these same constants.
     */
    private static final String ID = "id";
    private static final String SHOW = "showCart";
    private static final String TAGID = "tagId";
    private static final String CACHE = "cahce";
    private static final String STYLE = "style";
    private static final String BG = "bg";
    private String ids;
    private SmartRefreshLayout smartRefreshLayout;
    private CommodityRequest commodityRequest;
    /**
     * 1-based page of the last request; load-more raises it, and it is rolled back past totalPage
     * or on error.
     */
    private int pageIndex = 1;
    private int totalPage;
    private DecorationCommodityAdapter commodityAdapter;
    private String TAG = getClass().getSimpleName();
    private int tagId;
    private DecorationEntity.DecorationModule module;
    private HashMap<String, BigPicEntity> bigPicEntityHashMap;
    private DecorationExtendEntity extendEntity;
    /**
     * Passed as the last argument of each getCommodityDetailById call, so a change takes effect on
     * the next request.
     */
    private int pageType = 0;
    /**
     * When set, the next time the fragment is shown onNeedfresh runs once and the flag is cleared.
     */
    private boolean isNeedFresh =false;

    public static DecorationAnchorFragment newInstance(String ids, boolean showShoppingCart, int tag, boolean isCache, int style, String bg) {
        Bundle args = new Bundle();
        args.putString(ID, ids);
        args.putBoolean(SHOW, showShoppingCart);
        args.putInt(TAGID,tag);
        args.putBoolean(CACHE,isCache);
        args.putInt(STYLE,style);
        args.putString(BG,bg);
        DecorationAnchorFragment fragment = new DecorationAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageType(int type){
        pageType = type;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setBigPicEntityHashMap(HashMap<String, BigPicEntity> bigPicEntityHashMap) {
        this.bigPicEntityHashMap = bigPicEntityHashMap;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration_anchor, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            ids = getArguments().getString(ID);
            // A missing tag reads as -1, and that value is then the cache key both for lookup and
            // for saving page 1.
            tagId = getArguments().getInt(TAGID, -1);
            boolean isCache = getArguments().getBoolean(CACHE, false);
            // With caching on, a cached result fills the list and sets totalPage without a
            // request, so the next load-more asks for page 2; a cache miss falls back to the
            // network.
            if (isCache) {
                Log.e(TAG, "锚点使用本地缓存");
                CategoryCommoditiesResult result = CommodityHelper.getCache(tagId);
                if(result!=null){
                    Log.e(TAG, "锚点本地缓存不为空");
                    totalPage = result.getPages();
                    // The cached list is dropped if the adapter does not exist yet, because it is
                    // only created in onViewCreated.
                    if (commodityAdapter != null) {
                        commodityAdapter.setDataList(result.getList());
                    }
                }else{
                    Log.e(TAG, "锚点本地缓存为空,开始请求网络数据");
                    getData();
                }
            } else {
                getData();
            }
        }
    }

    private void getData() {
        if (commodityRequest == null)
            commodityRequest = new CommodityRequest();
        commodityRequest.getCommodityDetailById(CommodityHelper.getCommodityIds(ids), pageIndex,new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult categoryCommoditiesResult) {
                super.onNext(categoryCommoditiesResult);
                if(categoryCommoditiesResult!=null) {
                    totalPage = categoryCommoditiesResult.getPages();
                    List<CategoryCommoditiesResult.ListBean> listBeans = categoryCommoditiesResult.getList();
                    // A page shorter than CommodityRequest.pageSize is taken as the last one and
                    // the footer switches to no-more-data; a full page, or a null list, just ends
                    // the load.
                    if (listBeans != null && listBeans.size() < CommodityRequest.pageSize) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMore();
                    }
                    if (commodityAdapter != null) {
                        // Later pages append; page 1 replaces the list and is the only page
                        // written to the cache under tagId.
                        if (pageIndex > 1) {
                            commodityAdapter.addDataList(categoryCommoditiesResult.getList());
                        }else{
                            commodityAdapter.setDataList(categoryCommoditiesResult.getList());
                            CommodityHelper.saveCache(tagId,categoryCommoditiesResult);
                        }
                        // Only the page just received, not the whole list, is handed to
                        // NumHelper.bindPurchase.
                        NumHelper.getInstance().bindPurchase(categoryCommoditiesResult.getList());
                    }
                }else{
                    finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page is rolled back so the next load-more retries it, while page
                // 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishLoadMore();
            }
        },pageType);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChildRecyclerView recyclerView = view.findViewById(R.id.childRecyclerView);
        smartRefreshLayout = view.findViewById(R.id.childSmartRefresh);
        // Only load-more is active, so paging is driven entirely by the footer through onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new DecorationFooter(getContext()));
        smartRefreshLayout.setOnLoadMoreListener(this);

        // These defaults apply only when there are no arguments; with arguments, an absent style
        // reads as 0 and takes the staggered branch.
        int style = 1;
        String bg = "#f5f5f5";
        if(getArguments()!=null) {
            style = getArguments().getInt(STYLE);
            bg = getArguments().getString(BG);
        }
        LayoutHelper layoutHelper;
        // Style 5 lays items out one per row with the Decoration gap and side padding; every other
        // style uses a two-column staggered grid set up by CommodityHelper.
        if (style == 5) {
            layoutHelper = new GridLayoutHelper(1);
            ((GridLayoutHelper) layoutHelper).setBgColor(Color.parseColor(bg));
            ((GridLayoutHelper) layoutHelper).setVGap(Decoration.getDp10());
            ((GridLayoutHelper) layoutHelper).setPaddingLeft(Decoration.getDp15());
            ((GridLayoutHelper) layoutHelper).setPaddingRight(Decoration.getDp15());
        } else {
            layoutHelper = new StaggeredGridLayoutHelper();
            CommodityHelper.initStaggerSetting(((StaggeredGridLayoutHelper) layoutHelper), 2, Color.parseColor(bg));
        }
        commodityAdapter = new DecorationCommodityAdapter(style, layoutHelper, getArguments().getBoolean(SHOW, true));
        // The setter values are handed to the adapter here; setters called later change only this
        // fragment's fields.
        commodityAdapter.setBigPicEntityHashMap(bigPicEntityHashMap);
        commodityAdapter.setDecorationModule(module);
        commodityAdapter.setExtendEntity(extendEntity);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // Inside a DecorationFragment the child list is bound to the parent's tag index; under any
        // other parent this step is skipped.
        Fragment parent = getParentFragment();
        if(parent instanceof DecorationFragment)
            recyclerView.bindParentRecycleTag(((DecorationFragment)parent).getTagIndex());

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex ++;
        // Past the last page the index is restored and the footer closes after 500 ms without a
        // request; before any response totalPage is 0, so this branch is taken.
        if(pageIndex<=totalPage) {
            getData();
        }else{
            pageIndex--;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(500);
            }
        }
    }

    /**
     * Both footer helpers skip the call when the view has not been created yet.
     */
    private void finishLoadMoreWithNoMoreData() {
        if(smartRefreshLayout!=null)
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void finishLoadMore(){
        if(smartRefreshLayout!=null)
            smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onNeedfresh() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);//显示隐藏
        // Checks isHidden() rather than the argument, so a pending refresh runs only once, when
        // the fragment is shown again.
        if(!isHidden()&&isNeedFresh){
            onNeedfresh();
            isNeedFresh = false;
        }
    }
}
