/*
 * Shows a prefix text followed by an hour, minute and second group with two separator marks. The
 * init and style methods return this so callers can chain them, and each looks up colors through
 * resource ids rather than color values. The setContent overloads either show only the prefix with
 * the time group hidden, or fill all three parts and show the group again.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TimeView extends LinearLayout {

    @BindView(R.id.pre)
    TextView pre;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.time)
    LinearLayout time;
    @BindView(R.id.mark_first)
    TextView markFirst;
    @BindView(R.id.mark_second)
    TextView markSecond;

    public TimeView(Context context) {
        super(context);
        init();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.time_layout, this);
        ButterKnife.bind(this, view);
    }

    public TextView getHour() {
        return hour;
    }

    public TextView getMinute() {
        return minute;
    }

    public TextView getSecond() {
        return second;
    }

    public TextView getPre() {
        return pre;
    }

    /**
     * Takes a color resource id, not a color value, and applies it to both separator marks.
     */
    public TimeView setMarkColor(int resColor) {

        if (markFirst != null) {
            markFirst.setTextColor(getResources().getColor(resColor));
        }

        if (markSecond != null) {
            markSecond.setTextColor(getResources().getColor(resColor));
        }
        return this;
    }

    public TimeView initHour(int hourTextColor, float hourTextSize, int backgroundId) {
        initColorAndSize(hour, hourTextColor, hourTextSize, backgroundId);
        return this;
    }

    public TimeView initMinute(int minuteTextColor, float minuteTextSize, int backgroundId) {
        initColorAndSize(minute, minuteTextColor, minuteTextSize, backgroundId);
        return this;
    }

    public TimeView initSecond(int secondTextColor, float secondTextSize, int backgroundId) {
        initColorAndSize(second, secondTextColor, secondTextSize, backgroundId);
        return this;
    }

    public TimeView initPre(int preTextColor, float preTextSize) {
        initColorAndSize(pre, preTextColor, preTextSize, 0);
        return this;
    }

    public TimeView timeBold() {
        if (hour != null) hour.getPaint().setFakeBoldText(true);
        if (minute != null) minute.getPaint().setFakeBoldText(true);
        if (second != null) second.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * The size goes through the one-argument setTextSize, so it is read in scaled pixels. A
     * background id of 0 or less leaves the current background, which is why initPre passes 0.
     */
    private void initColorAndSize(TextView textView, int textColor, float textSize, int backgroundId) {
        if (textView != null) {
            textView.setTextSize(textSize);
            textView.setTextColor(getResources().getColor(textColor));
            if (backgroundId > 0) {
                textView.setBackgroundResource(backgroundId);
            }
        }
    }


    /**
     * Hides the whole time group, so a later four-argument setContent is needed to show it again.
     */
    public void setContent(String preStr) {
        if (pre != null) {
            pre.setText(preStr);
        }
        if (time != null) {
            time.setVisibility(GONE);
        }

    }

    public void setContent(String preStr, String hourStr, String mintueStr, String secondStr) {
        if (pre != null) {
            pre.setText(preStr);
        }
        if (time != null) {
            time.setVisibility(VISIBLE);
        }
        if (hour != null) {
            hour.setText(hourStr);
        }
        if (minute != null) {
            minute.setText(mintueStr);
        }
        if (second != null) {
            second.setText(secondStr);
        }
    }

    /**
     * Expects time split by two colons, as in "01:02:03", which gives hour "01", minute "02" and
     * second "03". With fewer colons a substring index is out of range and the call throws, and a
     * null time throws as well.
     */
    public void setContent(String preStr, String time) {
        setContent(preStr, time.substring(0, time.indexOf(":")), time.substring(time.indexOf(":") + 1, time.lastIndexOf(":")), time.substring(time.lastIndexOf(":") + 1));
    }
}
