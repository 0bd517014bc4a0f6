/*
 * Feeds an endless, wrapping list of the user's own group-buy orders. Each row shows the title,
 * the product image, a fixed button label and a countdown to the balance-payment deadline.
 * Positions wrap onto the data with a modulo, and the remaining milliseconds are saved per group
 * order number in secondsMap, so a rebound row continues its countdown. The timers stored in
 * timerMap keep running until onDestroy cancels them.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoRollMeAdapter extends RecyclerView.Adapter<AutoRollMeAdapter.BaseViewHolder> {
    private Context mContext;
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    ArrayList<String> timerKeyList = new ArrayList<>();
    private OnItemClickListener mlistener;

    private List<GroupBuyMeBean> mData = new ArrayList<>();
    /**
     * Remaining milliseconds from the last tick, keyed by group order number.
     */
    HashMap<String, Long> secondsMap = new HashMap<>();

    public AutoRollMeAdapter(Context context) {
        mContext = context;
    }

    /**
     * 数据变化 添加
     *
     * @param list
     */
    public void setNewData(List<GroupBuyMeBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AutoRollMeAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_booking_me, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // With no rows there is nothing to wrap onto and no modulo by zero; the view is left as
        // recycled.
        if (mData.size() == 0) {
            return;
        }
        // ll_invite clicks report this raw, unwrapped position.
        holder.itemView.setTag(position);
        holder.tv_right.setText("付尾款");

        // Wraps the position onto the data: with two orders, position 5 gives 5 % 2 = 1, the
        // second order.
        final GroupBuyMeBean data = mData.get(position % mData.size());
        holder.tv_title.setText(data.getTitle());
        PicassoUtils.loadImage(mContext, data.getCommodityUrl(), holder.mIvAvator);
        // Seconds to the end time, multiplied by 1000 below because CountDownTimer takes
        // milliseconds.
        long seconds = DateUtils.calSeconds(TimeCenter.getRealCurrentTime(),data.getEndTime());
        String id = data.getGroupOrderNo();
        final String finalIndex = String.valueOf(position);
        // The tag is read at click time, so a recycled holder reports the position it is bound to
        // at that moment.
        holder.ll_invite.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onItemClick((Integer) holder.itemView.getTag());
            }
        });

        if (!timerKeyList.contains(finalIndex)) {
            timerKeyList.add(finalIndex);
        }
        // Stops the timer left over from the holder's previous row so it no longer updates this
        // row's text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (secondsMap.get(id) == null) {
            holder.countDownTimer = new CountDownTimer(1000 * seconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The label is nine characters followed by a space, so the span from index 9
                    // to the end colors the space and the time string.
                    SpannableString spannableString = new SpannableString("距离支付尾款结束: " + DateUtils.getTimeStr(millisUntilFinished));
                    spannableString.setSpan(new ForegroundColorSpan
                            (Color.parseColor("#ff5400")), 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvCountDown.setText(spannableString);
                    // Saved every second so that a later bind of the same order resumes from here.
                    secondsMap.put(id, millisUntilFinished);
                }
                // Nothing happens at the end, and the text keeps the value from the last tick.
                @Override
                public void onFinish() {
                }
            }.start();

        } else {
            // Continues from the last remaining time saved for this order number, capped by the
            // time left until the real end time, so scrolling back neither resets the countdown
            // nor shows more time than is left.
            holder.countDownTimer = new CountDownTimer(Math.min(secondsMap.get(id), 1000 * seconds), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SpannableString spannableString = new SpannableString("距离支付尾款结束: " + DateUtils.getTimeStr(millisUntilFinished));
                    spannableString.setSpan(new ForegroundColorSpan
                            (Color.parseColor("#ff5400")), 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvCountDown.setText(spannableString);
                    secondsMap.put(id, millisUntilFinished);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
        // Keeps only the newest timer per position key for onDestroy to cancel.
        timerMap.put(finalIndex, holder.countDownTimer);

    }


    @Override
    public int getItemCount() {
        // Practically endless row count; rows exist only through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvAvator;
        private TextView mTvCountDown;
        private CountDownTimer countDownTimer;
        private TextView tv_title;
        private TextView tv_right;
        private LinearLayout ll_invite;

        public BaseViewHolder(View view) {
            super(view);
            mIvAvator = (ImageView) view.findViewById(R.id.iv_avator);
            mTvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
            ll_invite = (LinearLayout) view.findViewById(R.id.ll_invite);
            tv_right = (TextView) view.findViewById(R.id.tv_right);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public void onDestroy() {
        // Cancels the latest recorded timer for every position that was ever bound.
        for (int i = 0; i < timerKeyList.size(); i++) {
            if (timerKeyList.get(i) != null && timerMap.get(timerKeyList.get(i)) != null) {
                CountDownTimer countDownTimer = timerMap.get(timerKeyList.get(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the unwrapped adapter position.
         */
        void onItemClick(int pos);
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(
            OnItemClickListener listener) {
        // A single listener is held; setting it again replaces the previous one.
        mlistener = listener;
    }


}
