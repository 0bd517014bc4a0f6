/*
 * Shows the list of open groups a shopper can join, one row per group, and gives each row a live
 * countdown to the group's end time. Each row shows the first member's avatar, how many people are
 * still needed (the number is coloured) and the group head's name. Timers are tracked in two maps,
 * one keyed by adapter position and one keyed by view holder, so a rebound or recycled row cancels
 * its old timer before starting a new one. secondsMap keeps the last remaining milliseconds per
 * group order number, so a group that scrolls back into view resumes its countdown instead of
 * restarting it. The owner must call onDestroy to cancel the timers, because a CountDownTimer
 * keeps ticking until it is cancelled.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanJoinGroupAdapter extends BaseQuickAdapter<GroupBuyInfoBean.ListBean, BaseViewHolder> {

    /**
     * Timer per adapter position, with the position written as a string; a later bind of the same
     * position replaces the entry.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    /**
     * Distinct position keys in the order they were first bound; onDestroy walks this list to
     * reach every entry in timerMap.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();
    /**
     * Last remaining milliseconds per group order number; a row rebound for the same group resumes
     * from this value, capped by the time left until the end time.
     */
    HashMap<String, Long> secondsMap = new HashMap<>();
    /**
     * Timer per view holder, so a recycled holder's previous timer is cancelled even when the
     * holder now shows a different position.
     */
    private HashMap<BaseViewHolder, CountDownTimer> holderTimerMap = new HashMap<>();

    /**
     * The timer built by the latest convert call; it only carries the new timer into the two maps.
     */
    private CountDownTimer countDownTimer;

    public CanJoinGroupAdapter(@Nullable List<GroupBuyInfoBean.ListBean> data) {
        super(R.layout.item_canjoin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBuyInfoBean.ListBean item) {
        // Reports taps on the row's go-to-group button through the adapter's item-child click
        // listener, which the dialog uses.
        helper.addOnClickListener(R.id.layout_go_group);
        // Only null is checked, so a list that is present is expected to hold at least one member,
        // whose logo becomes the avatar.
        if (item.getProcessGroupDetailVoList() != null) {
            ImageView iv_avator = helper.getView(R.id.iv_avator);
            GlideNUtils.loadIcon(iv_avator, item.getProcessGroupDetailVoList().get(0).getCustomerLogo());
        }
        SpannableString spannableString = new SpannableString("还差" + item.getNeedPeopleNum() + "人成团");
        // The span runs from index 2 to length minus 3, so only the number is coloured; for
        // example, with 3 people needed the text has length 6 and span [2,3) covers the "3".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_leave_book, spannableString);
        helper.setText(R.id.tv_name, item.getHeadName());
        final String id = item.getGroupOrderNo();

        // Used the first time a group is bound; later binds take it as a cap on secondsMap.
        long seconds = DateUtils.calSeconds(TimeCenter.getRealCurrentTime(), item.getEndTime());

        // The position is turned into a string so it can key timerMap and timerKeyList.
        final String index = String.valueOf(helper.getPosition());
        if (!timerKeyList.contains(index)) {
            timerKeyList.add(index);
        }

        // Both earlier timers are cancelled before a new one starts, so two timers never write to
        // the same row's countdown text.
        CountDownTimer oldTimer = timerMap.get(index);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        CountDownTimer holderTimer = holderTimerMap.get(helper);
        if (holderTimer != null) {
            holderTimer.cancel();
        }

        // A group seen for the first time counts down from its full remaining time; otherwise it
        // resumes from the value saved in secondsMap.
        if (secondsMap.get(id) == null) {
            // A new timer is started on every bind; any earlier timer for this position or this
            // holder was cancelled above.
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long l) {

                    // Runs once per second: it updates the label and saves the remaining
                    // milliseconds under the group order number for later binds.
                    helper.setText(R.id.tv_count_down, "剩余" + DateUtils.getTimeStr(l));
                    secondsMap.put(id, l);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            // The saved value is capped by the real time left; for example, a saved 90000 ms with
            // 60 seconds to the end starts the timer at 60000 ms.
            countDownTimer = new CountDownTimer(Math.min(secondsMap.get(id), seconds * 1000), 1000) {
                @Override
                public void onTick(long l) {

                    helper.setText(R.id.tv_count_down, "剩余" + DateUtils.getTimeStr(l));
                    secondsMap.put(id, l);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
        // Only the latest timer per position is kept; replaced timers were cancelled above.
        timerMap.put(index, countDownTimer);
        holderTimerMap.put(helper, countDownTimer);
    }

    /**
     * Cancels every timer still recorded in timerMap; each live timer is stored there, because a
     * replaced timer was cancelled when its entry was overwritten.
     */
    public void onDestroy() {
        for (int i = 0; i < timerKeyList.size(); i++) {
            if (timerKeyList.get(i) != null && timerMap.get(timerKeyList.get(i)) != null) {
                CountDownTimer timer = timerMap.get(timerKeyList.get(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}
