/*
 * A product-detail banner that shows the promotional price, the struck-through source price, the
 * sold count, a low-stock note and a countdown for a CategoryCommoditiesResult item.
 * setGoodsPromotioinInfo first fills the shared views with default values, then walks the item's
 * promotion list and lets each entry's type rewrite the icon, labels, prices and countdown; the
 * view stays hidden unless a handled type is met. The main price is rendered by setText and the
 * secondary line by dealHandPrice, each sizing its parts with spans. Countdowns report their end
 * through OnActivityFinishedListener, and release cancels the running countdown.
 */
package app.zalletix.view.controls.prodetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.common.utils.NumUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProDetailsActiveView extends LinearLayout {

    private ImageView iv_bj;
    private ImageView iv_top;
    private TextView iv_active;

    private TextView tv_price;
    private TextView tv_original_price;
    private TextView tv_sales;
    private TextView tv_label;
    private TextView tv_only;
    private TextView tv_hand_price;

    private CountDownTimeView down_time_view;

    /**
     * Text sizes in dp for the ¥ sign, the integer part and the decimal part, in that order, as
     * used by getSpannableString.
     */
    private int[] priceSizeArray = new int[]{22, 30, 22};

    private OnActivityFinishedListener onActivityFinishedListener;

    public ProDetailsActiveView(Context context) {
        super(context);
        initView(context);
    }

    public ProDetailsActiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProDetailsActiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_active, this);
        down_time_view = view.findViewById(R.id.down_time_view);
        iv_active = view.findViewById(R.id.iv_active);
        tv_price = view.findViewById(R.id.tv_price);
        tv_original_price = view.findViewById(R.id.tv_original_price);
        tv_sales = view.findViewById(R.id.tv_sales);
        // Draws every source price set later with a line through it.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_label = view.findViewById(R.id.tv_label);
        tv_only = view.findViewById(R.id.tv_only);
        tv_hand_price = view.findViewById(R.id.tv_hand_price);
        iv_top = view.findViewById(R.id.iv_top);
        iv_bj = view.findViewById(R.id.iv_bj);
    }

    /**
     * Needs a non-null detailsBean and logged-in user info, since the VIP type is read through a
     * chain of getters with no null checks.
     */
    @SuppressLint("SetTextI18n")
    public void setGoodsPromotioinInfo(final CategoryCommoditiesResult.ListBean detailsBean, final OnActivityFinishedListener onActivityFinishedListener) {

        // When ListUtils.isEmpty reports the promotion list empty, the whole view is hidden and no
        // other view is touched.
        if (ListUtils.isEmpty(detailsBean.getPromotionSummaryInfos())) {
            setVisibility(GONE);
        } else {
            // Starts hidden even when promotions exist; only the switch cases make it visible, so
            // a list holding only null entries or unhandled types leaves it gone.
            setVisibility(GONE);
            // Defaults shared by all types: the final price as the main price, the source price
            // struck through, and a sold line such as 已售N件; the cases below override some of
            // these.
            setText(detailsBean.getFinalPrice());
            tv_original_price.setVisibility(VISIBLE);
            tv_original_price.setText(detailsBean.getSourcePrice());
            tv_sales.setText("已售" + NumUtils.formatNum(detailsBean.getSoldNum()) + "件");
            int vipType = LoginManager.getInstance().getUserInfo().getVipType().getVipType();
            // VIP type 2 shows iv_bj; the upcoming flash-sale branch and the deposit-presale case
            // hide it again.
            iv_bj.setVisibility(vipType == 2 ? View.VISIBLE:View.GONE);
            iv_top.setVisibility(View.GONE);
            // The remaining-stock note appears only at 5 or fewer: stock 3 shows 剩3件, while stock
            // 6 hides it.
            tv_only.setVisibility(detailsBean.getStock() > 5 ? View.GONE : View.VISIBLE);
            tv_only.setText("剩" + detailsBean.getStock() + "件");
            tv_hand_price.setVisibility(View.GONE);

            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = detailsBean.getPromotionSummaryInfos();

            // Every entry writes into the same views, so when several entries are handled, the
            // last one decides what is shown.
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotionSummaryInfos.get(i);
                // A null entry hides the view, but a later handled entry makes it visible again.
                if (promotionSummaryInfosBean == null) {
                    setVisibility(GONE);
                    continue;
                }
                // Reset for each entry, so only types 1 and 8 leave the corner label visible.
                tv_label.setVisibility(GONE);

                switch (promotionSummaryInfosBean.getPromotionType()) {
                    case 1://限时折扣
                        setVisibility(VISIBLE);
                        setPicResource(R.drawable.title_discount_activity_details);
                        iv_active.setText("距结束");
                        down_time_view.setVisibility(VISIBLE);

                        // Counts toward the end time from the current time given by TimeCenter;
                        // when it runs out, the icon becomes the activity-over image and the
                        // listener gets true.
                        down_time_view.setCountDownTime(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                            setPicResource(R.drawable.icon_pro_details_img_activity_over);
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(true);
                            }

                        });
                        tv_label.setVisibility(VISIBLE);
                        tv_label.setText(promotionSummaryInfosBean.getCornerLabel());


                        break;
                    case 5: //秒杀
                        setVisibility(VISIBLE);
                        setPicResource(R.drawable.title_details_skill);
                        switch (promotionSummaryInfosBean.getStatus()) {
                            case 1://即将开始
                                // Before the start, the source price becomes the main price and
                                // the final price moves to the secondary line as 秒杀¥…, while the
                                // struck-through price and iv_bj are hidden.
                                iv_active.setText("距开始");
                                iv_bj.setVisibility(View.GONE);
                                setText(detailsBean.getSourcePrice());
                                tv_original_price.setVisibility(GONE);
                                dealHandPrice("秒杀", detailsBean.getFinalPrice());
                                down_time_view.setVisibility(VISIBLE);
                                // Counts to the start time; when it runs out the label reads 活动结束
                                // and the listener gets false, unlike the ongoing branch below,
                                // which passes true.
                                down_time_view.setCountDownTime(promotionSummaryInfosBean.getStartTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                                    iv_active.setText("活动结束");
                                    if (onActivityFinishedListener != null) {
                                        onActivityFinishedListener.onActivityFinished(false);
                                    }

                                });

                                break;
                            case 2://正在进行中
                                iv_active.setText("距结束");
                                down_time_view.setVisibility(VISIBLE);
                                down_time_view.setCountDownTime(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                                    iv_active.setText("活动结束");
                                    if (onActivityFinishedListener != null) {
                                        onActivityFinishedListener.onActivityFinished(true);
                                    }

                                });

                                break;
                        }

                        break;
                    case 6: //新人专享价
                        setVisibility(VISIBLE);
                        iv_top.setVisibility(VISIBLE);
                        down_time_view.setVisibility(GONE);
                        iv_active.setText("");
                        setPicResource(R.drawable.title_newpeople_activity_details);

                        break;
                    case 4: //预售
                        setVisibility(VISIBLE);
                        down_time_view.setVisibility(View.GONE);

                        setPicResource(R.drawable.title_advance_activity_details);
                        down_time_view.setVisibility(VISIBLE);
                        // Status 1 counts to the start time under 距开始; any other status counts to
                        // the end time under 距结束.
                        String time = promotionSummaryInfosBean.getStatus() == 1 ? promotionSummaryInfosBean.getStartTime() : promotionSummaryInfosBean.getEndTime();
                        iv_active.setText(promotionSummaryInfosBean.getStatus() == 1 ? "距开始" : "距结束");
                        down_time_view.setCountDownTime(time, DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                            iv_active.setText("活动结束");
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(false);
                            }

                        });

                        break;
                    case 8://拼团

                        setVisibility(VISIBLE);
                        tv_sales.setText("已拼" + NumUtils.formatNum(detailsBean.getSoldNum()) + "件");
                        tv_label.setVisibility(VISIBLE);
                        // Needs a non-null group-buy info; a group size of 3, for example, gives
                        // the label 3人拼.
                        tv_label.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人拼");
                        setPicResource(R.drawable.title_group_activity_details);
                        iv_active.setText("距结束");
                        down_time_view.setVisibility(VISIBLE);
                        down_time_view.setCountDownTime(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                            iv_active.setText("活动结束");
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(true);
                            }

                        });

                        break;

                    case 10://定金预售

                        setVisibility(VISIBLE);
                        down_time_view.setVisibility(View.GONE);
                        tv_original_price.setVisibility(View.GONE);
                        iv_bj.setVisibility(View.GONE);
                        setPicResource(R.drawable.title_deposit_activity_details);
                        // The main price is the deposit presale source price, and the final price
                        // moves to the 到手 line.
                        setText(detailsBean.getDepositPreSalePriceMap().getDepositPreSaleSourcePrice());
                        dealHandPrice("到手", detailsBean.getFinalPrice());
                        LogNUtil.error("status :" + promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus());
                        // Status 1 counts to the deposit payment start and status 2 to its end,
                        // both reporting false to the listener; any other status shows 已结束 with no
                        // countdown.
                        if (promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 1) {
                            iv_active.setText("距开始");
                            down_time_view.setVisibility(VISIBLE);
                            down_time_view.setCountDownTime(promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositStartTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                                if (onActivityFinishedListener != null) {
                                    onActivityFinishedListener.onActivityFinished(false);
                                }

                            });
                        } else if (promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 2) {
                            iv_active.setText("距结束");
                            down_time_view.setVisibility(VISIBLE);
                            down_time_view.setCountDownTime(promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositEndTime(), DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), () -> {
                                if (onActivityFinishedListener != null) {
                                    onActivityFinishedListener.onActivityFinished(false);
                                }

                            });
                        } else {
                            iv_top.setVisibility(View.VISIBLE);
                            down_time_view.setVisibility(GONE);
                            iv_active.setText("已结束");
                        }

                        break;

                }

            }
        }


    }

    private void setPicResource(@DrawableRes int id) {
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first; with empty bounds the icon would not be drawn.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_active.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Builds the secondary price line as desc + ¥ + price in bold and sizes it by fixed offsets,
     * which assume desc is two characters long so that ¥ sits at index 2.
     */
    private void dealHandPrice(String desc, String handPrice) {
        tv_hand_price.setVisibility(View.VISIBLE);
        tv_hand_price.setText(desc + "¥" + handPrice);
        tv_hand_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_hand_price.getText().toString());
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(12)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sizes are converted to pixels by DisplayUtils.dip2px, so the spans carry no dip flag.
        // Example 秒杀¥99.50: indices 0–3 get 12dp, 99 at 3–5 gets 18dp, and 5 up to length−1 (7)
        // gets 14dp; a price with no dot gets only the first two spans.
        String[] handPrices = handPrice.split("\\.");
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(18)), 3, handPrices[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (handPrices.length > 1) {
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(14)), handPrices[0].length() + 3, tv_hand_price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_hand_price.setText(spannableString);
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and returns true only when serverTime is strictly
     * later than the start; equal times, parse failures and null strings all give false.
     */
    private boolean isStart(String serverTime, String groupBuyInfoStartTime) {
        boolean result = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startTime = sdf.parse(groupBuyInfoStartTime);
            Date compTime = sdf.parse(serverTime);
            long startLong = startTime.getTime();
            long compLong = compTime.getTime();
            long diff = compLong - startLong;
            if (diff > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls cancleTime on the countdown view, the only timer this view starts.
     */
    public void release() {
        if (down_time_view != null) {
            down_time_view.cancleTime();
        }

    }

    /**
     * Prefixes ¥ and applies the three-size span layout; the promotion cases also call it to swap
     * which price is shown as the main one.
     */
    public void setText(String trim) {
        String price = "¥" + trim;
        SpannableString spannableString = getSpannableString(price);
        tv_price.setText(spannableString);
    }

    private SpannableString getSpannableString(String price) {
        SpannableString spannableString = new SpannableString(price);

        try {
            // Example ¥12.34: ¥ at 0–1 gets 22dp, 12 at 1–3 gets 30dp and .34 at 3–6 gets 22dp;
            // ¥12 has no dot, so 1–3 gets the only other span.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int last = price.length();
            int lastDecimalPointIndex = -1;
            // indexOf finds the first dot, and the integer part ends there.
            if (price.contains(".")) {
                last = price.indexOf(".");
                lastDecimalPointIndex = last;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (lastDecimalPointIndex != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), lastDecimalPointIndex, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    public interface OnActivityFinishedListener {
        /**
         * isOver is true from the countdowns of types 1 and 8 and of the ongoing flash sale, and
         * false from every other countdown, including the presale ones that count to an end time.
         */
        void onActivityFinished(boolean isOver);
    }
}
