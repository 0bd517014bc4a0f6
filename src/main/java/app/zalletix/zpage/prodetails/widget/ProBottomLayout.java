/*
 * Action bar at the bottom of a product detail page with add-to-cart, buy-now, cart, group-buy,
 * single-buy and deposit pre-sale controls. Clicks go to one OnProBottomClickListener, and the buy
 * actions pass a tag string such as "buyNow" or "groupBuy". bindBottomData first hides the
 * promotion panels and shows the default buttons. It then applies each promotion summary in list
 * order, so a later one can override an earlier one. Finally it rewrites the disabled button's
 * text for stock and availability. refreshCartNum sets the cart badge, and buyNow opens a SkuPop
 * anchored to the add-to-cart button.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class ProBottomLayout extends FrameLayout {
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.tv_trolley_new)
    TextView tvTrolleyNew;
    @BindView(R.id.buy_now)
    Button buyNow;
    @BindView(R.id.btn_enabled)
    Button btnEnabled;
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    //单独购买
    @BindView(R.id.ll_selfbuy)
    LinearLayout ll_selfbuy;
    //拼团
    @BindView(R.id.ll_groupbuy)
    LinearLayout ll_groupbuy;
    @BindView(R.id.price_groupbuy)
    TextView price_groupbuy;
    @BindView(R.id.price_selfbuy)
    TextView price_selfbuy;
    //预售
    @BindView(R.id.ll_presale)
    LinearLayout ll_presale;
    @BindView(R.id.tv_presale1)
    TextView tv_presale1;
    @BindView(R.id.tv_presale2)
    TextView tv_presale2;

    /**
     * Null until setOnProBottomClickListener is called; clicks before that only run any analytics
     * tracking.
     */
    private OnProBottomClickListener mlistener;

    public ProBottomLayout(Activity context) {
        super(context);
        init();
    }

    public ProBottomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ProBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 绑定控件
     */
    private void init() {
        // Attached to this layout as root, and bound right after so every annotated field is set
        // before the listeners below are installed.
        View _v = LayoutInflater.from(getContext()).inflate(R.layout.layout_probottom, this, true);
        ButterKnife.bind(this, _v);

        // The buy-now button and the deposit button both report "buyNow", while the group panel
        // reports "groupBuy", so the listener can choose what the SKU popup offers.
        buyNow.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onBuyNowClick("buyNow");
            }
        });

        btnAddCart.setOnClickListener(v -> {
            // The analytics event is sent even when no listener is set.
            ZhugeSDK.getInstance().track(getContext(), "goods_detail_add-to-cart");
            if (mlistener != null) {
                mlistener.onAddCartClick();
            }
        });
        //拼团
        ll_groupbuy.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onBuyNowClick("groupBuy");
            }
        });
        //单独购买
        ll_selfbuy.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onSelfBuyCLick();
            }
        });
        tvTrolleyNew.setOnClickListener(v -> {
            ZhugeSDK.getInstance().track(getContext(), "goods_detail_cart-click");
            if (mlistener != null) {
                mlistener.onCartClick();
            }
        });
        tv_presale2.setOnClickListener(view -> {
            if (mlistener != null) {
                mlistener.onBuyNowClick("buyNow");
            }
        });
    }

    /**
     * 刷新购物车数量角标
     *
     * @param tag 购物车数量
     */
    public void refreshCartNum(String tag) {
        // A value with "+" is shown as given; any other value must parse as an int, or parseInt
        // throws NumberFormatException.
        if (tag.contains("+")) {
            shoppingCartNum.setVisibility(VISIBLE);
            shoppingCartNum.setText(tag);
        } else {
            // Zero hides the badge; other counts go through getMaxShopNum with a cap of "99", for
            // example "5" and "99".
            if (Integer.parseInt(tag) == 0) {
                shoppingCartNum.setVisibility(INVISIBLE);
            } else {
                shoppingCartNum.setVisibility(VISIBLE);
                shoppingCartNum.setText(NumHelper.getInstance().getMaxShopNum(tag, String.valueOf(99)));
            }
        }
    }

    public void bindBottomData(CategoryCommoditiesResult.ListBean detailsBean) {
        // Every call starts from hidden promotion panels and the default buy label, so a reused
        // bar does not keep an earlier product's state.
        ll_groupbuy.setVisibility(GONE);
        ll_selfbuy.setVisibility(GONE);
        ll_presale.setVisibility(GONE);
        buyNow.setText("立即购买");
        // Type 99 hides add-to-cart; every other type shows it. Both branches hide the disabled
        // button and show buy-now.
        if (detailsBean.getCommodityType() == 99) {
            if (btnEnabled != null) {
                btnEnabled.setVisibility(GONE);
            }
            if (buyNow != null) {
                buyNow.setVisibility(VISIBLE);
            }
            if (btnAddCart != null) {
                btnAddCart.setVisibility(GONE);
            }
        } else {
            if (btnEnabled != null) {
                btnEnabled.setVisibility(GONE);
            }
            if (buyNow != null) {
                buyNow.setVisibility(VISIBLE);
            }
            if (btnAddCart != null) {
                btnAddCart.setVisibility(VISIBLE);
            }
        }
        if (!ListUtils.isEmpty(detailsBean.getPromotionSummaryInfos())) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> _promotionSummaryInfos = detailsBean.getPromotionSummaryInfos();
            // Each promotion is applied in list order, so when two touch the same control the last
            // one wins.
            for (int i = 0; i < _promotionSummaryInfos.size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean _promotionSummaryInfosBean = _promotionSummaryInfos.get(i);
                // Pre-sale: status 1 swaps buy-now for a disabled "not started" button, status 2
                // keeps buy-now, and any other status shows a disabled "ended" button.
                if (_promotionSummaryInfosBean.getPromotionType() == 4) {  //预售
                    if (_promotionSummaryInfosBean.getStatus() == 1) {
                        if (buyNow != null) {
                            buyNow.setVisibility(GONE);
                        }
                        if (btnEnabled != null) {
                            btnEnabled.setVisibility(VISIBLE);
                        }
                        btnEnabled.setText("预售未开始");
                    } else if (_promotionSummaryInfosBean.getStatus() == 2) {
                        if (buyNow != null) {
                            buyNow.setVisibility(VISIBLE);
                        }
                        if (btnEnabled != null) {
                            btnEnabled.setVisibility(GONE);
                        }
                    } else {
                        if (buyNow != null) {
                            buyNow.setVisibility(GONE);
                        }
                        if (btnEnabled != null) {
                            btnEnabled.setVisibility(VISIBLE);
                        }
                        btnEnabled.setText("预售已结束");
                    }
                } else if (_promotionSummaryInfosBean.getPromotionType() == 5) {  //定时抢购
                    if (_promotionSummaryInfosBean.getStatus() == 1) {
                        // For a timed flash sale with status 1, buy-now is relabeled to buy at the
                        // original price.
                        buyNow.setText("原价购买");
                    }
                } else if (_promotionSummaryInfosBean.getPromotionType() == 8) {  //拼团
                    // Group buy replaces buy-now and add-to-cart with the group panel showing the
                    // final price; the single-purchase panel is shown only when getBuyType() is
                    // true.
                    buyNow.setVisibility(View.GONE);
                    btnAddCart.setVisibility(View.GONE);
                    ll_groupbuy.setVisibility(View.VISIBLE);
                    if (_promotionSummaryInfosBean.getGroupBuyInfo().getBuyType()) {
                        price_selfbuy.setText("¥" + detailsBean.getSinglePurchasePrice());
                        ll_selfbuy.setVisibility(View.VISIBLE);
                    } else {
                        ll_selfbuy.setVisibility(View.GONE);
                    }
                    price_groupbuy.setText("¥" + detailsBean.getFinalPrice());
                } else if (_promotionSummaryInfosBean.getPromotionType() == 10) {  //定金预售
                    ll_presale.setVisibility(VISIBLE);
                    // Deposit pre-sale by status: 1 is a grey, disabled panel with the deposit
                    // start time; 2 uses the main color, is enabled and shows the end time;
                    // anything else is grey and disabled with the end time.
                    if (_promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 1) {
                        String 定金预售发货时间;
                        if (!StringUtils.isEmpty(_promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate())) {
                            // afterDate is expected as "yyyy-MM-dd ..." and becomes an estimated
                            // "MM-dd" shipping text; fewer than three dash-separated parts would
                            // throw.
                            String[] split_payEnd = _promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate().split(" ")[0].split("-");
                            定金预售发货时间 = "预计" + split_payEnd[1] + "-" + split_payEnd[2] + "发货";
                        } else {
                            // With no date, the text gives a number of days after the balance is
                            // paid, taken from getAfterDays().
                            定金预售发货时间 = "付尾款后" + _promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDays() + "天发货";
                        }
                        String 定金预售付订金开始 = splitMD_MS(_promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositStartTime());
                        tv_presale1.setText(定金预售付订金开始 + "开始 \n" + 定金预售发货时间);
                        tv_presale2.setText("立即付定金 \n ¥" + detailsBean.getDepositPrice());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_grey);
                        tv_presale2.setEnabled(false);
                    } else if (_promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 2) {
                        String 定金预售发货时间;
                        if (!StringUtils.isEmpty(_promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate())) {
                            String[] split_payEnd = _promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDate().split(" ")[0].split("-");
                            定金预售发货时间 = "预计" + split_payEnd[1] + "-" + split_payEnd[2] + "发货";
                        } else {
                            定金预售发货时间 = "付尾款后" + _promotionSummaryInfosBean.getDepositPreSaleInfo().getAfterDays() + "天发货";
                        }
                        // The end time is cut to "MM-dd HH:mm" by splitMD_MS, which throws if the
                        // string lacks that shape.
                        String payDepositEndTime = splitMD_MS(_promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositEndTime());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_maincolor);
                        tv_presale1.setText(payDepositEndTime + "结束 \n " + 定金预售发货时间);
                        tv_presale2.setText("立即付定金 \n ¥" + detailsBean.getDepositPrice());
                        tv_presale2.setEnabled(true);
                    } else {
                        tv_presale2.setEnabled(false);
                        tv_presale2.setText("立即付定金 \n ¥" + detailsBean.getDepositPrice());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_grey);
                        String payDepositEndTime = splitMD_MS(_promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositEndTime());
                        tv_presale1.setText(payDepositEndTime + "\n 结束付定金");
                    }
                }
            }
        }
        // Only the text changes to sold out here; whether the disabled button is shown depends on
        // the branches above and below.
        if (detailsBean.getInitPurchasesNum() > detailsBean.getStock()) {//起购数量大于库存时视为售罄
            btnEnabled.setText("已售罄");
        }
        //不满足可销售
        if (!detailsBean.isAvailable()) {
            if (btnEnabled != null) {
                btnEnabled.setVisibility(VISIBLE);
            }
            if (detailsBean.getBuyErrorCode() == 1) {
                btnEnabled.setText("商品已下架");
            } else if (detailsBean.getBuyErrorCode() == 2) {
                btnEnabled.setText("已售罄");
            } else if (detailsBean.getBuyErrorCode() == 3) {
                btnEnabled.setText("该门店不存在此商品");
            }
        }
    }

    /**
     * 抽取时间中的月-日和时:分
     *
     * @param time 格式为 yyyy-MM-dd HH:mm
     * @return MM-dd HH:mm
     */
    public String splitMD_MS(String time) {
        // Needs a date and a time separated by one space, with dashes in the date and colons in
        // the time; for "yyyy-MM-dd HH:mm:ss" the result is "MM-dd HH:mm", dropping year and
        // seconds.
        String[] s = time.split(" ");
        String[] ymd = s[0].split("-");
        String[] hms = s[1].split(":");
        return ymd[1] + "-" + ymd[2] + " " + hms[0] + ":" + hms[1];
    }

    /**
     * 活动结束
     */
    public void setActiveEnd() {
        // Hides add-to-cart and shows the disabled button with the activity-ended text.
        if (btnAddCart != null) {
            btnAddCart.setVisibility(GONE);
        }
        btnEnabled.setText("活动已结束");
        if (btnEnabled != null) {
            btnEnabled.setVisibility(VISIBLE);
        }
    }

    public void buyNow(CategoryCommoditiesResult.ListBean goodsDetails, SkuPop skuPop, String popTagName) {
        // Both arguments are required; the popup is given its button mode, the SKU, and the stock
        // with promotions to check, and is shown only after that setup.
        if (goodsDetails != null && skuPop != null) {
            skuPop.setButtonShow(popTagName);
            skuPop.setCheckSku(goodsDetails);
            skuPop.checkPromotion(goodsDetails.getStock(), goodsDetails.getPromotionSummaryInfos());
            skuPop.show(btnAddCart);
        }
    }

    /**
     * Exposes the cart entry view to callers.
     */
    public TextView getShopCart() {
        return tvTrolleyNew;
    }

    public void setOnProBottomClickListener(OnProBottomClickListener listener) {
        mlistener = listener;
    }

    /**
     * Callbacks for the bar's actions; onBuyNowClick receives the tag chosen by the clicked
     * control, which can be passed on to buyNow as popTagName.
     */
    public interface OnProBottomClickListener {
        //加入购物车
        void onAddCartClick();

        //立即购买
        void onBuyNowClick(String popTagName);

        //购物车
        void onCartClick();

        void onSelfBuyCLick();
    }
}
