/*
 * Keeps one shared index and at most one running timer. dealHot resets the index and shows the
 * first word. For two or more words it starts a five-second RxJava interval on the main thread
 * that asks dealHotSearch for the next word. dealHot calls onDestroy first, so an earlier rotation
 * is stopped before a new one starts.
 */
package app.zalletix.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The hot search words (one text, words separated by commas or spaces) shown in turn as the
 * search box hint.
 */
public class HotSearchUtils {
    private static final HotSearchUtils INSTANCE = new HotSearchUtils();
    private int index;
    private Disposable rolling;

    public static HotSearchUtils getInstance() {
        return INSTANCE;
    }

    private static String[] split(String words) {
        // Splits on runs of ASCII or full-width commas, the enumeration comma, or whitespace: "a，b
        // c" gives [a, b, c].
        return TextUtils.isEmpty(words) ? new String[0] : words.trim().split("[,，、\\s]+");
    }

    /** The next word in turn; "" when there are none. */
    public String dealHotSearch(String words) {
        String[] list = split(words);
        if (list.length == 0) {
            return "";
        }
        // The index advances before the read. After dealHot shows word 0, the ticks for three
        // words show 1, 2, then wrap back to 0.
        index = (index + 1) % list.length;
        return list[index];
    }

    /** Shows the first word now and the next one every five seconds, until onDestroy. */
    public void dealHot(final TextView textView, final String words) {
        onDestroy();
        String[] list = split(words);
        if (list.length == 0) {
            return;
        }
        index = 0;
        textView.setText(list[0]);
        if (list.length > 1) {
            rolling = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> textView.setText(dealHotSearch(words)));
        }
    }

    public void onDestroy() {
        if (rolling != null) {
            rolling.dispose();
            rolling = null;
        }
    }
}
