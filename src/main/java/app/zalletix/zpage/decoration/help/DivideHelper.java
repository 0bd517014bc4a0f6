package app.zalletix.zpage.decoration.help;

/**
 * 分隔区域的颜色
 */
public class DivideHelper {
    /** 页面背景灰 */
    public static final int COLOR_GRAY = 0xFFF5F5F5;
}
