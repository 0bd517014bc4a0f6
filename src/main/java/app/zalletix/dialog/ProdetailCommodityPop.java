/*
 * Shows a bottom popup that lists a product detail's related commodities and offers a single
 * button to add all of them to the shopping cart. The constructor loads the entrance animation and
 * makes the activity the dismiss listener. initView binds the views and installs a vertical list
 * with its adapter. setData then fills the adapter, and the add-all button sends every listed item
 * in one cart request. showAtLocation dims the activity and plays the animation. dismiss stops
 * that animation.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.ProDetailCommodityPopAdapter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class ProdetailCommodityPop extends BasePopupWindow {

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.allAddToCart)
    Button allAddToCart;

    private Activity activity;
    private ProDetailCommodityPopAdapter popAdapter;
    /**
     * Replaced by a new request object on each add-all tap that has items.
     */
    private CommodityRequest commodityRequest;
    private Animation animation;

    /**
     * The animation is loaded once here and reused on every show, so repeated shows need no
     * reload.
     */
    public ProdetailCommodityPop(Activity context) {
        super(context, R.layout.dialog_prodetail_commodity, 0);
        activity = context;
        setOnDismissListener(context);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is dimmed before the window appears, so the popup never shows over an
        // undimmed screen.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // The null checks skip the animation when loading failed or the views are not yet bound.
        if (animation != null && dialogParent != null)
            dialogParent.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // The animation is cleared after the window is gone, so a half-played entrance does not
        // carry over into the next show.
        super.dismiss();
        if (dialogParent != null) {
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);
        // The popup is fixed at three quarters of the screen height, using integer math: a 1920 px
        // screen gives 1920 * 3 / 4 = 1440 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Decoration.screenHeight() * 3 / 4);
        dialogParent.setLayoutParams(lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popAdapter = new ProDetailCommodityPopAdapter();
        recyclerView.setAdapter(popAdapter);
    }


    @Override
    public void initListener() {

    }

    /**
     * Silently ignored when the adapter has not been created yet, so call it after initView has
     * run.
     */
    public void setData(List<CategoryCommoditiesResult.ListBean> mList) {
        if (null != popAdapter) {
            popAdapter.setList(mList);
        }
    }

    @OnClick({R.id.disBt, R.id.allAddToCart})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            case R.id.allAddToCart:
                // The analytics event is sent before any check, so it is recorded even when
                // nothing ends up added.
                ZhugeSDK.getInstance().track(mContext, "recipe_add_all");
                if (null == popAdapter || null == activity) return;
                List<CategoryCommoditiesResult.ListBean> listBeans = popAdapter.getListBeans();
                // An empty or missing list only shows a centered toast saying there are no items
                // to add, and no request is made.
                if (ListUtils.isEmpty(listBeans)) {
                    ToastCenter.init().showCenter("抱歉，没有可加入购物车的商品数据");
                } else {
                    commodityRequest = new CommodityRequest();
                    commodityRequest.addShopCartByList(popAdapter.getListBeans(), new BaseObserver<List<OrderComeBatchResult>>() {
                        @Override
                        public void onNext(List<OrderComeBatchResult> orderComeBatchResults) {
                            super.onNext(orderComeBatchResults);
                            // On success the shop listener is notified so other screens can
                            // refresh their cart state; the popup itself stays open.
                            DecorationClickProxy.getInstance().notifyShop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure a toast asks the user to try again; the list is kept so
                            // the button can simply be tapped again.
                            ToastCenter.init().showCenter("加入购物车失败，请重新尝试");
                        }
                    });
                }
                break;
            default:
                break;
        }

    }
}
