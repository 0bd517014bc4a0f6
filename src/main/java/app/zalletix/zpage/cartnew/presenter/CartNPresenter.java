/*
 * Runs the shopping cart screen: it fetches the cart from the server, rebuilds the page as a list
 * of vlayout sections, and hands that list to the view. Each store with valid items gets a header,
 * a commodity section and a settle footer, and invalid items from every store are gathered into
 * one trailing section. Selection lives in the commodity adapters. Each selection change,
 * successful quantity change or successful deletion triggers a new fetch that sends the selected
 * item ids, so the server returns figures for that selection. The presenter also runs checkout
 * checks, coupon lookups, the new-user promotion dialog and a paged recommendation list.
 */
package app.zalletix.zpage.cartnew.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.dialog.NewUserDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.listener.OnSelectListener;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.adapter.CartCommodityAdapter;
import app.zalletix.zpage.cartnew.adapter.CartSettleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartStoreAdapter;
import app.zalletix.zpage.cartnew.adapter.ExpiredCommodityAdapter;
import app.zalletix.zpage.cartnew.contact.CartContact;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnSelectListener itself, so onSelect gives callers the same refresh as the listener
 * handed to the commodity adapters.
 */
public class CartNPresenter extends BaseNPresenter implements CartContact.Presenter, OnSelectListener {
    private CartContact.View mView;
    private Activity mActivity;
    /**
     * Edit toggle supplied by the view; may be null. Its checked state decides whether newly built
     * settle adapters start with their delete button shown.
     */
    private CheckedTextView tvEdit;
    /**
     * Updated from each settle adapter's select-all callback without a null check, so
     * setAllSecectCheckBox must run before any settle adapter fires that callback.
     */
    private CheckBox cb_all;
    /**
     * Created on first use in getOptimalPromotion and reused on later calls.
     */
    private NewUserDialog newUserDialog;
    private CommodityRequest mCommodityRequest;
    /**
     * Both lists are cleared and refilled on every successful fetch, so they only hold adapters
     * from the latest build. A store whose valid partitions produce no rows gets a settle adapter
     * but no commodity adapter, so indexes in the two lists need not line up.
     */
    private List<CartSettleAdapter> settleAdapters = new ArrayList<>();
    private List<CartCommodityAdapter> commodityAdapters = new ArrayList<>();
    /**
     * Null when the latest processed cart had no invalid items; deleteAll adds all of its ids to
     * the delete request.
     */
    private ExpiredCommodityAdapter expiredCommodityAdapter;
    private ShopCartDeleteDialog cartDeleteDialog;
    private OnSelectListener onSelectListener;
    public CartNPresenter(CartContact.View view, Activity activity) {
        mView = view;
        mActivity = activity;
        // Refetches with the current selection and shows server notices, the same as onSelect.
        onSelectListener = () -> getCartData(getSelectedCommodity(), true);
        // Created up front because every commodity adapter built in getCartData receives this same
        // instance.
        cartDeleteDialog = new ShopCartDeleteDialog(activity);
    }

    public void setEditView(CheckedTextView checkedTextView) {
        tvEdit = checkedTextView;
    }

    public void setAllSecectCheckBox(CheckBox checkBox) {
        cb_all = checkBox;
    }

    /*获取选中商品的Id*/
    public List<String> getSelectedCommodity() {
        // Concatenates the selected ids of every commodity adapter in build order. The result is
        // empty when nothing is selected, and duplicate ids are not removed.
        List<String> list = new ArrayList<>();
        if (commodityAdapters != null) {
            for (CartCommodityAdapter cartCommodityAdapter : commodityAdapters) {
                List<String> ids = cartCommodityAdapter.getSelectIds();
                if (!ids.isEmpty()) list.addAll(ids);
            }
        }
        return list;
    }

    /*全选操作*/
    public void selectAll(boolean isCheck) {
        if (settleAdapters != null) {
            for (CartSettleAdapter settleAdapter : settleAdapters) {
                // Pushes the new state into every settle adapter first; the single onSelect call
                // after the loop then refetches once with the resulting selection, not once per
                // store.
                settleAdapter.selectAllCheckBoxByOutSide(isCheck);
            }
            onSelect();
        }
    }

