/*
 * Fetches a page's layout data by page id and hands it to a Decoration helper, which renders it
 * into the RecyclerView and SmartRefreshLayout given to bind; results go back to the view through
 * DecorationContract.View. Each successful response is saved in CacheHelper under the store id and
 * page id, and a failure falls back to that saved copy or to an error layout. Each helper built
 * here has a finish observer, so the view's loading indicator is hidden once rendering completes.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.help.CacheHelper;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorationPresenter extends BaseNPresenter implements DecorationContract.Presenter {
    private DecorationContract.View view;
    private Activity mActivity;
    private Gson gson;
    private Decoration decorationHelper;

    public DecorationPresenter(DecorationContract.View view, Activity activity) {
        this.view = view;
        mActivity = activity;
        decorationHelper = new Decoration();
        decorationHelper.setFinishObserver(new BaseObserver<Boolean>(){
            @Override
            public void onComplete() {
                super.onComplete();
                view.hintLoadingDialog();
            }
        });
    }

    /**
     * Same as the two-argument constructor, except that on completion it also loads the helper's
     * floating item image into iv_move and routes clicks through DecorationClickProxy by that
     * item's link type; with no such item, or with no image view, it only hides the loading
     * indicator.
     */
    public DecorationPresenter(DecorationContract.View view, Activity activity, ImageView iv_move) {
        this.view = view;
        mActivity = activity;
        decorationHelper = new Decoration();
        decorationHelper.setFinishObserver(new BaseObserver<Boolean>(){
            @Override
            public void onComplete() {
                super.onComplete();
                DecorationEntity.DecorationDetail homeSupsenDetail = decorationHelper.getHomeSupsenDetail();
                if (homeSupsenDetail != null && iv_move != null) {
                    Decoration.dealPic(activity, homeSupsenDetail.getValue(), iv_move, 0, 0, null, null);
                    iv_move.setOnClickListener(v -> {
                        DecorationClickProxy.getInstance().jumpByLinkType(activity, homeSupsenDetail);
                    });
                }
                view.hintLoadingDialog();
            }
        });
    }

    public Decoration getDecorationHelper() {
        return decorationHelper;
    }


    @Override
    public DecorationPresenter bind(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        decorationHelper.bindRecycleView(recyclerView, mActivity);
        decorationHelper.bindSmartRefresh(smartRefreshLayout);
        return this;
    }

    public void withFragmentManager(FragmentManager fragmentManage) {
        decorationHelper.withFragmentManager(fragmentManage);
    }


    @Override
    public void getDecorationData(int pageId, boolean showLoadingDialog) {
        // Uses 0 as the nested-scroll tag that is passed on to rendering.
        getDecorationData(pageId, showLoadingDialog, 0);
    }

    public void getDecorationData(int pageId, boolean showLoadingDialog, int nScrollTag) {
        String dealPageId = String.valueOf(pageId);
        // The page id is recorded statically on Decoration before the request, so it also serves
        // as the cache key in both callbacks.
        Decoration.setCurrentDealPageId(dealPageId);
        NetFactory.SERVICE_API.getDecoration(pageId).subscribe(new BDialogObserver<DecorationEntity>(this, mActivity, showLoadingDialog) {

            @Override
            public void onSuccess(DecorationEntity decorationEntity) {
                // Renders first, then sets the title, and parses share config only when the extend
                // string is non-empty, with one Gson reused for later responses. Only after that
                // does it end the refresh and save the cache.
                startDecoration(decorationEntity, nScrollTag);
                view.setTitle(decorationEntity.getTitle());
                if (!TextUtils.isEmpty(decorationEntity.getExtend())) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    ShareConfig shareConfig = gson.fromJson(decorationEntity.getExtend(), ShareConfig.class);
                    view.setShareConfig(shareConfig);
                }
                view.finishReFresh();
                CacheHelper.getInstance().saveDecoration(Constants.getStoreId(), dealPageId, decorationEntity);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                view.onError(errorMsg);
                // The cached copy is tried only when isUserCache is false, and only if one exists;
                // otherwise, or when isUserCache is true, the view shows its error handling.
                if (!view.isUserCache()) {
                    DecorationEntity decorationEntity = CacheHelper.getInstance().getDecoration(Constants.getStoreId(), dealPageId);
                    if (decorationEntity != null) {
                        decorationHelper.startDecorationByCache(decorationEntity, nScrollTag);
                    } else {
                        view.decorationError();
                    }
                } else {
                    view.decorationError();
                }
                return false;
            }
        });
    }

    @Override
    public void startDecoration(DecorationEntity decorationEntity) {
        if (decorationHelper != null) {
            decorationHelper.startDecoration(decorationEntity);
        }
    }

    public void startDecoration(DecorationEntity decorationEntity, int nScroll) {
        if (decorationHelper != null) {
            decorationHelper.startDecoration(decorationEntity, nScroll);
        }
    }

    @Override
    public void dealDecorationError(int screenWidth, int screenHeight) {
        if (decorationHelper != null) {
            decorationHelper.dealErrorDecoration(screenWidth, screenHeight);
        }
    }

    /**
     * Unbinding goes through the helper, which holds the bound views; the view reference itself is
     * kept.
     */
    public void detachView() {
        if (decorationHelper != null) {
            decorationHelper.unBind();
        }
    }

}
