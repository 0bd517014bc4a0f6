/*
 * Keeps a set of "storeId|date" strings in the coupon_remind SharedPreferences file: saveData adds
 * one, isReminded checks one, and clearData drops every record that does not end in today's date.
 */
package app.zalletix.zpage.store.help;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.common.App;
import app.zalletix.db.RemindCache;

import app.quanqiuwa.bussinessutils.utils.DateUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 优惠券到期提醒：每个门店每天只提醒一次，记录“门店|日期”
 */
public class RemindCacheHelper {

    private static final String PREFS = "coupon_remind";
    private static final String KEY = "records";

    private static RemindCacheHelper instance;

    public static synchronized RemindCacheHelper getInstance() {
        if (instance == null) {
            instance = new RemindCacheHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Set<String> records() {
        // Copies the stored set, so additions and removals never change the instance
        // SharedPreferences returned; every call rereads preferences.
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
    }

    /** 删除今天以前的记录 */
    public void clearData() {
        // Matching uses "|" plus today's date as a suffix: if today is D, a record "S1|D" saved
        // for store S1 is kept, and it is removed on any later day.
        String today = "|" + DateUtils.getCurrentTimeDate();
        Set<String> kept = new HashSet<>();
        for (String record : records()) {
            if (record.endsWith(today)) kept.add(record);
        }
        prefs().edit().putStringSet(KEY, kept).apply();
    }

    /** true: 该门店这一天已提醒过 */
    public boolean isReminded(String storeId, String date) {
        return records().contains(storeId + "|" + date);
    }

    public void saveData(RemindCache remindCache) {
        Set<String> records = records();
        // Saving the same store and date twice leaves one entry, since records is a set.
        records.add(remindCache.getStoreId() + "|" + remindCache.getDate());
        prefs().edit().putStringSet(KEY, records).apply();
    }
}
