/*
 * Renders one cart partition in a vlayout list that mixes promotion header rows and commodity
 * rows, choosing the row layout from each item's own type value. Selection is kept in three places
 * that the code updates together: each item's check flag, the StatusHelper singleton keyed by item
 * id, and selectMap, which holds only the ids currently selected. Selection changes are reported
 * to the bound CartSettleAdapter and OnSelectListener, while quantity changes and deletions are
 * handed to the bound CartNPresenter through one shared ShopCartDeleteDialog. The payload bind
 * overload adds a swipe-to-delete menu to commodity rows and then falls through to the full bind.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.CommodityConfig;
import app.zalletix.common.LoginManager;
import app.zalletix.common.utils.NumUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.listener.OnSelectListener;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.active.activity.SubtractActivity;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CartCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows returned by StatusHelper.dealData in the constructor, or null when the constructor got
     * null, in which case the adapter shows no rows.
     */
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list;
    /**
     * Item type values that getItemViewType returns unchanged, so the items' own type codes must
     * use these numbers.
     */
    private static final int TYPE_PROMOTIN = 0;
    private static final int TYPE_COMMODITY = 1;
    /**
     * Created on the first commodity bind and then reused for every row; its text sizes are set
     * again on each bind before use.
     */
    private PriceConfig priceConfig;
    /**
     * Pixel width and height requested for both the commodity picture and the gift picture.
     */
    private int picHw = 200;

    /**
     * One dialog shared by batch delete and swipe delete; each request replaces its listener, so
     * confirming deletes whatever the last request set up.
     */
    private ShopCartDeleteDialog mCartDeleteDialog;
    /**
     * Ids of the selected commodity rows only: checking puts an id, unchecking removes it, and
     * deselect-all clears the map; stays null when the constructor got a null list.
     */
    private HashMap<String, Boolean> selectMap;
    /**
     * Number of commodity rows; select-all is reported when selectMap holds exactly this many ids.
     */
    private int commodityNum = 0;
    private OnSelectListener selectListener;
    private CartSettleAdapter settleAdapter;
    /**
     * Computed only in the constructor; later checkbox or select-all changes do not update it.
     */
    private boolean isSelectAll = false;
    private CartNPresenter cartNPresenter;

    public void setmCartDeleteDialog(ShopCartDeleteDialog mCartDeleteDialog) {
        this.mCartDeleteDialog = mCartDeleteDialog;
    }


    public void bindP(CartNPresenter p) {
        this.cartNPresenter = p;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    private String sharePicUrl;

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public void bindSettleAdapter(CartSettleAdapter settleAdapter) {
        this.settleAdapter = settleAdapter;
    }

    /**
     * Applies one selected state to every commodity row, skipping promotion rows, and redraws the
     * whole list. Selecting puts each id into selectMap; deselecting clears the map, which also
     * drops ids of rows not in this list. When isOutSide is true the selectListener is not called,
     * so a caller that already knows about the change avoids being notified of it again. Does
     * nothing when the list is null.
     */
    public void dealSelectAll(boolean isSelect, boolean isOutSide) {
        if (list != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean datum : list) {
                if (datum.getItemType() == TYPE_COMMODITY) {
                    StatusHelper.getInstance().put(datum.getItemId(), isSelect);
                    if (selectMap != null) {
                        if (isSelect) {
                            //全选
                            selectMap.put(datum.getItemId(), true);
                        } else {
                            //全不选
                            selectMap.clear();
                        }
                    }
                    datum.setCheck(isSelect);
                }
            }
            notifyDataSetChanged();
            if (selectListener != null && !isOutSide) {
                selectListener.onSelect();
            }
        }
    }

    /**
     * 批量删除商品
     */
    public void deleteCommodity() {
        final List<String> list = getSelectIds();
        if (mCartDeleteDialog == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        mCartDeleteDialog.setListener(() -> {
            if (cartNPresenter != null) {
                cartNPresenter.deleteShopCartItems(list);
            }
        });
        // Guards against showing the same dialog a second time on repeated taps.
        if (!mCartDeleteDialog.isShowing()) {
            mCartDeleteDialog.show();
        }

    }


    /**
     * With a non-null list, dealData receives the new empty selectMap alongside the raw rows and
     * its returned list is what the adapter displays. Select-all starts true when the map's size
     * after that call equals commodityNum, e.g. 4 stored ids and commodityNum 4. With a null list
     * every field keeps its default and the adapter shows nothing.
     */
    public CartCommodityAdapter(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list, int commodityNum) {

        if (list != null) {
            selectMap = new HashMap<>();
            this.list = StatusHelper.getInstance().dealData(list, selectMap);
            this.commodityNum = commodityNum;
            isSelectAll = selectMap.size() == commodityNum;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        int dp15 = Decoration.getDp15();
        helper.setPadding(dp15, 0, dp15, 0);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_PROMOTIN) {
            holder = new CartCommodityPromotionViewHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_commodity_group_promition, parent, false));
        } else {
            holder = new CartCommodityViewHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_commodity_group, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Creates the shared delete dialog from the first row's context if none was supplied, so
        // deleteCommodity works only after a row has been bound.
        if (mCartDeleteDialog == null) {
            mCartDeleteDialog = new ShopCartDeleteDialog(context);
        }
        if (list != null) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean data = list.get(position);
            if (holder instanceof CartCommodityPromotionViewHolder) {
                CartCommodityPromotionViewHolder viewHolder = (CartCommodityPromotionViewHolder) holder;
                // Hides the divider on the first row of this adapter so the list does not start
                // with a separator.
                viewHolder.promotionDivide.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (data != null && data.getPromotionTitle() != null) {
                    ShoppingCartBean.ValidPartitionBean.PromotionBean promotionTitle = data.getPromotionTitle();
                    // A promotion id of 0 or less hides the whole header while still binding its
                    // text.
                    viewHolder.parent.setVisibility(promotionTitle.getPromotionId() > 0 ? View.VISIBLE : View.GONE);
                    viewHolder.desc.setText(promotionTitle.getPromotionDesc());
                    // Picks the tag label from the promotion type: 2 and 3 share one label, 7, 9
                    // and 1 each have their own, and any other type gets a placeholder label.
                    switch (promotionTitle.getPromotionType()) {
                        case 2:
                        case 3:
                            viewHolder.tag.setText("满减");
                            break;
                        case 7:
                            viewHolder.tag.setText("买赠");
                            break;
                        case 9:
                            viewHolder.tag.setText("一口价");
                            break;
                        case 1:
                            viewHolder.tag.setText("折扣");
                            break;
                        default:
                            viewHolder.tag.setText("暂无标签");
                            break;

                    }
                    // Types 2, 3 and 9 open SubtractActivity with the promotion id, description,
                    // type and share picture; type 7 opens the special commodity page; other types
                    // do not navigate. The analytics event is tracked for every click, including
                    // types that do not navigate.
                    viewHolder.guangGuang.setOnClickListener(view -> {
                        switch (promotionTitle.getPromotionType()) {
                            case 2:
                            case 3:
                            case 9:
                                Intent intent = new Intent(context, SubtractActivity.class);
                                intent.putExtra("promotionId", promotionTitle.getPromotionId());
                                intent.putExtra("description", promotionTitle.getPromotionDesc());
                                intent.putExtra("promotionType", promotionTitle.getPromotionType());
                                intent.putExtra("commodityUrl", sharePicUrl);
                                context.startActivity(intent);
                                break;
                            case 7:
                                DecorationClickProxy.getInstance().jumpSpecialCommodity(context, 1, "", false);
                                break;
                        }
                        ZhugeSDK.getInstance().track(context, "cart_promotion_click");
                    });
                } else {
                    // A header with no promotion data stays hidden, so a recycled header does not
                    // show stale text.
                    viewHolder.parent.setVisibility(View.GONE);
                }

            } else if (holder instanceof CartCommodityViewHolder) {
                CartCommodityViewHolder viewHolder = (CartCommodityViewHolder) holder;
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product id is sent as a string made from the item's store commodity
                        // id.
                        DecorationClickProxy.getInstance().jumpProDetail(context, data.getStoreCommodityId() + "");
                    }
                });

                Decoration.dealPic(context, data.getPicUrl(), viewHolder.commodityPic, picHw, picHw, null, null);
                viewHolder.commodityName.setMaxLines(2).setTextSize(15, 11)
                        .setTextColor(R.color.dk_color_333333, R.color.white)
                        .boldContent()
                        .create();
                // Shows the quantity from the data; the add and subtract buttons read this text
                // back as their starting value.
                viewHolder.shopItemNum.setText(String.valueOf(data.getQuantity()));
                // 拼购
                List<String> promptTexts = data.getPromptTexts();
                // Only the first prompt text is shown, and it replaces the row's bottom line with
                // its own separator.
                if (!ListUtils.isEmpty(promptTexts)) {
                    viewHolder.parentBottomLine.setVisibility(View.GONE);
                    viewHolder.tvBuyingNum.setVisibility(View.VISIBLE);
                    viewHolder.buyingNumLine.setVisibility(View.VISIBLE);
                    viewHolder.tvBuyingNum.setText(promptTexts.get(0));

                } else {
                    viewHolder.parentBottomLine.setVisibility(View.VISIBLE);
                    viewHolder.buyingNumLine.setVisibility(View.GONE);
                    viewHolder.tvBuyingNum.setVisibility(View.GONE);
                }
                // 优惠券可用标签
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = data.getPromotionInfos();
                // Shows the coupon label as soon as any promotion on the item cannot be combined
                // with a coupon; the loop stops at the first such promotion, and otherwise the
                // label stays hidden.
                viewHolder.userCoupon.setVisibility(View.GONE);
                if (!ListUtils.isEmpty(promotionInfos)) {
                    for (int promIndex = 0; promIndex < promotionInfos.size(); promIndex++) {
                        if (!promotionInfos.get(promIndex).isMultiplyCoupon()) {
                            viewHolder.userCoupon.setText("不可用券");
                            viewHolder.userCoupon.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            viewHolder.userCoupon.setVisibility(View.GONE);
                        }
                    }

                } else {
                    viewHolder.userCoupon.setVisibility(View.GONE);
                }


                // isSp marks types 4, 5 and 6, which decorate the name; isDiscount marks type 1 or
                // a type in CommodityConfig.SPECIAL_TYPE and is passed to the regular-member price
                // logic; count tallies visible tags so that at most three tags share the row.
                boolean isSp = false;
                boolean isDiscount = false;
                int count = 0;
                viewHolder.giftTag.setVisibility(View.GONE);
                viewHolder.discount.setVisibility(View.GONE);
                viewHolder.purchase.setVisibility(View.GONE);
                viewHolder.tv_only_left.setVisibility(View.GONE);
                // The minimum purchase amount must be a numeric string. A value above 0 shows its
                // tag and takes one of the three tag places, e.g. "2" shows the tag with count 1.
                if (Double.parseDouble(data.getInitPurchasesNum()) > 0) {
                    viewHolder.startPurchase.setVisibility(View.VISIBLE);
                    viewHolder.startPurchase.setText(NumUtils.formatNum(data.getInitPurchasesNum()) + "件起购");
                    count++;
                } else {
                    viewHolder.startPurchase.setVisibility(View.GONE);
                }
                if (data.getPromotionInfos() != null) {
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean d : data.getPromotionInfos()) {
                        int limit = d.getLimitBuyNum();
                        int type = d.getPromotionType();
                        boolean over = d.isOverLimitAvailable();
                        if (d.getPromotionType() == 7) {
                            viewHolder.giftTag.setVisibility(View.VISIBLE);
                            viewHolder.giftTag.setText(d.getPromotionTag());
                            count++;

                        }
                        // A discount promotion only takes a tag place when it has a corner label
                        // to show.
                        if (d.getPromotionType() == 1) {
                            if (TextUtils.isEmpty(d.getCornerLabel())) {
                                viewHolder.discount.setVisibility(View.GONE);

                            } else {
                                viewHolder.discount.setVisibility(View.VISIBLE);
                                viewHolder.discount.setText(d.getCornerLabel());
                                count++;
                            }

                        }
                        if (d.getPromotionType() == 1 || CommodityConfig.SPECIAL_TYPE.contains(d.getPromotionType())) {
                            isDiscount = true;
                        }

                        // A negative limit, or three tags already visible, skips the
                        // purchase-limit handling for this promotion. Otherwise a positive limit
                        // takes a tag place, and dealPurchase is still called for a limit of 0.
                        // The check uses the count reached so far in loop order, so tags added by
                        // later promotions do not hide an earlier limit.
                        if (limit < 0 || count >= 3) {

                        } else {
                            if (limit > 0) {
                                count++;

                            }
                            // 这个模块的限购
                            ShopPriceCenter.getInstance().dealPurchase(limit, type, over, viewHolder.purchase);
                        }

                        // Types 5, 6 and 4 prefix the name with decoration built from the corner
                        // label; if several match, the last one's label is what remains.
                        if (d.getPromotionType() == 5 || d.getPromotionType() == 6 || d.getPromotionType() == 4) {
                            isSp = true;
                            viewHolder.commodityName
                                    .setContent(CommodityDealProxy.getDefault().hookDealDecorationText(viewHolder.commodityName, d.getCornerLabel()), data.getCommodityName());
                        }
                    }
                }
                // The low-stock label appears only for a stock of 1 to 5 and only while fewer than
                // three tags are shown, e.g. start-purchase, gift and discount tags (count 3) hide
                // it even at a stock of 2.
                if (data.getMaxStock() <= 5 && data.getMaxStock() > 0 && count < 3) {
                    viewHolder.tv_only_left.setVisibility(View.VISIBLE);
                    viewHolder.tv_only_left.setText("仅剩" + data.getMaxStock() + "件");
                } else {
                    viewHolder.tv_only_left.setVisibility(View.GONE);
                }
                // Rows without a decorated name still call setContent with an empty prefix, which
                // overwrites any decoration left by a recycled row.
                if (!isSp) {
                    viewHolder.commodityName.setContent("", data.getCommodityName());
                }
                if (StringUtils.isEmpty(data.getSpecDesc())) {
                    viewHolder.commodityDescription.setVisibility(View.GONE);
                } else {
                    viewHolder.commodityDescription.setVisibility(View.VISIBLE);
                    viewHolder.commodityDescription.setText(data.getSpecDesc());
                }
                if (priceConfig == null) {
                    priceConfig = new PriceConfig();
                }
                priceConfig.setOriginalPriceUnderlineTextSize(13f);
                priceConfig.setOriginalPriceTextSize(12f);
                viewHolder.commodityPrice.setPriceSize(14, 19, 14);
                // The logged-in user info and its VIP type must be present, since both are
                // dereferenced without a check.
                LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
                int vipType = userInfo.getVipType().getVipType();
                // Sales and posted prices are set first so that a VIP type outside 1 to 3 still
                // shows them without further styling.
                viewHolder.commodityPrice.setText(data.getPriceMap().getSalesPrice());
                viewHolder.commodityPrice.setSourceText(data.getPriceMap().getPostedPrice());
                switch (vipType) {
                    case 1:
                        //普通用户 黄金 白金vip的显示
                        ShopPriceCenter.getInstance().dealOrdinary(data.isIsPromotion(), data.getPriceMap().getSalesPrice(),
                                data.getPriceMap().getPostedPrice(), data.getPriceMap().getPlatinumVipPrice(), viewHolder.commodityPrice, isDiscount, priceConfig);
                        break;
                    case 2:
                        //白金vip
                        ShopPriceCenter.getInstance().dealBJ(data.getPriceMap().getSalesPrice(),
                                data.getPriceMap().getPostedPrice(), viewHolder.commodityPrice, priceConfig);
                        break;
                    case 3:
                        //黄金vip
                        ShopPriceCenter.getInstance().dealHJ(data.getPriceMap().getSalesPrice(),
                                data.getPriceMap().getPostedPrice(), viewHolder.commodityPrice, priceConfig);
                        break;
                    default:
                        break;
                }

                // Removes the old listener before setting the state, otherwise the listener left
                // from a recycled row would fire and change the wrong item's selection.
                viewHolder.check.setOnCheckedChangeListener(null);
                viewHolder.check.setChecked(data.isCheck());
                viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Records the change in the item flag, the StatusHelper store and
                        // selectMap; putting and then removing on uncheck leaves only selected ids
                        // in the map. The row index is the one captured at bind time.
                        list.get(position).setCheck(b);
                        StatusHelper.getInstance().put(data.getItemId(), b);
                        if (selectMap != null) {
                            selectMap.put(data.getItemId(), b);
                            if (!b) {
                                selectMap.remove(data.getItemId());
                            }
                            checkData();
                        }
                    }
                });
                // Starts from the displayed quantity and only sends a request when the new amount
                // stays within stock, e.g. a shown 5 with stock 5 gives 6 and a stock warning
                // instead. The displayed number is not changed here.
                viewHolder.shopItemAdd.setOnClickListener(v -> {
                    int num = Integer.parseInt(viewHolder.shopItemNum.getText().toString());
                    num++;
                    if (num > data.getMaxStock()) {
                        ToastCenter.init().showCenter("库存不足");
                    } else {
                        dealAddOrSub(data.getItemId(), num, data.getStoreId());
                    }
                });
                // The minimum purchase amount must parse as a whole number here. At or below it a
                // warning is shown, e.g. minimum 2 with a shown 2; with a shown 3 the request asks
                // for 2.
                viewHolder.subtract.setOnClickListener(v -> {

                    int num = Integer.parseInt(viewHolder.shopItemNum.getText().toString());
                    if (num <= Integer.valueOf(data.getInitPurchasesNum())) {
                        ToastCenter.init().showCenter("当前商品低于起购件数,无法减少");
                        return;
                    }
                    num--;
                    if (num >= 0) {
                        dealAddOrSub(data.getItemId(), num, data.getStoreId());
                    }
                });
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = data.getGiftDetailVos();

                // Only the first gift is shown; an empty list or a null first gift hides the gift
                // area.
                if (ListUtils.isEmpty(giftDetailVos)) {
                    viewHolder.giftLayout.setVisibility(View.GONE);
                } else {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = giftDetailVos.get(0);
                    if (giftBean != null) {
                        viewHolder.giftLayout.setVisibility(View.VISIBLE);
                        viewHolder.giftLayout.setOnClickListener(v -> {
                            // A gift without a store commodity id is not clickable through to a
                            // detail page.
                            if (!TextUtils.isEmpty(giftBean.getStoreCommodityId())) {
                                DecorationClickProxy.getInstance().jumpProDetail(context, giftBean.getStoreCommodityId());
                            }
                        });
                        viewHolder.giftName.setMaxLines(2).setTextSize(15, 11)
                                .setTextColor(R.color.dk_color_333333, R.color.white)
                                .boldContent()
                                .create();
                        viewHolder.quantity.setText("x" + giftBean.getAmount());
                        CommodityDealProxy.getDefault().hookDealDecorationText(viewHolder.giftName, giftBean.getLabel());
                        // The gift name is shown with its label as the prefix, after the label has
                        // been passed to the decoration hook.
                        viewHolder.giftName.setContent(giftBean.getLabel(), giftBean.getGiftName());
                        Decoration.dealPic(context, giftBean.getPictureUrl(), viewHolder.giftIcon, picHw, picHw, null, null);
                        viewHolder.giftPrice.setTextSize(14, 14, 19, 14);
                        viewHolder.giftPrice.setOrientation(LinearLayout.HORIZONTAL);
                        viewHolder.giftPrice.setOriginalPriceMargin(0, 0, 0, 0);
                        viewHolder.giftPrice.setText(giftBean.getFinalPrice());
                        viewHolder.giftPrice.setVipNormal();
                        viewHolder.giftPrice.setSourceText(giftBean.getSourcePrice());
                        viewHolder.giftPrice.getSourceText().getPaint().setAntiAlias(true);//抗锯齿
                        // Gives the gift's original price a strike-through line.
                        viewHolder.giftPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        viewHolder.giftLayout.setVisibility(View.GONE);
                    }
                }
                // Draws the corner badges on the commodity picture from the item's tags.
                CommodityDealProxy.getDefault().dealSubscript(viewHolder.commodityPicSub, data.getCommodityTags());
            }
        }
    }

    /**
     * Returns a new list of the selected ids, in the map's iteration order rather than row order;
     * it is empty when selectMap is null.
     */
    public List<String> getSelectIds() {
        final List<String> list = new ArrayList<>();
        if (selectMap != null) {
            final Set<String> strings = selectMap.keySet();
            list.addAll(strings);
        }
        return list;
    }

    /**
     * Selected commodity rows read from the items' own check flags, in row order; promotion rows
     * are never included.
     */
    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> getSelectItem() {
        final List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> slist = new ArrayList<>();
        if (list != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean : list) {
                if (itemsBean.getItemType() == TYPE_COMMODITY && itemsBean.isCheck()) {
                    slist.add(itemsBean);
                }
            }
        }
        return slist;
    }

    /**
     * Builds a quantity change request for one item and passes it to the presenter; without a
     * bound presenter the tap has no effect.
     */
    private void dealAddOrSub(String id, int num, int storeId) {
        ModityCartShopModule m = new ModityCartShopModule();
        m.setItemId(id);
        m.setQuantity(num);
        m.setStoreId(storeId);
        if (cartNPresenter != null)
            cartNPresenter.changeShopItemCount(m, true);
    }

    /**
     * Tells the settle area whether every commodity is now selected, e.g. 3 ids against a
     * commodityNum of 3 ticks its select-all box, then notifies the selectListener.
     */
    private void checkData() {
        if (selectMap != null) {
            if (settleAdapter != null) {
                settleAdapter.selectAllCheckBox(selectMap.size() == commodityNum);
            }
        }
        if (selectListener != null) {
            selectListener.onSelect();
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With no list the framework default is used, but getItemCount is then 0 so no row asks
        // for a type.
        return list != null ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof CartCommodityViewHolder) {
            CartCommodityViewHolder viewHolder = (CartCommodityViewHolder) holder;
            View itemView = viewHolder.itemView;
            if (itemView instanceof SwipeMenuLayout) {
                Context context = itemView.getContext();
                //右侧删除视图
                SwipeMenuItem deleteItem = initDeleteMenu(context);
                if (deleteItem != null) {
                    SwipeMenuLayout swipeLayout = (SwipeMenuLayout) itemView;
                    SwipeMenu rightMenu = new SwipeMenu(swipeLayout);
                    rightMenu.addMenuItem(deleteItem);
                    OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                            // Closes the swipe menu before the confirmation appears.
                            menuBridge.closeMenu();
                            if (mCartDeleteDialog == null) {
                                mCartDeleteDialog = new ShopCartDeleteDialog(context);
                            }
                            // Deletes only this row's item, looked up by the position captured
                            // when the menu was built.
                            mCartDeleteDialog.setListener(() -> {
                                if (cartNPresenter != null && list != null) {
                                    final List<String> strings = new ArrayList<>();
                                    strings.add(list.get(position).getItemId());
                                    cartNPresenter.deleteShopCartItems(strings);
                                }
                            });
                            if (!mCartDeleteDialog.isShowing()) {
                                mCartDeleteDialog.show();
                            }
                        }
                    };
                    SwipeMenuView rightMenuView = (SwipeMenuView) swipeLayout.getChildAt(1);
                    if (rightMenu.hasMenuItems()) {
                        // Recreating the menu on each bind replaces the view and click listener a
                        // recycled holder kept from its previous row.
                        rightMenuView.setOrientation(rightMenu.getOrientation());
                        rightMenuView.createMenu(viewHolder, rightMenu, swipeLayout, -1, menuClickListener);
                    } else if (rightMenuView.getChildCount() > 0) {
                        rightMenuView.removeAllViews();
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * A delete button 70 dp wide and as tall as the row, with a red background and a delete icon.
     */
    private SwipeMenuItem initDeleteMenu(Context context) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        return new SwipeMenuItem(context)
                .setBackground(R.color.color_red)
                .setImage(R.drawable.icon_msg_dele_new)
                .setWidth(width)
                .setHeight(height);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }


    /**
     * Each commodity row is an item_cart_commodity_group container with the commodity content
     * inflated inside its swipe_content view.
     */
    class CartCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityDescription)
        TextView commodityDescription;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.iv_item_add)
        ImageView shopItemAdd;
        @BindView(R.id.tv_item_num)
        TextView shopItemNum;
        @BindView(R.id.addSubLayout)
        LinearLayout addSubLayout;
        @BindView(R.id.parentBottomLine)
        View parentBottomLine;
        @BindView(R.id.item)
        ConstraintLayout item;
        @BindView(R.id.userCoupon)
        TextView userCoupon;
        @BindView(R.id.giftTag)
        TextView giftTag;
        @BindView(R.id.discount)
        TextView discount;
        @BindView(R.id.purchase)
        TextView purchase;
        @BindView(R.id.iv_item_subtract)
        ImageView subtract;
        @BindView(R.id.tv_only_left)
        TextView tv_only_left;
        @BindView(R.id.startPurchase)
        TextView startPurchase;

        @BindView(R.id.commodityGifName)
        DecorationTextView giftName;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.commodityGifPic)
        ImageView giftIcon;
        @BindView(R.id.commodityGifPrice)
        PriceTagsView giftPrice;
        @BindView(R.id.buyGifItem)
        ConstraintLayout giftLayout;
        @BindView(R.id.purchaseLayout)
        RelativeLayout purchaseLayout;
        @BindView(R.id.tvBuyingNum)
        TextView tvBuyingNum;
        @BindView(R.id.buyingNumLine)
        View buyingNumLine;

        public CartCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inner commodity layout must be added before ButterKnife binds, because most
            // bound views live in it; without it the required bindings would not be found.
            ViewGroup parent = itemView.findViewById(R.id.swipe_content);
            View v = Decoration.createView(parent.getContext(), R.layout.item_cart_commodity, parent, false);
            parent.addView(v);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a promotion header row, bound straight from
     * item_cart_commodity_group_promition.
     */
    class CartCommodityPromotionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.guang_guang)
        TextView guangGuang;
        @BindView(R.id.promotionDivide)
        View promotionDivide;

        public CartCommodityPromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
