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
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.presenter.ad.HomePopModule;
import app.zalletix.presenter.ad.StartADModule;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;
import java.util.List;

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

    /** 启动页广告 */
    @GET("api/merchants/app/start-page")
    Observable<BaseResultEntity<List<StartADModule>>> getStartADPage(@Query("channelId") String channelId);

    /** 校验登录token */
    @GET("api/users/app/login/check")
    Observable<LoginResult> getLoginCheck();

    /** 通用配置（余额、宠物卡、自提单取消天数） */
    @GET("api/merchants/app/general-config")
    Observable<ConfigVo> getGeneralConfig();

    /** 直播配置 */
    @GET("api/lives/app/config")
    Observable<LiveConfigBean> getLiveConfig();

    /** 融云token */
    @GET("api/users/app/rong/token")
    Observable<String> getRongToken();

    /** 融云用户信息 */
    @GET("api/users/app/rong/users/{customerId}")
    Observable<RongUserVo> getRongUSerInfo(@Path("customerId") String customerId);

    /** 首页框架页 */
    @GET("api/merchants/app/home-frame-page")
    Observable<MerHomeFramePageResult> getMerHomeFramePage(@Query("channelId") String channelId);

    /** 文本公告 */
    @GET("api/merchants/app/notice")
    Observable<BaseResultEntity<String>> getNotice(@Query("channelId") String channelId);

    /** 首页弹框 */
    @GET("api/merchants/app/home-pop-ups")
    Observable<BaseResultEntity<List<HomePopModule>>> getAppHomePopUps(@Query("channelId") String channelId, @Query("storeId") String storeId);

    /** 新人券（isAutoReceive 1 = 领取） */
    @POST("api/coupons/app/new-user-coupons")
    Observable<List<NewUserCouponResult>> getNewUserCoupons(@Body HashMap<String, Object> map);

    /** 首页信息（定位匹配门店） */
    @POST("api/merchants/app/home-page")
    Observable<HomePageEntity> getHomePageInfo(@Body HashMap<String, Object> map);

    /** 装修页状态 */
    @GET("api/merchants/app/page-info/{id}")
    Observable<BaseResultEntity<PageInfoResult>> getPageInfo(@Path("id") String id);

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
