/*
 * Keeps app-wide shopping state in one lazily created instance: the cart count and per-commodity
 * purchase limits. Cart counts pass through onNumChange, which stores the raw number and pushes a
 * capped string such as 99+ to each registered listener. Limits live in three maps keyed by
 * commodity id. limitMap holds the configured limit and usedMap the quantity already in the cart.
 * purchaseMap holds the remaining allowance: bindPurchase seeds it, cutPurchase and
 * increasePurchase adjust it, and checkPurChaseCanAddToCart reads it. dealShopData rebuilds
 * usedMap and the allowances from a fresh cart list, while dealTextNumShow separately formats
 * counts of ten thousand or more.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.center.ToastCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumHelper {

    public static int currentDy = 0;

    public static int scrolledDy = 0;

    private volatile static NumHelper instance;

    private String shopNum = "0";

    private Pattern pattern;

    /**
     * Double-checked locking over the volatile instance field creates the singleton once, even
     * when several threads ask at the same time.
     */
    public static NumHelper getInstance() {

        if (instance == null) {
            synchronized (NumHelper.class) {
                if (instance == null) {
                    instance = new NumHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Created on the first registration. Notifications walk it in registration order, and a
     * listener registered twice is notified twice.
     */
    private List<OnShopNumChangeListener> listeners;

    public void registShopNumChangeListener(OnShopNumChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeShopNumChangeListener(OnShopNumChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Stores num unchanged for getShopNum, but listeners receive the capped form from
     * getMaxShopNum together with defaultMax.
     */
    public void onNumChange(String num, String defaultMax) {

        shopNum = num;

        String maxShopNum = getMaxShopNum(num, defaultMax);

        for (int i = 0; listeners != null && i < listeners.size(); i++) {
            listeners.get(i).onResult(maxShopNum, defaultMax);
        }

    }

    /**
     * Both strings go through Integer.parseInt, so a non-numeric or empty value throws
     * NumberFormatException. A count above the cap becomes the fixed text 99+ whatever defaultMax
     * is: 120 with 99 gives 99+, while 99 with 99 stays 99.
     */
    public String getMaxShopNum(String num, String defaultMax) {

        String max = num;

        if (Integer.parseInt(num) > Integer.parseInt(defaultMax)) {
            max = "99+";
        }

        return max;
    }

    public String getShopNum() {
        return shopNum;
    }

    public String getFinalShopNum() {

        return getMaxShopNum(shopNum, "99");
    }

    private HashMap<String, Integer> purchaseMap;
    private HashMap<String, Integer> limitMap;
    private HashMap<String, Integer> usedMap;

    public void bindPurchase(List<CategoryCommoditiesResult.ListBean> list) {
    }

    public void bindPurchase(CategoryCommoditiesResult.ListBean bean) {
    }

    public void bindPurchase(List<CategoryCommoditiesResult.ListBean> list, int... promotionTypes) {
        if (!ListUtils.isEmpty(list)) {
            for (CategoryCommoditiesResult.ListBean bean : list) {
                if (!ListUtils.isEmpty(bean.getPromotionSummaryInfos())) {
                    bindPurchase(bean, promotionTypes);
                }
            }
        }
    }

    /**
     * Every promotion entry whose type is listed calls bindPurchase. Later calls for an id already
     * in purchaseMap change nothing, so the first matching entry sets the allowance.
     */
    public void bindPurchase(CategoryCommoditiesResult.ListBean bean, int... promotionTypes) {
        if (bean != null) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : bean.getPromotionSummaryInfos()) {
                if (promotionTypes != null) {
                    for (int type : promotionTypes) {
                        if (infosBean.getPromotionType() == type) {
                            bindPurchase(bean.getCommodityId(), infosBean.getLimitBuyNum());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Seeds the allowance only for an id not yet in purchaseMap and a positive limit. The
     * allowance is the limit minus the quantity saved as used: a limit of 3 with 1 in the cart
     * leaves 2, and a cart holding more than the limit gives a negative value.
     */
    public void bindPurchase(String id, int purchaseNum) {
        if (purchaseMap == null) {
            purchaseMap = new HashMap<>();
        }

        if (!purchaseMap.containsKey(id) && purchaseNum > 0) {

            //如果已加入购物车，则要计算区别

            bindLimit(id, purchaseNum);

            int usedNum = getUsedNum(id);
            int currentPurchaseNum = purchaseNum - usedNum;

            purchaseMap.put(id, currentPurchaseNum);

        }
    }

    /**
     * Unlike bindPurchase, these overwrite an existing entry, but only once purchaseMap has been
     * created by an earlier bindPurchase.
     */
    public void reBindPurchase(String id, int purchaseNum) {
        if (purchaseMap != null) {
            bindLimit(id, purchaseNum);
            purchaseMap.put(id, purchaseNum);
        }
    }

    /**
     * Restores the full configured limit, or 0 when no limit was bound for id.
     */
    public void reBindPurchase(String id) {
        if (purchaseMap != null) {
            int num = getLimit(id);
            bindLimit(id, num);
            purchaseMap.put(id, num);
        }
    }

    /**
     * An id with no allowance entry counts as unlimited, because getPurchase returns
     * Integer.MAX_VALUE. With isContinueCanBuy the result is always true, and the over-limit tip
     * is shown only when the allowance is used up. Otherwise an exhausted allowance returns false
     * and shows cannotBuyTips if it is not empty.
     */
    public boolean checkPurChaseCanAddToCart(String id, boolean isContinueCanBuy, String isContinueCanBuyTips, String cannotBuyTips) {

        boolean b = getPurchase(id) > 0;

        if (isContinueCanBuy) {

            if (!TextUtils.isEmpty(cannotBuyTips) && !b) {
                ToastCenter.init().showCenter(isContinueCanBuyTips, true);
            }

            b = true;
        } else if (!b && !TextUtils.isEmpty(cannotBuyTips)) {
            ToastCenter.init().showCenter(cannotBuyTips);
        }


        return b;
    }

    public boolean checkPurChaseCanAddToCart(String id, boolean isContinueCanBuy, int limit) {
        return checkPurChaseCanAddToCart(id, isContinueCanBuy, "已超过限购数量\n超出部分将按原价计算", "该商品限购" + limit + "件");
    }

    public boolean checkPurChaseCanAddToCart(String id, boolean isContinueCanBuy) {
        return checkPurChaseCanAddToCart(id, isContinueCanBuy, "已超过限购数量\n超出部分将按原价计算", "该商品限购" + getLimit(id) + "件");
    }

    /**
     * Returns {limitBuyNum, overLimitAvailable} for the first promotion entry whose type is
     * listed, or an empty array when none matches, so callers must check the length before
     * reading.
     */
    public Object[] getPurchaseByType(CategoryCommoditiesResult.ListBean bean, int... promotionTypes) {
        if (bean != null && !ListUtils.isEmpty(bean.getPromotionSummaryInfos())) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : bean.getPromotionSummaryInfos()) {
                if (promotionTypes != null) {
                    for (int type : promotionTypes) {
                        if (infosBean.getPromotionType() == type) {
                            return new Object[]{infosBean.getLimitBuyNum(), infosBean.isOverLimitAvailable()};
                        }
                    }
                }
            }
        }

        return new Object[]{};
    }

    public int getPurchase(String id) {

        try {
            if (purchaseMap != null && purchaseMap.containsKey(id)) {
                return purchaseMap.get(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Only ids already in purchaseMap change, and there is no lower bound, so repeated cuts can go
     * below zero.
     */
    public void cutPurchase(String id) {
        if (purchaseMap != null && purchaseMap.containsKey(id)) {
            int num = purchaseMap.get(id);
            --num;
            purchaseMap.put(id, num);
        }
    }

    public void bindLimit(String id, int limitNum) {
        if (limitMap == null) {
            limitMap = new HashMap<>();
        }

        limitMap.put(id, limitNum);
    }

    public int getLimit(String id) {

        try {
            if (limitMap != null && limitMap.containsKey(id)) {
                return limitMap.get(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public void saveUsedNum(String id, int usedNum) {
        if (usedMap == null) {
            usedMap = new HashMap<>();
        }

        usedMap.put(id, usedNum);
    }

    public int getUsedNum(String id) {

        try {
            if (usedMap != null && usedMap.containsKey(id)) {
                return usedMap.get(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public void increasePurchase(String id) {

        if (purchaseMap != null && purchaseMap.containsKey(id)) {
            int num = purchaseMap.get(id);
            ++num;
            purchaseMap.put(id, num);
        }
    }

    /**
     * When usedMap exists and the new cart is empty, every id from the old cart gets its full
     * limit back. usedMap is then cleared in either case before being refilled.
     */
    public void dealShopData(List<ShoppingCartBean> shoppingCartBeans) {

        //先还原限购数量
        if (usedMap != null) {

            if (ListUtils.isEmpty(shoppingCartBeans)) {

                Set<Map.Entry<String, Integer>> mapEntry = usedMap.entrySet();

                for (Map.Entry<String, Integer> entry : mapEntry) {
                    String id = entry.getKey();

                    reBindPurchase(id, getLimit(id));
                }

            }

            usedMap.clear();
        }


        //再重新计算限购数量
        if (!ListUtils.isEmpty(shoppingCartBeans)) {

            for (ShoppingCartBean shoppingCartBean : shoppingCartBeans) {

                List<ShoppingCartBean.ValidPartitionBean> validPartitionBeanList = shoppingCartBean.getValidPartition();

                if (!ListUtils.isEmpty(validPartitionBeanList)) {

                    for (ShoppingCartBean.ValidPartitionBean bean : validPartitionBeanList) {

                        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItemsBeanList = bean.getCartItems();

                        if (!ListUtils.isEmpty(cartItemsBeanList)) {

                            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : cartItemsBeanList) {

                                if (cartItemsBean != null) {
                                    String id = String.valueOf(cartItemsBean.getCommodityId());

                                    // The quantity is recorded as used before bindPurchase runs,
                                    // so a newly bound allowance already subtracts what is in the
                                    // cart; ids already in purchaseMap keep their current
                                    // allowance.
                                    saveUsedNum(id, cartItemsBean.getQuantity());

                                    if (cartItemsBean.getPromotionInfos() != null) {
                                        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfosBeanList = cartItemsBean.getPromotionInfos();
                                        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : promotionInfosBeanList) {
                                            int limit = promotionInfosBean.getLimitBuyNum();
                                            int type = promotionInfosBean.getPromotionType();
                                            // only promotion types 5 and 1 carry a purchase limit
                                            if (type == 5 || type == 1) {
                                                bindPurchase(id, limit);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * 处理文字数字
     */
    public void dealTextNumShow(TextView tv, String content) {
        if (content == null || tv == null)
            return;

        // The digit pattern is compiled once and reused across calls.
        if (pattern == null)
            pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        // Only the first run of digits is scaled, and replace swaps every copy of that run in the
        // text. For "12345 sold", 12345 divided by 10000 and rounded half up to two places is
        // 1.23, which gives "1.23万 sold".
        if (matcher.find()) {
            // A first number of "0" needs no scaling and is shown as it is.
            if (matcher.group().compareTo("0") > 0) {
                // A digit run beyond int range makes Integer.parseInt throw NumberFormatException.
                int num = Integer.parseInt(matcher.group());
                if (num >= 10000) {
                    String suffix = "万";
                    String saleNum = new BigDecimal(matcher.group()).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toString() + suffix;

                    content = content.replace(matcher.group(), saleNum);
                }
            }
            tv.setText(content);
        } else {
            tv.setText(content);
        }

    }


    public interface OnShopNumChangeListener {
        /**
         * Receives the capped count and the cap that were passed to onNumChange.
         */
        void onResult(String maxNum, String defaultNum);
    }

}
