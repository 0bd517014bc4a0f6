/*
 * Backs a product-details screen. Most public methods send one request through a NetFactory
 * service API and pass the result to the view given to the constructor. The observers take this
 * presenter, and the dialog-backed ones also take an Activity. The detail response goes through
 * dealDetailData, which turns its raw spec-to-stock map into a StockGoodsBean list before the view
 * sees it. The CommodityRequest is created lazily and reused, and destroy() dismisses the share
 * dialog if it is showing and clears the cached bitmap field.
 */
package app.zalletix.zpage.prodetails.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import app.zalletix.center.BmpCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.prodetails.contact.ProNContact;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProNPresenter extends BaseNPresenter implements ProNContact.Presenter {
    /**
     * Receives every success callback. It is set once in the constructor and never replaced.
     */
    private ProNContact.View mProView;
    /**
     * Created on the first getPerson call and reused by later calls.
     */
    private CommodityRequest commodityRequest;
    private SharePopDialog sharePopDialog;
    private Bitmap mainPicBmp;

    public ProNPresenter(ProNContact.View view) {
        mProView = view;
    }

    @Override
    public void getGoodsDetails(String storeCommodityId, Activity mContext) {
        // Uses the dialog observer with the Activity. The view never gets the raw bean:
        // dealDetailData fills in its stockGoods list first.
        NetFactory.SERVICE_API.getGoodsDetails(storeCommodityId).subscribe(new BDialogObserver<CategoryCommoditiesResult.ListBean>(this, mContext) {

            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean model) {
                mProView.onProDetailSuccess(dealDetailData(model));
            }
        });

    }

    @Override
    public void getH5(String storeCommodityId) {
        NetFactory.SERVICE_API_2.getH5(storeCommodityId).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {

            @Override
            public void onSuccess(BaseResultEntity<String> model) {
                // Only a "0" code forwards the page data. Any other code is dropped without a
                // message, unlike checkout and getShareCode, which show a toast.
                if (model.getCode().equals("0")) {
                    mProView.onH5Success(model.getData());
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }

    @Override
    public void getPeopleBuy(String storecommodityId) {
        NetFactory.SERVICE_API.getPeopleBuy(storecommodityId).subscribe(new BSuccessObserver<List<CategoryCommoditiesResult.ListBean>>(this) {

            @Override
            public void onSuccess(List<CategoryCommoditiesResult.ListBean> model) {
                mProView.onPeopleBuySuccess(model);
            }
        });
    }

    @Override
    public void getCartNumber() {
        NetFactory.SERVICE_API.getCartNum().subscribe(new BSuccessObserver<Integer>(this) {

            @Override
            public void onSuccess(Integer model) {
                // The count reaches the view as text, so 3 becomes "3".
                mProView.showCartNumber(String.valueOf(model));
            }
        });

    }

    @Override
    public void addCart(AddShopCartModule addShopCartModule) {
        NetFactory.SERVICE_API.addShopCartList(addShopCartModule).subscribe(new BSuccessObserver<AddShopBeanRequest>(this) {

            @Override
            public void onSuccess(AddShopBeanRequest model) {
                mProView.addCartSuccess(model);
            }
        });
    }

    @Override
    public void getGoodsIdSwitchStoreId(int storeId, int goodId) {
        // GoodsStoreModule takes lists, so the single store id and the single goods id are each
        // wrapped in a one-element list.
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);
        List<Integer> goodIdList = new ArrayList<>();
        goodIdList.add(goodId);
        NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(storeIdList, goodIdList)).subscribe(new BSuccessObserver<List<Long>>(this) {

            @Override
            public void onSuccess(List<Long> model) {
                mProView.GoodsIdSwitchStoreIdSuccess(model);
            }
        });
    }

    @Override
    public void checkout(final BuyShopNowModule shopNowModule, Activity mContext) {
        // shopNowModule is final so the callback can hand the original request back to the view
        // with the confirmed shops.
        NetFactory.SERVICE_API_2.checkout(shopNowModule).subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, mContext) {

            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> model) {
                if (model.getCode().equals("0")) {
                    mProView.onCheckoutSuccess(shopNowModule,model.getData());
                } else {
                    // On a non-"0" code the server message is shown as a centered toast and the
                    // view is not called.
                    ToastCenter.init().showCenter(model.getMsg());
                }

            }
        });
    }

    //优惠卷
    @Override
    public void getStoreCouponList(String storeId, String commodityId) {
        // A null or empty store id skips the request, so the view gets no coupon callback. A
        // non-numeric id makes Integer.parseInt throw before any request is sent.
        if (!StringUtils.isEmpty(storeId)) {
            List<Integer> list = new ArrayList<>();
            List<String> commodityIdList = new ArrayList<>();
            //活动类型 4
            list.add(4);
            // Only this one commodity id is sent as the filter.
            commodityIdList.add(commodityId);
            StoreCouponModule coupon = new StoreCouponModule(Integer.parseInt(storeId), list, commodityIdList);

            NetFactory.SERVICE_API_2.getStoreCouponList(coupon).subscribe(new BSuccessObserver<BaseResultEntity<List<StoreCouponReceiveBean>>>(this) {

                @Override
                public void onSuccess(BaseResultEntity<List<StoreCouponReceiveBean>> model) {
                    if (model.getCode().equals("0")) {
                        mProView.showStoreCouponList(model.getData());
                    }

                }
            });
        }

    }

    @Override
    public void getCardVoucher(DiscountCouponModule discountCouponModule, Activity mContext) {
        NetFactory.SERVICE_API.getCardVoucher(discountCouponModule).subscribe(new BDialogObserver<DiscountCouponResult>(this, mContext) {

            @Override
            public void onSuccess(DiscountCouponResult model) {
                mProView.getCardVoucher(model);
            }
        });
    }

    @Override
    public void getAllPublish(int commodityId, int type, int pageIndex, int pageSize) {
        // The channel id from Constants is added to the paging arguments, so results depend on the
        // channel.
        NetFactory.SERVICE_API.getAllPublish(commodityId, type, pageIndex, pageSize, Constants.getChannelId()).subscribe(new BSuccessObserver<AllPublishResult>(this) {

            @Override
            public void onSuccess(AllPublishResult model) {
                mProView.onAllPublishSuccess(model);
            }
        });
    }

    @Override
    public void getAllPublishNumber(int commodityId) {
        NetFactory.SERVICE_API.getAllPublishNumber(commodityId, Constants.getChannelId()).subscribe(new BSuccessObserver<AllPublishNumberResult>(this) {

            @Override
            public void onSuccess(AllPublishNumberResult model) {
                mProView.onAllNumberSuccess(model);
            }
        });
    }

    @Override
    public void getGroupBuyInfo(String commodityId, String promotionId) {
        HashMap<String, Long> map = new HashMap<>();
        // Both ids must be numeric strings. Long.parseLong throws NumberFormatException on null or
        // other text before the request is made.
        map.put("promotionId", Long.parseLong(promotionId));
        map.put("commodityId", Long.parseLong(commodityId));
        NetFactory.SERVICE_API.getGroupInfo(map).subscribe(new BSuccessObserver<GroupBuyInfoBean>(this) {

            @Override
            public void onSuccess(GroupBuyInfoBean model) {
                mProView.onGroupBuySuccess(model.getList());
            }
        });
    }

    @Override
    public void getPerson(int number) {
        if (commodityRequest == null) commodityRequest = new CommodityRequest();
        // The count is sent as a string, so 5 becomes "5". super.onNext runs before the view
        // callback so the base observer's handling comes first.
        commodityRequest.getHasFightTogether(number + "", new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            public void onNext(List<FightTogetherEntity> strings) {
                super.onNext(strings);
                mProView.showHasFightTogether(strings);
            }
        });
    }

    @Override
    public void checkGroupAccess(AddShopCartModule addShopCartModule, String groupNo, String customerId) {
        //需要checkGroup
        NetFactory.SERVICE_API.checkGroupAccess(groupNo, customerId).subscribe(new BSuccessObserver<Boolean>(this) {

            // A null or false response does nothing, so the view never sees a refusal.
            @Override
            public void onSuccess(Boolean model) {
                // Only a true response proceeds to the view.
                if (Boolean.TRUE.equals(model)) {
                    mProView.onGroupAccessSuccess(addShopCartModule);
                }
            }
        });
    }


    /**
     * 处理规格信息,主要把规格做不可用处理
     */
    public CategoryCommoditiesResult.ListBean dealDetailData(CategoryCommoditiesResult.ListBean categoryCommoditiesResult) {
        // Each key in the map names one spec combination, with values joined by commas. An entry
        // qualifies if its key has a comma or the product has exactly one spec. It is then kept
        // only when its part count equals the number of specs and its accessibility is 1. For
        // example, with two specs the key "12,34" splits into 2 parts and is kept if accessible,
        // while "12" is skipped. With one spec, "12" splits into 1 part and can be kept.
        Map<String, Object> map = categoryCommoditiesResult.getMap();
        if (map != null) {
            List<CategoryCommoditiesResult.ListBean.StockGoodsBean> list = new ArrayList<>();
            Gson gson = new Gson();
            for (Map.Entry<String, Object> maps : map.entrySet()) {
                if (maps.getKey().contains(",") || (categoryCommoditiesResult.getSpecInfo() != null && categoryCommoditiesResult.getSpecInfo().size() == 1)) {
                    String[] split = maps.getKey().split(",");
                    JSONObject jsonObject;
                    try {
                        // The value is a generic Object, so Gson serializes it back to JSON text
                        // to allow keyed lookups with org.json.
                        jsonObject = new JSONObject(gson.toJson(maps.getValue()));
                        // optInt returns 0 when accessibility is missing, so such entries count as
                        // unavailable and are left out.
                        if (split.length == categoryCommoditiesResult.getSpecInfo().size() && (1 == jsonObject.optInt("accessibility"))) {
                            CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = new CategoryCommoditiesResult.ListBean.StockGoodsBean();
                            // getJSONObject throws JSONException if storeCommodityDetailVo is
                            // absent. The catch below then skips only this entry.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("storeCommodityDetailVo");
                            // The nested detail is mapped by Gson, and its spec name/value pairs,
                            // stock and full bean are copied into the new stock entry.
                            StoreCommodityDetailVoBean storeCommodityDetailVo = gson.fromJson(jsonObject1.toString(), StoreCommodityDetailVoBean.class);
                            List<StoreCommodityDetailVoBean.SpecNameValuesBean> specNameValues = storeCommodityDetailVo.getSpecNameValues();
                            stockGoodsBean.setGoodsInfo(specNameValues);
                            stockGoodsBean.setGoodsCount(storeCommodityDetailVo.getStock());
                            stockGoodsBean.setBean(storeCommodityDetailVo);
                            list.add(stockGoodsBean);
                        }

                    } catch (JSONException e) {
                        // A parse failure is only printed, and the loop goes on with the remaining
                        // entries.
                        e.printStackTrace();
                    }
                } else {
                    continue;
                }

            }
            // The stock list is always replaced, and it is empty when no entry qualified. When the
            // map is null, stockGoods is left as the server sent it.
            categoryCommoditiesResult.setStockGoods(list);
        }
        return categoryCommoditiesResult;
    }

    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager requestManager, String fullImageUrl) {
        // The decoded bitmap goes straight to the view. It is not stored in mainPicBmp.
        BmpCenter.getBmpByUrl(requestManager, fullImageUrl, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mProView.onMainPicSuccess(bitmap);
            }
        });
    }

    /**
     * Builds the share parameters from the three ids and the channel id, with isShare always true.
     */
    public HashMap<String, Object> getMap(String storeId, String commodityId, String storeCommodityId) {
        //处理map
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("commodityId", commodityId);
        map.put("storeCommodityId", storeCommodityId);
        map.put("channelId", Constants.getChannelId());
        //公用share部分 判断是否登录
        map.put("isShare", true);
        // shareCustomerId is added only when a user is logged in. Without a login the map carries
        // just the ids, channel and isShare.
        LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
        if (null != customerInfoBean) {
            map.put("shareCustomerId", customerInfoBean.getCustomerId());
        }
        return map;
    }

    public void destroy() {
        // The dialog is dismissed only when it exists and is showing, so calling destroy more than
        // once is harmless.
        if (null != sharePopDialog) {
            if (sharePopDialog.isShowing())
                sharePopDialog.dismiss();

        }
        // Clearing the field only drops this presenter's reference. The bitmap itself is not
        // recycled here.
        if(null!=mainPicBmp)
            mainPicBmp=null;
    }

    public void getShareCode(String storecommodityid, Activity context) {
        HashMap<String, Object> map = new HashMap<>();
        // The value passed in is sent under the key "commodityId".
        map.put("commodityId", storecommodityid);
        NetFactory.SERVICE_API_2.getShareCode(map).subscribe(new BDialogObserver<BaseResultEntity<String>>(this, context) {

            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                // A "0" code passes the share code to the view. Any other code shows the server
                // message as a toast.
                if (entity.getCode().equals("0")) {
                    mProView.onShareCodeSuccess(entity.getData());
                } else {
                    ToastCenter.init().showCenter(entity.getMsg());
                }

            }
        });
    }
}
