/*
 * Shared constants for displaying commodities: size values for images in the different list and
 * page layouts, the tag labels indexed by tag code, and a list of special type codes.
 */
package app.zalletix.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CommodityConfig {
    public static final int MAX_DENSITY = 2;
    public static final int BANNER = 750;
    /**
     * Holds the codes 5, 6 and 4; only the reference is final, so the list contents can still
     * change.
     */
    public static final List<Integer> SPECIAL_TYPE= new ArrayList<Integer>(){
        { add(5); add(6);add(4); }
    };
    /**
     * "0": "预售",
     * "1": "秒杀",
     * "2": "新人",
     * "3": "拼",
     * "4": "定金"
     */
    public static final String[] COMMODITY_TAG_PRE = {"预售", "秒杀", "新人", "拼", "定金"};
    // 底垫高度
    public static final int COMMODITY_V = 220;
    // 首页商品单列的图片大小
    public static final int COMMODITY_V_BIG = 236;
    // 号外
    public static final int COMMODITY_MORE = 244;
    // 首页商品
    public static final int COMMODITY_2 = 336;
    public static final int COMMODITY_3 = 170;
    public static final int COMMODITY_SHOP = 200;
    public static final int COMMODITY_CLASSIFICATION = 160;
    /**
     * CLASS retention keeps the annotation in the class file but does not expose it to reflection
     * at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PICSIZE {
    }
}
