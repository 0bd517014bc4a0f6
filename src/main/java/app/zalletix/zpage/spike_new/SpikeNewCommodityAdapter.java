/*
 * Shows one flash-sale session's commodities in a list whose position 0 is a time header;
 * commodity i sits at position i+1. A status code, set directly or taken from the session entity,
 * drives both row kinds: the header's countdown, and each row's sales count, price labels and buy
 * button. While the status is 2, binding the header starts one shared countdown timer. When that
 * timer reaches zero, the adapter moves to status 4, tells the hosting activity to update this
 * session's title, and fires the finish observer.
 */
package app.zalletix.zpage.spike_new;

import android.annotation.SuppressLint;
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
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SpikeNewCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType only for position 0.
     */
    private static final int TYPE_TIME = 0;
    private static final int TYPE_NORMAL = 1;
    private List<CategoryCommoditiesResult.ListBean> list;
    private RequestOptions requestOptions;
    /**
     * Passed as both the width and the height when loading each commodity picture.
     */
    private int picHw = 236;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * One timer shared by all header binds. A new timer starts only while this is null, and it is
     * set back to null when a countdown ends.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts at 1, so rows bind in their not-started form until setStatus or setEntity changes it.
     */
    private int status=1;
    private PromotionEntity entity;
    /**
     * The page index given by the owner. It is reported to the activity so that the matching
     * session title is updated.
     */
    private int index;


    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Receives true when the session reaches status 3 or 4.
     */
    private BaseObserver<Boolean> finishObserver;

    public SpikeNewCommodityAdapter(int index) {
        this.index = index;
    }

    /**
     * Stores the given list reference as is and rebinds every row.
     */
    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setStatus(int status) {
        this.status = status;
        // The range covers the header plus every commodity, e.g. 5 items gives 6 positions from 0,
        // or just the header when the list is null.
        notifyItemRangeChanged(0,list!=null?list.size()+1:1,"");
    }

    public void setEntity(PromotionEntity entity) {
        // A null entity is ignored, leaving the earlier entity and status in place.
        if (entity!=null){
            this.entity = entity;
            setStatus(entity.getStatus());
        }

    }

    public void addList(List<CategoryCommoditiesResult.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        // Computed after addAll and offset by the header, e.g. 3 existing plus 4 new gives size 7
        // and start 4. Passing a null list throws.
        int start = this.list.size() - list.size() + 1;
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return viewType == TYPE_TIME
                ? new TimeViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_time_new))
                : new ViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_commodity_new));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bound row gets new match-width, wrap-height ConstraintLayout params, whatever
        // params the inflated view had.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Built on the first commodity bind and reused afterwards: a center crop, then corners
            // rounded by the dp_6 dimension.
            if (requestOptions == null) {
                int corners = Decoration.getDistance(R.dimen.dp_6);
                requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corners));
            }
            if (placeholderDrawable == null) {
                placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
            }
            if (list != null) {
                // Shifted by one for the header, so position 3 shows list element 2.
                CategoryCommoditiesResult.ListBean listBean = list.get(position - 1);
                Context context =  viewHolder.itemView.getContext();
                CommodityDealProxy.getDefault().with(context).loadData(listBean)
                        .dealCommodityName(viewHolder.commodityName)
                        .dealCommodityPic(viewHolder.commodityPic,requestOptions,placeholderDrawable,picHw,picHw)
                        .dealSubscript(viewHolder.commodityPicSub)
                        .addDefaultCommodityClick(viewHolder.commodityParent,listBean,decorationModule);

                // The sales count shows only when the item has a sales value and the status is not
                // 1. Otherwise the waiting label shows, and INVISIBLE keeps the count's space in
                // the layout.
                if (TextUtils.isEmpty(listBean.getPromotionSales())||status==1){
                    viewHolder.pieces.setVisibility(View.INVISIBLE);
                    viewHolder.waitStart.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.pieces.setVisibility(View.VISIBLE);
                    viewHolder.waitStart.setVisibility(View.GONE);
                    NumHelper.getInstance().dealTextNumShow(viewHolder.pieces,"已抢"+listBean.getPromotionSales()+"件");
                }



                viewHolder.sourcePrice.setText("即将恢复\n¥"+listBean.getSourcePrice());
                viewHolder.normalPrice.setText("日常价\n¥"+listBean.getSourcePrice());
                viewHolder.spikePrice.setText(listBean.getFinalPrice());

                List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();

                // Hidden first so a recycled row does not keep a limit from its previous item.
                // Only the first summary with promotion type 5 can show it again.
                viewHolder.purchase.setVisibility(View.GONE);
                if(!ListUtils.isEmpty(promotionSummaryInfos)){
                    for(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean:promotionSummaryInfos){
                        if(infosBean.getPromotionType()== 5){ //秒杀限购
                            ShopPriceCenter.getInstance().dealPurchase(
                                    infosBean.getLimitBuyNum(),5,
                                    infosBean.isOverLimitAvailable(),viewHolder.purchase);
                            break;
                        }
                    }
                }


               boolean isSellOut= CommodityDealProxy.getDefault()
                        .dealSelloutByReturn(viewHolder.sellOut);

                // Status 1 always gives the not-started button. Any other status becomes -1 when
                // the item is sold out and stays as it is otherwise, so status 2 with a sold-out
                // item passes -1.
                if (status==1){
                    changeText(status,context,viewHolder.addCommodityToCart);
                }else {
                    changeText(isSellOut?-1:status, context,viewHolder.addCommodityToCart);
                }

                // Add-to-cart is attached only while in progress and in stock; otherwise any
                // earlier listener on a recycled view is cleared.
                if (!isSellOut&&status==2){

                    CommodityDealProxy.getDefault().addDefaultAddCartClick(
                            viewHolder.addCommodityToCart, viewHolder.commodityPic,
                            listBean,
                            null, false,
                            null);

                } else {
                    viewHolder.addCommodityToCart.setOnClickListener(null);
                }
            }

        } else if (holder instanceof TimeViewHolder) {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            viewHolder.itemTime.getPre().setTextSize(12);
            viewHolder.itemTime.getPre().setTextColor(context.getResources().getColor(R.color.clear_bt));

            // Without an entity the header texts are not set, so setEntity must run before the tip
            // and countdown appear.
            if (entity!=null){
                // The tip is the session's start hour and minute followed by the StatusMap label
                // for the current status.
                viewHolder.itemTimeTip.setText(TimerHelper.getInstance().getHourAndMinute( entity.getStartTime())+SpikeHelper.StatusMap.get(status));
                viewHolder.itemTime.setVisibility(View.GONE);
                // Only status 2 shows the countdown; 3, 4 and any other value leave it hidden, as
                // set just above.
                switch (status) {
                    case 2:
                        viewHolder.itemTime.setVisibility(View.VISIBLE);
                        // Rebinding the header while a timer runs does not start a second timer,
                        // because dealIng checks countDownTimer first.
                        dealIng(context, entity.getEndTime(), viewHolder.itemTime);

                        break;

                    case 3:
                    case 4:
                        viewHolder.itemTime.setVisibility(View.GONE);
                        break;
                    default:

                        break;
                }
            }

        }
    }

    /**
     * 即将开始的时间逻辑
     *
     * @param context   Activity
     * @param startTime 商品开始预览时间
     * @param spikeTime TimeView
     */
    private void dealPre(Context context, String startTime, TimeView spikeTime) {
        if (countDownTimer == null) {
            countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), startTime
                    , new BaseObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            if (s != null) {
                                if (s.equals("0")) {
                                    countDownTimer = null;
                                    setStatus(2);
                                    notifyTitle(context,2);

                                } else {
                                    spikeTime.setContent("距秒杀开始：", s);
                                }
                            }
                        }
                    });

        }


    }

    /**
     * 进行中的时间逻辑
     *
     * @param context   Activity
     * @param endTime   商品结束抢购时间
     * @param spikeTime 显示时间
     */
    private void dealIng(Context context, String endTime, TimeView spikeTime) {
        // If the end time has already passed when the header binds, this shows the ended text and
        // reports status 4 to the title without starting a timer.
        if (TimerHelper.getInstance().calculateTime(TimeCenter.getRealCurrentTime(), endTime) <= 0) {
            spikeTime.setContent("活动已结束");
            countDownTimer = null;
            notifyTitle(context,4);
        } else if (countDownTimer == null) {
            try {
                countDownTimer = TimerHelper.getInstance().startTimerWithDay(TimeCenter.getRealCurrentTime(), endTime,
                        new BaseObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if (s != null) {
                                    // A tick of "0" marks the end. The timer reference is dropped
                                    // so a later bind can start a new one, all rows rebind with
                                    // status 4, and the title and finish observer are told.
                                    if (s.equals("0")) {
                                        spikeTime.setContent("活动已结束");
                                        countDownTimer = null;
                                        setStatus(4);
                                        notifyTitle(context,4);
                                    } else {
                                        try {
                                            // Other ticks hold a day part and a time part split by
                                            // a comma. For example, "2,05:10:30" shows "2天 "
                                            // before "05:10:30", and an empty day part shows no
                                            // prefix. A tick without a comma throws on time[1],
                                            // and that is only logged.
                                            String[] time = s.split(",");
                                            String s1 =TextUtils.isEmpty(time[0]) ? "" : time[0] + "天 ";
                                            spikeTime.setContent(s1, time[1]);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // If starting the timer throws, countDownTimer stays null, so the next header bind
                // tries again.
                e.printStackTrace();
            }

        }


    }

    /**
     * Updates the title only when the context is a SpikeNewActivity. In any other context the
     * finish observer still fires for status 3 or 4.
     */
    private void notifyTitle(Context context,int status){
        if (context instanceof SpikeNewActivity){
            ((SpikeNewActivity) context).notifyTitle(index,status);
        }
        //结束或失效
        if (status==4||status==3){
            if (finishObserver!=null){
                finishObserver.onNext(true);
            }
        }
    }

    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        this.finishObserver = finishObserver;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which assigns them directly,
     * so they must not be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.pieces)
        TextView pieces;
        @BindView(R.id.purchase)
        TextView purchase;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.normalPrice)
        TextView normalPrice;
        @BindView(R.id.sourcePrice)
        TextView sourcePrice;
        @BindView(R.id.spikePrice)
        TextView spikePrice;
        @BindView(R.id.waitStart)
        TextView waitStart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTime)
        TimeView itemTime;
        @BindView(R.id.itemTimeTip)
        TextView itemTimeTip;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Maps a status to the buy button's look. 2 shows an active buy label, and -1 (sold out) and 4
     * (ended) share the grey background with different text. Any other value, including 1 and 3,
     * hides the button.
     */
    public void changeText(int status, Context context, TextView setPriceAgain) {
        switch (status) {
            case 2:
                setPriceAgain.setVisibility(View.VISIBLE);
                setPriceAgain.setBackgroundResource(R.drawable.bg_main_color_15p);
                setPriceAgain.setTextColor(context.getResources().getColor(R.color.white));
                setPriceAgain.setText("立即抢购");
                break;
            case -1:
                setPriceAgain.setVisibility(View.VISIBLE);
                setPriceAgain.setBackgroundResource(R.drawable.bg_99_color_15p);
                setPriceAgain.setTextColor(context.getResources().getColor(R.color.white));
                setPriceAgain.setText("已抢光");
                break;
            case 4:
                setPriceAgain.setVisibility(View.VISIBLE);
                setPriceAgain.setBackgroundResource(R.drawable.bg_99_color_15p);
                setPriceAgain.setTextColor(context.getResources().getColor(R.color.white));
                setPriceAgain.setText("已结束");
                break;
            default:
                setPriceAgain.setVisibility(View.GONE);
                setPriceAgain.setBackgroundResource(R.drawable.bg_main_color_15p);
                setPriceAgain.setTextColor(context.getResources().getColor(R.color.color_f23d3d));
                setPriceAgain.setText("即将开始");
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Always at least 1, because the header row exists even when there is no list.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TIME : TYPE_NORMAL;
    }
}
