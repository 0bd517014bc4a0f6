/*
 * Loads the shopping cart and reshapes it for display, and separately fetches one promotion's
 * commodities for a caller's observer. The cart reply is a list of groups, each with valid
 * partitions of cart items and invalid partitions. The presenter stamps positions on groups and
 * items, moves every invalid partition into the last group, drops empty groups and hands the list
 * to ShopCartView. buildQueryMap supplies the request parameters from the App context's store and
 * delivery config ids.
 */
package app.zalletix.presenter.shopcart;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartPresenter extends BaseNPresenter {

    private ShopCartView shopCartView;

    public ShopCartPresenter(ShopCartView shopCartView){
        this.shopCartView = shopCartView;
    }
    /*请求购物车清单*/
    public void showShoppingCartItemList(final List<String> cartIds, final boolean showNotice){
        shopCartView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getCartList(buildQueryMap(1,cartIds))
                .subscribe(new BSuccessObserver<BaseResultEntity<List<ShoppingCartBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> data) {
                        // A notice is shown only when the caller asked for one and the message
                        // starts with the code below. The toast shows the text after the first
                        // "-"; when there is no "-", indexOf gives -1, so substring(0) shows the
                        // whole message.
                        if (!TextUtils.isEmpty(data.getMsg()) && showNotice){
                            String msg = data.getMsg();
                            if (msg.startsWith("MS102020")){
                                ToastCenter.init().showCenter(msg.substring(msg.indexOf("-")+1));
                            }
                        }
                        List<ShoppingCartBean> shoppingCartBean =data.getData();

                        List<ShoppingCartBean.InvalidPartitionBean> invalidPartitionList = new ArrayList<>();
                        for (int i = 0; shoppingCartBean != null && i <shoppingCartBean.size() ; i++) {
                            ShoppingCartBean cartBean = shoppingCartBean.get(i);
                            // Positions are written before any removal. Because a removal steps i
                            // back, the next group is re-stamped with the freed index, so stored
                            // positions match the final list.
                            cartBean.setCurrentPosition(i);
                            for (int j = 0; j <cartBean.getValidPartition().size() ; j++) {
                                ShoppingCartBean.ValidPartitionBean validPartitionBean = cartBean.getValidPartition().get(j);
                                for (int k = 0; k <validPartitionBean.getCartItems().size() ; k++) {
                                    ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean = validPartitionBean.getCartItems().get(k);
                                    cartItemsBean.setParentPosition(i);
                                    cartItemsBean.setActivePosition(j);
                                }
                            }
                            //因为没有营销活动的失效或者有营销活动的正常提供，所以需要将所有的失效数据合并到末尾的那个列表里面显示

                            invalidPartitionList.addAll(cartBean.getInvalidPartition());

                            //清空失效列表数据，统一显示在最后一行
                            cartBean.setInvalidPartition(new ArrayList<ShoppingCartBean.InvalidPartitionBean>());

                            // Removal is skipped while the list holds one group, so a non-empty
                            // cart never loses its last group. The size is re-read on each pass,
                            // so once removals shrink the list to one, that group stays. The
                            // invalid list was just emptied above, so in effect a group is dropped
                            // when it has no valid partition.
                            if (shoppingCartBean.size() != 1){//不等于初始值的问题：多营销活动的新建数据 如果只有失效没有正常则没有营销活动名称
                                if ((cartBean.getValidPartition()==null || cartBean.getValidPartition().size()==0) &&
                                        (cartBean.getInvalidPartition()==null || cartBean.getInvalidPartition().size()==0)){
                                    // Worked case: with groups A, B, C and B empty, B is removed
                                    // at i=1 and i drops to 0. The loop's i++ brings i back to 1,
                                    // so C is processed at index 1 and gets position 1.
                                    shoppingCartBean.remove(i);//有营销活动数据个数 + 有无营销活动正常数据 = 活动总数  活动总数一定不能为0
                                    i--;
                                }
                            }
                        }

                        //失效数据显示在末尾一项即可
                        if (shoppingCartBean != null && shoppingCartBean.size()>0){
                            // Invalid partitions from every group end up only on the last
                            // surviving group, in the order the groups were read.
                            shoppingCartBean.get(shoppingCartBean.size()-1).setInvalidPartition(invalidPartitionList);
                        }

                        // The second argument tells the view whether the request was made without
                        // specific cart ids.
                        shopCartView.showShoppingCartItemList(shoppingCartBean, ListUtils.isEmpty(cartIds));
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        // The failure text goes to the view's onError.
                        shopCartView.onError(errorMsg);
                        return false;
                    }
                });
    }

    /*获取混合营销列表*/
    public static void getOptimalPromotionList(final FragmentActivity activity, final BaseObserver<CategoryCommoditiesResult> baseObserver){

        CommodityRequest mCommodityRequest = new CommodityRequest();
        // Two chained requests: the optimal promotion first, then that promotion's commodities.
        // baseObserver gets an onNext only when both replies are non-null, and the promotion id is
        // copied onto the forwarded result. The method is static, so it needs no presenter
        // instance.
        mCommodityRequest.getOptimalPromotion(null, 6, 2, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(final PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);

                if (promotionEntity!=null){
                    mCommodityRequest.getPromotionCommodityById(promotionEntity.getPromotionId()+"", 1, 0,
                            new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                                @Override
                                public void onNext(HashMap<Integer, CategoryCommoditiesResult> commoditiesResultHashMap) {
                                    super.onNext(commoditiesResultHashMap);
                                    if (commoditiesResultHashMap!=null){
                                        // Only the entry stored under key 0 is forwarded.
                                        CategoryCommoditiesResult categoryCommoditiesResult = commoditiesResultHashMap.get(0);
                                        categoryCommoditiesResult.setPromotionId(promotionEntity.getPromotionId());

                                        if (baseObserver!=null){
                                            baseObserver.onNext(categoryCommoditiesResult);
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /*查询清单 参数拼装*/
    private HashMap<String, Object> buildQueryMap(int cartType,List<String> cartIds) {
        HashMap<String, Object> productMap = new HashMap<>();
        productMap.put("cartType", 1);
        productMap.put("storeId", App.getContext().storeId);
        // itemIds is added only when cartIds is non-null, as the Object array from toArray;
        // otherwise the key is left out of the map.
        if (cartIds != null) {
            productMap.put("itemIds", cartIds.toArray());
        }
        productMap.put("deliveryConfigId", App.getContext().configId);
        return productMap;
    }
}
