/*
 * Declares the Retrofit POST endpoints for promotions, coupons, search, barcode and QR images,
 * stores, membership, recharge, bank cards, payment passwords, profile updates, sharing, express
 * tracking and page-decoration checks. Each method maps one relative URL to a request whose body
 * is its @Body argument, which the converter configured on the Retrofit instance serializes.
 * setSettingReset also fills the {flag} path segment from its String argument. Every method
 * returns an RxJava Observable of BaseResultEntity wrapping the typed payload, so callers
 * subscribe and read the result from that wrapper.
 */
package app.zalletix.entity;

import app.zalletix.entity.resulte.ActivateVipResult;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.StoresBeanResult;
import app.zalletix.model.javabean.VipCardBean;
import app.zalletix.model.javabean.search.platform.SearchBeanRequest;
import app.zalletix.presenter.ac.PromotionListModule;
import app.zalletix.presenter.commission.AddBankCardModel;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.forget.ForgetModule;
import app.zalletix.presenter.order.ExpressUpdateModel;
import app.zalletix.presenter.pay.SettingResetModule;
import app.zalletix.presenter.person.BirthdayModule;
import app.zalletix.presenter.person.NickNameModule;
import app.zalletix.presenter.person.PhotoModule;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.search.GoodSearchKeyWordModule;
import app.zalletix.presenter.search.SearchSuggestResult;
import app.zalletix.presenter.search.platform.SearchModule;
import app.zalletix.presenter.store.CardVoucherModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.StoresModule;
import app.zalletix.presenter.vip.ActivateVipModule;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit resolves paths without a leading slash relative to the base URL, keeping the base URL's
 * path. The three paths that start with "/" (getBestCoupon, getSuggestSearch and getCardList)
 * replace that path instead. For a base URL whose path is /gw/, api/searches/app/search is sent to
 * /gw/api/searches/app/search, while /api/searches/app/associative-words is sent to
 * /api/searches/app/associative-words. The two forms reach the same place only when the base URL
 * has no path. Methods taking a HashMap send whatever keys the caller puts in, with no
 * compile-time shape, and reCharge sends the whole list as its body.
 */
public interface HttpPostService {

    /**
     * 获取促销活动商品列表
     */
    @POST("api/promotions/app/promotion/commodity/list")
    Observable<BaseResultEntity<PromotionListResult>> getPromotionCommodityList(@Body PromotionListModule promotionListModule);


    /**
     * 获取用户券
     */
    @POST("api/coupons/app/getVipReceiveCoupons")
    Observable<BaseResultEntity<CardVoucherResult>> getCardVoucherList(@Body CardVoucherModule cardVoucherModule);


    /**
     * 获取可领取的券列表
     */
    @POST("api/coupons/app/getCanReceiveCouponList")
    Observable<BaseResultEntity<List<StoreCouponReceiveBean>>> getStoreCouponList(@Body StoreCouponModule cardVoucherModule);

    /**
     * 领取优惠券
     */
    @POST("api/coupons/app/receive/coupon")
    Observable<BaseResultEntity<DiscountCouponResult>> getCardVoucher(@Body DiscountCouponModule discountCouponModule);

    /**
     * 获券列表商品
     */
    @POST("api/commodities/app/store-commodities/list")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCouponProduct(@Body HashMap<String,Object> dataInfo);

    /**
     * 条形码
     */
    @POST("api/supports/app/barcode")
    Observable<BaseResultEntity<BarResult>> getBR_Code(@Body BarModule barModule);

    /**
     * 二维码
     */
    @POST("api/supports/app/qrcode")
    Observable<BaseResultEntity<String>> getQR_Code(@Body QRModule qrModule);

    /**
     * 商品搜索
     */
    @POST("api/searches/app/search")
    Observable<BaseResultEntity<SearchBeanRequest>> getSearchList(@Body SearchModule searchModule);

    /**
     * 获取最佳优惠券
     * */
    @POST("/api/commodities/app/best-coupon")
    Observable<BaseResultEntity<PageInationEntity<CouponSecondResult>>> getBestCoupon(@Body HashMap<String,Object> dataInfo);

    /**
     * 获取联想字
     */
    @POST("/api/searches/app/associative-words")
    Observable<BaseResultEntity<List<SearchSuggestResult>>> getSuggestSearch(@Body GoodSearchKeyWordModule goodSearchKeyWordModule);

    /**
     * 店铺促销页获取对应商品编码
     */
    @POST("api/marketings/app/promotion/store-commodities")
    Observable<BaseResultEntity<List<String>>> getStorePromotion(@Body HashMap<String,Object> dataInfo);


    /**
     * 会员卡列表
     */
    @POST("/api/users/app/customers/card-integral")
    Observable<BaseResultEntity<ArrayList<VipCardBean>>> getCardList(@Body HashMap<String,String> dataInfo);



    /**
     * 获取门店列表
     */
    @POST("api/merchants/app/stores")
    Observable<BaseResultEntity<StoresBeanResult>> getStoreList(@Body StoresModule storesModule);


    /**
     * 开通会员
     */
    @POST("api/users/app/customers/activate-vip")
    Observable<BaseResultEntity<ActivateVipResult>> getActivateVip(@Body ActivateVipModule activateVipModule);


    /**
     * 充值
     */
    @POST("api/orders/app/orders/balance-account-recharge")
    Observable<BaseResultEntity<ReChargeResult>> reCharge(@Body List<ReChargeRequest> reChargeRequest);


    /**
     * 新增银行卡
     */
    @POST("api/users/app/bank-card")
    Observable<BaseResultEntity<String>> addBankCard(@Body AddBankCardModel addBankCardModel);


    /**
     * 修改支付密码
     */

    @POST("api/users/app/pwd/pay/{flag}")
    Observable<BaseResultEntity<String>> setSettingReset(@Path("flag") String flag, @Body SettingResetModule settingResetModule);


    /**
     * 忘记密码
     */
    @POST("api/users/app/pwd/pay/pre")
    Observable<BaseResultEntity<String>> getPayPassword(@Body ForgetModule forgetModule);

    /**
     * 更新头像
     */
    @POST("api/users/app/logo")
    Observable<BaseResultEntity<String>> updatePhoto(@Body PhotoModule photoModule);


    /**
     * 更新昵称
     */

    @POST("api/users/app/nickname")
    Observable<BaseResultEntity<String>> updateNickName(@Body NickNameModule nickNameModule);

    /**
     * 更新生日信息
     */

    @POST("api/users/app/birthday")
    Observable<BaseResultEntity<String>> updateBirthday(@Body BirthdayModule birthdayModule);

    /**
     * 保存分享注册信息
     */
    @POST("api/users/app/customers/shared")
    Observable<BaseResultEntity<Boolean>> userRegisterSharing(@Body HashMap<String,Object> dataInfo);

    /**
     * 更新物流信息
     */
    @POST("api/orders/app/express/update")
    Observable<BaseResultEntity<String>> expressUpdate(@Body ExpressUpdateModel expressUpdateModel);


    /**
     * 检测页面装修是否开启
     */
    @POST("api/merchants/app/pageDecoration/checkAppPushPage")
    Observable<BaseResultEntity<PageDecorationResult>> checkPageDecoration(@Body HashMap<String,Object> dataInfo);

}
