/*
 * Shows a remaining-time countdown as separate day, hour, minute and second text views plus a hint
 * label, inflated from layout_count_down. Each setCountDownTime call cancels any running
 * ProCountTimeDown, computes a duration in milliseconds, starts a new timer and subscribes a
 * listener that writes the digits into the views. The two-date overload fills the views from the
 * day-level callback and hides the day views when days is "00". The single-argument overload fills
 * them only from the hour-minute-second callback. Both overloads forward the finish callback to
 * the caller's OnCountDownTimeListener, and cancleTime stops the current timer.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CountDownTimeView extends LinearLayout {
    private TextView dayT, dayV, hourT, hourV, minuteT, secondT;
    private TextView tv_hint;
    /**
     * At most one timer is held here; each setter cancels and drops the previous one before
     * creating another.
     */
    private ProCountTimeDown countTimeDown;
    private int hint_text_color;
    private float hint_text_size;
    private String hint_text;
    private int count_time_background;

    public CountDownTimeView(Context context) {
        super(context);
        initView(context, null);
    }


    public CountDownTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
//        view属性
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimeView);
        // Attribute indices are 0 for the hint colour (default #b2b2b2), 1 for the hint text, 2
        // for the hint size, and 3 for the background drawable of the hour, minute and second
        // cells.
        hint_text_color = t.getColor(0, Color.parseColor("#b2b2b2"));
        // getDimension returns pixels, so the default 12 means 12 px.
        hint_text_size = t.getDimension(2, 12);
        hint_text = t.getString(1);

        count_time_background = t.getResourceId(3, R.drawable.bg_rd_33_33_2p);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);
        dayT = view.findViewById(R.id.tv_proDetail_dayT);
        dayV = view.findViewById(R.id.textView16);
        hourT = view.findViewById(R.id.tv_proDetail_hourT);
        hourV = view.findViewById(R.id.textView12);
        minuteT = view.findViewById(R.id.tv_proDetail_minuteT);
        secondT = view.findViewById(R.id.tv_proDetail_secondT);

        tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setTextColor(hint_text_color);
        // The size is set on the paint in pixels, matching the value read above.
        tv_hint.getPaint().setTextSize(hint_text_size);
        tv_hint.setText(hint_text);

        // The day cell keeps its layout background; only the hours, minutes and seconds cells get
        // the configured drawable.
        hourT.setBackgroundResource(count_time_background);
        minuteT.setBackgroundResource(count_time_background);
        secondT.setBackgroundResource(count_time_background);


    }

    public void setHintText(String hintText) {
        tv_hint.setText(hintText);

    }

    public void showDay(boolean isShowDay) {
        // isShowDay is not read: every call hides the day and hour views.
        dayT.setVisibility(GONE);
        dayV.setVisibility(GONE);
        hourT.setVisibility(GONE);
        hourV.setVisibility(GONE);

    }


    /**
     * 显示类似于 2天 30分 2秒
     */
    public void setCountDownTime(String endTime, String serverTime, final OnCountDownTimeListener onCountDownTimeListener) {
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
        //根据服务器返回所需的日期格式  修改
        try {
            // Both strings must match this pattern. A parse error is printed and leaves
            // countTimeDown null, so no timer starts.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date promotionEndTime = sdf.parse(endTime);
            Date serverTimeDate = sdf.parse(serverTime);
            // The duration is the gap between the two given instants, so the device clock plays no
            // part. For example, end 10:00:00 and server 09:30:00 give 1,800,000 ms.
            long endCountdownMillisecond = promotionEndTime.getTime() - serverTimeDate.getTime();//离结束时间的毫秒数
            if (endCountdownMillisecond <= 0) {
                // An end time at or before the server time returns here after the old timer has
                // already been cancelled, so the views keep their last text.
                return;
            }
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countTimeDown != null) {
            countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
                @Override
                public void onGetTime(String hours, String minutes, String seconds) {

                }

                @Override
                public void onGetDayTime(String days, String hours, String minutes, String seconds) {
                    // The day views show only when a non-zero day count arrives.
                    if ("00".equals(days)) {
                        dayT.setVisibility(GONE);
                        dayV.setVisibility(GONE);
                    } else {
                        dayT.setVisibility(VISIBLE);
                        dayV.setVisibility(VISIBLE);
                    }
                    dayT.setText(days);
                    hourT.setText(hours);
                    minuteT.setText(minutes);
                    secondT.setText(seconds);
                }

                @Override
                public void onFinished() {
                    // The caller's listener may be null, in which case finishing does nothing
                    // further.
                    if (onCountDownTimeListener != null)
                        onCountDownTimeListener.onTimerFinished();
                }
            });
            countTimeDown.start();
        }
    }


    /**
     * 显示类似于 30分 2秒
     */
    public void setCountDownTime(String endTime, final OnCountDownTimeListener onCountDownTimeListener) {
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
        //根据服务器返回所需的日期格式  修改
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

            // Here endTime is read as a number of milliseconds rather than as a date string.
            long endCountdownMillisecond = BaseParser.parseLong(0, endTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countTimeDown != null) {
            countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
                @Override
                public void onGetTime(String hours, String minutes, String seconds) {
                    // This overload updates only the hour, minute and second cells; its day
                    // callback is empty.
                    hourT.setText(hours);
                    minuteT.setText(minutes);
                    secondT.setText(seconds);
                }

                @Override
                public void onGetDayTime(String days, String hours, String minutes, String seconds) {
                }

                @Override
                public void onFinished() {
                    if (onCountDownTimeListener != null)
                        onCountDownTimeListener.onTimerFinished();
                }
            });
            countTimeDown.start();
        }
    }


    class ProCountTimeDown extends CountDownTimer {

        /**
         * Passes the duration unchanged to the utility CountDownTimer.
         */
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }

    }

    /**
     * 取消倒计时
     */
    public void cancleTime() {
        // Calling this with no timer running does nothing.
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
    }

    /**
     * 获取分钟值
     */
    public String getMinuteStr() {
        // Returns the minute cell's current text, or an empty string if that view was not found.
        return minuteT != null ? minuteT.getText().toString() : "";
    }

    public interface OnCountDownTimeListener {

        void onTimerFinished();
    }

}
