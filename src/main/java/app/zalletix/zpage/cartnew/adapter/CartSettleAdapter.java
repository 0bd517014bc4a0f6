/*
 * Drives the single-row checkout footer of the cart: a select-all checkbox, a size-formatted
 * total, a settle-or-delete button and an optional shipping hint. It is linked both ways to a
 * CartCommodityAdapter, whose selected items feed calTotalPrice and whose select-all and delete
 * logic it calls. The shared ShoppingCartBean holds the computed totals and the checked flags read
 * while binding. State changes go through isSelectedAll, showDeleteBtn and the cart bean, then
 * notifyDataSetChanged rebinds the row. Checkout collects the checked item ids into a
 * ConfirmSubmitModule and hands it to the presenter.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.utils.ZhugeUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean.ValidPartitionBean.CartItemsBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean.ValidPartitionBean.CartItemsBean.CalculatePriceMapBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部结算页
 */

public class CartSettleAdapter extends DelegateAdapter.Adapter<CartSettleAdapter.CartSettleViewHolder> {
    /**
     * 全选按钮
     */
    private boolean isSelectedAll = false;
    /**
     * Shared cart model: calTotalPrice writes its save and total prices, and binding and checkout
     * read the checked flags from its valid partitions.
     */
    private ShoppingCartBean mCartBean;
    private CartNPresenter mCartNPresenter;
    private Activity mActivity;
    private CartCommodityAdapter cartCommodityAdapter;
    /**
     * When true, the footer button shows delete with the checked quantity and deletes instead of
     * checking out.
     */
    private boolean showDeleteBtn = false;
    public CartSettleAdapter(ShoppingCartBean shoppingCartBean, CartNPresenter cartNPresenter, Activity activity) {
        this.mCartBean = shoppingCartBean;
        this.mCartNPresenter = cartNPresenter;
        this.mActivity = activity;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    /**
     * Links the two adapters both ways so the commodity adapter can call back here; passing null
     * clears only this side.
     */
    public void bindCartCommodityAdapter(CartCommodityAdapter adapter) {
        this.cartCommodityAdapter = adapter;
        if (adapter != null) {
            adapter.bindSettleAdapter(this);
        }
    }

    /**
     * 全选
     */
    private void dealSelectAll(boolean isSelectAll) {
        // Runs on a checkbox click: it applies the selection through the commodity adapter with
        // false as the second argument, then recomputes prices from that adapter's selected items.
        // Without a linked adapter, only the row is redrawn.
        if (cartCommodityAdapter != null) {
            cartCommodityAdapter.dealSelectAll(isSelectAll, false);
            final List<CartItemsBean> selectItem = cartCommodityAdapter.getSelectItem();
            calTotalPrice(selectItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the checkbox state, recomputes prices and forwards the state to the listener.
     * selectAllCheckBoxByOutSide differs: it passes true to dealSelectAll and neither recalculates
     * nor notifies the listener.
     */
    public void selectAllCheckBox(boolean checkAll) {
        isSelectedAll = checkAll;
        if (cartCommodityAdapter != null) {
            final List<CartItemsBean> selectItem = cartCommodityAdapter.getSelectItem();
            calTotalPrice(selectItem);
        }
        if (mlistener != null) {
            mlistener.onSelectAllListener(checkAll);
        }
        notifyDataSetChanged();
    }

    public void selectAllCheckBoxByOutSide(boolean checkAll) {
        isSelectedAll = checkAll;
        if (cartCommodityAdapter != null) {
            cartCommodityAdapter.dealSelectAll(checkAll, true);
        }
        notifyDataSetChanged();
    }


    public void showDelete(boolean showDelete) {
        setShowDeleteBtn(showDelete);
        notifyDataSetChanged();
    }

    /**
     * 用于重新计算当前选中的商品的总价
     */
    public void calTotalPrice(List<CartItemsBean> cartItemsList) {

        // vipType stays 1 when no user or VIP info is present, so such users take the item-summing
        // branch.
        int vipType = 1;
        BigDecimal save = new BigDecimal("0");
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getVipType() != null) {
            vipType = userInfo.getVipType().getVipType();
        }
        if (1 == vipType) {

            // Every item needs a non-null calculate price map, since it is read for logging even
            // when the item is unchecked.
            for (int x = 0; x < cartItemsList.size(); x++) {
                CartItemsBean cartItemsBean = cartItemsList.get(x);
                CalculatePriceMapBean mapBean = cartItemsList.get(x).getCalculatePriceMap();
                LogUtil.e("-----CartItemList价格----" + mapBean.getFinalPrice() + "-----" + mapBean.getSourcePrice() + "---" + cartItemsBean.getPromoteNum());
                if (cartItemsBean.isCheck()) {
                    // The saving per checked item is normal price minus platinum VIP price, times
                    // quantity. For example, normal 10.00, VIP 8.50 and quantity 2 add 3.00.
                    save = save.add(new BigDecimal(cartItemsBean.getPriceMap().getNormalPrice()).subtract(new BigDecimal(cartItemsBean.getPriceMap().getPlatinumVipPrice())).multiply(new BigDecimal(cartItemsBean.getQuantity())));

                }
                LogUtil.e("--CartItemList合计--" + save);
            }
            if (save != null) {
                mCartBean.setSavePrice(save.toEngineeringString());
            }
        } else {
            // Other VIP types take the saving already held in the cart's checked price totals
            // instead of summing items.
            mCartBean.setSavePrice(mCartBean.getCheckedPriceVo().getVipDiscountPrice());
        }

        // The total always comes from the cart's checked price amount, whatever list is passed in.
        mCartBean.setTotalPrice(mCartBean.getCheckedPriceVo().getAmount());
    }


    /**
     * 根据选中商品的数量设置结算按钮的状态和文字
     */
    private void checkSettleButtonStatus(CartSettleViewHolder holder) {
        // m counts units, not lines: two checked items with quantities 2 and 3 give 5, so the
        // label reads 结算(5).
        int m = 0;
        for (int i = 0; i < mCartBean.getValidPartition().size(); i++) {
            ShoppingCartBean.ValidPartitionBean validPartitionBean = mCartBean.getValidPartition().get(i);
            for (int j = 0; j < validPartitionBean.getCartItems().size(); j++) {
                CartItemsBean cartItemsBean = validPartitionBean.getCartItems().get(j);
                final int itemCount = cartItemsBean.getQuantity();
                if (cartItemsBean.isCheck()){
                    m += itemCount;
                }
            }
        }
        // With no checked units, the button is disabled and given the grey background.
        if (m == 0) {
            holder.tv_settle.setEnabled(false);
            holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        } else {
            holder.tv_settle.setEnabled(true);
            holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
        }
        // Delete mode shows the same unit count in its label.
        if (showDeleteBtn){
            holder.tv_settle.setText("删除(" + m + ")");
        }else {
            holder.tv_settle.setText("结算(" + m + ")");
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public CartSettleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartSettleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_settle, parent, false));
    }

    @Override
    public void onBindViewHolder(CartSettleViewHolder holder, int position) {
        // A checkbox toggles before its click listener runs, so isChecked here already reads the
        // new state.
        holder.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectedAll = holder.selectAll.isChecked();
                dealSelectAll(holder.selectAll.isChecked());
            }
        });
        // setChecked does not fire the click listener, so restoring the state on rebind does not
        // trigger select-all again.
        holder.selectAll.setChecked(isSelectedAll);
        holder.tv_settle.setOnClickListener(v -> {
            if (showDeleteBtn){
                dealDeleteAll();
            }else {
                checkOrder(holder.itemView.getContext());
            }

        });
        holder.tv_toCouDan.setOnClickListener(v -> {
            StoreClassifyActivity.start(holder.itemView.getContext());
            ZhugeSDK.getInstance().track(holder.itemView.getContext(),"cart_buymore_click");
        });
        checkSettleButtonStatus(holder);
        // This runs after checkSettleButtonStatus. A total that parses to 0 therefore disables the
        // button even when items are checked, and shows ¥0.00 instead of the raw value.
        boolean isSelectedItem = BaseParser.parseDouble(mCartBean.getTotalPrice()) == 0.0 ? true : false;
        if (isSelectedItem) {
            holder.tv_settle.setEnabled(false);
            holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
            setTotalAmount(holder.totalMoney, "¥" + "0.00", holder.itemView.getContext().getResources().getColor(R.color.price_color), 10);
        } else {
            setTotalAmount(holder.totalMoney, "¥" + mCartBean.getTotalPrice(), holder.itemView.getContext().getResources().getColor(R.color.price_color), 10);
        }
        // The hint layout shows only when a description exists, and the go-to-store button only
        // when its text also exists. Any exception in this block hides the whole layout.
        try {
            if (mCartBean.getShippingInfoDesc()!=null){
                holder.coudanLayout.setVisibility(View.VISIBLE);
                holder.tv_couDan.setText(mCartBean.getShippingInfoDesc());
                if (mCartBean.getShippingInfoButtonText()!=null) {
                    holder.tv_toCouDan.setVisibility(View.VISIBLE);
                    holder.tv_toCouDan.setText(mCartBean.getShippingInfoButtonText());
                }else {
                    holder.tv_toCouDan.setVisibility(View.GONE);
                }
            }else {
                holder.coudanLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.coudanLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Without a linked commodity adapter this does nothing; the deletion itself happens in that
     * adapter.
     */
    public void dealDeleteAll(){
        if (cartCommodityAdapter != null){
            cartCommodityAdapter.deleteCommodity();
        }
    }


    private void checkOrder(Context context){
        // Checkout stops silently when either store id is empty.
        if (StringUtils.isEmpty(Constants.getStoreId()) || StringUtils.isEmpty(App.getContext().storeId)) {
            return;
        }
        String cartGroup = "1";
        boolean isC2M = false;
        String cartItemIds = getStoreSelectedItemIds(context, mCartBean);
        // Cart group 2 maps to delivery type 1 with the C2M flag set; every other group maps to
        // delivery type 2.
        if (StringUtils.isEquals("2", mCartBean.getCartGroup())) { //C2M
            cartGroup = "1";
            isC2M = true;
        } else {
            cartGroup = "2";
        }

        List<String> idsList = new ArrayList<>();
        // A null or empty id string leaves the list empty; otherwise, for example, 101,205 becomes
        // the two ids 101 and 205.
        if (!StringUtils.isEmpty(cartItemIds)) {
            String[] split = cartItemIds.split(",");
            List<String> list = Arrays.asList(split);
            idsList.addAll(list);
        }

        ConfirmSubmitModule confirmSubmitModule = new ConfirmSubmitModule();
        confirmSubmitModule.setItemIds(idsList);
        if (!StringUtils.isEmpty(App.getContext().addressId)) {
            confirmSubmitModule.setAddressId(App.getContext().addressId);
        }
        confirmSubmitModule.setDeliveryType(Integer.parseInt(cartGroup));
        confirmSubmitModule.setStoreId(App.getContext().storeId);
        confirmSubmitModule.setDeliveryConfigId(App.getContext().configId);
        // Coordinates are passed as strings built by concatenation.
        confirmSubmitModule.setLat(App.getContext().customerLat + "");
        confirmSubmitModule.setLng(App.getContext().customerLng + "");
        mCartNPresenter.checkOrder(confirmSubmitModule, mActivity, isC2M);
    }


    @Override
    public int getItemCount() {
        // The adapter always has exactly one row, matching its SingleLayoutHelper.
        return 1;
    }

    /**
     * 设置总金额，并格式化
     */
    private void setTotalAmount(TextView totalPrice, String totalAmount, int color, int start) {
        totalPrice.setText(totalAmount);
        Spannable spanString = new SpannableString(totalAmount);
        spanString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The text is sized in three parts. For example, ¥12.50 gets 14dp on ¥ (0 to 1), 20dp on
        // 12 (1 to 3) and 14dp on .50 (3 to 6). Without a dot, the 20dp span runs to the end of
        // the text.
        int m = totalAmount.indexOf(".");
        int end = m == -1 ? totalAmount.length() : m;
        spanString.setSpan(new AbsoluteSizeSpan(20, true), 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (m != -1) {
            spanString.setSpan(new AbsoluteSizeSpan(14, true), m, totalAmount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        totalPrice.setText(spanString);
    }

    /**
     * Returns true only if every item in every valid partition is checked; an empty cart gives
     * true.
     */
    private boolean hasItemFullCheck(ShoppingCartBean bean) {
        boolean hasItemFullCheck = true;
        for (ShoppingCartBean.ValidPartitionBean activity : bean.getValidPartition()) {
            for (CartItemsBean shop : activity.getCartItems()) {
                if (!shop.isCheck()) {
                    hasItemFullCheck = false;
                    break;
                }
            }
        }
        return hasItemFullCheck;
    }

    /**
     * 获取所有选中商品的id
     */
    private String getStoreSelectedItemIds(Context context, ShoppingCartBean cartBean) {
        // Builds a comma-joined id string and sends one analytics event per checked item. The
        // trailing comma is cut, so ids 101 and 205 give 101,205; with no checked item it returns
        // null.
        String itemCartId = "";
        for (ShoppingCartBean.ValidPartitionBean shop : cartBean.getValidPartition()) {
            for (CartItemsBean shopBean : shop.getCartItems()) {
                if (shopBean.isCheck()) {
                    itemCartId += shopBean.getItemId() + ",";
                    ZhugeUtils.getInstance().trackSettleButton(context, shopBean);
                }
            }
        }
        if (StringUtils.isEmpty(itemCartId)) {
            itemCartId = null;
        } else {
            itemCartId = itemCartId.substring(0, itemCartId.length() - 1);
        }
        return itemCartId;
    }

    /**
     * 全选点击
     */
    private OnSettleChildListener mlistener;

    /**
     * Only selectAllCheckBox calls this listener, and it checks for null first, so leaving it
     * unset is allowed.
     */
    public void setOnSettleChildListener(OnSettleChildListener mlistener) {
        this.mlistener = mlistener;
    }

    public interface OnSettleChildListener {

        /**
         * 全选
         */
        void onSelectAllListener(boolean isSelected);
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching binding
     * class, and must not be read before that.
     */
    public static class CartSettleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectAll)
        CheckBox selectAll;
        @BindView(R.id.tv_couDan)
        TextView tv_couDan;
        @BindView(R.id.totalMoney)
        TextView totalMoney;
        @BindView(R.id.tv_settle)
        TextView tv_settle;
        @BindView(R.id.tv_toCouDan)
        TextView tv_toCouDan;
        @BindView(R.id.coudanLayout)
        ConstraintLayout coudanLayout;
        public CartSettleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
