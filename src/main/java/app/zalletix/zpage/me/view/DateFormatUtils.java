/*
 * Both factories build a TimePickerView that shows only year, month and day. Each limits the
 * choice to a fixed first day up to the current moment and opens on today. A picked date is
 * formatted as yyyy-MM-dd and sent, with a type tag, to the single optional listener, so one
 * listener can serve several pickers. The listener is read when a date is picked, so it may be set
 * after the pickers are built.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the date pickers (birthday, sales-detail filter) and reports the picked date as
 * "yyyy-MM-dd" with the type it was opened for.
 */
public class DateFormatUtils {

    public interface OnClickListener {
        void onClick(String date, String type);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A new formatter is made per call because SimpleDateFormat is not thread-safe. The pattern
     * pads month and day to two digits.
     */
    private static String format(java.util.Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The birthday picker: a date from 1900 up to today; the picked date is written into textView. */
    public TimePickerView getDate(TextView textView, Context context) {
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        return new TimePickerBuilder(context, (date, v) -> {
            String text = format(date);
            // The text view is filled even when no listener is set, and the listener is told
            // afterwards.
            textView.setText(text);
            if (onClickListener != null) onClickListener.onClick(text, "birthday");
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .build();
    }

    /** A filter date picker (type "startTime" or "endTime"), up to today. */
    public TimePickerView initFilterTimePicker(Context context, String type) {
        Calendar start = Calendar.getInstance();
        start.set(2000, 0, 1);
        // Taking the current moment as the upper bound stops future dates from being picked, and
        // setDate(end) opens the picker on today.
        Calendar end = Calendar.getInstance();
        return new TimePickerBuilder(context, (date, v) -> {
            if (onClickListener != null) onClickListener.onClick(format(date), type);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .build();
    }
}
