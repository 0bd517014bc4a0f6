/*
 * Builds request bodies for the store's commodity, coupon, promotion and cart endpoints, and
 * subscribes the caller's observer through one private request helper. That helper records every
 * subscription in a CompositeDisposable, so cancel drops all pending calls at once. Most bodies
 * start from page(), which stamps the current store id and paging. Methods whose observers take a
 * HashMap wrap the answer in a one-entry map keyed by the caller's tagId, so one observer shared
 * by several modules can tell which request answered. Some methods chain two calls, building the
 * second from the first's answer.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.product.ProductEntity;
import app.zalletix.remote.NetFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 装修模块和各页面共用的商品、门店、券、活动请求。多个模块共用一个回调时，结果放在以 tagId 为键的 map 里，
 * 回调据此找到发起请求的模块。
 */
public class CommodityRequest {

    /** 每页条数 */
    public static int pageSize = 10;

    /**
     * Collects the disposables of every request this instance starts; one instance can therefore
     * cancel everything it began.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** 取消所有未完成的请求 */
    public void cancel() {
        // clear disposes the pending subscriptions but keeps the container usable, so requests can
        // still be started after cancel.
        disposables.clear();
    }

    /**
     * Wraps the caller's observer so the subscription is registered for cancel before the caller's
     * onSubscribe runs; every other event is forwarded untouched.
     */
    private <T> void request(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /**
     * Returns a new single-entry map, for example tag(3, result) gives {3=result}. The caller's
     * observer reads the entry back with the same tagId.
     */
    private static <T> HashMap<Integer, T> tag(int tagId, T value) {
        HashMap<Integer, T> map = new HashMap<>();
        map.put(tagId, value);
        return map;
    }

    /**
     * Common body: the current store id plus 1-based paging (callers pass pageIndex 1 for the
     * first page).
     */
    private static HashMap<String, Object> page(int pageIndex, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", size);
        return map;
    }

    /** 按位置查附近可服务的门店，近的在前 */
    public void getStores(Context context, double lat, double lng, int pageIndex, int pageSize, BaseObserver<ProductEntity<MacthedStoreEntity>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // Coordinates go as strings, and no storeId is added, because stores are found by location
        // rather than by the current store.
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        request(NetFactory.SERVICE_API.getStores(map), observer);
    }

    /** 领券 */
    public void getCardVoucher(DiscountCouponModule module, BaseObserver<DiscountCouponResult> observer) {
        request(NetFactory.SERVICE_API.getCardVoucher(module), observer);
    }

    /** 装修券模块：按券号取券及其可用商品 */
    public void getDecorationCoupons(String couponNos, BaseObserver<List<DecorationCouponEntity>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // couponNos is a comma-separated list and must not be null; "a,b" becomes ["a","b"]. An
        // empty string becomes a one-element list holding "".
        map.put("couponNos", Arrays.asList(couponNos.split(",")));
        request(NetFactory.SERVICE_API.getDecorationCoupons(map), observer);
    }

    /** 按门店商品 id 取商品（分页）；pageType 为所在页面的类型 */
    public void getCommodityDetailById(List<String> ids, int pageIndex, BaseObserver<CategoryCommoditiesResult> observer, int pageType) {
        // Paging size comes from the static pageSize, not from a parameter.
        HashMap<String, Object> map = page(pageIndex, pageSize);
        map.put("storeCommodityIds", ids);
        map.put("pageType", pageType);
        request(NetFactory.SERVICE_API.getCommodityDetailById(map), observer);
    }

    /** 活动商品 */
    public void getPromotionCommodityById(String promotionId, int pageIndex, int tagId, BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Delegates with promotionType 0, which the overload treats as "no type" and leaves out of
        // the body.
        getPromotionCommodityById(promotionId, 0, pageIndex, tagId, observer);
    }

    public void getPromotionCommodityById(String promotionId, int promotionType, int pageIndex, int tagId, BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        HashMap<String, Object> map = page(pageIndex, pageSize);
        map.put("promotionId", promotionId);
        // The key is added only for a non-zero type, so the server never receives promotionType 0.
        if (promotionType != 0) map.put("promotionType", promotionType);
        // The HashMap wrapping happens inside the chain, so the observer always gets
        // {tagId=result}.
        request(NetFactory.SERVICE_API.getPromotionCommodity(map).map(r -> tag(tagId, r)), observer);
    }

    /** 拼团商品：门店当前的拼团活动的商品 */
    public void getPromotionGroupId(int size, int tagId, BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // First call: page 1 with size 1 of type-8 promotions, so at most the first one is used.
        HashMap<String, Object> map = page(1, 1);
        map.put("type", "8"); // 拼团
        // flatMap chains the commodity request onto the first answer, so one subscription, and one
        // disposable for cancel, covers both calls.
        request(NetFactory.SERVICE_API.getPromotionList(map).flatMap(r -> {
            HashMap<String, Object> goods = page(1, size);
            // With no promotion found, promotionId is sent as an empty string rather than the
            // second call being skipped.
            goods.put("promotionId", r.getList() == null || r.getList().isEmpty() ? "" : String.valueOf(r.getList().get(0).getPromotionId()));
            return NetFactory.SERVICE_API.getPromotionCommodity(goods);
        }).map(r -> tag(tagId, r)), observer);
    }

    /** 当前最优的一个活动（购物车凑单提示） */
    public void getOptimalPromotion(String ids, int promotionType, int scope, BaseObserver<PromotionEntity> observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // ids is sent as the raw string, unlike getMarketingList, which splits it into a list.
        map.put("ids", ids);
        map.put("promotionType", promotionType);
        map.put("scope", scope);
        request(NetFactory.SERVICE_API.getOptimalPromotion(map), observer);
    }

    /** 正在拼的团 */
    public void getHasFightTogether(String number, BaseObserver<List<FightTogetherEntity>> observer) {
        request(NetFactory.SERVICE_API.getHasFightTogether(Constants.getStoreId(), number), observer);
    }

    /** 营销内容（吃点什么） */
    public void getMarketingList(String ids, int pageIndex, int tagId, BaseObserver<HashMap<Integer, List<EatEntity>>> observer) {
        HashMap<String, Object> map = page(pageIndex, pageSize);
        // Splits the comma-separated ids the same way as getDecorationCoupons; ids must not be
        // null.
        map.put("ids", Arrays.asList(ids.split(",")));
        request(NetFactory.SERVICE_API.getMarketingList(map).map(r -> tag(tagId, r)), observer);
    }

    /** 秒杀活动及其商品：活动信息和商品分别回调 */
    public void getSpikeCommodity(String ids, int promotionType, int pageIndex, int tagId, BaseObserver<PromotionEntity> promotionObserver,
                                  BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> commodityObserver) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // Sends the split array itself under promotionIdList, and the type as a string.
        map.put("promotionIdList", ids.split(","));
        map.put("type", String.valueOf(promotionType));
        request(NetFactory.SERVICE_API.getSpikePromotion(map), new BaseObserver<List<PromotionEntity>>() {
            @Override
            public void onNext(List<PromotionEntity> list) {
                // An empty or null answer ends the flow silently: neither observer gets onNext, so
                // callers must not wait on it.
                if (list == null || list.isEmpty()) return;
                PromotionEntity promotionEntity = list.get(0);
                promotionObserver.onNext(promotionEntity);
                // Only the first promotion is used. Its id and the same promotionType drive a
                // second request whose result goes to commodityObserver tagged with tagId.
                getPromotionCommodityById(String.valueOf(promotionEntity.getPromotionId()), promotionType, pageIndex, tagId, commodityObserver);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the first call reach only promotionObserver; commodityObserver hears
                // about failures only from its own request.
                promotionObserver.onError(e);
            }
        });
    }

