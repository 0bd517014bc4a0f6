/*
 * Shows a flash-sale block: a header with a countdown line and a tap target, above a horizontal
 * list of commodities in a reused HorizontalScrollCommodityAdapter. dealTimer reads the promotion
 * status, then waits for the start time with an Rx timer, counts down to the end time, or shows
 * the ended text. When the start arrives, notifyStatus moves to status 2 and a payload bind starts
 * the countdown. When the countdown ends, spikeHelper reloads the data. Both timers are adapter
 * fields, cancelled on detach and started again on attach.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SpikeAdapter extends DelegateAdapter.Adapter<SpikeAdapter.SpikeViewHolder> {

    /**
     * Supplies the status and the start and end times; notifyStatus writes its status, so it must
     * be set before notifyStatus is called.
     */
    private PromotionEntity promotionEntity;
    private List<CategoryCommoditiesResult.ListBean> dataList;
    private boolean isShowShoppingCart;
    /**
     * Passed to the spike page jump, the inner adapter and spikeHelper.reloadData.
     */
    private String idValue;
    private RequestOptions requestOptions;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created on the first bind and kept, so a module from setDecorationModule reaches it only if
     * set before that bind.
     */
    private HorizontalScrollCommodityAdapter commodityAdapter;
    private DecorationEntity.DecorationModule decorationModule;
    private SingleLayoutHelper mLayoutHelper;
    /**
     * Countdown to the end time; it is null when none is running, which lets dealSpikeIng start
     * one.
     */
    private CountDownTimer countDownTimer;
    private SpikeHelper spikeHelper;
    private int tagId;
    /**
     * Subscription waiting for the start time; it is null when none is running, which lets
     * dealSpikePre start one.
     */
    private Disposable disposable;

    /**
     * The layout helper comes from the caller and is returned as is by onCreateLayoutHelper.
     */
    public SpikeAdapter(boolean isShowShoppingCart, String idValue, SingleLayoutHelper singleLayoutHelper) {
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
        this.mLayoutHelper = singleLayoutHelper;
    }

    /**
     * spikeHelper and tagId are used only when the countdown reaches "0", to reload the block's
     * data; without them the block just shows the ended text.
     */
    public void bind(SpikeHelper spikeHelper, int tagId) {
        this.spikeHelper = spikeHelper;
        this.tagId = tagId;
    }

    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        // A null list is ignored, so the previous list and its display stay.
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void setPromotionEntity(PromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; see commodityAdapter for when this takes effect.
     */
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    /**
     * Sets the status on promotionEntity and rebinds item 0 with a non-empty payload, so the
     * payload overload of onBindViewHolder runs dealTimer for the new status.
     */
    public void notifyStatus(int status) {
        promotionEntity.setStatus(status);
        notifyItemRangeChanged(0, 1, "");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public SpikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SpikeViewHolder holder = new SpikeViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_spike));
        // The timers hold the holder and its page: they stop when the cell leaves the window (the
        // page is left, or the cell removed) and start again from the current time when it is back.
        holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                dealTimer(holder);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SpikeViewHolder holder, int position) {
        // Gives the cell full width and content height, using vlayout's LayoutParams type.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Context context = holder.itemView.getContext();
        holder.spikeTime.getPre().setTextColor(context.getResources().getColor(R.color.white));
        holder.spikeTime.getPre().setTextSize(14);
        holder.spikeTime.getSecond().setBackgroundResource(R.drawable.bg_timer_white);
        holder.spikeTime.getSecond().setTextColor(context.getResources().getColor(R.color.color_f23d3d));
        // Tapping the header opens the spike page for idValue through DecorationClickProxy.
        holder.spikeNow.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpSpike(context, idValue));
        if (requestOptions == null) {
            requestOptions = new RequestOptions().transform(new CenterCrop());
        }
        // The manager and corner decoration are added once per inner list, because a second
        // addItemDecoration would add the offsets again.
        if (holder.horizontalRecycle.getLayoutManager() == null) {
            linearLayoutManager = new LinearLayoutManager(context);
            // Lets the nested list prepare 4 cells ahead.
            linearLayoutManager.setInitialPrefetchItemCount(4);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.horizontalRecycle.setLayoutManager(linearLayoutManager);
            holder.horizontalRecycle.addItemDecoration(new RecycleCorner(Decoration.getDistance(R.dimen.dp_6)));
            holder.horizontalRecycle.setHasFixedSize(true);
        }
        if (commodityAdapter == null) {
            // Shares the CenterCrop options, cart flag and idValue; setSpike(true) is applied
            // once, at creation.
            commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions, isShowShoppingCart, idValue, 3);
            commodityAdapter.setDecorationModule(decorationModule);
            commodityAdapter.setSpike(true);
        }
        // setAdapter with the same adapter would still drop and rebuild the inner views, so it
        // runs only when the list shows another adapter.
        if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
            holder.horizontalRecycle.setAdapter(commodityAdapter);
        }
        commodityAdapter.setDataList(dataList);
        // Runs on every full bind; the null guards in dealSpikePre and dealSpikeIng keep a second
        // timer from starting while one runs.
        dealTimer(holder);
    }

    private void dealTimer(SpikeViewHolder holder) {
        if (promotionEntity != null) {
            holder.spikeTime.setVisibility(View.VISIBLE);
            // hour is the start time as formatted by TimerHelper.getHour, used in both the
            // pre-sale and running texts.
            String hour = TimerHelper.getInstance().getHour(promotionEntity.getStartTime());
            // Status 1 waits for the start, 2 counts down to the end, and 3 and 4 only show the
            // ended text; any other value leaves the header unchanged.
            switch (promotionEntity.getStatus()) {
                case 1:
                    //预热中
                    holder.spikeTime.setContent(hour + "点开抢");
                    dealSpikePre();
                    break;
                case 2:
                    //进行中
                    setPromotionStatus(promotionEntity.getStatus());
                    dealSpikeIng(holder, hour);
                    break;
                case 3:
                case 4:
                    //已结束
                    setPromotionStatus(promotionEntity.getStatus());
                    holder.spikeTime.setContent("已结束");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SpikeViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind; a payload such as the "" from notifyStatus
        // leads only to dealTimer here.
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            dealTimer(holder);
        }
    }

    private void dealSpikePre() {
        if (disposable == null) {
            // Runs from TimeCenter.getRealCurrentTime to the start time, so a cell that reattaches
            // late still waits only for the remaining time.
            disposable = TimerHelper.getInstance().startRxTimer(TimeCenter.getRealCurrentTime(), promotionEntity.getStartTime(), new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // On true, the inner list and promotionEntity move to status 2, and
                    // notifyStatus starts the countdown through dealTimer; only then is the
                    // subscription disposed and cleared.
                    if (aBoolean) {
                        setPromotionStatus(2);
                        notifyStatus(2);
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
        }
    }

    private void dealSpikeIng(SpikeViewHolder holder, String hour) {
        if (countDownTimer == null) {
            // Counts from the real current time to getEndTime; each onNext gives the remaining
            // text, and "0" marks the end.
            countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), promotionEntity.getEndTime(), new BaseObserver<String>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (s != null) {
                        // At "0" the field is cleared so a later dealSpikeIng can start a new
                        // timer, the captured holder shows the ended text, and the inner list gets
                        // status 4; promotionEntity keeps status 2 here.
                        if (s.equals("0")) {
                            countDownTimer = null;
                            holder.spikeTime.setContent("已结束");
                            setPromotionStatus(4);
                            if (spikeHelper != null) {
                                spikeHelper.reloadData(idValue, tagId);
                            }
                        } else {
                            // Any other value is shown after the hour and the session text as the
                            // second part of TimeView.
                            holder.spikeTime.setContent(hour + "点场 ", s);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing before the first bind, when the inner adapter does not exist yet.
     */
    private void setPromotionStatus(int status) {
        if (commodityAdapter != null) {
            commodityAdapter.setStatus(status);
        }
    }

    @Override
    public int getItemCount() {
        // For example, a promotion with an empty list gives 0, so the block is not shown at all.
        return promotionEntity != null && !ListUtils.isEmpty(dataList) ? 1 : 0;
    }

    /**
     * Holds the header timer, the tap layout and the inner list; ButterKnife.bind fills the
     * annotated fields in the constructor.
     */
    class SpikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TimeView spikeTime;
        @BindView(R.id.spikeNow)
        LinearLayout spikeNow;
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public SpikeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
