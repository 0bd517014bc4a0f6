package app.zalletix.remote;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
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
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.storeid.GoodsStoreModule;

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

    /** 能否参团 */
    @GET("api/marketings/app/group-buy/{groupNo}/access")
    Observable<Boolean> checkGroupAccess(@Path("groupNo") String groupNo, @Query("customerId") String customerId);

    /** 购物车商品数量 */
    @GET("api/shop-carts/app/shop-carts/num")
    Observable<Integer> getCartNum();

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

    // ---- orders, after-sales, express, reviews (5-orders)

    // ---- me, profile, coupons, favourites (6-me)

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
