/*
 * Loads promotion lists for a SpikeContract.View. Each request method shows the loading dialog,
 * builds a parameter map and subscribes to a NetFactory.SERVICE_API call. A non-empty result goes
 * to view.dealPromotionList, a null or empty one only hides the dialog, and a failure goes to
 * view.onError. The constructor casts the given BaseView to SpikeContract.View, so the view must
 * implement that interface.
 */
package app.zalletix.zpage.spike;

import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.product.ProductEntity;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class SpikePresenter extends BasePresenter implements SpikeContract.Presenter {

    private SpikeContract.View view;

    public SpikePresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        // Throws ClassCastException if baseView does not implement SpikeContract.View.
        this.view = (SpikeContract.View) baseView;
        this.activity = activity;
    }

    @Override
    public void getPromotionList(String activityIds, String activityStatus, String type) {
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionIds", activityIds);
        map.put("storeId", Constants.getStoreId());
        // Always asks for the first page of 20 with opType 3. No later pages are requested here.
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        map.put("opType", 3);
        map.put("channelId", Constants.getChannelId());
        // status and type are sent only when they are non-empty, so a null or "" value leaves the
        // key out.
        if (!TextUtils.isEmpty(activityStatus))
            map.put("status", activityStatus);
        if (!TextUtils.isEmpty(type))
            map.put("type", type);
        NetFactory.SERVICE_API.getPromotionList(map)
                .subscribe(new SuccessObserver<ProductEntity<PromotionEntity>>() {
                    @Override
                    public void onSuccess(ProductEntity<PromotionEntity> productEntities) {
                        // On an empty result the view's current list is left as it is; only the
                        // dialog is hidden.
                        if (productEntities == null || ListUtils.isEmpty(productEntities.getList()))
                            view.hintLoadingDialog();
                        else view.dealPromotionList(productEntities.getList());
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        view.onError(errorMsg);
                        return false;
                    }
                });
    }

    /**
     * activityIds is a comma-separated string sent as an array, so "12,15" becomes ["12", "15"]. A
     * startTime of -1 leaves out startTimeScope.
     */
    public void getSpikePromotionList(String type, String activityIds, int startTime) {
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("storeId", Constants.getStoreId());
        if (!TextUtils.isEmpty(activityIds))
            map.put("promotionIdList", activityIds.split(","));
        if (startTime != -1) {
            map.put("startTimeScope", startTime);
        }
        NetFactory.SERVICE_API.getSpikePromotion(map)
                .subscribe(new SuccessObserver<List<PromotionEntity>>() {
                    @Override
                    public void onSuccess(List<PromotionEntity> productEntities) {
                        if (productEntities == null || ListUtils.isEmpty(productEntities))
                            view.hintLoadingDialog();
                        else view.dealPromotionList(productEntities);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        view.onError(errorMsg);
                        return false;
                    }
                });
    }
}
