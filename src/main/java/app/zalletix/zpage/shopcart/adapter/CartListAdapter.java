/*
 * Binds one store section of a shopping cart per row: title and label, a nested list of valid
 * items grouped by partition, a nested list of invalid items, a styled total, a minimum-order or
 * free-shipping hint, and a settle/delete button with a selected count. Check state lives on the
 * CartItemsBean objects themselves. The store's select-all box writes that state to every item,
 * mirrors it into StatusHelper and redraws all rows, and convert reads it back to tick the box and
 * count quantities. Actions leave the adapter as ShoppingCartEvent posts on RxBus (eventType 2 to
 * delete, 4 to check out) carrying comma-joined item ids. convert dereferences tempBean, so
 * setTempBean must run before the first bind.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.model.javabean.shopcart.TempBean;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.Kv;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {
    /**
     * Host references handed to each nested PreferentialListAdapter on every bind;
     * FailureShopAdapter receives only the fragment.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Its isEditor flag switches the button between delete and settle mode and suppresses the
     * minimum-order hint while editing.
     */
    private TempBean tempBean;

    private boolean isShowCoupon;
    /**
     * Value of the last select-all box the user clicked, from whichever row; this is what isSelect
     * returns.
     */
    private boolean mIsCheck;
    /**
     * Notified with select-all state both on user clicks and on every bind through
     * hasItemFullCheck.
     */
    private BaseObserver<Boolean> observer;


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    public CartListAdapter(int layoutResId, @Nullable List<ShoppingCartBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebuilds the whole row on each bind: nested adapters and click listeners are created anew,
     * so they always capture the current row's bean.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder holder, ShoppingCartBean shoppingCartBean) {
        TextView storeName = holder.getView(R.id.tv_storeName);
        TextView clearExceptionShop = holder.getView(R.id.tv_item_shop_cart_fragment_clear);
        RecyclerView shopList = holder.getView(R.id.rv_item_shop_cart_fragment_shopList);
        TextView totalPrice = holder.getView(R.id.totalMoney);
        ConstraintLayout llCou = holder.getView(R.id.coudanLayout);
        ConstraintLayout llValid = holder.getView(R.id.ll_item_shop_cart_fragment_valid);

        TextView cou = holder.getView(R.id.tv_item_shop_cart_fragment_couDan);
        TextView settlement = holder.getView(R.id.bt_item_shop_cart_fragment_settlement);
        RecyclerView failureList = holder.getView(R.id.rv_item_shop_cart_fragment_failureList);
        LinearLayout llException = holder.getView(R.id.ll_item_shop_cart_fragment_exception);
        TextView ivPlace = holder.getView(R.id.tv_cart_label);
        CheckBox selectAll = holder.getView(R.id.selectAll);
        // The box is ticked only when every valid item in the store is checked; this call also
        // pushes that result to the observer.
        selectAll.setChecked(hasItemFullCheck(shoppingCartBean));
        storeName.setText(shoppingCartBean.getTitle());

        if (!StringUtils.isEmpty(shoppingCartBean.getLabel())) {
            ivPlace.setVisibility(View.VISIBLE);
            ivPlace.setText(shoppingCartBean.getLabel());
        } else {
            ivPlace.setVisibility(View.GONE);
        }


        //storeId
        int storeId = shoppingCartBean.getStoreDeliveryInfo().getStoreId();

        // The valid list shows only when partitions exist and at least one of them holds items;
        // otherwise the whole valid block is hidden.
        if (!ListUtils.isEmpty(shoppingCartBean.getValidPartition()) && !isNullShop(shoppingCartBean)) {
            llValid.setVisibility(View.VISIBLE);
            PreferentialListAdapter preAdapter = new PreferentialListAdapter(R.layout.item_shop_cart_fragment_item_preferential, shoppingCartBean.getValidPartition());
            LinearLayoutManager preManager = new LinearLayoutManager(mContext);
            preAdapter.setTempBean(tempBean);
            preAdapter.setActivity(activity);
            preAdapter.setFragment(fragment);
            preAdapter.setStoreId(storeId);
            preManager.setOrientation(OrientationHelper.VERTICAL);
            shopList.setLayoutManager(preManager);
            shopList.setAdapter(preAdapter);
            shopList.setHasFixedSize(true);
        } else {
            llValid.setVisibility(View.GONE);
        }

        // A parsed total of exactly 0 is treated as nothing selected: the button is greyed out and
        // ¥0.00 is shown.
        boolean isSelectedItem = BaseParser.parseDouble(shoppingCartBean.getTotalPrice()) == 0;

        // Hidden by default; only the minimum-order branch or the free-shipping branch below can
        // show it again.
        llCou.setVisibility(View.GONE);

        if (isSelectedItem) {
            settlement.setEnabled(false);
            settlement.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
            setTotalAmount(totalPrice, "¥0.00", mContext.getResources().getColor(R.color.price_color), 10);
        } else {
            setTotalAmount(totalPrice, "¥" + shoppingCartBean.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);
            //区域配送
            if (shoppingCartBean.getStoreDeliveryInfo() != null) {
                List<ShoppingCartBean.StoreDeliveryInfoBean.ConfigList> configList = shoppingCartBean.getStoreDeliveryInfo().getConfigList();
                if (!ListUtils.isEmpty(configList)) {
                    for (int i = 0; i < configList.size(); i++) {
                        // Only delivery configs whose id equals the app-wide configId are applied;
                        // each matching entry rewrites the button, hint and total.
                        if (StringUtils.isEquals(App.getContext().configId, configList.get(i).getConfigId())) {
                            //起送费提示
                            if (BaseParser.parseDouble(shoppingCartBean.getTotalPrice()) < BaseParser.parseDouble(configList.get(i).getRequireAmount()) && !tempBean.isEditor()) {
                                settlement.setEnabled(true);
                                settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
                                BigDecimal subtract = new BigDecimal(configList.get(i).getRequireAmount()).subtract(new BigDecimal(shoppingCartBean.getTotalPrice()));
                                cou.setText("还差 ¥" + new DecimalFormat("0.00").format(subtract) + "起送");
                                llCou.setVisibility(View.VISIBLE);
                            } else {
                                //免配送费提示
                                if (!StringUtils.isEmpty(configList.get(i).getFeeRequireAmount())) {
                                    // Free-shipping hint: the stored customer info is parsed with
                                    // Gson. A vipType of 2 on a config flagged
                                    // isVipFreeBaseFreight hides the hint.
                                    String customerInfoResponse = Constants.getInfo();
                                    Gson gson = new Gson();
                                    LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(customerInfoResponse, LoginResult.CustomerInfoBean.class);
                                    if (customerInfoBean.getVipType().getVipType() == 2 && configList.get(i).isVipFreeBaseFreight()) {
                                        llCou.setVisibility(View.GONE);
                                    } else {
                                        settlement.setEnabled(true);
                                        settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
                                        // Example: feeRequireAmount 49 and total 40.1 leave 8.9,
                                        // shown as 8.90; a total at or above the threshold hides
                                        // the hint.
                                        if (Double.valueOf(configList.get(i).getFeeRequireAmount()) > Double.valueOf(shoppingCartBean.getTotalPrice())) {
                                            BigDecimal subtract = new BigDecimal(configList.get(i).getFeeRequireAmount()).subtract(new BigDecimal(shoppingCartBean.getTotalPrice()));
                                            cou.setText("还差 ¥" + new DecimalFormat("0.00").format(subtract) + "免运费");
                                            llCou.setVisibility(View.VISIBLE);
                                        } else {
                                            llCou.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    settlement.setEnabled(true);
                                    settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
                                }
                            }
                            setTotalAmount(totalPrice, "¥" + shoppingCartBean.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);
                        }
                    }
                } else {
                    setTotalAmount(totalPrice, "¥" + shoppingCartBean.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);
                }
            }

        }
        // Invalid items get their own header, list and clear action; both views hide together when
        // there are none.
        if (ListUtils.isEmpty(shoppingCartBean.getInvalidPartition())) {
            llException.setVisibility(View.GONE);
            failureList.setVisibility(View.GONE);
        } else {
            llException.setVisibility(View.VISIBLE);
            failureList.setVisibility(View.VISIBLE);
            FailureShopAdapter failAdapter = new FailureShopAdapter(shoppingCartBean.getInvalidPartition());
            failAdapter.setFragment(fragment);
            failAdapter.setStoreId(storeId);
            LinearLayoutManager failManager = new LinearLayoutManager(mContext);
            failManager.setOrientation(OrientationHelper.VERTICAL);
            failureList.setLayoutManager(failManager);
            failureList.setAdapter(failAdapter);
            failureList.setHasFixedSize(true);
        }
        //获取已选中宝贝数量
        int m = 0;
        //遍历区域
        for (int i = 0; i < shoppingCartBean.getValidPartition().size(); i++) {
            // Each partition's cart items are scanned, and only checked items add to the running
            // count.
            ShoppingCartBean.ValidPartitionBean validPartitionBean = shoppingCartBean.getValidPartition().get(i);
            //遍历宝贝
            for (int j = 0; j < validPartitionBean.getCartItems().size(); j++) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean = validPartitionBean.getCartItems().get(j);
                //购物车数量
                int itemCount = cartItemsBean.getQuantity();
                if (cartItemsBean.isCheck()) {
                    // Quantities are summed, not lines: two checked lines with quantities 3 and 1
                    // give 4.
                    m += itemCount;
                }
            }
        }
        // This final check overrides any enabled state or background set by the price branches:
        // with no checked quantity the button is always disabled.
        if (m == 0) {
            settlement.setEnabled(false);
            settlement.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        } else {
            settlement.setEnabled(true);
            settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
        }
        // The same count labels the button in both modes, for example 删除(4) while editing and
        // 结算(4) otherwise.
        if (tempBean.isEditor()) {
            settlement.setText("删除" + "(" + m + ")");
        } else {
            settlement.setText("结算" + "(" + m + ")");
        }

        selectAll.setOnClickListener(v -> dealSelectAll(selectAll, shoppingCartBean));

        settlement.setOnClickListener(v -> {
            if (tempBean.isEditor()) {
                // Deletion sends the checked ids (no tracking, type 1) with the row's
                // storePosition. The ids are null when nothing is checked.
                RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2).set("itemCartIds", getStoreSelectedItemIds(shoppingCartBean, 1)).set("storePosition", shoppingCartBean.getCurrentPosition())));
                ZhugeSDK.getInstance().track(mContext, "cart_edit_delete_click");
            } else {
                // Checkout sends the checked ids (type 2, which also records the goods list)
                // together with the whole store bean.
                RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 4).set("itemCartIds", getStoreSelectedItemIds(shoppingCartBean, 2)).set("storeModel", shoppingCartBean)));
            }
        });
        clearExceptionShop.setOnClickListener(v -> {
            // Deletes every invalid item of this store through the same eventType 2 path used for
            // edit-mode deletion.
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2).set("itemCartIds", getExceptionShopIds(shoppingCartBean)).set("storePosition", shoppingCartBean.getCurrentPosition())));
            ZhugeSDK.getInstance().track(mContext, "cart_clear_click");
        });
        llCou.setOnClickListener(v -> {
            // Tapping the hint opens StoreClassifyActivity so the user can add more items.
            StoreClassifyActivity.start(mContext);
            ZhugeSDK.getInstance().track(mContext, "cart_buymore_click");
        });

    }


    /**
     * Reads the box after the click has toggled it, applies that value to all valid items in the
     * store, then reports it.
     */
    private void dealSelectAll(CheckBox ck, ShoppingCartBean shoppingCartBean) {
        mIsCheck = ck.isChecked();
        setStoreShopCheck(shoppingCartBean, mIsCheck);
        if (observer != null)
            observer.onNext(mIsCheck);
    }

    public boolean isSelect() {
        return mIsCheck;
    }


    /**
     * Splits the amount into three sizes. Example: "¥12.50" gives 14dp for "¥", 20dp for "12" and
     * 14dp for ".50". "¥0" has no dot, so everything after the symbol is 20dp.
     */
    private void setTotalAmount(TextView totalPrice, String totalAmount, int color, int start) {
        // Plain text is set first and then replaced by the spanned version at the end.
        totalPrice.setText(totalAmount);
        SpannableString spanString = new SpannableString(totalAmount);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int m = totalAmount.indexOf(".");
        int i = m == -1 ? totalAmount.length() : m;
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(20, true);
        spanString.setSpan(span1, 1, i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (m != -1) {
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(14, true);
            spanString.setSpan(span2, m, totalAmount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        totalPrice.setText(spanString);
    }

    /**
     * 修改区域所有宝贝状态
     */
    private void setStoreShopCheck(ShoppingCartBean shopCartBean, boolean isCheck) {
        // Writes to the shared bean objects and to StatusHelper, keyed by item id, so the check
        // state survives rebinding.
        for (ShoppingCartBean.ValidPartitionBean shop : shopCartBean.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shopBean : shop.getCartItems()) {
                shopBean.setCheck(isCheck);
                StatusHelper.getInstance().update(shopBean.getItemId(), isCheck);
            }
        }
        // Every row is rebound, not only this one, so the box, count and button all refresh from
        // the new flags.
        notifyDataSetChanged();
    }


    /**
     * 判断当前区域内所有的宝贝是否全选
     */
    private boolean hasItemFullCheck(ShoppingCartBean shopCartBean) {
        // A store with no valid items, or with no cart items at all, counts as fully checked
        // because the loops never run.
        boolean isSelectUp = true;
        for (ShoppingCartBean.ValidPartitionBean activity : shopCartBean.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shop : activity.getCartItems()) {
                if (!shop.isCheck()) {
                    isSelectUp = false;
                    break;
                }
            }
        }
        // Fires on every call, which includes every bind, not just user actions.
        if (observer != null)
            observer.onNext(isSelectUp);
        return isSelectUp;
    }


    /*获取门店下所有已选中商品的购物车id*/
    private String getStoreSelectedItemIds(ShoppingCartBean cartBean, int type) {
        // Joins the ids of checked valid items with commas. Example: checked ids 11 and 15 give
        // "11,15", and no checked items give null.
        String itemCartId = "";
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject json;
        for (ShoppingCartBean.ValidPartitionBean shop : cartBean.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shopBean : shop.getCartItems()) {
                if (shopBean.isCheck()) {
                    itemCartId += shopBean.getItemId() + ",";

                    // Only checkout (type 2) builds a goods list of commodity id and quantity per
                    // checked item for analytics; a JSONException is printed and that entry
                    // skipped.
                    if (type == 2) {
                        json = new JSONObject();
                        try {
                            json.put("商品ID", shopBean.getCommodityId());
                            json.put("商品数量", shopBean.getQuantity());
                            array.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

        if (type == 2) {
            try {
                jsonObject.put("goods_list", array);
                ZhugeSDK.getInstance().track(mContext, "cart_place-order_click", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Drops the trailing comma added after each id; an empty accumulator becomes null instead.
        if (StringUtils.isEmpty(itemCartId)) itemCartId = null;
        else itemCartId = itemCartId.substring(0, itemCartId.length() - 1);
        return itemCartId;
    }

    /*获取门店下所有失效商品的购物车ID*/
    private String getExceptionShopIds(ShoppingCartBean cartBean) {
        // Same comma joining as the selected-id method, but it takes every invalid item without
        // checking any flag.
        String itemCartId = "";
        for (ShoppingCartBean.InvalidPartitionBean shop : cartBean.getInvalidPartition()) {
            itemCartId += shop.getItemId() + ",";
        }
        if (StringUtils.isEmpty(itemCartId)) itemCartId = null;
        else itemCartId = itemCartId.substring(0, itemCartId.length() - 1);
        return itemCartId;
    }

    public boolean isNullShop(ShoppingCartBean shoppingCartBean) {
        // Counts partitions that hold at least one cart item; the result is true when there are
        // none, including when there are no partitions.
        int isNull = 0;
        for (int i = 0; i < shoppingCartBean.getValidPartition().size(); i++) {
            ShoppingCartBean.ValidPartitionBean validPartitionBean = shoppingCartBean.getValidPartition().get(i);

            if (!ListUtils.isEmpty(validPartitionBean.getCartItems())) {
                isNull++;
            }
        }
        return isNull == 0;


    }

    /**
     * Replaces the backing list's contents in place, keeping the same list instance; nothing
     * happens when getData() returns null.
     */
    public void setDataList(List<ShoppingCartBean> dataList) {
        List<ShoppingCartBean> list = getData();
        if (list != null) {
            list.clear();
            getData().addAll(dataList);
        }

    }

    public void setShowCoupon(boolean isShowCoupon) {
        this.isShowCoupon = isShowCoupon;

    }

    /**
     * A null observer is allowed; both notifying sites check for it first.
     */
    public void setSelectObserver(BaseObserver<Boolean> observer) {
        this.observer = observer;
    }
}
