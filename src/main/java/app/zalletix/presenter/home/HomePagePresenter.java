/*
 * Drives the home page: it fetches the merchant frame page, the text notice and the full home-page
 * info, and passes each to HomePageView. It also builds a queue of pop-up dialogs.
 * getAppHomePopUps zips the pop-up banner request with the new-user coupon request, queues a
 * HomePopDialog and the shared coupon dialog in dialogList, then asks the view to show pops.
 * showPop walks that queue one dialog at a time, opening the next when the current one is
 * dismissed. couponDialog is shared with getNewUserCoupons, hideAllDialog closes everything, and
 * coupon requests are timed as a Zhuge analytics event.
 */
package app.zalletix.presenter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.HomePopDialog;
import app.zalletix.dialog.NewUserCouponDialog;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.presenter.ad.HomePopModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter extends BaseNPresenter {

    private HomePageView mHomePageView;
    /**
     * The BaseView must implement HomePageView or this cast throws ClassCastException; mActivity
     * is the context for every dialog this presenter creates.
     */
    public HomePagePresenter(BaseView view, Activity activity){
        mHomePageView = (HomePageView) view;
        mActivity = activity;
    }

    /**
     * Keeps insertion order and skips a dialog already queued, so adding the reused couponDialog
     * again does not give it a second slot.
     */
    public void addDialog(BaseDialog dialog) {
        if (dialogList == null) return;

        if (!dialogList.contains(dialog)) {
            dialogList.add(dialog);
        }
    }

    /**
     * Although these fields are declared after the constructor, their initializers run before its
     * body, so dialogList already exists when construction ends.
     */
    private List<BaseDialog> dialogList = new ArrayList<>();
    private NewUserCouponDialog couponDialog;
    /**
     * Set by the first showPop call; after that, showPop(0) returns at once, so the queue is
     * walked from the start only once per presenter.
     */
    private boolean isHasShowPop = false;
    private Activity mActivity;

    /**
     * 首页框架页
     * @param merchantId 商户ID
     */
    public void getMerHomeFramePage(String merchantId) {
        NetFactory.SERVICE_API.getMerHomeFramePage(merchantId)
                .subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult model) {
                        mHomePageView.getMerHomeFramePage(model);
                    }
                });
    }

    /**
     * 获取文本公告
     */
    public void getNotice(String merchantId) {
        NetFactory.SERVICE_API_2.getNotice(merchantId)
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> model) {
                        // Only code "0" counts as success; any other code is dropped without
                        // telling the view.
                        if (model.getCode().equals("0")){
                            mHomePageView.getNotice(model.getData());
                        }
                    }
                });
    }

    /**
     * 首页弹框
     * @param channelId 渠道ID
     * @param storeId 门店ID
     */
    @SuppressLint("CheckResult")
    public void getAppHomePopUps(String channelId, String storeId) {

        // A non-"0" code becomes an exception, which fails the zip and skips both dialogs. Null
        // data is replaced by an empty list because an RxJava 2 map may not return null.
        Observable<List<HomePopModule>> bannerObservable = NetFactory.SERVICE_API_2.getAppHomePopUps(channelId, storeId).map(resultEntity -> {
            if (!resultEntity.getCode().equals("0")) {
                throw new Exception(resultEntity.getMsg());
            }
            return resultEntity.getData() != null ? resultEntity.getData() : new ArrayList<>();
        });
        // Built the same way in getNewUserCoupons.
        HashMap<String, Object> map = new HashMap<>();
            map.put("isAutoReceive", 1);
            map.put("storeId", storeId);

        final String eventName = "新人券";
        // Starts a timed Zhuge event that endTrack closes when the coupon result arrives; if the
        // zip fails, the event is not ended here.
        ZhugeSDK.getInstance().startTrack(eventName);
        final JSONObject jsonObject = new JSONObject();

        Observable<List<NewUserCouponResult>> couponObservable = NetFactory.SERVICE_API.getNewUserCoupons(map);
        // zip emits only once both requests have emitted, pairing their first results; keys 0 and
        // 1 let the subscriber tell the banner list from the coupon list.
        Observable.zip(bannerObservable, couponObservable, (homePopModules, newUserCouponResults) -> {
            HashMap<Integer, List<?>> hashMap = new HashMap<>();
            hashMap.put(0, homePopModules);
            hashMap.put(1, newUserCouponResults);
            return hashMap;
        }).subscribeOn(Schedulers.io())
                .subscribe(m -> {
                    if (m == null) {
                        mHomePageView.showPop();
                        return;
                    }
                    if (m.size() > 0) {
                        // Banner pop-ups are queued before the coupon dialog, so they are shown
                        // first.
                        List<HomePopModule> list_banner = (List<HomePopModule>) m.get(0);
                        if (!ListUtils.isEmpty(list_banner)) {
                            HomePopDialog mHomePopDialog = new HomePopDialog(mActivity);
                            mHomePopDialog.setData(list_banner);
                            addDialog(mHomePopDialog);
                        }
                    }
                    if (m.size() > 1) {
                        List<NewUserCouponResult> list_coupon = (List<NewUserCouponResult>) m.get(1);
                        if (!ListUtils.isEmpty(list_coupon)) {
                            // Created once and reused, so repeated calls update one dialog instead
                            // of stacking new ones.
                            if (null == couponDialog) {
                                couponDialog = new NewUserCouponDialog(mActivity);
                            }
                            couponDialog.setData(list_coupon);
                            addDialog(couponDialog);
                        }
                        // The event is ended with isReceive true whether or not the coupon list
                        // was empty.
                        try {
                            jsonObject.put("storeId",storeId);
                            jsonObject.put("isReceive",true);
                            ZhugeSDK.getInstance().endTrack(eventName,jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The queue is filled before the view is told to show pops.
                    mHomePageView.showPop();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the view is not told and no pop is queued.
                        LogNUtil.error("弹窗出现异常 ："+throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getNewUserCoupons(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
            map.put("isAutoReceive", 1);
            map.put("storeId", storeId);
        final String eventName = "新人券";
        ZhugeSDK.getInstance().startTrack(eventName);
        final JSONObject jsonObject = new JSONObject();
        NetFactory.SERVICE_API.getNewUserCoupons(map)
                .subscribe(newUserCouponResults -> {
                    if (!ListUtils.isEmpty(newUserCouponResults)) {
                        if (null == couponDialog) {
                            couponDialog = new NewUserCouponDialog(mActivity);
                        }
                        // Clearing the listener detaches the dialog from the showPop chain, so
                        // closing it here does not advance the queue.
                        couponDialog.setOnDismissListener(null);
                        couponDialog.setData(newUserCouponResults);
                        // setData updates the content in place, and show is called only if the
                        // dialog is not already open.
                        if (!couponDialog.isShowing()) {
                            couponDialog.show();
                        }
                    }
                    try {
                        jsonObject.put("storeId",storeId);
                        jsonObject.put("isReceive",true);
                        ZhugeSDK.getInstance().endTrack(eventName,jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> mHomePageView.onError(throwable.getMessage()));

    }

    /**
     * 显示弹框
     * @param showIndex 当前显示位置
     */
    public void showPop(int showIndex) {
        // For example, the first showPop(0) sets the flag and a second showPop(0) returns, while
        // showPop(1) from a dismiss listener passes because its index is not 0.
        if (showIndex == 0 && isHasShowPop) return;

        isHasShowPop = true;

        // An index past the end stops the chain: with two queued dialogs, dismissing the second
        // calls showPop(2), which returns here.
        if (ListUtils.isEmpty(dialogList) || showIndex >= dialogList.size()) {
            return;
        }
        final BaseDialog dialog = dialogList.get(showIndex);

        // The listener is attached before showing and removes itself after firing, so a later
        // dismissal of this dialog does not advance the queue again.
        dialog.setOnDismissListener(dialogInterface -> {
            showPop(showIndex + 1);
            dialog.setOnDismissListener(null);
        });

        // If the dialog is already open, it is not shown again; the listener just set still moves
        // on to the next dialog when it closes.
        if (!dialog.isShowing()) {
            // A HomePopDialog whose isCanShow is false is skipped, and the next queued dialog is
            // tried at once.
            if (dialog instanceof HomePopDialog) {
                if (((HomePopDialog) dialog).isCanShow()) {
                    dialog.show();
                } else {
                    showPop(showIndex + 1);
                }
            } else {
                dialog.show();
            }
        }
    }

    /**
     * 隐藏所有弹框
     */
    public void hideAllDialog() {
        if (dialogList != null) {
            for (BaseDialog dialog : dialogList) {
                if (dialog.isShowing()) {
                    // The listener is cleared first so this dismissal does not start the next
                    // queued dialog.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();

                }
            }
        }

        // couponDialog may be open outside the queue via getNewUserCoupons, so it is closed
        // separately here.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }


    /**
     * 首页接口
     * @param customerId
     * @param storeId
     */
    @SuppressLint("CheckResult")
    public void getHomePageInfo(String lat, String lng, String customerId, String adCode, String storeId) {
        // Empty lat, lng and storeId are left out; customerId and cityCode are always sent, even
        // when null.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            map.put("lng", lng);
        }
        map.put("customerId", customerId);
        map.put("cityCode", adCode);
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        NetFactory.SERVICE_API.getHomePageInfo(map)
                .subscribe(homePageEntity -> mHomePageView.dealHomePageInfo(homePageEntity, !TextUtils.isEmpty(storeId)), throwable -> {
                    // The error is toasted only when a store ID was given; the view gets onError
                    // in both cases.
                    if (!TextUtils.isEmpty(storeId)) {
                        ToastCenter.init().showCenter(throwable.getMessage());
                    }
                    mHomePageView.onError(throwable.getMessage());

                });
    }
}
