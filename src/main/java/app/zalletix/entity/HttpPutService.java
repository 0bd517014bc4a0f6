/*
 * Declares Retrofit PUT endpoints for setting and changing the payment password, switching the
 * cart's store, updating cart items and submitting feedback. Each takes one @Body argument and
 * returns an RxJava Observable of BaseResultEntity<String>.
 */
package app.zalletix.entity;

import app.zalletix.presenter.feedback.FeedBackModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.shopcart.SwitchStoresModule;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * Both password methods take a free-form HashMap, so only the callers that fill it fix the field
 * names sent.
 */
public interface HttpPutService {


    /**
     * 新增支付密码
     */
    @PUT("api/balances/app/account/setPassword")
    Observable<BaseResultEntity<String>> setPayPassWord(@Body HashMap<String,Object> dataInfo);


    /**
     * 修改支付密码
     */
    @PUT("api/balances/app/account/updatePassword")
    Observable<BaseResultEntity<String>> updatePayPassWord(@Body HashMap<String,Object> dataInfo);

    /**
     * 切换门店
     */
    @PUT("api/shop-carts/app/shop-carts/stores")
    Observable<BaseResultEntity<String>> getSwitchStores(@Body SwitchStoresModule switchStoresModule);

    /**
     * 更新购物车商品
     */
    @PUT("api/shop-carts/app/shop-carts/items")
    Observable<BaseResultEntity<String>> modityCartShop(@Body ModityCartShopModule modityCartShopModule);



    /**
     * 意见反馈
     */
    @PUT("api/users/app/feedback")
    Observable<BaseResultEntity<String>> setFeedback(@Body FeedBackModule feedBackModule);




}
