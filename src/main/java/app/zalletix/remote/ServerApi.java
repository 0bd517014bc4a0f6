/*
 * Each method maps one HTTP call to an Observable whose element type tells the converter what to
 * read. A plain element type relies on SERVICE_API, which checks the envelope code, fails with
 * HttpException and never emits null because missing data is filled in. A BaseResultEntity element
 * type shows the envelope as it is through SERVICE_API_2; there a failure code arrives in onNext
 * and the caller must compare it with "0" itself. Gson writes the bodies, null @Query values are
 * left out, a null @Path or @Body value makes Retrofit throw before sending, and every call
 * subscribes on io and emits on the main thread. Some paths are declared twice with different
 * bodies, such as the batch cart path behind addShopCartByList and getComeBatch, and the WeChat
 * pay path behind orderPayContainWx and orderWxPayInfo.
 */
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
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.product.ProductEntity;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.model.javabean.GroupDetailBean;
import app.zalletix.model.javabean.live.MsgModule;
import app.zalletix.presenter.ac.PromotionModule;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.entity.resulte.RechargeDetailEntity;
import app.zalletix.entity.resulte.UnitCardResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.model.javabean.BalanceDetailsBean;
import app.zalletix.model.javabean.BankVo;
import app.zalletix.model.javabean.CommissionBean;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.IntegralVo;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.model.javabean.WithDrawDetailVo;
import app.zalletix.model.javabean.WithDrawResultVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.model.javabean.me.commission.BankCardBindBeanRequest;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.DistrictVipModule;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.VersionBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.forget.ForgetModule;
import app.zalletix.presenter.forget.ForgetResetModule;
import app.zalletix.presenter.forget.OldPasswordModule;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.ExaminePublishResult;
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
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.model.javabean.pay.WxPayParamsBean;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.presenter.ad.HomePopModule;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.ExpressBean;
import app.zalletix.model.javabean.order.ExpressDataBean;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.model.javabean.order.OrderRefundsRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishStoreModule;


