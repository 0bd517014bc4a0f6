/*
 * Feeds an endless, wrapping list of open group-buy teams. Each row shows up to two member avatars
 * plus a "+N" count, the leader's name, how many people are still needed and a live countdown to
 * the end time. getItemCount reports Integer.MAX_VALUE and every position maps onto the data with
 * a modulo, so a short list repeats. The countdowns are CountDownTimers held by the view holders.
 * The remaining milliseconds are saved per group order number in secondsMap, so a rebound row
 * continues its countdown instead of restarting. timerMap keeps the latest timer per position, and
 * the timers run until onDestroy cancels them.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : 我要开团 添加团
 */
public class AutoRollAdapter extends RecyclerView.Adapter<AutoRollAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Maps a position, as a string, to the latest timer started for it; only onDestroy reads it.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    /**
     * Position keys in the order they were first bound, without duplicates; the list grows as new
     * positions scroll into view.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();
    private OnItemClickListener mlistener;

    private List<GroupBuyInfoBean.ListBean> mData = new ArrayList<>();
    /**
     * Holds remaining milliseconds, not seconds, from the last tick, keyed by group order number.
     * The same team shown at different positions therefore shares one saved value.
     */
    HashMap<String, Long> secondsMap = new HashMap<>();

    public AutoRollAdapter(Context context) {
        mContext = context;

    }

    /**
     * 数据变化 添加
     *
     * @param list
     */
    public void setNewData(List<GroupBuyInfoBean.ListBean> list) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AutoRollAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_booking_vh, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // With no data there is nothing to wrap onto and the row is left as it was, which also
        // avoids a modulo by zero.
        if (mData.size() == 0) {
            return;
        }
        // The click listener reports this raw position, not the wrapped one, so it can be far
        // larger than the data size.
        holder.itemView.setTag(position);

        // Wraps the position onto the data: with three teams, position 7 gives 7 % 3 = 1, the
        // second team.
        final GroupBuyInfoBean.ListBean data = mData.get(position % mData.size());
        // With a null or empty member list, the avatar views keep whatever a recycled row last
        // showed.
        if (data.getProcessGroupDetailVoList()!=null && data.getProcessGroupDetailVoList().size()>0){

            if (data.getProcessGroupDetailVoList().size() ==1){
                //只有1个团员
                GlideNUtils.loadIcon(holder.mIvAvator, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                // INVISIBLE rather than GONE keeps the space of the second avatar and the count.
                holder.mFlCover.setVisibility(View.INVISIBLE);

            }else if (data.getProcessGroupDetailVoList().size() ==2){
                //只有2个团员
                GlideNUtils.loadIcon(holder.mIvAvator, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideNUtils.loadIcon(holder.mIvAvator2, data.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                holder.mFlCover.setVisibility(View.VISIBLE);
                holder.mTvCover.setVisibility(View.INVISIBLE);
            }else {
                //2个以上团员
                GlideNUtils.loadIcon(holder.mIvAvator, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideNUtils.loadIcon(holder.mIvAvator2, data.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                holder.mFlCover.setVisibility(View.VISIBLE);
                holder.mTvCover.setVisibility(View.VISIBLE);
                // Counts the members beyond the two shown avatars: five members give "+3".
                int addNum = data.getProcessGroupDetailVoList().size() - 2;
                holder.mTvCover.setText("+" + addNum);

            }
        }


        holder.mTvName.setText(data.getHeadName());
        holder.mTvSku.setVisibility(View.GONE);




        // Throws NumberFormatException if the count is null or not an integer.
        int leavePeople = Integer.parseInt(data.getNeedPeopleNum());

        // Seconds until the team's end time, measured from TimeCenter.getRealCurrentTime().
        long seconds = DateUtils.calSeconds(TimeCenter.getRealCurrentTime(), data.getEndTime());

        String id = data.getGroupOrderNo();
        final String finalIndex = String.valueOf(position);
        holder.mLayoutGoGourp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onItemClick((Integer) holder.itemView.getTag());
                }
            }
        });

        // The span starts after the two leading characters and stops before the three trailing
        // ones, so only the number is colored. With 3 people needed, the text has length 6 and the
        // span covers index 2 to 3.
        SpannableString spannableString = new SpannableString("还差" + leavePeople + "人成团");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvleaveMembers.setText(spannableString);

        // Records the position once so that onDestroy can look up its timer.
        if (!timerKeyList.contains(finalIndex)) {
            timerKeyList.add(finalIndex);
        }
        // A recycled holder still carries the timer of the row it showed before; cancelling it
        // stops that timer from writing into this row's text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (secondsMap.get(id) == null) {
            // First showing of this order: counts the full remaining time in milliseconds, ticks
            // once a second and saves the remaining time on each tick.
            holder.countDownTimer = new CountDownTimer(1000 * seconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTvCountDown.setText("距结束 " + DateUtils.getTimeStr(millisUntilFinished));
                    secondsMap.put(id, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // secondsMap is not updated here, so it keeps the value from the last tick.
                    holder.mTvCountDown.setText("距结束 00:00");
                }
            }.start();

        } else {

            // Resumes from the saved remaining time, capped by the time left until the real end
            // time, so the countdown does not go back to the full value when the row is scrolled
            // back into view.
            holder.countDownTimer = new CountDownTimer(Math.min(secondsMap.get(id), 1000 * seconds), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTvCountDown.setText("距结束 " + DateUtils.getTimeStr(millisUntilFinished));
                    secondsMap.put(id, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                     holder.mTvCountDown.setText("距结束 00:00");
                }
            }.start();
        }
        // Only the newest timer per position key is kept, and that is the one onDestroy cancels.
        timerMap.put(finalIndex, holder.countDownTimer);

    }


    @Override
    public int getItemCount() {
        // Makes the list practically endless; rows exist only through the modulo in
        // onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * Holds the row's views together with the timer currently driving its countdown text.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvAvator;
        private ImageView mIvAvator2;
        private TextView mTvName;
        private TextView mTvleaveMembers;
        private TextView mTvCountDown;
        private LinearLayout mLayoutGoGourp;
        private TextView mTvCover;
        private FrameLayout mFlCover;
        private CountDownTimer countDownTimer;
        private TextView mTvSku;

        public BaseViewHolder(View view) {
            super(view);
            mFlCover = (FrameLayout) view.findViewById(R.id.fl_cover);
            mIvAvator2 = (ImageView) view.findViewById(R.id.iv_avator2);
            mTvCover = (TextView) view.findViewById(R.id.tv_cover);
            mIvAvator = (ImageView) view.findViewById(R.id.iv_avator);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvleaveMembers = (TextView) view.findViewById(R.id.tv_leave_book);
            mTvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
            mLayoutGoGourp = (LinearLayout) view.findViewById(R.id.layout_go_group);
            mTvSku = (TextView) view.findViewById(R.id.tv_sku);
        }
    }

    public void onDestroy() {
        // Cancels the timers stored in timerMap, looked up through the position keys in
        // timerKeyList.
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
         * pos is the raw adapter position, so a listener that indexes the data needs to apply the
         * same modulo.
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
        // Only one listener is held: a later call replaces it, and null turns clicks off.
        mlistener = listener;
    }


}
