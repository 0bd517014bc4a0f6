/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, dates and millisecond timestamps, and runs
 * countdowns that report through a BaseObserver. calculateTime turns a start and end, each a
 * String or a Long, into a non-negative duration. The Object overloads of startTimer,
 * startTimerWithDay and startRxTimer pass that duration to their long overloads. Callers share one
 * instance from getInstance, so they also share its SimpleDateFormat fields. Countdown ticks
 * arrive as strings through onNext with TIMEOVER marking the end, while the Rx variant sends true
 * once.
 */
package app.zalletix.zpage.decoration.help;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.base.BaseObserver;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * desc:倒计时
 */
public class TimerHelper {

    //倒计时结束时回调的值
    public static final String TIMEOVER = "0";

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat yyymd = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat hmsSdf = new SimpleDateFormat("HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat yyysdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String TAG = getClass().getSimpleName();

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TimerHelper instance = null;

    public static TimerHelper getInstance() {
        if (instance == null) {
            synchronized (NestScrollHelper.class) {
                if (instance == null) {
                    instance = new TimerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 将时间字符串转为时间戳
     */
    public long formatTime(String time) {
        // An empty string, or text that does not parse, returns 0.
        long timeStamp = 0;
        if (!TextUtils.isEmpty(time) && yyysdf != null) {
            try {
                timeStamp = yyysdf.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeStamp;
    }

    /**
     * 获取年月日
     */
    public String getYmd(String times) {

        String ymd = "";

        if (yyymd != null) {
            try {
                // Parsing then formatting with the date-only pattern drops the time of day, since
                // parse reads only the leading date and ignores the rest. A ParseException leaves
                // "".
                ymd = yyymd.format(yyymd.parse(times));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ymd;
    }

    /**
     * 获取年月日
     */
    public String getYmd(Long timeStamp) {

        String ymd = "";

        if (yyymd != null) {
            // format(Object) reads the Long as milliseconds since the epoch.
            ymd = yyymd.format(timeStamp);
        }
        return ymd;
    }

    /**
     * 获取小时
     */
    public String getHour(String time) {

        String startCutTime;
        if (TextUtils.isEmpty(time)) {
            startCutTime = "";
        } else {
            // The cut runs from the space up to the first colon, so the result keeps the leading
            // space before the hour digits. A string with no space or colon makes indexOf return
            // -1, and substring then throws.
            startCutTime = time.substring(time.indexOf(" "), time.indexOf(":"));
            if (startCutTime.startsWith("0")) {
                startCutTime = startCutTime.replace("0", "");
            }
        }
        return startCutTime;
    }

    /**
     * 获取小时 分钟
     */
    public String getHourAndMinute(String time) {

        String startCutTime;
        if (TextUtils.isEmpty(time)) {
            startCutTime = "";
        } else {
            // Cuts from the space to the last colon, which gives the space plus "HH:mm" for a full
            // timestamp.
            startCutTime = time.substring(time.indexOf(" "), time.lastIndexOf(":"));
        }
        return startCutTime;
    }

    /**
     * 计算时间差
     */
    public long calculateTime(Object startTime, Object endTime) {

        long time = 0;
        try {
            long startTimeStamp = 0;
            long endTimeStamp = 0;
            // Either end can be a String in the full pattern or a Long timestamp; any other type
            // counts as 0.
            if (startTime instanceof String) {
                startTimeStamp = yyysdf.parse((String) startTime).getTime();
            } else if (startTime instanceof Long) {
                startTimeStamp = (long) startTime;
            }

            if (endTime instanceof String) {
                endTimeStamp = yyysdf.parse((String) endTime).getTime();
            } else if (endTime instanceof Long) {
                endTimeStamp = (long) endTime;
            }

            time = endTimeStamp - startTimeStamp;

            // Negative differences are clamped. Start 4000L and end 1000L give 0, while start
            // 1000L and end 4000L give 3000. A parse failure also returns 0.
            time = time < 0 ? 0 : time;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 判断是否是今天
     */
    public boolean isToday(String yyyymmdd_hhmmss) {
        try {

            // Day bounds come from today's date. The lenient default parser reads " 24:00:00" as
            // the next midnight, and the other string is today's midnight. Times after the first
            // bound or before the second return false, both bounds themselves count as today, and
            // a string that fails to parse returns true.
            String today = yyymd.format(new Date()) + " 24:00:00";
            String tomorrow = yyymd.format(new Date()) + " 00:00:00";
            Date createTime = yyysdf.parse(yyyymmdd_hhmmss);
            Date todayDate = yyysdf.parse(today);
            Date tomorrowDate = yyysdf.parse(tomorrow);
            if (createTime.after(todayDate) || createTime.before(tomorrowDate)) {
                return false;
            }
            return true;

        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * 倒计时
     *
     * @Return 返回 hh:mm:ss
     */
    public CountDownTimer startTimer(Object startTime, Object endTime, final BaseObserver<String> linkTime) {

        return startTimer(calculateTime(startTime, endTime), linkTime);
    }


    /**
     * 倒计时
     *
     * @Return 返回 x,hh:mm:ss
     */
    public CountDownTimer startTimerWithDay(Object startTime, Object endTime, final BaseObserver<String> linkTime) {

        return startTimerWithDay(calculateTime(startTime, endTime), linkTime);
    }

    /**
     * 倒计时
     */

    public CountDownTimer startTimer(long intervalTime, final BaseObserver<String> linkTime) {

        // The timer starts at once and is returned so the caller can hold or stop it. Only
        // onGetTime and onFinished reach the observer.
        CountDownTimer countDownTimer = new CountDownTimer(intervalTime);
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {

                // Each tick is sent as "hh:mm:ss" built from the three parts the timer supplies.
                // On finish, TIMEOVER is sent instead.
                String nowTime = hour + ":" + minute + ":" + second;

                if (linkTime != null) {
                    linkTime.onNext(nowTime);
                }
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
            }

            @Override
            public void onFinished() {

                if (linkTime != null) {
                    linkTime.onNext(TIMEOVER);
                }
            }
        });
        countDownTimer.start();
        return countDownTimer;
    }


    /**
     * 倒计时
     */
    public CountDownTimer startTimerWithDay(long intervalTime, final BaseObserver<String> linkTime) {

        CountDownTimer countDownTimer = new CountDownTimer(intervalTime);
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
                String nowTime = hour + ":" + minute + ":" + second;
                // A day part of "00" is blanked. Two days left gives "02,hh:mm:ss", while under a
                // day gives ",hh:mm:ss".
                if (null != day && day.equals("00")) {
                    day = "";
                }
                if (linkTime != null) {
                    linkTime.onNext(day + "," + nowTime);
                }
            }

            @Override
            public void onFinished() {

                if (linkTime != null) {
                    linkTime.onNext(TIMEOVER);
                }
            }
        });
        countDownTimer.start();
        return countDownTimer;
    }


    /**
     * Rxjava倒计时
     */


    public Disposable startRxTimer(Object startTime, Object endTime, final BaseObserver<Boolean> linkTime) {

        return startRxTimer(calculateTime(startTime, endTime), linkTime);

    }

    /**
     * Rxjava倒计时
     */
    public Disposable startRxTimer(long intervalTime, final BaseObserver<Boolean> linkTime) {

        Log.d(TAG, "开始计时,时长：" + intervalTime + "ms");

        // timer emits one value after intervalTime ms. doOnComplete then runs on the main thread
        // and calls onNext(true). retry(1) resubscribes once if the source errors. Disposing the
        // returned Disposable before the delay ends stops the callback.
        return Observable.timer(intervalTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {

                    Log.d(TAG, "计时结束");

                    if (linkTime != null) {
                        linkTime.onNext(true);
                    }

                }).subscribe();
    }

}
