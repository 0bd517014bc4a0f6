/*
 * Lists the cart's valid items in groups, each row showing a promotion banner above its own swipe
 * list of the group's items. convert builds a new CartNormalShopAdapter on every bind and passes
 * it the store id, temp bean and fragment given through the setters, so those setters must be
 * called before rows bind. Tapping an item opens its detail page. Swiping an item reveals a delete
 * button that posts a cart event. The banner's button opens a page chosen by promotion type.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.model.javabean.shopcart.TempBean;
import app.zalletix.zpage.active.activity.SubtractActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.Kv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class PreferentialListAdapter extends BaseQuickAdapter<ShoppingCartBean.ValidPartitionBean, BaseViewHolder> {

    /**
     * Used only to open the goods detail page when a nested item is tapped.
     */
    private Activity activity;
    private int storeId;
    private TempBean mTempBean;
    private Fragment fragment;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public PreferentialListAdapter(int layoutResId, @Nullable List<ShoppingCartBean.ValidPartitionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.ValidPartitionBean validPartitionBean) {
        LinearLayout llActive = helper.getView(R.id.ll_item_shop_cart_fragment_item_active);
        TextView tvTag = helper.getView(R.id.tv_item_shop_cart_fragment_item_tag);
        TextView tvDesc = helper.getView(R.id.tv_item_shop_cart_fragment_item_desc);
        TextView tvGet = helper.getView(R.id.tv_item_shop_cart_fragment_item_get);
        SwipeRecyclerView shop = helper.getView(R.id.srv_item_shop_cart_fragment_item_shop);
        View line = helper.getView(R.id.view_line);

        // Hides the divider under the final group, so the list ends without a trailing line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        CartNormalShopAdapter adapter = new CartNormalShopAdapter(R.layout.item_shop_cart_fragment_item_preferential_item_shop, validPartitionBean.getCartItems());
        adapter.setTempBean(mTempBean);
        adapter.setStoreId(storeId);
        adapter.setFragment(fragment);
        // SwipeRecyclerView rejects swipe menu setup while it holds an adapter, so the recycled
        // view's old adapter is cleared before the menu is installed and the new adapter is set.
        shop.setAdapter(null);
        initDeleteMenu(shop, validPartitionBean);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shop.setLayoutManager(manager);
        shop.setAdapter(adapter);

        // p is the position in the nested list, which indexes the group's cart items directly.
        adapter.setOnItemClickListener((a, v, p) -> UIHelper.startGoodsDetail(activity,
                String.valueOf(validPartitionBean.getCartItems().get(p).getStoreCommodityId())));

        //活动信息
        ShoppingCartBean.ValidPartitionBean.PromotionBean promotion = validPartitionBean.getPromotion();
        // A promotion id of 0 counts as no promotion and hides the banner; types 2 and 3 share the
        // same label.
        if (promotion != null && promotion.getPromotionId() != 0) {
            if (promotion.getPromotionType() == 2 || promotion.getPromotionType() == 3) {
                llActive.setVisibility(View.VISIBLE);
                tvTag.setText("满减");
                tvDesc.setText(promotion.getPromotionDesc());
            } else if (promotion.getPromotionType() == 1) {
                llActive.setVisibility(View.VISIBLE);
                tvTag.setText("折扣");
                tvDesc.setText(promotion.getPromotionDesc());
            } else if (promotion.getPromotionType() == 7) {
                llActive.setVisibility(View.VISIBLE);
                tvTag.setText("买赠");
                tvDesc.setText(promotion.getPromotionDesc());
            } else if (promotion.getPromotionType() == 9) {
                llActive.setVisibility(View.VISIBLE);
                tvTag.setText("一口价");
                tvDesc.setText(promotion.getPromotionDesc());
            }
        } else {
            llActive.setVisibility(View.GONE);
        }

        //发现更多
        tvGet.setOnClickListener(v -> {
            // Types 2, 3 and 9 open SubtractActivity with the promotion's id, description and
            // type, plus the picture of the group's first item, so the group needs at least one
            // item. Type 7 opens a special commodity page. Other types only record the click.
            if (promotion != null) {
                switch (promotion.getPromotionType()) {
                    case 2:
                    case 3:
                    case 9:
                        Intent intent = new Intent(mContext, SubtractActivity.class);
                        intent.putExtra("promotionId", promotion.getPromotionId());
                        intent.putExtra("description", promotion.getPromotionDesc());
                        intent.putExtra("promotionType", promotion.getPromotionType());
                        intent.putExtra("commodityUrl", validPartitionBean.getCartItems().get(0).getPicUrl());
                        mContext.startActivity(intent);
                        break;
                    case 7:
                        DecorationClickProxy.getInstance().jumpSpecialCommodity(mContext, 1, "", false);
                        break;
                }
            }
            // The click is recorded even when the group has no promotion.
            ZhugeSDK.getInstance().track(mContext, "cart_promotion_click");
        });

    }

    private void initDeleteMenu(SwipeRecyclerView shop, ShoppingCartBean.ValidPartitionBean validPartitionBean) {
        // Every nested row gets one right-side delete item, 70dp wide and as tall as the row.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackground(R.color.color_red)
                    .setImage(R.drawable.icon_msg_dele_new)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        };
        // The swiped row's menu is closed first. Then a cart event is posted on the default RxBus,
        // holding eventType 2 and the tapped row's item id under itemCartIds.
        OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", Integer.valueOf(2)).set("itemCartIds", validPartitionBean.getCartItems().get(adapterPosition).getItemId())));
            ZhugeSDK.getInstance().track(mContext, "cart_commodity_delete_click");
        };

        shop.setSwipeMenuCreator(mSwipeMenuCreator);
        shop.setOnItemMenuClickListener(onItemMenuClickListener);
    }
}
