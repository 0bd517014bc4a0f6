/*
 * Static helpers for anchored commodity lists: a process-wide first-page cache keyed by an int
 * tagId, splitting of comma-separated id strings, and shared spacing settings for staggered-grid
 * sections.
 */
package app.zalletix.zpage.decoration.help;

import android.util.SparseArray;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 锚点商品：第一页缓存（按锚点 tagId）、商品 id 拆分、瀑布流设置
 */
public class CommodityHelper {

    /**
     * Shared by all callers and never cleared here; saving under the same tagId replaces the
     * earlier result, and an unknown tagId reads back null.
     */
    private static final SparseArray<CategoryCommoditiesResult> cache = new SparseArray<>();

    public static CategoryCommoditiesResult getCache(int tagId) {
        return cache.get(tagId);
    }

    public static void saveCache(int tagId, CategoryCommoditiesResult result) {
        cache.put(tagId, result);
    }

    /** 逗号分隔的门店商品 id */
    public static List<String> getCommodityIds(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            // The input a, ,b yields [a, b]: blank pieces are dropped and the rest are trimmed.
            // Null input yields an empty list.
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) list.add(id.trim());
            }
        }
        return list;
    }

    public static void initStaggerSetting(StaggeredGridLayoutHelper layoutHelper, int lane, int bgColor) {
        // lane sets the number of columns; the gap and padding reuse the shared decoration dp
        // values.
        layoutHelper.setLane(lane);
        layoutHelper.setGap(Decoration.getDp10());
        layoutHelper.setPadding(Decoration.getDp15(), Decoration.getDp10(), Decoration.getDp15(), Decoration.getDp10());
        layoutHelper.setBgColor(bgColor);
    }
}
