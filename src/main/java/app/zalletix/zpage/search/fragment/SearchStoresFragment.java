/*
 * Shows store search results in a paged list built on BaseRefreshRecFragment. setSearchText stores
 * the keyword, resets pageIndex to its starting value and calls onDataPrepare. That method builds
 * a SearchModule from the paging fields, keyword, category code and customer coordinates, then
 * asks SearchPresenter for results. The presenter answers through the SearchView methods, and
 * getSearchListSuccess hands the list and total to executeOnLoadDataSuccess. The presenter exists
 * only after initView, so setSearchText must not be called before it, and onDestroyView detaches
 * it.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.model.javabean.search.platform.SearchBeanRequest;
import app.zalletix.presenter.search.platform.SearchModule;
import app.zalletix.presenter.search.platform.SearchPresenter;
import app.zalletix.presenter.search.platform.SearchView;
import app.zalletix.zpage.search.adapter.SearchStoresAdapter;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class SearchStoresFragment extends BaseRefreshRecFragment implements SearchView {

    private SearchPresenter searchPresenter;
    /**
     * Empty until setSearchText runs, so a request made earlier sends an empty keyword.
     */
    private String searchText = "";
    // Initial page index as set by the base class, used when a new keyword restarts paging.
    private final int firstPageIndex = pageIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_search_stores, false, true);
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter starts with null data; rows arrive through executeOnLoadDataSuccess.
        initAdapter(new SearchStoresAdapter(getActivity(), null), 1);
        // The cast throws ClassCastException unless the host activity is an RxAppCompatActivity.
        searchPresenter = new SearchPresenter(this, (RxAppCompatActivity) getActivity());
    }

    /**
     * Network and retry clicks are deliberately no-ops here.
     */
    @Override
    protected void setOnNetWorkClick() {}

    @Override
    protected void setOnRetryClick() {}

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The isDrawDown argument is not read. The request is built entirely from fields, and the
        // isDrawDown field is what getSearchListSuccess later passes on.
        SearchModule searchModule = new SearchModule();
        searchModule.setPageIndex(pageIndex);
        searchModule.setPageSize(pageSize);
        searchModule.setKeyword(searchText);
        searchModule.setPlatformCategoryCode(Constants.getCategoryCode());
        // Coordinates are read from the App context at request time, so each page request carries
        // the current values.
        searchModule.setlat(String.valueOf(App.getContext().customerLat));
        searchModule.setlng(String.valueOf(App.getContext().customerLng));

        searchPresenter.getSearchList(searchModule);
    }

    public void setSearchText(String searchText){
        this.searchText = searchText;
        // Resetting the page before the request makes a new keyword start from the first page
        // instead of continuing the previous keyword's page number.
        pageIndex = firstPageIndex;
        // Sets the field rather than relying on the argument below, since getSearchListSuccess
        // reads the field.
        isDrawDown = true;
        onDataPrepare(true);
    }

    @Override
    public void getSearchListSuccess(SearchBeanRequest searchBeanRequest) {
        // Passes the total along with the page, together with the draw-down flag set by
        // setSearchText or the base class.
        executeOnLoadDataSuccess(searchBeanRequest.getList(), searchBeanRequest.getTotal(), isDrawDown);
    }

    @Override
    public void showLoadingDialog() {}

    @Override
    public void hintLoadingDialog() {}

    @Override
    public void onError(String msg) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if initView never ran.
        if (searchPresenter != null) {
            searchPresenter.detachView();
        }
    }
}