    /*单个店铺删除按钮显示*/
    public void showDelete(boolean isShowDelete) {
        if (settleAdapters != null) {
            // Only affects adapters that already exist; adapters built by a later fetch read
            // tvEdit instead.
            for (CartSettleAdapter settleAdapter : settleAdapters) {
                settleAdapter.showDelete(isShowDelete);
            }
        }
    }

    /*购物车全部删除*/
    public void deleteAll() {
        if (cartDeleteDialog == null) {
            cartDeleteDialog = new ShopCartDeleteDialog(mActivity);
        }
        // The ids are gathered when the user confirms, not when the dialog opens. The request
        // covers the selected valid items plus every invalid item, whether or not it was selected.
        cartDeleteDialog.setListener(() -> {
            List<String> list = getSelectedCommodity();
            if (expiredCommodityAdapter != null) list.addAll(expiredCommodityAdapter.getAllIds());
            deleteShopCartItems(list);
        });
        // Guarding with isShowing stops a second tap from opening the dialog twice.
        if (!cartDeleteDialog.isShowing()) cartDeleteDialog.show();
    }


    /**
     * Builds the getCartList body. cartType is always 1, and storeId and deliveryConfigId come
     * from the app context. itemIds is added only for a non-null list, as an Object array:
     * ["a","b"] becomes a two-element array, and an empty list still sends an empty array.
     */
    private HashMap<String, Object> buildQueryMap(int flag, List<String> list) {
        HashMap<String, Object> productMap = new HashMap<>();
        productMap.put("cartType", 1);
        productMap.put("storeId", App.getContext().storeId);
        if (list != null)
            productMap.put("itemIds", list.toArray());
        productMap.put("deliveryConfigId", App.getContext().configId);
        return productMap;
    }

