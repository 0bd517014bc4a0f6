package app.zalletix.remote;

import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.ContentDeployBean;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.ExpressBean;
import app.zalletix.model.javabean.order.ExpressDataBean;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.model.javabean.order.OrderRefundsRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.presenter.ad.HomePopModule;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishStoreModule;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    @GET("api/orders/app/orders/{orderId}/deposit")
    Observable<DepositInfoBean> getDepositInfo(@Path("orderId") String orderId);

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

    /** 评价标签 */
    @GET("api/comments/app/content-deploy")
    Observable<List<ContentDeployBean>> getContentDeploy();

    /** 订单评价详情 */
    @GET("api/comments/app/comments/{orderId}")
    Observable<CommodityEvaluateResult> getCommentDetail(@Path("orderId") String orderId);

    /** 单条评价（含图片） */
    @GET("api/comments/app/comment/{id}")
    Observable<ExaminePublishResult> getExaminePublish(@Path("id") int id);

    // ---- me, profile, coupons, favourites (6-me)

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
