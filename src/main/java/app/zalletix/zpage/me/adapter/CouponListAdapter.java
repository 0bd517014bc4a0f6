/*
 * Feeds a RecyclerView with coupon rows split into two groups: usable entries and a second group
 * shown only after the fold row is tapped. addList sorts incoming beans by isUseStore() into
 * validList or expiryList. The first time a non-store bean arrives, it appends one fold marker
 * bean to validList, then rebuilds dataList, the list actually displayed, from validList.
 * getItemCount and getItemViewType add a trailing footer once addFooter sets isNoMore, or a single
 * empty-view row when dataList is empty and showEmptyView is set. onBindViewHolder picks row
 * styling from isPast and couponType, so setIsPast and setMark should run before rows bind.
 */
package app.zalletix.zpage.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; TYPE_SHOP and TYPE_FOLD are also written into each bean's itemType, which
     * getItemViewType reads back for rows inside dataList.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_FOLD = 1;
    private static final int TYPE_FOO = 2;
    private static final int TYPE_EMPTY = 3;
    /**
     * Chooses between the two top-level styling branches in onBindViewHolder; while false, every
     * coupon row gets the "已过期" button text and the past backgrounds.
     */
    private boolean isPast = false;
    /**
     * Set through setMark; with isPast true only the values 1 and 0 are handled, and any other
     * value leaves the recycled row's colors, backgrounds and button as they were.
     */
    private int couponType;
    /**
     * Holds beans whose isUseStore() is false; they reach dataList only when the fold row is
     * expanded.
     */
    private List<CouponResult.ListBean> expiryList = new ArrayList<>();
    private List<CouponResult.ListBean> validList = new ArrayList<>();
    /**
     * The rows actually shown; it is always rebuilt from validList, optionally followed by
     * expiryList, and is never filled directly by callers.
     */
    private List<CouponResult.ListBean> dataList = new ArrayList<>();
    /**
     * Keeps the fold marker to one per load: once set, later addList pages add no further marker
     * until clear resets it.
     */
    private boolean hasExired = false;
    /**
     * Tracks whether expiryList is currently appended to dataList, so the fold row's click can
     * toggle between the two states.
     */
    private boolean isExpand = false;
    /**
     * When true, getItemCount reserves one extra position after dataList for the footer row.
     */
    private boolean isNoMore = false;
    private boolean showEmptyView = false;

    /**
     * Counts taps on the use button per coupon number; created lazily on the first tap.
     */
    private HashMap<String,Object> map;

    /**
     * Appends a page rather than replacing: validList and expiryList accumulate across calls until
     * clear runs.
     */
    public void addList(List<CouponResult.ListBean> datas) {
        boolean isNeedAddExpiryTitle = false;
        for (int i = 0; i < datas.size(); i++) {
            CouponResult.ListBean listBean = datas.get(i);
            // Both branches tag the bean as TYPE_SHOP, so store and non-store coupons share one
            // row layout and differ only in the list they join.
            if (listBean.isUseStore()) {
                listBean.setItemType(TYPE_SHOP);
                validList.add(listBean);
            } else {
                isNeedAddExpiryTitle = true;
                listBean.setItemType(TYPE_SHOP);
                expiryList.add(listBean);
            }
        }
        // Example: page one holds a non-store bean, so the marker lands at the end of validList.
        // Store beans from page two are then appended after the marker, because validList only
        // grows at its tail.
        if (isNeedAddExpiryTitle && !hasExired) {
            hasExired = true;
            CouponResult.ListBean listBean = new CouponResult.ListBean();
            listBean.setItemType(TYPE_FOLD);
            validList.add(listBean);
        }
        // dataList is rebuilt from validList alone, so expiry entries appear again only through
        // the fold row's click handler.
        dataList.clear();
        dataList.addAll(validList);
        notifyDataSetChanged();
    }

    /**
     * Guarded by isNoMore so that repeated calls insert the footer once.
     */
    public void addFooter() {
        if (!isNoMore) {
            isNoMore = true;
            // The footer sits at index dataList.size(). With an empty dataList, getItemCount
            // ignores isNoMore, so no insertion is announced.
            if (!ListUtils.isEmpty(dataList)) {
                notifyItemInserted(dataList.size());
            }
        }
    }

    /**
     * Resets the accumulated lists and flags before a reload. dataList and isExpand are left as
     * they are, and no change is notified; the next addList rebuilds dataList from validList.
     */
    public void clear() {
        this.hasExired = false;
        this.isNoMore = false;
        if (!ListUtils.isEmpty(validList)) {
            validList.clear();
        }
        if (!ListUtils.isEmpty(expiryList)) {
            expiryList.clear();
        }
    }

    public void setIsPast(boolean isPast) {
        this.isPast = isPast;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside dataList take the bean's own itemType. A bean whose type is neither
        // TYPE_SHOP nor TYPE_FOLD falls through to the checks below.
        if (position < dataList.size()) {
            if (dataList.get(position).getItemType() == TYPE_SHOP) {
                return TYPE_SHOP;
            } else if (dataList.get(position).getItemType() == TYPE_FOLD) {
                return TYPE_FOLD;
            }
        }
        // Example: three beans with isNoMore set give a count of 4, so position 3 is TYPE_FOO.
        // With an empty dataList and showEmptyView set, position 0 is TYPE_EMPTY. The base method
        // returns 0, which equals TYPE_SHOP.
        return isEmptyPosition(position) ? TYPE_EMPTY : isNoMore ? (getItemCount() - 1 == position ? TYPE_FOO : super.getItemViewType(position)) : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example: five beans and no footer give 5, and five beans with a footer give 6. An empty
        // list gives 1 if showEmptyView is set, otherwise 0.
        return !ListUtils.isEmpty(dataList) ? (isNoMore ? dataList.size() + 1 : dataList.size()) : (showEmptyView ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than shop, fold or footer gets the empty holder. The shop layout is
        // inflated through the two-argument createView, without the parent.
        return viewType == TYPE_SHOP ? new ShopViewHolder(Decoration.createView(parent.getContext(), R.layout.item_my_coupon_voucher)) : (
                viewType == TYPE_FOLD ? new ViewHolder(Decoration.createView(parent.getContext(), R.layout.coupon_view, parent, false)) :
                        (
                                viewType == TYPE_FOO ? new ViewHolderMore(Decoration.createView(parent.getContext(), R.layout.coupon_view_more, parent, false)) :
                                        (new ViewHolderEmpty(Decoration.createView(parent.getContext(), R.layout.empty_common_nothing, parent, false)))
                        )
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder row needs no binding, so it is skipped entirely.
        if (!isEmptyPosition(position)) {
            if (holder instanceof ShopViewHolder) {
                CouponResult.ListBean bean = dataList.get(position);
                ShopViewHolder viewHolder = (ShopViewHolder) holder;
                Context mContext = viewHolder.itemView.getContext();
                // Resets the details toggle state. The setTextView listeners cast this tag to
                // boolean, and a recycled holder may still carry true from an earlier row.
                viewHolder.tvDetails.setTag(false);
                // Only send type 8 shows the "导购派券" badge; every other value hides it, which also
                // clears the badge left on a recycled row.
                switch (bean.getCouponSendTypeId()) {
                    default:
                        viewHolder.tvGiu.setVisibility(View.GONE);
                        break;
                    case 8:
                        viewHolder.tvGiu.setVisibility(View.VISIBLE);
                        viewHolder.tvGiu.setText("导购派券");
                        break;
                }

                viewHolder.tvLabel.setVisibility(StringUtils.isEmpty(bean.getLabel()) ? View.GONE : View.VISIBLE);
                viewHolder.tvLabel.setText(bean.getLabel());

                if (isPast) {
                    if (couponType == 1) {
                        if (bean.isUseStore()) {
                            // vipScopeType 2 selects the white-background palette and the
                            // two-argument setTextView with the icon_pull_down arrows. Any other
                            // value uses the normal palette with the "_1" arrows.
                            if (bean.getVipScopeType() == 2) {
                                viewHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_white_left);
                                viewHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_white_right);
                                viewHolder.tvCouponNumber.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.tvScope.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                viewHolder.tvRequiredMoney.setTextColor(mContext.getResources().getColor(R.color.white));
                                viewHolder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                                viewHolder.newMark.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.white));
                                viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.white));
                                viewHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_33_33_22p);
                                viewHolder.btnUse.setTextColor(mContext.getResources().getColor(R.color.white));
                                viewHolder.tvDetails.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(viewHolder.tvDetails.getContext(), R.drawable.icon_pull_down);
                                viewHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                                setTextView(viewHolder.tvDetails, viewHolder.llHint);
                                viewHolder.line.setBackgroundResource(R.drawable.bg_4d_ff);
                            } else {
                                viewHolder.llLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left_money);
                                viewHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_normal_right);
                                viewHolder.tvCouponNumber.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_black));
                                viewHolder.tvScope.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                viewHolder.tvRequiredMoney.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                                viewHolder.newMark.setTextColor(mContext.getResources().getColor(R.color.color_black));
                                viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                viewHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
                                viewHolder.btnUse.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                                // Only this palette sets an llHint background; the vipScopeType 2
                                // branch leaves whatever background the recycled view had.
                                viewHolder.llHint.setBackgroundColor(mContext.getResources().getColor(R.color.tv_fef3));
                                viewHolder.tvDetails.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
                                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(viewHolder.tvDetails.getContext(), R.drawable.icon_pull_down_1);
                                viewHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                                setTextView(viewHolder.tvDetails, viewHolder.llHint, null);
                                viewHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                            }
                            // Re-enabled because the non-store branch below disables the button,
                            // and holders are reused across rows.
                            viewHolder.btnUse.setEnabled(true);
                            // Scope types 3 and 4 open the coupon product page, titled with the
                            // same "满…减…" text shown on the row. Any other scope goes to the
                            // second-class page, which requires the row's context to be an
                            // Activity for the cast.
                            viewHolder.btnUse.setOnClickListener(view -> {
                                if (bean.getCommodityScopeType() == 3 || bean.getCommodityScopeType() == 4) {
                                    UIHelper.startCouponProduct(mContext, bean.getCouponId(), "满" + BusinessUtils.getInstance().getPrice(bean.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(bean.getDiscountMoney()));
                                } else {
                                    UIHelper.startSecondClass((Activity) mContext);
                                }

                                if(map == null){
                                    map = new HashMap<>();
                                }

                                // Example: the first tap on a coupon number stores 1, and a second
                                // tap on the same number makes it 2.
                                if (map.containsKey(bean.getCouponNo())){
                                    int value = (int) map.get(bean.getCouponNo());
                                    value+=1;
                                    map.put(bean.getCouponNo(),value);
                                }else {
                                    map.put(bean.getCouponNo(),1);
                                }

                            });
                        } else {
                            // Non-store coupons keep the "立即使用" text but get a disabled button and
                            // the past backgrounds. Their old click listener stays attached, but a
                            // disabled button does not fire it.
                            viewHolder.btnUse.setText("立即使用");
                            viewHolder.btnUse.setEnabled(false);
                            viewHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                            viewHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                            viewHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                            viewHolder.btnUse.setTextColor(mContext.getResources().getColor(R.color.white));
                            viewHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                            viewHolder.tvCouponNumber.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.tvScope.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.tvRequiredMoney.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                            viewHolder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                            viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.newMark.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                            viewHolder.tvDetails.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));

                            Drawable drawable = ShopPriceCenter.getInstance().getDrawable(viewHolder.tvDetails.getContext(),
                                    R.drawable.icon_pull_down_1);
                            viewHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                            setTextView(viewHolder.tvDetails, viewHolder.llHint, null);
                        }
                    } else if (couponType == 0) {
                        // This branch and the isPast false branch change only backgrounds and the
                        // button. Text colors stay as a recycled holder last had them.
                        viewHolder.btnUse.setText("已使用");
                        viewHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                        viewHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                        viewHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                        viewHolder.btnUse.setTextColor(mContext.getResources().getColor(R.color.white));
                        setTextView(viewHolder.tvDetails, viewHolder.llHint, null);
                        viewHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                    }
                } else {
                    viewHolder.btnUse.setText("已过期");
                    viewHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                    viewHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                    viewHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                    viewHolder.btnUse.setTextColor(mContext.getResources().getColor(R.color.white));
                    setTextView(viewHolder.tvDetails, viewHolder.llHint, null);
                    viewHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                }
                // The fields below are filled for every coupon row, whatever styling branch ran
                // above.
                viewHolder.tvCouponNumber.setText("券号：" + bean.getCouponDetailNo());
                viewHolder.tvScope.setText("适用范围：可购买" + bean.getCommodityScopeName() + "使用");
                viewHolder.newMark.setVisibility(StringUtils.isEmpty(bean.getRemark()) ? View.INVISIBLE : View.VISIBLE);
                viewHolder.newMark.setText(bean.getRemark());
                viewHolder.tvDate.setText(bean.getStartTime() + "-" + bean.getEndTime());
                // Falls back to "购买" plus the scope name when the coupon has no name of its own.
                viewHolder.tvName.setText(StringUtils.isEmpty(bean.getCouponName()) ? "购买" + bean.getCommodityScopeName() : bean.getCouponName());
                // Built from the required and discount amounts, each passed through getPrice,
                // joined as "满" + required + "减" + discount.
                viewHolder.tvRequiredMoney.setText("满" + BusinessUtils.getInstance().getPrice(bean.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(bean.getDiscountMoney()));
                viewHolder.tvPrice.setText(BusinessUtils.getInstance().getPrice(bean.getDiscountMoney()));

                // Store scope 0 clears the click listener and icon so that a recycled row cannot
                // open the store list. A value other than 0 or 1 leaves the previous row's text,
                // listener and icon in place.
                if (bean.getStoreScopeType() == 0) {
                    viewHolder.tvRange.setText("适用门店：全部门店");
                    viewHolder.tvRange.setOnClickListener(null);
                    viewHolder.tvRange.setCompoundDrawables(null, null, null, null);
                } else if (bean.getStoreScopeType() == 1) {
                    viewHolder.tvRange.setText("适用门店：指定门店");
                    // Opens the list of stores that accept this coupon, keyed by the coupon's id.
                    viewHolder.tvRange.setOnClickListener(v -> RangeStoreActivity.start(mContext, bean.getCouponId()));
                    viewHolder.tvRange.setCompoundDrawables(null, null, ShopPriceCenter.getInstance().getDrawable(viewHolder.tvRange.getContext(), R.drawable.icon_coupon_applyshop), null);
                }
            } else if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Expanding appends expiryList after the current rows, which already end with this
                // fold row. Collapsing rebuilds dataList from validList only. Both call
                // notifyDataSetChanged, so positions are recomputed from scratch.
                viewHolder.tvExpiry.setOnClickListener(v -> {
                    if (!isExpand) {//扩展
                        isExpand = true;
                        viewHolder.tvExpiry.setCompoundDrawables(null, null, ShopPriceCenter.getInstance().getDrawable(viewHolder.tvExpiry.getContext(), R.drawable.icon_pull_up_1), null);
                        dataList.addAll(expiryList);
                        notifyDataSetChanged();
                    } else {
                        isExpand = false;
                        viewHolder.tvExpiry.setCompoundDrawables(null, null, ShopPriceCenter.getInstance().getDrawable(viewHolder.tvExpiry.getContext(), R.drawable.icon_pull_down_1), null);
                        dataList.clear();
                        dataList.addAll(validList);
                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof ViewHolderMore) {
                ViewHolderMore viewHolderMore = (ViewHolderMore) holder;
                // The footer only forces its text visible; it carries no data.
                viewHolderMore.tvMore.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * True only for position 0 while the list is empty and the empty view is enabled, matching the
     * single row getItemCount reserves for that case.
     */
    public boolean isEmptyPosition(int position) {
        int dataCount = dataList != null ? dataList.size() : 0;
        return position == 0 && showEmptyView && dataCount == 0;
    }

    /**
     * Notifies only on an actual change, so repeated calls with the same value do not redraw the
     * list.
     */
    public void showEmptyView(boolean isShow) {
        if (isShow != showEmptyView) {
            this.showEmptyView = isShow;
            notifyDataSetChanged();
        }
    }

    /**
     * Toggles the hint panel and swaps the arrow icon, using the view's tag as the open/closed
     * state. The tag must already hold a Boolean, which onBindViewHolder sets before calling this.
     */
    private void setTextView(TextView tvDetails, RelativeLayout llHint) {
        tvDetails.setOnClickListener(view -> {
            boolean tag = (boolean) tvDetails.getTag();
            if (tag) {
                llHint.setVisibility(View.GONE);
                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(tvDetails.getContext(), R.drawable.icon_pull_down);
                tvDetails.setCompoundDrawables(null, null, drawable, null);
                tvDetails.setTag(false);
            } else {
                llHint.setVisibility(View.VISIBLE);
                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(tvDetails.getContext(), R.drawable.icon_pull_up);
                tvDetails.setCompoundDrawables(null, null, drawable, null);
                tvDetails.setTag(true);
            }
        });
    }

    /**
     * Same toggle as the two-argument form, but with the icon_pull_down_1 and icon_pull_up_1
     * arrows used by the non-white palettes.
     */
    private void setTextView(TextView tvDetails, RelativeLayout llHint, TextView text) {
        tvDetails.setOnClickListener(view -> {
            boolean tag = (boolean) tvDetails.getTag();
            if (tag) {
                llHint.setVisibility(View.GONE);
                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(tvDetails.getContext(), R.drawable.icon_pull_down_1);
                tvDetails.setCompoundDrawables(null, null, drawable, null);
                tvDetails.setTag(false);
            } else {
                llHint.setVisibility(View.VISIBLE);
                Drawable drawable = ShopPriceCenter.getInstance().getDrawable(tvDetails.getContext(), R.drawable.icon_pull_up_1);
                tvDetails.setCompoundDrawables(null, null, drawable, null);
                tvDetails.setTag(true);
            }
        });
    }

    /**
     * Stores the value read as couponType in onBindViewHolder; call it before the rows bind so
     * that they pick the matching styling branch.
     */
    public void setMark(int couponType) {
        this.couponType = couponType;
    }

    /**
     * Holder for the fold row; its tvExpiry receives the expand/collapse listener in
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvExpiry)
        TextView tvExpiry;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the footer row appended after dataList once isNoMore is set.
     */
    static class ViewHolderMore extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMore)
        TextView tvMore;

        ViewHolderMore(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single placeholder row; nothing is bound to it.
     */
    static class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public ViewHolderEmpty(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Its fields are bound by ButterKnife from item_my_coupon_voucher. It declares its own
     * itemView field, which hides the inherited one, so viewHolder.itemView in onBindViewHolder
     * refers to this bound LinearLayout.
     */
    static
    class ShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.llLeft)
        LinearLayout llLeft;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_new_mark)
        TextView newMark;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGiu)
        TextView tvGiu;
        @BindView(R.id.tvRequiredMoney)
        TextView tvRequiredMoney;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.btnUse)
        Button btnUse;
        @BindView(R.id.llRight)
        LinearLayout llRight;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvCouponNumber)
        TextView tvCouponNumber;
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvScope)
        TextView tvScope;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.tvRange)
        TextView tvRange;
        @BindView(R.id.llHint)
        RelativeLayout llHint;

        ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must follow the super call, since the views are looked up inside the
            // itemView passed here.
            ButterKnife.bind(this, itemView);
        }
    }
}
