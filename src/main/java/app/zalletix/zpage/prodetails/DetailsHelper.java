/*
 * Renders three parts of the product detail page from a CategoryCommoditiesResult.ListBean. It
 * decides whether the membership row shows and what saving it quotes, sets the purchase-limit
 * label from the promotions, and wraps the description body in a full HTML document. The helper
 * holds no state, so the one shared instance can serve any page. Each method writes straight into
 * the views it is given.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.center.ShopPriceCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Pieces of the product detail page: the "open membership and save" row, the purchase-limit
 * label, the HTML of the description.
 */
public class DetailsHelper {
    private static final DetailsHelper INSTANCE = new DetailsHelper();

    public static DetailsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * For a member who is not yet platinum (vip type 1) and a product with a lower platinum price
     * (price3), the row offers the membership with what it saves; otherwise the row is hidden.
     */
    public void switchVip(Activity activity, int vipType, TextView tvSubtract, RelativeLayout rlOpenVip, CategoryCommoditiesResult.ListBean detailsBean, ImageView ivSlide, Handler handler) {
        String vipPrice = detailsBean.getPriceMap() == null ? null : detailsBean.getPriceMap().getPrice3();
        BigDecimal save = null;
        // Both prices are parsed as BigDecimal, so a non-numeric string throws
        // NumberFormatException. For other vip types or a missing price, save stays null and the
        // row is hidden. Example: final price 59.90 and price3 49.90 give save 10.00.
        if (vipType == 1 && !StringUtils.isEmpty(vipPrice) && !StringUtils.isEmpty(detailsBean.getFinalPrice())) {
            save = new BigDecimal(detailsBean.getFinalPrice()).subtract(new BigDecimal(vipPrice));
        }
        // A zero or negative difference also hides the row, so equal prices never offer a saving.
        if (save != null && save.signum() > 0) {
            rlOpenVip.setVisibility(View.VISIBLE);
            // Rounded half up to two places, so a difference of 3.456 shows as ¥3.46.
            tvSubtract.setText("开通铂金会员，本单可省¥" + save.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        } else {
            rlOpenVip.setVisibility(View.GONE);
        }
    }

    /** The purchase limit of the first promotion that has one. */
    public void dealPurchase(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions, TextView tvPurchase) {
        if (!ListUtils.isEmpty(promotions)) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : promotions) {
                // The early return keeps the label from being hidden below once a promotion with a
                // positive limit has set it.
                if (bean.getLimitBuyNum() > 0) {
                    ShopPriceCenter.getInstance().dealPurchase(bean.getLimitBuyNum(), bean.getPromotionType(), bean.isOverLimitAvailable(), tvPurchase);
                    return;
                }
            }
        }
        tvPurchase.setVisibility(View.GONE);
    }

    /** The description HTML fitted to the screen width. */
    public String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:0;}</style></head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