import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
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

    /** 服务器时间（毫秒） */
    @GET("api/merchants/app/server-time")
    Observable<Long> getServerTime();

    /** 版本检查（NetFactory.UPDATE_API）：code 1 已是最新, 2 可更新, 3 强制更新 */
    @GET("api/versions/app/check")
    Observable<VersionBean> getVersion(@Query("version") String version, @Query("platform") String platform);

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

    /** 门店客服模板 */
    @GET("api/merchants/app/stores/{storeNo}/chat-template")
    Observable<TemplatedBean> getTemplateId(@Path("storeNo") String storeNo);

    /** 购物车商品数量 */
    @GET("api/shop-carts/app/shop-carts/num")
    Observable<Integer> getCartNum();

    /** 装修页状态 */
    @GET("api/merchants/app/page-info/{id}")
    Observable<BaseResultEntity<PageInfoResult>> getPageInfo(@Path("id") String id);

    // ---- account (2-account)

    /** Whether the phone is registered on the channel. */
    @GET("api/users/app/customers/registered")
    Observable<Boolean> getByPhone(@Query("phone") String phone, @Query("channelId") String channelId);

    /**
     * Posts the SMSBody as JSON and answers an SMSBean. When the envelope carries no data, the
     * converter builds an SMSBean from an empty JSON object. The subscriber still gets one object,
     * but none of its fields is filled from the server.
     */
    @POST("api/users/app/msg-code")
    Observable<SMSBean> getMsgCodeNew(@Body SMSBody smsBody);

    /**
     * The body is a LoginAuthCodeModule, the same type regAndLogin sends to the register path. The
     * interceptor adds a token header only when Constants holds a non-empty token, so with none
     * stored this call goes out without one.
     */
    @POST("api/users/app/login/msg-code")
    Observable<LoginResult> loginByMsgCode(@Body LoginAuthCodeModule module);

    /**
     * Answers LoginResult, the same type as the SMS, WeChat and register logins and getLoginCheck,
     * so one handler can read every login answer. A non-"0" code ends the Observable in onError
     * with an HttpException that carries the server's code and message.
     */
    @POST("api/users/app/login/password")
    Observable<LoginResult> loginByAccount(@Body LoginAccountModule module);

    /**
     * Posts the WeChat login module and answers a LoginResult like the other login calls. Binding
     * a phone to a WeChat account goes through loginBindPhone, which answers the different
     * LoginWxResult type.
     */
    @POST("api/users/app/login/wechat")
    Observable<LoginResult> loginWXAccount(@Body LoginAccountWXModule module);

    /**
     * Answers LoginWxResult rather than LoginResult, so callers need a separate mapping for it.
     * Missing data still gives an instance built from an empty JSON object, never null, and an
     * error code still ends in HttpException.
     */
    @POST("api/users/app/login/wechat/phone")
    Observable<LoginWxResult> loginBindPhone(@Body LoginBindPhoneModule module);

    /** Registers the phone and logs the new customer in. */
    @POST("api/users/app/register")
    Observable<LoginResult> regAndLogin(@Body LoginAuthCodeModule module);

    /**
     * Posts a ForgetModule and answers a String. A missing data field reaches the subscriber as an
     * empty string, so it cannot be told apart from a server that sent an empty string.
     */
    @POST("api/users/app/pwd/login/pre")
    Observable<String> getForgetPassword(@Body ForgetModule module);

    /**
     * Posts a ForgetResetModule. Success shows only as the Observable emitting without error,
     * since the String may be the empty string the converter substitutes for missing data.
     */
    @POST("api/users/app/pwd/login/reset")
    Observable<String> setResetPassword(@Body ForgetResetModule module);

    /**
     * Posts an OldPasswordModule and handles the String answer like the reset call. A non-"0" code
     * gives an HttpException whose code and message come straight from the envelope.
     */
    @POST("api/users/app/pwd/login/old")
    Observable<String> getOldPassword(@Body OldPasswordModule module);

    /** Succeeds when the customer has set a balance pay password. */
    @GET("api/balances/app/account/password")
    Observable<Object> isHavePay(@Query("account") String phone, @Query("channelNo") String channelNo);

    @Multipart
    @POST("api/supports/app/images")
    Observable<String> uploadImg(@Part MultipartBody.Part file);

    /**
     * A POST with no body, so Retrofit sends an empty one. The url travels URL-encoded as the url
     * query parameter; a null url drops the parameter instead of failing on the client.
     */
    @POST("api/supports/app/images/delete")
    Observable<String> deleteImg(@Query("url") String url);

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
    @GET("api/users/app/follows")
    Observable<CollectStoreResult> getFollowList();

    /** 关注（type 1）或取消关注（type 0）门店 */
    @POST("api/users/app/follows/{storeId}/{type}")
    Observable<String> getFollow(@Path("storeId") String storeId, @Path("type") int type);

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

    /** 商品详情（含规格与库存） */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getGoodsDetails(@Path("storeCommodityId") String storeCommodityId);

    /** 商品图文详情（HTML） */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}/h5")
    Observable<BaseResultEntity<String>> getH5(@Path("storeCommodityId") String storeCommodityId);

    /** 看了又买 */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}/people-buy")
    Observable<List<CategoryCommoditiesResult.ListBean>> getPeopleBuy(@Path("storeCommodityId") String storeCommodityId);

    /** 商品换成本门店的门店商品id */
    @POST("api/commodities/app/store-commodities/switch-store")
    Observable<List<Long>> getGoodsIdSwitchStoreId(@Body GoodsStoreModule module);

    /** 商品分享小程序码 */
    @POST("api/commodities/app/share-code")
    Observable<BaseResultEntity<String>> getShareCode(@Body HashMap<String, Object> map);

    /** 商品评价 */
    @GET("api/comments/app/commodities/{commodityId}")
    Observable<AllPublishResult> getAllPublish(@Path("commodityId") int commodityId, @Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("channelId") String channelId);

    /** 商品评价数量 */
    @GET("api/comments/app/commodities/{commodityId}/count")
    Observable<AllPublishNumberResult> getAllPublishNumber(@Path("commodityId") int commodityId, @Query("channelId") String channelId);

    /** 商品的拼团信息 */
    @POST("api/marketings/app/group-buy/info")
    Observable<GroupBuyInfoBean> getGroupInfo(@Body HashMap<String, Long> map);

    /** 确认订单页的收货地址 */
    @GET("api/orders/app/check-out/addresses")
    Observable<List<AddressListBean>> addressList();

    /** 实名信息（跨境商品） */
    @GET("api/users/app/real-names/{customerId}")
    Observable<List<RealNameResult>> getRealNameCdList(@Path("customerId") String customerId);

    /** 支付成功页的分享券包 */
    @POST("api/coupons/app/coupon-package/share")
    Observable<BaseResultEntity<CouponPackageBean>> couponPackage(@Body HashMap<String, Object> map);

    /** 门店可领的优惠券 */
    @POST("api/coupons/app/getCanReceiveCouponList")
    Observable<BaseResultEntity<List<StoreCouponReceiveBean>>> getStoreCouponList(@Body StoreCouponModule module);

    /** 能否参团 */
    @GET("api/marketings/app/group-buy/{groupNo}/access")
    Observable<Boolean> checkGroupAccess(@Path("groupNo") String groupNo, @Query("customerId") String customerId);

    /** 加入购物车 */
    @POST("api/shop-carts/app/shop-carts")
    Observable<AddShopBeanRequest> addShopCartList(@Body AddShopCartModule module);

    /** 购物车列表（itemIds 为选中的商品） */
    @POST("api/shop-carts/app/shop-carts/list")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getCartList(@Body HashMap<String, Object> map);

    /** 修改购物车商品数量 */
    @PUT("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> modityCartShop(@Body ModityCartShopModule module);

    /** 删除购物车商品 */
    @POST("api/shop-carts/app/shop-carts/items/delete")
    Observable<BaseResultEntity<String>> deleteCartItems(@Body List<String> itemIds);

    /** 购物车结算 */
    @POST("api/orders/app/orders/check-out")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> orderCheckOut(@Body ConfirmSubmitModule module);

    /** 立即购买结算 */
    @POST("api/orders/app/orders/buy-now/check-out")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> checkout(@Body BuyShopNowModule module);

    /** 提交订单 */
    @POST("api/orders/app/orders")
    Observable<ConfirmSuccessBean> submitOrder(@Body List<ConfirmSubmitOrderModule> list);

    /** 订单剩余支付时间（毫秒） */
    @GET("api/orders/app/orders/{orderNo}/pay-time")
    Observable<String> getPayTime(@Path("orderNo") String orderNo);

    /** 余额 / 宠物卡支付 */
    @POST("api/orders/app/orders/pay/balance/{orderNo}")
    Observable<PayParamsBean<String>> orderPayByBalance(@Body HashMap<String, Object> map, @Path("orderNo") String orderNo);

    /** 余额+支付宝 / 支付宝支付 */
    @POST("api/orders/app/orders/pay/ali/{orderNo}")
    Observable<AliPayParamsBean> orderPayContainAli(@Body HashMap<String, Object> map, @Path("orderNo") String orderNo);

    /** 余额+微信 / 微信支付 */
    @POST("api/orders/app/orders/pay/wx/{orderNo}")
    Observable<WxPayParamsBean> orderPayContainWx(@Body HashMap<String, Object> map, @Path("orderNo") String orderNo);

    /** 微信支付参数 */
    @POST("api/orders/app/orders/pay/wx/{orderNo}")
    Observable<WxPayParamsBean> orderWxPayInfo(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /** 支付宝支付参数 */
    @POST("api/orders/app/orders/pay/ali/{orderNo}")
    Observable<AliPayParamsBean> orderAliPayInfo(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /** 积分支付 */
    @POST("api/orders/app/orders/pay/integral/{orderNo}")
    Observable<WxPayParamsBean> getPayIntegral(@Path("orderNo") String orderNo, @Body PayModule payModule);

    /** 优惠券可用商品，分页 */
    @POST("api/commodities/app/coupon-commodities")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommodityInfo(@Body HashMap<String, Object> dataInfo);

    // ---- orders, after-sales, express, reviews (5-orders)

    /** 订单列表（orderState 5 全部 / 1 进行中 / 2 已完成；拼团 orderType 8） */
    @POST("api/orders/app/orders/list")
    Observable<OrderBeanRequest> requestOrderData(@Body Map<String, Object> map);

    /** 订单详情 */
    @GET("api/orders/app/orders/{orderNo}/detail")
    Observable<OrderDetailsBeanRequest> getOrderDetails(@Path("orderNo") String orderNo);

    /** 自提订单的提货截止 */
    @GET("api/orders/app/orders/{orderNo}/self-pick-back-time")
    Observable<SelfPickBackTimeVo> getSelfPickBackTime(@Path("orderNo") String orderNo);

    /** 预售订单的定金与尾款 */
    @GET("api/orders/app/orders/{orderNo}/deposit")
    Observable<DepositInfoBean> getDepositInfo(@Path("orderNo") String orderNo);

    /** 取消订单 */
    @PUT("api/orders/app/orders/{orderNo}/cancel")
    Observable<OrderCancleBeanRequest> cancelOrder(@Path("orderNo") String orderNo);

    /** 确认收货 */
    @PUT("api/orders/app/orders/{orderNo}/receipt")
    Observable<String> receiptGoods(@Path("orderNo") String orderNo);

    /** 再来一单：订单商品批量加入购物车 */
    @POST("api/shop-carts/app/shop-carts/batch")
    Observable<List<OrderComeBatchResult>> getComeBatch(@Body List<HashMap<String, Object>> list);

    /** 订单分享券包 */
    @GET("api/coupons/app/coupon-package/{orderNo}")
    Observable<BaseResultEntity<CouponPackageBean>> couponPackage(@Path("orderNo") String orderNo);

    /** 拼团分享信息 */
    @GET("api/orders/app/groups/{groupOrderNo}/share")
    Observable<GroupInfoBean> getGroupInfo(@Path("groupOrderNo") String groupOrderNo);

    /** 物流轨迹 */
    @GET("api/orders/app/express/{expressNo}/traces")
    Observable<ExpressDataBean> getExpressData(@Path("expressNo") String expressNo);

    /** 门店配送骑手位置 */
    @GET("api/orders/app/delivery/{expressNo}/position")
    Observable<PostionResulte> getPosition(@Path("expressNo") String expressNo);

    /** 快递公司 */
    @GET("api/orders/app/express/companies")
    Observable<List<ExpressBean>> getExpressList(@Query("name") String name);

    /** 售后原因 */
    @GET("api/orders/app/order-backs/reasons")
    Observable<List<Map<String, String>>> getRefundsReason();

    /** 可售后商品 */
    @GET("api/orders/app/order-backs/refundable/{orderNo}")
    Observable<OrderRefundableBeanRequest> getOrderRefundable(@Path("orderNo") String orderNo);

    /** 申请售后 */
    @POST("api/orders/app/order-backs")
    Observable<String> ordersRefunds(@Body OrderApplyRefundsModel model);

    /** 售后列表（可按订单号） */
    @GET("api/orders/app/order-backs")
    Observable<OrderRefundsRequest> getRefundsList(@Query("orderNo") String orderNo, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** 售后详情 */
    @GET("api/orders/app/order-backs/{orderBackId}")
    Observable<OrderRefundsDetailRequest> getRefundsDetails(@Path("orderBackId") String orderBackId, @Query("storeId") String storeId);

    /** 撤销售后 */
    @PUT("api/orders/app/order-backs/{orderBackId}/cancel")
    Observable<String> cancelRefunds(@Path("orderBackId") String orderBackId);

    /** 评价中心订单（isEvaluate 0 待评价 / 1 已评价） */
    @GET("api/comments/app/orders")
    Observable<OrderBeanRequest> getCommentList(@Query("orderState") int orderState, @Query("isEvaluate") int isEvaluate, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** 待评价数量 */
    @GET("api/comments/app/count")
    Observable<PublishNumberResult> getCommentCount(@Query("orderState") int orderState, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** 是否已评价门店 */
    @POST("api/comments/app/store-commented")
    Observable<String> isCommentStoreByCustomer(@Body PublishStoreModule module);

    /** 发表评价 */
    @POST("api/comments/app/comments")
    Observable<Boolean> saveComment(@Body PublishAssessmentModule module);

    /** 订单评价详情 */
    @GET("api/comments/app/comments/{orderId}")
    Observable<CommodityEvaluateResult> getCommentDetail(@Path("orderId") String orderId);

    /** 单条评价（含图片） */
    @GET("api/comments/app/comment/{id}")
    Observable<ExaminePublishResult> getExaminePublish(@Path("id") int id);

    // ---- me, profile, coupons, favourites (6-me)

    /** Step 1 of changing the bound phone: checks the SMS code sent to the current phone. */
    @POST("api/users/app/customers/phone/verify")
    Observable<Boolean> bindVerify(@Body HashMap<String, Object> map);

    /** Step 2: binds the new phone with the SMS code sent to it. */
    @POST("api/users/app/customers/phone/bind")
    Observable<BaseResultEntity<String>> bindPhone(@Body HashMap<String, Object> map);

    /**
     * The Java parameter is named linkId but is sent as the roleId query parameter, the same key
     * applyRole puts in its body. Either String left null is omitted from the URL rather than sent
     * empty.
     */
    @GET("api/users/app/roles/apply-config")
    Observable<RoleConfigVo> getApplyImage(@Query("channelId") String channelId, @Query("roleId") String linkId);

    /** Applies for a role (2 = group leader): {roleId, name, phone}; the application waits for review. */
    @POST("api/users/app/roles/apply")
    Observable<Boolean> applyRole(@Body HashMap<String, Object> map);

    /**
     * Takes no parameters; the request carries only the interceptor's token and channelId headers,
     * when those are set. Missing data arrives as an empty ArrayList, so subscribers can iterate
     * without a null check.
     */
    @GET("api/orders/app/orders/final-pay")
    Observable<List<FinalPayVo>> getFinalPayList();

    /**
     * type is a primitive int, so it is always sent, as type=0 when the caller passes zero. A
     * missing list arrives as an empty ArrayList.
     */
    @GET("api/orders/app/group-orders/mine")
    Observable<List<GroupBuyMeBean>> getMyGroupOrder(@Query("type") int type);

    /**
     * Answers one MemberAggregateAmountsBean. When data is missing, the converter builds one from
     * an empty JSON object, so no amount in it is set from JSON and the call does not fail.
     */
    @GET("api/users/app/customers/aggregate-amounts")
    Observable<MemberAggregateAmountsBean> getMemberAggregateAmounts();

    /**
     * The PastCouponModule is written by Gson with default settings, so its null fields are left
     * out of the JSON body. The CouponResult answer is unwrapped as usual.
     */
    @POST("api/coupons/app/customer-coupons")
    Observable<CouponResult> getPastCoupon(@Body PastCouponModule module);

    /**
     * couponId is an int placed into the path, and pageIndex and pageSize are ints, so all three
     * are always present. With couponId 12, pageIndex 1 and pageSize 20, the request is
     * api/coupons/app/coupons/12/stores?pageIndex=1&pageSize=20.
     */
    @GET("api/coupons/app/coupons/{couponId}/stores")
    Observable<RangeBean> getRangeStoreList(@Path("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * A parameterless GET answered with one ShareRecordBean. Like every plain answer type, it is
     * never null on success, and a failure code ends the stream with HttpException instead of
     * emitting.
     */
    @GET("api/users/app/customers/share-record")
    Observable<ShareRecordBean> getShareRecord();

    /** 评价标签 */
    @GET("api/comments/app/content-deploy")
    Observable<List<ContentDeployBean>> getContentDeploy();

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    /** The customer's balance on the channel (status 0 ok). */
    @GET("api/balances/app/account/balance")
    Observable<CurrentBalanceResult> getUserBalance(@Query("account") String phone, @Query("channelNo") String channelNo, @Query("channelId") String channelId);

    /** The balance with a fresh payment code (bar and QR code). */
    @GET("api/balances/app/account/pay-code")
    Observable<CurrentBalanceResult> getUserBalanceCode(@Query("account") String phone, @Query("channelNo") String channelNo, @Query("channelId") String channelId);

    /** A page of the balance detail; type 0 all, 1 income, 2 spending. */
    @GET("api/balances/app/account/trades")
    Observable<PageInationEntity<BalanceDetailsBean>> getBalanceDetail(@Query("account") String phone, @Query("channelNo") String channelNo,
                                                                      @Query("type") String type, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /** The recharge amounts of a tag and their rewards. */
    @GET("api/balances/app/recharge/rules")
    Observable<RechargeDetailEntity> getRechargeDetail(@Query("tagId") String tagId);

    /** Checks a prepaid recharge card before it is redeemed. */
    @GET("api/balances/app/recharge-card/{cardNo}")
    Observable<UnitCardResult> recharge(@Path("cardNo") String cardNo);

    /** Redeems a prepaid recharge card into the balance. */
    @POST("api/balances/app/recharge-card")
    Observable<UnitResult> recharge(@Body Map<String, Object> params);

    /**
     * The Java parameter phone is sent under the query key account, as in the balance calls; a
     * null phone omits the key. Missing data gives an empty ArrayList.
     */
    @GET("api/balances/app/pet-cards")
    Observable<List<PetCardEntity>> getCanPayPetCardList(@Query("account") String phone);

    /**
     * Declared with the raw BaseResultEntity, so through SERVICE_API_2 Gson reads data as generic
     * values such as maps, lists and doubles. A failure code arrives in onNext for the caller to
     * check, not as an error.
     */
    @POST("api/balances/app/pet-cards/bind")
    Observable<BaseResultEntity> petCardBind(@Body Map<String, Object> params);

    /**
     * The nested answer type reaches the converter intact. The envelope is read as
     * BaseResultEntity<PageInationEntity<PetCardTradeEntity>>, so each trade is built as a
     * PetCardTradeEntity rather than a map.
     */
    @POST("api/balances/app/pet-cards/trades")
    Observable<PageInationEntity<PetCardTradeEntity>> tradeList(@Body Map<String, Object> params);

    /**
     * channelId is passed by the caller as a query value. The request may also carry a channelId
     * header that the interceptor adds from Constants, and the two can differ if the caller passes
     * another id.
     */
    @GET("api/integrals/app/config")
    Observable<IntegralConfigEntity> getIntegralConfig(@Query("channelId") String channelId);

    /** The points rules text. */
    @GET("api/integrals/app/explain")
    Observable<String> getExplainConfig(@Query("channelId") String channelId);

    /** The sign-in calendar around today. */
    @GET("api/integrals/app/sign")
    Observable<List<IntegralSignEntity>> getIntegralSign(@Query("channelId") String channelId);

    /**
     * A POST whose only input is the channelId query, so Retrofit sends an empty body. Because the
     * answer type is Object, missing data becomes a new Object: a success always emits one item,
     * and a failure code goes to onError.
     */
    @POST("api/integrals/app/sign")
    Observable<Object> sign(@Query("channelId") String channelId);

    /**
     * The Map body is written as a JSON object keyed by the map's keys. The answer is read as
     * BaseResultEntity<ProductEntity<IntegralCommodityEntity>>, with the element type kept.
     */
    @POST("api/integrals/app/mall")
    Observable<ProductEntity<IntegralCommodityEntity>> getIntegralMall(@Body Map<String, Object> params);

    /**
     * Takes three String query values, and any that is null is dropped from the URL. A call with a
     * null storeId therefore sends only channelId and commodityId.
     */
    @GET("api/integrals/app/commodity")
    Observable<ProIntegralDetailVo> getGoodsIntegralDetails(@Query("channelId") String channelId, @Query("commodityId") String commodityId, @Query("storeId") String storeId);

    /** A page of the points detail of a type. */
    @GET("api/integrals/app/records")
    Observable<PointsResult> getPointsList(@Query("customerId") String customerId, @Query("integralType") String integralType,
                                           @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** Exchange records: the orders paid with points. */
    @POST("api/integrals/app/orders")
    Observable<OrderBeanRequest> getForRecord(@Body Map<String, Object> params);

    /**
     * Answers the same OrderBeanRequest type as requestOrderData and getForRecord, so one mapping
     * serves all three order lists. The Map body is sent as a JSON object.
     */
    @POST("api/orders/app/invoices/orders")
    Observable<OrderBeanRequest> getInvoiceList(@Body Map<String, Object> params);

    /**
     * orderNo is inserted into the path URL-encoded. A null orderNo makes Retrofit throw
     * IllegalArgumentException when the call is built, before any request is sent.
     */
    @GET("api/orders/app/invoices/{orderNo}")
    Observable<InvoiceDetailsResult> getInvoiceDetails(@Path("orderNo") String orderNo);

    /**
     * Answers the whole envelope. On SERVICE_API_2 a non-"0" code arrives in onNext with its
     * message, and the caller must compare it with "0" itself, as BaseFuc does for the unwrapped
     * services.
     */
    @POST("api/orders/app/invoices")
    Observable<BaseResultEntity<String>> saveInvoice(@Body Map<String, Object> params);

    /** Membership prices of the district the customer is in. */
    @POST("api/users/app/vip/district")
    Observable<DistrictResult> getDistrictVip(@Body DistrictVipModule module);

    /** Days of membership left. */
    @GET("api/users/app/vip/days")
    Observable<BaseResultEntity<String>> getPlatinumDay();

    /**
     * The List body is written as a JSON array of PayPlatinumModule objects. The answer is
     * ConfirmSuccessBean, the type submitOrder also answers, so both submit calls share one answer
     * type.
     */
    @POST("api/users/app/vip/orders")
    Observable<ConfirmSuccessBean> submitPlatinumOrder(@Body List<PayPlatinumModule> modules);

    /** The customer's points and what they are worth. */
    @POST("api/integrals/app/info")
    Observable<IntegralVo> getIntegralInfo(@Body Map<String, String> params);

    /** Delivery scopes of the channel's stores. */
    @GET("api/merchants/app/stores/scopes")
    Observable<Map<String, List<List<String>>>> getScopeList(@Query("channelNo") String channelNo);

    /**
     * A parameterless GET. Missing data gives a CommissionBean built from an empty JSON object
     * rather than an error, so subscribers cannot spot absent data by checking for null.
     */
    @GET("api/commissions/app/info")
    Observable<CommissionBean> getCommissionInfo();

    /**
     * The Map body is sent as a JSON object. Each element of the answer list is read as a
     * CommissionDetailBean, and the list becomes an empty ArrayList when data is missing.
     */
    @POST("api/commissions/app/orders")
    Observable<List<CommissionDetailBean>> getCommissionDetail(@Body Map<String, Object> params);

    @POST("api/commissions/app/sales")
    Observable<List<SaleDetailBean>> getSaleDetail(@Body Map<String, Object> params);

    /**
     * A parameterless GET answered with one WithdrawInfoBean, never null on success. A failure
     * code reaches the subscriber as HttpException rather than as an empty bean.
     */
    @GET("api/commissions/app/withdraw/info")
    Observable<WithdrawInfoBean> getWithDrawInfo();

    /** The fee (fen) of withdrawing an amount (fen) by a category: 2 bank card, 3 Alipay, 4 WeChat. */
    @GET("api/commissions/app/withdraw/fee")
    Observable<Integer> getServiceFee(@Query("applyAmount") int applyAmount, @Query("withDrawCategory") int withDrawCategory);

    /**
     * The body map holds Integer values, so Gson writes them as JSON numbers without decimals.
     * Through SERVICE_API_2 the data is read as a generic Object, and a failure code arrives in
     * onNext.
     */
    @POST("api/commissions/app/withdraw/balance")
    Observable<BaseResultEntity<Object>> getWithDrawBalance(@Body Map<String, Integer> params);

    /**
     * BankVo is both this request body and the element type of getBankList's answer, so a bank
     * read from that list can be posted back unchanged. Gson leaves out its null fields.
     */
    @POST("api/commissions/app/withdraw/bank")
    Observable<BaseResultEntity<Object>> getWithDrawBank(@Body BankVo bankVo);

    /**
     * A Map body with Object values: Gson writes each value by its runtime type, so an Integer
     * amount goes out as a number and a String as a string.
     */
    @POST("api/commissions/app/withdraw/alipay")
    Observable<BaseResultEntity<Object>> getWithDrawAliPay(@Body Map<String, Object> params);

    /**
     * Handles the body and envelope like the Alipay withdrawal; only the path differs. Which
     * channel is used depends only on which of the two methods is called.
     */
    @POST("api/commissions/app/withdraw/wechat")
    Observable<BaseResultEntity<Object>> getWithDrawWX(@Body Map<String, Object> params);

    /**
     * Both paging values are ints and are always sent. For example, pageIndex 2 and pageSize 10
     * request api/commissions/app/withdraw/records?pageIndex=2&pageSize=10.
     */
    @GET("api/commissions/app/withdraw/records")
    Observable<WithDrawDetailVo> getWithDrawRecord(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * applyId is an int path value, so it can never be null and is written in decimal; 305 gives
     * api/commissions/app/withdraw/records/305.
     */
    @GET("api/commissions/app/withdraw/records/{applyId}")
    Observable<WithDrawResultVo> getWithDrawResult(@Path("applyId") int applyId);

    /**
     * Missing data gives an empty ArrayList. Each element is a BankVo, the same class that
     * getWithDrawBank posts as its body.
     */
    @GET("api/commissions/app/banks")
    Observable<List<BankVo>> getBankList();

    /**
     * The elements are BankCardBindBeanRequest, a different class from getBankList's BankVo, so
     * the two lists cannot be used in place of each other without mapping.
     */
    @GET("api/users/app/bank-cards")
    Observable<List<BankCardBindBeanRequest>> getBindBankList();

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)

    /** 活动页的促销活动（折扣、满减、预售） */
    @POST("api/promotions/app/promotion/list")
    Observable<PromotionResult> getPromotionList(@Body PromotionModule promotionModule);

    /** 门店的促销活动场次 */
    @POST("api/promotions/app/promotions")
    Observable<ProductEntity<PromotionEntity>> getPromotionList(@Body HashMap<String, Object> dataInfo);

    /** 秒杀场次 */
    @POST("api/promotions/app/spike/list")
    Observable<List<PromotionEntity>> getSpikePromotion(@Body HashMap<String, Object> dataInfo);

    /** 某个促销活动的商品，分页 */
    @POST("api/promotions/app/promotion/commodities")
    Observable<CategoryCommoditiesResult> getPromotionCommodity(@Body HashMap<String, Object> dataInfo);

    /** 拼团详情 */
    @GET("api/orders/app/groups/{orderGroupNo}")
    Observable<GroupDetailBean> getGroupDetail(@Path("orderGroupNo") String orderGroupNo);

    /** 进入直播间 */
    @POST("api/lives/app/enter")
    Observable<LiveBean> enterLive(@Body MsgModule msgModule);

    /** 离开直播间 */
    @POST("api/lives/app/leave")
    Observable<BaseResultEntity<String>> leaveLive(@Body HashMap<String, Object> dataInfo);

    /** 直播间商品 */
    @POST("api/lives/app/commodities")
    Observable<CommondEntity> commodities(@Body MsgModule msgModule);

    /** 直播间发言 */
    @POST("api/lives/app/msg")
    Observable<BaseResultEntity<String>> sendMsg(@Body MsgModule msgModule);

    /** 直播间点赞，返回点赞数 */
    @POST("api/lives/app/like")
    Observable<Integer> getLike(@Body MsgModule msgModule);
}
