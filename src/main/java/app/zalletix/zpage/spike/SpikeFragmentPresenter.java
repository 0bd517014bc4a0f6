/*
 * Presenter that requests one page of a promotion's commodities for the current store and passes
 * the total page count and that page's list to the fragment view. The fragment picks the page
 * index and whether a loading dialog is shown. On success the dialog is hidden and the data handed
 * over; on failure the server message goes to onError.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * Loads one page of a promotion's commodities in the current store for a flash-sale or
 * new-user fragment.
 */
public class SpikeFragmentPresenter extends BasePresenter {

    /**
     * Same object as the view given to super, kept with its FragmentView type so dealResult can be
     * called.
     */
    private SpikeContract.FragmentView view;

    public SpikeFragmentPresenter(SpikeContract.FragmentView view, RxAppCompatActivity activity) {
        super(view, activity);
        this.view = view;
    }

    /** showLoading is true on the first load only; refresh and load-more show their own header. */
    public void getPromotionCommodity(String promotionId, int pageIndex, boolean showLoading) {
        if (showLoading) view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionId", promotionId);
        // Read at call time, so a store change applies from the next request.
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        // Fixed page size: pageIndex counts pages of 10, and dealResult receives result.getPages
        // as the page count.
        map.put("pageSize", 10);
        NetFactory.SERVICE_API.getPromotionCommodity(map)
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        // Called on every success, even when showLoading was false.
                        view.hintLoadingDialog();
                        view.dealResult(result.getPages(), result.getList());
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        view.onError(errorMsg);
                        return false;
                    }
                });
    }
}
