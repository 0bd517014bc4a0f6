/*
 * Keeps the most recent decoration for each store and page in two layers: an in-memory map sitting
 * in front of a private SharedPreferences file that holds Gson JSON. Saves write to both layers.
 * Reads try memory first and fill it from disk on a miss. deleteOthers trims both layers down to a
 * single store, and a separate field holds one decoration kept only in memory.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.common.App;
import app.zalletix.entity.resulte.DecorationEntity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 装修数据缓存：按“门店 + 页面”存最近一次成功的装修，网络失败时使用；首页的装修另存一份给首个页签直接展示
 */
public class CacheHelper {

    private static final String PREFS = "decoration_cache";

    private static CacheHelper instance;

    private final Gson gson = new Gson();
    private final Map<String, DecorationEntity> memory = new HashMap<>();
    private DecorationEntity pageDecoration;

    public static synchronized CacheHelper getInstance() {
        if (instance == null) {
            instance = new CacheHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String storeId, String pageId) {
        // Store 12 and page home give the key 12_home; a null part becomes the text null through
        // concatenation.
        return storeId + "_" + pageId;
    }

    public void saveDecoration(String storeId, String pageId, DecorationEntity decorationEntity) {
        // Null input is ignored, so saving null never wipes an existing cached decoration.
        if (decorationEntity == null) {
            return;
        }
        memory.put(key(storeId, pageId), decorationEntity);
        // apply writes in the background; because the memory map was updated first, an immediate
        // read already sees the new value.
        prefs().edit().putString(key(storeId, pageId), gson.toJson(decorationEntity)).apply();
    }

    public DecorationEntity getDecoration(String storeId, String pageId) {
        DecorationEntity entity = memory.get(key(storeId, pageId));
        if (entity == null) {
            String json = prefs().getString(key(storeId, pageId), null);
            if (json != null) {
                // Only the first disk read for a key parses JSON; later reads come straight from
                // memory.
                entity = gson.fromJson(json, DecorationEntity.class);
                memory.put(key(storeId, pageId), entity);
            }
        }
        return entity;
    }

    /** 换了门店：删掉其他门店的缓存 */
    public void deleteOthers(String storeId) {
        String prefix = storeId + "_";
        // Matching storeId plus an underscore keeps 12_home but drops 123_home, which a bare
        // prefix of 12 would have kept.
        memory.keySet().removeIf(k -> !k.startsWith(prefix));
        SharedPreferences.Editor editor = prefs().edit();
        for (String k : prefs().getAll().keySet()) {
            if (!k.startsWith(prefix)) editor.remove(k);
        }
        editor.apply();
    }

    /** 首页接口带回的首个页签的装修 */
    public void savePageDecoration(DecorationEntity decorationEntity) {
        // Held only in memory: it is lost when the process ends and is not touched by
        // deleteOthers.
        pageDecoration = decorationEntity;
    }

    public DecorationEntity getPageDecoration() {
        return pageDecoration;
    }
}
