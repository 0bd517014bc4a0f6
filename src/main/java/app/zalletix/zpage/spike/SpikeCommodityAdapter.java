/*
 * Shows a flash-sale list in a RecyclerView as one countdown header at position 0 followed by one
 * row per commodity, so each row position is its list index plus one. A single status value drives
 * the header text, the price style, the sold-count label and the add-to-cart button of every row;
 * it is set directly, from a promotion entity, or by the countdown itself. The header starts one
 * shared timer: when the start countdown reaches zero it moves status to 2 and starts the end
 * countdown, and when that reaches zero it moves status to 4. Each such change is forwarded to
 * SpikeActivity when it hosts the list, and statuses 3 and 4 also fire the finish observer.
 */
package app.zalletix.zpage.spike;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.CardAnim;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpikeCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Commodities shown after the header; null is allowed and leaves only the header.
     */
    private List<CategoryCommoditiesResult.ListBean> list;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Size requested for every commodity picture, used for both width and height.
     */
    private int picHw = 220;
    /**
     * Read by every bind: as the header switch uses it, 1 is before the start, 2 is while running,
     * and 3 or 4 are ended; it starts at 1.
     */
    private int status = 1;


    private static final int TYPE_TIME = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * The one timer this adapter keeps; null means none is running, which is the only case in
     * which dealPre and dealIng start one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Supplies the start and end times for the countdown; while it is null the header binds
     * nothing.
     */
    private PromotionEntity entity;
    private RequestOptions requestOptions;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Passed unchanged to SpikeActivity.notifyTitle with each status change.
     */
    private int index;

    public SpikeCommodityAdapter(int index) {
        this.index = index;
    }

    /**
     * Keeps a reference to the given list and redraws everything; a later addList appends to that
     * same list object.
     */
    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    /**
     * The range matches getItemCount, so with 8 commodities positions 0 to 8 are marked, and the
     * non-null payload sends them through the payload bind.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyItemRangeChanged(0, list != null ? list.size() + 1 : 1,"");
    }

    /**
     * A null entity is ignored and the previous one stays; otherwise its status is applied at
     * once, which rebinds the header so the matching countdown starts.
     */
    public void setEntity(PromotionEntity entity) {
        if (entity != null) {
            this.entity = entity;
            setStatus(entity.getStatus());
        }

    }

    /**
     * Appends to the current list, creating one when none is set; the given list must not be null,
     * since its size and elements are read.
     */
    public void addList(List<CategoryCommoditiesResult.ListBean> list) {
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
        // Example: 10 existing plus 5 new gives size 15 and start 11. The header offset is
        // added here.
        int start = this.list.size() - list.size() + 1;
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type from getItemViewType picks the layout: 0 gives the header, any other value
        // a commodity row.
        return i == TYPE_TIME
                ? new TimeViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_spike_time))
                : new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_spike_commodity));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind replaces the item's layout params with full width and content height,
        // whatever the inflated layout set.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The rounded-corner options and the placeholder are built on the first commodity bind
            // and then shared by all rows.
            if (requestOptions == null) {
                int radius = Decoration.getDistance(R.dimen.dp_6);
                requestOptions = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(radius));
            }
            if (placeholderDrawable == null) {
                placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
            }

            if (list != null) {
                // position 0 is the countdown header
                CategoryCommoditiesResult.ListBean listBean = list.get(position - 1);

                Context context = viewHolder.itemView.getContext();

                // One chained call on the shared proxy fills the name, prices, sale point,
                // picture, subscript and tags, then attaches the row click; the spike price step
                // gets 0 while status is 2 and 1 otherwise, so rows restyle when the status moves.
                CommodityDealProxy.getDefault().with(context)
                        .loadData(listBean)
                        //名字
                        .dealCommodityName(viewHolder.commodityName)
                        //价格
                        .settingPrice(viewHolder.commodityPrice, 14, 12, 17, 21, 17)
                        .dealCommoditySalePoint(viewHolder.commodityDescription)
                        // 秒杀价格
                        .dealCommoditySpikePrice(viewHolder.commodityPrice, false, status, status == 2 ? 0 : 1)
                        //处理图片
                        .dealCommodityPic(viewHolder.commodityPic, requestOptions, placeholderDrawable, picHw, picHw)
                        .dealSubscript(viewHolder.commodityPicSub)
                        //标签
                        .dealPromotion(viewHolder.commodityTag, viewHolder.discountTag, false, true, View.GONE,false)
                        .addDefaultCommodityClick(viewHolder.commodityParent, listBean, decorationModule);

                // The sold count shows only when the bean has a non-empty count and status is not
                // 1; INVISIBLE rather than GONE keeps the label's space in the layout.
                if (!TextUtils.isEmpty(listBean.getPromotionSales()) && status != 1) {
                    viewHolder.pieces.setVisibility(View.VISIBLE);
                    viewHolder.pieces.setText("已抢" + listBean.getPromotionSales() + "件");
                } else {
                    viewHolder.pieces.setVisibility(View.INVISIBLE);
                }

                // The sold-out result overrides the shared status for this row only, which shows
                // as -1 in changeText.
                boolean isSellOut = CommodityDealProxy.getDefault().dealSelloutByReturn(viewHolder.sellOut);

                changeText(isSellOut ? -1 : status, context, viewHolder.addCommodityToCart);

                // A no-op listener replaces any add-to-cart listener that a recycled holder kept
                // from an earlier bind, so the button does nothing unless the sale is running and
                // stock remains.
                if (isSellOut || status != 2) {
                    viewHolder.addCommodityToCart.setOnClickListener(v->{});
                    return;
                }

                // On a true result the picture is animated toward the shop view, but only when the
                // row's context is a SpikeActivity, and two analytics events are recorded; a false
                // result does nothing here.
                CommodityDealProxy.getDefault().addDefaultAddCartClick(viewHolder.addCommodityToCart, viewHolder.commodityPic, listBean, null, false, new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            if (context instanceof SpikeActivity) {
                                SpikeActivity activity = (SpikeActivity) context;
                                CardAnim.addPicCard(activity, viewHolder.commodityPic, activity.getSpikeShop());
                            }
                            HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
                            hashMap.put("商品名称" ,listBean.getCommodityName());
                            hashMap.put("商品ID" ,listBean.getCommodityId());
                            ZhugeSDK.getInstance().track(context, "recommend_add-to-cart_click", hashMap);
                            ZhugeSDK.getInstance().track(context, "sale_price_add-to-cart");
                        }
                    }
                });

            }

        } else if (holder instanceof TimeViewHolder) {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            // Without an entity the header is left as it was; a status outside 1 to 4 also leaves
            // its text unchanged.
            if (entity != null) {
                viewHolder.spikeTime.setVisibility(View.VISIBLE);
                switch (status) {
                    case 1:
                        dealPre(context, entity.getStartTime(), viewHolder.spikeTime);
                        break;
                    case 2:
                        dealIng(context, entity.getEndTime(), viewHolder.spikeTime);
                        break;
                    case 3:
                    case 4:
                        viewHolder.spikeTime.setContent("活动已结束");
                        break;
                }
            }
        }
    }


    /**
     * Starts the pre-start countdown only when no timer exists, so repeated header binds reuse it.
     * Each tick writes the remaining text. A "0" tick clears the field first, so that
     * setStatus(2), which rebinds the header, reaches dealIng with no timer and starts the end
     * countdown.
     */
    private void dealPre(Context context, String startTime, TimeView spikeTime) {
        if (countDownTimer == null) {
            countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), startTime, new BaseObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (s != null) {
                        if (s.equals("0")) {
                            countDownTimer = null;
                            setStatus(2);
                            notifyTitle(context, 2);
                        } else {
                            spikeTime.setContent("距秒杀开始：", s);
                        }
                    }
                }
            });

        }
    }


    /**
     * If the end time has already passed, the header shows the ended text and the title gets 4 at
     * once, while status stays unchanged. Otherwise the end countdown starts when no timer exists;
     * its "0" tick sets status 4, turning every button to the ended style. An exception while
     * starting is printed and leaves the field null, so the next header bind tries again.
     */
    private void dealIng(Context context, String endTime, TimeView spikeTime) {
        if (TimerHelper.getInstance().calculateTime(TimeCenter.getRealCurrentTime(), endTime) <= 0) {
            spikeTime.setContent("活动已结束");
            countDownTimer = null;
            notifyTitle(context, 4);
        } else {
            if (countDownTimer == null) {
                try {
                    countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), endTime, new BaseObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            if (s != null) {
                                if (s.equals("0")) {
                                    spikeTime.setContent("活动已结束");
                                    countDownTimer = null;
                                    setStatus(4);
                                    notifyTitle(context, 4);
                                } else {
                                    spikeTime.setContent("距秒杀结束：", s);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the status with this adapter's index when the context is a SpikeActivity; 3 and 4
     * also emit true to the finish observer if one is set, while 2 only reaches the title.
     */
    private void notifyTitle(Context context, int status) {
        if (context instanceof SpikeActivity) {
            ((SpikeActivity) context).notifyTitle(index, status);
        }
        if (status == 4
                || status == 3) {
            if (finishObserver != null)
                finishObserver.onNext(true);
        }
    }

    /**
     * Told when the sale ends; optional, and only calls made after it is set are delivered.
     */
    private BaseObserver<Boolean> finishObserver;

    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        this.finishObserver = finishObserver;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Non-empty payloads, such as the "" sent by setStatus, refresh the price and button
        // text first and then also get a full bind, like everything else.
        super.onBindViewHolder(holder, position, payloads);

        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            // Header holders skip the partial step and go straight to the full bind, whose
            // null-timer checks keep it from starting a second countdown.
            if (holder instanceof  ViewHolder) {
                ViewHolder viewHolder= (ViewHolder) holder;
                CommodityDealProxy.getDefault().dealCommoditySpikePrice(viewHolder.commodityPrice, false, status, status == 2 ? 0 : 1);
                // The full bind below re-checks sold-out, so a sold-out row ends with "已抢光",
                // and it rebuilds the click listener.
                changeText(status, holder.itemView.getContext(), viewHolder.addCommodityToCart);
            }
            onBindViewHolder(holder, position);
        }
    }
    /**
     * Maps a status to the button's background, text color and label: 4 and -1 share the finished
     * background, 2 gets the running style, and any other value, 1 among them, gets the pre-start
     * style.
     */
    public static void changeText(int status,Context context, TextView textView ) {
        switch (status) {
            case 4:
                textView.setBackgroundResource(R.drawable.spike_text_bg_after);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setText("已结束");
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.spike_text_bg_ing);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setText("立即抢购");
                break;
            // -1: sold out
            case -1:
                textView.setBackgroundResource(R.drawable.spike_text_bg_after);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setText("已抢光");
                break;
            default:
                textView.setBackgroundResource(R.drawable.spike_text_bg_pre);
                textView.setTextColor(context.getResources().getColor(R.color.color_f23d3d));
                textView.setText("即将开始");
        }

    }


    @Override
    public int getItemCount() {
        // One more than the list size for the header, and 1 when the list is null.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type; every later position is a commodity row.
        return position == 0 ? TYPE_TIME : TYPE_NORMAL;
    }

    /**
     * Holds the header's countdown view; the field is not private, so the matching binding class
     * can assign it directly.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TimeView spikeTime;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds one commodity row's views, filled during ButterKnife.bind by the matching binding
     * class, which writes these non-private fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.commodityDescription)
        TextView commodityDescription;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.pieces)
        TextView pieces;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
