package app.zalletix.remote;

import java.util.HashMap;
import java.util.List;

import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.model.javabean.ContentDeployBean;
import app.zalletix.model.javabean.FinalPayVo;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.model.javabean.RoleConfigVo;
import app.zalletix.model.javabean.ShareRecordBean;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;
import app.zalletix.presenter.coupon.PastCouponModule;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop API behind NetFactory.SERVICE_API (answers unwrapped to the envelope's data) and
 * NetFactory.SERVICE_API_2 (answers the whole BaseResultEntity envelope).
 */
public interface ServerApi {

    // ---- start, configuration, version (1-core)

    // ---- account (2-account)

    // ---- home, store, categories, search, addresses (3-home-store-search)

    // ---- product, cart, confirm order, payment (4-product-cart-pay)

    // ---- orders, after-sales, express, reviews (5-orders)

    // ---- me, profile, coupons, favourites (6-me)

    /** Step 1 of changing the bound phone: checks the SMS code sent to the current phone. */
    @POST("api/users/app/customers/phone/verify")
    Observable<Boolean> bindVerify(@Body HashMap<String, Object> map);

    /** Step 2: binds the new phone with the SMS code sent to it. */
    @POST("api/users/app/customers/phone/bind")
    Observable<BaseResultEntity<String>> bindPhone(@Body HashMap<String, Object> map);

    @GET("api/users/app/roles/apply-config")
    Observable<RoleConfigVo> getApplyImage(@Query("channelId") String channelId, @Query("roleId") String linkId);

    /** Applies for a role (2 = group leader): {roleId, name, phone}; the application waits for review. */
    @POST("api/users/app/roles/apply")
    Observable<Boolean> applyRole(@Body HashMap<String, Object> map);

    @GET("api/orders/app/orders/final-pay")
    Observable<List<FinalPayVo>> getFinalPayList();

    @GET("api/orders/app/group-orders/mine")
    Observable<List<GroupBuyMeBean>> getMyGroupOrder(@Query("type") int type);

    @GET("api/users/app/customers/aggregate-amounts")
    Observable<MemberAggregateAmountsBean> getMemberAggregateAmounts();

    @POST("api/coupons/app/customer-coupons")
    Observable<CouponResult> getPastCoupon(@Body PastCouponModule module);

    @GET("api/coupons/app/coupons/{couponId}/stores")
    Observable<RangeBean> getRangeStoreList(@Path("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/users/app/customers/share-record")
    Observable<ShareRecordBean> getShareRecord();

    @GET("api/comments/app/content-deploy")
    Observable<List<ContentDeployBean>> getContentDeploy();

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