    /**
     * 修改购物车商品的数量
     */
    @SuppressLint("CheckResult")
    public void changeShopItemCount(ModityCartShopModule shopModule, boolean isNeedShowTip) {
        // The loading dialog stays up on success, because getCartData shows it again and hides it
        // only when the refetch answers. It is hidden here only on a non-zero code, a null model
        // or an error.
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.modityCartShop(shopModule)
                .subscribe(new SuccessObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> model) {
                        if (model != null && model.getCode().equals("0")) {
                            // Tells other screens to refresh their cart count before the cart
                            // itself is reloaded.
                            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                            getCartData(getSelectedCommodity(), isNeedShowTip);
                        } else {
                            mView.hintLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hintLoadingDialog();
                    }
                });
    }


    @Override
    public void getCartData(List<String> items, boolean showNotice) {
        // Sends the selected ids so the server can return check states and totals for that
        // selection. The adapter lists are rebuilt from scratch on each success, and the view
        // always receives a new list, possibly empty.
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getCartList(buildQueryMap(1, items))
                .subscribe(new SuccessObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> model) {
                        mView.hintLoadingDialog();
                        if (model != null) {
                            // Only messages starting with MS102020 become a toast, and only when
                            // showNotice is set. The text after the first dash is shown:
                            // "MS102020-Price changed" gives "Price changed". Without a dash,
                            // indexOf returns -1, so substring(0) shows the whole message.
                            if (!TextUtils.isEmpty(model.getMsg())&&showNotice){
                                String msg = model.getMsg();
                                if (msg.startsWith("MS102020")) {
                                    msg = msg.substring(msg.indexOf("-") + 1);
                                    ToastCenter.init().showCenter(msg);
                                }
                            }
                            List<ShoppingCartBean> shoppingCartBeanList = model.getData();
                            // The stock helper gets the raw list before any filtering, including a
                            // null list.
                            ProductStockUtils.getInstance().saveCartItemNum(shoppingCartBeanList);
                            List<DelegateAdapter.Adapter> delegateAdapterList = new ArrayList<>();
                            // Cleared even when the new data is null, so the old selection state
                            // is dropped and the view gets an empty list.
                            settleAdapters.clear();
                            commodityAdapters.clear();
                            if (shoppingCartBeanList != null) {
                                List<ShoppingCartBean.InvalidPartitionBean> invalidPartitionBeanArrayList = new ArrayList<>();
                                for (ShoppingCartBean cartBean : shoppingCartBeanList) {
                                    // A store with no valid partitions adds no header, commodity
                                    // or settle section; only its invalid items are kept.
                                    if (!ListUtils.isEmpty(cartBean.getValidPartition())) {
                                        CartStoreAdapter cartStoreAdapter = new CartStoreAdapter(cartBean.getTitle(), cartBean.getLabel());
                                        delegateAdapterList.add(cartStoreAdapter);
                                        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list = new ArrayList<>();
                                        int commodityNum = 0;
                                        String shareUrl = "";
                                        for (ShoppingCartBean.ValidPartitionBean validPartitionBean : cartBean.getValidPartition()) {
                                            // A partition with a promotion gets a type 0 header
                                            // row inserted just before its items, inside the same
                                            // commodity list.
                                            if (validPartitionBean.getPromotion() != null) {
                                                ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean = new ShoppingCartBean.ValidPartitionBean.CartItemsBean();
                                                cartItemsBean.setItemType(0);
                                                cartItemsBean.setPromotionTitle(validPartitionBean.getPromotion());
                                                list.add(cartItemsBean);
                                            }
                                            if (!ListUtils.isEmpty(validPartitionBean.getCartItems())) {
                                                // commodityNum counts real items only, not promotion
                                                // rows. For example, a partition with a promotion
                                                // and 2 items followed by one with 3 items gives 6
                                                // rows and commodityNum 5. shareUrl ends as the
                                                // first picture of the last partition that has
                                                // items.
                                                commodityNum += validPartitionBean.getCartItems().size();
                                                shareUrl = validPartitionBean.getCartItems().get(0).getPicUrl();
                                                list.addAll(validPartitionBean.getCartItems());
                                            }
                                        }
                                        CartCommodityAdapter cartCommodityAdapter = null;
                                        // A list holding only promotion rows still creates an
                                        // adapter. With no rows at all, the settle adapter below
                                        // is left without a bound commodity adapter.
                                        if (!list.isEmpty()) {
                                            cartCommodityAdapter = new CartCommodityAdapter(list, commodityNum);
                                            cartCommodityAdapter.setmCartDeleteDialog(cartDeleteDialog);
                                            cartCommodityAdapter.setSharePicUrl(shareUrl);
                                            cartCommodityAdapter.setSelectListener(onSelectListener);
                                            commodityAdapters.add(cartCommodityAdapter);
                                            // The adapter is registered in commodityAdapters
                                            // before bindP, so getSelectedCommodity already sees
                                            // it.
                                            cartCommodityAdapter.bindP(CartNPresenter.this);
                                            delegateAdapterList.add(cartCommodityAdapter);
                                        }
                                        CartSettleAdapter settleAdapter = new CartSettleAdapter(cartBean, CartNPresenter.this, mActivity);
                                        if (tvEdit != null) {
                                            // Carries the current edit mode over to the new
                                            // footer, since rebuilding would otherwise reset it.
                                            settleAdapter.setShowDeleteBtn(tvEdit.isChecked());
                                        }
                                        settleAdapter.setOnSettleChildListener(new CartSettleAdapter.OnSettleChildListener() {
                                            @Override
                                            public void onSelectAllListener(boolean selectAll) {
                                                // Ignores the flag it receives and recomputes from
                                                // this response's data captured by the closure, so
                                                // the box reflects the check flags the server
                                                // returned.
                                                cb_all.setChecked(isAllSelected(model.getData()));
                                            }
                                        });
                                        settleAdapters.add(settleAdapter);
                                        if (cartCommodityAdapter != null) {
                                            settleAdapter.bindCartCommodityAdapter(cartCommodityAdapter);
                                            // The footer's checkbox starts from the commodity
                                            // adapter's own selection state.
                                            settleAdapter.selectAllCheckBox(cartCommodityAdapter.isSelectAll());
                                        }
                                        delegateAdapterList.add(settleAdapter);
                                    }
                                    if (!ListUtils.isEmpty(cartBean.getInvalidPartition())) {
                                        invalidPartitionBeanArrayList.addAll(cartBean.getInvalidPartition());
                                    }
                                }
                                if (!invalidPartitionBeanArrayList.isEmpty()) {
                                    // All invalid partitions from every store share one section
                                    // placed after every store's sections.
                                    expiredCommodityAdapter = new ExpiredCommodityAdapter(invalidPartitionBeanArrayList);
                                    expiredCommodityAdapter.bindP(CartNPresenter.this);
                                    delegateAdapterList.add(expiredCommodityAdapter);
                                } else {
                                    // Reset here so deleteAll does not add ids from an earlier
                                    // cart. When the data list is null, this branch is not reached
                                    // and the previous adapter is kept.
                                    expiredCommodityAdapter = null;
                                }
                            }
                            mView.dealResult(delegateAdapterList);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        // Hides the dialog, then leaves the default failure handling and its
                        // return value to the base observer.
                        mView.hintLoadingDialog();
                        return super.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Returns true only when every cart item in every valid partition is checked, and an empty
     * cart counts as all selected. The break leaves only the innermost loop; the outer loops keep
     * running, but the flag cannot turn back to true. For example, items [checked, unchecked] in
     * one store and [checked] in another give false.
     */
    private boolean isAllSelected(List<ShoppingCartBean> model) {
        boolean hasItemFullCheck = true;
        for (ShoppingCartBean bean : model) {
            for (ShoppingCartBean.ValidPartitionBean activity : bean.getValidPartition()) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shop : activity.getCartItems()) {
                    if (!shop.isCheck()) {
                        hasItemFullCheck = false;
                        break;
                    }
                }
            }
        }
        return hasItemFullCheck;
    }

    @Override
    public void deleteShopCartItems(List<String> itemCartId) {
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.deleteCartItems(itemCartId)
                .subscribe(new SuccessObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> model) {
                        // A null code would make equals throw here, so success requires a non-null
                        // model whose code is exactly "0".
                        if (model != null && model.getCode().equals("0")) {
                            mView.onDeleteSuccess();
                            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                            // Reads the selection from the adapters of the build before the
                            // deletion; the refetch replaces them.
                            getCartData(getSelectedCommodity(), true);
                        } else {
                            mView.hintLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hintLoadingDialog();
                    }
                });
    }

    @Override
    public void getOptimalPromotion(BaseObserver<Boolean> observer, Activity activity) {//获取新人专属活动
        // Two chained requests: first find a promotion, then load its first page of commodities. A
        // non-empty page fills and shows the reusable dialog. Every empty step, whether no
        // promotion, no map or no list, reports false to the observer. The observer is only ever
        // told false; when the dialog is shown it receives nothing.
        if (mCommodityRequest == null)
            mCommodityRequest = new CommodityRequest();
        mCommodityRequest.getOptimalPromotion(null, 6, 2,  new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                if (promotionEntity != null) {
                    // The numeric promotion id is turned into a String by concatenating it with an
                    // empty string.
                    mCommodityRequest.getPromotionCommodityById(promotionEntity.getPromotionId() + "", 1, 0,
                            new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                                @Override
                                public void onNext(HashMap<Integer, CategoryCommoditiesResult> commoditiesResultHashMap) {
                                    super.onNext(commoditiesResultHashMap);
                                    if (commoditiesResultHashMap != null) {
                                        // Looks up the map entry for key 0, with the int autoboxed
                                        // to Integer, not a list position.
                                        CategoryCommoditiesResult categoryCommoditiesResult = commoditiesResultHashMap.get(0);
                                        if (categoryCommoditiesResult != null && !ListUtils.isEmpty(categoryCommoditiesResult.getList())) {
                                            if (newUserDialog == null) {
                                                newUserDialog = new NewUserDialog(activity);
                                            }
                                            newUserDialog.setData(categoryCommoditiesResult.getList());
                                            if (!newUserDialog.isShowing())
                                                newUserDialog.show();
                                        } else if (observer != null) {
                                            observer.onNext(false);
                                        }
                                    } else if (observer != null) {
                                        observer.onNext(false);
                                    }
                                }
                            });
                } else if (observer != null) {
                    observer.onNext(false);
                }
            }
        });
    }

    @Override
    public void getStoreCouponList() {
        // Nothing is requested when the store id is empty. A non-numeric id would make
        // Integer.parseInt throw NumberFormatException.
        String storeId = Constants.getStoreId();
        if (!StringUtils.isEmpty(storeId)) {
            List<Integer> list = new ArrayList<>();
            list.add(4);
            StoreCouponModule coupon = new StoreCouponModule(Integer.parseInt(storeId), list);
            NetFactory.SERVICE_API_2.getStoreCouponList(coupon)
                    .subscribe(new BSuccessObserver<BaseResultEntity<List<StoreCouponReceiveBean>>>(CartNPresenter.this) {

                        @Override
                        public void onSuccess(BaseResultEntity<List<StoreCouponReceiveBean>> model) {
                            // Only code "0" reaches the view; other codes do nothing in this
                            // method.
                            if (model.getCode().equals("0")) {
                                mView.showStoreCouponList(model.getData());
                            }
                        }
                    });
        }
    }

    @Override
    public void getCardVoucher(DiscountCouponModule discountCouponModule) {
        // Uses SERVICE_API instead of SERVICE_API_2 and passes the result to the view unchanged.
        NetFactory.SERVICE_API.getCardVoucher(discountCouponModule)
                .subscribe(new BSuccessObserver<DiscountCouponResult>(CartNPresenter.this) {
                    @Override
                    public void onSuccess(DiscountCouponResult model) {
                        mView.getCardVoucher(model);
                    }
                });
    }

    @Override
    public void checkOrder(ConfirmSubmitModule selectModule, Activity activity, boolean isC2m) {
        // BDialogObserver gets the activity, unlike the other observers here, which only get the
        // presenter.
        NetFactory.SERVICE_API_2.orderCheckOut(selectModule)
                .subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(CartNPresenter.this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> model) {
                        String tipMsg = "";
                        if (model != null) {
                            // For code "0", the same MS102020 rule as getCartData picks the tip:
                            // "MS102020-Stock low" gives "Stock low". The result is forwarded only
                            // when the data list is non-empty; an empty list does nothing.
                            if ("0".equals(model.getCode())) {
                                if (!TextUtils.isEmpty(model.getMsg())) {
                                    String msg = model.getMsg();
                                    if (msg.startsWith("MS102020")) {
                                        tipMsg = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                if (!ListUtils.isEmpty(model.getData())) {
                                    mView.orderCheck(model.getData(), tipMsg, isC2m, selectModule);
                                }
                            } else if ("990407".equals(model.getCode())) {
                                mView.onLimitingError();
                            } else {
                                // Any other non-zero code shows the server message as a toast.
                                ToastCenter.init().showCenter(model.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void getCartForU(String storeId, int pageIndex,int pageSize) {
        // Builds a paged search request for the given store.
        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setStoreId(storeId);
        goodsSearchModule.setPageSize(pageSize);
        goodsSearchModule.setPageIndex(pageIndex);
        NetFactory.SERVICE_API.getSearchGoodsList(goodsSearchModule)
                .subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult model) {
                        mView.onCartForUSuccess(model);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mView.onError(errorMsg);
                        return false;
                    }
                });
    }

    @Override
    public void onSelect() {
        // Same refresh as the lambda set in the constructor: refetch with the current selection
        // and show notices.
        getCartData(getSelectedCommodity(), true);
    }
}