    /** 秒杀场次商品（style 2） */
    public void getSpikeData(String[] ids, int startTimeScope, int promotionType, int tagId, BaseObserver<HashMap<Integer, List<PromotionCommodityEntity>>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // A null ids array is sent as an empty list, not left out.
        map.put("ids", ids == null ? new ArrayList<String>() : Arrays.asList(ids));
        map.put("startTimeScope", startTimeScope);
        map.put("promotionType", promotionType);
        request(NetFactory.SERVICE_API.getSpikeData(map).map(r -> tag(tagId, r)), observer);
    }

    /** 券列表二级页：这些商品可用的券 */
    public void getBestCoupon(Activity activity, String[] commodityIds, int pageIndex, int size, int tagId,
                              BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>> observer) {
        HashMap<String, Object> map = page(pageIndex, size);
        // commodityIds must not be null; Arrays.asList gives a list view backed by the array.
        map.put("storeCommodityIds", Arrays.asList(commodityIds));
        request(NetFactory.SERVICE_API.getBestCoupon(map).map(r -> tag(tagId, r)), observer);
    }

    /** 批量加入购物车 */
    public void addShopCartByList(List<CategoryCommoditiesResult.ListBean> listBeans, BaseObserver<List<OrderComeBatchResult>> observer) {
        List<HashMap<String, Object>> items = new ArrayList<>();
        // Each commodity becomes one cart line in the current store with quantity 1. For example,
        // three beans give three lines of one unit each.
        for (CategoryCommoditiesResult.ListBean bean : listBeans) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("storeId", Constants.getStoreId());
            item.put("commodityId", String.valueOf(bean.getCommodityId()));
            item.put("storeCommodityId", String.valueOf(bean.getStoreCommodityId()));
            item.put("quantity", 1);
            items.add(item);
        }
        request(NetFactory.SERVICE_API.addShopCartByList(items), observer);
    }

    /** 活动列表（买赠） */
    public void getPromotionList(Activity activity, String ids, int pageIndex, int size, int opType, int scope, int promotionType,
                                 BaseObserver<List<PromotionEntity>> observer) {
        HashMap<String, Object> map = page(pageIndex, size);
        map.put("ids", ids);
        map.put("opType", opType);
        map.put("scope", scope);
        map.put("promotionType", promotionType);
        // Unwraps the page object, so the observer receives only its list (possibly null if the
        // answer has none).
        request(NetFactory.SERVICE_API.getPromotionList(map).map(r -> r.getList()), observer);
    }
}
