/*
 * Shows coupon cards in one column of a vlayout page, each card with a horizontal row of
 * commodities. Each bind runs dealWithCouponStatus, which styles the card by the coupon's status,
 * starts a countdown for coupons not yet started, and sets what the button does: open goods or
 * claim the coupon. A countdown reaching zero, a claim result, or a click after the send end time
 * changes the status through notifyStatus. notifyStatus writes the status into the shared entity
 * and sends a payload change, so only the status step runs again. Countdowns, their holders and
 * the commodity layout managers live in sparse arrays keyed by adapter position, and attach and
 * detach listeners stop and restart the countdowns.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.List;

public class CouponAdapter extends DelegateAdapter.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * Null until setList(); getItemCount() then reports 0. Entries and their coupon entity may be
     * null, and such entries are skipped when binding.
     */
    private List<DecorationCouponEntity> list;

    /**
     * Keyed by adapter position: the layout manager last installed for that position; a holder
     * that already holds it keeps its commodity adapter on later binds.
     */
    private SparseArray<LinearLayoutManager> layoutManagerSparseArray;

    /**
     * Read in onCreateLayoutHelper() for the background color, so it must be non-null by then.
     */
    private DecorationExtendEntity mExtendEntity;

    /**
     * One countdown per position; the entry is removed when the countdown reaches "0" or its card
     * leaves the window, so a later bind in status 0 may start a new one.
     */
    private SparseArray<CountDownTimer> timerSparseArray;

    /**
     * Holder last bound in status 0 for each position, which its countdown writes into.
     */
    private SparseArray<CouponViewHolder> timerHolderSparseArray;

    /**
     * Created on the first claim click and reused for later claims.
     */
    private CommodityRequest commodityRequest;
    /**
     * Handed to each commodity adapter built during a bind. setModule() does not rebind, so only
     * later binds pick up a new value.
     */
    private DecorationEntity.DecorationModule module;

    public CouponAdapter(DecorationExtendEntity extendEntity) {
        mExtendEntity = extendEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The layout is a single-column grid. It has getDp15() padding left and right, getDp10()
        // as both the bottom padding and the gap between cards, and the extend entity's background
        // color behind it.
        int padding = Decoration.getDp15();
        int vGap = Decoration.getDp10();
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setPaddingLeft(padding);
        gridLayoutHelper.setPaddingRight(padding);
        gridLayoutHelper.setPaddingBottom(vGap);
        gridLayoutHelper.setVGap(vGap);
        gridLayoutHelper.setBgColor(mExtendEntity.getBackgroundColorInt());
        return gridLayoutHelper;
    }

    /**
     * Rebinds every card.
     */
    public void setList(List<DecorationCouponEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CouponViewHolder holder = new CouponViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_coupon, parent, false));
        // The countdown holds the holder and its page: it stops when the card it writes into leaves
        // the window (the page is left, or the card removed) and starts again from the current
        // time when the card is back.
        holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // boundPosition is the position this holder last showed. When list is null,
                // getItemCount() is 0, so the first check also keeps list from being read.
                // Rerunning the status step on attach starts a new countdown for a status 0 card,
                // because detach removed the old one.
                int position = holder.boundPosition;
                if (position < getItemCount() && list.get(position) != null && list.get(position).getCouponEntity() != null) {
                    dealWithCouponStatus(list.get(position).getCouponEntity(), holder, position);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                int position = holder.boundPosition;
                CountDownTimer countDownTimer = timerSparseArray != null ? timerSparseArray.get(position) : null;
                // Cancels only when this holder is the one last registered for the position. A
                // recycled holder detaching after another holder took over its position must not
                // stop that holder's countdown.
                if (countDownTimer != null && timerHolderSparseArray.get(position) == holder) {
                    countDownTimer.cancel();
                    timerSparseArray.remove(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Recorded first, so the attach listener and the countdown callback can tell which
        // position this holder currently shows.
        holder.boundPosition = position;
        if (list != null) {
            // The timer style is set on every bind: hours and minutes in one color, seconds in
            // another, all with size 12 and the same background.
            holder.timer.initHour(R.color.tv_color_222_two, 12, R.drawable.bg_timer_white)
                    .initMinute(R.color.tv_color_222_two, 12, R.drawable.bg_timer_white)
                    .initSecond(R.color.color_d7000f, 12, R.drawable.bg_timer_white)
                    .setMarkColor(R.color.white);
            Context context = holder.itemView.getContext();

            DecorationCouponEntity couponEntity = list.get(position);
            if (couponEntity != null) {
                DecorationCouponEntity.DecorationCouponResult couponEntityCouponEntity = couponEntity.getCouponEntity();
                if (couponEntityCouponEntity != null) {
                    dealWithCouponStatus(couponEntityCouponEntity, holder, position);
                }

                // The commodity row is set up only when the entry has commodities.
                if (!ListUtils.isEmpty(couponEntity.getCommodityList())) {
                    if (layoutManagerSparseArray == null) {
                        layoutManagerSparseArray = new SparseArray<>();
                    }

                    // A holder that does not already hold the layout manager cached for this
                    // position gets a new one, with the item decoration and adapter.
                    LinearLayoutManager layoutManager = layoutManagerSparseArray.get(position);
                    if (layoutManager == null || holder.commodityRecyclerView.getLayoutManager() != layoutManager) {
                        layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.commodityRecyclerView.setLayoutManager(layoutManager);
                        layoutManagerSparseArray.put(position, layoutManager);

                        // A recycled recycler view keeps its decoration, so one is added only when
                        // none is present. Adding one per bind would stack the gaps.
                        if (holder.commodityRecyclerView.getItemDecorationCount() == 0) {
                            BaseDecoration baseDecoration = new BaseDecoration(1, Decoration.getDp10());
                            holder.commodityRecyclerView.addItemDecoration(baseDecoration);
                        }

                        // For example, a holder bound at position 2 gets manager M, stored under
                        // key 2. Binding the same holder at 2 again finds M installed and keeps
                        // its adapter. Another holder bound at 2 gets a new manager, which
                        // replaces M under key 2.
                        CouponCommodityAdapter adapter = new CouponCommodityAdapter();
                        adapter.setModule(module);
                        adapter.setList(couponEntity.getCommodityList());
                        holder.commodityRecyclerView.setAdapter(adapter);
                    }
                }
            }

        }
    }

    /**
     * 局部刷新
     */
    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With payloads, such as the position that notifyStatus sends, only the status step runs
        // again here. With none, the two-argument bind runs.
        super.onBindViewHolder(holder, position, payloads);
        if (!ListUtils.isEmpty(payloads)) {
            DecorationCouponEntity couponEntity = list.get(position);
            if (couponEntity != null) {
                DecorationCouponEntity.DecorationCouponResult couponEntityCouponEntity = couponEntity.getCouponEntity();
                if (couponEntityCouponEntity != null) {
                    dealWithCouponStatus(couponEntityCouponEntity, holder, position);
                }
            }
        } else
            onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Sets the title, the price and the condition text, then picks the look and the button text
     * from the status. It finally sets a click listener that captures this coupon, position and
     * go-use flag. Status 0 is not started, 1 is in progress, -1 is set after a successful claim,
     * 2 and 3 are ended (3 is expired), 4 is voided and 5 is sold out.
     */
    @SuppressLint("SetTextI18n")
    private void dealWithCouponStatus(DecorationCouponEntity.DecorationCouponResult couponEntityCouponEntity, CouponViewHolder holder, int position) {
        holder.couponTip.setText(couponEntityCouponEntity.getTitle());
        // Money values are formatted by BusinessUtils before being shown.
        holder.couponMoney.setText(BusinessUtils.getInstance().getPrice(couponEntityCouponEntity.getDiscountMoney()));
        // With no required amount the condition text is cleared.
        if (!TextUtils.isEmpty(couponEntityCouponEntity.getRequiredMoney())) {
            holder.couponCondition.setText("满" + BusinessUtils.getInstance().getPrice(couponEntityCouponEntity.getRequiredMoney()) + "可用");
        } else {
            holder.couponCondition.setText("");
        }
        Context context = holder.itemView.getContext();
        boolean isGoUse = false;
        // Both maps are created together. That is why the detach listener can read
        // timerHolderSparseArray once it finds timerSparseArray non-null.
        if (timerSparseArray == null) {
            timerSparseArray = new SparseArray<>();
            timerHolderSparseArray = new SparseArray<>();
        }
        switch (couponEntityCouponEntity.getStatus()) {
            case 0: //未开始
                normal(holder);
                holder.bt.setVisibility(View.GONE);
                holder.timeGroup.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = timerSparseArray.get(position);
                // The holder is recorded even when a countdown already runs, so a running
                // countdown writes into the newest holder for this position. For example, if
                // position 3 is rebound to holder B while its timer runs, the timer is kept and B
                // receives the ticks.
                timerHolderSparseArray.put(position, holder);
                if (countDownTimer == null) {
                    // The countdown runs from the real current time to the coupon's send start
                    // time and reports each tick as a string.
                    countDownTimer = TimerHelper.getInstance().startTimer
                            (TimeCenter.getRealCurrentTime(),
                                    couponEntityCouponEntity.getSendStartTime(),
                                    new BaseObserver<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            super.onNext(s);
                                            // "0" marks the end. The coupon's status becomes 1 at
                                            // its current position, found by identity, and the
                                            // timer is removed under the position it was started
                                            // at.
                                            if (s.equals("0")) {
                                                notifyStatus(positionOf(couponEntityCouponEntity), 1);
                                                timerSparseArray.remove(position);
                                            } else {
                                                CouponViewHolder timerHolder = timerHolderSparseArray.get(position);
                                                // Writes only into a holder that still shows this
                                                // position; a holder recycled to another position is
                                                // left alone.
                                                if (timerHolder != null && timerHolder.boundPosition == position) {
                                                    timerHolder.timer.setContent("", s);
                                                }
                                            }
                                        }
                                    });
                    timerSparseArray.put(position, countDownTimer);
                }
                break;
            case 1: //进行中
                normal(holder);
                holder.bt.setVisibility(View.VISIBLE);
                holder.timeGroup.setVisibility(View.GONE);
                // A coupon already received shows the received badge and a go-use button. With
                // nothing received, the button keeps the text from normal() and isGoUse stays
                // false, so a click claims.
                if (couponEntityCouponEntity.getHasReceivedNum() > 0) {
                    holder.bt.setText("去使用");
                    holder.couponReceive.setVisibility(View.VISIBLE);
                    isGoUse = true;
                }

                // A repeatable coupon that still has claims left becomes claimable again. With
                // limit 3, received 1 gives claim again, while received 3 stays go-use.
                if (couponEntityCouponEntity.isAllowedRepeat() && couponEntityCouponEntity.getHasReceivedNum() > 0 && couponEntityCouponEntity.getHasReceivedNum() < couponEntityCouponEntity.getLimitNum()) {
                    holder.couponReceive.setVisibility(View.GONE);
                    holder.bt.setText("再次领取");
                    isGoUse = false;
                }
                break;
            // Status -1 always shows go-use with the badge.
            case -1:
                normal(holder);
                holder.bt.setVisibility(View.VISIBLE);
                holder.timeGroup.setVisibility(View.GONE);
                holder.bt.setText("去使用");
                holder.couponReceive.setVisibility(View.VISIBLE);
                isGoUse = true;
                break;
            case 3://过期
            case 2:
                gray(context, holder, "已结束");
                break;
            case 4://已废弃
                gray(context, holder, "已作废");
                break;
            case 5://已抢光
                gray(context, holder, "已抢光");
                break;
        }
        // The lambda needs an effectively final copy, and this fixes the button's meaning at bind
        // time.
        boolean finalIsGoUse = isGoUse;
        holder.bt.setOnClickListener(v -> {
            // Once the real current time passes the formatted send end time, a click only moves
            // the card to status 3, at the bound position.
            long l = TimeCenter.getRealCurrentTime();
            long endTime = TimerHelper.getInstance().formatTime(couponEntityCouponEntity.getSendEndTime());
            if (l > endTime) {
                notifyStatus(position, 3);
                return;
            }
            // Clicks act only for status 1 or -1; in other states the click does nothing beyond
            // the end-time check.
            if (couponEntityCouponEntity.getStatus() == 1 || couponEntityCouponEntity.getStatus() == -1) {
                if (finalIsGoUse) {
                    // Scope type 0 opens the goods search with an empty keyword. Any other scope
                    // opens the coupon's product page, titled from the required and discount
                    // money.
                    if (couponEntityCouponEntity.getCommodityScopeType() == 0) {// 全场可用
                        UIHelper.startSearchGoods(context, "");
                    } else {
                        UIHelper.startCouponProduct(context, couponEntityCouponEntity.getId(), "满" + BusinessUtils.getInstance().getPrice(couponEntityCouponEntity.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(couponEntityCouponEntity.getDiscountMoney()));
                    }

                } else {
                    if (commodityRequest == null)
                        commodityRequest = new CommodityRequest();

                    // Claims by coupon number for the current store. On success, the card moves to
                    // -1 and shows go-use.
                    commodityRequest.getCardVoucher(new DiscountCouponModule(couponEntityCouponEntity.getCouponNo(), Constants.getStoreId()), new BaseObserver<DiscountCouponResult>() {
                        @Override
                        public void onNext(DiscountCouponResult discountCouponResult) {
                            super.onNext(discountCouponResult);
                            ToastCenter.init().showCenter("领取成功");
                            CouponAdapter.this.notifyStatus(positionOf(couponEntityCouponEntity), -1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            String message = e.getMessage();
                            ToastCenter.init().showCenter(message);
                            // With no message there is nothing to match, so the status stays as it
                            // is.
                            if (message == null) {
                                return;
                            }
                            // The text for too few coupons left maps to 5, sold out. The
                            // limit-reached text maps to 1, so the card is restyled from its
                            // received count.
                            if (message.contains("可领取数量不足")) {
                                CouponAdapter.this.notifyStatus(positionOf(couponEntityCouponEntity), 5);
                            } else if (message.contains("领取数量已达上限")) {
                                CouponAdapter.this.notifyStatus(positionOf(couponEntityCouponEntity), 1);
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Shared look for the ended, voided and sold out states; normal() puts the inflated colors and
     * backgrounds back.
     */
    private void gray(Context context, CouponViewHolder holder, String content) {
        holder.bt.setVisibility(View.VISIBLE);
        holder.timeGroup.setVisibility(View.GONE);
        holder.couponReceive.setVisibility(View.GONE);
        holder.bt.setText(content);
        // Removing the background and making the texts white is undone only by normal().
        holder.bt.setBackground(null);
        holder.couponMoney.setTextColor(context.getResources().getColor(R.color.white));
        holder.couponCondition.setTextColor(context.getResources().getColor(R.color.white));
        holder.couponMoneyPre.setTextColor(context.getResources().getColor(R.color.white));
        holder.bt.setTextColor(context.getResources().getColor(R.color.white));
        holder.rightBg.setImageResource(R.drawable.decoration_coupon_over);
        holder.parent.setBackgroundResource(R.drawable.bg_over_decoration_coupon);
    }

    private void notifyStatus(int positon, int status) {
        // The range check drops the -1 that positionOf() returns for a coupon no longer in the
        // list.
        if (list != null && positon >= 0 && positon < list.size()) {
            DecorationCouponEntity.DecorationCouponResult couponEntity = list.get(positon).getCouponEntity();
            if (couponEntity != null) {
                couponEntity.setStatus(status);
                // The position goes in as the payload, which routes the rebind through the payload
                // bind, so only the status step runs.
                notifyItemChanged(positon, positon);
            }
        }
    }

    /**
     * Puts back the look the card had when it was inflated, undoing gray().
     */
    private void normal(CouponViewHolder holder) {
        // The badge is hidden first; the status cases show it again where needed.
        holder.couponReceive.setVisibility(View.GONE);
        holder.bt.setText(holder.btText);
        holder.bt.setBackground(holder.btBackground);
        holder.bt.setTextColor(holder.btColors);
        holder.couponMoney.setTextColor(holder.moneyColors);
        holder.couponCondition.setTextColor(holder.conditionColors);
        holder.couponMoneyPre.setTextColor(holder.moneyPreColors);
        holder.rightBg.setImageDrawable(holder.rightBgDrawable);
        holder.parent.setBackground(holder.parentBackground);
    }

    /**
     * Current position of the given coupon in the list, or -1 when it is no longer there.
     */
    private int positionOf(DecorationCouponEntity.DecorationCouponResult entity) {
        for (int i = 0; list != null && i < list.size(); i++) {
            // Entries are compared by reference. After setList() with new entity objects, an old
            // callback finds nothing, gets -1, and its status change is dropped.
            if (list.get(i) != null && list.get(i).getCouponEntity() == entity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the card's views, the position it shows, and the look it had when inflated.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rightBg)
        ImageView rightBg;
        @BindView(R.id.couponReceive)
        ImageView couponReceive;
        @BindView(R.id.couponTip)
        TextView couponTip;
        @BindView(R.id.commodityRecyclerView)
        RecyclerView commodityRecyclerView;
        @BindView(R.id.couponMoney)
        TextView couponMoney;
        @BindView(R.id.couponCondition)
        TextView couponCondition;
        @BindView(R.id.bt)
        TextView bt;
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.timeGroup)
        Group timeGroup;
        @BindView(R.id.timer)
        TimeView timer;
        @BindView(R.id.couponMoneyPre)
        TextView couponMoneyPre;

        /**
         * 0 until the first bind.
         */
        int boundPosition;
        CharSequence btText;
        Drawable btBackground;
        Drawable rightBgDrawable;
        Drawable parentBackground;
        ColorStateList btColors;
        ColorStateList moneyColors;
        ColorStateList conditionColors;
        ColorStateList moneyPreColors;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inflated text, background, colors and drawables are saved before any bind can
            // gray them, so that normal() can restore them.
            btText = bt.getText();
            btBackground = bt.getBackground();
            btColors = bt.getTextColors();
            moneyColors = couponMoney.getTextColors();
            conditionColors = couponCondition.getTextColors();
            moneyPreColors = couponMoneyPre.getTextColors();
            rightBgDrawable = rightBg.getDrawable();
            parentBackground = parent.getBackground();
        }
    }
}
