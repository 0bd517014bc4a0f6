/*
 * Integer constants that label event kinds. A code is just an int, so names sharing a value (7 for
 * INVOICE_TYPE and REFRESH_PETCARD, 6 for DELETE_CART and HOMETOP_CHECK) compare equal.
 */
package app.zalletix.common.event;

public class EventBusCode {
    public static final int REFRESH_CART = 1;//右下角购物车刷新
    public static final int HOMETOP_SHOW = 2;
    public static final int HOMETOP_HIDE = 3;
    public static final int SLIDE_TOP = 4;  //首页滑动到顶部
    public static final int RESHOW = 5;  //重新加载各种数据
    public static final int DELETE_CART = 6;  //移除某一个货品后，如果购物车全部清空，对助力产生影响
    public static final int INVOICE_TYPE = 7;  //发票信息
    public static final int INVOICE_TYPE_APPLY = 8;  //发票的选择点击应用
    public static final int REFRESH_PETCARD = 7;  //宠爱卡刷新
    public static final int HOMETOP_CHECK = 6;//首页切换门店，让首页的顶部再次校验是否准备就绪

}
