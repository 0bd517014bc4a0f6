package app.zalletix.remote;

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

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
