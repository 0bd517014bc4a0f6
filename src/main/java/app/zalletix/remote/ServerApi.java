package app.zalletix.remote;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.model.javabean.addressbean.NewLocationResult;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;
import app.zalletix.more.eat.EatEntity;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.product.ProductEntity;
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
import retrofit2.http.DELETE;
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

    /** 装修页 */
    @GET("api/merchants/app/page-decorations/{pageId}")
    Observable<DecorationEntity> getDecoration(@Path("pageId") int pageId);

    /** 热搜词（页面框架 pageType 14） */
    @GET("api/merchants/app/hot-search")
    Observable<MerHomeFramePageResult> getHotSearch(@Query("merchantId") String merchantId, @Query("pageType") String pageType);

    /** 分类广告图（页面框架 pageType 20） */
    @GET("api/merchants/app/classify-ad")
    Observable<MerHomeFramePageResult> getClassifyAdPic(@Query("merchantId") String merchantId, @Query("pageType") String pageType, @Query("categoryCode") String categoryCode);

    /** 优惠券到期提醒文字 */
    @GET("api/coupons/app/expire-remind")
    Observable<BaseResultEntity<String>> getRemind();

    /** 附近门店（近的在前） */
    @POST("api/merchants/app/stores/nearby")
    Observable<ProductEntity<MacthedStoreEntity>> getStores(@Body HashMap<String, Object> map);

    /** 该位置能配送的门店 */
    @GET("api/merchants/app/stores/match")
    Observable<HomePageEntity.MatchedStore> matchStore(@Query("lat") String lat, @Query("lng") String lng);

    /** 门店主页 */
    @POST("api/merchants/app/stores/{storeId}/home")
    Observable<StoreHomeBeanResult> getStoreHome(@Path("storeId") String storeId, @Body StoreHomeModule module);

    /** 关注的门店 */
    @GET("api/users/app/follows/stores")
    Observable<CollectStoreResult> getFollowList();

    /** 关注（type 1）或取消关注（type 0）门店 */
    @POST("api/users/app/follows/stores/{storeId}")
    Observable<String> getFollow(@Path("storeId") String storeId, @Query("type") int type);

    /** 门店分类树 */
    @POST("api/commodities/app/store-categories")
    Observable<List<StorePrimaryClassificationBean>> getStoreCategoryList(@Body StoreCategoryModule module);

    /** 分类商品（分页、排序） */
    @POST("api/commodities/app/category-commodities")
    Observable<CategoryCommoditiesResult> getAppCategoryCommodities(@Body CategoryCommoditiesModule module);

    /** 平台分类 */
    @GET("api/commodities/app/platform-categories")
    Observable<List<PlatformClassifyResult>> getCategoryList();

    /** 按门店商品 id 取商品 */
    @POST("api/commodities/app/store-commodities/by-ids")
    Observable<CategoryCommoditiesResult> getCommodityDetailById(@Body HashMap<String, Object> map);

    /** 常购清单 */
    @POST("api/commodities/app/often-bought")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommonShop(@Body HashMap<String, Object> map);

    /** 搜索商品 */
    @POST("api/searches/app/commodities")
    Observable<CategoryCommoditiesResult> getSearchGoodsList(@Body GoodsSearchModule module);

    /** 搜索结果的筛选条件 */
    @POST("api/searches/app/filters")
    Observable<List<FilterBean>> getFilter(@Body HashMap<String, String> map);

    /** 装修券模块的券 */
    @POST("api/coupons/app/decoration-coupons")
    Observable<List<DecorationCouponEntity>> getDecorationCoupons(@Body HashMap<String, Object> map);

    /** 领券 */
    @POST("api/coupons/app/receive/coupon")
    Observable<DiscountCouponResult> getCardVoucher(@Body DiscountCouponModule module);

    /** 这些商品可用的券 */
    @POST("api/coupons/app/commodity-coupons")
    Observable<PageInationEntity<CouponSecondResult>> getBestCoupon(@Body HashMap<String, Object> map);

    /** 批量加入购物车 */
    @POST("api/shop-carts/app/shop-carts/batch")
    Observable<List<OrderComeBatchResult>> addShopCartByList(@Body List<HashMap<String, Object>> items);

    /** 活动商品 */
    @POST("api/promotions/app/promotion-commodities")
    Observable<CategoryCommoditiesResult> getPromotionCommodity(@Body HashMap<String, Object> map);

    /** 活动列表 */
    @POST("api/promotions/app/promotions")
    Observable<ProductEntity<PromotionEntity>> getPromotionList(@Body HashMap<String, Object> map);

    /** 秒杀活动 */
    @POST("api/promotions/app/spike-promotions")
    Observable<List<PromotionEntity>> getSpikePromotion(@Body HashMap<String, Object> map);

    /** 秒杀场次商品 */
    @POST("api/promotions/app/spike-commodities")
    Observable<List<PromotionCommodityEntity>> getSpikeData(@Body HashMap<String, Object> map);

    /** 当前最优活动 */
    @POST("api/promotions/app/optimal-promotion")
    Observable<PromotionEntity> getOptimalPromotion(@Body HashMap<String, Object> map);

    /** 正在拼的团 */
    @GET("api/promotions/app/group-buys/ongoing")
    Observable<List<FightTogetherEntity>> getHasFightTogether(@Query("storeId") String storeId, @Query("number") String number);

    /** 营销内容（吃点什么） */
    @POST("api/marketings/app/contents")
    Observable<List<EatEntity>> getMarketingList(@Body HashMap<String, Object> map);

    /** 用户信息 */
    @GET("api/users/app/customers/info")
    Observable<CustomersInfoResult> getCustomersInfo();

    /** 记录一次分享 */
    @POST("api/users/app/customers/sharing")
    Observable<Boolean> userSharing(@Body HashMap<String, Object> map);

    /** 收货地址列表（带 lat 时标出是否在配送范围） */
    @GET("api/users/app/addresses")
    Observable<List<AddressListBean>> showAddressList(@Query("lat") String lat);

    /** 地址详情 */
    @GET("api/users/app/addresses/{id}")
    Observable<SaveAddressModule> showAddressDetails(@Path("id") String addressId);

    /** 新建地址，返回地址 id */
    @POST("api/users/app/addresses")
    Observable<String> saveAddress(@Body SaveAddressModule module);

    /** 修改地址 */
    @PUT("api/users/app/addresses/{id}")
    Observable<String> setEditAddress(@Path("id") String addressId, @Body SaveAddressModule module);

    /** 设为默认地址 */
    @PUT("api/users/app/addresses/{id}/default")
    Observable<String> setDefaultAddress(@Path("id") String addressId);

    /** 删除地址，返回地址 id */
    @DELETE("api/users/app/addresses/{id}")
    Observable<String> deleteAddress(@Path("id") String addressId);

    /** 按城市和关键字搜地址 */
    @GET("api/supports/app/addresses/search")
    Observable<List<NewLocationResult>> getAddressList(@Query("city") String city, @Query("keyword") String key);

    /** 开通城市 */
    @GET("api/supports/app/cities")
    Observable<List<CityBean>> getCityList();

    /** 按名称搜城市 */
    @GET("api/supports/app/cities/search")
    Observable<List<CityListBean>> getCitySearchList(@Query("name") String name);

    /** 热门城市 */
    @GET("api/supports/app/cities/hot")
    Observable<List<CityListBean>> getHotCitys();


    // ---- product, cart, confirm order, payment (4-product-cart-pay)

    // ---- orders, after-sales, express, reviews (5-orders)

    // ---- me, profile, coupons, favourites (6-me)

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
